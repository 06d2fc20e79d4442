/*
 * Adapts the activity's current resultmaps list to the expandable list. Each Resultmap becomes one
 * group row showing its creation time, name and point count. Each group has exactly one child row,
 * which holds the teacher, the completion time and a grid of that group's points. The adapter
 * keeps no copy of the data and reads activity.resultmaps on every call, so the activity switches
 * lists by reassigning that field and calling notifyDataSetChanged. Each child row builds a new
 * GridViewAdapter and OnPointClickListener over the group's point list; both reach the activity
 * through this adapter's activity field.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.ViewStyler;
import com.velvevel.ixrivel.bean.EvaluationWorkBean.Pointlist;
import com.velvevel.ixrivel.bean.EvaluationWorkBean.Resultmap;

import java.util.List;

/**
 * listeView数据适配器
 * 
 */
 class EvluationWorkAdapter extends BaseExpandableListAdapter {
  /**
   * GridViewAdapter uses this reference for inflating views, and OnPointClickListener uses it for
   * starting activities.
   */
  final EvaluationWorkActivity activity;

   EvluationWorkAdapter(EvaluationWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getGroupCount() {
    // resultmaps must be set before this adapter is attached to the list. HomeworkCallback assigns
    // it before calling setAdapter.
    return activity.resultmaps.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Each group has one child because the whole point list sits in a single grid row, not one row
    // per point.
    return 1;
  }

  @Override
  public Object getGroup(int groupPosition) {
    return activity.resultmaps.get(groupPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // childPosition is only ever 0 here, so this returns the group's first point. getChildView
    // reads the full list itself rather than calling this method.
    return activity.resultmaps.get(groupPosition)
        .getPointlist().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded,
                           View convertView, ViewGroup parent) {

    // No holder is kept, so the views are looked up and all sizes and margins are applied again on
    // every call, including for recycled rows.
    if (convertView == null) {
      convertView = View.inflate(activity,
          R.layout.list_item_learn_record_exercise_group,
          null);
    }

    RelativeLayout rl_item_learn_record_exercise_group = (RelativeLayout) convertView
        .findViewById(R.id.rl_item_learn_record_exercise_group);
    TextView tv_item_learn_record_exercise_group_createtime = (TextView) convertView
        .findViewById(R.id.tv_item_learn_record_exercise_group_createtime);
    TextView tv_item_learn_record_exercise_group_name = (TextView) convertView
        .findViewById(R.id.tv_item_learn_record_exercise_group_name);
    TextView tv_item_learn_record_exercise_group_count = (TextView) convertView
        .findViewById(R.id.tv_item_learn_record_exercise_group_count);
    ImageView iv_item_learn_record_exercise_group_state = (ImageView) convertView
        .findViewById(R.id.iv_item_learn_record_exercise_group_state);
    View item_learn_record_exercise_group_line = convertView
        .findViewById(R.id.item_learn_record_exercise_group_line);

    ViewStyler.setSize(rl_item_learn_record_exercise_group, -1,
        50);
    ViewStyler
        .scaleSize(
            tv_item_learn_record_exercise_group_createtime,
            3);
    ViewStyler
        .setMarginTop(
            tv_item_learn_record_exercise_group_createtime,
            15);
    ViewStyler
        .scaleSize(tv_item_learn_record_exercise_group_name,
            3);
    ViewStyler.setMarginTop(
        tv_item_learn_record_exercise_group_name, 7);
    ViewStyler
        .scaleSize(tv_item_learn_record_exercise_group_count,
            3);
    ViewStyler.setMarginTop(
        tv_item_learn_record_exercise_group_count, 3);

    ViewStyler
        .setSize(
            iv_item_learn_record_exercise_group_state, 15,
            15);
    ViewStyler.scaleSize(
        iv_item_learn_record_exercise_group_state, 15);
    ViewStyler.setMarginLeft(
        iv_item_learn_record_exercise_group_state, 15);

    // The arrow and divider are set from isExpanded each time, because a recycled row may come
    // from a group in the other state. The divider gets a top margin of 15 when shown and 0 when
    // hidden.
    if (isExpanded) {// 展开
      iv_item_learn_record_exercise_group_state
          .setImageResource(R.drawable.jiantou_xia_anzhuangtai_zhiding);
      item_learn_record_exercise_group_line
          .setVisibility(View.VISIBLE);
      ViewStyler.setMarginTop(
          item_learn_record_exercise_group_line, 15);
    } else {// 缩小
      iv_item_learn_record_exercise_group_state
          .setImageResource(R.drawable.jiantou_you);

      item_learn_record_exercise_group_line
          .setVisibility(View.INVISIBLE);
      ViewStyler.setMarginTop(
          item_learn_record_exercise_group_line, 0);
    }
    // Text is read by position from the live list, so it follows whichever list the activity has
    // selected.
    Resultmap resultmap = activity.resultmaps.get(groupPosition);

    tv_item_learn_record_exercise_group_createtime
        .setText(resultmap.getCreatetime());
    tv_item_learn_record_exercise_group_name
        .setText(resultmap.getName());
    // For a group with 4 points, the count reads "(4)".
    tv_item_learn_record_exercise_group_count.setText("("
        + resultmap.getPointlist().size() + ")");
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition,
                           boolean isLastChild, View convertView, ViewGroup parent) {

    // Child rows are recycled the same way as group rows, and their styling is reapplied on each
    // call.
    if (convertView == null) {
      convertView = View.inflate(activity,
          R.layout.list_item_learn_record_exercise_child,
          null);
    }

    GridView gv_item_learn_record_exercise_child = (GridView) convertView
        .findViewById(R.id.gv_item_learn_record_exercise_child);
    LinearLayout ll_item_learn_record_exercise_child = (LinearLayout) convertView
        .findViewById(R.id.ll_item_learn_record_exercise_child);
    TextView tv_item_learn_record_exercise_child_coureName = (TextView) convertView
        .findViewById(R.id.tv_item_learn_record_exercise_child_coureName);
    TextView tv_item_learn_record_exercise_child_createtime = (TextView) convertView
        .findViewById(R.id.tv_item_learn_record_exercise_child_createtime);

    ll_item_learn_record_exercise_child
        .setVisibility(View.VISIBLE);
    ViewStyler.setPadding(
        ll_item_learn_record_exercise_child, 15, 15, 0, 0);
    ViewStyler
        .scaleSize(
            tv_item_learn_record_exercise_child_coureName,
            3);
    ViewStyler
        .scaleSize(
            tv_item_learn_record_exercise_child_createtime,
            3);
    ViewStyler.setMargins(
        gv_item_learn_record_exercise_child, 10, 10, 10, 10);
    // Spacing and column width are converted with ViewStyler.dp, matching the 80-wide point cells
    // that GridViewAdapter sizes.
    gv_item_learn_record_exercise_child
        .setVerticalSpacing(ViewStyler.dp(15));
    gv_item_learn_record_exercise_child
        .setColumnWidth(ViewStyler.dp(80));

    tv_item_learn_record_exercise_child_coureName
        .setText("来自:"
            + activity.resultmaps.get(groupPosition)
            .getTeacher());
    tv_item_learn_record_exercise_child_createtime
        .setText("      完成时间:"
            + activity.resultmaps.get(groupPosition)
            .getCompletetime());

    // A new grid adapter and a new click listener are built on every bind over this same list. A
    // tapped cell at position n therefore maps to the point shown at position n.
    List<Pointlist> pointList = activity.resultmaps.get(groupPosition).getPointlist();

    gv_item_learn_record_exercise_child
        .setAdapter(new GridViewAdapter(this, pointList));

    gv_item_learn_record_exercise_child
        .setOnItemClickListener(new OnPointClickListener(
            this, pointList));
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition,
                                   int childPosition) {
    // Child rows report as selectable. Taps on points are handled by the grid's own item listener.
    return true;
  }
}
