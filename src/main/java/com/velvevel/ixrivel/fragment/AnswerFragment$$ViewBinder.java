/*
 * Connects AnswerFragment's view fields and click handlers to an inflated layout, and later
 * releases them. bind looks up each view by resource id in source, casts it to the field's
 * declared type and stores it on target, reusing one local variable for every lookup. Three of
 * those views also get a listener that forwards clicks to target.onClick. unbind sets the same
 * fields back to null, so the fragment must not touch them afterwards. Each field is set only
 * here, so a field added to the fragment needs a matching lookup in bind and a matching null in
 * unbind.
 */
package com.velvevel.ixrivel.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

/**
 * Typed on the fragment class, so any subclass of AnswerFragment can be bound with this same
 * binder.
 */
public class AnswerFragment$$ViewBinder<T extends com.velvevel.ixrivel.fragment.AnswerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups top to bottom; the first id missing from source stops binding, and fields
   * later in the sequence stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the quoted
    // description names the field in that failure's message.
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_title, "field 'tv_answer_fragment_title'");
    // castView checks that the found view matches the field's type, so a layout that uses a
    // different widget class for this id fails here rather than at a later use.
    target.tv_answer_fragment_title = finder.castView(view, R.id.tv_answer_fragment_title, "field 'tv_answer_fragment_title'");
    view = finder.findRequiredView(source, R.id.iv_answer_fragment_clock, "field 'iv_answer_fragment_clock'");
    target.iv_answer_fragment_clock = finder.castView(view, R.id.iv_answer_fragment_clock, "field 'iv_answer_fragment_clock'");
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_clock, "field 'tv_answer_fragment_clock'");
    target.tv_answer_fragment_clock = finder.castView(view, R.id.tv_answer_fragment_clock, "field 'tv_answer_fragment_clock'");
    view = finder.findRequiredView(source, R.id.ll_answer_fragment_clock, "field 'll_answer_fragment_clock'");
    target.ll_answer_fragment_clock = finder.castView(view, R.id.ll_answer_fragment_clock, "field 'll_answer_fragment_clock'");
    view = finder.findRequiredView(source, R.id.rl_answer_fragment_title, "field 'rl_answer_fragment_title'");
    target.rl_answer_fragment_title = finder.castView(view, R.id.rl_answer_fragment_title, "field 'rl_answer_fragment_title'");
    view = finder.findRequiredView(source, R.id.web_answer_fragment, "field 'web_answer_fragment'");
    target.web_answer_fragment = finder.castView(view, R.id.web_answer_fragment, "field 'web_answer_fragment'");
    // The eight option rows a to h are each bound as a check box plus the layout row that holds
    // it; the fragment hides and shows the rows and reads the boxes.
    view = finder.findRequiredView(source, R.id.cb_test_a, "field 'cb_test_a'");
    target.cb_test_a = finder.castView(view, R.id.cb_test_a, "field 'cb_test_a'");
    view = finder.findRequiredView(source, R.id.ll_test_a, "field 'll_test_a'");
    target.ll_test_a = finder.castView(view, R.id.ll_test_a, "field 'll_test_a'");
    view = finder.findRequiredView(source, R.id.cb_test_b, "field 'cb_test_b'");
    target.cb_test_b = finder.castView(view, R.id.cb_test_b, "field 'cb_test_b'");
    view = finder.findRequiredView(source, R.id.ll_test_b, "field 'll_test_b'");
    target.ll_test_b = finder.castView(view, R.id.ll_test_b, "field 'll_test_b'");
    view = finder.findRequiredView(source, R.id.cb_test_c, "field 'cb_test_c'");
    target.cb_test_c = finder.castView(view, R.id.cb_test_c, "field 'cb_test_c'");
    view = finder.findRequiredView(source, R.id.ll_test_c, "field 'll_test_c'");
    target.ll_test_c = finder.castView(view, R.id.ll_test_c, "field 'll_test_c'");
    view = finder.findRequiredView(source, R.id.cb_test_d, "field 'cb_test_d'");
    target.cb_test_d = finder.castView(view, R.id.cb_test_d, "field 'cb_test_d'");
    view = finder.findRequiredView(source, R.id.ll_test_d, "field 'll_test_d'");
    target.ll_test_d = finder.castView(view, R.id.ll_test_d, "field 'll_test_d'");
    view = finder.findRequiredView(source, R.id.cb_test_e, "field 'cb_test_e'");
    target.cb_test_e = finder.castView(view, R.id.cb_test_e, "field 'cb_test_e'");
    view = finder.findRequiredView(source, R.id.ll_test_e, "field 'll_test_e'");
    target.ll_test_e = finder.castView(view, R.id.ll_test_e, "field 'll_test_e'");
    view = finder.findRequiredView(source, R.id.cb_test_f, "field 'cb_test_f'");
    target.cb_test_f = finder.castView(view, R.id.cb_test_f, "field 'cb_test_f'");
    view = finder.findRequiredView(source, R.id.ll_test_f, "field 'll_test_f'");
    target.ll_test_f = finder.castView(view, R.id.ll_test_f, "field 'll_test_f'");
    view = finder.findRequiredView(source, R.id.cb_test_g, "field 'cb_test_g'");
    target.cb_test_g = finder.castView(view, R.id.cb_test_g, "field 'cb_test_g'");
    view = finder.findRequiredView(source, R.id.ll_test_g, "field 'll_test_g'");
    target.ll_test_g = finder.castView(view, R.id.ll_test_g, "field 'll_test_g'");
    view = finder.findRequiredView(source, R.id.cb_test_h, "field 'cb_test_h'");
    target.cb_test_h = finder.castView(view, R.id.cb_test_h, "field 'cb_test_h'");
    view = finder.findRequiredView(source, R.id.ll_test_h, "field 'll_test_h'");
    target.ll_test_h = finder.castView(view, R.id.ll_test_h, "field 'll_test_h'");
    // The extra "no" option is bound with the same pattern as a to h, so the layout must contain
    // both of its ids.
    view = finder.findRequiredView(source, R.id.cb_test_no, "field 'cb_test_no'");
    target.cb_test_no = finder.castView(view, R.id.cb_test_no, "field 'cb_test_no'");
    view = finder.findRequiredView(source, R.id.ll_test_no, "field 'll_test_no'");
    target.ll_test_no = finder.castView(view, R.id.ll_test_no, "field 'll_test_no'");
    view = finder.findRequiredView(source, R.id.ll_answer_buttens, "field 'll_answer_buttens'");
    target.ll_answer_buttens = finder.castView(view, R.id.ll_answer_buttens, "field 'll_answer_buttens'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    // The description mentions both the field and the click method, because this view supplies the
    // field and also receives a listener.
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_update, "field 'tv_answer_fragment_update' and method 'onClick'");
    target.tv_answer_fragment_update = finder.castView(view, R.id.tv_answer_fragment_update, "field 'tv_answer_fragment_update'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
    // double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        // All three clickable views share one handler, and target.onClick tells them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_pass, "field 'tv_answer_fragment_pass' and method 'onClick'");
    target.tv_answer_fragment_pass = finder.castView(view, R.id.tv_answer_fragment_pass, "field 'tv_answer_fragment_pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_tips, "field 'tv_answer_fragment_tips'");
    target.tv_answer_fragment_tips = finder.castView(view, R.id.tv_answer_fragment_tips, "field 'tv_answer_fragment_tips'");
    view = finder.findRequiredView(source, R.id.ll_answer_fragment_subjectivity, "field 'll_answer_fragment_subjectivity'");
    target.ll_answer_fragment_subjectivity = finder.castView(view, R.id.ll_answer_fragment_subjectivity, "field 'll_answer_fragment_subjectivity'");
    view = finder.findRequiredView(source, R.id.ll_answer_fragment_row1, "field 'll_answer_fragment_row1'");
    target.ll_answer_fragment_row1 = finder.castView(view, R.id.ll_answer_fragment_row1, "field 'll_answer_fragment_row1'");
    // Same field-plus-listener wiring as the update and pass views, for the submit button.
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_submit, "field 'tv_answer_fragment_submit' and method 'onClick'");
    target.tv_answer_fragment_submit = finder.castView(view, R.id.tv_answer_fragment_submit, "field 'tv_answer_fragment_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The id spelling here must match the layout resource exactly, since lookup is by id.
    view = finder.findRequiredView(source, R.id.sv_answer_fragemnt, "field 'sv_answer_fragemnt'");
    target.sv_answer_fragemnt = finder.castView(view, R.id.sv_answer_fragemnt, "field 'sv_answer_fragemnt'");
    view = finder.findRequiredView(source, R.id.iv_answer_fragment, "field 'iv_answer_fragment'");
    target.iv_answer_fragment = finder.castView(view, R.id.iv_answer_fragment, "field 'iv_answer_fragment'");
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_type, "field 'tv_answer_fragment_type'");
    target.tv_answer_fragment_type = finder.castView(view, R.id.tv_answer_fragment_type, "field 'tv_answer_fragment_type'");
  }

  /**
   * Drops every view reference the bind step set, so a fragment whose views have been destroyed
   * holds none of them.
   */
  @Override public void unbind(T target) {
    target.tv_answer_fragment_title = null;
    target.iv_answer_fragment_clock = null;
    target.tv_answer_fragment_clock = null;
    target.ll_answer_fragment_clock = null;
    target.rl_answer_fragment_title = null;
    target.web_answer_fragment = null;
    target.cb_test_a = null;
    target.ll_test_a = null;
    target.cb_test_b = null;
    target.ll_test_b = null;
    target.cb_test_c = null;
    target.ll_test_c = null;
    target.cb_test_d = null;
    target.ll_test_d = null;
    target.cb_test_e = null;
    target.ll_test_e = null;
    target.cb_test_f = null;
    target.ll_test_f = null;
    target.cb_test_g = null;
    target.ll_test_g = null;
    target.cb_test_h = null;
    target.ll_test_h = null;
    target.cb_test_no = null;
    target.ll_test_no = null;
    target.ll_answer_buttens = null;
    target.ll_answer = null;
    // Only the fields are cleared; the click listeners set in bind stay on the views themselves.
    target.tv_answer_fragment_update = null;
    target.tv_answer_fragment_pass = null;
    target.tv_answer_fragment_tips = null;
    target.ll_answer_fragment_subjectivity = null;
    target.ll_answer_fragment_row1 = null;
    target.tv_answer_fragment_submit = null;
    target.sv_answer_fragemnt = null;
    target.iv_answer_fragment = null;
    target.tv_answer_fragment_type = null;
  }
}
