/*
 * For SituationWorkActivity, bind looks up each required view in the source, casts it into the
 * field of the same name and gives both tab buttons a debouncing listener that calls
 * target.onClick. unbind sets the four fields back to null.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

/**
 * Binds the homework screen's tabs and list (the build runs no annotation processor); both tabs
 * click through to the activity's onClick.
 */
public class SituationWorkActivity$$ViewBinder<T extends SituationWorkActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing, so each of these
    // ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.raido_group_situation_work, "field 'raido_group_situation_work'");
    target.raido_group_situation_work = finder.castView(view, R.id.raido_group_situation_work, "field 'raido_group_situation_work'");
    view = finder.findRequiredView(source, R.id.raido_situation_work_left, "field 'raido_situation_work_left' and method 'onClick'");
    target.raido_situation_work_left = finder.castView(view, R.id.raido_situation_work_left, "field 'raido_situation_work_left'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.raido_situation_work_right, "field 'raido_situation_work_right' and method 'onClick'");
    target.raido_situation_work_right = finder.castView(view, R.id.raido_situation_work_right, "field 'raido_situation_work_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_situation_work, "field 'rv_situation_work'");
    target.rv_situation_work = finder.castView(view, R.id.rv_situation_work, "field 'rv_situation_work'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.raido_group_situation_work = null;
    target.raido_situation_work_left = null;
    target.raido_situation_work_right = null;
    target.rv_situation_work = null;
  }
}
