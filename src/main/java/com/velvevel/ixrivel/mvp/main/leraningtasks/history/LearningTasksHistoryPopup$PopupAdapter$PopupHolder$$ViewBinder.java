/*
 * Binds the three views of one popup row (its container, text and icon) by id from the row's view
 * when ButterKnife binds a PopupHolder, and nulls the same three fields on unbind. Each lookup
 * uses findRequiredView, so a row layout lacking any of the ids fails at bind time instead of
 * leaving a null field.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class LearningTasksHistoryPopup$PopupAdapter$PopupHolder$$ViewBinder<T extends LearningTasksHistoryPopup.PopupAdapter.PopupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings only name the field in the error raised when a view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.ll_item_history_tasks_popup, "field 'll_item_history_tasks_popup'");
    target.ll_item_history_tasks_popup = finder.castView(view, R.id.ll_item_history_tasks_popup, "field 'll_item_history_tasks_popup'");
    view = finder.findRequiredView(source, R.id.tv_item_history_tasks_popup, "field 'tv_item_history_tasks_popup'");
    target.tv_item_history_tasks_popup = finder.castView(view, R.id.tv_item_history_tasks_popup, "field 'tv_item_history_tasks_popup'");
    view = finder.findRequiredView(source, R.id.iv_item_history_tasks_popup, "field 'iv_item_history_tasks_popup'");
    target.iv_item_history_tasks_popup = finder.castView(view, R.id.iv_item_history_tasks_popup, "field 'iv_item_history_tasks_popup'");
  }

  @Override
  public void unbind(T target) {
    target.ll_item_history_tasks_popup = null;
    target.tv_item_history_tasks_popup = null;
    target.iv_item_history_tasks_popup = null;
  }
}
