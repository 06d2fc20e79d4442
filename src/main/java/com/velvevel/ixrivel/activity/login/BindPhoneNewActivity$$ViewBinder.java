package com.velvevel.ixrivel.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BindPhoneNewActivity$$ViewBinder<T extends BindPhoneNewActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492919, "field 'et_input_phone_number_phone'");
    target.et_input_phone_number_phone = finder.castView(view, 2131492919, "field 'et_input_phone_number_phone'");
    view = finder.findRequiredView(source, 2131492921, "field 'et_input_verification_code_phone'");
    target.et_input_verification_code_phone = finder.castView(view, 2131492921, "field 'et_input_verification_code_phone'");
    view = finder.findRequiredView(source, 2131492922, "field 'tv_send_verification_code_phone'");
    target.tv_send_verification_code_phone = finder.castView(view, 2131492922, "field 'tv_send_verification_code_phone'");
    view = finder.findRequiredView(source, 2131492920, "field 'll_verification_code_phone'");
    target.ll_verification_code_phone = finder.castView(view, 2131492920, "field 'll_verification_code_phone'");
    view = finder.findRequiredView(source, 2131492923, "field 'tv_confirm_phone'");
    target.tv_confirm_phone = finder.castView(view, 2131492923, "field 'tv_confirm_phone'");
    view = finder.findRequiredView(source, 2131492924, "field 'tv_next_say_phone'");
    target.tv_next_say_phone = finder.castView(view, 2131492924, "field 'tv_next_say_phone'");
    view = finder.findRequiredView(source, 2131492918, "field 'll_content_phone'");
    target.ll_content_phone = finder.castView(view, 2131492918, "field 'll_content_phone'");
  }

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
