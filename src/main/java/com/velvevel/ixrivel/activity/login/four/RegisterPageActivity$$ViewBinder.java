/*
 * Copies the registration screen's five views into the matching fields of a RegisterPageActivity,
 * and clears them again. bind looks up each id in the source through the ButterKnife Finder, then
 * casts the view to the field's declared type. unbind sets the same five fields back to null, so
 * the activity stops holding those views.
 */
package com.velvevel.ixrivel.activity.login.four;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class RegisterPageActivity$$ViewBinder<T extends RegisterPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView and castView work as a pair for each field. The first fails, naming the
    // quoted field, when the id is not in the layout. The second fails when the view is not the
    // EditText, TextView or LinearLayout that the field expects.
    view = finder.findRequiredView(source, R.id.et_input_username_register, "field 'et_input_username_register'");
    target.et_input_username_register = finder.castView(view, R.id.et_input_username_register, "field 'et_input_username_register'");
    view = finder.findRequiredView(source, R.id.et_input_password_register, "field 'et_input_password_register'");
    target.et_input_password_register = finder.castView(view, R.id.et_input_password_register, "field 'et_input_password_register'");
    view = finder.findRequiredView(source, R.id.et_input_password_again_register, "field 'et_input_password_again_register'");
    target.et_input_password_again_register = finder.castView(view, R.id.et_input_password_again_register, "field 'et_input_password_again_register'");
    view = finder.findRequiredView(source, R.id.tv_next_register, "field 'tv_next_register'");
    target.tv_next_register = finder.castView(view, R.id.tv_next_register, "field 'tv_next_register'");
    view = finder.findRequiredView(source, R.id.ll_content_register, "field 'll_content_register'");
    target.ll_content_register = finder.castView(view, R.id.ll_content_register, "field 'll_content_register'");
  }

  @Override public void unbind(T target) {
    target.et_input_username_register = null;
    target.et_input_password_register = null;
    target.et_input_password_again_register = null;
    target.tv_next_register = null;
    target.ll_content_register = null;
  }
}
