package com.velvevel.ixrivel.activity.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493821, "field 'rl_test_title_answer'");
    target.rl_test_title_answer = finder.castView(view, 2131493821, "field 'rl_test_title_answer'");
    view = finder.findRequiredView(source, 2131493822, "field 'rl_test_title_text'");
    target.rl_test_title_text = finder.castView(view, 2131493822, "field 'rl_test_title_text'");
    view = finder.findRequiredView(source, 2131493823, "field 'tv_test_title_answer'");
    target.tv_test_title_answer = finder.castView(view, 2131493823, "field 'tv_test_title_answer'");
    view = finder.findRequiredView(source, 2131493827, "field 'll_answer'");
    target.ll_answer = finder.castView(view, 2131493827, "field 'll_answer'");
  }

  @Override public void unbind(T target) {
    target.rl_test_title_answer = null;
    target.rl_test_title_text = null;
    target.tv_test_title_answer = null;
    target.ll_answer = null;
  }
}
