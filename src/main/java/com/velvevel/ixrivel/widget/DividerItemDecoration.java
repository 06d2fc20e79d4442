/*
 * Draws separators between RecyclerView items. Construction reads the theme's listDivider
 * drawable, and the four-argument constructor also sets a thickness and a fill colour.
 * getItemOffsets reserves dividerSize pixels after each item, and onDraw paints into that gap:
 * first the theme drawable, then the coloured rectangle when a paint exists. A VERTICAL decoration
 * puts its gap on the right and draws upright bars; a HORIZONTAL one puts its gap at the bottom
 * and draws flat lines.
 */
package com.velvevel.ixrivel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecycleView分割线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};//加载主题中的listDivider属性

    /**
     * Stays null unless the four-argument constructor is used, so the two-argument form draws only
     * the theme drawable.
     */
    private Paint paint;
    private Drawable divider;
    private int orientation; //方向
    /**
     * Thickness in pixels, used both for the reserved gap and for the painted strip; the default
     * is 2.
     */
    private int dividerSize = 2;

    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected before any
        // resource is read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // Index 0 matches the single attribute in ATTRS. The drawable is taken before recycle, and
        // it is null if the theme defines no listDivider.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        // Reuses the orientation check and the theme drawable, so both the theme drawable and the
        // coloured strip can be drawn.
        this(context, orientation);
        dividerSize = size;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the gap, including the last one, so the list ends with a trailing
        // separator.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, dividerSize, 0);//纵向时为每个Item的右侧设置间隔
        } else {
            outRect.set(0, 0, 0, dividerSize);//横向时为每个Item的底部设置间隔
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A VERTICAL decoration pairs with the right-side gap, so it calls drawHorizontal, which
        // paints upright bars to the right of each child; HORIZONTAL pairs with the bottom gap and
        // calls drawVertical.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Paints a dividerSize-tall strip across the parent's inner width just below each child's
     * bottom margin. For example, child bottom 200, margin 4 and size 2 cover rows 204 to 206.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();//获取RecyclerView左侧padding值
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();//获取RecyclerView的宽度减去右侧的padding值

        final int childSize = parent.getChildCount();//获取RecyclerView子View的数量

        // Only the children currently attached to the RecyclerView are visited, so off-screen
        // items draw nothing.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);//获取RecyclerView子View
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);//初始化divider的bounds属性，显示Drawable区域
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Paints a dividerSize-wide bar over the parent's inner height just right of each child's
     * right margin. For example, right 300, margin 0 and size 2 cover columns 300 to 302.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();//获取RecyclerView顶部padding值
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();//获取RecyclerView的高度减去底部的padding值

        final int childSize = parent.getChildCount();//获取RecyclerView子View的数量

        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);//获取RecyclerView子View
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);//初始化divider的bounds属性，显示Drawable区域
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
