/*
 * Base for markers placed at a record's (x1,y1): it holds the record, its timestamp, label and
 * paints, and gives subclasses what they draw with. scaleByLevel turns a record level into an
 * on-screen size, which hitTest and isInView use with the shared SkyConfig scale and offset to
 * test touches and viewport overlap. drawPulse advances a growing, fading circle by one step per
 * call, while startAnimation and stopAnimation toggle the animating flag that subclasses check.
 * ellipsize, truncateToWidth and measureWidth shorten labels by a per-character width count.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.velvevel.spaceview.bean.SpaceRecord;

public abstract class Marker extends SpaceLayer {

    //**************************************************
    //                     Fields
    //**************************************************

    Paint fillPaint = new Paint();
    /**
     * Pulse state: radius is the outer limit and radiusStep the growth per frame, both recomputed
     * on every drawPulse call; currentRadius persists between frames.
     */
    protected float
            radius = 0,
            currentRadius = 0,
            radiusStep = 0;
    /**
     * Pulse fill alpha, lowered by 2 per pulse frame and set back to 160 when a cycle ends or the
     * animation starts.
     */
    protected int
            alpha = 160;
    protected boolean
            animating = false;
    protected SpaceRecord
            star = null;
    protected String
            label = "";
    protected int
            iconSize = 100;
    protected Paint
            strokePaint = null;
    /**
     * Milliseconds from the record's date, or 0 when it has none.
     */
    protected long
            timestamp = 0;

    /**
     * Returned by getLevel; it is separate from the record's own level, which hitTest and isInView
     * use.
     */
    protected int level = 0;

    //**************************************************
    //                    Methods
    //**************************************************

    public int getLevel() {
        return level;
    }

    /**
     * Restarts the pulse; the zero radius is raised to half the marker size on the next drawPulse
     * call.
     */
    public void startAnimation() {
        animating = true;
        currentRadius = 0;
        alpha = 160;
    }

    public void stopAnimation() {
        animating = false;
    }

    /**
     * star must not be null, since getDate is called on it before anything else.
     */
    public Marker(SpaceRecord star, int iconSize) {
        if (star.getDate() == null) {
            this.timestamp = 0;
        } else {
            this.timestamp = star.getDate().getTime();
        }

        this.star = star;
        this.iconSize = iconSize;
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(SkyConfig.maxScale);
        // Alpha and grey level both come from iconSize: for iconSize 100 the point is drawn with
        // alpha 250 and each colour channel 155.
        strokePaint.setARGB(150 + iconSize, 255 - iconSize, 255 - iconSize, 255 - iconSize);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * x and y are screen coordinates; a hit must lie strictly inside the square of side
     * scaleByLevel centred on the marker's screen position, and markers deeper than
     * visibleLevelLimit are never hit.
     */
    protected boolean hitTest(float x, float y) {
        if (star == null) return false;

        float centerX = star.getX1() * SkyConfig.globalScale;
        float centerY = star.getY1() * SkyConfig.globalScale;
        if (star.getLevel() <= SkyConfig.visibleLevelLimit) {
            float realSize = scaleByLevel(star.getLevel(), SkyConfig.globalScale);
            return x > centerX - SkyConfig.offsetX - realSize / 2f
                    && x < centerX - SkyConfig.offsetX + realSize / 2f
                    && y > centerY - SkyConfig.offsetY - realSize / 2f
                    && y < centerY - SkyConfig.offsetY + realSize / 2f;
        }
        return false;
    }

    public void drawPulse(Canvas canvas, float realSize, float x, float y) {
        float halfSize = realSize / 2;
        // Large markers pulse out to 60 px past their edge, small ones to twice their half size:
        // realSize 100 gives halfSize 50, radius 100, step 0.625; realSize 200 gives 100, 160,
        // 0.75. Either way a cycle lasts about 80 frames, in which alpha falls from 160 toward 0.
        radius = (halfSize > 60) ? halfSize + 60f : realSize;
        radiusStep = (radius - halfSize) / 80f;

        // Keeps the ring from starting inside the marker, for instance after startAnimation set it
        // to 0.
        if (currentRadius < halfSize)
            currentRadius = halfSize;

        if (currentRadius < radius) {
            fillPaint.setColor(SkyConfig.greyColor);
            fillPaint.setAlpha(alpha);
            canvas.drawCircle(x, y, currentRadius, fillPaint);
            alpha -= 2;
            currentRadius += radiusStep;
        } else {
            // Once the ring reaches radius nothing is drawn this frame and the next cycle starts
            // at the marker edge at full alpha.
            alpha = 160;
            currentRadius = halfSize;
        }
    }

    /**
     * 按指定宽度截断字符串并追加“..”，编码 0~255 的字符宽度为1，其他字符宽度为2
     */
    protected String ellipsize(String input, int width) {
        String _input = "";
        // With width 4, "abcdef" measures 6, is cut to "abcd" and becomes "abcd.."; text that fits
        // comes back unchanged.
        if (measureWidth(input) > width) {
            _input = truncateToWidth(input, width) + "..";
        } else {
            _input = input;
        }

        return _input;
    }

    /**
     * @param text     目标字符串
     * @param maxWidth 指定宽度
     * @return 指定宽度的字符串
     */
    public String truncateToWidth(String text, int maxWidth) {
        int count = 0;
        String returnText = "";

        for (int i = 0; i < text.length(); i++) {
            int value = Character.codePointAt(text, i);
            if (value >= 0 && value <= 255) {
                count++;
            } else {
                count += 2;
            }
            returnText += text.charAt(i);
            // The check follows the append, so the last character is kept even when it passes
            // maxWidth: "abc中d" with width 4 gives "abc中", width 5.
            if (count >= maxWidth) {
                break;
            }
        }

        return returnText;
    }

    /**
     * @param text 目标字符串
     * @return 字符串宽度
     */
    public int measureWidth(String text) {
        int count = 0;

        for (int i = 0; i < text.length(); i++) {
            // Code points 0 to 255 count 1 and all others 2, so "ab中" measures 1 + 1 + 2 = 4.
            int value = Character.codePointAt(text, i);
            if (value >= 0 && value <= 255) {
                count++;
            } else {
                count += 2;
            }
        }

        return count;
    }

    /**
     * Levels 1 to 5 map to SkyConfig sizes times scale; any other level gives 0, so hitTest never
     * matches it and isInView adds no margin.
     */
    protected float scaleByLevel(int level, float scale) {
        float value = 0f;
        switch (level) {
            case 1:
                value = SkyConfig.unitWidth * scale;
                break;
            case 2:
                value = SkyConfig.unitHeight * scale;
                break;
            case 3:
                value = SkyConfig.levelWidth * scale;
                break;
            case 4:
                value = SkyConfig.levelHeight * scale;
                break;
            case 5:
                value = SkyConfig.smallWidth * scale;
                break;
        }

        return value;
    }

    // 检查标记是否在可视区域内
    protected boolean isInView() {
        if (star == null) return false;

        // The centre is in scaled world units, and comparing it with the offset window equals
        // testing its screen position against 0..viewWidth and 0..viewHeight.
        float centerX = star.getX1() * SkyConfig.globalScale;
        float centerY = star.getY1() * SkyConfig.globalScale;
        float realSize;
        // Drawn icons get a margin of one full realSize around the view so partly visible ones
        // count; deeper levels, drawn as points, must lie within the view itself.
        if (star.getLevel() <= SkyConfig.visibleLevelLimit) {
            realSize = scaleByLevel(star.getLevel(), SkyConfig.globalScale);

            return centerX >= SkyConfig.offsetX - realSize
                    && centerX <= SkyConfig.offsetX + SkyConfig.viewWidth + realSize
                    && centerY >= SkyConfig.offsetY - realSize
                    && centerY <= SkyConfig.offsetY + SkyConfig.viewHeight + realSize;
        } else {
            return centerX >= SkyConfig.offsetX
                    && centerX <= SkyConfig.offsetX + SkyConfig.viewWidth
                    && centerY >= SkyConfig.offsetY
                    && centerY <= SkyConfig.offsetY + SkyConfig.viewHeight;
        }
    }
}
