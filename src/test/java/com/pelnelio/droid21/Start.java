/*
 * Runs StartScreen through JUnit from a plain main method and prints each failure's stack trace to
 * standard error.
 */
package com.pelnelio.droid21;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app: runs StartScreen, which launches the launcher activity under Robolectric
 * against the stand-in server, prints the texts on screen and writes a PNG of it.
 * mvn -q test-compile exec:exec@start
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 1 on any failure, so the calling build step fails too.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
