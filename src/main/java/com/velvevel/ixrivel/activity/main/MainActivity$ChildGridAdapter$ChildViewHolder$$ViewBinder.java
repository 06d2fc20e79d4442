/*
 * Connects a ChildGridAdapter tile to its item_main_listview views. bind looks up each of the nine
 * required ids in source, casts the view to the field's declared type and stores it on the holder,
 * and unbind sets every field back to null. A missing id or a view of another type fails with the
 * quoted field description. No listeners are attached here, because taps on tiles go through the
 * adapter's UnitClickListener. MainActivity's createChildViewHolder resizes these views right
 * after building the holder, so the fields are expected to be filled by then.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class MainActivity$ChildGridAdapter$ChildViewHolder$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.MainActivity.ChildGridAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_list_main_blue_circle, "field 'iv_item_list_main_blue_circle'");
    target.iv_item_list_main_blue_circle = finder.castView(view, R.id.iv_item_list_main_blue_circle, "field 'iv_item_list_main_blue_circle'");
    // cp_round_item_list_main must be a CircleProgress in the layout, because the adapter calls
    // setMainProgress and setStrokeWidths on it.
    view = finder.findRequiredView(source, R.id.cp_round_item_list_main, "field 'cp_round_item_list_main'");
    target.cp_round_item_list_main = finder.castView(view, R.id.cp_round_item_list_main, "field 'cp_round_item_list_main'");
    view = finder.findRequiredView(source, R.id.tv_item_list_main_chapter, "field 'tv_item_list_main_chapter'");
    target.tv_item_list_main_chapter = finder.castView(view, R.id.tv_item_list_main_chapter, "field 'tv_item_list_main_chapter'");
    view = finder.findRequiredView(source, R.id.iv_item_list_main_star, "field 'iv_item_list_main_star'");
    target.iv_item_list_main_star = finder.castView(view, R.id.iv_item_list_main_star, "field 'iv_item_list_main_star'");
    view = finder.findRequiredView(source, R.id.tv_item_list_main_completed, "field 'tv_item_list_main_completed'");
    target.tv_item_list_main_completed = finder.castView(view, R.id.tv_item_list_main_completed, "field 'tv_item_list_main_completed'");
    view = finder.findRequiredView(source, R.id.tv_item_list_main_total, "field 'tv_item_list_main_total'");
    target.tv_item_list_main_total = finder.castView(view, R.id.tv_item_list_main_total, "field 'tv_item_list_main_total'");
    view = finder.findRequiredView(source, R.id.rl_item_list_main_circle, "field 'rl_item_list_main_circle'");
    target.rl_item_list_main_circle = finder.castView(view, R.id.rl_item_list_main_circle, "field 'rl_item_list_main_circle'");
    view = finder.findRequiredView(source, R.id.tv_item_list_main_name, "field 'tv_item_list_main_name'");
    target.tv_item_list_main_name = finder.castView(view, R.id.tv_item_list_main_name, "field 'tv_item_list_main_name'");
    view = finder.findRequiredView(source, R.id.ll_item_list_main_bg, "field 'll_item_list_main_bg'");
    target.ll_item_list_main_bg = finder.castView(view, R.id.ll_item_list_main_bg, "field 'll_item_list_main_bg'");
  }

  /**
   * After unbind the holder no longer references its item views.
   */
  @Override public void unbind(T target) {
    target.iv_item_list_main_blue_circle = null;
    target.cp_round_item_list_main = null;
    target.tv_item_list_main_chapter = null;
    target.iv_item_list_main_star = null;
    target.tv_item_list_main_completed = null;
    target.tv_item_list_main_total = null;
    target.rl_item_list_main_circle = null;
    target.tv_item_list_main_name = null;
    target.ll_item_list_main_bg = null;
  }
}
