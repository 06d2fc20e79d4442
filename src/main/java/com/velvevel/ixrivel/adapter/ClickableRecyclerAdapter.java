/*
 * Base RecyclerView adapter whose holders bind their annotated fields with ButterKnife and send
 * taps on the whole item to one adapter-wide ItemClickListener. ClickViewHolder is an inner class,
 * so each tap reads the enclosing adapter's current listener, which may be set after holders
 * exist. A holder reports a tap only after setPosition has been called on it; until then its
 * position is -1 and the tap is logged instead.
 */
package com.velvevel.ixrivel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.util.DebugLog;

public abstract class ClickableRecyclerAdapter<T extends ClickableRecyclerAdapter.ClickViewHolder> extends RecyclerView.Adapter<T> {
    private ItemClickListener itemClickListener;

    /**VH继承的基类，通过重写onClick统一管理view设置的监听事件*/
    public class ClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 保留其索引下标
        private int position = -1;

        public ClickViewHolder(View itemView) {
            super(itemView);
            // 绑定子类声明的控件
            ButterKnife.bind(this, itemView);
            // the adapter 会监听到onClick事件
            itemView.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored and nothing is logged.
            if (itemClickListener != null) {
                if (position != -1) {
                    itemClickListener.onItemClick(v, position);
                } else {
                    DebugLog.logError("ViewHolder's positon = -1");
                }
            }
        }
    }

    /**adapter设置的点击监听器的接口*/
    public interface ItemClickListener {
        public void onItemClick(View v, int pos);
    }

    /**设置条目点击监听器*/
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
