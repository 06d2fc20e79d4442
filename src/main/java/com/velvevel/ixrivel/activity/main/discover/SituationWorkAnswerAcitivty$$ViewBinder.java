/*
 * Connects the answering screen's views to the activity's fields and routes three of them to the
 * activity's click handler, then clears those fields again. bind finds each required view by
 * resource id in the source, casts it to the field's type and stores it on the target. The
 * previous, next and submit views also get a debouncing click listener that forwards to
 * target.onClick, which then switches on the view id. unbind sets to null exactly the eighteen
 * fields that bind fills, so the fields are only usable between the two calls.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class SituationWorkAnswerAcitivty$$ViewBinder<T extends SituationWorkAnswerAcitivty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from the source's layout, and the
   * description string is the text ButterKnife uses in that failure. castView then checks the view
   * against the field's declared type, so a layout change that swaps a widget class breaks here
   * instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below captures the clicked view through
    // its own parameter, not through this variable, so reassigning it later does not affect
    // earlier listeners.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_current, "field 'tv_situation_work_answer_current'");
    target.tv_situation_work_answer_current = finder.castView(view, R.id.tv_situation_work_answer_current, "field 'tv_situation_work_answer_current'");
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_total, "field 'tv_situation_work_answer_total'");
    target.tv_situation_work_answer_total = finder.castView(view, R.id.tv_situation_work_answer_total, "field 'tv_situation_work_answer_total'");
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_last, "field 'tv_situation_work_answer_last' and method 'onClick'");
    target.tv_situation_work_answer_last = finder.castView(view, R.id.tv_situation_work_answer_last, "field 'tv_situation_work_answer_last'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable step has run. A quick double tap on previous, next or submit therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the tapped view. The activity's onClick tells previous, next and submit apart only
        // by its id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_next, "field 'tv_situation_work_answer_next' and method 'onClick'");
    target.tv_situation_work_answer_next = finder.castView(view, R.id.tv_situation_work_answer_next, "field 'tv_situation_work_answer_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The fragment container is looked up but not cast, because its field is a plain View. The
    // activity only replaces its content with a fragment by id.
    view = (View) finder.findRequiredView(source, R.id.view_situation_work_answer_fragment, "field 'view_situation_work_answer_fragment'");
    target.view_situation_work_answer_fragment = view;
    view = (View) finder.findRequiredView(source, R.id.ll_situation_work_answer_content, "field 'll_situation_work_answer_content'");
    target.ll_situation_work_answer_content = finder.castView(view, R.id.ll_situation_work_answer_content, "field 'll_situation_work_answer_content'");
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_title1, "field 'tv_situation_work_answer_subimt_title1'");
    target.tv_situation_work_answer_subimt_title1 = finder.castView(view, R.id.tv_situation_work_answer_subimt_title1, "field 'tv_situation_work_answer_subimt_title1'");
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_title2, "field 'tv_situation_work_answer_subimt_title2'");
    target.tv_situation_work_answer_subimt_title2 = finder.castView(view, R.id.tv_situation_work_answer_subimt_title2, "field 'tv_situation_work_answer_subimt_title2'");
    view = (View) finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_title, "field 'll_situation_work_answer_subimt_title'");
    target.ll_situation_work_answer_subimt_title = finder.castView(view, R.id.ll_situation_work_answer_subimt_title, "field 'll_situation_work_answer_subimt_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_total, "field 'tv_situation_work_answer_subimt_total'");
    target.tv_situation_work_answer_subimt_total = finder.castView(view, R.id.tv_situation_work_answer_subimt_total, "field 'tv_situation_work_answer_subimt_total'");
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_choice, "field 'tv_situation_work_answer_subimt_choice'");
    target.tv_situation_work_answer_subimt_choice = finder.castView(view, R.id.tv_situation_work_answer_subimt_choice, "field 'tv_situation_work_answer_subimt_choice'");
    view = (View) finder.findRequiredView(source, R.id.iv_situation_work_answer_subimt_line1, "field 'iv_situation_work_answer_subimt_line1'");
    target.iv_situation_work_answer_subimt_line1 = finder.castView(view, R.id.iv_situation_work_answer_subimt_line1, "field 'iv_situation_work_answer_subimt_line1'");
    view = (View) finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_choice, "field 'rv_situation_work_answer_subimt_choice'");
    target.rv_situation_work_answer_subimt_choice = finder.castView(view, R.id.rv_situation_work_answer_subimt_choice, "field 'rv_situation_work_answer_subimt_choice'");
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_answer, "field 'tv_situation_work_answer_subimt_answer'");
    target.tv_situation_work_answer_subimt_answer = finder.castView(view, R.id.tv_situation_work_answer_subimt_answer, "field 'tv_situation_work_answer_subimt_answer'");
    view = (View) finder.findRequiredView(source, R.id.iv_situation_work_answer_subimt_line2, "field 'iv_situation_work_answer_subimt_line2'");
    target.iv_situation_work_answer_subimt_line2 = finder.castView(view, R.id.iv_situation_work_answer_subimt_line2, "field 'iv_situation_work_answer_subimt_line2'");
    view = (View) finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_answer, "field 'rv_situation_work_answer_subimt_answer'");
    target.rv_situation_work_answer_subimt_answer = finder.castView(view, R.id.rv_situation_work_answer_subimt_answer, "field 'rv_situation_work_answer_subimt_answer'");
    // The scroll view id is bound to the field named ll_situation_work_answer_subimt, and the
    // description string repeats that field name. Renaming the field or the id needs a matching
    // change on both sides.
    view = (View) finder.findRequiredView(source, R.id.sv_situation_work_answer_subimt, "field 'll_situation_work_answer_subimt'");
    target.ll_situation_work_answer_subimt = finder.castView(view, R.id.sv_situation_work_answer_subimt, "field 'll_situation_work_answer_subimt'");
    view = (View) finder.findRequiredView(source, R.id.tv_situation_work_answer_submit_submit, "field 'tv_situation_work_answer_submit_submit' and method 'onClick'");
    target.tv_situation_work_answer_submit_submit = finder.castView(view, R.id.tv_situation_work_answer_submit_submit, "field 'tv_situation_work_answer_submit_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the view references, so the target no longer holds views after they go away.
   * Listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_situation_work_answer_current = null;
    target.tv_situation_work_answer_total = null;
    target.tv_situation_work_answer_last = null;
    target.tv_situation_work_answer_next = null;
    target.view_situation_work_answer_fragment = null;
    target.ll_situation_work_answer_content = null;
    target.tv_situation_work_answer_subimt_title1 = null;
    target.tv_situation_work_answer_subimt_title2 = null;
    target.ll_situation_work_answer_subimt_title = null;
    target.tv_situation_work_answer_subimt_total = null;
    target.tv_situation_work_answer_subimt_choice = null;
    target.iv_situation_work_answer_subimt_line1 = null;
    target.rv_situation_work_answer_subimt_choice = null;
    target.tv_situation_work_answer_subimt_answer = null;
    target.iv_situation_work_answer_subimt_line2 = null;
    target.rv_situation_work_answer_subimt_answer = null;
    target.ll_situation_work_answer_subimt = null;
    target.tv_situation_work_answer_submit_submit = null;
  }
}
