/*
 * Connects RegisterPageActivity's five view fields to the views with matching ids in the given
 * source, and clears them again on unbind. bind looks up each view, casts it to the field's
 * declared widget type and assigns it. unbind sets the same five fields back to null, so the
 * activity stops holding those views.
 */
package com.velvevel.ixrivel.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class RegisterPageActivity$$ViewBinder<T extends RegisterPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife raises when no view with
        // this id exists in the source. castView uses it in the same way when the view is not of
        // the expected type.
        view = finder.findRequiredView(source, R.id.et_input_username_register, "field 'et_input_username_register'");
        target.et_input_username_register = (EditText) finder.castView(view, R.id.et_input_username_register, "field 'et_input_username_register'");
        view = finder.findRequiredView(source, R.id.et_input_password_register, "field 'et_input_password_register'");
        target.et_input_password_register = (EditText) finder.castView(view, R.id.et_input_password_register, "field 'et_input_password_register'");
        view = finder.findRequiredView(source, R.id.et_input_password_again_register, "field 'et_input_password_again_register'");
        target.et_input_password_again_register = (EditText) finder.castView(view, R.id.et_input_password_again_register, "field 'et_input_password_again_register'");
        view = finder.findRequiredView(source, R.id.tv_next_register, "field 'tv_next_register'");
        target.tv_next_register = (TextView) finder.castView(view, R.id.tv_next_register, "field 'tv_next_register'");
        view = finder.findRequiredView(source, R.id.ll_content_register, "field 'll_content_register'");
        target.ll_content_register = (LinearLayout) finder.castView(view, R.id.ll_content_register, "field 'll_content_register'");
    }

    @Override public void unbind(T target) {
        // Must clear exactly the fields that bind sets; a field added to one method needs a
        // matching line in the other.
        target.et_input_username_register = null;
        target.et_input_password_register = null;
        target.et_input_password_again_register = null;
        target.tv_next_register = null;
        target.ll_content_register = null;
    }
}
