package com.ixrivel.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixrivel.android.bean.Testingarea;

/**
 * 个人中心-我的试卷 正确率信息
 * 
 *
 */
public class PieChart1 extends View{

	private int ScrWidth;
	private int ScrHeight;
	/**
	 * The array is final but its contents are changed in setArrPer; it always holds four slices.
	 */
	private final float[] arrPer={15, 35, 25, 25};
	private final int[][] arrColorRgb={
			//A
			{231,99,63},
			{242,165 ,31},
			{118,190,52 },
			{77,166,255}
			
	};

	public PieChart1(Context context) {
		super(context);
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
		ScrHeight = dm.heightPixels;
		ScrWidth = dm.widthPixels;
	}
	
	//set the Percentage to each draw block
	public void setArrPer(Testingarea tear) {
			this.arrPer[0]=tear.getGradeA();
			this.arrPer[1]=tear.getGradeB();
			this.arrPer[2]=tear.getGradeC();
			this.arrPer[3]=tear.getGradeD();
	}
	
	
	@Override
	public void onDraw(Canvas canvas) {
		//set the background white
		canvas.drawColor(Color.WHITE);
		
		//draw circle way
		//the center position of circle
		float cirX = ScrWidth/2;
		float cirY = ScrHeight/4;
		float radius = ScrHeight/5;
		
		float arcLeft = cirX-radius;
		float arcTop = cirY-radius;
		float arcRight = cirX+radius;
		float arcBottom = cirY+radius;
		
		RectF arcRF0 = new RectF(arcLeft, arcTop,arcRight, arcBottom);
		Paint PaintArc = new Paint();
		Paint PaintLabel = new Paint();
		PaintLabel.setColor(Color.WHITE);
		PaintLabel.setTextSize(35);
		
		PaintArc.setAntiAlias(true);
		
		//the position of a point
		XChartCalc xcalc = new XChartCalc();
		// 0 degrees is three o'clock, so the slices start at the right.
		float CurrPer = 0;
		
		//draw circle and set the text
		for(int i = 0; i< arrPer.length; i++){
			float Percentage = 360f*(arrPer[i]/100f);
			// Rounds the sweep to two decimals, e.g. 33.333 percent gives 120.0 degrees.
			Percentage=Math.round(Percentage*100)/100f;
			//set the color and fill it
			PaintArc.setARGB(255, arrColorRgb[i][0], arrColorRgb[i][1], arrColorRgb[i][2]);
			//create circle way
			canvas.drawArc(arcRF0, CurrPer, Percentage, true,PaintArc);
			
			//set the position of text
			float OffsetAngle =Percentage/2; 
			xcalc.CalcArcEndPointXY(cirX, cirY, radius-radius/2/2, OffsetAngle+CurrPer);
			
			// Float.toString prints the raw value, e.g. 15.0%.
			canvas.drawText(Float.toString(arrPer[i])+"%",xcalc.getPosX(), xcalc.getPosY(), PaintLabel);

			CurrPer += Percentage;
		}
		//set the colour in the middle of circle
		PaintArc.setColor(Color.WHITE);
		canvas.drawCircle(cirX, cirY, radius/2, PaintArc);
	}
}
