// Stand-in for Tencent X5 QbSdk: there is no X5 core here, so initialisation reports on the main
// looper that the core step finished and that the X5 view is not available (the system WebView
// is used instead).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class QbSdk {

    private QbSdk() {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    public interface PreInitCallback {

        void onCoreInitFinished();

        /** isX5 is true when the X5 core was loaded; always false for this stand-in. */
        void onViewInitFinished(boolean isX5);
    }
}
