/*
 * Looks up every view the recode screen uses by resource id and stores it in the matching
 * protected field of the target activity. It also attaches the activity's single onClick handler
 * to the previous and next buttons. bind must run after the activity has set a layout that holds
 * all these ids, because findRequiredView fails when an id is absent. The quoted description
 * string only appears in the error ButterKnife raises when a lookup or cast fails. unbind clears
 * the same fields.
 */
package com.velvevel.ixrivel.activity.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class BaseRecodeActivity$$ViewBinder<T extends BaseRecodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is set in two steps: find the view, then castView casts it to the field's
    // declared type, such as TextView or LinearLayout, and fails with the description on a
    // mismatch.
    view = finder.findRequiredView(source, R.id.tv_situation_recode_index, "field 'tv_situation_recode_index'");
    target.tv_situation_recode_index = finder.castView(view, R.id.tv_situation_recode_index, "field 'tv_situation_recode_index'");
    view = finder.findRequiredView(source, R.id.tv_situation_recode_total, "field 'tv_situation_recode_total'");
    target.tv_situation_recode_total = finder.castView(view, R.id.tv_situation_recode_total, "field 'tv_situation_recode_total'");
    view = finder.findRequiredView(source, R.id.tv_situation_recode_statue, "field 'tv_situation_recode_statue'");
    target.tv_situation_recode_statue = finder.castView(view, R.id.tv_situation_recode_statue, "field 'tv_situation_recode_statue'");
    view = finder.findRequiredView(source, R.id.ll_situation_recode_content, "field 'll_situation_recode_content'");
    target.ll_situation_recode_content = finder.castView(view, R.id.ll_situation_recode_content, "field 'll_situation_recode_content'");
    view = finder.findRequiredView(source, R.id.ll_situation_recode_title, "field 'll_situation_recode_title'");
    target.ll_situation_recode_title = finder.castView(view, R.id.ll_situation_recode_title, "field 'll_situation_recode_title'");
    // The description names both a field and a method because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_situation_work_recode_next, "field 'tv_situation_work_recode_next' and method 'onClick'");
    target.tv_situation_work_recode_next = finder.castView(view, R.id.tv_situation_work_recode_next, "field 'tv_situation_work_recode_next'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap moves the
    // index by only one question.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The previous button routes to the same onClick as next; the activity tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_situation_work_recode_last, "field 'tv_situation_work_recode_last' and method 'onClick'");
    target.tv_situation_work_recode_last = finder.castView(view, R.id.tv_situation_work_recode_last, "field 'tv_situation_work_recode_last'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id rl_activity_head_title is stored in a field with a different name, il_title.
    view = finder.findRequiredView(source, R.id.rl_activity_head_title, "field 'il_title'");
    target.il_title = finder.castView(view, R.id.rl_activity_head_title, "field 'il_title'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_situation_recode_index = null;
    target.tv_situation_recode_total = null;
    target.tv_situation_recode_statue = null;
    target.ll_situation_recode_content = null;
    target.ll_situation_recode_title = null;
    target.tv_situation_work_recode_next = null;
    target.tv_situation_work_recode_last = null;
    target.il_title = null;
  }
}
