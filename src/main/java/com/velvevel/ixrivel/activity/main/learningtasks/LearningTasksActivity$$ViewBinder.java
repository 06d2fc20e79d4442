/*
 * Connects the atlas bottom button of LearningTasksActivity to its onClick through a debouncing
 * listener, which filters rapid repeat clicks; unbind releases nothing because no view fields are
 * held.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class LearningTasksActivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.rl_atlas_bottom_buttons, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }
  @Override
  public void unbind(T target) {
  }
}
