// Working replacement for the ClipImageLayout image cropper: a FrameLayout that shows the image
// scaled so its shorter side fills a centred square frame, and clip() returns the part of the
// bitmap inside that frame (the centre square of the image).
package com.zhy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Unlike the library's ClipImageLayout, this one has no pinch-zoom or drag, so the frame always
 * holds the centre square and clip() returns that square of the bitmap.
 */
public class ClipImageLayout extends FrameLayout {

    /** Space between the frame and the left/right edges, in dp. */
    private static final int FRAME_MARGIN_DP = 20;

    private final ImageView imageView;
    private final int frameMargin;
    private Bitmap bitmap;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameMargin = Math.round(FRAME_MARGIN_DP * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new FrameOverlay(context),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        updateMatrix(getWidth(), getHeight());
    }

    /** The square of the bitmap shown inside the frame, or null when no bitmap was set. */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int side = Math.max(1, Math.min(w, h));
        return Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix(w, h);
    }

    private int frameSide(int width, int height) {
        int side = Math.min(width - 2 * frameMargin, height);
        return side > 0 ? side : Math.min(width, height);
    }

    /** Scales the bitmap so its shorter side equals the frame side, centred in the view. */
    private void updateMatrix(int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if (bw <= 0 || bh <= 0) {
            return;
        }
        float scale = (float) frameSide(width, height) / Math.min(bw, bh);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - bw * scale) / 2f, (height - bh * scale) / 2f);
        imageView.setImageMatrix(matrix);
    }

    /** Dims everything outside the centred square and outlines the square. */
    private final class FrameOverlay extends View {

        private final Paint shade = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameOverlay(Context context) {
            super(context);
            shade.setColor(Color.argb(0xaa, 0, 0, 0));
            shade.setStyle(Paint.Style.FILL);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            if (w <= 0 || h <= 0) {
                return;
            }
            int side = frameSide(w, h);
            float left = (w - side) / 2f;
            float top = (h - side) / 2f;
            float right = left + side;
            float bottom = top + side;
            canvas.drawRect(0, 0, w, top, shade);
            canvas.drawRect(0, bottom, w, h, shade);
            canvas.drawRect(0, top, left, bottom, shade);
            canvas.drawRect(right, top, w, bottom, shade);
            canvas.drawRect(left, top, right, bottom, border);
        }
    }
}
