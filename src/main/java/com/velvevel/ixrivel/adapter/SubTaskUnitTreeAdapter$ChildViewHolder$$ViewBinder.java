/*
 * Fills the three view fields of SubTaskUnitTreeAdapter.ChildViewHolder. ButterKnife.bind finds
 * this class by its name, and bind looks up each required id in the source through the Finder,
 * casts the view and stores it on the holder. unbind sets the same fields back to null. Each
 * description string names the field for the Finder's error when a view is absent.
 */
package com.velvevel.ixrivel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class SubTaskUnitTreeAdapter$ChildViewHolder$$ViewBinder<T extends SubTaskUnitTreeAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_sub_task, "field 'll_item_sub_task'");
    target.ll_item_sub_task = finder.castView(view, R.id.ll_item_sub_task, "field 'll_item_sub_task'");
    view = finder.findRequiredView(source, R.id.iv_item_sub_task, "field 'iv_item_sub_task'");
    target.iv_item_sub_task = finder.castView(view, R.id.iv_item_sub_task, "field 'iv_item_sub_task'");
    view = finder.findRequiredView(source, R.id.tv_item_sub_task, "field 'tv_item_sub_task'");
    target.tv_item_sub_task = finder.castView(view, R.id.tv_item_sub_task, "field 'tv_item_sub_task'");
  }

  @Override
  public void unbind(T target) {
    target.ll_item_sub_task = null;
    target.iv_item_sub_task = null;
    target.tv_item_sub_task = null;
  }
}
