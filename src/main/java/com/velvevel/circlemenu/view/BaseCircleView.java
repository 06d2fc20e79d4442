package com.velvevel.circlemenu.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One node of the circle menu (a unit, subunit or point) drawn as a circle. Sizes in the
 * subclasses are given on a 400-wide circle and scaled by ratio; subject 5 (primary school)
 * captions nodes with names instead of chapter numbers.
 */
public class BaseCircleView extends View {

	protected Paint paint;
	protected Paint text_paint;
	/**
	 * Stays 1 until the first size change.
	 */
	protected float ratio = 1;
	protected int subject = 1;

	public BaseCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Maps the 400-wide design to the real width, e.g. 200 px wide gives 0.5.
		ratio = w / 400f;
	}
}
