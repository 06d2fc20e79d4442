/*
 * Tests the area-picking SSO login. The screen loads its area list, the test picks the first area
 * from the picker dialog, logs in through the SSO endpoint, and checks the user id and the main
 * screen. It then starts the screen again with "Auto_login" set and checks that a second SSO
 * request logs the same user in without any typing.
 */
package com.velvevel.ixrivel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class VcomLoginTest extends AppTestSupport {
    static final String SSO = "/vkmlogin";

    /**
     * Depth-first search: returns view itself if it is a ListView, otherwise the first ListView
     * among its descendants in child order, or null. It is used on the picker dialog's decor view
     * because the list has no id to look up.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickAreaAndLogInThenLogInAgainByItself() throws Exception {
        final VcomLoginAcitivity activity = start(VcomLoginAcitivity.class);
        // the area list comes back through an AsyncTask of the screen's own
        final java.lang.reflect.Field areas = VcomLoginAcitivity.class.getDeclaredField("areaList");
        areas.setAccessible(true);
        // The private field is read by reflection and polled until non-null. The AsyncTask fills
        // it, and no request count marks when it has finished.
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                return areas.get(activity) != null;
            }
        });
        // Gives the screen a focused view, so code that hides the keyboard from the current focus
        // finds one.
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.et_vcom_input_username_photo));
        click(activity, R.id.rl_vcom_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = findList(picker.getWindow().getDecorView());
        assertEquals("北京市海淀区", list.getAdapter().getItem(0).toString());
        // Clicks position 0 with id 0. The area text view must then show that same item.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("北京市海淀区", ((TextView) activity.findViewById(R.id.tv_vcom_input_area)).getText().toString());

        type(activity, R.id.et_vcom_input_username_photo, "vcom01");
        type(activity, R.id.et_vcom_input_password, "abc123");
        int before = server.requestCount(SSO);
        click(activity, R.id.tv_vcom_login);
        waitForRequest(SSO, before);
        assertEquals("10003", AppGlobals.userId);
        assertEquals(MAIN, nextStarted(activity).getComponent().getClassName());

        // Cleared so the next check proves the auto login set the id again, rather than leaving
        // the first login's value in place.
        AppGlobals.userId = "";
        Intent auto = new Intent(RuntimeEnvironment.getApplication(), VcomLoginAcitivity.class);
        auto.putExtra("Auto_login", true);
        before = server.requestCount(SSO);
        VcomLoginAcitivity again = start(VcomLoginAcitivity.class, auto);
        waitForRequest(SSO, before);
        assertEquals("10003", AppGlobals.userId);
        // The auto-login request still carries a username, though nothing was typed on this
        // screen.
        assertTrue(server.lastRequest(SSO).containsKey("username"));
    }
}
