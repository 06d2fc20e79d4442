/*
 * Adds even spacing around RecyclerView items. Every item gets space on the left, right and
 * bottom, and only the item at adapter position 0 also gets top space, so neighbours are separated
 * by one gap, not two.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleview的item之间距离
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, so such a
        // view gets no top offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
