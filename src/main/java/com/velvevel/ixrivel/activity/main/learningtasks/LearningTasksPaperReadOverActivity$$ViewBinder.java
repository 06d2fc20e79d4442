/*
 * Wires the read-over screen's layout views into the activity's fields and routes its button
 * clicks to the activity's methods. bind looks up each view by id in the given source, casts it to
 * the field's type and stores it on the target. The submit button calls submit(), while the card,
 * previous and next buttons all call the shared onClick(View), which tells them apart by id.
 * unbind clears the same fields so the activity stops holding the views. bind must run after the
 * layout holding these ids has been inflated into the source.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

/**
 * Generic on the activity type so the same code binds the read-over activity or any subclass of
 * it; every field it writes must be reachable from this package, so none of them can be private in
 * the activity.
 */
public class LearningTasksPaperReadOverActivity$$ViewBinder<T extends LearningTasksPaperReadOverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup, so it always holds the view found most recently; the
    // setOnClickListener calls below depend on that.
    View view;
    // findRequiredView throws an exception that names the quoted description when the id is
    // absent, so a layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.tv_learning_readover_answer, "field 'tv_learning_readover_answer'");
    target.tv_learning_readover_answer = finder.castView(view, R.id.tv_learning_readover_answer, "field 'tv_learning_readover_answer'");
    view = finder.findRequiredView(source, R.id.tv_learning_readover_answer2, "field 'tv_learning_readover_answer2'");
    target.tv_learning_readover_answer2 = finder.castView(view, R.id.tv_learning_readover_answer2, "field 'tv_learning_readover_answer2'");
    view = finder.findRequiredView(source, R.id.rv_learning_readover_answer, "field 'rv_learning_readover_answer'");
    target.rv_learning_readover_answer = finder.castView(view, R.id.rv_learning_readover_answer, "field 'rv_learning_readover_answer'");
    view = finder.findRequiredView(source, R.id.rv_learning_readover_answer2, "field 'rv_learning_readover_answer2'");
    target.rv_learning_readover_answer2 = finder.castView(view, R.id.rv_learning_readover_answer2, "field 'rv_learning_readover_answer2'");
    view = finder.findRequiredView(source, R.id.ll_learning_readover, "field 'll_learning_readover'");
    target.ll_learning_readover = finder.castView(view, R.id.ll_learning_readover, "field 'll_learning_readover'");
    view = finder.findRequiredView(source, R.id.ll_learning_readover2, "field 'll_learning_readover2'");
    target.ll_learning_readover2 = finder.castView(view, R.id.ll_learning_readover2, "field 'll_learning_readover2'");
    view = finder.findRequiredView(source, R.id.tv_learning_readover_tips, "field 'tv_learning_readover_tips'");
    target.tv_learning_readover_tips = finder.castView(view, R.id.tv_learning_readover_tips, "field 'tv_learning_readover_tips'");
    // The description names both the field and submit(), so a missing view is reported against
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_learning_readover_submit, "field 'btn_learning_readover_submit' and method 'submit'");
    target.btn_learning_readover_submit = finder.castView(view, R.id.btn_learning_readover_submit, "field 'btn_learning_readover_submit'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap triggers submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Unlike the buttons, the number and total labels get no listener; the activity only writes
    // their text.
    view = finder.findRequiredView(source, R.id.tv_learning_read_over_activity_number, "field 'tv_learning_read_over_activity_number'");
    target.tv_learning_read_over_activity_number = finder.castView(view, R.id.tv_learning_read_over_activity_number, "field 'tv_learning_read_over_activity_number'");
    view = finder.findRequiredView(source, R.id.tv_learning_read_over_activity_total, "field 'tv_learning_read_over_activity_total'");
    target.tv_learning_read_over_activity_total = finder.castView(view, R.id.tv_learning_read_over_activity_total, "field 'tv_learning_read_over_activity_total'");
    view = finder.findRequiredView(source, R.id.btn_learning_read_over_activity_card, "field 'btn_learning_read_over_activity_card' and method 'onClick'");
    target.btn_learning_read_over_activity_card = finder.castView(view, R.id.btn_learning_read_over_activity_card, "field 'btn_learning_read_over_activity_card'");
    // All three navigation buttons share onClick(View) and pass the clicked view through, so the
    // activity's switch on getId() decides which action runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_learning_read_over_activity_last, "field 'btn_learning_read_over_activity_last' and method 'onClick'");
    target.btn_learning_read_over_activity_last = finder.castView(view, R.id.btn_learning_read_over_activity_last, "field 'btn_learning_read_over_activity_last'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_learning_read_over_activity_next, "field 'btn_learning_read_over_activity_next' and method 'onClick'");
    target.btn_learning_read_over_activity_next = finder.castView(view, R.id.btn_learning_read_over_activity_next, "field 'btn_learning_read_over_activity_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_learning_read_over_activity_title, "field 'll_learning_read_over_activity_title'");
    target.ll_learning_read_over_activity_title = finder.castView(view, R.id.ll_learning_read_over_activity_title, "field 'll_learning_read_over_activity_title'");
    view = finder.findRequiredView(source, R.id.ll_learning_read_over_activity_root, "field 'll_learning_read_over_activity_root'");
    target.ll_learning_read_over_activity_root = finder.castView(view, R.id.ll_learning_read_over_activity_root, "field 'll_learning_read_over_activity_root'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tv_learning_readover_answer = null;
    target.tv_learning_readover_answer2 = null;
    target.rv_learning_readover_answer = null;
    target.rv_learning_readover_answer2 = null;
    target.ll_learning_readover = null;
    target.ll_learning_readover2 = null;
    target.tv_learning_readover_tips = null;
    target.btn_learning_readover_submit = null;
    target.tv_learning_read_over_activity_number = null;
    target.tv_learning_read_over_activity_total = null;
    target.btn_learning_read_over_activity_card = null;
    target.btn_learning_read_over_activity_last = null;
    target.btn_learning_read_over_activity_next = null;
    target.ll_learning_read_over_activity_title = null;
    target.ll_learning_read_over_activity_root = null;
  }
}
