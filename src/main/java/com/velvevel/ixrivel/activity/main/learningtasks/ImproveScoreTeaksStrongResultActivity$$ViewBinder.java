/*
 * Connects the result screen's layout views to the activity's fields and later clears them. bind
 * finds each view by resource id under source, casts it to the field's declared type and stores it
 * on target. It also gives the check-report button a debounced click listener that forwards to
 * target.onClick. unbind sets the same thirty-four fields back to null. bind must run before any
 * of those fields is read, and unbind only once the activity no longer uses them.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

/**
 * Typed on T, a bound of ImproveScoreTeaksStrongResultActivity, so the binder writes straight into
 * that class's package-visible fields from this same package.
 */
public class ImproveScoreTeaksStrongResultActivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoreTeaksStrongResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If source has no view with the given id, findRequiredView
   * throws with an error that quotes the description string. Binding then stops at that view, and
   * the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find and its cast must stay next to each other,
    // because the cast reads the view found on the line just before it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_title_cup, "field 'iv_activity_improve_result_title_cup'");
    // castView converts the found View to the field's declared type, ImageView here. If the layout
    // puts an incompatible widget under that id, the cast fails with the same description text.
    target.iv_activity_improve_result_title_cup = finder.castView(view, R.id.iv_activity_improve_result_title_cup, "field 'iv_activity_improve_result_title_cup'");
    // This TextView and the next one receive the correct count and the "/N题" total that
    // showStatistics writes.
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_quesint_number1, "field 'tv_activity_improve_result_quesint_number1'");
    target.tv_activity_improve_result_quesint_number1 = finder.castView(view, R.id.tv_activity_improve_result_quesint_number1, "field 'tv_activity_improve_result_quesint_number1'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_question_number2, "field 'tv_activity_improve_result_question_number2'");
    target.tv_activity_improve_result_question_number2 = finder.castView(view, R.id.tv_activity_improve_result_question_number2, "field 'tv_activity_improve_result_question_number2'");
    // The ll_ lookups return LinearLayouts that the activity resizes and pads in initView. Their
    // declared type in the layout has to be LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_quesiont_number, "field 'll_activity_improve_result_quesiont_number'");
    target.ll_activity_improve_result_quesiont_number = finder.castView(view, R.id.ll_activity_improve_result_quesiont_number, "field 'll_activity_improve_result_quesiont_number'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_right, "field 'tv_activity_improve_result_right'");
    target.tv_activity_improve_result_right = finder.castView(view, R.id.tv_activity_improve_result_right, "field 'tv_activity_improve_result_right'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_right_rate, "field 'tv_activity_improve_result_right_rate'");
    target.tv_activity_improve_result_right_rate = finder.castView(view, R.id.tv_activity_improve_result_right_rate, "field 'tv_activity_improve_result_right_rate'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_class, "field 'tv_activity_improve_result_class'");
    target.tv_activity_improve_result_class = finder.castView(view, R.id.tv_activity_improve_result_class, "field 'tv_activity_improve_result_class'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_class_rate, "field 'tv_activity_improve_result_class_rate'");
    target.tv_activity_improve_result_class_rate = finder.castView(view, R.id.tv_activity_improve_result_class_rate, "field 'tv_activity_improve_result_class_rate'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_title_rate, "field 'll_activity_improve_result_title_rate'");
    target.ll_activity_improve_result_title_rate = finder.castView(view, R.id.ll_activity_improve_result_title_rate, "field 'll_activity_improve_result_title_rate'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_title_content, "field 'll_activity_improve_result_title_content'");
    target.ll_activity_improve_result_title_content = finder.castView(view, R.id.ll_activity_improve_result_title_content, "field 'll_activity_improve_result_title_content'");
    // The activity declares this field as a FrameLayout, so the layout's view with this id must be
    // one.
    view = finder.findRequiredView(source, R.id.fl_activity_improve_result_title_bg, "field 'fl_activity_improve_result_title_bg'");
    target.fl_activity_improve_result_title_bg = finder.castView(view, R.id.fl_activity_improve_result_title_bg, "field 'fl_activity_improve_result_title_bg'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_question_card, "field 'tv_activity_improve_result_question_card'");
    target.tv_activity_improve_result_question_card = finder.castView(view, R.id.tv_activity_improve_result_question_card, "field 'tv_activity_improve_result_question_card'");
    // The blue, red and yellow image and text pairs make up the legend next to the answer-card
    // dots; initView sizes and spaces them.
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_blue, "field 'iv_activity_improve_result_blue'");
    target.iv_activity_improve_result_blue = finder.castView(view, R.id.iv_activity_improve_result_blue, "field 'iv_activity_improve_result_blue'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_blue, "field 'tv_activity_improve_result_blue'");
    target.tv_activity_improve_result_blue = finder.castView(view, R.id.tv_activity_improve_result_blue, "field 'tv_activity_improve_result_blue'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_red, "field 'iv_activity_improve_result_red'");
    target.iv_activity_improve_result_red = finder.castView(view, R.id.iv_activity_improve_result_red, "field 'iv_activity_improve_result_red'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_red, "field 'tv_activity_improve_result_red'");
    target.tv_activity_improve_result_red = finder.castView(view, R.id.tv_activity_improve_result_red, "field 'tv_activity_improve_result_red'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_yellow, "field 'iv_activity_improve_result_yellow'");
    target.iv_activity_improve_result_yellow = finder.castView(view, R.id.iv_activity_improve_result_yellow, "field 'iv_activity_improve_result_yellow'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_yellow, "field 'tv_activity_improve_result_yellow'");
    target.tv_activity_improve_result_yellow = finder.castView(view, R.id.tv_activity_improve_result_yellow, "field 'tv_activity_improve_result_yellow'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_question_card, "field 'll_activity_improve_result_question_card'");
    target.ll_activity_improve_result_question_card = finder.castView(view, R.id.ll_activity_improve_result_question_card, "field 'll_activity_improve_result_question_card'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_select, "field 'iv_activity_improve_result_select'");
    target.iv_activity_improve_result_select = finder.castView(view, R.id.iv_activity_improve_result_select, "field 'iv_activity_improve_result_select'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_select, "field 'tv_activity_improve_result_select'");
    target.tv_activity_improve_result_select = finder.castView(view, R.id.tv_activity_improve_result_select, "field 'tv_activity_improve_result_select'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_select, "field 'll_activity_improve_result_select'");
    target.ll_activity_improve_result_select = finder.castView(view, R.id.ll_activity_improve_result_select, "field 'll_activity_improve_result_select'");
    // The four rv_ lists are only found here. They get their horizontal layout managers in the
    // activity's initView and their adapters in setupAdapters.
    view = finder.findRequiredView(source, R.id.rv_activity_improve_result_select, "field 'rv_activity_improve_result_select'");
    target.rv_activity_improve_result_select = finder.castView(view, R.id.rv_activity_improve_result_select, "field 'rv_activity_improve_result_select'");
    view = finder.findRequiredView(source, R.id.rv_activity_improve_result_select2, "field 'rv_activity_improve_result_select2'");
    target.rv_activity_improve_result_select2 = finder.castView(view, R.id.rv_activity_improve_result_select2, "field 'rv_activity_improve_result_select2'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_answered, "field 'iv_activity_improve_result_answered'");
    target.iv_activity_improve_result_answered = finder.castView(view, R.id.iv_activity_improve_result_answered, "field 'iv_activity_improve_result_answered'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_answered, "field 'tv_activity_improve_result_answered'");
    target.tv_activity_improve_result_answered = finder.castView(view, R.id.tv_activity_improve_result_answered, "field 'tv_activity_improve_result_answered'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_answered, "field 'll_activity_improve_result_answered'");
    target.ll_activity_improve_result_answered = finder.castView(view, R.id.ll_activity_improve_result_answered, "field 'll_activity_improve_result_answered'");
    view = finder.findRequiredView(source, R.id.rv_activity_improve_result_answered, "field 'rv_activity_improve_result_answered'");
    target.rv_activity_improve_result_answered = finder.castView(view, R.id.rv_activity_improve_result_answered, "field 'rv_activity_improve_result_answered'");
    view = finder.findRequiredView(source, R.id.rv_activity_improve_result_answered2, "field 'rv_activity_improve_result_answered2'");
    target.rv_activity_improve_result_answered2 = finder.castView(view, R.id.rv_activity_improve_result_answered2, "field 'rv_activity_improve_result_answered2'");
    // The description names both the field and the method 'onClick' because this one view serves
    // two bindings. An error for this id reports both uses.
    view = finder.findRequiredView(source, R.id.btn_activity_improve_result_check_report, "field 'btn_activity_improve_result_check_report' and method 'onClick'");
    target.btn_activity_improve_result_check_report = finder.castView(view, R.id.btn_activity_improve_result_check_report, "field 'btn_activity_improve_result_check_report'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap on the button reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        // The anonymous class captures target, which is why the parameter is final. The activity's
        // onClick receives the pressed button and switches on its id.
        target.onClick(v);
      }
    });
    // These four row markers are hidden by the activity's init. A QuestionDotAdapter makes one
    // visible again only when it finds questions of its type.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line1, "field 'll_activity_improve_result_line1'");
    target.ll_activity_improve_result_line1 = finder.castView(view, R.id.ll_activity_improve_result_line1, "field 'll_activity_improve_result_line1'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line2, "field 'll_activity_improve_result_line2'");
    target.ll_activity_improve_result_line2 = finder.castView(view, R.id.ll_activity_improve_result_line2, "field 'll_activity_improve_result_line2'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line3, "field 'll_activity_improve_result_line3'");
    target.ll_activity_improve_result_line3 = finder.castView(view, R.id.ll_activity_improve_result_line3, "field 'll_activity_improve_result_line3'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line4, "field 'll_activity_improve_result_line4'");
    target.ll_activity_improve_result_line4 = finder.castView(view, R.id.ll_activity_improve_result_line4, "field 'll_activity_improve_result_line4'");
  }

  /**
   * unbind nulls exactly the fields bind set, in the same order, so both lists must change
   * together when a view is added or removed. No lookups happen here, so this method cannot fail
   * because a view is absent.
   */
  @Override
  public void unbind(T target) {
    // After this runs, the activity reads null from any of these fields, so code that runs after
    // unbind must not touch them.
    target.iv_activity_improve_result_title_cup = null;
    target.tv_activity_improve_result_quesint_number1 = null;
    target.tv_activity_improve_result_question_number2 = null;
    target.ll_activity_improve_result_quesiont_number = null;
    target.tv_activity_improve_result_right = null;
    target.tv_activity_improve_result_right_rate = null;
    target.tv_activity_improve_result_class = null;
    target.tv_activity_improve_result_class_rate = null;
    target.ll_activity_improve_result_title_rate = null;
    target.ll_activity_improve_result_title_content = null;
    target.fl_activity_improve_result_title_bg = null;
    target.tv_activity_improve_result_question_card = null;
    target.iv_activity_improve_result_blue = null;
    target.tv_activity_improve_result_blue = null;
    target.iv_activity_improve_result_red = null;
    target.tv_activity_improve_result_red = null;
    target.iv_activity_improve_result_yellow = null;
    target.tv_activity_improve_result_yellow = null;
    target.ll_activity_improve_result_question_card = null;
    target.iv_activity_improve_result_select = null;
    target.tv_activity_improve_result_select = null;
    target.ll_activity_improve_result_select = null;
    target.rv_activity_improve_result_select = null;
    target.rv_activity_improve_result_select2 = null;
    target.iv_activity_improve_result_answered = null;
    target.tv_activity_improve_result_answered = null;
    target.ll_activity_improve_result_answered = null;
    target.rv_activity_improve_result_answered = null;
    target.rv_activity_improve_result_answered2 = null;
    // Only the field is cleared here. The click listener that bind attached stays on the button
    // view itself.
    target.btn_activity_improve_result_check_report = null;
    target.ll_activity_improve_result_line1 = null;
    target.ll_activity_improve_result_line2 = null;
    target.ll_activity_improve_result_line3 = null;
    target.ll_activity_improve_result_line4 = null;
  }
}
