/*
 * A TextView that draws a grey ring and, over it, a coloured arc showing a percentage, with the
 * number as its centred text. setPercent starts a Handler loop that raises currentPercent by one
 * per step and redraws, so the arc animates from zero to the target. onDraw derives the arc sweep
 * from currentPercent, and the ring is inset and thickened by scale.
 */
package com.velvevel.ixrivel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.DebugLog;

public class CycleProgressTextView extends TextView {

    /**
     * Target value from setPercent. The default of -1 means no text is set and no arc is drawn.
     */
    private int percent = -1;
    private int currentPercent = -1;
    private Handler handler;
    private long stepDelay;
    private float strokeWidth = 1;
    private float detailTextSize = 9;
    private Paint paint;
    private float scale = 1;//view 缩放值
    private int progressColor = Color.RED;//默认为红色

    public CycleProgressTextView(Context context) {
        super(context);
    }

    public CycleProgressTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative scale is treated as 1. Zero passes through and gives a zero-width stroke and
        // no inset.
        if (scale < 0)
            scale = 1;
        int progress = 0;
        if (currentPercent > -1) {
            setText(currentPercent + "%");
            // The sweep in degrees is 360 × currentPercent / 100 in integer arithmetic, so 50
            // gives 180 and 33 gives 118.
            progress = (360 * currentPercent) / 100;
        }
        setGravity(Gravity.CENTER);

        //绘制背景
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.light_grey));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * scale);
        paint.setAntiAlias(true);

        // Insetting by scale on each side keeps the stroke inside the view bounds.
        RectF rectF = new RectF(0 + scale, 0 + scale, this.getWidth() - scale, this.getHeight() - scale);
        canvas.drawOval(rectF, paint);

        //绘制进度
        paint.setColor(this.progressColor);
        rectF = new RectF(0 + scale, 0 + scale, this.getWidth() - scale, this.getHeight() - scale);
        // The arc starts at -90 degrees, the top of the oval, and sweeps clockwise.
        canvas.drawArc(rectF, -90, progress, false, paint);

        super.onDraw(canvas);
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setProcressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setDetailTextSize(int detailTextSize) {
        this.detailTextSize = detailTextSize;
        invalidate();
    }

    /**
     * Resets the display to 0 and animates up to the new value. A value of 0 or less only redraws
     * at 0%.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        this.currentPercent = 0;
        // The clamping changes only the local used for the delay, while the field keeps the value
        // passed in.
        if (percent > 0) {
            if (percent > 100) {
                DebugLog.logInfo("percent 不能大于 100");
                percent = 100;
            } else if (percent < 1) {
                DebugLog.logInfo("percent 不能小于0");
                percent = 1;
            }
            // The delay is 1000 / percent ms per step, so about one second in total: 50 gives 20
            // ms steps over 50 steps.
            stepDelay = (1000) / percent;
            DebugLog.logInfo("cycleProgressTextView: speed = " + stepDelay);
            DebugLog.logInfo("cycleProgressTextView: percent = " + this.percent);
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The loop stops by not re-posting once currentPercent reaches the target.
                    if (CycleProgressTextView.this.percent > currentPercent) {
                        currentPercent++;
                        invalidate();
                        sendEmptyMessageDelayed(0, stepDelay);
                    }
                }
            };
            handler.sendEmptyMessage(0);
        } else
            invalidate();
    }

}
