package com.velvevel.ixrivel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.activity.login.LoginPageActivity;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.widget.LoadingManager;
import com.velvevel.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lidroid.xutils.http.HttpHandler;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Shared set-up of the tests: the stand-in backend behind the JVM's HTTP proxy, a fresh session,
 * and waiting for the app's background requests to come back on the main looper.
 */
public abstract class AppTestSupport {
    protected static final String LOGIN = "/detector/api/submit/login";
    protected static final String MAIN = "com.velvevel.ixrivel.activity.main.MainNewActivity";
    protected static StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    @After
    public void stopServer() {
        server.stop();
        // the loading dialog is one static for the whole run; close it with the test that opened it
        LoadingManager.dismiss();
    }

    @Before
    public void resetSession() {
        AppGlobals.sessionId = "";
        AppGlobals.userId = "";
        AppGlobals.currentUser = null;
        AppGlobals.loggedIn = false;
        AppGlobals.messageCount = 0;
        AppGlobals.pageSize = 1;
        clearLogin();
    }

    /**
     * ButterKnife ignores clicks until a task it posts turns them back on; a test that ends right
     * after such a click leaves them off for the tests after it.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** PrefsUtil keeps one SharedPreferences for the whole run, so each test starts without a saved login. */
    protected static void clearLogin() {
        for (String key : new String[] {"youpuusername", "youpupwd", "logintype", "sso_url", "tms_url"}) {
            PrefsUtil.remove2(RuntimeEnvironment.getApplication(), key);
        }
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Waits until the server has answered one more request to the path than before and the app's
     * HTTP threads are done, then runs the reply's callback on the main looper.
     */
    protected static void waitForRequest(final String path, final int before) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return server.requestCount(path) > before && activeRequests() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests the xUtils replacement is still sending or reading (its thread pool's busy threads). */
    private static int activeRequests() throws Exception {
        Field executor = HttpHandler.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        return ((ThreadPoolExecutor) executor.get(null)).getActiveCount();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts an activity; what was started before it is cleared, so nextStarted sees only what follows. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Logs in through the login screen and waits for the reply. */
    protected static LoginPageActivity loginWith(String user, String pwd) throws Exception {
        LoginPageActivity activity = start(LoginPageActivity.class);
        type(activity, R.id.et_input_username_photo_login, user);
        type(activity, R.id.et_input_password_login, pwd);
        int before = server.requestCount(LOGIN);
        click(activity, R.id.tv_login_login);
        waitForRequest(LOGIN, before);
        return activity;
    }

    protected static void saveLogin(String user, String pwd, int type) {
        PrefsUtil.putString2(RuntimeEnvironment.getApplication(), "youpuusername", user);
        PrefsUtil.putString2(RuntimeEnvironment.getApplication(), "youpupwd", pwd);
        PrefsUtil.putInt2(RuntimeEnvironment.getApplication(), "logintype", type);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
