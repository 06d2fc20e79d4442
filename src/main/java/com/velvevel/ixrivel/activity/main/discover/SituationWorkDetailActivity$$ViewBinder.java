/*
 * Connects SituationWorkDetailActivity's annotated fields to the views of its inflated layout, and
 * routes taps on its two bottom buttons to the activity's single onClick. bind has to run once the
 * layout is in place, because every lookup is required and fails with the quoted description if an
 * id is absent. unbind later drops all 19 view references so the activity stops holding them. The
 * finder abstracts the source, whether an activity, a view or a dialog, so this class only needs
 * each view's id and not where the view lives.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

/**
 * Binds each annotated field of the activity to its view in the layout and wires the two button
 * clicks to onClick; unbind clears those references. The ids are named: this build's id type
 * (0x08, pinned for AnswerNewActivity's binder) cannot hold the first commit's numbers of type 0x0c.
 */
public class SituationWorkDetailActivity$$ViewBinder<T extends SituationWorkDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the view up by id, failing with the given description if it is
   * missing. It then casts the view to the field's declared type, failing again with the
   * description if the type differs. The description string is used only in those error messages,
   * so renaming a field without updating it only makes the error text misleading.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_right, "field 'tv_situation_work_detail_right'");
    target.tv_situation_work_detail_right = finder.castView(view, R.id.tv_situation_work_detail_right, "field 'tv_situation_work_detail_right'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_number, "field 'tv_situation_work_detail_number'");
    target.tv_situation_work_detail_number = finder.castView(view, R.id.tv_situation_work_detail_number, "field 'tv_situation_work_detail_number'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_total, "field 'tv_situation_work_detail_total'");
    target.tv_situation_work_detail_total = finder.castView(view, R.id.tv_situation_work_detail_total, "field 'tv_situation_work_detail_total'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_detail, "field 'tv_situation_work_detail_detail'");
    target.tv_situation_work_detail_detail = finder.castView(view, R.id.tv_situation_work_detail_detail, "field 'tv_situation_work_detail_detail'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_card, "field 'tv_situation_work_detail_card'");
    target.tv_situation_work_detail_card = finder.castView(view, R.id.tv_situation_work_detail_card, "field 'tv_situation_work_detail_card'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_card_right, "field 'tv_situation_work_detail_card_right'");
    target.tv_situation_work_detail_card_right = finder.castView(view, R.id.tv_situation_work_detail_card_right, "field 'tv_situation_work_detail_card_right'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_card_wrong, "field 'tv_situation_work_detail_card_wrong'");
    target.tv_situation_work_detail_card_wrong = finder.castView(view, R.id.tv_situation_work_detail_card_wrong, "field 'tv_situation_work_detail_card_wrong'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_card_half, "field 'tv_situation_work_detail_card_half'");
    target.tv_situation_work_detail_card_half = finder.castView(view, R.id.tv_situation_work_detail_card_half, "field 'tv_situation_work_detail_card_half'");
    view = finder.findRequiredView(source, R.id.ll_situation_work_detail_top, "field 'll_situation_work_detail_top'");
    target.ll_situation_work_detail_top = finder.castView(view, R.id.ll_situation_work_detail_top, "field 'll_situation_work_detail_top'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_choice, "field 'tv_situation_work_detail_choice'");
    target.tv_situation_work_detail_choice = finder.castView(view, R.id.tv_situation_work_detail_choice, "field 'tv_situation_work_detail_choice'");
    view = finder.findRequiredView(source, R.id.rv_situation_work_detail_choice, "field 'rv_situation_work_detail_choice'");
    target.rv_situation_work_detail_choice = finder.castView(view, R.id.rv_situation_work_detail_choice, "field 'rv_situation_work_detail_choice'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_answer, "field 'tv_situation_work_detail_answer'");
    target.tv_situation_work_detail_answer = finder.castView(view, R.id.tv_situation_work_detail_answer, "field 'tv_situation_work_detail_answer'");
    view = finder.findRequiredView(source, R.id.rv_situation_work_detail_answer, "field 'rv_situation_work_detail_answer'");
    target.rv_situation_work_detail_answer = finder.castView(view, R.id.rv_situation_work_detail_answer, "field 'rv_situation_work_detail_answer'");
    // The description names both the field and onClick, so a missing button is reported as
    // breaking both the field and the click binding.
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_button_left, "field 'tv_situation_work_detail_button_left' and method 'onClick'");
    target.tv_situation_work_detail_button_left = finder.castView(view, R.id.tv_situation_work_detail_button_left, "field 'tv_situation_work_detail_button_left'");
    // The listener hands the tapped view itself to onClick, which tells the two buttons apart by
    // the view's id. The debouncing base class ignores further taps until a re-enable posted after
    // the first tap has run on the main thread, so a quick double tap starts the next screen once
    // rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.view_situation_work_detail_button_middle, "field 'view_situation_work_detail_button_middle'");
    // The middle spacer is declared as a plain View, so it is stored directly without a castView
    // call.
    target.view_situation_work_detail_button_middle = view;
    view = finder.findRequiredView(source, R.id.tv_situation_work_detail_button_right, "field 'tv_situation_work_detail_button_right' and method 'onClick'");
    target.tv_situation_work_detail_button_right = finder.castView(view, R.id.tv_situation_work_detail_button_right, "field 'tv_situation_work_detail_button_right'");
    // This listener is the same forwarding as on the left button. Both buttons end in the same
    // onClick, so any new behaviour per button belongs in that method's switch, not here.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The lines and the content container are looked up only for sizing and padding; they get no
    // listeners.
    view = finder.findRequiredView(source, R.id.ll_situation_work_detail_content, "field 'll_situation_work_detail_content'");
    target.ll_situation_work_detail_content = finder.castView(view, R.id.ll_situation_work_detail_content, "field 'll_situation_work_detail_content'");
    view = finder.findRequiredView(source, R.id.iv_situation_work_detail_line1, "field 'iv_situation_work_detail_line1'");
    target.iv_situation_work_detail_line1 = finder.castView(view, R.id.iv_situation_work_detail_line1, "field 'iv_situation_work_detail_line1'");
    view = finder.findRequiredView(source, R.id.iv_situation_work_detail_line2, "field 'iv_situation_work_detail_line2'");
    target.iv_situation_work_detail_line2 = finder.castView(view, R.id.iv_situation_work_detail_line2, "field 'iv_situation_work_detail_line2'");
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * the button views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.tv_situation_work_detail_right = null;
    target.tv_situation_work_detail_number = null;
    target.tv_situation_work_detail_total = null;
    target.tv_situation_work_detail_detail = null;
    target.tv_situation_work_detail_card = null;
    target.tv_situation_work_detail_card_right = null;
    target.tv_situation_work_detail_card_wrong = null;
    target.tv_situation_work_detail_card_half = null;
    target.ll_situation_work_detail_top = null;
    target.tv_situation_work_detail_choice = null;
    target.rv_situation_work_detail_choice = null;
    target.tv_situation_work_detail_answer = null;
    target.rv_situation_work_detail_answer = null;
    target.tv_situation_work_detail_button_left = null;
    target.view_situation_work_detail_button_middle = null;
    target.tv_situation_work_detail_button_right = null;
    target.ll_situation_work_detail_content = null;
    target.iv_situation_work_detail_line1 = null;
    target.iv_situation_work_detail_line2 = null;
  }
}
