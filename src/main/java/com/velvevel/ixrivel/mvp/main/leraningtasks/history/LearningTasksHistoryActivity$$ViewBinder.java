/*
 * Wires LearningTasksHistoryActivity's views from its layout. bind looks up seven views by id and
 * stores them in the activity's fields. Clicks on the four filter labels (subject, type, year,
 * month) go to the activity's single onClick, which tells them apart by view id. unbind clears the
 * same seven fields, so the activity holds no views after unbinding.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class LearningTasksHistoryActivity$$ViewBinder<T extends LearningTasksHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_tasks_history_subject, "field 'tv_tasks_history_subject' and method 'onClick'");
    target.tv_tasks_history_subject = finder.castView(view, R.id.tv_tasks_history_subject, "field 'tv_tasks_history_subject'");
    // The debouncing listener drops further clicks until the current one is handled, so a quick
    // double tap cannot open and close a popup at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tasks_history_type, "field 'tv_tasks_history_type' and method 'onClick'");
    target.tv_tasks_history_type = finder.castView(view, R.id.tv_tasks_history_type, "field 'tv_tasks_history_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tasks_history_years, "field 'tv_tasks_history_years' and method 'onClick'");
    target.tv_tasks_history_years = finder.castView(view, R.id.tv_tasks_history_years, "field 'tv_tasks_history_years'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tasks_history_month, "field 'tv_tasks_history_month' and method 'onClick'");
    target.tv_tasks_history_month = finder.castView(view, R.id.tv_tasks_history_month, "field 'tv_tasks_history_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container, list and empty-data label get no click listener; they are only stored.
    target.ll_tasks_history = finder.castView(finder.findRequiredView(source, R.id.ll_tasks_history, "field 'll_tasks_history'"), R.id.ll_tasks_history, "field 'll_tasks_history'");
    target.rv_tasks_history = finder.castView(finder.findRequiredView(source, R.id.rv_tasks_history, "field 'rv_tasks_history'"), R.id.rv_tasks_history, "field 'rv_tasks_history'");
    target.rv_tasks_history_no_data = finder.castView(finder.findRequiredView(source, R.id.rv_tasks_history_no_data, "field 'rv_tasks_history_no_data'"), R.id.rv_tasks_history_no_data, "field 'rv_tasks_history_no_data'");
  }

  /**
   * Every field set in bind is cleared here, so a view added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.tv_tasks_history_subject = null;
    target.tv_tasks_history_type = null;
    target.tv_tasks_history_years = null;
    target.tv_tasks_history_month = null;
    target.ll_tasks_history = null;
    target.rv_tasks_history = null;
    target.rv_tasks_history_no_data = null;
  }
}
