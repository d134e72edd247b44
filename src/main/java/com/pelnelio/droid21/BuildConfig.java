package com.pelnelio.droid21;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
