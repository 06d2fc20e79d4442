/*
 * Connects a GroupListAdapter row to item_group_main_activity. bind fills the title TextView and
 * the nested RecyclerView from required ids and fails on a missing or mistyped view, and unbind
 * clears both. createGroupViewHolder uses the nested list right after construction to attach its
 * grid and ChildGridAdapter.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class MainActivity$GroupListAdapter$GroupViewHolder$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.MainActivity.GroupListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_group_main_activity, "field 'tv_item_group_main_activity'");
    target.tv_item_group_main_activity = finder.castView(view, R.id.tv_item_group_main_activity, "field 'tv_item_group_main_activity'");
    view = finder.findRequiredView(source, R.id.rv_item_group_main_activity, "field 'rv_item_group_main_activity'");
    target.rv_item_group_main_activity = finder.castView(view, R.id.rv_item_group_main_activity, "field 'rv_item_group_main_activity'");
  }

  @Override public void unbind(T target) {
    target.tv_item_group_main_activity = null;
    target.rv_item_group_main_activity = null;
  }
}
