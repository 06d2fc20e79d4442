// Stand-in for ShareSDK: keeps one Platform object per platform name and the stand-in account
// each platform signs in with (by default "<name>-openid" / "<name>-token" from the lower-cased
// platform name; a test changes it with setStandInUser). No network is used.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();
    private static final Map<String, String[]> STAND_IN_USERS = new HashMap<String, String[]>();
    private static Context appContext;
    private static boolean removeCookieOnAuthorize;

    private ShareSDK() {
    }

    public static synchronized void initSDK(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** Nothing to release in the stand-in; platforms keep their accounts like the real store. */
    public static synchronized void stopSDK(Context context) {
    }

    public static synchronized void removeCookieOnAuthorize(boolean remove) {
        // The flag is only stored and never read; ShareSDK clears web cookies before each
        // authorization when it is true.
        removeCookieOnAuthorize = remove;
    }

    public static Platform getPlatform(String name) {
        return getPlatform(null, name);
    }

    /** The platform called name (QQ, QZone, SinaWeibo, Wechat), or null for an unknown name. */
    public static synchronized Platform getPlatform(Context context, String name) {
        if (name == null) {
            return null;
        }
        Platform platform = PLATFORMS.get(name);
        if (platform != null) {
            return platform;
        }
        if (context != null && appContext == null) {
            initSDK(context);
        }
        Context ctx = appContext;
        if (QQ.NAME.equals(name)) {
            platform = new QQ(ctx);
        } else if (QZone.NAME.equals(name)) {
            platform = new QZone(ctx);
        } else if (SinaWeibo.NAME.equals(name)) {
            platform = new SinaWeibo(ctx);
        } else if (Wechat.NAME.equals(name)) {
            platform = new Wechat(ctx);
        } else {
            return null;
        }
        PLATFORMS.put(name, platform);
        return platform;
    }

    /**
     * Test hook: the account that platformName's authorize() signs in with from now on. Passing
     * null for both restores the default stand-in account.
     */
    public static synchronized void setStandInUser(String platformName, String userId,
            String token) {
        if (userId == null && token == null) {
            STAND_IN_USERS.remove(platformName);
        } else {
            STAND_IN_USERS.put(platformName, new String[] {userId, token});
        }
    }

    static synchronized String[] standInAccount(String platformName) {
        String[] account = STAND_IN_USERS.get(platformName);
        if (account != null) {
            return account.clone();
        }
        String base = platformName == null ? "unknown" : platformName.toLowerCase();
        return new String[] {base + "-openid", base + "-token"};
    }
}
