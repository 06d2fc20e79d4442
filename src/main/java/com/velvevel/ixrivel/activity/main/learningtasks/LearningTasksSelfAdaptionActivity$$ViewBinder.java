/*
 * Connects LearningTasksSelfAdaptionActivity to its layout through ButterKnife. bind looks up each
 * view by resource id in the source and casts it to the type of the matching activity field,
 * filling five fields. It also gives four frame layouts debouncing click listeners, and every one
 * of them forwards to the activity's single onClick. unbind clears only those five view fields;
 * the click listeners stay attached to their views. Each lookup carries a description string that
 * ButterKnife puts into its error when a required id is missing from the inflated layout.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class LearningTasksSelfAdaptionActivity$$ViewBinder<T extends LearningTasksSelfAdaptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails if the id is absent, then castView
    // converts the view to the field's declared type (ImageView, LinearLayout or FrameLayout).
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
    // The clickable targets are the fl_ containers, not the iv_ images bound above; these
    // containers are never stored in fields and only receive listeners.
    view = finder.findRequiredView(source, R.id.fl_answer_activity_back, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click has
    // been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_draft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the anonymous listeners from bind still hold target through
    // the captured final parameter.
    target.iv_answer_activity_back = null;
    target.iv_answer_activity_draft = null;
    target.iv_answer_activity_share = null;
    target.ll_answer_activity_title = null;
    target.fl_answer_activity_fragment = null;
  }
}
