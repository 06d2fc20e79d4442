package com.velvevel.ixrivel.util;

import android.util.Log;

public class CallerLogger {

    /**
     * These are static fields shared across threads, so concurrent log calls can mix up each
     * other's caller info.
     */
    private static String fileName;
    private static String methodName;
    private static int lineNumber;

    private static boolean enabled = true;

    /**
     * Index 0 of the trace is buildCallerInfo itself and index 1 is logError, so index 2
     * records the code that called logError.
     */
    private static void updateCaller(StackTraceElement[] trace) {
        // 记录栈帧 2 的文件名、方法名和行号
        fileName = trace[2].getFileName();
        methodName = trace[2].getMethodName();
        lineNumber = trace[2].getLineNumber();
    }

    private static StringBuffer buildCallerInfo() {

        updateCaller(new Throwable().getStackTrace());

        return new StringBuffer()
                .append(methodName)
                .append("(")
                .append(fileName)
                .append(":")
                .append(lineNumber)
                .append(")");
    }

    public static void logError(Object obj) {
        // obj must not be null, because toString is called on it directly.
        if (enabled) Log.e("TAG", buildCallerInfo() + "打印：------      " + obj.toString());
    }
}
