/*
 * Copies the start screen's seven views into the matching fields of a StartPageActivity, and
 * clears them again. bind looks up each id in the source with the ButterKnife Finder, which fails
 * with the quoted field name if the view is absent, then casts it to the field's declared type,
 * failing on a mismatch. unbind sets the same seven fields back to null, so the activity no longer
 * holds those views after the binding is released.
 */
package com.velvevel.ixrivel.activity.login.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class StartPageActivity$$ViewBinder<T extends StartPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field takes two calls: a required lookup by id, then a cast to the ImageView, TextView
    // or LinearLayout type the field declares.
    view = finder.findRequiredView(source, R.id.tv_version_number_start, "field 'tv_version_number_start'");
    target.tv_version_number_start = finder.castView(view, R.id.tv_version_number_start, "field 'tv_version_number_start'");
    view = finder.findRequiredView(source, R.id.ll_center_content_start, "field 'll_center_content_start'");
    target.ll_center_content_start = finder.castView(view, R.id.ll_center_content_start, "field 'll_center_content_start'");
    view = finder.findRequiredView(source, R.id.tv_register_start, "field 'tv_register_start'");
    target.tv_register_start = finder.castView(view, R.id.tv_register_start, "field 'tv_register_start'");
    view = finder.findRequiredView(source, R.id.tv_login_start, "field 'tv_login_start'");
    target.tv_login_start = finder.castView(view, R.id.tv_login_start, "field 'tv_login_start'");
    view = finder.findRequiredView(source, R.id.ll_bottom_buttons_start, "field 'll_bottom_buttons_start'");
    target.ll_bottom_buttons_start = finder.castView(view, R.id.ll_bottom_buttons_start, "field 'll_bottom_buttons_start'");
    view = finder.findRequiredView(source, R.id.iv_ixrivel_icon_start, "field 'iv_ixrivel_icon_start'");
    target.iv_ixrivel_icon_start = finder.castView(view, R.id.iv_ixrivel_icon_start, "field 'iv_ixrivel_icon_start'");
    view = finder.findRequiredView(source, R.id.tv_ixrivel_start, "field 'tv_ixrivel_start'");
    target.tv_ixrivel_start = finder.castView(view, R.id.tv_ixrivel_start, "field 'tv_ixrivel_start'");
  }

  /**
   * Clears exactly the fields bind assigned, so no view reference is left behind on the target.
   */
  @Override public void unbind(T target) {
    target.tv_version_number_start = null;
    target.ll_center_content_start = null;
    target.tv_register_start = null;
    target.tv_login_start = null;
    target.ll_bottom_buttons_start = null;
    target.iv_ixrivel_icon_start = null;
    target.tv_ixrivel_start = null;
  }
}
