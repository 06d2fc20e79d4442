/*
 * Fills the grid inside a homework child row with one cell per point. Each cell shows the point
 * name and a level, drawn either as three star images or, for other values, as a separate unknown
 * icon. Cells are recycled through a ViewHolder stored as the view's tag, so the one-time sizing
 * runs only when a cell is inflated. Text, star images and visibilities are reset on every call.
 * The owning EvluationWorkAdapter supplies the activity used as the inflation context.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.ViewStyler;
import com.velvevel.ixrivel.bean.EvaluationWorkBean.Pointlist;

import java.util.List;

/**
 * gv适配器
 * 
 */
 class GridViewAdapter extends BaseAdapter {

  /**
   * This field is reassigned on each getView call and only points at the current cell's holder; it
   * is not per-cell state.
   */
  private ViewHolder holder;
  /**
   * This is the same list that OnPointClickListener reads, so grid positions match click
   * positions.
   */
  List<Pointlist> pointList;// 数据集合
  final EvluationWorkAdapter adapter;

   GridViewAdapter(EvluationWorkAdapter adapter,
                          List<Pointlist> pointList) {
    super();
    this.adapter = adapter;
    this.pointList = pointList;
  }

  @Override
  public int getCount() {
    return pointList.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position itself, not the Pointlist. Clicks read the point from their own list
    // instead of through getItem.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = View
          .inflate(
              adapter.activity,
              R.layout.list_item_learn_record_exercise_child_point,
              null);
      // Constructing the holder binds its fields from the new view, so the sizing below can use
      // them at once. The tag lets recycled cells skip both steps.
      holder = new ViewHolder(this,convertView);
      convertView.setTag(holder);
      ViewStyler.setSize(
          holder.ll_item_learn_record_group_point, 80,
          -1);

      ViewStyler.setPadding(
          holder.ll_item_learn_record_group_point,
          0, 10, 0, 20);
      ViewStyler
          .setSize(holder.rl_item_learn_record_group_point,
              80, 80);
      ViewStyler.scaleSize(
          holder.iv_item_learn_record_group_point_bg,
          80);
      ViewStyler.setSize(
          holder.iv_item_learn_record_group_point_star1,
          20, 20);
      ViewStyler.scaleSize(
          holder.iv_item_learn_record_group_point_star1,
          20);
      ViewStyler.setSize(
          holder.iv_item_learn_record_group_point_star2,
          20, 20);
      ViewStyler.scaleSize(
          holder.iv_item_learn_record_group_point_star2,
          20);
      ViewStyler.setPadding(
          holder.iv_item_learn_record_group_point_star2,
          3, 0, 3, 0);
      ViewStyler.setSize(
          holder.iv_item_learn_record_group_point_star3,
          20, 20);
      ViewStyler.scaleSize(
          holder.iv_item_learn_record_group_point_star3,
          20);
      ViewStyler.scaleSize(
          holder.tv_item_learn_record_group_point_name,
          15);
      ViewStyler.scaleSize(
          (View) holder.tv_item_learn_record_group_point_name,
          5);
      ViewStyler
          .scaleSize(
              holder.iv_item_learn_record_group_point_unknow,
              50);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    holder.tv_item_learn_record_group_point_name
        .setText(pointList.get(position).getPointname());
    // All visibilities are reset before the switch, because a recycled cell may still show the
    // unknown icon or hidden stars from an earlier point.
    int pointLevel = pointList.get(position)
        .getPointlevel();
    // 设置星级
    holder.iv_item_learn_record_group_point_unknow
        .setVisibility(View.INVISIBLE);
    holder.iv_item_learn_record_group_point_star1
        .setVisibility(View.VISIBLE);
    holder.iv_item_learn_record_group_point_star2
        .setVisibility(View.VISIBLE);
    holder.iv_item_learn_record_group_point_star3
        .setVisibility(View.VISIBLE);
    // The level sets how many stars are lit: 4 lights all three, 3 lights two, 2 lights one and 1
    // lights none. Any other value, such as 0 or 5, hides the stars and shows the unknown icon
    // instead.
    switch (pointLevel) {
    case 4:
      holder.iv_item_learn_record_group_point_star1
          .setImageResource(R.drawable.xing_liang);
      holder.iv_item_learn_record_group_point_star2
          .setImageResource(R.drawable.xing_liang);
      holder.iv_item_learn_record_group_point_star3
          .setImageResource(R.drawable.xing_liang);
      break;

    case 3:
      holder.iv_item_learn_record_group_point_star1
          .setImageResource(R.drawable.xing_liang);
      holder.iv_item_learn_record_group_point_star2
          .setImageResource(R.drawable.xing_liang);
      holder.iv_item_learn_record_group_point_star3
          .setImageResource(R.drawable.xing_an);
      break;
    case 2:
      holder.iv_item_learn_record_group_point_star1
          .setImageResource(R.drawable.xing_liang);
      holder.iv_item_learn_record_group_point_star2
          .setImageResource(R.drawable.xing_an);
      holder.iv_item_learn_record_group_point_star3
          .setImageResource(R.drawable.xing_an);
      break;
    case 1:
      holder.iv_item_learn_record_group_point_star1
          .setImageResource(R.drawable.xing_an);
      holder.iv_item_learn_record_group_point_star2
          .setImageResource(R.drawable.xing_an);
      holder.iv_item_learn_record_group_point_star3
          .setImageResource(R.drawable.xing_an);
      break;

    default:
      holder.iv_item_learn_record_group_point_unknow
          .setVisibility(View.VISIBLE);
      holder.iv_item_learn_record_group_point_star1
          .setVisibility(View.INVISIBLE);
      holder.iv_item_learn_record_group_point_star2
          .setVisibility(View.INVISIBLE);
      holder.iv_item_learn_record_group_point_star3
          .setVisibility(View.INVISIBLE);
      break;
    }
    return convertView;
  }

}
