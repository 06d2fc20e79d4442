/*
 * Wires every view field of a LearningTasksViewHolder to its view in the row layout, and releases
 * those fields again. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and assigns it straight to the holder. unbind sets the same thirteen
 * fields back to null, so bind must run before the fields are read and unbind ends that period.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * The type parameter is bounded by the holder class so each field can be assigned directly; this
 * only compiles because those fields are not private and this class shares the holder's package.
 */
public class LearningTasksHistoryAdapter$LearningTasksViewHolder$$ViewBinder<T extends LearningTasksHistoryAdapter.LearningTasksViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the error message when the id cannot be found
    // in source, so it should stay in step with the field name.
    view = finder.findRequiredView(source, R.id.roundiv_item_learningt_tasks_head_icon, "field 'roundiv_item_learningt_tasks_head_icon'");
    // castView converts the found View to the field's type; a layout view of a different widget
    // class fails here rather than later at use.
    target.roundiv_item_learningt_tasks_head_icon = finder.castView(view, R.id.roundiv_item_learningt_tasks_head_icon, "field 'roundiv_item_learningt_tasks_head_icon'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_teacher, "field 'tv_item_learning_tasks_teacher'");
    target.tv_item_learning_tasks_teacher = finder.castView(view, R.id.tv_item_learning_tasks_teacher, "field 'tv_item_learning_tasks_teacher'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_date, "field 'tv_item_learning_tasks_date'");
    target.tv_item_learning_tasks_date = finder.castView(view, R.id.tv_item_learning_tasks_date, "field 'tv_item_learning_tasks_date'");
    view = finder.findRequiredView(source, R.id.iv_item_learning_tasks_read_over, "field 'iv_item_learning_tasks_read_over'");
    target.iv_item_learning_tasks_read_over = finder.castView(view, R.id.iv_item_learning_tasks_read_over, "field 'iv_item_learning_tasks_read_over'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_subject, "field 'tv_item_learning_tasks_subject'");
    target.tv_item_learning_tasks_subject = finder.castView(view, R.id.tv_item_learning_tasks_subject, "field 'tv_item_learning_tasks_subject'");
    view = finder.findRequiredView(source, R.id.rl_item_learning_tasks_top, "field 'rl_item_learning_tasks_top'");
    target.rl_item_learning_tasks_top = finder.castView(view, R.id.rl_item_learning_tasks_top, "field 'rl_item_learning_tasks_top'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_read_name, "field 'tv_item_learning_tasks_read_name'");
    target.tv_item_learning_tasks_read_name = finder.castView(view, R.id.tv_item_learning_tasks_read_name, "field 'tv_item_learning_tasks_read_name'");
    view = finder.findRequiredView(source, R.id.iv_item_learning_tasks_grade, "field 'iv_item_learning_tasks_grade'");
    target.iv_item_learning_tasks_grade = finder.castView(view, R.id.iv_item_learning_tasks_grade, "field 'iv_item_learning_tasks_grade'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_grade, "field 'tv_item_learning_tasks_grade'");
    target.tv_item_learning_tasks_grade = finder.castView(view, R.id.tv_item_learning_tasks_grade, "field 'tv_item_learning_tasks_grade'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_total_grade, "field 'tv_item_learning_tasks_total_grade'");
    target.tv_item_learning_tasks_total_grade = finder.castView(view, R.id.tv_item_learning_tasks_total_grade, "field 'tv_item_learning_tasks_total_grade'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_click, "field 'tv_item_learning_tasks_click'");
    target.tv_item_learning_tasks_click = finder.castView(view, R.id.tv_item_learning_tasks_click, "field 'tv_item_learning_tasks_click'");
    view = finder.findRequiredView(source, R.id.ll_item_learning_tasks_grade, "field 'll_item_learning_tasks_grade'");
    target.ll_item_learning_tasks_grade = finder.castView(view, R.id.ll_item_learning_tasks_grade, "field 'll_item_learning_tasks_grade'");
    view = finder.findRequiredView(source, R.id.iv_item_learning_tasks, "field 'iv_item_learning_tasks'");
    target.iv_item_learning_tasks = finder.castView(view, R.id.iv_item_learning_tasks, "field 'iv_item_learning_tasks'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the holder's references to the row's views, so any code reading the
    // fields after unbind sees null.
    target.roundiv_item_learningt_tasks_head_icon = null;
    target.tv_item_learning_tasks_teacher = null;
    target.tv_item_learning_tasks_date = null;
    target.iv_item_learning_tasks_read_over = null;
    target.tv_item_learning_tasks_subject = null;
    target.rl_item_learning_tasks_top = null;
    target.tv_item_learning_tasks_read_name = null;
    target.iv_item_learning_tasks_grade = null;
    target.tv_item_learning_tasks_grade = null;
    target.tv_item_learning_tasks_total_grade = null;
    target.tv_item_learning_tasks_click = null;
    target.ll_item_learning_tasks_grade = null;
    target.iv_item_learning_tasks = null;
  }
}
