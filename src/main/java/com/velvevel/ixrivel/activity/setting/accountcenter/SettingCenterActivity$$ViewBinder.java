/*
 * Binds the settings screen's views to the activity's fields and releases them again. bind looks
 * up each of fifteen views by resource id in the given source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same fifteen fields back to null. bind works
 * only once the layout holding these ids is in place on the source, and after unbind the target's
 * fields no longer reference any view.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * Typed to any SettingCenterActivity subclass, so one binder fills the inherited fields. It
 * assigns the activity's package-private fields directly, which compiles only because both classes
 * share a package.
 */
public class SettingCenterActivity$$ViewBinder<T extends SettingCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is not in the source's
    // hierarchy. A layout missing any of these ids therefore stops binding at that view, and the
    // fields after it stay unset.
    view = finder.findRequiredView(source, R.id.iv_suggestion_and_feedback_setting, "field 'iv_suggestion_and_feedback_setting'");
    // castView checks the found view against ImageView, so an id declared on another widget type
    // fails here rather than later when the field is used.
    target.iv_suggestion_and_feedback_setting = (ImageView) finder.castView(view, R.id.iv_suggestion_and_feedback_setting, "field 'iv_suggestion_and_feedback_setting'");
    view = finder.findRequiredView(source, R.id.rl_suggestion_and_feedback_setting, "field 'rl_suggestion_and_feedback_setting'");
    target.rl_suggestion_and_feedback_setting = (RelativeLayout) finder.castView(view, R.id.rl_suggestion_and_feedback_setting, "field 'rl_suggestion_and_feedback_setting'");
    view = finder.findRequiredView(source, R.id.tv_suggestion_and_feedback_setting, "field 'tv_suggestion_and_feedback_setting'");
    target.tv_suggestion_and_feedback_setting = (TextView) finder.castView(view, R.id.tv_suggestion_and_feedback_setting, "field 'tv_suggestion_and_feedback_setting'");
    view = finder.findRequiredView(source, R.id.iv_suggestion_and_feedback_arrow_setting, "field 'iv_suggestion_and_feedback_arrow_setting'");
    target.iv_suggestion_and_feedback_arrow_setting = (ImageView) finder.castView(view, R.id.iv_suggestion_and_feedback_arrow_setting, "field 'iv_suggestion_and_feedback_arrow_setting'");
    view = finder.findRequiredView(source, R.id.ll_suggestion_and_feedback_setting, "field 'll_suggestion_and_feedback_setting'");
    // This LinearLayout is the one the activity registers for clicks, and its id is what onClick
    // switches on.
    target.ll_suggestion_and_feedback_setting = (LinearLayout) finder.castView(view, R.id.ll_suggestion_and_feedback_setting, "field 'll_suggestion_and_feedback_setting'");
    view = finder.findRequiredView(source, R.id.iv_version_information_setting, "field 'iv_version_information_setting'");
    target.iv_version_information_setting = (ImageView) finder.castView(view, R.id.iv_version_information_setting, "field 'iv_version_information_setting'");
    view = finder.findRequiredView(source, R.id.rl_version_information_setting, "field 'rl_version_information_setting'");
    target.rl_version_information_setting = (RelativeLayout) finder.castView(view, R.id.rl_version_information_setting, "field 'rl_version_information_setting'");
    view = finder.findRequiredView(source, R.id.tv_version_information_setting, "field 'tv_version_information_setting'");
    target.tv_version_information_setting = (TextView) finder.castView(view, R.id.tv_version_information_setting, "field 'tv_version_information_setting'");
    view = finder.findRequiredView(source, R.id.iv_version_information_arrow_setting, "field 'iv_version_information_arrow_setting'");
    target.iv_version_information_arrow_setting = (ImageView) finder.castView(view, R.id.iv_version_information_arrow_setting, "field 'iv_version_information_arrow_setting'");
    view = finder.findRequiredView(source, R.id.ll_version_information_setting, "field 'll_version_information_setting'");
    target.ll_version_information_setting = (LinearLayout) finder.castView(view, R.id.ll_version_information_setting, "field 'll_version_information_setting'");
    view = finder.findRequiredView(source, R.id.iv_instruction_copyright_setting, "field 'iv_instruction_copyright_setting'");
    target.iv_instruction_copyright_setting = (ImageView) finder.castView(view, R.id.iv_instruction_copyright_setting, "field 'iv_instruction_copyright_setting'");
    view = finder.findRequiredView(source, R.id.rl_instruction_copyright_setting, "field 'rl_instruction_copyright_setting'");
    target.rl_instruction_copyright_setting = (RelativeLayout) finder.castView(view, R.id.rl_instruction_copyright_setting, "field 'rl_instruction_copyright_setting'");
    view = finder.findRequiredView(source, R.id.tv_instruction_copyright_setting, "field 'tv_instruction_copyright_setting'");
    target.tv_instruction_copyright_setting = (TextView) finder.castView(view, R.id.tv_instruction_copyright_setting, "field 'tv_instruction_copyright_setting'");
    view = finder.findRequiredView(source, R.id.iv_instruction_copyright_arrow_setting, "field 'iv_instruction_copyright_arrow_setting'");
    target.iv_instruction_copyright_arrow_setting = (ImageView) finder.castView(view, R.id.iv_instruction_copyright_arrow_setting, "field 'iv_instruction_copyright_arrow_setting'");
    view = finder.findRequiredView(source, R.id.ll_instruction_copyright_setting, "field 'll_instruction_copyright_setting'");
    target.ll_instruction_copyright_setting = (LinearLayout) finder.castView(view, R.id.ll_instruction_copyright_setting, "field 'll_instruction_copyright_setting'");
  }

  /**
   * Clears every field that bind set, in the same order. Any use of these fields after this call
   * sees null.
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
