/*
 * Draws a sub-unit as a colored disc with a white dashed ring inside its rim, then two lines of
 * centered text. When subject is 5 the lines are the sub-unit name and its parent name; otherwise
 * they are the section and parent chapter numbers. Data comes from the SubUnit given to
 * setSubUnit, and the view hides itself when none is set. The paint, text_paint, ratio and subject
 * fields are inherited.
 */
package com.velvevel.circlemenu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.ixrivel.android.bean.SubUnit;

public class CircleSubUnitView extends BaseCircleView {

	private SubUnit subunit = null;
	private Paint dash_paint = null;

	public SubUnit getSubUnit() {
		return subunit;
	}

	public void setSubUnit(SubUnit subunit) {
		this.subunit = subunit;
	}

	public CircleSubUnitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleSubUnitView(Context context) {
		this(context, null);
	}

	public CircleSubUnitView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL_AND_STROKE);
		
		dash_paint = new Paint();
		dash_paint.setAntiAlias(true);
	 	dash_paint.setStyle(Style.STROKE);
		// Dashes run 20 pixels on and 7 off, starting 1 pixel into the pattern; stroke-only style
		// keeps this circle a ring rather than a filled disc.
		PathEffect effects = new DashPathEffect(new float[] { 20, 7,
				20, 7 }, 1);
		dash_paint.setPathEffect(effects);

		text_paint = new Paint();
		text_paint.setARGB(255, 255, 255, 255);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int center = getWidth() / 2;

		int innerCircle = getWidth() / 2;

		text_paint.setTextAlign(Paint.Align.CENTER);
		text_paint.setTextSize(120 * ratio);

		if (subunit != null) {
			paint.setColor(subunit.getColor());
			paint.setStrokeWidth(10 * ratio);
			// The three circles nest by radius. With width 200 and ratio 1, the colored stroke of
			// 10 at radius 95 reaches out to the edge at 100. The dashed ring of 6 at radius 90
			// spans 87 to 93. The last fill, at radius 87, stops exactly at the dashed ring's
			// inner edge.
			canvas.drawCircle(center, center, innerCircle - 5 * ratio, paint);
			
			dash_paint.setStrokeWidth(6 * ratio);
			dash_paint.setColor(Color.WHITE);
			canvas.drawCircle(center, center, innerCircle - 10 * ratio, dash_paint);
			
			paint.setStrokeWidth(0);
			paint.setColor(subunit.getColor());
			canvas.drawCircle(center, center, innerCircle - 13 * ratio, paint);

			if (subject == 5) {
				// --show the subunit name instead of the chapter number string.
				String name = subunit.getName();
				// Names longer than 10 characters are cut to 10 plus two dots, the same rule as
				// the parent name below.
				if (name.length() > 10) {
					name = name.substring(0, 10) + "..";
				}
				text_paint.setTextSize((int) (120 * ratio * 0.7));
				canvas.drawText(name, center, center + 10 * ratio, text_paint);
				text_paint.setTextSize((int) (50 * ratio * 0.7));
				String parent_name = subunit.getParentName();
				if (parent_name.length() > 10) {
					parent_name = parent_name.substring(0, 10) + "..";
				}
				canvas.drawText(parent_name, center, center + 110 * ratio,
						text_paint);
			} else {
				canvas.drawText("第" + subunit.getChapter() + "节", center,
						center + 10 * ratio, text_paint);
				text_paint.setTextSize(50 * ratio);
				canvas.drawText("第" + subunit.getParentChapter() + "章", center,
						center + 110 * ratio, text_paint);
			}
		} else {
			setVisibility(View.GONE);
		}

		super.onDraw(canvas);
	}

}
