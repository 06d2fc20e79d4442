/*
 * Draws two concentric rings, each a grey full circle overlaid by a coloured arc: roundProgress
 * degrees on the outer ring, progress degrees on the inner one. Each setter stores its value and
 * calls invalidate, so the next onDraw uses it.
 */
package com.ixrivel.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 得分能力大比拼的圆环：内环为得分（progress），外环为超越同学的比例（roundProgress），均以角度（0 到 360）表示
 */
public class NumberCircleProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;
	private int roundProgress;

	public NumberCircleProgressBar(Context context) {
		super(context);
	}

	public NumberCircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setRoundProgress(int roundProgress) {
		this.roundProgress = roundProgress;
		invalidate();
	}

	public int getRoundProgress() {
		return roundProgress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a twelfth of the shorter side. On a 240-pixel view it is 20, the outer
		// ring is inset 10 so its stroke reaches the edge, and the inner ring is inset 40, which
		// leaves a 10-pixel gap between them.
		float ring = Math.min(getWidth(), getHeight()) / 12f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ring);
		drawRing(canvas, ring / 2, Color.parseColor("#FFD700"), roundProgress);
		drawRing(canvas, ring * 2, Color.parseColor("#76BE33"), progress);
	}

	private void drawRing(Canvas canvas, float inset, int color, int sweep) {
		// Both rings share one RectF and one Paint, so each call resets the bounds and the colour
		// before drawing.
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(color);
		// -90 starts the arc at the top, and a positive sweep runs clockwise.
		canvas.drawArc(oval, -90, sweep, false, paint);
	}
}
