/*
 * Wires four views from AnswerActivity's layout into its fields by resource ID. bind looks each
 * view up in the source and casts it to the field's type. unbind nulls the same four fields so the
 * activity no longer holds them.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;

import com.velvevel.ixrivel.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the ID is absent, and the quoted field
    // name goes into that failure message.
    view = finder.findRequiredView(source, R.id.rl_test_title_answer, "field 'rl_test_title_answer'");
    target.rl_test_title_answer = finder.castView(view, R.id.rl_test_title_answer, "field 'rl_test_title_answer'");
    view = finder.findRequiredView(source, R.id.rl_test_title_text, "field 'rl_test_title_text'");
    target.rl_test_title_text = finder.castView(view, R.id.rl_test_title_text, "field 'rl_test_title_text'");
    view = finder.findRequiredView(source, R.id.tv_test_title_answer, "field 'tv_test_title_answer'");
    target.tv_test_title_answer = finder.castView(view, R.id.tv_test_title_answer, "field 'tv_test_title_answer'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
  }

  @Override public void unbind(T target) {
    target.rl_test_title_answer = null;
    target.rl_test_title_text = null;
    target.tv_test_title_answer = null;
    target.ll_answer = null;
  }
}
