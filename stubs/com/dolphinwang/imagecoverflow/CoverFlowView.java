// Working replacement for the ImageCoverFlow library's view: draws the adapter's cover at the top
// position with the neighbours the visible count allows, shrunk and faded on each side; a swipe
// moves the top position (looping), a tap on the view reports the top cover as clicked. The
// listener hears of each new top cover. No 3D effect and no reflection are drawn.
package com.dolphinwang.imagecoverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class CoverFlowView<T extends CoverFlowAdapter> extends View {

    /** What the view reports: a new cover on top, a tap on it, a finished drawing. */
    public interface CoverFlowListener<V extends CoverFlowAdapter> {
        void imageOnTop(CoverFlowView<V> coverFlowView, int position, float left, float top, float right, float bottom);

        void topImageClicked(CoverFlowView<V> coverFlowView, int position);

        void invalidationCompleted();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF topRect = new RectF();
    private T adapter;
    private CoverFlowListener<T> listener;
    private int visibleImages = 3;
    private int top;
    private float downX;

    public CoverFlowView(Context context) {
        super(context);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(T adapter) {
        this.adapter = adapter;
        setSelection(top);
    }

    public T getAdapter() {
        return adapter;
    }

    public void setCoverFlowListener(CoverFlowListener<T> listener) {
        this.listener = listener;
    }

    /** How many covers show at once, the top one included (an odd count, at least 3). */
    public void setVisibleImage(int count) {
        visibleImages = Math.max(3, count % 2 == 0 ? count - 1 : count);
        invalidate();
    }

    /** Reflection height in percent of a cover; this view draws no reflection. */
    public void setReflectionHeight(int fraction) {
    }

    public void setSelection(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        top = count == 0 ? 0 : ((position % count) + count) % count;
        invalidate();
        if (listener != null && count > 0) {
            coverRect(0, topRect);
            listener.imageOnTop(this, top, topRect.left, topRect.top, topRect.right, topRect.bottom);
        }
    }

    /** The cover at offset from the top one, fitted into the padded area, shrinking with distance. */
    private void coverRect(int offset, RectF out) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = 1f - 0.2f * Math.abs(offset);
        float w = width / 2f * scale;
        float h = height * scale;
        float cx = getPaddingLeft() + width / 2f + offset * width / (visibleImages + 1);
        float cy = getPaddingTop() + height / 2f;
        out.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getCount();
        RectF rect = new RectF();
        int side = Math.min(visibleImages / 2, count / 2);
        // The farthest covers first, so the top one is drawn over its neighbours.
        for (int distance = side; distance >= 0; distance--) {
            for (int sign = -1; sign <= 1; sign += 2) {
                if (distance == 0 && sign > 0) {
                    continue;
                }
                int offset = distance * sign;
                Bitmap image = adapter.getImage(((top + offset) % count + count) % count);
                if (image == null) {
                    continue;
                }
                coverRect(offset, rect);
                paint.setAlpha(255 - 60 * distance);
                canvas.drawBitmap(image, null, rect, paint);
            }
        }
        if (listener != null) {
            listener.invalidationCompleted();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    setSelection(dx < 0 ? top + 1 : top - 1);
                } else {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null && adapter != null && adapter.getCount() > 0) {
            listener.topImageClicked(this, top);
        }
        return handled;
    }
}
