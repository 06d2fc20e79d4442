// Stand-in for Tencent Bugly crash reporting: records the settings it is given and reports
// nothing (no crash handler is installed, nothing is sent).
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {

    private static final String TAG = "CrashReport";

    private static String appId;
    private static boolean debug;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        if (isDebug) {
            Log.d(TAG, "initCrashReport appId=" + appId + " (stand-in, nothing is reported)");
        }
    }

    /** Per-user settings for crash reports. */
    public static class UserStrategy {

        private final Context context;
        private String appChannel;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            if (debug) {
                Log.d(TAG, "UserStrategy channel=" + appChannel + " for " + appId);
            }
            return this;
        }
    }
}
