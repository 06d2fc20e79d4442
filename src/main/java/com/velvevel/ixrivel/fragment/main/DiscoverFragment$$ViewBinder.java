/*
 * Connects DiscoverFragment's header and list fields to views in its layout. bind looks up each id
 * under source through the Finder, casts the view to the field's declared type and assigns it, and
 * unbind sets the same nine fields back to null. bind needs the fragment's view to exist already,
 * and unbind pairs with it when that view goes away.
 */
package com.velvevel.ixrivel.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error; castView likewise fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.rv_disconver_fragment, "field 'rv_disconver_fragment'");
    target.rv_disconver_fragment = finder.castView(view, R.id.rv_disconver_fragment, "field 'rv_disconver_fragment'");
    // The id and the field name differ here, so the error text names il_title rather than the id.
    view = finder.findRequiredView(source, R.id.rl_activity_head_title, "field 'il_title'");
    target.il_title = finder.castView(view, R.id.rl_activity_head_title, "field 'il_title'");
    view = finder.findRequiredView(source, R.id.tv_head_context, "field 'tv_head_context'");
    target.tv_head_context = finder.castView(view, R.id.tv_head_context, "field 'tv_head_context'");
    view = finder.findRequiredView(source, R.id.tv_head_left, "field 'tv_head_left'");
    target.tv_head_left = finder.castView(view, R.id.tv_head_left, "field 'tv_head_left'");
    view = finder.findRequiredView(source, R.id.iv_head_left_image, "field 'iv_head_left_image'");
    target.iv_head_left_image = finder.castView(view, R.id.iv_head_left_image, "field 'iv_head_left_image'");
    view = finder.findRequiredView(source, R.id.rl_head_left_image, "field 'rl_head_left_image'");
    target.rl_head_left_image = finder.castView(view, R.id.rl_head_left_image, "field 'rl_head_left_image'");
    view = finder.findRequiredView(source, R.id.iv_head_right_image, "field 'iv_head_right_image'");
    target.iv_head_right_image = finder.castView(view, R.id.iv_head_right_image, "field 'iv_head_right_image'");
    view = finder.findRequiredView(source, R.id.rl_head_right_image, "field 'rl_head_right_image'");
    target.rl_head_right_image = finder.castView(view, R.id.rl_head_right_image, "field 'rl_head_right_image'");
    view = finder.findRequiredView(source, R.id.tv_head_right, "field 'tv_head_right'");
    target.tv_head_right = finder.castView(view, R.id.tv_head_right, "field 'tv_head_right'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference lets the views be released while the fragment object lives on.
    target.rv_disconver_fragment = null;
    target.il_title = null;
    target.tv_head_context = null;
    target.tv_head_left = null;
    target.iv_head_left_image = null;
    target.rl_head_left_image = null;
    target.iv_head_right_image = null;
    target.rl_head_right_image = null;
    target.tv_head_right = null;
  }
}
