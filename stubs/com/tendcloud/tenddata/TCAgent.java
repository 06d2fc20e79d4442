// Stand-in for TalkingData analytics (TCAgent): sends nothing; when LOG_ON is set it writes each
// call to the log so the app's analytics calls can still be seen.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class TCAgent {

    private static final String TAG = "TCAgent";

    /** Whether the calls are written to the log. */
    public static boolean LOG_ON = true;

    private static String appId;
    private static String channel;
    private static boolean reportUncaughtExceptions;

    private TCAgent() {
    }

    /** Initialises with the app id and channel declared in the manifest (none in this stand-in). */
    public static void init(Context context) {
        init(context, null, null);
    }

    public static void init(Context context, String appId, String channelId) {
        TCAgent.appId = appId;
        TCAgent.channel = channelId;
        log("init appId=" + appId + " channel=" + channelId);
    }

    /** Only remembered: the stand-in installs no crash handler. */
    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
        log("setReportUncaughtExceptions " + enabled);
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
        log("onEvent " + eventId + " / " + eventLabel);
    }

    public static void onPageStart(Context context, String pageName) {
        log("onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("onPageEnd " + pageName);
    }

    public static void onResume(Activity activity) {
        log("onResume " + (activity == null ? "null" : activity.getClass().getSimpleName()));
    }

    private static void log(String message) {
        if (LOG_ON) {
            Log.d(TAG, message + " [appId=" + appId + ", channel=" + channel
                    + ", reportCrashes=" + reportUncaughtExceptions + "]");
        }
    }
}
