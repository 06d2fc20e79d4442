/*
 * Connects BindPhoneActivity's seven annotated view fields to the views in its inflated layout.
 * bind looks each view up by resource ID and casts it to the field's type, and unbind sets the
 * same seven fields back to null. No step in bind depends on another, and every lookup searches
 * the same source object that is passed in.
 */
package com.velvevel.ixrivel.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the ID is absent from
   * the layout, so a renamed or removed view shows up at bind time rather than as a later null.
   * castView then fits the view to the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_phone_number_phone, "field 'et_input_phone_number_phone'");
    target.et_input_phone_number_phone = finder.castView(view, R.id.et_input_phone_number_phone, "field 'et_input_phone_number_phone'");
    view = finder.findRequiredView(source, R.id.et_input_verification_code_phone, "field 'et_input_verification_code_phone'");
    target.et_input_verification_code_phone = finder.castView(view, R.id.et_input_verification_code_phone, "field 'et_input_verification_code_phone'");
    view = finder.findRequiredView(source, R.id.tv_send_verification_code_phone, "field 'tv_send_verification_code_phone'");
    target.tv_send_verification_code_phone = finder.castView(view, R.id.tv_send_verification_code_phone, "field 'tv_send_verification_code_phone'");
    view = finder.findRequiredView(source, R.id.ll_verification_code_phone, "field 'll_verification_code_phone'");
    target.ll_verification_code_phone = finder.castView(view, R.id.ll_verification_code_phone, "field 'll_verification_code_phone'");
    view = finder.findRequiredView(source, R.id.tv_confirm_phone, "field 'tv_confirm_phone'");
    target.tv_confirm_phone = finder.castView(view, R.id.tv_confirm_phone, "field 'tv_confirm_phone'");
    view = finder.findRequiredView(source, R.id.tv_next_say_phone, "field 'tv_next_say_phone'");
    target.tv_next_say_phone = finder.castView(view, R.id.tv_next_say_phone, "field 'tv_next_say_phone'");
    view = finder.findRequiredView(source, R.id.ll_content_phone, "field 'll_content_phone'");
    target.ll_content_phone = finder.castView(view, R.id.ll_content_phone, "field 'll_content_phone'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity stops holding its views once
   * unbound. Any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.et_input_phone_number_phone = null;
    target.et_input_verification_code_phone = null;
    target.tv_send_verification_code_phone = null;
    target.ll_verification_code_phone = null;
    target.tv_confirm_phone = null;
    target.tv_next_say_phone = null;
    target.ll_content_phone = null;
  }
}
