/*
 * Exercises LeftMenu attached to the AycTestUI activity after logging in through AppTestSupport.
 * The first test toggles the menu open and reads the student's fields from the host's decor view.
 * It then follows the treasure icon to the money center and toggles the menu shut. The second test
 * taps logout and confirms in the dialog. It then checks that the session id and the stored login
 * type are reset and that the host is finishing.
 */
package com.velvevel.ixrivel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.StartPageActivity;
import com.velvevel.ixrivel.mvp.main.setting.moneycenter.MoneyCenterActivity;
import com.velvevel.ixrivel.test.AycTestUI;
import com.velvevel.ixrivel.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older screens' sliding left menu, here over the older test screen. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest extends AppTestSupport {

    private static String text(View root, int id) {
        // Throws ClassCastException if id names a view that is not a TextView, and
        // NullPointerException if no view under root has that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsTheStudentAndOpensItsRows() throws Exception {
        loginWith("student01", "abc123");
        AycTestUI host = start(AycTestUI.class);
        // Building the menu does not show it; only toggle() flips isMenuShowing.
        LeftMenu menu = new LeftMenu(host);
        assertFalse(menu.isMenuShowing());
        menu.toggle();
        assertTrue(menu.isMenuShowing());
        View root = host.getWindow().getDecorView();
        // Nickname, username, coin and diamond values belong to the account logged in above.
        assertEquals("小明", text(root, R.id.tv_leftmenu_nickname));
        assertEquals("student01", text(root, R.id.tv_leftmenu_username));
        assertEquals("100", text(root, R.id.tv_leftmenu_coin));
        assertEquals("10", text(root, R.id.tv_leftmenu_diamond));

        root.findViewById(R.id.iv_leftmenu_treasure).performClick();
        assertEquals(MoneyCenterActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        menu.toggle();
        assertFalse(menu.isMenuShowing());
    }

    @Test
    public void logoutAfterConfirmEndsTheSession() throws Exception {
        loginWith("student01", "abc123");
        AycTestUI host = start(AycTestUI.class);
        new LeftMenu(host).toggle();
        host.getWindow().getDecorView().findViewById(R.id.tv_leftmenu_logout).performClick();
        // Idling runs queued main-thread work, so the confirm dialog exists when getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        assertEquals(StartPageActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        // Logout sets the session id to the empty string and the stored logintype back to 0;
        // getInt's default is also 0.
        assertEquals("", AppGlobals.sessionId);
        assertEquals(0, (int) PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "logintype", 0));
        assertTrue(host.isFinishing());
    }
}
