/*
 * Binds the fifteen view fields of SettingCenterActivity to their layout views and clears them
 * again. bind looks up each id in the source through the ButterKnife Finder, casts the found view
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. The activity's initView and setListeners dereference these fields, so they rely on bind
 * having run on the inflated layout first.
 */
package com.velvevel.ixrivel.activity.setting.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * T accepts SettingCenterActivity or any subclass; the binder assigns the activity's
 * package-private fields directly, which is why it must live in the same package.
 */
public class SettingCenterActivity$$ViewBinder<T extends SettingCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws when the id is not found, and its message
   * names the field from the description string. A layout missing any of these fifteen ids
   * therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for each lookup before its cast.
    View view;
    // The third argument only describes the field for error messages; it plays no part in finding
    // the view.
    view = finder.findRequiredView(source, R.id.iv_suggestion_and_feedback_setting, "field 'iv_suggestion_and_feedback_setting'");
    // castView converts to the field's type, here ImageView. A layout that gives this id to
    // another kind of view fails at this cast instead of later in initView.
    target.iv_suggestion_and_feedback_setting = finder.castView(view, R.id.iv_suggestion_and_feedback_setting, "field 'iv_suggestion_and_feedback_setting'");
    // Icon box of the feedback row; initView later treats its layout params as LinearLayout
    // params.
    view = finder.findRequiredView(source, R.id.rl_suggestion_and_feedback_setting, "field 'rl_suggestion_and_feedback_setting'");
    target.rl_suggestion_and_feedback_setting = finder.castView(view, R.id.rl_suggestion_and_feedback_setting, "field 'rl_suggestion_and_feedback_setting'");
    view = finder.findRequiredView(source, R.id.tv_suggestion_and_feedback_setting, "field 'tv_suggestion_and_feedback_setting'");
    target.tv_suggestion_and_feedback_setting = finder.castView(view, R.id.tv_suggestion_and_feedback_setting, "field 'tv_suggestion_and_feedback_setting'");
    view = finder.findRequiredView(source, R.id.iv_suggestion_and_feedback_arrow_setting, "field 'iv_suggestion_and_feedback_arrow_setting'");
    target.iv_suggestion_and_feedback_arrow_setting = finder.castView(view, R.id.iv_suggestion_and_feedback_arrow_setting, "field 'iv_suggestion_and_feedback_arrow_setting'");
    // The row container is the view that gets the click listener, so its id is what onClick
    // switches on.
    view = finder.findRequiredView(source, R.id.ll_suggestion_and_feedback_setting, "field 'll_suggestion_and_feedback_setting'");
    target.ll_suggestion_and_feedback_setting = finder.castView(view, R.id.ll_suggestion_and_feedback_setting, "field 'll_suggestion_and_feedback_setting'");
    // The same five-view pattern of icon, box, label, arrow and container repeats for the version
    // information row.
    view = finder.findRequiredView(source, R.id.iv_version_information_setting, "field 'iv_version_information_setting'");
    target.iv_version_information_setting = finder.castView(view, R.id.iv_version_information_setting, "field 'iv_version_information_setting'");
    view = finder.findRequiredView(source, R.id.rl_version_information_setting, "field 'rl_version_information_setting'");
    target.rl_version_information_setting = finder.castView(view, R.id.rl_version_information_setting, "field 'rl_version_information_setting'");
    view = finder.findRequiredView(source, R.id.tv_version_information_setting, "field 'tv_version_information_setting'");
    target.tv_version_information_setting = finder.castView(view, R.id.tv_version_information_setting, "field 'tv_version_information_setting'");
    view = finder.findRequiredView(source, R.id.iv_version_information_arrow_setting, "field 'iv_version_information_arrow_setting'");
    target.iv_version_information_arrow_setting = finder.castView(view, R.id.iv_version_information_arrow_setting, "field 'iv_version_information_arrow_setting'");
    view = finder.findRequiredView(source, R.id.ll_version_information_setting, "field 'll_version_information_setting'");
    target.ll_version_information_setting = finder.castView(view, R.id.ll_version_information_setting, "field 'll_version_information_setting'");
    view = finder.findRequiredView(source, R.id.iv_instruction_copyright_setting, "field 'iv_instruction_copyright_setting'");
    target.iv_instruction_copyright_setting = finder.castView(view, R.id.iv_instruction_copyright_setting, "field 'iv_instruction_copyright_setting'");
    view = finder.findRequiredView(source, R.id.rl_instruction_copyright_setting, "field 'rl_instruction_copyright_setting'");
    target.rl_instruction_copyright_setting = finder.castView(view, R.id.rl_instruction_copyright_setting, "field 'rl_instruction_copyright_setting'");
    view = finder.findRequiredView(source, R.id.tv_instruction_copyright_setting, "field 'tv_instruction_copyright_setting'");
    target.tv_instruction_copyright_setting = finder.castView(view, R.id.tv_instruction_copyright_setting, "field 'tv_instruction_copyright_setting'");
    view = finder.findRequiredView(source, R.id.iv_instruction_copyright_arrow_setting, "field 'iv_instruction_copyright_arrow_setting'");
    target.iv_instruction_copyright_arrow_setting = finder.castView(view, R.id.iv_instruction_copyright_arrow_setting, "field 'iv_instruction_copyright_arrow_setting'");
    view = finder.findRequiredView(source, R.id.ll_instruction_copyright_setting, "field 'll_instruction_copyright_setting'");
    target.ll_instruction_copyright_setting = finder.castView(view, R.id.ll_instruction_copyright_setting, "field 'll_instruction_copyright_setting'");
  }

  /**
   * Releases every reference bind stored, in the same order; code that touches these fields after
   * unbind gets null.
   */
  @Override public void unbind(T target) {
    target.iv_suggestion_and_feedback_setting = null;
    target.rl_suggestion_and_feedback_setting = null;
    target.tv_suggestion_and_feedback_setting = null;
    target.iv_suggestion_and_feedback_arrow_setting = null;
    target.ll_suggestion_and_feedback_setting = null;
    target.iv_version_information_setting = null;
    target.rl_version_information_setting = null;
    target.tv_version_information_setting = null;
    target.iv_version_information_arrow_setting = null;
    target.ll_version_information_setting = null;
    target.iv_instruction_copyright_setting = null;
    target.rl_instruction_copyright_setting = null;
    target.tv_instruction_copyright_setting = null;
    target.iv_instruction_copyright_arrow_setting = null;
    target.ll_instruction_copyright_setting = null;
  }
}
