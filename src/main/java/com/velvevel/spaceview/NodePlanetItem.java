/*
 * Renders a node record as a planet centred on its line's end point (X1, Y1), mapped with the
 * global zoom and offsets. Within the global level it draws a scaled bitmap, a label and, above
 * level 1, a progress arc of star/startotal and the star count. Deeper levels draw a single point.
 * The arc grows 5 degrees per draw, tracked by angle and initialized until reInitialized restarts
 * it.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.velvevel.spaceview.bean.SpaceRecord;

public class NodePlanetItem extends PlanetItem {
	private Matrix mMatrix = new Matrix();
	Paint paint = new Paint();//星球图片的画笔
	Paint textPaint = new Paint();
	Paint progressPaint = new Paint();
	private boolean initialized = false;
	private int endAngle = 0;
	private int angle = 0;

	RectF oval = new RectF();

	private int fontSize = 0;

	public NodePlanetItem(SpaceRecord bean, int bright) {
		super(bean, bright);
		type = 1;
		paint.setAntiAlias(true);// 设置画笔为抗锯齿
		paint.setFilterBitmap(true);
		
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xff989898);
		textPaint.setStrokeWidth(SpaceViewGlobal.textStrokeWidth);
		
		progressPaint.setAntiAlias(true);// 设置画笔为抗锯齿
		progressPaint.setColor(0xfff7ac37);
		progressPaint.setStyle(Paint.Style.STROKE);
		if(bean.getStartotal()>0){
			// Integer degrees: star 3 of 8 gives 360*3/8 = 135, and a zero total yields 0 instead
			// of dividing by zero.
			endAngle = 360*bean.getStar()/bean.getStartotal();
		}
		else{
			endAngle = 0;
		}

		// Levels outside 1–5 leave fontSize at 0 and do not set displayName here.
		switch(bean.getLevel()){
		case 1:
			fontSize = SpaceViewGlobal.fontSizeLevel1;
			displayName = bean.getLabel();
			break;
		case 2:
			fontSize = SpaceViewGlobal.fontSizeLevel2;
			displayName = abbrString(bean.getLabel(),10);
			break;
		case 3:
			fontSize = SpaceViewGlobal.fontSizeLevel3;
			displayName = abbrString(bean.getLabel(),12);
			break;
		case 4:
			fontSize = SpaceViewGlobal.fontSizeLevel4;
			displayName = abbrString(bean.getLabel(),12);
			break;
		case 5:
			fontSize = SpaceViewGlobal.fontSizeLevel5;
			displayName = abbrString(bean.getLabel(),20);
			break;
		}
	}
	
	
	@Override
    public void draw(Canvas canvas) {

		float centerX = bean.getX1() * SpaceViewGlobal.zoom - SpaceViewGlobal.offsetX;
		float centerY = bean.getY1() * SpaceViewGlobal.zoom - SpaceViewGlobal.offsetY;
		if(bean.getLevel() <= SpaceViewGlobal.level){
			float targetWidth = getRadius(bean.getLevel(),SpaceViewGlobal.zoom);
			float xoff = targetWidth/2;
			float yoff = targetWidth/2;
			float scale;
			if(bean.getLevel() > 1){
				scale = targetWidth/SpaceViewGlobal.planetBgImgLow.getWidth();
				// The halo is drawn before the bitmap, so it sits underneath.
				if(isSelect)
					drawHalo(canvas,targetWidth,centerX,centerY);
				// Scaling first, then moving the top-left to centre minus half width, centres the
				// targetWidth-wide image on the node.
				mMatrix.setScale(scale,scale);
				mMatrix.postTranslate((int)centerX-xoff,(int)centerY-yoff);// 平移
				canvas.drawBitmap(SpaceViewGlobal.planetBgImgLow, mMatrix, paint);
			}
			else{
				scale =  targetWidth/SpaceViewGlobal.planetBgImgHigh.getWidth();
				mMatrix.setScale(scale,scale);
				mMatrix.postTranslate((int)centerX-xoff,(int)centerY-yoff);// 平移
				canvas.drawBitmap(SpaceViewGlobal.planetBgImgHigh, mMatrix, paint);
			}

			if(bean.getLevel() > 1){
				//绘制进度条
				progressPaint.setStrokeWidth(SpaceViewGlobal.planetBgImgLow.getHeight()*scale*(float)2/(float)39);
				float strokeWidth = SpaceViewGlobal.planetBgImgLow.getHeight()*scale*(float)1/(float)39;
				oval.left = centerX-xoff+strokeWidth;
				oval.top = centerY-yoff+strokeWidth;
				oval.right = centerX+xoff-strokeWidth;
				oval.bottom = centerY+yoff-strokeWidth;
				// With endAngle 135, successive frames draw 0, 5, …, 130, then at 135 the full
				// arc, after which animation stops; 270 starts the sweep at the top.
				if(initialized){
					canvas.drawArc(oval, 270, endAngle, false, progressPaint);
				}
				else{
					if(angle<endAngle){
						canvas.drawArc(oval, 270, angle, false, progressPaint);
						angle+=5;
					}
					else{
						canvas.drawArc(oval, 270, endAngle, false, progressPaint);
						initialized = true;
					}
				}
			}
		
			drawText(canvas,displayName,centerX-xoff,centerY-yoff,targetWidth,targetWidth);
			if(bean.getLevel() > 1)
				drawStarText(canvas,Integer.toString(bean.getStar()),Integer.toString(bean.getStartotal()),centerX-xoff,centerY-yoff,targetWidth,targetWidth);
		}
		else
			canvas.drawPoint(centerX, centerY, starPaint);
    }
	
	private void drawText(Canvas canvas,String str,float posx,float posy,float w,float h){
		textPaint.setTextSize(fontSize*SpaceViewGlobal.zoom); 
		textPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(str, w/2+posx, h/2+posy, textPaint);
	}

	private void drawStarText(Canvas canvas,String star,String startotal,float posx,float posy,float w,float h){
		textPaint.setColor(0xfff7ac37);
		textPaint.setTextSize(fontSize*SpaceViewGlobal.zoom);
		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		int fontHeight = fontMetrics.bottom - fontMetrics.top;
		// The count is right-aligned and "/total" left-aligned on the same x, so the slash sits at
		// the centre. textPaint keeps the dark colour for later drawText calls.
		textPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(star+" ", w/2+posx, h/2+posy+fontHeight, textPaint);
		textPaint.setColor(Color.rgb(38, 51, 63));
		textPaint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText("/"+startotal, w/2+posx, h/2+posy+fontHeight, textPaint);
	}

	/**
	 * Restarts the arc from zero and recomputes endAngle from the record's current counts.
	 */
	public void reInitialized(){
		initialized = false;
		angle = 0;
		if(bean.getStartotal()>0){
			endAngle = 360*bean.getStar()/bean.getStartotal();
		}
		else{
			endAngle = 0;
		}
	}
}
