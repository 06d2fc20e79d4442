/*
 * Binds the seven view fields of AnswerRecodeActivity from its layout and sends clicks on the
 * previous and next text views to the activity's onClick. bind looks up each id in source and
 * casts it to the field's type, so the activity's layout must already contain every id. unbind
 * clears the same seven fields.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class AnswerRecodeActivity$$ViewBinder<T extends AnswerRecodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup. Each click listener is attached to the view just
   * found, before the next lookup replaces it. The description strings name the field and method
   * that the finder reports for a failed lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer_record_activity_index, "field 'tv_answer_record_activity_index'");
    target.tv_answer_record_activity_index = finder.castView(view, R.id.tv_answer_record_activity_index, "field 'tv_answer_record_activity_index'");
    view = finder.findRequiredView(source, R.id.tv_answer_record_activity_total, "field 'tv_answer_record_activity_total'");
    target.tv_answer_record_activity_total = finder.castView(view, R.id.tv_answer_record_activity_total, "field 'tv_answer_record_activity_total'");
    view = finder.findRequiredView(source, R.id.tv_answer_record_activity_last, "field 'tv_answer_record_activity_last' and method 'onClick'");
    target.tv_answer_record_activity_last = finder.castView(view, R.id.tv_answer_record_activity_last, "field 'tv_answer_record_activity_last'");
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click
    // has been handled. A quick double tap therefore starts only one page load.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_answer_record_activity_next, "field 'tv_answer_record_activity_next' and method 'onClick'");
    target.tv_answer_record_activity_next = finder.castView(view, R.id.tv_answer_record_activity_next, "field 'tv_answer_record_activity_next'");
    // Next shares the same onClick as previous. The activity tells the two apart by the clicked
    // view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_answer_record_activity_title, "field 'll_answer_record_activity_title'");
    target.ll_answer_record_activity_title = finder.castView(view, R.id.ll_answer_record_activity_title, "field 'll_answer_record_activity_title'");
    view = finder.findRequiredView(source, R.id.fl_answer_record_activity_fragment, "field 'fl_answer_record_activity_fragment'");
    target.fl_answer_record_activity_fragment = finder.castView(view, R.id.fl_answer_record_activity_fragment, "field 'fl_answer_record_activity_fragment'");
    view = finder.findRequiredView(source, R.id.ll_answer_record_activity_content, "field 'll_answer_record_activity_content'");
    target.ll_answer_record_activity_content = finder.castView(view, R.id.ll_answer_record_activity_content, "field 'll_answer_record_activity_content'");
  }

  /**
   * Clears only the field references so the activity does not keep the views after unbinding. The
   * click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_answer_record_activity_index = null;
    target.tv_answer_record_activity_total = null;
    target.tv_answer_record_activity_last = null;
    target.tv_answer_record_activity_next = null;
    target.ll_answer_record_activity_title = null;
    target.fl_answer_record_activity_fragment = null;
    target.ll_answer_record_activity_content = null;
  }
}
