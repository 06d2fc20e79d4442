/*
 * Draws one point as a disc in the point's color, with its 1-based number in large centered text
 * and a smaller second line below. The drawing uses paint, text_paint, ratio and subject inherited
 * from BaseCircleView. The point must be assigned through setPoint before drawing; if none is set,
 * the view hides itself instead.
 */
package com.velvevel.circlemenu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.ixrivel.android.bean.PointBean;

public class CirclePointView extends BaseCircleView {

	private PointBean point = null;

	public PointBean getPoint() {
		return point;
	}

	public void setPoint(PointBean point) {
		this.point = point;
	}

	public CirclePointView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CirclePointView(Context context) {
		this(context, null);
	}

	/**
	 * The one-argument constructor reaches this paint setup through here; all text is drawn in
	 * opaque white.
	 */
	public CirclePointView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
		paint = new Paint();

		paint.setAntiAlias(true);

		paint.setStyle(Style.FILL_AND_STROKE);

		text_paint = new Paint();
		text_paint.setARGB(255, 255, 255, 255);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// Center and radius are both half the width, so the disc touches the side edges: a
		// 200-pixel view gets center 100 and radius 100.
		int center = getWidth() / 2;

		int innerCircle = getWidth() / 2;
		
		text_paint.setTextAlign(Paint.Align.CENTER);
		text_paint.setTextSize(ratio * 120);
		
		if(point != null) {
			paint.setColor(point.getColor());
			paint.setStrokeWidth(0);
			canvas.drawCircle(center, center, innerCircle, paint);
			//--subject 5: show the point number with the parent name underneath, in smaller text.
			if(subject == 5) {
				// Subject 5 shrinks both lines to 70 percent and truncates to whole pixels: with
				// ratio 1 the sizes become 84 and 35.
				text_paint.setTextSize((int)(120 * ratio * 0.7));
				canvas.drawText(Integer.toString(point.getIndex() + 1), center,
						center + ratio * 10, text_paint);
				text_paint.setTextSize((int)(50 * ratio * 0.7));
				String parent_name = point.getParentName();
				// Names over 10 characters keep their first 10 plus two dots, so a 14-character
				// name shows as 12 characters.
				if (parent_name.length() > 10) {
					parent_name = parent_name.substring(0, 10) + "..";
				}
				canvas.drawText(parent_name, center, center + ratio * 110,
						text_paint);
			}  else {
				canvas.drawText(Integer.toString(point.getIndex() + 1), center,
						center + ratio * 10, text_paint);
				text_paint.setTextSize(ratio * 50);
				canvas.drawText("第" + point.getParentChapter() + "节", center,
						center + ratio * 110, text_paint);
			}
		} else {
			setVisibility(View.GONE);
		}
		
		super.onDraw(canvas);
	}

}
