/*
 * Wires KnowledgeFragment's layout into its fields. bind looks up each required view in source by
 * id, casts it to the field's type and stores it on target. It also attaches debounced click
 * listeners that route three views to target.onClick. unbind clears the same eleven fields, so the
 * fragment keeps no views after teardown. bind must run before any code reads those fields, and
 * the field names here must match the ones the fragment declares.
 */
package com.velvevel.ixrivel.mvp.main.knowledge;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class KnowledgeFragment$$ViewBinder<T extends KnowledgeFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // If source has no view with this id, findRequiredView fails and its error includes the
    // description string. castView then checks the view against RecyclerView and reports the same
    // description if the type does not match.
    target.rv_main_activity = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_main_activity, "field 'rv_main_activity'"), R.id.rv_main_activity, "field 'rv_main_activity'"));
    target.rl_main_activity_title = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_main_activity_title, "field 'rl_main_activity_title'"), R.id.rl_main_activity_title, "field 'rl_main_activity_title'"));
    // One lookup serves both roles, so the description names both the field and the click method.
    View view = (View) finder.findRequiredView(source, R.id.tv_main_activity_subject, "field 'tv_main_activity_subject' and method 'onClick'");
    target.tv_main_activity_subject = ((TextView) finder.castView(view, R.id.tv_main_activity_subject, "field 'tv_main_activity_subject'"));
    // DebouncingOnClickListener drops rapid repeat clicks. doClick forwards the clicked view, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_main_activity_mod = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_main_activity_mod, "field 'tv_main_activity_mod'"), R.id.tv_main_activity_mod, "field 'tv_main_activity_mod'"));
    target.iv_main_activity_triangle = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_main_activity_triangle, "field 'iv_main_activity_triangle'"), R.id.iv_main_activity_triangle, "field 'iv_main_activity_triangle'"));
    // The local view is reassigned for each view that gets a click listener, and each listener is
    // attached right after its own lookup.
    view = (View) finder.findRequiredView(source, R.id.rl_main_activity_scanner_head, "field 'rl_main_activity_scanner_head' and method 'onClick'");
    target.rl_main_activity_scanner_head = ((RelativeLayout) finder.castView(view, R.id.rl_main_activity_scanner_head, "field 'rl_main_activity_scanner_head'"));
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_main_activity_scanner_icon = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_main_activity_scanner_icon, "field 'iv_main_activity_scanner_icon'"), R.id.iv_main_activity_scanner_icon, "field 'iv_main_activity_scanner_icon'"));
    target.iv_atlas_bottom_buttons = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_atlas_bottom_buttons, "field 'iv_atlas_bottom_buttons'"), R.id.iv_atlas_bottom_buttons, "field 'iv_atlas_bottom_buttons'"));
    target.tv_atlas_bottom_buttons = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_atlas_bottom_buttons, "field 'tv_atlas_bottom_buttons'"), R.id.tv_atlas_bottom_buttons, "field 'tv_atlas_bottom_buttons'"));
    target.il_bottom_buttons = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.il_bottom_buttons, "field 'il_bottom_buttons'"), R.id.il_bottom_buttons, "field 'il_bottom_buttons'"));
    // The field name differs from its id, swipe_flush_knowleage, and the description strings use
    // the field name.
    target.swipeRefreshLayout = ((SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_flush_knowleage, "field 'swipeRefreshLayout'"), R.id.swipe_flush_knowleage, "field 'swipeRefreshLayout'"));
    // ll_main_activity_title is bound only for clicks and has no field, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.ll_main_activity_title, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rv_main_activity = null;
    target.rl_main_activity_title = null;
    target.tv_main_activity_subject = null;
    target.tv_main_activity_mod = null;
    target.iv_main_activity_triangle = null;
    target.rl_main_activity_scanner_head = null;
    target.iv_main_activity_scanner_icon = null;
    target.iv_atlas_bottom_buttons = null;
    target.tv_atlas_bottom_buttons = null;
    target.il_bottom_buttons = null;
    target.swipeRefreshLayout = null;
  }
}
