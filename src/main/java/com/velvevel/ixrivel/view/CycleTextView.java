/*
 * A TextView drawn as a circle with a smaller detail label near its bottom. An optional filled
 * background can sit under the circle. The ring becomes solid when clicked, and the detail text
 * switches between the normal and touch colours. onDraw builds a fresh Paint each time and layers
 * the background, then the ring, then the main text, then the detail text.
 */
package com.velvevel.ixrivel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 单个按键，点击后填充背景色
 */
public class CycleTextView extends TextView {

    private float strokeWidth = 1;
    private int detailTextSize = 6;
    private int ringColor = Color.RED; //圆环绘制的颜色
    private float scale = 1;//view 缩放值
    private Paint paint;
    private int textColor = Color.RED;
    private int touchColor;
    private boolean clicked = false;
    private boolean filled = false;
    private String detailText = "详情";
    /**
     * Used only once setBackgroundColor has set filled. Before that, no background disc is drawn.
     */
    private int backgroundColor;


    public CycleTextView(Context context) {
        super(context);
    }

    public CycleTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scale < 0)
            scale = 1;
        setGravity(Gravity.CENTER);

        paint = new Paint();
        paint.setStrokeWidth(strokeWidth * scale);
        paint.setAntiAlias(true);
        paint.setColor(ringColor);

        if(filled){
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            // The radius is half the width minus 2 × scale, so width 100 and scale 1 give radius
            // 48. The circle fits the width, not the height.
            canvas.drawCircle((getWidth()) / 2, (getHeight()) / 2, (getWidth()) / 2 - scale * 2, paint);
        }

        /**
         * 画圆圈
         * 通过 paint 画笔画园
         * 参数一是中心点的 x 轴， 这里设置为 getWidth() / 2，即 view 宽的一半;
         * 参数二是中心点的 y 轴。 这里设置为 getHeight() / 2, 即 view 高的一半 ;
         * 参数三是半径 , 这里设置半径为 宽的一半 减 scale * 2
         * 参数四是绘制的画笔对象
         */
        if(clicked)
            paint.setStyle(Paint.Style.FILL);
        else
            paint.setStyle(Paint.Style.STROKE);

        canvas.drawCircle((getWidth()) / 2, (getHeight()) / 2, (getWidth()) / 2 - scale * 2, paint);

        //绘制文本
        super.onDraw(canvas);

        //绘制详情
        paint.setTextSize(detailTextSize * scale);
        paint.setStyle(Paint.Style.FILL);
        if (clicked)
            paint.setColor(touchColor);
        else
            paint.setColor(textColor);
        // The label width is estimated as character count × detailTextSize, so "详情" at size 6 with
        // scale 2 is offset 12 px left of centre.
        int textLen = detailText.length() * detailTextSize;
        // The baseline is at five sixths of the height using integer division: height 100 gives 16
        // × 5 = 80.
        canvas.drawText(detailText, getWidth() / 2 - textLen * scale / 2, getHeight() / 6 * 5, paint);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setDetailText(String text) {
        this.detailText = text;
        invalidate();
    }

    public void setColor(int color) {
        ringColor = color;
        textColor = color;
        setTextColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        filled = true;
        backgroundColor = color;
    }

    public void setTouchColor(int color) {
        touchColor = color;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public void setClicked(boolean clicked) {
        if (clicked) {
            // With no touch colour set, a click request is ignored and the view stays unclicked.
            if (touchColor != 0) {
                this.clicked = true;
                setTextColor(touchColor);
            }
        } else {
            this.clicked = false;
            setTextColor(textColor);
        }
    }
}
