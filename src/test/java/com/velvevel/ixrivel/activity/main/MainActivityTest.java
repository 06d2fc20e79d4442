package com.velvevel.ixrivel.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older main screen: the units of the student's subject by grade and term; the tabs open the current main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {
    private static final String UNITS = "/detector/api/view/s/v3/getunitlist";
    @Test
    public void showsTheUnitsOfTheSubjectAndOpensOne() throws Exception {
        loginWith("student01", "abc123");
        final int before = server.requestCount(UNITS);
        MainActivity main = start(MainActivity.class);
        Intent tasks = nextStarted(main);
        assertEquals(MainNewActivity.class.getName(), tasks.getComponent().getClassName());
        waitFor(() -> server.requestCount(UNITS) >= before + 2);
        waitForRequest(UNITS, before + 1);
        assertEquals("101", server.lastRequest(UNITS).get("mid"));
        View list = main.findViewById(R.id.rv_main_activity);
        assertNotNull(viewWithText(list, "七年级(上)"));
        assertNotNull(viewWithText(list, "七年级(下)"));
        assertEquals("数学", ((TextView) main.findViewById(R.id.tv_main_activity_subject)).getText().toString());

        ((View) withText(list, "有理数").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chapter = nextStarted(main);
        assertEquals(ChapterSpecificActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals(10101, chapter.getIntExtra("unitid", 0));

        // a screen opened from there says the subject's progress changed, storing the same subject
        // code as a new String (as the star map does): the units are loaded again
        AppGlobals.subjectId = Integer.parseInt(AppGlobals.subjectId) + "";
        AppGlobals.childResultCode = 104;
        int loads = server.requestCount(UNITS);
        shadowOf(main).receiveResult(chapter, 301, null);
        waitForRequest(UNITS, loads);
        assertEquals(0, AppGlobals.childResultCode);
    }
}
