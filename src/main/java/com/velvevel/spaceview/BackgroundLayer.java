/*
 * Background layer whose draw fills the whole canvas with white and whose timer tick does nothing;
 * the constructor sets the star paint's stroke width from SpaceViewGlobal.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BackgroundLayer extends DrawLayer {
	
	private Paint starPaint = null;
	private final int starNumber1 = 100;
	private final int starNumber2 = 100;
	private List<Star> stars1 = null;
	private List<Star> stars2 = null;
	private int offsetX = 0;
	private int offsetY = 0;
	private float zoomX = 0;
	private float zoomY = 0;
	private int star2MapWidth = 0;
	private int star2MapHeight = 0;
	
	public BackgroundLayer(){
		starPaint = new Paint();
		starPaint.setStrokeWidth(SpaceViewGlobal.starStrokeWidth);
	}
	
	/**
	 * Fills stars1 with starNumber1 stars at random positions inside the current window size. A
	 * random bright of 0–99 gives a gray whose alpha and channels are bright+100, so 100–199.
	 * Stars with bright above 50 become dynamic, starting below their maximum; their step
	 * (100..199)/100 is 1 after integer division.
	 */
	private void generateStar(){
		Random random = new Random(); 
		stars1 = new ArrayList<Star>();
		
		for(int i=0;i<starNumber1;i++){
			int bright = random.nextInt(100);
			Star star = new Star(random.nextInt((int)SpaceViewGlobal.windowWidth),
								 random.nextInt((int)SpaceViewGlobal.windowHeight),
					             Color.argb(bright+100, bright+100, bright+100, bright+100));
			if(bright > 50){
				star.setDynamic(true);
				star.setMaxBright(bright+100);
				star.setBright(random.nextInt(bright+100));
				star.setBrightStep((random.nextInt(100)+100) / 100);
				stars1.add(star);
			}
			else{
				stars1.add(star);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
	}
	
	@Override
	public void timer() {
	}

}
