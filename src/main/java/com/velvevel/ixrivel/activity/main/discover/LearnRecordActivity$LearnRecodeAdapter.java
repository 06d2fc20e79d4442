/*
 * Feeds the activity's expandable list from the activity's recordBean. Each entry in its result
 * map becomes a group, and each group has exactly one child: a GridView of that group's points.
 * Every count and lookup reads activity.recordBean at call time, so the activity must assign it
 * before setting this adapter, and it does set a new adapter after each successful load. Tapping a
 * grid cell opens PointLearnRecordActivity for that point with request code 0.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.bean.LearnRecordBean.Pointlist;

import java.util.List;

class LearnRecordActivity$LearnRecodeAdapter extends BaseExpandableListAdapter {
  LearnRecordActivity$LearnRecodeAdapter(final LearnRecordActivity activity) {
    super();
    this.activity = activity;
  }

  final LearnRecordActivity activity;

  @Override public int getGroupCount() {
    return activity.recordBean.getResultmap().size();
  }

  /**
   * A group always has one child, because its whole point list is shown in a single grid rather
   * than as separate rows.
   */
  @Override public int getChildrenCount(int groupPosition) {
    return 1;
  }

  @Override public Object getGroup(int groupPosition) {
    return activity.recordBean.getResultmap().get(groupPosition);
  }

  @Override public Object getChild(int groupPosition, int childPosition) {
    return activity.recordBean.getResultmap()
      .get(groupPosition)
      .getPointlist()
      .get(childPosition);
  }

  @Override public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  /**
   * The ids are plain positions, which stay stable only while recordBean is not replaced under an
   * adapter that is already in use.
   */
  @Override public boolean hasStableIds() {
    return true;
  }

  @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                     ViewGroup parent) {
    // A recycled group row is reused as it is. Its views are looked up again on each call because
    // no holder is cached for group rows.
    if (convertView == null) {
      convertView = View.inflate(activity, R.layout.item_learn_record_group, null);
    }
    RelativeLayout item_learn_record_group =
      (RelativeLayout) convertView.findViewById(R.id.item_learn_record_group);
    TextView item_learn_record_group_tv_time =
      (TextView) convertView.findViewById(R.id.item_learn_record_group_tv_time);
    TextView item_learn_record_group_tv_point_num =
      (TextView) convertView.findViewById(R.id.item_learn_record_group_tv_point_num);
    ImageView item_learn_record_group_iv_arrow =
      (ImageView) convertView.findViewById(R.id.item_learn_record_group_iv_arrow);
    convertView.findViewById(R.id.btn_item_learn_record_group_recinding);
    View item_learn_record_group_tv_recinding =
      convertView.findViewById(R.id.item_learn_record_group_tv_recinding);

    LayoutUtil.applyLayout(item_learn_record_group, ViewGroup.LayoutParams.MATCH_PARENT, 50);
    LayoutUtil.setTextSizeLevel(item_learn_record_group_tv_time, 3);
    LayoutUtil.setTextSizeLevel(item_learn_record_group_tv_time, 15);
    LayoutUtil.setTextSizeLevel(item_learn_record_group_tv_point_num, 3);
    LayoutUtil.setTextSizeLevel(item_learn_record_group_tv_point_num, 20);
    LayoutUtil.applyLayout(item_learn_record_group_iv_arrow, 15, 15);
    LayoutUtil.setMaxHeight(item_learn_record_group_iv_arrow, 15);
    LayoutUtil.setLeftMargin(item_learn_record_group_iv_arrow, 15);

    // An expanded group shows the up arrow and shows the extra text view at text level 15. A
    // collapsed group shows the down arrow, hides that view and sets its text level to 0.
    if (isExpanded) {
      item_learn_record_group_iv_arrow.setImageResource(R.drawable.arrow_up);
      item_learn_record_group_tv_recinding.setVisibility(View.VISIBLE);
      LayoutUtil.setTextSizeLevel((TextView) item_learn_record_group_tv_recinding, 15);
    } else {
      item_learn_record_group_iv_arrow.setImageResource(R.drawable.arrow_down);
      item_learn_record_group_tv_recinding.setVisibility(View.INVISIBLE);
      LayoutUtil.setTextSizeLevel((TextView) item_learn_record_group_tv_recinding, 0);
    }
    item_learn_record_group_tv_time.setText(
      activity.recordBean.getResultmap().get(groupPosition).getCreatetime());
    // The point count is wrapped in parentheses, so a pointnum of 12 shows as (12).
    item_learn_record_group_tv_point_num.setText(
      "(" + activity.recordBean.getResultmap().get(groupPosition).getPointnum() + ")");
    return convertView;
  }

  @Override public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                                     View convertView, ViewGroup parent) {
    // A recycled child row gets a new grid adapter and a new click listener on every call, so the
    // grid always reflects the group passed in.
    if (convertView == null) {
      convertView = View.inflate(activity, R.layout.item_learn_record, null);
    }
    // Captured as final for the click listener, which maps a tapped cell's position to the point
    // at that index in this same list.
    final List<Pointlist> pointlist =
      activity.recordBean.getResultmap().get(groupPosition).getPointlist();

    GridView gv_item_learn_record_grid =
      (GridView) convertView.findViewById(R.id.gv_item_learn_record_grid);

    LayoutUtil.setPadding(gv_item_learn_record_grid, 10, 10, 10, 10);
    gv_item_learn_record_grid.setVerticalSpacing(LayoutUtil.scaleSize(15));
    gv_item_learn_record_grid.setColumnWidth(LayoutUtil.scaleSize(80));
    gv_item_learn_record_grid.setAdapter(
      new LearnRecordActivity$LearnRecodeAdapter$GridViewAdapter(this,
        activity.recordBean.getResultmap().get(groupPosition).getPointlist()));

    gv_item_learn_record_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PointLearnRecordActivity.class);
        intent.putExtra("pointid", pointlist.get(position).getPointid());
        // Request code 0 is passed, but the activity's onActivityResult checks only the result
        // code and reloads when the child screen returns 1.
        activity.startActivityForResult(intent, 0);
      }
    });

    return convertView;
  }

  @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
