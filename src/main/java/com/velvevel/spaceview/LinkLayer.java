/*
 * Draws each record's connecting segment as a straight line on screen, using the records, groups,
 * scroll offset, zoom and view size held in the shared SkyConfig state. draw picks whose segments
 * to draw, drawSegment maps world endpoints (x0,y0) and (x1,y1) to screen by multiplying by
 * globalScale and subtracting the offset, and isVisible with segmentHitsRect drops segments that
 * are too deep or miss the view, so only lines touching the screen reach the Canvas.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.velvevel.spaceview.bean.SpaceRecord;

/**
 * 用于绘制两两星体之间的连线
 */
public class LinkLayer extends SpaceNode {

    //**************************************************
    //                     Fields
    //**************************************************

    private Paint paint = null;

    //**************************************************
    //                    Methods
    //**************************************************

    @Override
    public void update() {
        // Nothing to do here
    }

    public LinkLayer() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(SkyConfig.minScale);
    }

    /**
     * When a record's target is a key in itemsByGroup, every record in that group is drawn in
     * place of the record itself, so a group is drawn once per record that targets it; when
     * itemsByGroup is null, each record draws its own segment.
     */
    @Override
    public void draw(Canvas canvas) {
        for (SpaceRecord star : SkyConfig.itemsById.values()) {
            if (SkyConfig.itemsByGroup != null && SkyConfig.itemsByGroup.containsKey(star.getTarget())) {
                for (SpaceRecord target : SkyConfig.itemsByGroup.get(star.getTarget())) {
                    drawSegment(target, canvas);
                }
            } else {
                drawSegment(star, canvas);
            }
        }

    }

    /**
     * Null entries are skipped; the screen transform here must stay the same as the one in
     * isVisible, or lines that are on screen would be culled.
     */
    private void drawSegment(SpaceRecord target, Canvas canvas) {
        if (target == null) return;

        if (isVisible(target, SkyConfig.offsetX, SkyConfig.offsetY,
                SkyConfig.viewWidth, SkyConfig.viewHeight, SkyConfig.globalScale,
                SkyConfig.visibleLevelLimit)) {

            canvas.drawLine(target.getX0() * SkyConfig.globalScale - SkyConfig.offsetX,
                    target.getY0() * SkyConfig.globalScale - SkyConfig.offsetY,
                    target.getX1() * SkyConfig.globalScale - SkyConfig.offsetX,
                    target.getY1() * SkyConfig.globalScale - SkyConfig.offsetY, paint);
        }
    }

    private boolean isVisible(SpaceRecord target, float offsetX, float offsetY,
                              float width, float height, float scale, int maxLevel) {
        if (target.getLevel() > maxLevel) return false;

        // Truncated to whole pixels for the test only; the drawn line keeps float coordinates.
        int x0 = (int) (target.getX0() * SkyConfig.globalScale - SkyConfig.offsetX);
        int y0 = (int) (target.getY0() * SkyConfig.globalScale - SkyConfig.offsetY);
        int x1 = (int) (target.getX1() * SkyConfig.globalScale - SkyConfig.offsetX);
        int y1 = (int) (target.getY1() * SkyConfig.globalScale - SkyConfig.offsetY);

        //裁剪算法判断线条是否在范围内
        return segmentHitsRect(x0, y0, x1, y1, 0, 0, (int) (SkyConfig.viewWidth), (int) (SkyConfig.viewHeight));
    }

    /**
     * 线段位于矩形内、与矩形相切或相交时返回真，否则返回假
     */
    private boolean segmentHitsRect(int x0, int y0, int x1, int y1, int rectX0, int rectY0, int rectX1, int rectY1) {
        // 线段所在直线方程：coefA * x + coefB * y + coefC = 0
        int coefA = y0 - y1;
        int coefB = x1 - x0;
        int coefC = x0 * y1 - x1 * y0;
        int termX0 = coefA * rectX0;
        int termY0 = coefB * rectY0;
        // Example, segment (0,0)-(10,10): coefA = -10, coefB = 10, coefC = 0; a corner's sign
        // tells which side of the line it is on, and zero means it lies on the line.
        int side00 = termX0 + termY0 + coefC;

        // 矩形四个顶点都严格位于直线同一侧时，不相交
        if ((side00 < 0 || coefA * rectX1 + coefB * rectY1 + coefC > 0)
                && (side00 > 0 || coefA * rectX1 + coefB * rectY1 + coefC < 0)) {
            int side01 = termX0 + coefB * rectY1 + coefC;
            if ((side01 < 0 || coefA * rectX1 + termY0 + coefC > 0)
                    && (side01 > 0 || coefA * rectX1 + termY0 + coefC < 0)) {
                return false;
            }
        }

        // 交换后 rectX0、rectY0 为较大值，rectX1、rectY1 为较小值
        if (rectX0 <= rectX1) {
            int temp = rectX1;
            rectX1 = rectX0;
            rectX0 = temp;
        }
        // The line test alone would pass a short segment whose extended line crosses the view, so
        // the segment's extent is checked next: for a 1080-wide view, (-100,50)-(-10,50) passes
        // the line test but has no x at or above 0 and is rejected.
        if (rectY0 < rectY1) {
            int temp = rectY1;
            rectY1 = rectY0;
            rectY0 = temp;
        }

        // 线段的包围框与矩形有重叠时相交
        return (x0 >= rectX1 || x1 >= rectX1) && (x0 <= rectX0 || x1 <= rectX0)
                && (y0 <= rectY0 || y1 <= rectY0) && (y0 >= rectY1 || y1 >= rectY1);
    }

}
