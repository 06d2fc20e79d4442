/*
 * Connects the answer-card fragment's view fields to its layout and routes the submit button to
 * the fragment's submit method. bind looks up each of five required views by id in source, casts
 * it to the field's type and stores it on target. ButterKnife's findRequiredView fails with the
 * quoted field description when an id is absent. unbind clears the same five fields so the
 * fragment keeps no views after unbinding.
 */
package com.velvevel.ixrivel.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class LearningTasksPagerReadOverCardFragment$$ViewBinder<T extends LearningTasksPagerReadOverCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_learning_readover_answer, "field 'tv_learning_readover_answer'");
    target.tv_learning_readover_answer = finder.castView(view, R.id.tv_learning_readover_answer, "field 'tv_learning_readover_answer'");
    view = finder.findRequiredView(source, R.id.rv_learning_readover_answer, "field 'rv_learning_readover_answer'");
    target.rv_learning_readover_answer = finder.castView(view, R.id.rv_learning_readover_answer, "field 'rv_learning_readover_answer'");
    view = finder.findRequiredView(source, R.id.ll_learning_readover, "field 'll_learning_readover'");
    target.ll_learning_readover = finder.castView(view, R.id.ll_learning_readover, "field 'll_learning_readover'");
    view = finder.findRequiredView(source, R.id.tv_learning_readover_tips, "field 'tv_learning_readover_tips'");
    target.tv_learning_readover_tips = finder.castView(view, R.id.tv_learning_readover_tips, "field 'tv_learning_readover_tips'");
    view = finder.findRequiredView(source, R.id.btn_learning_readover_submit, "field 'btn_learning_readover_submit' and method 'submit'");
    target.btn_learning_readover_submit = finder.castView(view, R.id.btn_learning_readover_submit, "field 'btn_learning_readover_submit'");
    // A debouncing listener drops a click that follows another too quickly, so one tap calls
    // submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Must clear every field that bind sets, so a new binding needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.tv_learning_readover_answer = null;
    target.rv_learning_readover_answer = null;
    target.ll_learning_readover = null;
    target.tv_learning_readover_tips = null;
    target.btn_learning_readover_submit = null;
  }
}
