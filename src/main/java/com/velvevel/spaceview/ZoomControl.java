/*
 * Draws a rounded zoom button, a plus half above a minus half, in the view's lower right corner
 * and maps touches to codes. All geometry is fixed in the constructor from SkyConfig.viewWidth,
 * viewHeight and baseScale, so those must be set before construction and a new size needs a new
 * instance. hitTest returns 99 for the header band along the top, 4 for the button's upper half, 5
 * for its lower half and 0 elsewhere; draw paints only the button.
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

public class ZoomControl extends SpaceNode {

    //**************************************************
    //                     Fields
    //**************************************************
    private float textSize = 40.f * SkyConfig.baseScale;   // 初始文本大小

    private float panelWidth = 0;
    private float margin = 0;
    private float padding = 0;
    private float panelHeight = 100.f * SkyConfig.baseScale;
    private float offsetY = 0;
    private float textBaseline = 0;

    private RectF headerRect = null;
    private RectF buttonRect = null;

    private Paint buttonPaint = null;
    private TextPaint textPaint = null;
    private Paint linePaint = null;

    private Editable.Factory editableFactory = Editable.Factory.getInstance();

    private String leftText = "";
    private String rightText = "";

    private Editable leftEditable = null;
    private Editable rightEditable = null;

    private DynamicLayout leftLayout = null;
    private DynamicLayout rightLayout = null;

    private float buttonRadius, buttonMargin, buttonHeight, buttonWidth, strokeWidth;

    //**************************************************
    //                    Methods
    //**************************************************

    @Override
    public void update() {
    }

    public ZoomControl() {
        buttonPaint = new Paint();
        buttonPaint.setAntiAlias(true);
        buttonPaint.setStyle(Paint.Style.FILL);
        buttonPaint.setColor(0xFF47C3CB);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setStrokeWidth(SkyConfig.lineWidth);
        textPaint.setTextSize(textSize);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xFFFFFFFF);

        // Panel spans 90% of the width with a 5% margin on each side, so headerRect runs from
        // margin to viewWidth - margin.
        panelWidth = (SkyConfig.viewWidth) * 0.9f;
        margin = (SkyConfig.viewWidth) * 0.05f;
        padding = 20.f * SkyConfig.baseScale;
        panelHeight = 100.f * SkyConfig.baseScale;

        // This local offsetY, 2% of the width, places the header; the field of the same name is
        // set separately below to 50 * baseScale.
        float offsetY = SkyConfig.viewWidth * 0.02f;
        headerRect = new RectF(margin, offsetY,
                (SkyConfig.viewWidth) - margin, panelHeight + offsetY);

        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Baseline that centres text vertically in the panel: with panelHeight 100, top -38 and
        // bottom 10, the text is 48 high, giving (100 - 48) / 2 + 10 = 36.
        textBaseline = (panelHeight - (fmi.bottom - fmi.top)) / 2.f + fmi.bottom;
        this.offsetY = 50.f * SkyConfig.baseScale;  // 可调整

        buttonRadius = 25.f * SkyConfig.baseScale;
        buttonMargin = SkyConfig.viewWidth * 0.05f;
        buttonHeight = 200.f * SkyConfig.baseScale;
        buttonWidth = 100.f * SkyConfig.baseScale;

        // Button sits buttonMargin from the right edge and padding above the bottom; with
        // baseScale 1 on a 1080x1920 view it spans x 926..1026 and y 1700..1900.
        buttonRect = new RectF(SkyConfig.viewWidth - buttonMargin - buttonWidth,
                SkyConfig.viewHeight - padding - buttonHeight,
                SkyConfig.viewWidth - buttonMargin,
                SkyConfig.viewHeight - padding);

        strokeWidth = 10.f * SkyConfig.baseScale;
        // The floor keeps the plus and minus strokes at least 2 px wide; baseScale 0.1 would
        // otherwise give 1.
        if (strokeWidth < 2) strokeWidth = 2;

        // Both layouts wrap at half the panel width, the left one aligned to the start edge and
        // the right one to the opposite edge.
        leftEditable = editableFactory.newEditable(Html.fromHtml(leftText));
        leftLayout = new DynamicLayout(leftEditable, textPaint,
                (int) (panelWidth / 2.f),
                Layout.Alignment.ALIGN_NORMAL,
                1.f, 0, false);

        rightEditable = editableFactory.newEditable(Html.fromHtml(rightText));
        rightLayout = new DynamicLayout(rightEditable, textPaint,
                (int) (panelWidth / 2.f),
                Layout.Alignment.ALIGN_OPPOSITE,
                1.f, 0, false);
    }

    private void drawButtons(Canvas canvas) {
        // The divider spans 80% of the button width at its vertical centre, the same line hitTest
        // uses to split plus from minus.
        canvas.drawRoundRect(buttonRect, 10, 10, buttonPaint);

        // 绘制中间分隔线
        linePaint.setStrokeWidth(2); // 减小宽度
        // 绘制水平线
        canvas.drawLine(buttonRect.centerX() - buttonWidth * 0.4f,
                buttonRect.centerY(),
                buttonRect.centerX() + buttonWidth * 0.4f,
                buttonRect.centerY(), linePaint);
        // Plus is centred a quarter of the height above the centre and minus a quarter below; on a
        // 200-high, 100-wide button each bar is 50 long.
        linePaint.setStrokeWidth(strokeWidth);
        // 绘制“+”号（水平线和垂直线）
        // 绘制水平线
        canvas.drawLine(buttonRect.centerX() - buttonRect.width() / 4,
                buttonRect.centerY() - buttonRect.height() / 4,
                buttonRect.centerX() + buttonRect.width() / 4,
                buttonRect.centerY() - buttonRect.height() / 4, linePaint);
        // 绘制垂直线
        canvas.drawLine(buttonRect.centerX(),
                buttonRect.top + buttonRect.height() / 8,
                buttonRect.centerX(),
                buttonRect.top + buttonRect.height() / 8 + buttonRect.height() / 4, linePaint);

        // 绘制“-”号
        // 绘制水平线
        canvas.drawLine(buttonRect.centerX() - buttonRect.width() / 4,
                buttonRect.centerY() + buttonRect.height() / 4,
                buttonRect.centerX() + buttonRect.width() / 4,
                buttonRect.centerY() + buttonRect.height() / 4, linePaint);
    }


    @Override
    public void draw(Canvas canvas) {
        drawButtons(canvas);
    }

    /**
     * The header is tested first, so a point in both rectangles returns 99; a touch exactly on the
     * button's centre line counts as the upper half and returns 4.
     */
    public int hitTest(MotionEvent event) {
        if (headerRect.contains(event.getX(), event.getY())) {
            return 99;
        } else if (buttonRect.contains(event.getX(), event.getY())) {
            if (event.getY() <= buttonRect.centerY()) {
                return 4;
            } else {
                return 5;
            }
        } else {
            return 0;
        }
    }

}
