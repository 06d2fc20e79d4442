/*
 * Draws an open ring with a diagonal stroke inside it, a large number near the upper left and a
 * smaller total near the lower right. onLayout turns the view size into a radius and every
 * position and text size, storing them in fields that draw then reads. Nothing is placed correctly
 * before the first layout. The two setters limit each text to at most two characters and request a
 * redraw. Colors come from the CodeNumber styleable when attributes are given, otherwise from the
 * field defaults.
 */
package com.velvevel.ixrivel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;

public class CodeNumber extends View {
    private String totalNumber = "?";
	private String number = "1";
	private float viewWidth = 0;
	private float viewHeight = 0;
	/**
	 * Starts at 20 only for the first layout's radius. onLayout then replaces it, so later layouts
	 * subtract the new stroke width instead.
	 */
	private float strokeWidth = 20;
	private float lineStartX;
	private float lineStartY;
	private float lineEndX;
	private float lineEndY;
	private float totalTextX;
	private float totalTextY;
	private float totalTextSize;
	private float numberX;
	private float numberY;
	private float numberTextSize;
	private int numberColor = 0xFFF3A51E;
	private int totalColor = 0xFF58C7CF;
	private Paint arcPaint;
	private Paint textPaint;
	RectF arcBounds = new RectF();

	public CodeNumber(Context context) {
		this(context, null);
	}

	public CodeNumber(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CodeNumber(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initFromAttributes(attrs);
	}

	@SuppressLint("Recycle")
	protected void initFromAttributes(AttributeSet attributeSet) {
		if (attributeSet != null) {
			TypedArray attributes = getContext().obtainStyledAttributes(
					attributeSet, R.styleable.CodeNumber);
			// The two colors are read by attribute index, so their order in the styleable must
			// stay numberColor first and totalColor second. Without attributes, both colors keep
			// their field defaults.
			numberColor = attributes.getInt(0, 0xFFF3A51E);
			totalColor = attributes.getInt(1, 0xFF58C7CF);
		}
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		
		
		
		// With centered alignment, each text x coordinate is the middle of the drawn text, and y
		// is its baseline.
		textPaint = new Paint();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		viewWidth = right - left;
		viewHeight = bottom - top;

		// The radius is nine tenths of half the shorter side less half the stroke. For a 200 by
		// 300 view with stroke 20: (100 - 10) * 9 / 10 = 81, giving a 162-pixel square at left 19,
		// top 69.
		float bigCircleRadius = 0;
		if (viewWidth > viewHeight) {
			bigCircleRadius = (viewHeight / 2 - strokeWidth / 2) *9/10;
		} else {
			bigCircleRadius = (viewWidth / 2 - strokeWidth / 2) *9/10;
		}

		arcBounds.left = (viewWidth / 2 - bigCircleRadius);
		arcBounds.top = (viewHeight / 2 - bigCircleRadius);
		arcBounds.right = (arcBounds.left + 2 * bigCircleRadius);
		arcBounds.bottom = (arcBounds.top + 2 * bigCircleRadius);

		// Positions are fractions of the radius from the square's corner. In the 81 example the
		// line runs from (127, 109.5) to (59.5, 177), the total sits at x 127, baseline 190.5,
		// size 54, and the number at x 59.5, baseline 123, size 81.
		lineStartX = (arcBounds.left + bigCircleRadius * 4 / 3f);
		lineStartY = (arcBounds.top + bigCircleRadius / 2);
		lineEndX = (arcBounds.left + bigCircleRadius / 2);
		lineEndY = (arcBounds.top + bigCircleRadius * 4 / 3f);

		totalTextX = (arcBounds.left + 2 * (2 * bigCircleRadius) / 3f);
		totalTextY = (arcBounds.top + bigCircleRadius + bigCircleRadius / 2f);
		totalTextSize = bigCircleRadius * 2 / 3f;

		numberX = (arcBounds.left + 2 * bigCircleRadius * 1 / 4f);
		numberY = (arcBounds.top + bigCircleRadius - bigCircleRadius / 3f);
		numberTextSize = bigCircleRadius;

		// This always yields 0, so the stroke width ends up as AppGlobals.screenDensity.
		strokeWidth = bigCircleRadius * 0;
		if(strokeWidth < AppGlobals.screenDensity){
			strokeWidth = AppGlobals.screenDensity;
		}
		arcPaint.setStrokeWidth(strokeWidth);

	}

	/**
	 * Angles run clockwise from three o'clock, so the arc covers -75° through 180° and leaves its
	 * gap at the upper left, where the number sits. textPaint is shared, so its size and color
	 * must be set before each drawText.
	 */
	@Override
	public void draw(Canvas canvas) {
		float startAngle = -75;
		float sweepAngle = 255;

		arcPaint.setColor(totalColor);
		canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint);

		canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, arcPaint);

		textPaint.setTextSize(totalTextSize);
		textPaint.setColor(totalColor);
		canvas.drawText(totalNumber, totalTextX, totalTextY, textPaint);

		textPaint.setTextSize(numberTextSize);
		textPaint.setColor(numberColor);
		canvas.drawText(number, numberX, numberY, textPaint);
	}

	/**
	 * Null or blank shows "?", and a trimmed value longer than two characters becomes "99", so " 7
	 * " shows "7" and "123" shows "99". postInvalidate lets this be called off the UI thread.
	 */
	public void setNumber(String number) {
		if (number == null || number.trim().length() == 0) {
			this.number = "?";
		} else {
			if(number.trim().length()>2){
				this.number = "99";
			}else{
				this.number = number.trim();
			}
			
		}
		postInvalidate();
	}

	/**
	 * Follows the same rules as setNumber: null or blank gives "?", and more than two trimmed
	 * characters gives "99".
	 */
	public void setTotalNumber(String totalNumber) {
		if (totalNumber == null || totalNumber.trim().length() == 0) {
			this.totalNumber = "?";
		} else {
			if(totalNumber.trim().length()>2){
				this.totalNumber = "99";
			}else{
				this.totalNumber = totalNumber.trim();
			}
		}
		postInvalidate();
	}
}
