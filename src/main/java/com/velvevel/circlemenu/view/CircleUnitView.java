/*
 * Draws a unit as a colored disc with a solid white ring inside its rim, a large line of text and
 * a smaller grade-and-volume line under it. The large text is the unit name when subject is 5 and
 * the chapter number otherwise. The small line joins the label from formatGrade with a volume
 * suffix. Data comes from the UnitBean given to setUnit, and the view hides itself when none is
 * set.
 */
package com.velvevel.circlemenu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.ixrivel.bean.UnitBean;

public class CircleUnitView extends BaseCircleView {

	private UnitBean unit = null;

	public UnitBean getUnit() {
		return unit;
	}

	public void setUnit(UnitBean unit) {
		this.unit = unit;
	}

	public CircleUnitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleUnitView(Context context) {
		this(context, null);
	}

	public CircleUnitView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
		paint = new Paint();

		paint.setAntiAlias(true);

		paint.setStyle(Style.FILL_AND_STROKE);

		text_paint = new Paint();
		text_paint.setARGB(255, 255, 255, 255);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int center = getWidth() / 2;

		int innerCircle = getWidth() / 2;
		
		text_paint.setTextAlign(Paint.Align.CENTER);
		text_paint.setTextSize(120 * ratio);
		
		if(unit != null) {
			paint.setColor(unit.getColor());
			paint.setStrokeWidth(10 * ratio);
			canvas.drawCircle(center, center, innerCircle - 5 * ratio, paint);
			
			// This white circle uses the fill-and-stroke paint, so it paints a solid white disc;
			// the next fill in the unit color covers its center and leaves a ring. With width 200
			// and ratio 1, the white reaches radius 93 and the colored fill 87, giving a 6-pixel
			// ring.
			paint.setStrokeWidth(6 * ratio);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(center, center, innerCircle - 10 * ratio, paint);
			
			paint.setStrokeWidth(0);
			paint.setColor(unit.getColor());
			canvas.drawCircle(center, center, innerCircle - 13 * ratio, paint);
			
			if (subject == 5) {
				// --show the unit name instead of the chapter number string.
				String name = unit.getName();
				if (name.length() > 10) {
					name = name.substring(0, 10) + "..";
				}
				text_paint.setTextSize((int) (120 * ratio * 0.7));
				canvas.drawText(name, center, center + 10 * ratio, text_paint);
				text_paint.setTextSize((int) (50 * ratio * 0.7));
				String vol = formatGrade(unit.getNianji());
				// Volumes 1 and 2 each append their own one-character suffix; any other volume
				// leaves the grade label alone.
				if(unit.getVolume() == 1) {
					vol += "上";
				}else if(unit.getVolume() == 2) {
					vol += "下";
				}
				canvas.drawText(vol, center, center + 110 * ratio,
						text_paint);
			} else {
				canvas.drawText(
						"第" + unit.getChapter() + "章", center,
						center + 10 * ratio, text_paint);
				text_paint.setTextSize(50 * ratio);
				String vol = formatGrade(unit.getNianji());
				if(unit.getVolume() == 1) {
					vol += "上";
				}else if(unit.getVolume() == 2) {
					vol += "下";
				}
				canvas.drawText(vol, center, center + 110 * ratio,
						text_paint);
			}
		} else {
			setVisibility(View.GONE);
		}
		
		super.onDraw(canvas);
	}

	/**
	 * Maps the strings "1" to "12" to grade labels, using the senior-high forms for 10 to 12. Any
	 * other string comes back unchanged, and a null grade throws at equals.
	 */
	private String formatGrade(String grade) {
		if(grade.equals("1")) {
			grade = "一年级";
		}else if(grade.equals("2")) {
			grade = "二年级";
		}else if(grade.equals("3")) {
			grade = "三年级";
		}else if(grade.equals("4")) {
			grade = "四年级";
		}else if(grade.equals("5")) {
			grade = "五年级";
		}else if(grade.equals("6")) {
			grade = "六年级";
		}else if(grade.equals("7")) {
			grade = "七年级";
		}else if(grade.equals("8")) {
			grade = "八年级";
		}else if(grade.equals("9")) {
			grade = "九年级";
		}else if(grade.equals("10")) {
			grade = "高一";
		}else if(grade.equals("11")) {
			grade = "高二";
		}else if(grade.equals("12")) {
			grade = "高三";
		}
		return grade;
	}
	
}
