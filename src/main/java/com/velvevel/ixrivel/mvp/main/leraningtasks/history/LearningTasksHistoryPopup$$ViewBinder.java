/*
 * Binds the popup's RecyclerView field by id from the given source when ButterKnife binds the
 * popup, and clears it again on unbind. findRequiredView fails when that id is missing from the
 * layout.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class LearningTasksHistoryPopup$$ViewBinder<T extends LearningTasksHistoryPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_popup_learning_tasks_history, "field 'rv_popup_learning_tasks_history'");
    target.rv_popup_learning_tasks_history = finder.castView(view, R.id.rv_popup_learning_tasks_history, "field 'rv_popup_learning_tasks_history'");
  }

  @Override
  public void unbind(T target) {
    target.rv_popup_learning_tasks_history = null;
  }
}
