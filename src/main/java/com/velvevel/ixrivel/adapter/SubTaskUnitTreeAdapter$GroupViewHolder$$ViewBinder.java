/*
 * Fills the arrow image, title text and layout fields of SubTaskUnitTreeAdapter.GroupViewHolder,
 * which ButterKnife.bind locates by this class's name. bind looks up each required id in the
 * source through the Finder in that order, casts the view and assigns it to the holder. unbind
 * nulls all three fields so the holder no longer references the row's views. Each description
 * string names the field for the Finder's error when a view is absent.
 */
package com.velvevel.ixrivel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class SubTaskUnitTreeAdapter$GroupViewHolder$$ViewBinder<T extends SubTaskUnitTreeAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_sub_task_group, "field 'iv_item_sub_task_group'");
    target.iv_item_sub_task_group = finder.castView(view, R.id.iv_item_sub_task_group, "field 'iv_item_sub_task_group'");
    view = finder.findRequiredView(source, R.id.tv_item_sub_task_group, "field 'tv_item_sub_task_group'");
    target.tv_item_sub_task_group = finder.castView(view, R.id.tv_item_sub_task_group, "field 'tv_item_sub_task_group'");
    view = finder.findRequiredView(source, R.id.ll_item_sub_task_group, "field 'll_item_sub_task_group'");
    target.ll_item_sub_task_group = finder.castView(view, R.id.ll_item_sub_task_group, "field 'll_item_sub_task_group'");
  }

  @Override
  public void unbind(T target) {
    target.iv_item_sub_task_group = null;
    target.tv_item_sub_task_group = null;
    target.ll_item_sub_task_group = null;
  }
}
