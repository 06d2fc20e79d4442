/*
 * Binds AnswerNewActivity's views to its fields and its click handling to its onClick method. bind
 * looks up five required views by id and stores them in the activity's fields. It then gives four
 * clickable frames a debouncing click listener, and each listener forwards to the one onClick
 * method. unbind clears the five field references again.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class AnswerNewActivity$$ViewBinder<T extends AnswerNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView fails with an exception when the id is missing from the layout;
   * the quoted string names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_answer_activity_back, "field 'iv_answer_activity_back'");
    target.iv_answer_activity_back = finder.castView(view, R.id.iv_answer_activity_back, "field 'iv_answer_activity_back'");
    view = finder.findRequiredView(source, R.id.iv_answer_activity_draft, "field 'iv_answer_activity_draft'");
    target.iv_answer_activity_draft = finder.castView(view, R.id.iv_answer_activity_draft, "field 'iv_answer_activity_draft'");
    view = finder.findRequiredView(source, R.id.iv_answer_activity_share, "field 'iv_answer_activity_share'");
    target.iv_answer_activity_share = finder.castView(view, R.id.iv_answer_activity_share, "field 'iv_answer_activity_share'");
    view = finder.findRequiredView(source, R.id.ll_answer_activity_title, "field 'll_answer_activity_title'");
    target.ll_answer_activity_title = finder.castView(view, R.id.ll_answer_activity_title, "field 'll_answer_activity_title'");
    view = finder.findRequiredView(source, R.id.fl_answer_activity_fragment, "field 'fl_answer_activity_fragment'");
    target.fl_answer_activity_fragment = finder.castView(view, R.id.fl_answer_activity_fragment, "field 'fl_answer_activity_fragment'");
    // The click targets are the FrameLayouts around the icons, not the ImageViews bound above;
    // each listener passes the clicked view so onClick can switch on its id, and the debouncing
    // base class drops a click that follows another too quickly.
    view = finder.findRequiredView(source, R.id.fl_answer_activity_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_draft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.iv_answer_activity_back = null;
    target.iv_answer_activity_draft = null;
    target.iv_answer_activity_share = null;
    target.ll_answer_activity_title = null;
    target.fl_answer_activity_fragment = null;
  }
}
