/*
 * Connects StartPageActivity's seven view fields to the views with matching ids in the source, and
 * clears them on unbind. bind finds each view, casts it to the field's widget type and assigns it.
 * So a missing id or a wrong view type fails at bind time rather than on later use. unbind nulls
 * the same seven fields.
 */
package com.velvevel.ixrivel.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class StartPageActivity$$ViewBinder<T extends StartPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup's description names its field, so an error points at the view that could not
        // be found or cast.
        view = finder.findRequiredView(source, R.id.tv_version_number_start, "field 'tv_version_number_start'");
        target.tv_version_number_start = (TextView) finder.castView(view, R.id.tv_version_number_start, "field 'tv_version_number_start'");
        view = finder.findRequiredView(source, R.id.ll_center_content_start, "field 'll_center_content_start'");
        target.ll_center_content_start = (LinearLayout) finder.castView(view, R.id.ll_center_content_start, "field 'll_center_content_start'");
        view = finder.findRequiredView(source, R.id.tv_register_start, "field 'tv_register_start'");
        target.tv_register_start = (TextView) finder.castView(view, R.id.tv_register_start, "field 'tv_register_start'");
        view = finder.findRequiredView(source, R.id.tv_login_start, "field 'tv_login_start'");
        target.tv_login_start = (TextView) finder.castView(view, R.id.tv_login_start, "field 'tv_login_start'");
        view = finder.findRequiredView(source, R.id.ll_bottom_buttons_start, "field 'll_bottom_buttons_start'");
        target.ll_bottom_buttons_start = (LinearLayout) finder.castView(view, R.id.ll_bottom_buttons_start, "field 'll_bottom_buttons_start'");
        // StartPageActivity.init sets this icon's image when AppConstants.mockData is true, so it
        // relies on this binding having run.
        view = finder.findRequiredView(source, R.id.iv_ixrivel_icon_start, "field 'iv_ixrivel_icon_start'");
        target.iv_ixrivel_icon_start = (ImageView) finder.castView(view, R.id.iv_ixrivel_icon_start, "field 'iv_ixrivel_icon_start'");
        view = finder.findRequiredView(source, R.id.tv_ixrivel_start, "field 'tv_ixrivel_start'");
        target.tv_ixrivel_start = (TextView) finder.castView(view, R.id.tv_ixrivel_start, "field 'tv_ixrivel_start'");
    }

    @Override public void unbind(T target) {
        // Clears the fields in the same order bind set them; keep both lists in step when a field
        // is added.
        target.tv_version_number_start = null;
        target.ll_center_content_start = null;
        target.tv_register_start = null;
        target.tv_login_start = null;
        target.ll_bottom_buttons_start = null;
        target.iv_ixrivel_icon_start = null;
        target.tv_ixrivel_start = null;
    }
}
