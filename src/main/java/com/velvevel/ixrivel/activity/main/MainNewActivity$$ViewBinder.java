/*
 * Connects MainNewActivity to its four bottom tab layouts. bind looks each layout up by id, stores
 * it in the matching field and routes its clicks to target.onClick; unbind clears those fields
 * again.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class MainNewActivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.MainNewActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the field and
    // the method in that error.
    view = finder.findRequiredView(source, R.id.rl_evaluate_bottom_buttons, "field 'rl_evaluate_bottom_buttons' and method 'onClick'");
    target.rl_evaluate_bottom_buttons = finder.castView(view, R.id.rl_evaluate_bottom_buttons, "field 'rl_evaluate_bottom_buttons'");
    // The debouncing listener ignores further clicks on these views until the main thread has
    // handled the current one, so a quick double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_atlas_bottom_buttons, "field 'rl_atlas_bottom_buttons' and method 'onClick'");
    target.rl_atlas_bottom_buttons = finder.castView(view, R.id.rl_atlas_bottom_buttons, "field 'rl_atlas_bottom_buttons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_discover_bottom_buttons, "field 'rl_discover_bottom_buttons' and method 'onClick'");
    target.rl_discover_bottom_buttons = finder.castView(view, R.id.rl_discover_bottom_buttons, "field 'rl_discover_bottom_buttons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_bottom_buttons, "field 'rl_me_bottom_buttons' and method 'onClick'");
    target.rl_me_bottom_buttons = finder.castView(view, R.id.rl_me_bottom_buttons, "field 'rl_me_bottom_buttons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.rl_evaluate_bottom_buttons = null;
    target.rl_atlas_bottom_buttons = null;
    target.rl_discover_bottom_buttons = null;
    target.rl_me_bottom_buttons = null;
  }
}
