/* Stand-in for the crash reporter's entry point (com.bugsense.trace): reports nothing. */
package com.bugsense.trace;

import android.content.Context;

public class BugSenseHandler {
    /**
     * The real setup starts crash reporting under this key; this stub ignores both arguments.
     */
    public static void setup(Context context, String apiKey) {
    }
}
