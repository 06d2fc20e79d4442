/*
 * Tests the knowledge star map, a SpaceView inside SpaceActivity, on a fixed screen with native
 * graphics. Each test opens the map with openStarMap and keeps the controller in map, so @After
 * can tear it down. surfaceOf fakes the surface creation that Robolectric skips. Drawing a frame
 * makes the map ask SKY_MAP for the data of what is visible. Touches drive zooming, panning and
 * taps, and the static SkyConfig is read to check scale, offset, visible levels and loaded
 * records. Other tests cover search, switching subjects and saving grades through RelationDao.
 */
package com.velvevel.spaceview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.AnswerNewActivity;
import com.velvevel.ixrivel.activity.main.SearchActivity;
import com.velvevel.ixrivel.activity.main.SpaceActivity;
import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.spaceview.dao.RelationDao;
import com.velvevel.spaceview.utils.SpaceViewDBUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * NATIVE mode makes Canvas and Bitmap paint real pixels, which the PNG written in the first test
 * needs; the qualifiers fix the screen size, so view coordinates are the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SpaceViewTest extends AppTestSupport {
    /**
     * Endpoint the map asks for stars and grades; tests compare its request count before and after
     * drawing.
     */
    private static final String SKY_MAP = "/detector/api/view/s/v3/getknowledgeskyMap";

    /**
     * Null when a test opens no map; otherwise closeMap pauses, stops and destroys it after the
     * test.
     */
    private ActivityController<SpaceActivity> map;

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
    }

    /** Creates the view's surface as the platform does once it is laid out (Robolectric makes none). */
    private static SpaceView surfaceOf(SpaceActivity activity) {
        // Idling first lets layout finish, so the view has its size before the surface callbacks
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        SpaceView view = (SpaceView) activity.findViewById(R.id.spaceview_space_activity);
        // Each registered SurfaceHolder.Callback gets surfaceCreated with the view's own holder,
        // as the platform would call it.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        return view;
    }

    /** One frame as drawFrame paints it on the surface: white, then the layers in order. */
    private static Bitmap frame(SpaceView view) {
        // createBitmap throws IllegalArgumentException if the view's width or height is still 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Follows the order of view.layers, so later layers paint over earlier ones.
        for (SpaceNode layer : view.layers) {
            layer.draw(canvas);
        }
        return bitmap;
    }

    private static void touch(SpaceView view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.onTouchEvent(event);
        // The event is recycled right after dispatch; idling then runs whatever the touch posted,
        // such as dialogs or animation steps.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapDrawsTheSubjectWithTheStudentsStarsFromTheReply() throws Exception {
        // The map asks only for what was last refreshed over a day ago; other tests refresh 1011.
        GloableParams.context = RuntimeEnvironment.getApplication();
        // GloableParams.context must be set first. Clearing the timestamp of u1011 in subject 1
        // makes it due again, even if an earlier test refreshed it.
        SpaceViewDBUtils.resetStarTimestamp(1, "u1011");
        map = openStarMap();
        SpaceView view = surfaceOf(map.get());
        // The subject's 69 records are loaded once the surface exists, before any frame is drawn.
        assertEquals(69, SkyConfig.itemsById.size());
        int before = server.requestCount(SKY_MAP);
        // The first frame only triggers the request; the bitmap is discarded.
        frame(view);
        waitForRequest(SKY_MAP, before);

        String asked = server.lastRequest(SKY_MAP).get("knowledgeskyMap");
        // The request's knowledgeskyMap parameter must name both 1011 and 1012; on failure the
        // message shows the whole parameter.
        assertTrue(asked, asked.contains("1011") && asked.contains("1012"));
        SpaceRecord algebra = SkyConfig.itemsById.get("u1011");
        // The reply gives u1011 15 stars out of 90.
        assertEquals(15, algebra.getStar());
        assertEquals(90, algebra.getStartotal());
        // Written relative to the working directory; the open throws FileNotFoundException if
        // target does not exist.
        FileOutputStream out = new FileOutputStream("target/space-map.png");
        frame(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Zooms in with the control's "+" until points show, then drags the map until the point is in the middle. */
    private static SpaceRecord zoomAndPanTo(SpaceView view, String target) throws Exception {
        // The "+" button's centre is 95% of the width less 50 base units, and the height less 170
        // base units. Example: viewWidth 1000, viewHeight 2000, baseScale 2 gives x = 950 − 100 =
        // 850 and y = 2000 − 40 − 300 = 1660.
        float plusX = SkyConfig.viewWidth * 0.95f - 50 * SkyConfig.baseScale;
        float plusY = SkyConfig.viewHeight - 20 * SkyConfig.baseScale - 150 * SkyConfig.baseScale;
        while (SkyConfig.visibleLevelLimit < 5) {
            touch(view, MotionEvent.ACTION_DOWN, plusX, plusY);
            touch(view, MotionEvent.ACTION_UP, plusX, plusY);
            // Waits for the zoom to finish (dragging false) before visibleLevelLimit is read
            // again; the loop taps until level 5 is visible.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return !SkyConfig.dragging;
                }
            });
        }
        SpaceRecord point = SkyConfig.itemsById.get(target);
        float cx = SkyConfig.viewWidth / 2;
        float cy = SkyConfig.viewHeight / 2;
        // A record's screen position is x1 × globalScale − offsetX (y alike); dx and dy say how
        // far it lies from the centre.
        float dx = point.getX1() * SkyConfig.globalScale - SkyConfig.offsetX - cx;
        float dy = point.getY1() * SkyConfig.globalScale - SkyConfig.offsetY - cy;
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        // Dragging the finger by −dx, −dy moves the point onto the centre. Example: point at (700,
        // 500), centre (540, 960): dx 160, dy −460, and the drag ends at (380, 1420).
        touch(view, MotionEvent.ACTION_MOVE, cx - dx, cy - dy);
        touch(view, MotionEvent.ACTION_UP, cx - dx, cy - dy);
        return point;
    }

    @Test
    public void zoomPanAndTapAPointOpensItsTest() throws Exception {
        map = openStarMap();
        SpaceView view = surfaceOf(map.get());
        SpaceRecord point = zoomAndPanTo(view, "p1010103");
        float cx = SkyConfig.viewWidth / 2;
        float cy = SkyConfig.viewHeight / 2;
        // Allows 1 pixel either way.
        assertEquals(cx, point.getX1() * SkyConfig.globalScale - SkyConfig.offsetX, 1);
        assertEquals(cy, point.getY1() * SkyConfig.globalScale - SkyConfig.offsetY, 1);

        // A tap at the centre hits the panned point and opens its dialog.
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        touch(view, MotionEvent.ACTION_UP, cx, cy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有理数的加法", ((TextView) dialog.findViewById(R.id.tv_point_name_test)).getText().toString());
        assertEquals("开始测试", ((TextView) dialog.findViewById(R.id.btn_test_continue_test)).getText().toString());
        dialog.findViewById(R.id.btn_test_continue_test).performClick();
        Intent answer = nextStarted(map.get());
        assertEquals(AnswerNewActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("10101", answer.getStringExtra("unit"));
        assertEquals("101012", answer.getStringExtra("subunit"));
        // "point" is the record id without its leading "p".
        assertEquals("1010103", answer.getStringExtra("point"));
    }

    @Test
    public void gradesOfThePointsInViewComeFromTheReplyAndAreKeptInTheLocalMap() throws Exception {
        map = openStarMap();
        SpaceView view = surfaceOf(map.get());
        zoomAndPanTo(view, "p1010103");
        // Counted after zooming, so the test waits only for the request from the next frame.
        int before = server.requestCount(SKY_MAP);
        int learned = SkyConfig.learnedCount;
        frame(view);
        waitForRequest(SKY_MAP, before);
        SpaceRecord mastered = SkyConfig.itemsById.get("p1010101");
        assertEquals(4, mastered.getGrade());
        assertEquals(3, mastered.getStar());
        assertEquals(0, SkyConfig.itemsById.get("p1010103").getGrade());
        // learnedCount rises only if the reply added learned points.
        assertTrue(SkyConfig.learnedCount > learned);

        // releasing a touch saves what the reply changed into the subject's database, up the chain
        touch(view, MotionEvent.ACTION_DOWN, 10, SkyConfig.viewHeight / 2);
        touch(view, MotionEvent.ACTION_UP, 10, SkyConfig.viewHeight / 2);
        // Reads back from subject 1's database: a point's grade, a point's star, then subunit
        // u101011's stars; unit u10101 is only checked as at least 6.
        assertEquals(4, RelationDao.loadRelationByTarget(1, "p1010101").getGrade());
        assertEquals(3, RelationDao.loadRelationByTarget(1, "p1010102").getStar());
        assertEquals(6, RelationDao.loadRelationByTarget(1, "u101011").getStar());
        assertTrue(RelationDao.loadRelationByTarget(1, "u10101").getStar() >= 6);
    }

    @Test
    public void searchFindsNodesByLabelAndTheMapOpensOnTheChosenOne() throws Exception {
        map = openStarMap();
        surfaceOf(map.get());
        click(map.get(), R.id.rl_space_activity_search_head);
        SearchActivity search = start(SearchActivity.class, nextStarted(map.get()));
        EditText input = (EditText) search.findViewById(R.id.et_search_input);
        ListView results = (ListView) search.findViewById(R.id.lv_search_result);
        input.setText("有理数的");
        // Counted straight from the adapter: nine labels contain the query.
        assertEquals(9, results.getAdapter().getCount());
        // an emptied query clears the list and leaves the box with its own hint
        input.setText("");
        assertEquals(0, results.getAdapter().getCount());
        assertEquals("搜索知识点", input.getHint().toString());

        input.setText("加法");
        // populateItems makes the ListView build its rows, so getChildAt(0) is not null.
        shadowOf(results).populateItems();
        assertEquals("有理数的加法", ((TextView) results.getChildAt(0)).getText().toString());
        shadowOf(results).performItemClick(0);
        // Choosing a result finishes the search screen; the map picks up the choice when it
        // resumes.
        assertTrue(search.isFinishing());

        // Pausing then resuming replays the return to the map; the surface is created again before
        // SkyConfig is read.
        map.pause().resume();
        SpaceView view = surfaceOf(map.get());
        SpaceRecord chosen = SkyConfig.itemsById.get("p1010103");
        // The map reopens at level 5 with the chosen point centred to within 1 pixel.
        assertEquals(5, SkyConfig.visibleLevelLimit);
        assertEquals(SkyConfig.viewWidth / 2, chosen.getX1() * SkyConfig.globalScale - SkyConfig.offsetX, 1);
        assertEquals(SkyConfig.viewHeight / 2, chosen.getY1() * SkyConfig.globalScale - SkyConfig.offsetY, 1);
    }

    @Test
    public void anotherSubjectOfThePopupLoadsItsOwnMap() throws Exception {
        map = openStarMap();
        surfaceOf(map.get());
        click(map.get(), R.id.ll_space_activity_tongbu_fuxi);
        // The subject popup is found through the application's shadow, not through the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_subject_phy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("物理", ((TextView) map.get().findViewById(R.id.tv_space_activity_subject)).getText().toString());
        // Switching to physics replaces itemsById with that map's 6 records.
        assertEquals(6, SkyConfig.itemsById.size());
        assertEquals("长度的测量", SkyConfig.itemsById.get("p2010101").getLabel());
    }
}
