package com.velvevel.spaceview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.AnswerNewActivity;
import com.velvevel.ixrivel.activity.main.SpaceActivity;
import com.velvevel.spaceview.bean.SpaceRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SpaceViewTest extends AppTestSupport {
    private static final String SKY_MAP = "/detector/api/view/s/v3/getknowledgeskyMap";

    private ActivityController<SpaceActivity> map;

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
    }

    /** Creates the view's surface as the platform does once it is laid out (Robolectric makes none). */
    private static SpaceView surfaceOf(SpaceActivity activity) {
        SpaceView view = (SpaceView) activity.findViewById(R.id.spaceview_space_activity);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        return view;
    }

    /** One frame as drawFrame paints it on the surface: white, then the layers in order. */
    private static Bitmap frame(SpaceView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (SpaceNode layer : view.layers) {
            layer.draw(canvas);
        }
        return bitmap;
    }

    private static void touch(SpaceView view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapDrawsTheSubjectWithTheStudentsStarsFromTheReply() throws Exception {
        map = openStarMap();
        SpaceView view = surfaceOf(map.get());
        assertEquals(69, SkyConfig.itemsById.size());
        int before = server.requestCount(SKY_MAP);
        frame(view);
        waitForRequest(SKY_MAP, before);

        String asked = server.lastRequest(SKY_MAP).get("knowledgeskyMap");
        assertTrue(asked, asked.contains("1011") && asked.contains("1012"));
        SpaceRecord algebra = SkyConfig.itemsById.get("u1011");
        assertEquals(15, algebra.getStar());
        assertEquals(90, algebra.getStartotal());
        FileOutputStream out = new FileOutputStream("target/space-map.png");
        frame(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void zoomPanAndTapAPointOpensItsTest() throws Exception {
        map = openStarMap();
        final SpaceView view = surfaceOf(map.get());
        // the zoom control's "+" half, bottom right
        float plusX = SkyConfig.viewWidth * 0.95f - 50 * SkyConfig.baseScale;
        float plusY = SkyConfig.viewHeight - 20 * SkyConfig.baseScale - 150 * SkyConfig.baseScale;
        while (SkyConfig.visibleLevelLimit < 5) {
            touch(view, MotionEvent.ACTION_DOWN, plusX, plusY);
            touch(view, MotionEvent.ACTION_UP, plusX, plusY);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return !SkyConfig.dragging;
                }
            });
        }
        SpaceRecord point = SkyConfig.itemsById.get("p1010103");
        float cx = SkyConfig.viewWidth / 2;
        float cy = SkyConfig.viewHeight / 2;
        float dx = point.getX1() * SkyConfig.globalScale - SkyConfig.offsetX - cx;
        float dy = point.getY1() * SkyConfig.globalScale - SkyConfig.offsetY - cy;
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx - dx, cy - dy);
        touch(view, MotionEvent.ACTION_UP, cx - dx, cy - dy);
        assertEquals(cx, point.getX1() * SkyConfig.globalScale - SkyConfig.offsetX, 1);

        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        touch(view, MotionEvent.ACTION_UP, cx, cy);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有理数的加法", ((TextView) dialog.findViewById(R.id.tv_point_name_test)).getText().toString());
        dialog.findViewById(R.id.btn_test_continue_test).performClick();
        Intent answer = nextStarted(map.get());
        assertEquals(AnswerNewActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("10101", answer.getStringExtra("unit"));
        assertEquals("101012", answer.getStringExtra("subunit"));
        assertEquals("1010103", answer.getStringExtra("point"));
    }
}
