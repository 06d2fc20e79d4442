/*
 * Connects ReadOverFragment's fifteen view fields to its layout and wires its three navigation
 * controls. bind finds each required view by id in source, casts it to its field type and assigns
 * it on target. A missing id makes ButterKnife's findRequiredView fail with the quoted
 * description. The previous button, the next button and the back control each get a debouncing
 * listener that passes the clicked view to target.onClick, which tells them apart by id. unbind
 * nulls the same fifteen fields.
 */
package com.velvevel.ixrivel.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class ReadOverFragment$$ViewBinder<T extends ReadOverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fragment_read_over_index, "field 'tv_fragment_read_over_index'");
    target.tv_fragment_read_over_index = finder.castView(view, R.id.tv_fragment_read_over_index, "field 'tv_fragment_read_over_index'");
    view = finder.findRequiredView(source, R.id.tv_fragment_read_over_tip, "field 'tv_fragment_read_over_tip'");
    target.tv_fragment_read_over_tip = finder.castView(view, R.id.tv_fragment_read_over_tip, "field 'tv_fragment_read_over_tip'");
    view = finder.findRequiredView(source, R.id.tv_fragment_read_over_topic, "field 'tv_fragment_read_over_topic'");
    target.tv_fragment_read_over_topic = finder.castView(view, R.id.tv_fragment_read_over_topic, "field 'tv_fragment_read_over_topic'");
    view = finder.findRequiredView(source, R.id.webview_fragment_read_over_question, "field 'webview_fragment_read_over_question'");
    target.webview_fragment_read_over_question = finder.castView(view, R.id.webview_fragment_read_over_question, "field 'webview_fragment_read_over_question'");
    view = finder.findRequiredView(source, R.id.tv_fragment_read_over_answer, "field 'tv_fragment_read_over_answer'");
    target.tv_fragment_read_over_answer = finder.castView(view, R.id.tv_fragment_read_over_answer, "field 'tv_fragment_read_over_answer'");
    view = finder.findRequiredView(source, R.id.iv_fragment_read_over_answer, "field 'iv_fragment_read_over_answer'");
    target.iv_fragment_read_over_answer = finder.castView(view, R.id.iv_fragment_read_over_answer, "field 'iv_fragment_read_over_answer'");
    // Previous-question button. Its description names both the field and the onClick method, so a
    // lookup failure reports both uses.
    view = finder.findRequiredView(source, R.id.btn_fragment_read_over_last, "field 'btn_fragment_read_over_last' and method 'onClick'");
    target.btn_fragment_read_over_last = finder.castView(view, R.id.btn_fragment_read_over_last, "field 'btn_fragment_read_over_last'");
    // Debouncing drops rapid repeat taps, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The score label is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.btn_fragment_read_over_score, "field 'btn_fragment_read_over_score'");
    target.btn_fragment_read_over_score = finder.castView(view, R.id.btn_fragment_read_over_score, "field 'btn_fragment_read_over_score'");
    // Score input, read by the fragment's click handler and clamped by its text watcher.
    view = finder.findRequiredView(source, R.id.et_fragment_read_over_score, "field 'et_fragment_read_over_score'");
    target.et_fragment_read_over_score = finder.castView(view, R.id.et_fragment_read_over_score, "field 'et_fragment_read_over_score'");
    // Next-question button, routed to the same onClick as the previous and back controls.
    view = finder.findRequiredView(source, R.id.btn_fragment_read_over_next, "field 'btn_fragment_read_over_next' and method 'onClick'");
    target.btn_fragment_read_over_next = finder.castView(view, R.id.btn_fragment_read_over_next, "field 'btn_fragment_read_over_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview_fragment_read_over, "field 'scrollview_fragment_read_over'");
    target.scrollview_fragment_read_over = finder.castView(view, R.id.scrollview_fragment_read_over, "field 'scrollview_fragment_read_over'");
    view = finder.findRequiredView(source, R.id.webview_fragment_read_over_analyze, "field 'webview_fragment_read_over_analyze'");
    target.webview_fragment_read_over_analyze = finder.castView(view, R.id.webview_fragment_read_over_analyze, "field 'webview_fragment_read_over_analyze'");
    view = finder.findRequiredView(source, R.id.tv_fragment_read_over_analyze, "field 'tv_fragment_read_over_analyze'");
    target.tv_fragment_read_over_analyze = finder.castView(view, R.id.tv_fragment_read_over_analyze, "field 'tv_fragment_read_over_analyze'");
    // The back control is bound to the same onClick, which sends direction 0 for it and then calls
    // onFinish.
    view = finder.findRequiredView(source, R.id.iv_learning_readover_back, "field 'iv_learning_readover_back' and method 'onClick'");
    target.iv_learning_readover_back = finder.castView(view, R.id.iv_learning_readover_back, "field 'iv_learning_readover_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Last required lookup; every view above must exist in the inflated layout for bind to finish.
    view = finder.findRequiredView(source, R.id.tv_fragment_read_over_number, "field 'tv_fragment_read_over_number'");
    target.tv_fragment_read_over_number = finder.castView(view, R.id.tv_fragment_read_over_number, "field 'tv_fragment_read_over_number'");
  }

  /**
   * Clears every field bind assigned, in the same order, so a view field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.tv_fragment_read_over_index = null;
    target.tv_fragment_read_over_tip = null;
    target.tv_fragment_read_over_topic = null;
    target.webview_fragment_read_over_question = null;
    target.tv_fragment_read_over_answer = null;
    target.iv_fragment_read_over_answer = null;
    target.btn_fragment_read_over_last = null;
    target.btn_fragment_read_over_score = null;
    target.et_fragment_read_over_score = null;
    target.btn_fragment_read_over_next = null;
    target.scrollview_fragment_read_over = null;
    target.webview_fragment_read_over_analyze = null;
    target.tv_fragment_read_over_analyze = null;
    target.iv_learning_readover_back = null;
    target.tv_fragment_read_over_number = null;
  }
}
