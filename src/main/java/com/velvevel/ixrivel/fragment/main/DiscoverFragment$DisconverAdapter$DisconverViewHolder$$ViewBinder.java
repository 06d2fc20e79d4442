/*
 * Binds the three views of one discover grid item to a DisconverViewHolder: bind finds and casts
 * each required id under source, and unbind nulls the same fields. The item layout must contain
 * all three ids, or bind fails at the first one that is missing.
 */
package com.velvevel.ixrivel.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class DiscoverFragment$DisconverAdapter$DisconverViewHolder$$ViewBinder<T extends DiscoverFragment.DisconverAdapter.DisconverViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_item_discover_fragment, "field 'rl_item_discover_fragment'");
    target.rl_item_discover_fragment = finder.castView(view, R.id.rl_item_discover_fragment, "field 'rl_item_discover_fragment'");
    view = finder.findRequiredView(source, R.id.iv_item_discover_fragment, "field 'iv_item_discover_fragment'");
    target.iv_item_discover_fragment = finder.castView(view, R.id.iv_item_discover_fragment, "field 'iv_item_discover_fragment'");
    view = finder.findRequiredView(source, R.id.tv_item_discover_fragment, "field 'tv_item_discover_fragment'");
    target.tv_item_discover_fragment = finder.castView(view, R.id.tv_item_discover_fragment, "field 'tv_item_discover_fragment'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so the two methods must keep the same field list
    // when a view is added or removed.
    target.rl_item_discover_fragment = null;
    target.iv_item_discover_fragment = null;
    target.tv_item_discover_fragment = null;
  }
}
