/*
 * Fills a point-history row holder with its views. bind finds each required view by id in the row,
 * casts it and stores it in the matching holder field; unbind clears those fields again.
 * ButterKnife.bind(this, view) in the holder's constructor locates this class by its name, so bind
 * runs once for each newly inflated row.
 */
package com.velvevel.ixrivel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class PointHistoryStateFragment$PointHistoryAdapter$ViewHolder$$ViewBinder<T extends PointHistoryStateFragment.PointHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // row layout, so binding stops if any of these six views is missing.
    view = finder.findRequiredView(source, R.id.iv_item_point_history_star1, "field 'iv_item_point_history_star1'");
    target.iv_item_point_history_star1 = finder.castView(view, R.id.iv_item_point_history_star1, "field 'iv_item_point_history_star1'");
    view = finder.findRequiredView(source, R.id.iv_item_point_history_star2, "field 'iv_item_point_history_star2'");
    target.iv_item_point_history_star2 = finder.castView(view, R.id.iv_item_point_history_star2, "field 'iv_item_point_history_star2'");
    view = finder.findRequiredView(source, R.id.iv_item_point_history_star3, "field 'iv_item_point_history_star3'");
    target.iv_item_point_history_star3 = finder.castView(view, R.id.iv_item_point_history_star3, "field 'iv_item_point_history_star3'");
    view = finder.findRequiredView(source, R.id.tv_item_point_history_day, "field 'tv_item_point_history_day'");
    target.tv_item_point_history_day = finder.castView(view, R.id.tv_item_point_history_day, "field 'tv_item_point_history_day'");
    view = finder.findRequiredView(source, R.id.tv_item_point_history_time, "field 'tv_item_point_history_time'");
    target.tv_item_point_history_time = finder.castView(view, R.id.tv_item_point_history_time, "field 'tv_item_point_history_time'");
    view = finder.findRequiredView(source, R.id.ll_item_point_history, "field 'll_item_point_history'");
    target.ll_item_point_history = finder.castView(view, R.id.ll_item_point_history, "field 'll_item_point_history'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views, and the holder can't
   * show data again until it is bound anew.
   */
  @Override
  public void unbind(T target) {
    target.iv_item_point_history_star1 = null;
    target.iv_item_point_history_star2 = null;
    target.iv_item_point_history_star3 = null;
    target.tv_item_point_history_day = null;
    target.tv_item_point_history_time = null;
    target.ll_item_point_history = null;
  }
}
