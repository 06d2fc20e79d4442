/*
 * Keeps one flat rows list that starts with the chapter headers. As a chapter is toggled, its
 * sections are added or removed right after it, with the matching RecyclerView notifications. The
 * view type is each row's showType: 0 gets the chapter layout and any other value the section
 * layout, and both are read through the same two text views in RowHolder. Clicks look up the row's
 * current position at click time, so they stay correct as rows shift.
 */
package com.velvevel.ixrivel.mvp.main.semester;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.semester.ChapterHeadBean;
import com.velvevel.ixrivel.bean.semester.DataBean;
import com.velvevel.ixrivel.bean.semester.SectionChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of a semester report; tapping a chapter opens or closes its sections below it, and
 * tapping a section hands it to the ChapterClickListener.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.RowHolder> {
    private Context context;
    /**
     * Chapter rows, each followed by its sections while it is expanded.
     */
    private List<DataBean> rows = new ArrayList<>();
    private ChapterClickListener chapterListener;
    private PositionClickListener positionClickListener;

    /**
     * Only the chapters are added, so each chapter's expand flag must start false for the toggle
     * to match the rows; a null list gives an empty adapter.
     */
    public ChapterAdapter(Context context, List<ChapterHeadBean> chapters) {
        this.context = context;
        if (chapters != null) {
            rows.addAll(chapters);
        }
    }

    public void setChapterListener(ChapterClickListener chapterListener) {
        this.chapterListener = chapterListener;
    }

    public void setPositionClickListener(PositionClickListener positionClickListener) {
        this.positionClickListener = positionClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getShowType();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share the section layout; only type 0 uses the chapter layout.
        int layout = viewType == 0 ? R.layout.item_semester_chapter : R.layout.item_semester_section;
        return new RowHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        DataBean row = rows.get(position);
        // The text is chosen by the row's class, not its showType, so a row's class and showType
        // must agree.
        if (row instanceof ChapterHeadBean) {
            holder.name.setText(((ChapterHeadBean) row).getChapterName());
            // The count is formatted into semester_question_count, e.g. a chapter with 12
            // questions passes 12.
            holder.count.setText(context.getString(R.string.semester_question_count, ((ChapterHeadBean) row).getTotalQueCount()));
        } else {
            holder.name.setText(((SectionChildBean) row).getName());
            holder.count.setText(context.getString(R.string.semester_question_count, ((SectionChildBean) row).getQuestionCount()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time because expanding or collapsing an earlier chapter can shift
                // this row after it was bound.
                onRowClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private void onRowClick(int position) {
        DataBean row = rows.get(position);
        if (row instanceof ChapterHeadBean) {
            ChapterHeadBean chapter = (ChapterHeadBean) row;
            List<SectionChildBean> sections = chapter.getSectionChildBeanList();
            if (chapter.isExpand()) {
                // Removes exactly sections.size() rows after the header, e.g. a header at 2 with 3
                // sections drops rows 3 to 5. This relies on the section list being unchanged
                // since it was expanded.
                rows.subList(position + 1, position + 1 + sections.size()).clear();
                notifyItemRangeRemoved(position + 1, sections.size());
            } else {
                // Inserted right after the header, pushing later rows down by sections.size().
                rows.addAll(position + 1, sections);
                notifyItemRangeInserted(position + 1, sections.size());
            }
            // The flag flips only after the rows change, because the branch above reads it.
            chapter.setExpand(!chapter.isExpand());
            if (positionClickListener != null) {
                // Called after both expanding and collapsing, with the header's position.
                positionClickListener.onPositionClick(position);
            }
        } else if (chapterListener != null) {
            // Any non-header row is treated as a section; with no chapterListener set, the click
            // does nothing.
            chapterListener.onChapterClick((SectionChildBean) row);
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;

        RowHolder(View itemView) {
            super(itemView);
            // Both layouts must contain these two ids, since one holder class serves every view
            // type.
            name = (TextView) itemView.findViewById(R.id.tv_semester_row_name);
            count = (TextView) itemView.findViewById(R.id.tv_semester_row_count);
        }
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }
}
