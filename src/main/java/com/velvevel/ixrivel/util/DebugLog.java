/*
 * Debug output helpers that print to standard output or the Android log only when the
 * enableLeakCanary flag, read once at class load, is true.
 */
package com.velvevel.ixrivel.util;

import android.util.Log;

import com.velvevel.ixrivel.config.AppConstants;

public class DebugLog {

    private static boolean enabled = AppConstants.enableLeakCanary;

    public static void print(Object... args) {
        if (enabled) {
            for (Object arg : args) {
                // Arguments are printed back to back with no separator, followed by one newline.
                System.out.print(arg);
            }
            System.out.println();
        }

    }

    public static void println(Object... args) {
        if (enabled) {
            for (Object arg : args) {
                System.out.println(arg);
            }
        }
    }

    public static void logInfo(Object... args) {
        if (enabled) {
            // Calls toString on each argument, so every argument must be non-null here; logError
            // skips nulls instead.
            for (Object arg : args) Log.i("Log Info", arg.toString());
        }
    }

    public static void logError(Object... args) {
        if (enabled) {
            for (Object arg : args) {
                if (arg != null)
                    Log.e("Log Error", arg.toString());
            }
        }
    }
}
