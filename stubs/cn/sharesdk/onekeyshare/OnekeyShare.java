// Stand-in for ShareSDK's OnekeyShare: show() shares the content at once to the WeChat friends
// platform (the stand-in user's choice) and reports onComplete on the main looper to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class OnekeyShare {

    /** Action code passed to onComplete for a share. */
    private static final int ACTION_SHARE = 9;

    private final HashMap<String, Object> content = new HashMap<String, Object>();
    private boolean ssoDisabled;
    private boolean silent;
    private PlatformActionListener callback;

    public OnekeyShare() {
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setImagePath(String imagePath) {
        content.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Shares; the callback (if set) gets onComplete(platform, 9, the shared content). */
    public void show(Context context) {
        // Picks Wechat without showing a platform list or edit page as OnekeyShare does; silent
        // and ssoDisabled are never read.
        final Platform platform = ShareSDK.getPlatform(context, Wechat.NAME);
        final PlatformActionListener l = callback;
        final HashMap<String, Object> res = new HashMap<String, Object>(content);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(platform, ACTION_SHARE, res);
                }
            }
        });
    }
}
