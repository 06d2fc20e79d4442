/*
 * Draws one record as an icon with a progress ring, a centred label and a current/total count, or
 * as a single point when its level is deeper than SkyConfig.visibleLevelLimit. The constructor
 * fixes the ring's full sweep from the record's star and star-total values and picks font size and
 * label length by level. draw recomputes the screen centre from the shared scale and offset each
 * frame, scales the bitmap through a reused Matrix and grows the ring by 5 degrees per call until
 * it reaches the sweep. reset rewinds that growth and recomputes the sweep.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import com.velvevel.spaceview.bean.SpaceRecord;

public class StarMarker extends Marker {
    private Matrix matrix = new Matrix();
    Paint imagePaint = new Paint();
    Paint textPaint = new Paint();
    Paint ringPaint = new Paint();

    /**
     * arcDone, sweepAngle and animatedSweep carry the ring animation across frames; after
     * construction only reset rewinds them.
     */
    private boolean arcDone = false;
    private int sweepAngle = 0;
    private int animatedSweep = 0;

    RectF arcRect = new RectF();
    /**
     * Base text size for the record's level, multiplied by globalScale whenever text is drawn.
     */
    private int fontScale = 0;

    public StarMarker(SpaceRecord star, int iconsize) {
        super(star, iconsize);
        // The marker level is fixed at 1 whatever the record's level; drawing decisions use
        // star.getLevel() instead.
        this.level = 1;
        this.imagePaint.setAntiAlias(true);
        this.imagePaint.setFilterBitmap(true);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(0xFF989898);
        this.textPaint.setStrokeWidth(SkyConfig.lineWidth);

        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setColor(0xFFF7AC37);
        this.ringPaint.setStyle(Paint.Style.STROKE);

        if (star.getStartotal() > 0) {
            // Integer division truncates: 2 of 3 gives 720 / 3 = 240 degrees; a total of 0 or less
            // gives no ring instead of dividing by zero.
            this.sweepAngle = star.getStar() * 360 / star.getStartotal();
        } else {
            this.sweepAngle = 0;
        }
        // Level 1 keeps its full label; levels 2 to 5 are cut to widths 10, 12, 12 and 20. For any
        // other level fontScale stays 0 and the label stays empty.
        switch (star.getLevel()) {
            case 1: {
                fontScale = SkyConfig.wideWidth;
                label = star.getLabel();
                break;
            }
            case 2: {
                fontScale = SkyConfig.mediumWidth;
                label = ellipsize(star.getLabel(), 10);
                break;
            }
            case 3: {
                fontScale = SkyConfig.mediumHeight;
                label = ellipsize(star.getLabel(), 12);
                break;
            }
            case 4: {
                fontScale = SkyConfig.smallHeight;
                label = ellipsize(star.getLabel(), 12);
                break;
            }
            case 5: {
                fontScale = SkyConfig.labelTextSize;
                label = ellipsize(star.getLabel(), 20);
                break;
            }
        }

    }

    @Override
    public void draw(Canvas canvas) {
        // Screen position: world coordinate times globalScale minus the scroll offset.
        float centerX = star.getX1() * SkyConfig.globalScale - SkyConfig.offsetX;
        float centerY = star.getY1() * SkyConfig.globalScale - SkyConfig.offsetY;

        if (star.getLevel() <= SkyConfig.visibleLevelLimit) {
            float scale;
            float realSize = scaleByLevel(star.getLevel(), SkyConfig.globalScale);
            float realRadius = realSize / 2;
            float left;
            float top;
            // Level 1 uses backgroundBitmap with no pulse, ring or count; deeper visible levels
            // use starBitmap, which must be loaded before draw. Either bitmap is scaled so its
            // width equals realSize, e.g. a 200-px bitmap at realSize 100 gets scale 0.5.
            if (star.getLevel() > 1) {
                scale = realSize / SkyConfig.starBitmap.getWidth();
                // 动画效果显示
                if (animating) drawPulse(canvas, realSize, centerX, centerY);
                // setScale replaces last frame's matrix before the translation, so nothing carries
                // over between frames; the pulse drawn just before lies under the icon.
                matrix.setScale(scale, scale);
                left = centerX - realRadius;
                top = centerY - realRadius;
                matrix.postTranslate((int) centerX - realRadius, (int) centerY - realRadius);
                canvas.drawBitmap(SkyConfig.starBitmap, matrix, imagePaint);
            } else {
                scale = realSize / SkyConfig.backgroundBitmap.getWidth();
                matrix.setScale(scale, scale);
                left = centerX - realRadius;
                top = centerY - realRadius;
                matrix.postTranslate((int) centerX - realRadius, (int) centerY - realRadius);
                canvas.drawBitmap(SkyConfig.backgroundBitmap, matrix, imagePaint);
            }
            if (star.getLevel() > 1) {
                // Ring thickness and inset are fractions of the scaled bitmap height, the inset
                // being half the thickness, so for a square bitmap the stroke's outer edge meets
                // the icon's edge.
                ringPaint.setStrokeWidth(0.051282052f * SkyConfig.starBitmap.getHeight() * scale);
                float margin = 0.025641026f * SkyConfig.starBitmap.getHeight() * scale;
                arcRect.left = left + margin;
                arcRect.top = top + margin;
                arcRect.right = centerX + realRadius - margin;
                arcRect.bottom = centerY + realRadius - margin;

                // 检查是否绘制完成
                if (arcDone) {
                    // 如果绘制完成，则直接绘制终止圆环
                    canvas.drawArc(arcRect, 270, sweepAngle, false, ringPaint);
                } else {
                    // 如果未绘制完成，则继续执行动画效果
                    if (animatedSweep < sweepAngle) {
                        // Android measures angles clockwise from the right, so 270 starts the ring
                        // at the top and it fills clockwise.
                        canvas.drawArc(arcRect, 270, animatedSweep, false, ringPaint);
                        // With a 240-degree sweep the ring grows over 48 frames, then the full
                        // sweep is drawn and arcDone stops further steps.
                        animatedSweep += 5;
                    } else {
                        // 已经达到终止角度
                        canvas.drawArc(arcRect, 270, sweepAngle, false, ringPaint);
                        arcDone = true; // 标记为绘制完成
                    }
                }
            }
            // 绘制文本
            drawLabel(canvas, this.label, left, top, realSize, realSize);
            // Label and count share the icon's square: the label's baseline is at its centre and
            // the count's is one text height lower.
            if (star.getLevel() > 1)
                drawCount(canvas, Integer.toString(star.getStar()), Integer.toString(star.getStartotal()), left, top, realSize, realSize);
        } else {
            // Deeper levels show only a point, its size set by strokePaint's stroke width.
            canvas.drawPoint(centerX, centerY, strokePaint);
        }
    }

    private void drawLabel(Canvas canvas, String label, float x, float y, float width, float height) {
        //  绘制字符串
        textPaint.setColor(0xFF989898);
        // Colour, size and alignment are set on each call because drawCount changes the same
        // shared textPaint.
        textPaint.setTextSize(fontScale * SkyConfig.globalScale);
        // 将文本绘制在矩形中心点
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textX = x + width / 2;
        float textY;
        textY = y + height / 2;
        canvas.drawText(label, textX, textY, textPaint);
    }

    private void drawCount(Canvas canvas, String current, String total, float x, float y, float width, float height) {
        // 设置文本样式
        textPaint.setColor(0xFFF7AC37);
        textPaint.setTextSize(fontScale * SkyConfig.globalScale);

        // 计算文本高度
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int textHeight = fontMetrics.bottom - fontMetrics.top;

        // 将文本绘制在矩形中心点
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Current is right-aligned and total left-aligned at the same x, so "3 " ends at the
        // centre and "/5" starts there.
        current = current + " ";
        float textX = x + width / 2;

        float textY = y + height / 2 + textHeight;

        canvas.drawText(current, textX, textY, textPaint);

        // 左对齐绘制总数
        textPaint.setColor(Color.rgb(0x26, 0x33, 0x3f));
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("/" + total, textX, textY, textPaint);
    }

    /**
     * Replays the ring animation and picks up changed star counts; the next draw grows the ring
     * from 0 again.
     */
    public void reset() {
        this.arcDone = false;
        this.animatedSweep = 0;
        if (star.getStartotal() > 0) {
            this.sweepAngle = star.getStar() * 360 / star.getStartotal();
        } else {
            this.sweepAngle = 0;
        }
    }
}
