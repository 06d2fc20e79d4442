/*
 * Connects the login screen's layout to the view fields of LoginPageActivity for the ButterKnife
 * library. bind looks up each view by its resource id in the given source, casts it to the field's
 * declared type and stores it in the matching field of the target. unbind later sets those same
 * fields back to null. Both methods cover the same sixteen fields, so a field added to the
 * activity with @Bind has to appear in both places.
 */
package com.velvevel.ixrivel.activity.login.four;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * The fields written here have package access in the activity, so this binder has to stay in the
 * activity's package. The type parameter lets it bind subclasses of LoginPageActivity too.
 */
public class LoginPageActivity$$ViewBinder<T extends LoginPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null, and the quoted string names the field in
   * that failure message, so every id here must exist in the inflated layout. Views are found and
   * assigned one after another, so the first missing view stops binding with the earlier fields
   * already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_input_username_login, "field 'll_input_username_login'");
    // castView takes its target type from the field being assigned, so changing a field's type in
    // the activity changes what this cast expects, and a mismatch with the layout fails at bind
    // time.
    target.ll_input_username_login = finder.castView(view, R.id.ll_input_username_login, "field 'll_input_username_login'");
    view = finder.findRequiredView(source, R.id.rl_input_username_login, "field 'rl_input_username_login'");
    target.rl_input_username_login = finder.castView(view, R.id.rl_input_username_login, "field 'rl_input_username_login'");
    view = finder.findRequiredView(source, R.id.iv_login_username_login, "field 'iv_login_username_login'");
    target.iv_login_username_login = finder.castView(view, R.id.iv_login_username_login, "field 'iv_login_username_login'");
    view = finder.findRequiredView(source, R.id.et_input_username_photo_login, "field 'et_input_username_photo_login'");
    target.et_input_username_photo_login = finder.castView(view, R.id.et_input_username_photo_login, "field 'et_input_username_photo_login'");
    view = finder.findRequiredView(source, R.id.ll_input_password_login, "field 'll_input_password_login'");
    target.ll_input_password_login = finder.castView(view, R.id.ll_input_password_login, "field 'll_input_password_login'");
    view = finder.findRequiredView(source, R.id.rl_input_password_login, "field 'rl_input_password_login'");
    target.rl_input_password_login = finder.castView(view, R.id.rl_input_password_login, "field 'rl_input_password_login'");
    view = finder.findRequiredView(source, R.id.iv_input_password_login, "field 'iv_input_password_login'");
    target.iv_input_password_login = finder.castView(view, R.id.iv_input_password_login, "field 'iv_input_password_login'");
    view = finder.findRequiredView(source, R.id.et_input_password_login, "field 'et_input_password_login'");
    target.et_input_password_login = finder.castView(view, R.id.et_input_password_login, "field 'et_input_password_login'");
    view = finder.findRequiredView(source, R.id.tv_login_login, "field 'tv_login_login'");
    target.tv_login_login = finder.castView(view, R.id.tv_login_login, "field 'tv_login_login'");
    view = finder.findRequiredView(source, R.id.tv_forget_password_login, "field 'tv_forget_password_login'");
    target.tv_forget_password_login = finder.castView(view, R.id.tv_forget_password_login, "field 'tv_forget_password_login'");
    view = finder.findRequiredView(source, R.id.ll_top_part_login, "field 'll_top_part_login'");
    target.ll_top_part_login = finder.castView(view, R.id.ll_top_part_login, "field 'll_top_part_login'");
    view = finder.findRequiredView(source, R.id.tv_other_login, "field 'tv_other_login'");
    target.tv_other_login = finder.castView(view, R.id.tv_other_login, "field 'tv_other_login'");
    view = finder.findRequiredView(source, R.id.ll_bottom_part_login, "field 'll_bottom_part_login'");
    target.ll_bottom_part_login = finder.castView(view, R.id.ll_bottom_part_login, "field 'll_bottom_part_login'");
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login'");
    target.iv_qq_login = finder.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'");
    view = finder.findRequiredView(source, R.id.iv_weixin_login, "field 'iv_weixin_login'");
    target.iv_weixin_login = finder.castView(view, R.id.iv_weixin_login, "field 'iv_weixin_login'");
    view = finder.findRequiredView(source, R.id.iv_weibo_login, "field 'iv_weibo_login'");
    target.iv_weibo_login = finder.castView(view, R.id.iv_weibo_login, "field 'iv_weibo_login'");
  }

  /**
   * Clears every field that bind set, so after unbinding the activity keeps no view references and
   * any later read of these fields gets null.
   */
  @Override public void unbind(T target) {
    target.ll_input_username_login = null;
    target.rl_input_username_login = null;
    target.iv_login_username_login = null;
    target.et_input_username_photo_login = null;
    target.ll_input_password_login = null;
    target.rl_input_password_login = null;
    target.iv_input_password_login = null;
    target.et_input_password_login = null;
    target.tv_login_login = null;
    target.tv_forget_password_login = null;
    target.ll_top_part_login = null;
    target.tv_other_login = null;
    target.ll_bottom_part_login = null;
    target.iv_qq_login = null;
    target.iv_weixin_login = null;
    target.iv_weibo_login = null;
  }
}
