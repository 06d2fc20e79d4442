/*
 * Copies view references from the inflated popup layout into the twelve annotated fields of
 * LearningTaskSubTaskPopupWindow, and clears them again. bind repeats one two-step pattern per
 * field: find the view by id in the source, then cast it to the field's declared type. unbind
 * reverses this, after which all of the popup's bound view fields are null.
 */
package com.velvevel.ixrivel.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class LearningTaskSubTaskPopupWindow$$ViewBinder<T extends com.velvevel.ixrivel.widget.LearningTaskSubTaskPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is absent from source, and
   * castView fails when the view found is not of the field's type. So a layout that lacks any of
   * these twelve ids, or uses another widget class for one of them, stops binding at that field,
   * and the fields bound before it keep their views. The single view variable is reused because
   * each lookup is consumed by the very next line.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_confirm, "field 'tv_sub_tasks_confirm'");
    target.tv_sub_tasks_confirm = finder.castView(view, R.id.tv_sub_tasks_confirm, "field 'tv_sub_tasks_confirm'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_task_info, "field 'tv_sub_tasks_task_info'");
    target.tv_sub_tasks_task_info = finder.castView(view, R.id.tv_sub_tasks_task_info, "field 'tv_sub_tasks_task_info'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_subject, "field 'tv_sub_tasks_subject'");
    target.tv_sub_tasks_subject = finder.castView(view, R.id.tv_sub_tasks_subject, "field 'tv_sub_tasks_subject'");
    view = finder.findRequiredView(source, R.id.hsv_sub_tasks_subject, "field 'hsv_sub_tasks_subject'");
    target.hsv_sub_tasks_subject = finder.castView(view, R.id.hsv_sub_tasks_subject, "field 'hsv_sub_tasks_subject'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_current_point, "field 'tv_sub_tasks_current_point'");
    target.tv_sub_tasks_current_point = finder.castView(view, R.id.tv_sub_tasks_current_point, "field 'tv_sub_tasks_current_point'");
    view = finder.findRequiredView(source, R.id.ll_sub_tasks_top, "field 'll_sub_tasks_top'");
    target.ll_sub_tasks_top = finder.castView(view, R.id.ll_sub_tasks_top, "field 'll_sub_tasks_top'");
    view = finder.findRequiredView(source, R.id.expandablelv_sub_tasks, "field 'expandablelv_sub_tasks'");
    target.expandablelv_sub_tasks = finder.castView(view, R.id.expandablelv_sub_tasks, "field 'expandablelv_sub_tasks'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_set_info, "field 'tv_sub_tasks_set_info'");
    target.tv_sub_tasks_set_info = finder.castView(view, R.id.tv_sub_tasks_set_info, "field 'tv_sub_tasks_set_info'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_version, "field 'tv_sub_tasks_version'");
    target.tv_sub_tasks_version = finder.castView(view, R.id.tv_sub_tasks_version, "field 'tv_sub_tasks_version'");
    view = finder.findRequiredView(source, R.id.btn_sub_tasks_change, "field 'btn_sub_tasks_change'");
    target.btn_sub_tasks_change = finder.castView(view, R.id.btn_sub_tasks_change, "field 'btn_sub_tasks_change'");
    view = finder.findRequiredView(source, R.id.radioGroup_tasks_subject, "field 'radioGroup_tasks_subject'");
    target.radioGroup_tasks_subject = finder.castView(view, R.id.radioGroup_tasks_subject, "field 'radioGroup_tasks_subject'");
    view = finder.findRequiredView(source, R.id.ll_sub_tasks_content, "field 'll_sub_tasks_content'");
    target.ll_sub_tasks_content = finder.castView(view, R.id.ll_sub_tasks_content, "field 'll_sub_tasks_content'");
  }

  /**
   * Drops every view reference set in bind, so the popup no longer holds its inflated layout; any
   * code that reads these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.tv_sub_tasks_confirm = null;
    target.tv_sub_tasks_task_info = null;
    target.tv_sub_tasks_subject = null;
    target.hsv_sub_tasks_subject = null;
    target.tv_sub_tasks_current_point = null;
    target.ll_sub_tasks_top = null;
    target.expandablelv_sub_tasks = null;
    target.tv_sub_tasks_set_info = null;
    target.tv_sub_tasks_version = null;
    target.btn_sub_tasks_change = null;
    target.radioGroup_tasks_subject = null;
    target.ll_sub_tasks_content = null;
  }
}
