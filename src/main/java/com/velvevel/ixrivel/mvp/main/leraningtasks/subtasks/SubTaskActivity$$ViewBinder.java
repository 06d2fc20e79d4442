/*
 * Connects SubTaskActivity's view fields to its inflated layout, and removes those links again.
 * bind looks up each id in source through the ButterKnife Finder, casts the view to the field's
 * type and stores it. btn_sub_tasks_change also gets a click listener that forwards to the
 * activity's onClick. unbind sets every bound field back to null. Each field name here must match
 * a field in the activity, and each id must exist in the layout the activity inflated.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks;

import android.view.View;

import com.velvevel.ixrivel.R;

public class SubTaskActivity$$ViewBinder<T extends com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks.SubTaskActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root that views are searched in, and target is the activity that receives them.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error. castView casts to the field's declared type.
    target.tv_sub_tasks_confirm = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_tasks_confirm, "field 'tv_sub_tasks_confirm'"), R.id.tv_sub_tasks_confirm, "field 'tv_sub_tasks_confirm'");
    target.tv_sub_tasks_task_info = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_tasks_task_info, "field 'tv_sub_tasks_task_info'"), R.id.tv_sub_tasks_task_info, "field 'tv_sub_tasks_task_info'");
    target.tv_sub_tasks_subject = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_tasks_subject, "field 'tv_sub_tasks_subject'"), R.id.tv_sub_tasks_subject, "field 'tv_sub_tasks_subject'");
    target.hsv_sub_tasks_subject = finder.castView((View) finder.findRequiredView(source, R.id.hsv_sub_tasks_subject, "field 'hsv_sub_tasks_subject'"), R.id.hsv_sub_tasks_subject, "field 'hsv_sub_tasks_subject'");
    target.tv_sub_tasks_current_point = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_tasks_current_point, "field 'tv_sub_tasks_current_point'"), R.id.tv_sub_tasks_current_point, "field 'tv_sub_tasks_current_point'");
    target.ll_sub_tasks_top = finder.castView((View) finder.findRequiredView(source, R.id.ll_sub_tasks_top, "field 'll_sub_tasks_top'"), R.id.ll_sub_tasks_top, "field 'll_sub_tasks_top'");
    target.expandablelv_sub_tasks = finder.castView((View) finder.findRequiredView(source, R.id.expandablelv_sub_tasks, "field 'expandablelv_sub_tasks'"), R.id.expandablelv_sub_tasks, "field 'expandablelv_sub_tasks'");
    target.tv_sub_tasks_set_info = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_tasks_set_info, "field 'tv_sub_tasks_set_info'"), R.id.tv_sub_tasks_set_info, "field 'tv_sub_tasks_set_info'");
    target.tv_sub_tasks_version = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_tasks_version, "field 'tv_sub_tasks_version'"), R.id.tv_sub_tasks_version, "field 'tv_sub_tasks_version'");
    View view;
    // The description names both the field and the method, because this one view backs both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.btn_sub_tasks_change, "field 'btn_sub_tasks_change' and method 'onClick'");
    target.btn_sub_tasks_change = finder.castView(view, R.id.btn_sub_tasks_change, "field 'btn_sub_tasks_change'");
    // DebouncingOnClickListener drops quick repeat taps, so onClick is not triggered again before
    // the first tap has been handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.radioGroup_tasks_subject = finder.castView((View) finder.findRequiredView(source, R.id.radioGroup_tasks_subject, "field 'radioGroup_tasks_subject'"), R.id.radioGroup_tasks_subject, "field 'radioGroup_tasks_subject'");
    target.ll_sub_tasks_content = finder.castView((View) finder.findRequiredView(source, R.id.ll_sub_tasks_content, "field 'll_sub_tasks_content'"), R.id.ll_sub_tasks_content, "field 'll_sub_tasks_content'");
  }

  /**
   * Clears the same twelve fields that bind set, so the activity stops holding the views after
   * unbinding.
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
