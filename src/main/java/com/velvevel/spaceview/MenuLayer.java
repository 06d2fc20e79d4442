/*
 * Draws the on-screen controls: a rounded top bar with two HTML-styled counters side by side, and
 * a rounded bottom-right zoom control with a plus glyph above and a minus glyph below. All
 * geometry is computed once in the constructor from SpaceViewGlobal window size and ratio, so
 * those must hold their final values first. Each draw refreshes the counter text from the global
 * totals, and onClick maps a touch to a code for the region hit.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.TextPaint;
import android.view.MotionEvent;

public class MenuLayer extends DrawLayer {
	/**
	 * Field initialisers read SpaceViewGlobal.ratio before the constructor body runs.
	 */
	private float menuFontSize = 40*SpaceViewGlobal.ratio;
	private float menuWidth = 0;
	private float leftMargin = 0;
	private float bottomMargin = 0;
	
	private float unselectMenuHeight = 100*SpaceViewGlobal.ratio;
	private float unselectMenuTextLeftMargin = 0;
	private float unselectMenuTextBaseLine = 0;
	
	private RectF unselectRect = null;
	private RectF zoomRect = null;
	
	private Paint paint = null;
	private TextPaint textPaint = null;
	private Paint linePaint = null;

	
	private Editable.Factory fac = Editable.Factory.getInstance();
	private String total_label_html="";
	private String excellent_label_html="";
	private Editable total_label=null;
	private Editable excellent_label=null;
	private DynamicLayout total_label_layout=null;
	private DynamicLayout excellent_label_layout=null;
	
	private float zoomMenuTopMargin;
	private float zoomMenuRightMargin;
	private float zoomMenuHeight;
	private float zoomMenuWidth;
	
	private float zoomTextStrokeWidth;
	
	public MenuLayer(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xff47c3cb);
		
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xffffffff);
		textPaint.setStrokeWidth(SpaceViewGlobal.textStrokeWidth);
		textPaint.setTextSize(menuFontSize);
		
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(0xffffffff);
		
		menuWidth = SpaceViewGlobal.windowWidth * 0.9f;
		leftMargin = SpaceViewGlobal.windowWidth * 0.05f;
		bottomMargin = 20*SpaceViewGlobal.ratio;
		
		unselectMenuHeight = 100*SpaceViewGlobal.ratio;
		// The bar spans the window between 5% side margins, with its top at 2% of the window
		// width; width 1080 and ratio 1 give (54, 21.6)–(1026, 121.6).
		unselectRect = new RectF(leftMargin,SpaceViewGlobal.windowWidth*0.02f,SpaceViewGlobal.windowWidth-leftMargin,unselectMenuHeight+SpaceViewGlobal.windowWidth*0.02f);
		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
    	int fontHeight = fontMetrics.bottom - fontMetrics.top;
		unselectMenuTextBaseLine = ((unselectMenuHeight-fontHeight)/2) + fontMetrics.bottom;
		
		unselectMenuTextLeftMargin = 50*SpaceViewGlobal.ratio;
		
		zoomMenuTopMargin = 25*SpaceViewGlobal.ratio;
		zoomMenuRightMargin = SpaceViewGlobal.windowWidth * 0.05f;
		zoomMenuHeight = 200*SpaceViewGlobal.ratio;
		zoomMenuWidth = 100*SpaceViewGlobal.ratio;
		
		// Anchored bottom-right: a 1080×1920 window with ratio 1 gives (926, 1700)–(1026, 1900).
		zoomRect = new RectF(SpaceViewGlobal.windowWidth-zoomMenuRightMargin-zoomMenuWidth, SpaceViewGlobal.windowHeight-bottomMargin-zoomMenuHeight, 
				SpaceViewGlobal.windowWidth-zoomMenuRightMargin, SpaceViewGlobal.windowHeight-bottomMargin);
		
		zoomTextStrokeWidth = 10*SpaceViewGlobal.ratio;
		// Keeps glyph strokes at least 2 pixels wide when ratio is below 0.2.
		if(zoomTextStrokeWidth<2){
			zoomTextStrokeWidth=2;
		}
		total_label = fac.newEditable(Html.fromHtml(total_label_html));
    	// Each layout is bound to its Editable at half the menu width, and the second uses
    	// ALIGN_OPPOSITE. DynamicLayout reflows when its Editable changes, so drawing only clears
    	// and appends text.
    	total_label_layout = new DynamicLayout(total_label,textPaint, (int)(menuWidth/2), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    	
    	excellent_label = fac.newEditable(Html.fromHtml(excellent_label_html));
    	excellent_label_layout = new DynamicLayout(excellent_label,textPaint, (int)(menuWidth/2), Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
	}
	
	private void drawUnselectMenu(Canvas canvas){
		canvas.drawRoundRect(unselectRect, 10, 10, paint);
		textPaint.setTextSize(menuFontSize);
		textPaint.setTextAlign(Paint.Align.LEFT);
		
		// Numerators sit in a font color tag so Html.fromHtml highlights them: known over total
		// points, then grade-4 over known points.
		total_label_html="已知节点: "+"<font color='#f2a51f'>"+
		SpaceViewGlobal.totalKnownPoints+"</font>/"+SpaceViewGlobal.totalPoints;
	    	excellent_label_html="优秀节点: "+"<font color='#f2a51f'>"+
	    	SpaceViewGlobal.totalGrade4Points+"</font>/"+SpaceViewGlobal.totalKnownPoints;
	    	
	    	total_label.clear();
	    	total_label.append(Html.fromHtml(total_label_html));
	    	
	    	excellent_label.clear();
	    	excellent_label.append(Html.fromHtml(excellent_label_html));
	    	// save/restore keeps the two translations below from affecting later drawing on the
	    	// canvas.
	    	canvas.save();
	    	canvas.translate(unselectRect.left + unselectMenuTextLeftMargin,unselectRect.top+unselectRect.height()/2-total_label_layout.getHeight()/2);
	    	total_label_layout.draw(canvas);
	    	// Relative to the first shift, this lands at left + width/2 - margin. Since menuWidth
	    	// equals the bar width, the right-aligned second layout ends one margin short of the
	    	// bar's right edge.
	    	canvas.translate(unselectRect.width()/2-unselectMenuTextLeftMargin*2,0);
	    	excellent_label_layout.draw(canvas);
	    	canvas.restore();
    }
    
    private void drawZoomMenu(Canvas canvas){
    	canvas.drawRoundRect(zoomRect, 10, 10, paint);
    	
    	linePaint.setStrokeWidth(2);
    	canvas.drawLine(zoomRect.centerX() - zoomMenuWidth*0.4f, zoomRect.centerY(), 
    				    zoomRect.centerX() + zoomMenuWidth*0.4f, zoomRect.centerY(), linePaint);
    	linePaint.setStrokeWidth(zoomTextStrokeWidth);
    	// The plus glyph's bars cross a quarter height above the middle, and the vertical bar runs
    	// from top + h/8 to top + 3h/8; the minus glyph sits a quarter height below.
    	canvas.drawLine(zoomRect.centerX() - zoomRect.width()/4, zoomRect.centerY() - zoomRect.height()/4, 
				        zoomRect.centerX() + zoomRect.width()/4, zoomRect.centerY() - zoomRect.height()/4, linePaint);
    	canvas.drawLine(zoomRect.centerX(), zoomRect.top + zoomRect.height()/8, 
				        zoomRect.centerX(), zoomRect.top + zoomRect.height()/8 + zoomRect.height()/4, linePaint);
    	canvas.drawLine(zoomRect.centerX() - zoomRect.width()/4, zoomRect.centerY() + zoomRect.height()/4, 
				        zoomRect.centerX() + zoomRect.width()/4, zoomRect.centerY() + zoomRect.height()/4, linePaint);
    }
	
	@Override
	public void draw(Canvas canvas) {
		drawUnselectMenu(canvas);
		
		drawZoomMenu(canvas);
		
	}

	@Override
	public void timer() {
	}
	
	/**
	 * The bar is tested first and returns 99. Inside the zoom control, the upper half, centre line
	 * included, returns 4 and the lower half returns 5; elsewhere the result is 0.
	 */
	public int onClick(MotionEvent event){
		if(unselectRect.contains(event.getX(), event.getY())){
			return 99;
		}
		
		if(zoomRect.contains(event.getX(), event.getY())){
			if(event.getY() <= zoomRect.centerY()){
				return 4;
			}
			else{
				return 5;
			}
		}
		
		return 0;
	}
}
