/*
 * Checks the start screen's version check. Each test waits for the version lookup request, then
 * looks for a showing CommonDialog to tell whether an update was offered, and reads nextStarted to
 * see whether the screen moved on. The server's latest version and VersionUpdater.enabled are
 * static state shared across tests, so the @After method restores both after every test.
 */
package com.velvevel.ixrivel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.engine.VersionUpdater;
import com.velvevel.ixrivel.widget.CommonDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest extends AppTestSupport {
    private static final String CHECK = "/detector/api/view/version/searchById";

    /**
     * Resets the server's latest version to "4.3.5", the version the start screen shows, and turns
     * the updater back on. Without this, a newer version set by one test would pop the update
     * dialog in the next.
     */
    @After
    public void sameVersion() {
        server.setLatestVersion("4.3.5");
        VersionUpdater.enabled = true;
    }

    /**
     * Scans every dialog shown so far and returns the first CommonDialog still showing. Dialogs
     * dismissed by earlier loop passes are skipped because isShowing is false. Null means no
     * update prompt is up.
     */
    private static CommonDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog && dialog.isShowing()) {
                return (CommonDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void showsVersionAndButtonsAndNoUpdateForSameVersion() throws Exception {
        int before = server.requestCount(CHECK);
        StartPageActivity activity = start(StartPageActivity.class);
        waitForRequest(CHECK, before);
        assertEquals("4.3.5", ((TextView) activity.findViewById(R.id.tv_version_number_start)).getText().toString());
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_login_start)).getText().toString());
        assertEquals("注册", ((TextView) activity.findViewById(R.id.tv_register_start)).getText().toString());
        assertNull(updateDialog());
        // With the same version and no saved login, the screen stays put until a button is tapped.
        assertNull(nextStarted(activity));

        click(activity, R.id.tv_login_start);
        assertEquals(LoginPageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.tv_register_start);
        assertEquals(RegisterPageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // versions are compared number by number, so 4.3.10 is newer than 4.3.5
        for (String newer : new String[] {"4.4.0", "4.3.10"}) {
            server.setLatestVersion(newer);
            int before = server.requestCount(CHECK);
            StartPageActivity activity = start(StartPageActivity.class);
            waitForRequest(CHECK, before);
            // The version is the failure message, so a failing pass names which version did not
            // prompt.
            assertTrue(newer, updateDialog() != null);
            assertNull(nextStarted(activity));
            // Dismissing this dialog keeps the next pass from finding it instead of its own.
            updateDialog().dismiss();
        }
    }

    @Test
    public void savedLoginTypeGoesOnToLogin() throws Exception {
        // With a saved login of type 1, the screen goes on to the login page by itself after the
        // check, with no tap.
        saveLogin("student01", "abc123", 1);
        int before = server.requestCount(CHECK);
        StartPageActivity activity = start(StartPageActivity.class);
        waitForRequest(CHECK, before);
        Intent next = nextStarted(activity);
        assertEquals(LoginPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
