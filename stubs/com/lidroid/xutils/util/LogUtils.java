// Working replacement for xUtils 2 LogUtils: debug logging tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String content) {
        Log.d(callerTag(), content == null ? "null" : content);
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // [0] callerTag, [1] d, [2] the caller
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            return cls.substring(cls.lastIndexOf('.') + 1);
        }
        return "LogUtils";
    }
}
