// Working replacement for ShareSDK's UIHandler: delivers a message to a Handler.Callback on the main looper.
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class UIHandler {

    private UIHandler() {
    }

    /** Queues msg on the main looper; callback.handleMessage(msg) runs there. */
    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        if (msg == null || callback == null) {
            return false;
        }
        return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }
}
