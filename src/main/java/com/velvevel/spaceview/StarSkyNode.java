/*
 * Draws a level 2 record as a scaled star bitmap with star or lock icons and a centred label, or
 * as a single point when the record's level exceeds SkyConfig.visibleLevelLimit. Position and size
 * come from SkyConfig's shared scale and offset, and the icons are SkyConfig's bitmaps, so those
 * must be loaded before the first draw.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.velvevel.spaceview.bean.SpaceRecord;

public class StarSkyNode extends Marker {
    
    private Matrix transform = new Matrix();
    Paint paint2 = new Paint();
    Paint paint3 = new Paint(); //画文字
    
    public StarSkyNode(SpaceRecord star, int rolloverOffset) {
        super(star, rolloverOffset);
        this.level = 2;
        // Sets the shared record's star count from its grade with the same 0, 0, 1, 2, 3 table
        // that KnowledgeSkyLayer.updateItem uses.
        switch(star.getGrade()){
	        case 0:
	        	star.setStar(0);
	        	break;
	        case 1:
	        	star.setStar(0);
	        	break;
	        case 2:
	        	star.setStar(1);
	        	break;
	        case 3:
	        	star.setStar(2);
	        	break;
	        case 4:
	        	star.setStar(3);
	        	break;
        }
        this.label = ellipsize(star.getLabel(), 20);
        paint2.setAntiAlias(true);
        paint2.setFilterBitmap(true);
        
        paint3.setAntiAlias(true);
		paint3.setColor(-6776680);
		paint3.setStrokeWidth(SkyConfig.lineWidth);
    }

    @Override
    public void draw(Canvas g) {
        // offset and scale.
        float x = star.getX1() * SkyConfig.globalScale - SkyConfig.offsetX;
        float y = star.getY1() * SkyConfig.globalScale - SkyConfig.offsetY;
        
        if(star.getLevel() <= SkyConfig.visibleLevelLimit){
	        // draw icon.
	        float iWidth = scaleByLevel(5, SkyConfig.globalScale);
	        float iHeight = iWidth;
	
	        if (this.animating) {
	            drawPulse(g, iWidth, x, y);
	        }
	
	        transform.setScale(iWidth / (float)SkyConfig.starBitmap.getWidth(), iHeight / (float)SkyConfig.starBitmap.getHeight());
	        
	        // The position is cut to whole pixels before centring, so the icon's left edge is
	        // (int) x minus half its width.
	        transform.postTranslate((int) x - iWidth / 2.0F, (int) y - iHeight / 2.0F);
	        g.drawBitmap(SkyConfig.starBitmap, transform, paint2);
	        drawStarNum(g, star.getGrade(), x, y, iWidth, iHeight);
	        drawString(g, label, x - iWidth / 2.0F, y - iHeight / 2.0F, iWidth, iHeight);
        }else{
        	g.drawPoint(x, y, strokePaint);
        }
    }
    
    private void drawStarNum(Canvas canvas, int num, float x, float y, float iWidth, float iHeight){
    	Matrix tempMatrix = new Matrix();
    	float powerIconSize = iWidth / 4F;
    	
    	// num is the grade, not the star count.
    	if(num==0){ //still locked
    		tempMatrix.setScale(powerIconSize / (float) SkyConfig.lockBitmap.getWidth(), powerIconSize / (float) SkyConfig.lockBitmap.getWidth());
    		tempMatrix.postTranslate(x - powerIconSize / 2F, (float) ((double) y - (double) powerIconSize / 1.3D));
    		canvas.drawBitmap(SkyConfig.lockBitmap, tempMatrix, this.paint2);
    	}else{
			tempMatrix.setScale(powerIconSize / (float) SkyConfig.glowStarBitmap.getWidth(), powerIconSize / (float) SkyConfig.glowStarBitmap.getHeight());
			float powerIconOffset = powerIconSize / 2F;
			tempMatrix.postTranslate(x - powerIconOffset, y - powerIconOffset);

			// Three icons a quarter of the node width sit at the centre, a quarter width left and
			// a quarter width right; postTranslate adds to the previous shift, hence -w/4 and then
			// +w/2. The left icon lights from grade 2, the centre from 3 and the right from 4;
			// e.g. grade 3 lights left and centre and leaves right dim.
			int localNum = num -1;
			if(localNum >= 2){
				canvas.drawBitmap(SkyConfig.glowStarBitmap, tempMatrix, this.paint2);
			}else{
				canvas.drawBitmap(SkyConfig.dimStarBitmap, tempMatrix, this.paint2);
			}
			tempMatrix.postTranslate(-iWidth / 4F, 0);
			if(num >= 2){
				canvas.drawBitmap(SkyConfig.glowStarBitmap, tempMatrix, this.paint2);
			}else{
				canvas.drawBitmap(SkyConfig.dimStarBitmap, tempMatrix, this.paint2);
			}
			tempMatrix.postTranslate(iWidth / 2F, 0);
			if(localNum >= 3){
				canvas.drawBitmap(SkyConfig.glowStarBitmap, tempMatrix, this.paint2);
			}else{
				canvas.drawBitmap(SkyConfig.dimStarBitmap, tempMatrix, this.paint2);
			}
		}
    }
    
    private void drawString(Canvas canvas, String label, float x, float y, float width, float height) {
		// Text size follows zoom; 15 * 0.4 gives 6 at the default scale.
		paint3.setTextSize(SkyConfig.labelTextSize * SkyConfig.globalScale);
        Paint.FontMetricsInt fontMetrics = paint3.getFontMetricsInt();
        int fontHeight = fontMetrics.descent - fontMetrics.ascent;
        paint3.setTextAlign(Paint.Align.CENTER);
        // x and y are the icon's top-left corner here, so the text is centred under the icon with
        // its baseline one font height below the icon's bottom edge.
        canvas.drawText(label, x + width/2, y + height + fontHeight, paint3);
    }
}
