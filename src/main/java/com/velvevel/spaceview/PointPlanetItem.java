/*
 * Draws a knowledge-point planet on a canvas and prepares the record it shows. The constructor
 * maps the record's grade onto a star count, shortens its label and sets up the two paints. draw
 * converts the record's map position to screen position using the shared zoom and offsets in
 * SpaceViewGlobal. Records whose level is at or below the global level get a scaled background
 * bitmap, then a star row or question mark, then the label beneath; any deeper record is drawn as
 * a single point.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.velvevel.spaceview.bean.SpaceRecord;

/**
 * 知识点行星
 *
 */
public class PointPlanetItem extends PlanetItem {

    /**
     * Reused on every draw; setScale replaces the whole matrix before postTranslate, so transforms
     * from earlier frames never build up.
     */
    private Matrix mMatrix = new Matrix();

    Paint paint = new Paint();

    /*文字的画笔*/
    Paint textPaint = new Paint();

    public PointPlanetItem(SpaceRecord spaceRecodeBean, int level) {
        super(spaceRecodeBean, level);
        type = SpaceViewGlobal.PLANET_TYPE_POINT;
        // Writes into the passed record: grades 0 and 1 give 0 stars, 2 gives 1, 3 gives 2 and 4
        // gives 3; any other grade leaves the star count unchanged.
        switch (spaceRecodeBean.getGrade()) {
            case 0:
                spaceRecodeBean.setStar(0);
                break;
            case 1:
                spaceRecodeBean.setStar(0);
                break;
            case 2:
                spaceRecodeBean.setStar(1);
                break;
            case 3:
                spaceRecodeBean.setStar(2);
                break;
            case 4:
                spaceRecodeBean.setStar(3);
                break;
        }
        displayName = abbrString(spaceRecodeBean.getLabel(), 20);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(SpaceViewGlobal.planetTextColor);
        textPaint.setStrokeWidth(SpaceViewGlobal.textStrokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {

        // Map coordinates are scaled first and the offset is subtracted afterwards, e.g. x1 =
        // 1000, zoom 0.4, offsetX 100 gives a screen x of 300.
        float centerX = bean.getX1() * SpaceViewGlobal.zoom - SpaceViewGlobal.offsetX;
        float centerY = bean.getY1() * SpaceViewGlobal.zoom - SpaceViewGlobal.offsetY;

        if (bean.getLevel() <= SpaceViewGlobal.level) {
            // Width and height come from the same call, so the icon is always square.
            float width = getRadius(5, SpaceViewGlobal.zoom);
            float height = getRadius(5, SpaceViewGlobal.zoom);
            if (isSelect) {
                // 绘制光晕
                drawHalo(canvas, width, centerX, centerY);
            }
            // 绘制等级背景
            mMatrix.setScale(width / SpaceViewGlobal.planetBgImgLow.getWidth(),
                    height / SpaceViewGlobal.planetBgImgLow.getHeight());
            // After setScale stretches the bitmap to width by height, this shift moves its
            // top-left corner so that the bitmap is centred on the truncated centre point.
            mMatrix.postTranslate((int) (centerX) - width / 2, (int) (centerY) - height / 2);
            canvas.drawBitmap(SpaceViewGlobal.planetBgImgLow, mMatrix, paint);
            // 绘制星星
            drawStar(canvas, bean.getGrade(), centerX, centerY, width, height);
            // 绘制文字
            drawText(canvas, displayName, centerX - width / 2, centerY - height / 2, width,
                    height);
        }
        // 如果元素过小不画图标，画成点
        else {
            canvas.drawPoint(centerX, centerY, starPaint);
        }
    }

    private void drawStar(Canvas canvas, int grade, float centerX, float centerY, float width,
                          float height) {
        Matrix m = new Matrix();
        // Each star or question mark is a quarter of the icon width.
        float imgWidth = width / 4;
        // 如果是未知，则画问号
        if (grade == 0) {
            m.setScale(imgWidth / SpaceViewGlobal.questionMarkImg.getWidth(), imgWidth
                    / SpaceViewGlobal.questionMarkImg.getWidth());
            // The question mark is raised by imgWidth / 1.3 instead of imgWidth / 2, so it sits a
            // little above the icon centre.
            m.postTranslate(centerX - imgWidth / 2, (float) (centerY - imgWidth / 1.3));
            canvas.drawBitmap(SpaceViewGlobal.questionMarkImg, m, paint);
        } else {
            // 否则画三颗五角星
            m.setScale(imgWidth / SpaceViewGlobal.starYellowImg.getWidth(), imgWidth
                    / SpaceViewGlobal.starYellowImg.getHeight());
            m.postTranslate(centerX - imgWidth / 2, centerY - imgWidth / 2);
            // Shifting down by one turns grades 2, 3 and 4 into 1, 2 and 3 lit stars: grade 2
            // lights only the left star, grade 3 adds the centre one and grade 4 adds the right
            // one; grade 1 leaves all three dark.
            grade = grade - 1;
            if (grade >= 2) {
                canvas.drawBitmap(SpaceViewGlobal.starYellowImg, m, paint);
            } else {
                canvas.drawBitmap(SpaceViewGlobal.starBlackImg, m, paint);
            }
            // A shift of one star width to the left; the next shift of width / 2 then puts the
            // third star one star width to the right of centre.
            m.postTranslate(-width / 4, 0);
            if (grade >= 1) {
                canvas.drawBitmap(SpaceViewGlobal.starYellowImg, m, paint);
            } else {
                canvas.drawBitmap(SpaceViewGlobal.starBlackImg, m, paint);
            }
            m.postTranslate(width / 2, 0);
            if (grade >= 3) {
                canvas.drawBitmap(SpaceViewGlobal.starYellowImg, m, paint);
            } else {
                canvas.drawBitmap(SpaceViewGlobal.starBlackImg, m, paint);
            }
        }
    }

    /**
     * The centerX and centerY parameters receive the icon's top-left corner, so centerX + width /
     * 2 returns to the true centre and centerY + height is the icon's bottom edge.
     */
    private void drawText(Canvas canvas, String str, float centerX, float centerY, float width,
                          float height) {
        textPaint.setTextSize(SpaceViewGlobal.fontSizeLevel5 * SpaceViewGlobal.zoom);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Ascent is negative, so descent - ascent is the full line height, which places the
        // baseline one line below the icon. At the default zoom of 0.4 the text size is 15 × 0.4 =
        // 6.
        int baseline = fm.descent - fm.ascent;
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(str, centerX + width / 2, centerY + height + baseline, textPaint);
    }

}
