/*
 * Presents a UnitBeanTreeBean as a two-level menu. Each unit is a group titled with its chapter in
 * Chinese numerals and its name, plus an arrow for the expanded state, and each entry of the
 * unit's subunit list is a child row numbered chapter.index. The chosen child is kept in
 * selectedPosition as {group, child}, starting at {-1, -1}. A tap on a row's layout replaces it
 * and calls notifyDataSetChanged so every visible row redraws its selected state. Rows reuse
 * convertView through ButterKnife-bound holders.
 */
package com.velvevel.ixrivel.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.ixrivel.util.ChineseNumber;
import com.velvevel.ixrivel.util.LayoutUtil;

/**
 * 学习任务二级菜单adapter
 *
 */

public class SubTaskUnitTreeAdapter extends BaseExpandableListAdapter {

    /**
     * May be null: getGroupCount then returns 0, so the other lookups are not reached for an empty
     * adapter.
     */
    private UnitBeanTreeBean unitTree;
    private Activity activity;
    /**
     * Replaced with a new array on each tap rather than changed in place, so an array returned
     * earlier by getSelectedPosition keeps the old values.
     */
    private int[] selectedPosition;        //记录选择的位置

    public SubTaskUnitTreeAdapter(Activity activity, UnitBeanTreeBean unitTree) {
        this.unitTree = unitTree;
        this.activity = activity;
        selectedPosition = new int[]{-1, -1};
    }

    //获得选择的位置
    public int[] getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getGroupCount() {
        return unitTree == null ? 0 : unitTree.getUnits().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return unitTree.getUnits().get(groupPosition).getSubuintList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return unitTree.getUnits().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return unitTree.getUnits().get(groupPosition).getSubuintList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0, and hasStableIds reports false, so ids do not identify
        // rows.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Padding, text size and margins are applied only when a row is first inflated; reused
            // rows keep them.
            convertView = View.inflate(activity, R.layout.item_learning_tasks_sub_task_group, null);
            holder = new GroupViewHolder(convertView);
            // 适配
            LayoutUtil.setPadding(holder.ll_item_sub_task_group, 20, 10, 20, 10);
            LayoutUtil.setTextSizeLevel(holder.tv_item_sub_task_group, 3);
            LayoutUtil.setLeftMargin(holder.iv_item_sub_task_group, 12);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The chapter number is rendered in Chinese numerals and wrapped as 第…章 before the unit
        // name.
        String chapter = ChineseNumber.toChineseNumber(unitTree.getUnits().get(groupPosition).getChapter());
        holder.tv_item_sub_task_group.setText("第" + chapter+ "章  " + unitTree.getUnits().get(groupPosition).getName());
        // The arrow is set on every bind because a reused row may come from a group in the other
        // state.
        if (isExpanded) {
            holder.iv_item_sub_task_group.setImageResource(R.drawable.arrow_down);
        } else {
            holder.iv_item_sub_task_group.setImageResource(R.drawable.right_arrow);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_learning_tasks_sub_tasks_child, null);
            holder = new ChildViewHolder(convertView);
            //匹布局大小
            LayoutUtil.setPadding(holder.ll_item_sub_task, 30, 10, 0, 10);
            // The holder itself is the row's click listener. It is set once and reads the
            // positions stored on each bind.
            holder.ll_item_sub_task.setOnClickListener(holder);
            LayoutUtil.setLeftMargin(holder.iv_item_sub_task, 5);
            LayoutUtil.setTextSizeLevel(holder.tv_item_sub_task, 3);
            LayoutUtil.setLeftMargin(holder.tv_item_sub_task, 5);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Positions are rewritten on every bind so a recycled row's tap reports the row it now
        // shows.
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        // Both indexes must match; the initial {-1, -1} matches no row, so nothing starts
        // selected.
        if (selectedPosition[0] == groupPosition && selectedPosition[1] == childPosition) {
            holder.ll_item_sub_task.setSelected(true);
        } else {
            holder.ll_item_sub_task.setSelected(false);
        }
        //设置数据
        String pointNumber = unitTree.getUnits().get(groupPosition).getChapter() + "." + (childPosition + 1);
        // The label uses the unit chapter and the 1-based child index, e.g. chapter 2 and
        // childPosition 0 give "2.1" before the name.
        holder.tv_item_sub_task.setText(pointNumber + "  " + unitTree.getUnits().get(groupPosition).getSubuintList().get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report not selectable to the list; selection is carried by each row's own click
        // listener instead.
        return false;
    }

    //group的viewholder
    class GroupViewHolder {
        @Bind(R.id.iv_item_sub_task_group)
        ImageView iv_item_sub_task_group;
        @Bind(R.id.tv_item_sub_task_group)
        TextView tv_item_sub_task_group;
        @Bind(R.id.ll_item_sub_task_group)
        LinearLayout ll_item_sub_task_group;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //child的viewholder
    class ChildViewHolder implements View.OnClickListener {
        @Bind(R.id.ll_item_sub_task)
        LinearLayout ll_item_sub_task;
        @Bind(R.id.iv_item_sub_task)
        ImageView iv_item_sub_task;
        @Bind(R.id.tv_item_sub_task)
        TextView tv_item_sub_task;
        public int groupPosition;      //父布局的位置
        public int childPosition;      //字布局的位置

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            // Tapping the selected row again stores the same pair, so it stays selected after the
            // redraw.
            selectedPosition = new int[]{groupPosition, childPosition};
            notifyDataSetChanged();
        }
    }
}
