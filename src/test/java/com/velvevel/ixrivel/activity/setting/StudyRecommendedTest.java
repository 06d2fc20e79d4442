/*
 * Opens the study recommendations from the discover tile, waits for the list request, then presses
 * an item's download button. That button must start a view intent whose data is the item's link.
 */
package com.velvevel.ixrivel.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyRecommendedTest extends AppTestSupport {

    @Test
    public void listsRecommendationsAndOpensTheirLink() throws Exception {
        loginWith("student01", "abc123");
        // The tile's activity starts the recommendations screen, and that intent is used to start
        // it.
        Intent intent = nextStarted(tapDiscoverTile("学习必备"));
        int before = server.requestCount("/detector/api/view/v3/recommendation");
        StudyRecommendedActivity activity = start(StudyRecommendedActivity.class, intent);
        waitForRequest("/detector/api/view/v3/recommendation", before);
        View list = activity.findViewById(R.id.ivCommonInfo);
        assertNotNull(viewWithText(list, "收集做错的题目，考前集中复习。"));

        ((View) viewWithText(list, "错题本").getParent()).findViewById(R.id.btn_download).performClick();
        Intent link = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.study-app.example/recommend/wrongbook", link.getDataString());
    }
}
