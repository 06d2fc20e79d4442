/*
 * Connects the views of an inflated layout to BindPhoneNewActivity's @Bind fields and releases
 * them again. bind looks up each id in source through the ButterKnife Finder and assigns the cast
 * view to the matching field. unbind nulls the same seven fields so that the activity no longer
 * holds the views.
 */
package com.velvevel.ixrivel.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvevel.ixrivel.R;

public class BindPhoneNewActivity$$ViewBinder<T extends BindPhoneNewActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls first looks a view up and then casts it to the field's declared type.
   * findRequiredView throws if the id is absent from source, castView throws if the view has
   * another type, and the quoted text names the field in that error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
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
   * Clears every field that bind sets, the same seven, so any field added to bind needs a matching
   * null here.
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
