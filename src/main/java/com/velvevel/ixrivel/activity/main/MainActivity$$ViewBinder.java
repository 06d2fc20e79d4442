/*
 * Connects MainActivity to its layout. bind finds each required view id in source, casts the view
 * to the type of the matching field and stores it on the target, then attaches click forwarders,
 * and unbind clears the fields. The finder fails with the quoted description when a view is
 * missing or has the wrong type, so every id here must exist in the activity layout. Only
 * rl_main_activity_scanner_head and ll_main_activity_title get listeners, and both route to
 * MainActivity.onClick, which tells them apart by view id.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class MainActivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_main_activity, "field 'rv_main_activity'");
    target.rv_main_activity = finder.castView(view, R.id.rv_main_activity, "field 'rv_main_activity'");
    view = finder.findRequiredView(source, R.id.rl_main_activity_title, "field 'rl_main_activity_title'");
    target.rl_main_activity_title = finder.castView(view, R.id.rl_main_activity_title, "field 'rl_main_activity_title'");
    view = finder.findRequiredView(source, R.id.tv_main_activity_subject, "field 'tv_main_activity_subject'");
    target.tv_main_activity_subject = finder.castView(view, R.id.tv_main_activity_subject, "field 'tv_main_activity_subject'");
    view = finder.findRequiredView(source, R.id.tv_main_activity_mod, "field 'tv_main_activity_mod'");
    target.tv_main_activity_mod = finder.castView(view, R.id.tv_main_activity_mod, "field 'tv_main_activity_mod'");
    view = finder.findRequiredView(source, R.id.iv_main_activity_triangle, "field 'iv_main_activity_triangle'");
    target.iv_main_activity_triangle = finder.castView(view, R.id.iv_main_activity_triangle, "field 'iv_main_activity_triangle'");
    view = finder.findRequiredView(source, R.id.rl_main_activity_scanner_head, "field 'rl_main_activity_scanner_head' and method 'onClick'");
    target.rl_main_activity_scanner_head = finder.castView(view, R.id.rl_main_activity_scanner_head, "field 'rl_main_activity_scanner_head'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, then hands the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_activity_scanner_icon, "field 'iv_main_activity_scanner_icon'");
    target.iv_main_activity_scanner_icon = finder.castView(view, R.id.iv_main_activity_scanner_icon, "field 'iv_main_activity_scanner_icon'");
    // ll_main_activity_title has no field in MainActivity. It is looked up only to attach the
    // click forwarder, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_main_activity_title, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.rv_main_activity = null;
    target.rl_main_activity_title = null;
    target.tv_main_activity_subject = null;
    target.tv_main_activity_mod = null;
    target.iv_main_activity_triangle = null;
    target.rl_main_activity_scanner_head = null;
    target.iv_main_activity_scanner_icon = null;
  }
}
