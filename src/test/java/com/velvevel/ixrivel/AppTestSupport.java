package com.velvevel.ixrivel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvevel.ixrivel.activity.login.LoginPageActivity;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.activity.main.SpaceActivity;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.widget.CommonNewDialog;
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
        // Routes the app's plain HTTP requests to this test's server, whatever host the app names.
        // The empty nonProxyHosts lets no host bypass the proxy.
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

    /**
     * Runs what a test left posted (ButterKnife's debounced clicks enable themselves again through a
     * post), and closes the dialog a test left open: CommonNewDialog keeps one for the whole run.
     */
    @After
    public void settleSharedState() {
        shadowOf(Looper.getMainLooper()).idle();
        if (CommonNewDialog.isShowing()) {
            CommonNewDialog.dismissDialog();
        }
    }

    @Before
    public void resetSession() {
        // These globals are static and outlive each test, so every test starts logged out from the
        // same values.
        AppGlobals.sessionId = "";
        AppGlobals.userId = "";
        AppGlobals.currentUser = null;
        AppGlobals.loggedIn = false;
        AppGlobals.bindPhoneFrom = 0;
        AppGlobals.registerType = 1;
        AppGlobals.awardCoin = null;
        AppGlobals.newNickName = "";
        clearLogin();
    }

    /**
     * ButterKnife ignores clicks until a task it posts turns them back on; a test that ends right
     * after such a click leaves them off for the tests after it.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        // Sets the private static flag by reflection, so a rename in ButterKnife breaks every test
        // at set-up.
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
        // Waits at most ten seconds, polling every 20 ms. The looper is idled before each check so
        // already-posted callbacks count.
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
                // A rising count shows only that the server got the request; the reply is still
                // handled on a pool thread. Waiting also for zero busy threads ensures the
                // callback has been posted before the final idle.
                return server.requestCount(path) > before && activeRequests() == 0;
            }
        });
        // Runs the callback posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests the xUtils replacement is still sending or reading (its thread pool's busy threads). */
    private static int activeRequests() throws Exception {
        // Reads HttpHandler's private static EXECUTOR field by reflection. getActiveCount is an
        // approximate figure, which is why the request count is also checked.
        Field executor = HttpHandler.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        return ((ThreadPoolExecutor) executor.get(null)).getActiveCount();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts an activity; what was started before it is cleared, so nextStarted sees only what follows. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The empty loop drains the application's queue of started intents, one per call, until
        // none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup takes the activity through create, start, post-create, resume and visible.
        return controller.setup().get();
    }

    /** Logs in through the login screen and waits for the reply. */
    protected static LoginPageActivity loginWith(String user, String pwd) throws Exception {
        LoginPageActivity activity = start(LoginPageActivity.class);
        type(activity, R.id.et_input_username_photo_login, user);
        type(activity, R.id.et_input_password_login, pwd);
        // Counted before the click so that earlier logins are not mistaken for the reply to this
        // one.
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

    /** The view under root whose text is exactly the given text, or null. */
    protected static View withText(View root, String text) {
        // Unlike viewWithText, this matches the exact text and also searches hidden views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    protected static TextView viewWithText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the main screen's discover tab (the seed student must be logged in) and taps the tile with the title. */
    protected static MainNewActivity tapDiscoverTile(String title) {
        MainNewActivity main = start(MainNewActivity.class);
        // This is the activity's content root, and its last child holds the bottom buttons. A view
        // added after the bar breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).findViewById(R.id.rl_discover_bottom_buttons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tile = viewWithText(main.findViewById(R.id.rv_disconver_fragment), title);
        ((View) tile.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Logs in as the seed student and opens the review star map as the knowledge tab does (its
     * title's subject popup, button "复习"); returns the map's controller, started and resumed.
     */
    protected static ActivityController<SpaceActivity> openStarMap() throws Exception {
        loginWith("student01", "abc123");
        MainNewActivity main = start(MainNewActivity.class);
        int before = server.requestCount("/detector/api/view/s/v3/getunitlist");
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).findViewById(R.id.rl_atlas_bottom_buttons).performClick();
        waitForRequest("/detector/api/view/s/v3/getunitlist", before);
        click(main, R.id.ll_main_activity_title);
        // The subject popup is the latest popup window. Its review button starts SpaceActivity,
        // and that intent is replayed into a new controller.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_subject_review).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(SpaceActivity.class, nextStarted(main)).setup();
    }

    /** Logs in as the seed student and shows the "me" tab of the main screen. */
    protected static MainNewActivity openMeTab() throws Exception {
        loginWith("student01", "abc123");
        return meTab(start(MainNewActivity.class));
    }

    /** Shows the "me" tab of a main screen of the session. */
    protected static MainNewActivity meTab(MainNewActivity main) throws Exception {
        // Opening the "me" tab sends this request, so waiting for it means the tab's data has
        // arrived.
        int before = server.requestCount("/detector/api/submit/s/replynoticemessage");
        main.findViewById(R.id.rl_me_bottom_buttons).performClick();
        waitForRequest("/detector/api/submit/s/replynoticemessage", before);
        return main;
    }

    /** Clicks a view and waits for the server to answer the request it sends to path. */
    protected static void clickThenWait(Activity activity, int id, String path) throws Exception {
        int before = server.requestCount(path);
        click(activity, id);
        waitForRequest(path, before);
    }

    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the list showing the text, scrolled into view (null when no row shows it). */
    protected static View row(RecyclerView list, String text) {
        // No adapter counts as zero rows, which leaves a single check of what is already shown.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // Runs count + 1 rounds: the text is checked before each scroll and once more after the
        // last scroll, to position count − 1.
        for (int position = 0; position <= count; position++) {
            View view = viewWithText(list, text);
            if (view != null) {
                // Climbs to the direct child of the list, which is the row the adapter bound.
                while (view.getParent() != list) {
                    view = (View) view.getParent();
                }
                return view;
            }
            if (position < count) {
                list.scrollToPosition(position);
                // Measuring and laying out again at the same size makes the scroll take effect
                // without a drawn frame.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            }
        }
        return null;
    }

    /** Clicks the row of the list that shows the text. */
    protected static void clickRow(View list, String text) {
        // Throws NullPointerException when no row shows the text.
        row((RecyclerView) list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row showing the text in the popup window shown last (laid out first if it is not yet). */
    protected static void pickInPopup(String text) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        if (viewWithText(content, text) == null) {
            // Width is exactly 1080 and height at most 1920, so the popup takes its own wrapped
            // height.
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        // The content is either the list itself or a group whose first child is the list; clickRow
        // casts it to RecyclerView.
        View list = content instanceof RecyclerView ? content
                : ((ViewGroup) content).getChildAt(0);
        clickRow(list, text);
    }

    /** Logs in as the seed student and opens the main screen on its learning-tasks tab. */
    protected static MainNewActivity openTasksTab() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        MainNewActivity main = start(MainNewActivity.class);
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", before);
        return main;
    }
}
