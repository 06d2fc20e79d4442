package com.ixrivel.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Donut chart with four default slices; the size comes from the screen, not from the view bounds.
 */
public class PieChart extends View{

	private int ScrWidth;
	private int ScrHeight;
	
	/**
	 * Percentages of 360 degrees that should sum to 100; arrColorRgb must have at least as many
	 * rows.
	 */
	private float[] arrPer={15, 35, 25, 25};
	private int[][] arrColorRgb={
		{118,190,52 },
		{77,166,255},
		{242,165,31 },
		{231 ,99,63 }
	};
	
	public PieChart(Context context) {
		super(context);
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
		ScrHeight = dm.heightPixels;
		ScrWidth = dm.widthPixels;
	}
	
	//set the Percentage to each draw block
	public void setArrPer(float[] arrPer) {
		this.arrPer=arrPer;
	}
	
	//set the color to each draw block
	public void setArrColorRgb(int[][] arrColorRgb){
		this.arrColorRgb=arrColorRgb;
	}
	@Override
	public void onDraw(Canvas canvas) {
		//set the background white
		canvas.drawColor(Color.WHITE);
		
		//draw circle way
		//the center position of circle
		float cirX = ScrWidth/2;
		float cirY = ScrHeight/4;
		// Example: on a 1920-pixel-high screen the center is at y 480 and the radius is 384.
		float radius = ScrHeight/5;
		
		float arcLeft = cirX-radius-1;
		float arcTop = cirY-radius;
		float arcRight = cirX+radius;
		float arcBottom = cirY+radius;
		
		RectF arcRF0 = new RectF(arcLeft, arcTop,arcRight, arcBottom);
		Paint PaintArc = new Paint();
		Paint PaintLabel = new Paint();
		PaintLabel.setColor(Color.WHITE);
		PaintLabel.setTextSize(radius/7);
		
		PaintArc.setAntiAlias(true);
		
		//the position of a point
		XChartCalc xcalc = new XChartCalc();
		// 270 degrees is straight up in Canvas angles, so the first slice starts at the top.
		float CurrPer = 270;
		
		//draw circle and set the text
		for(int i = 0; i< arrPer.length; i++){
			// Example: 25 percent gives 90 degrees.
			float Percentage = 360f*(arrPer[i]/100f);
			//set the color and fill it
			PaintArc.setARGB(255, arrColorRgb[i][0], arrColorRgb[i][1], arrColorRgb[i][2]);
			//create circle way
			canvas.drawArc(arcRF0, CurrPer, Percentage, true,PaintArc);
			
			//set the position of text
			float OffsetAngle =Percentage/2; 
			// Each label is placed at three quarters of the radius, at the slice's middle angle,
			// shifted 15 pixels left.
			xcalc.CalcArcEndPointXY(cirX-15, cirY, radius-radius/2/2, OffsetAngle+CurrPer);
			
			// The label text is truncated to a whole number.
			canvas.drawText(Integer.toString((int)arrPer[i])+"%",xcalc.getPosX(), xcalc.getPosY(), PaintLabel);

			CurrPer += Percentage;
		}
		//set the colour in the middle of circle
		PaintArc.setColor(Color.WHITE);
		// Painting the center white turns the pie into a ring.
		canvas.drawCircle(cirX, cirY, radius/2, PaintArc);
	}
}
