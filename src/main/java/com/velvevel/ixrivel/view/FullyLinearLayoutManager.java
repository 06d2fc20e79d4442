package com.velvevel.ixrivel.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直方向的 LinearLayoutManager，用于放在整页滚动里、按全部条目高度展开的列表
 * （RecyclerView 高度为 wrap_content 时由支持库自动测量全部子项）。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
