/*
 * Wires the login screen's views into the fields of a VcomLoginAcitivity, or a subclass of it, for
 * ButterKnife. bind looks up fifteen views by resource id in the given source and assigns each one
 * to its matching field. unbind clears the same fifteen fields. The two methods must cover the
 * same set of fields, and that set has to follow the @Bind-annotated fields declared in the
 * activity. The layout must already be inflated when bind runs, because every lookup is required.
 */
package com.velvevel.ixrivel.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * The type bound lets bind and unbind write the activity's package-private fields directly, which
 * works only because this class is in the same package.
 */
public class VcomLoginAcitivity$$ViewBinder<T extends VcomLoginAcitivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a pair of calls. findRequiredView fails with an error naming the quoted field
   * when the id is absent from source. castView then converts the found view to the field's
   * declared type and fails the same way on a mismatch. The shared view variable is simply reused
   * from one pair to the next.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_vcom_login, "field 'll_vcom_login'");
    target.ll_vcom_login = finder.castView(view, R.id.ll_vcom_login, "field 'll_vcom_login'");
    view = finder.findRequiredView(source, R.id.ll_vcom_input_username, "field 'll_vcom_input_username'");
    target.ll_vcom_input_username = finder.castView(view, R.id.ll_vcom_input_username, "field 'll_vcom_input_username'");
    view = finder.findRequiredView(source, R.id.rl_vcom_input_username, "field 'rl_vcom_input_username'");
    target.rl_vcom_input_username = finder.castView(view, R.id.rl_vcom_input_username, "field 'rl_vcom_input_username'");
    view = finder.findRequiredView(source, R.id.iv_vcom_login_username, "field 'iv_vcom_login_username'");
    target.iv_vcom_login_username = finder.castView(view, R.id.iv_vcom_login_username, "field 'iv_vcom_login_username'");
    view = finder.findRequiredView(source, R.id.et_vcom_input_username_photo, "field 'et_vcom_input_username_photo'");
    target.et_vcom_input_username_photo = finder.castView(view, R.id.et_vcom_input_username_photo, "field 'et_vcom_input_username_photo'");
    view = finder.findRequiredView(source, R.id.ll_vcom_input_password, "field 'll_vcom_input_password'");
    target.ll_vcom_input_password = finder.castView(view, R.id.ll_vcom_input_password, "field 'll_vcom_input_password'");
    view = finder.findRequiredView(source, R.id.rl_vcom_input_password, "field 'rl_vcom_input_password'");
    target.rl_vcom_input_password = finder.castView(view, R.id.rl_vcom_input_password, "field 'rl_vcom_input_password'");
    view = finder.findRequiredView(source, R.id.iv_vcom_input_password, "field 'iv_vcom_input_password'");
    target.iv_vcom_input_password = finder.castView(view, R.id.iv_vcom_input_password, "field 'iv_vcom_input_password'");
    view = finder.findRequiredView(source, R.id.et_vcom_input_password, "field 'et_vcom_input_password'");
    target.et_vcom_input_password = finder.castView(view, R.id.et_vcom_input_password, "field 'et_vcom_input_password'");
    view = finder.findRequiredView(source, R.id.rl_vcom_area, "field 'rl_vcom_area'");
    target.rl_vcom_area = finder.castView(view, R.id.rl_vcom_area, "field 'rl_vcom_area'");
    view = finder.findRequiredView(source, R.id.rl_vcom_input_area, "field 'rl_vcom_input_area'");
    target.rl_vcom_input_area = finder.castView(view, R.id.rl_vcom_input_area, "field 'rl_vcom_input_area'");
    view = finder.findRequiredView(source, R.id.iv_vcom_input_area, "field 'iv_vcom_input_area'");
    target.iv_vcom_input_area = finder.castView(view, R.id.iv_vcom_input_area, "field 'iv_vcom_input_area'");
    // As in every pair here, the id, the quoted name and the assigned field must all refer to the
    // same view. A slip between them would silently bind a field to another view whenever the two
    // view types happen to agree.
    view = finder.findRequiredView(source, R.id.tv_vcom_input_area, "field 'tv_vcom_input_area'");
    target.tv_vcom_input_area = finder.castView(view, R.id.tv_vcom_input_area, "field 'tv_vcom_input_area'");
    view = finder.findRequiredView(source, R.id.iv_vcom_triangle_area, "field 'iv_vcom_triangle_area'");
    target.iv_vcom_triangle_area = finder.castView(view, R.id.iv_vcom_triangle_area, "field 'iv_vcom_triangle_area'");
    view = finder.findRequiredView(source, R.id.tv_vcom_login, "field 'tv_vcom_login'");
    target.tv_vcom_login = finder.castView(view, R.id.tv_vcom_login, "field 'tv_vcom_login'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity stops holding its views
   * once unbound. A field added to bind but left out here would keep its view alive.
   */
  @Override public void unbind(T target) {
    target.ll_vcom_login = null;
    target.ll_vcom_input_username = null;
    target.rl_vcom_input_username = null;
    target.iv_vcom_login_username = null;
    target.et_vcom_input_username_photo = null;
    target.ll_vcom_input_password = null;
    target.rl_vcom_input_password = null;
    target.iv_vcom_input_password = null;
    target.et_vcom_input_password = null;
    target.rl_vcom_area = null;
    target.rl_vcom_input_area = null;
    target.iv_vcom_input_area = null;
    target.tv_vcom_input_area = null;
    target.iv_vcom_triangle_area = null;
    target.tv_vcom_login = null;
  }
}
