/*
 * Connects the widget fields of a RegisterScoreActivity to views in its layout, and clears them
 * again. bind looks up each id through the Finder as a required view, casts it to the field's
 * declared type and assigns it. With each lookup it passes a text that names the field, for use in
 * error messages. unbind sets the same thirteen fields back to null, so a field added to or
 * removed from one method belongs in the other too.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class RegisterScoreActivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.discover.RegisterScoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids, so its layout must already be in place. A missing
   * id makes findRequiredView throw with the quoted field text rather than leave the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_score_content, "field 'll_score_content'");
    target.ll_score_content = finder.castView(view, R.id.ll_score_content, "field 'll_score_content'");
    view = finder.findRequiredView(source, R.id.tv_score_title, "field 'tv_score_title'");
    target.tv_score_title = finder.castView(view, R.id.tv_score_title, "field 'tv_score_title'");
    view = finder.findRequiredView(source, R.id.ll_score_total, "field 'll_score_total'");
    target.ll_score_total = finder.castView(view, R.id.ll_score_total, "field 'll_score_total'");
    view = finder.findRequiredView(source, R.id.tv_score_score, "field 'tv_score_score'");
    target.tv_score_score = finder.castView(view, R.id.tv_score_score, "field 'tv_score_score'");
    view = finder.findRequiredView(source, R.id.tv_score_total, "field 'tv_score_total'");
    target.tv_score_total = finder.castView(view, R.id.tv_score_total, "field 'tv_score_total'");
    view = finder.findRequiredView(source, R.id.tv_score_number, "field 'tv_score_number'");
    target.tv_score_number = finder.castView(view, R.id.tv_score_number, "field 'tv_score_number'");
    view = finder.findRequiredView(source, R.id.tv_score_total_number, "field 'tv_score_total_number'");
    target.tv_score_total_number = finder.castView(view, R.id.tv_score_total_number, "field 'tv_score_total_number'");
    view = finder.findRequiredView(source, R.id.ll_score_list, "field 'll_score_list'");
    target.ll_score_list = finder.castView(view, R.id.ll_score_list, "field 'll_score_list'");
    view = finder.findRequiredView(source, R.id.tv_score_question_number, "field 'tv_score_question_number'");
    target.tv_score_question_number = finder.castView(view, R.id.tv_score_question_number, "field 'tv_score_question_number'");
    view = finder.findRequiredView(source, R.id.tv_score_question_score, "field 'tv_score_question_score'");
    target.tv_score_question_score = finder.castView(view, R.id.tv_score_question_score, "field 'tv_score_question_score'");
    view = finder.findRequiredView(source, R.id.tv_score_question_value, "field 'tv_score_question_value'");
    target.tv_score_question_value = finder.castView(view, R.id.tv_score_question_value, "field 'tv_score_question_value'");
    view = finder.findRequiredView(source, R.id.listview_score, "field 'listview_score'");
    target.listview_score = finder.castView(view, R.id.listview_score, "field 'listview_score'");
    view = finder.findRequiredView(source, R.id.btn_score_bottom, "field 'btn_score_bottom'");
    target.btn_score_bottom = finder.castView(view, R.id.btn_score_bottom, "field 'btn_score_bottom'");
  }

  /**
   * Drops every view reference that bind set, so the target no longer holds its views; reading any
   * of these fields afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.ll_score_content = null;
    target.tv_score_title = null;
    target.ll_score_total = null;
    target.tv_score_score = null;
    target.tv_score_total = null;
    target.tv_score_number = null;
    target.tv_score_total_number = null;
    target.ll_score_list = null;
    target.tv_score_question_number = null;
    target.tv_score_question_score = null;
    target.tv_score_question_value = null;
    target.listview_score = null;
    target.btn_score_bottom = null;
  }
}
