/*
 * Supplies the cells of the grid under one expanded record group, one cell for each point in the
 * list passed in by the parent adapter. getView inflates a cell only when no recycled view is
 * given. It sizes the cell's parts once through LayoutUtil and caches a ViewHolder as the view's
 * tag. On every call it then sets the point name and chooses the star images from the point's
 * level. The parent adapter supplies the activity used as the inflation context.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.bean.LearnRecordBean.Pointlist;

import java.util.List;

class LearnRecordActivity$LearnRecodeAdapter$GridViewAdapter extends BaseAdapter {
  final LearnRecordActivity$LearnRecodeAdapter parentAdapter;
  /**
   * Stored exactly as passed to the constructor. getCount returns its size, so the grid shows
   * exactly as many cells as the list has entries.
   */
  List<Pointlist> points;

  public LearnRecordActivity$LearnRecodeAdapter$GridViewAdapter(final LearnRecordActivity$LearnRecodeAdapter parentAdapter, final List<Pointlist> pointlist) {
    this.parentAdapter = parentAdapter;
    points = pointlist;
  }

  @Override public int getCount() {
    return points.size();
  }

  /**
   * Returns the position itself rather than the Pointlist entry. Code that needs the point reads
   * it from the list by position, as the parent adapter's click listener does.
   */
  @Override public Object getItem(int position) {
    return position;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    LearnRecordActivity$LearnRecodeAdapter$GridViewAdapter$ViewHolder holder = null;
    // Sizes and margins are applied only to a freshly inflated cell. A recycled cell keeps the
    // layout it got when it was first created, so only its content is reset below.
    if (convertView == null) {
      convertView = View.inflate(parentAdapter.activity,
        R.layout.item_learn_record_group_point, null);
      holder = new LearnRecordActivity$LearnRecodeAdapter$GridViewAdapter$ViewHolder(this, convertView);
      convertView.setTag(holder);
      LayoutUtil.applyLayout(holder.ll_item_learn_record_group_point, 80, -1);
      LayoutUtil.setMargins(holder.ll_item_learn_record_group_point, 0, 10, 0, 20);
      LayoutUtil.applyLayout(holder.rl_item_learn_record_group_point, 80, 80);
      LayoutUtil.setMaxHeight(holder.iv_item_learn_record_group_point_bg, 80);
      LayoutUtil.applyLayout(holder.iv_item_learn_record_group_point_star1, 20, 20);
      LayoutUtil.setMaxHeight(holder.iv_item_learn_record_group_point_star1, 20);
      LayoutUtil.applyLayout(holder.iv_item_learn_record_group_point_star2, 20, 20);
      LayoutUtil.setMaxHeight(holder.iv_item_learn_record_group_point_star2, 20);
      LayoutUtil.setMargins(holder.iv_item_learn_record_group_point_star2, 3, 0, 3, 0);
      LayoutUtil.applyLayout(holder.iv_item_learn_record_group_point_star3, 20, 20);
      LayoutUtil.setMaxHeight(holder.iv_item_learn_record_group_point_star3, 20);
      LayoutUtil.setTextSizeLevel(holder.tv_item_learn_record_group_point_name, 15);
      LayoutUtil.setTopMargin((View) holder.tv_item_learn_record_group_point_name, 5);
    } else {
      holder = (LearnRecordActivity$LearnRecodeAdapter$GridViewAdapter$ViewHolder) convertView.getTag();
    }
    holder.tv_item_learn_record_group_point_name.setText(points.get(position).getPointname());
    // The marker is hidden on every bind, so even a recycled cell never shows it.
    holder.iv_item_learn_record_group_point_unknow.setVisibility(View.INVISIBLE);
    // The point level decides the star images. Level 2 gives star_24 to the first star and star_50
    // to the other two. Level 3 gives star_24 to the first two. Level 4 gives star_24 to all
    // three. Any other level, such as 1 or 5, shows star_50 on all three. Each branch sets all
    // three images, so a recycled cell never keeps stars from its previous point.
    switch (points.get(position).getPointlevel()) {
      case 2:
        holder.iv_item_learn_record_group_point_star1.setImageResource(R.drawable.star_24);
        holder.iv_item_learn_record_group_point_star2.setImageResource(R.drawable.star_50);
        holder.iv_item_learn_record_group_point_star3.setImageResource(R.drawable.star_50);
        break;
      case 3:
        holder.iv_item_learn_record_group_point_star1.setImageResource(R.drawable.star_24);
        holder.iv_item_learn_record_group_point_star2.setImageResource(R.drawable.star_24);
        holder.iv_item_learn_record_group_point_star3.setImageResource(R.drawable.star_50);
        break;
      case 4:
        holder.iv_item_learn_record_group_point_star1.setImageResource(R.drawable.star_24);
        holder.iv_item_learn_record_group_point_star2.setImageResource(R.drawable.star_24);
        holder.iv_item_learn_record_group_point_star3.setImageResource(R.drawable.star_24);
        break;
      default:
        holder.iv_item_learn_record_group_point_star1.setImageResource(R.drawable.star_50);
        holder.iv_item_learn_record_group_point_star2.setImageResource(R.drawable.star_50);
        holder.iv_item_learn_record_group_point_star3.setImageResource(R.drawable.star_50);
        break;
    }
    return convertView;
  }
}
