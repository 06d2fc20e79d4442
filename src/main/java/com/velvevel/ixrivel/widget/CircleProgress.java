package com.velvevel.ixrivel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.ixrivel.R;

/**
 * 圆环进度：灰色底环上画一段从顶部顺时针走的进度弧，进度为 0~100
 */
public class CircleProgress extends View {

    private int mainProgress;
    private int progressWidth = 4;// 进度弧的宽度（像素）
    private int ringWidth = 2;// 底环的宽度（像素）
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 进度，小于 0 按 0、大于 100 按 100 画
     */
    public void setMainProgress(int progress) {
        this.mainProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getMainProgress() {
        return mainProgress;
    }

    /**
     * 进度弧宽度与底环宽度（像素）
     */
    public void setRingWidths(int progressWidth, int ringWidth) {
        this.progressWidth = progressWidth;
        this.ringWidth = ringWidth;
        invalidate();
    }

    public void setStrokeWidths(int progressWidth, int ringWidth) {
        setRingWidths(progressWidth, ringWidth);
    }

    public void setRingSize(int progressWidth, int ringWidth) {
        setRingWidths(progressWidth, ringWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = Math.max(progressWidth, ringWidth) / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(getResources().getColor(R.color.light_grey));
        paint.setStrokeWidth(ringWidth);
        canvas.drawOval(oval, paint);

        paint.setColor(getResources().getColor(R.color.yellow));
        paint.setStrokeWidth(progressWidth);
        canvas.drawArc(oval, -90, 360f * mainProgress / 100, false, paint);
    }
}
