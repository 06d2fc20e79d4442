/*
 * Takes a student from the discover tile through the learning-style test to the saved result, then
 * taps the tile again. tapTile waits for the style fetch before reading the started intent,
 * because the screen the tile opens depends on whether a style is already saved. The questions and
 * their scales come from the app's asset, so the expected choices and the saved style follow from
 * that asset's order.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningresult.LearningResultActivity;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstylemain.LearningStyleActivity;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstyletest.LearningStyleTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearningStyleTest extends AppTestSupport {
    static final String GET = "/detector/api/view/s/v3/getstudystyle";
    static final String SAVE = "/detector/api/submit/s/v3/updatestudystyle";

    /**
     * The started intent is read only after the style reply, since that reply decides between the
     * intro screen and the result screen.
     */
    private static Intent tapTile() throws Exception {
        int before = server.requestCount(GET);
        MainNewActivity main = tapDiscoverTile("学习风格测试");
        waitForRequest(GET, before);
        return nextStarted(main);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void testFromTheAssetIsSavedAndThenShownByTheTile() throws Exception {
        loginWith("student01", "abc123");
        Intent intro = tapTile();
        assertEquals(LearningStyleActivity.class.getName(), intro.getComponent().getClassName());
        LearningStyleActivity start = start(LearningStyleActivity.class, intro);
        click(start, R.id.btn_begin_test);
        Intent next = nextStarted(start);
        assertEquals(LearningStyleTestActivity.class.getName(), next.getComponent().getClassName());

        LearningStyleTestActivity test = start(LearningStyleTestActivity.class, next);
        // The counter starts at 1 of 44, which is the length of the choices string below.
        assertEquals("1/44", text(test, R.id.tvStypeNum));
        assertEquals("学习一道新题型时，我更愿意\nA. 先动手做几道试试\nB. 先把例题想明白再做", text(test, R.id.tvStyeTest));
        // the asset's scales run 1,1,2,2,3,3,4,4 and then 1,2,3,4 in turn: each scale is won by one answer
        String choices = "ABBAABBA" + "ABAB" + "BABA" + "ABAB" + "BABA" + "ABAB" + "BABA" + "ABAB" + "BABA" + "ABAB";
        int before = server.requestCount(SAVE);
        // Answering the last question submits the test; no separate submit button is tapped.
        for (char choice : choices.toCharArray()) {
            click(test, choice == 'A' ? R.id.btnStyeTestA : R.id.btnStyeTestB);
        }
        waitForRequest(SAVE, before);
        assertEquals("{1=1a, 2=1b, 3=1a, 4=1b}", server.account("student01", "studyStyle"));
        // each answer goes under its own question's number, 1 to 44
        String sent = server.lastRequest(SAVE).toString();
        // The first choice is A and the last, from the final ABAB block, is B.
        assertTrue(sent, sent.contains("\"1\":\"A\"") && sent.contains("\"44\":\"B\""));
        // The test screen itself starts the result screen once the answers are saved.
        Intent result = nextStarted(test);
        assertEquals(LearningResultActivity.class.getName(), result.getComponent().getClassName());
        LearningResultActivity shown = start(LearningResultActivity.class, result);
        // Kept so it can be compared with the result the tile opens later from the saved style.
        String afterTest = text(shown, R.id.tvResultTop);
        assertEquals("你学习风格偏好是：活跃、直觉、视觉、综合", afterTest);
        assertNotNull(viewWithText(shown.findViewById(R.id.rvResultList), "你属于活跃型,程度"));

        // with the style saved, the tile opens the result from the server's conclusion, the same style
        Intent saved = tapTile();
        // The second tap skips the intro because the server now holds a style for this account.
        assertEquals(LearningResultActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(afterTest, text(start(LearningResultActivity.class, saved), R.id.tvResultTop));
    }
}
