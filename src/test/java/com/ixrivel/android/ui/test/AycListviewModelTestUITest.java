/*
 * Starts the list screen through AppTestSupport.start and checks that its adapter holds eleven
 * items. It then lays the list out at a fixed 1080 by 1920 size, so the first row view exists and
 * can be checked for its description view.
 */
package com.ixrivel.android.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older app's list model screen, started as Android would: its eleven rows are laid out. */
@RunWith(RobolectricTestRunner.class)
public class AycListviewModelTestUITest extends AppTestSupport {

    @Test
    public void listShowsElevenLessonRows() {
        AycListviewModelTestUI screen = start(AycListviewModelTestUI.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_user_message);
        assertEquals(11, list.getAdapter().getCount());
        // A ListView creates its row views only during layout, so it is measured and laid out at
        // an exact size here. Without that, getChildAt(0) would have no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = ((ViewGroup) list).getChildAt(0);
        assertNotNull(row.findViewById(R.id.tv_list_video_desc));
    }
}
