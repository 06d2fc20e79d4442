/*
 * Keeps references to a grid point cell's name text, three star images, unknown-level icon and
 * layout containers. GridViewAdapter can then size them once and restyle them on each reuse
 * without looking them up again.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

 /**
  * Holds the views of one point cell, bound once per inflated view through ViewHolder$$ViewBinder.
  */
 class ViewHolder {

  @Bind(R.id.ll_item_learn_record_group_point)
  LinearLayout ll_item_learn_record_group_point;
  @Bind(R.id.rl_item_learn_record_group_point)
  RelativeLayout rl_item_learn_record_group_point ;
  @Bind(R.id.iv_item_learn_record_group_point_bg)
  ImageView iv_item_learn_record_group_point_bg;
  @Bind(R.id.iv_item_learn_record_group_point_star1)
  ImageView iv_item_learn_record_group_point_star1;
  @Bind(R.id.iv_item_learn_record_group_point_star2)
  ImageView iv_item_learn_record_group_point_star2;
  @Bind(R.id.iv_item_learn_record_group_point_star3)
  ImageView iv_item_learn_record_group_point_star3;
  @Bind(R.id.iv_item_learn_record_group_point_unknow)
  ImageView iv_item_learn_record_group_point_unknow;
  @Bind(R.id.tv_item_learn_record_group_point_name)
  TextView tv_item_learn_record_group_point_name ;
  /**
   * Back-reference to the owning grid adapter; nothing in this class reads it.
   */
  final GridViewAdapter adapter;

   ViewHolder(GridViewAdapter adapter,View view) {
    this.adapter=adapter;
    // Binding inside the constructor lets GridViewAdapter size the holder's views right after
    // creating it, with no separate bind step.
    ButterKnife.bind(this,view);
  }
}
