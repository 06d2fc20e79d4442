/*
 * Draws one light-gray segment for each record in SpaceViewGlobal.data, in screen space. draw
 * skips null entries and asks needDraw whether the record's level is within the global level and
 * whether its projected segment touches the window. Only then does it map both endpoints with
 * point*zoom - offset and stroke the line. All placement reads the shared zoom, offsets and window
 * size at draw time, so changing them moves every line on the next draw.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velvevel.spaceview.bean.SpaceRecord;

public class LineLayer extends DrawLayer {
	
	private Paint linePaint = null;
	
	public LineLayer(){
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(0xffdddddd);
		linePaint.setStrokeWidth(SpaceViewGlobal.lineStrokeWidth);
	}

	@Override
	public void draw(Canvas canvas) {
	
		for(SpaceRecord lineBean:SpaceViewGlobal.data.values()){
			if(lineBean==null){
				continue;
			}
			if(!needDraw(lineBean,SpaceViewGlobal.offsetX,SpaceViewGlobal.offsetY,SpaceViewGlobal.windowWidth,SpaceViewGlobal.windowHeight,
					SpaceViewGlobal.zoom,SpaceViewGlobal.level)){
				continue;
			}
			
			// For example, x0 = 200 with zoom 1.5 and offsetX 100 gives startX 200; needDraw uses
			// the same mapping, so culling and drawing agree.
			float startX = lineBean.getX0()*SpaceViewGlobal.zoom - SpaceViewGlobal.offsetX;
			float startY = lineBean.getY0()*SpaceViewGlobal.zoom - SpaceViewGlobal.offsetY;
			float stopX  = lineBean.getX1()*SpaceViewGlobal.zoom - SpaceViewGlobal.offsetX;
			float stopY  = lineBean.getY1()*SpaceViewGlobal.zoom - SpaceViewGlobal.offsetY;
			
			canvas.drawLine(startX, startY, stopX, stopY, linePaint);
		}
	}
	
	
	private boolean needDraw(SpaceRecord lineBean, float x,float y, float width,float height,float zoom,int level){
		boolean needDraw=false;
		
		// Records deeper than the current global level are not drawn, whatever their position.
		if(lineBean.getLevel()>level){
			return false;
		}
		// Endpoints are truncated to int, so the hit test works in whole screen pixels against the
		// rectangle from (0,0) to the window size.
		int startX =(int)(lineBean.getX0()*SpaceViewGlobal.zoom - SpaceViewGlobal.offsetX);
		int startY = (int)(lineBean.getY0()*SpaceViewGlobal.zoom - SpaceViewGlobal.offsetY);
		int stopX = (int)(lineBean.getX1()*SpaceViewGlobal.zoom - SpaceViewGlobal.offsetX);
		int stopY = (int)(lineBean.getY1()*SpaceViewGlobal.zoom - SpaceViewGlobal.offsetY);
		
		if(isLineIntersectRectangle(startX, startY, stopX, stopY, 0, 0, (int)SpaceViewGlobal.windowWidth, (int)SpaceViewGlobal.windowHeight)){
			needDraw=true;
		}else{
			needDraw= false;
		}
		return needDraw;
	}

	@Override
	public void timer() {
	}
	
	/**
	 * 计算直线是否与矩形相交
	 * @param linePointX1 直线的起点坐标X
	 * @param linePointY1 直线的起点坐标Y
	 * @param linePointX2 直线的终点坐标X
	 * @param linePointY2 直线的终点坐标Y
	 * @param rectangleLeftTopX 长方形一角的坐标X
	 * @param rectangleLeftTopY 长方形一角的坐标Y
	 * @param rectangleRightBottomX 长方形对角的坐标X
	 * @param rectangleRightBottomY 长方形对角的坐标Y
	 * @return 是否相交
	 */
	private boolean isLineIntersectRectangle(int linePointX1, int linePointY1, 
	        int linePointX2, int linePointY2, int rectangleLeftTopX, int rectangleLeftTopY, 
	        int rectangleRightBottomX, int rectangleRightBottomY) {
	    // The first stage asks whether the infinite line crosses the rectangle, evaluating f(x,y)
	    // = (y1-y2)x + (x2-x1)y + (x1y2-x2y1) at corner pairs; f is zero on the line and changes
	    // sign across it. Opposite signs or a zero on a diagonal mean the line meets the
	    // rectangle. Example: segment (-10,50)-(10,50) against (0,0)-(100,100) gives -1000 and
	    // 2000, so it crosses.
	    boolean result = false;
	    int linePoint1Pos = 0, linePoint2Pos = 0;

	    linePoint1Pos = (linePointY1 - linePointY2) * rectangleLeftTopX
	            + (linePointX2 - linePointX1) * rectangleLeftTopY
	            + (linePointX1 * linePointY2 - linePointX2 * linePointY1);

	    linePoint2Pos = (linePointY1 - linePointY2) * rectangleRightBottomX
	            + (linePointX2 - linePointX1) * rectangleRightBottomY
	            + (linePointX1 * linePointY2 - linePointX2 * linePointY1);

	    if (!((linePoint1Pos >= 0 && linePoint2Pos <= 0)
	            || (linePoint1Pos <= 0 && linePoint2Pos >= 0))) {
	        linePoint1Pos = (linePointY1 - linePointY2) * rectangleLeftTopX
	                + (linePointX2 - linePointX1) * rectangleLeftTopY
	                + (linePointX1 * linePointY2 - linePointX2 * linePointY1);
	        linePoint2Pos = (linePointY1 - linePointY2) * rectangleRightBottomX
	                + (linePointX2 - linePointX1) * rectangleRightBottomY
	                + (linePointX1 * linePointY2 - linePointX2 * linePointY1);

	        if (!((linePoint1Pos <= 0 && linePoint2Pos >= 0)
	                || (linePoint1Pos >= 0 && linePoint2Pos <= 0))) {
	            // The other diagonal, corners (leftX, bottomY) and (rightX, topY), catches a line
	            // that leaves the first diagonal's corners on one side yet still cuts the
	            // rectangle.
	            linePoint1Pos = (linePointY1 - linePointY2) * rectangleLeftTopX
	                    + (linePointX2 - linePointX1) * rectangleRightBottomY
	                    + (linePointX1 * linePointY2 - linePointX2 * linePointY1);
	            linePoint2Pos = (linePointY1 - linePointY2) * rectangleRightBottomX
	                    + (linePointX2 - linePointX1) * rectangleLeftTopY
	                    + (linePointX1 * linePointY2 - linePointX2 * linePointY1);

	            if (!((linePoint1Pos >= 0 && linePoint2Pos <= 0)
	                    || (linePoint1Pos <= 0 && linePoint2Pos >= 0))) {
	                linePoint1Pos = (linePointY1 - linePointY2) * rectangleLeftTopX
	                        + (linePointX2 - linePointX1) * rectangleRightBottomY
	                        + (linePointX1 * linePointY2 - linePointX2 * linePointY1);
	                linePoint2Pos = (linePointY1 - linePointY2) * rectangleRightBottomX
	                        + (linePointX2 - linePointX1) * rectangleLeftTopY
	                        + (linePointX1 * linePointY2 - linePointX2 * linePointY1);

	                if (!((linePoint1Pos <= 0 && linePoint2Pos >= 0)
	                        || (linePoint1Pos >= 0 && linePoint2Pos <= 0))) {
	                    result = false;
	                } else {
	                    result = true;
	                }
	            } else {
	                result = true;
	            }
	        } else {
	            result = true;
	        }

	    } else {
	        result = true;
	    }

	    // 直线穿过矩形所在区域时，再判断线段是否落在矩形范围内
	    if (result) {
	        // Normalises the corners so left x is not above right x and the LeftTop y holds the
	        // larger value, whatever order the caller passed.
	        if (rectangleLeftTopX > rectangleRightBottomX) {
	            int temp = rectangleLeftTopX;
	            rectangleLeftTopX = rectangleRightBottomX;
	            rectangleRightBottomX = temp;
	        }
	        if (rectangleLeftTopY < rectangleRightBottomY) {
	            int temp = rectangleLeftTopY;
	            rectangleLeftTopY = rectangleRightBottomY;
	            rectangleRightBottomY = temp;
	        }
	        // Range overlap: some endpoint at or past each edge in x and in y, which rejects
	        // segments that stop short of the rectangle. In the example, both x tests pass and y =
	        // 50 lies within 0..100, so the result is true. A zero-length segment makes f zero
	        // everywhere, so only this check decides whether the point is inside.
	        result = (linePointX1 >= rectangleLeftTopX || linePointX2 >= rectangleLeftTopX)
	                && (linePointX1 <= rectangleRightBottomX || linePointX2 <= rectangleRightBottomX)
	                && (linePointY1 <= rectangleLeftTopY || linePointY2 <= rectangleLeftTopY)
	                && (linePointY1 >= rectangleRightBottomY || linePointY2 >= rectangleRightBottomY);
	    }

	    return result;
	}
	

}
