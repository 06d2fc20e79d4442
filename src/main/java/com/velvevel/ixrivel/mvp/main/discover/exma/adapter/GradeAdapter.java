/*
 * Supplies a list of GradeBean items to an AdapterView, such as a spinner, with one row per
 * element showing the grade name in the spinner_item_1 layout. getView inflates that layout only
 * when no recycled view is passed in. It keeps the row's TextView in a holder stored as the view's
 * tag, so reused rows skip the findViewById lookup.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.GradeBean;

import java.util.List;

public class GradeAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference, so later changes to it show up once the view is
     * refreshed; it must not be null.
     */
    private List<GradeBean> grades;
    private Context context;

    public GradeAdapter(Context context, List<GradeBean> grades) {
        this.context = context;
        this.grades = grades;
    }
    @Override
    public int getCount() {
        return grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id names a slot rather than a particular grade
        // if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        GradeViewHolder gradeViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item_1, null);
            gradeViewHolder = new GradeViewHolder(convertView);
            convertView.setTag(gradeViewHolder);
        } else {
            // The holder set as the tag on creation is read back here, so any convertView passed
            // in must come from this adapter.
            gradeViewHolder = (GradeViewHolder) convertView.getTag();
        }
        // Calling toString() on the name means a grade with a null name throws here instead of
        // showing an empty row.
        gradeViewHolder.textView.setText(grades.get(position).getGradeName().toString());
        return convertView;
    }

    static class GradeViewHolder {
        TextView textView;
        GradeViewHolder(View view){
            textView = (TextView) view.findViewById(R.id.spinner_text_1);
        }
    }
}
