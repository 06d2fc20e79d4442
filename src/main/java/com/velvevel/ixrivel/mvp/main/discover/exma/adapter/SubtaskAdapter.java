/*
 * Supplies a list of Subject items to an AdapterView, such as a spinner, with one row per element
 * showing the subject's name in the spinner_item_1 layout. getView inflates the layout only when
 * no recycled view is supplied. It stores a holder with the row's TextView as the view tag and
 * reads it back on reuse, so each row is bound in one step.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks.SubTasksModelImpl.Subject;

import java.util.List;

public class SubtaskAdapter extends BaseAdapter {

    /**
     * The constructor replaces this null with the caller's list, which is shared rather than
     * copied and must not be null when getCount runs.
     */
    private List<Subject> subtasks = null;
    private Context context;

    public SubtaskAdapter(Context context, List<Subject> subtasks) {
        this.context = context;
        this.subtasks = subtasks;
    }
    @Override
    public int getCount() {
        return subtasks.size();
    }

    @Override
    public Object getItem(int position) {
        return subtasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify a slot rather than a particular subject.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SubtaskViewHolder subtaskViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item_1, null);
            subtaskViewHolder = new SubtaskViewHolder(convertView);
            convertView.setTag(subtaskViewHolder);
        } else {
            // The cast holds because every view this adapter inflates is tagged with a
            // SubtaskViewHolder.
            subtaskViewHolder = (SubtaskViewHolder) convertView.getTag();
        }
        // Only the subject name is shown; selection callers get the whole Subject back from
        // getItem.
        subtaskViewHolder.textView.setText(subtasks.get(position).getName());
        return convertView;
    }

    static class SubtaskViewHolder {
        protected TextView textView;

        SubtaskViewHolder(View view){
            textView = (TextView) view.findViewById(R.id.spinner_text_1);
        }
    }
}
