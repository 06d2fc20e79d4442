/*
 * Shows semester reports in a RecyclerView, one row per report with its name and its formatted
 * creation time. The adapter holds the caller's list by reference. updateReports swaps the list
 * and redraws every row, while setReports only swaps it. Taps and long presses on a row go to an
 * optional ItemClickListener, together with the row's current adapter position.
 */
package com.velvevel.ixrivel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.semester.SemesterReportBean;
import com.velvevel.ixrivel.util.DateFormatter;

import java.util.List;

public class SemesterRecyclerViewAdapter extends RecyclerView.Adapter<SemesterRecyclerViewAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows, so nothing is bound.
     */
    private List<SemesterReportBean.SemesterReportsBean> reports;
    private ItemClickListener listener;

    /**
     * Replaces the list without telling the RecyclerView, so rows already on screen keep their old
     * content until the next notify; updateReports pairs the two steps.
     */
    public void setReports(List<SemesterReportBean.SemesterReportsBean> reports) {
        this.reports = reports;
    }

    public SemesterRecyclerViewAdapter(List<SemesterReportBean.SemesterReportsBean> reports) {
        this.reports = reports;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView add the row itself while the row still
        // gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.semester_report_line, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.reportName.setText(reports.get(position).getReportName());

        //时间需要解析一下
        SemesterReportBean.SemesterReportsBean.CreateTimeBean createTime = reports.get(position).getCreateTime();
        // Holders are reused, so the time is cleared before the null check. Without this, a report
        // with no createTime would show the time of the row that used the holder before.
        holder.reportTime.setText("");
        if (createTime != null) {
            holder.reportTime.setText(DateFormatter.formatTime(createTime.getTime()));

        }
        // Listeners are set again on every bind and read the listener field only when clicked, so
        // a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Uses getAdapterPosition instead of the bind-time position so the index stays
                    // right after items move. It can be RecyclerView.NO_POSITION (-1) while the
                    // row is being removed.
                    int position = holder.getAdapterPosition();
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    int position = holder.getAdapterPosition();
                    listener.onItemLongClick(holder.itemView, position);
                }
                // Returning true consumes the long press even when no listener is set, so no
                // ordinary click fires after it.
                return true;
            }
        });

    }


    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.report_name)
        TextView reportName;
        @Bind(R.id.report_time)
        TextView reportTime;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Only entry point that both replaces the data and redraws all rows.
     */
    public void updateReports(List<SemesterReportBean.SemesterReportsBean> reports) {
        setReports(reports);
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
