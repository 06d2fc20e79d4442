/*
 * Backs a spinner with two fixed labels, scored papers at index 0 and collected papers at index 1,
 * using the shared spinner_item_1 row layout. getItem returns the label string and getItemId its
 * index. getView reuses a recycled row through a tagged holder and tints the first label blue.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevel.ixrivel.R;

/**
 * adapter展示试卷状态
 */

public class PaperStatusAdapter extends BaseAdapter {
    /**
     * The order matters: callers reading a selection receive index 0 for scored papers and 1 for
     * collected papers.
     */
    private String[] statuses = {"已登分试卷", "已收藏试卷"};
    private Context context;

    public PaperStatusAdapter(Context context) {
        // This context is used in getView to resolve the blue color, so it must be able to reach
        // the app's resources.
        this.context = context;
    }
    @Override
    public int getCount() {
        return statuses.length;
    }

    @Override
    public Object getItem(int position) {
        return statuses[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StatusViewHolder statusViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item_1, null);
            statusViewHolder = new StatusViewHolder(convertView);
            convertView.setTag(statusViewHolder);
        } else {
            statusViewHolder = (StatusViewHolder) convertView.getTag();
        }
        // Only row 0 gets the blue color, looked up through the constructor's context rather than
        // the parent's.
        if (position == 0) statusViewHolder.textView.setTextColor(context.getResources().getColor(R.color.blue));
        statusViewHolder.textView.setText(statuses[position]);
        return convertView;
    }

    static class StatusViewHolder {
        TextView textView;
        StatusViewHolder(View view){
            textView = (TextView) view.findViewById(R.id.spinner_text_1);
        }
    }
}
