/*
 * Connects each view field of PointWrongRecordFragment to its layout view by id, then clears those
 * fields again. bind looks up every view from the given source through the ButterKnife Finder,
 * casts it to the field's declared type and assigns it directly to the fragment's package-visible
 * field, which is why this binder sits in the same package. unbind must come after bind, and it
 * sets the same 28 fields back to null.
 */
package com.velvevel.ixrivel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * The class is generic over T, so one binder serves PointWrongRecordFragment and any subclass of
 * it. ButterKnife finds this class by the fragment's class name plus the $$ViewBinder suffix.
 */
public class PointWrongRecordFragment$$ViewBinder<T extends com.velvevel.ixrivel.fragment.PointWrongRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed sequence. The first id missing from source stops binding with an
   * exception from findRequiredView, so fields earlier in the list are set and later ones keep
   * their old values. The quoted text only names the field in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds only the raw View between each find and its
    // cast.
    View view;
    // Each R.id here must exist in the view tree reached from source, or binding fails at that
    // field.
    view = finder.findRequiredView(source, R.id.scrollview_point_wrong_record, "field 'scrollview_point_wrong_record'");
    // castView converts the found View to the field's type through its generic return. A layout
    // element of an unrelated class makes it throw rather than leave a mismatched view in the
    // field.
    target.scrollview_point_wrong_record = finder.castView(view, R.id.scrollview_point_wrong_record, "field 'scrollview_point_wrong_record'");
    view = finder.findRequiredView(source, R.id.tv_point_wrong_record_topic, "field 'tv_point_wrong_record_topic'");
    target.tv_point_wrong_record_topic = finder.castView(view, R.id.tv_point_wrong_record_topic, "field 'tv_point_wrong_record_topic'");
    view = finder.findRequiredView(source, R.id.webview_point_wrong_record_question, "field 'webview_point_wrong_record_question'");
    target.webview_point_wrong_record_question = finder.castView(view, R.id.webview_point_wrong_record_question, "field 'webview_point_wrong_record_question'");
    view = finder.findRequiredView(source, R.id.tv_point_wrong_record_answer, "field 'tv_point_wrong_record_answer'");
    target.tv_point_wrong_record_answer = finder.castView(view, R.id.tv_point_wrong_record_answer, "field 'tv_point_wrong_record_answer'");
    view = finder.findRequiredView(source, R.id.tv_point_wrong_record_time, "field 'tv_point_wrong_record_time'");
    target.tv_point_wrong_record_time = finder.castView(view, R.id.tv_point_wrong_record_time, "field 'tv_point_wrong_record_time'");
    view = finder.findRequiredView(source, R.id.tv_point_wrong_record_number, "field 'tv_point_wrong_record_number'");
    target.tv_point_wrong_record_number = finder.castView(view, R.id.tv_point_wrong_record_number, "field 'tv_point_wrong_record_number'");
    view = finder.findRequiredView(source, R.id.ll_point_wrong_record_time, "field 'll_point_wrong_record_time'");
    target.ll_point_wrong_record_time = finder.castView(view, R.id.ll_point_wrong_record_time, "field 'll_point_wrong_record_time'");
    view = finder.findRequiredView(source, R.id.tv_point_wrong_record_analyze, "field 'tv_point_wrong_record_analyze'");
    target.tv_point_wrong_record_analyze = finder.castView(view, R.id.tv_point_wrong_record_analyze, "field 'tv_point_wrong_record_analyze'");
    view = finder.findRequiredView(source, R.id.tv_point_wrong_record_right, "field 'tv_point_wrong_record_right'");
    target.tv_point_wrong_record_right = finder.castView(view, R.id.tv_point_wrong_record_right, "field 'tv_point_wrong_record_right'");
    view = finder.findRequiredView(source, R.id.webview_point_wrong_record_analyze, "field 'webview_point_wrong_record_analyze'");
    target.webview_point_wrong_record_analyze = finder.castView(view, R.id.webview_point_wrong_record_analyze, "field 'webview_point_wrong_record_analyze'");
    // The seven option rows a through g are bound in pairs, a CheckBox and its LinearLayout row.
    // They go in the same a-to-g order that the fragment later uses for its checkBoxes list.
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
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    view = finder.findRequiredView(source, R.id.tv_point_wrong_record_index, "field 'tv_point_wrong_record_index'");
    target.tv_point_wrong_record_index = finder.castView(view, R.id.tv_point_wrong_record_index, "field 'tv_point_wrong_record_index'");
    // The fragment declares il_answer_button as a LinearLayout, so the layout element with this id
    // must be a LinearLayout or a subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.il_answer_button, "field 'il_answer_button'");
    target.il_answer_button = finder.castView(view, R.id.il_answer_button, "field 'il_answer_button'");
    view = finder.findRequiredView(source, R.id.iv_point_wrong_record_answer, "field 'iv_point_wrong_record_answer'");
    target.iv_point_wrong_record_answer = finder.castView(view, R.id.iv_point_wrong_record_answer, "field 'iv_point_wrong_record_answer'");
  }

  /**
   * Nulls each field bound above, so the fragment holds no views after this runs, and any code
   * that reads these fields afterwards gets null. It reads no views, so it needs neither a source
   * nor a finder.
   */
  @Override
  public void unbind(T target) {
    target.scrollview_point_wrong_record = null;
    target.tv_point_wrong_record_topic = null;
    target.webview_point_wrong_record_question = null;
    target.tv_point_wrong_record_answer = null;
    target.tv_point_wrong_record_time = null;
    target.tv_point_wrong_record_number = null;
    target.ll_point_wrong_record_time = null;
    target.tv_point_wrong_record_analyze = null;
    target.tv_point_wrong_record_right = null;
    target.webview_point_wrong_record_analyze = null;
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
    target.ll_answer = null;
    target.tv_point_wrong_record_index = null;
    target.il_answer_button = null;
    target.iv_point_wrong_record_answer = null;
  }
}
