// Stand-in for a ShareSDK Platform: authorize() signs in with the stand-in account of the
// platform (see ShareSDK.setStandInUser) and reports onComplete on the main looper; the account
// is kept in getDb() until removeAccount().
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    /** Action code passed to onComplete for an authorization. */
    static final int ACTION_AUTHORIZING = 1;

    private final Context context;
    private final PlatformDb db = new PlatformDb();
    private volatile PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public abstract int getId();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true disables single sign-on through the platform's own app (no effect on the stand-in). */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    /**
     * Signs in with the platform's stand-in account: on the main looper the account is stored in
     * getDb() and the listener gets onComplete(this, 1, res).
     */
    public void authorize() {
        // The account is stored and reported at once, with no sign-in page or network; ShareSDK
        // would first have the user sign in to the platform.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] account = ShareSDK.standInAccount(getName());
                db.save(account[0], account[1]);
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("userId", account[0]);
                res.put("token", account[1]);
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_AUTHORIZING, res);
                }
            }
        });
    }

    /** true while an account is stored (from authorize() until removeAccount()). */
    public boolean isValid() {
        return db.getToken() != null;
    }

    /** Forgets the stored account: getDb() is empty until the next authorize(). */
    public void removeAccount() {
        db.clear();
    }
}
