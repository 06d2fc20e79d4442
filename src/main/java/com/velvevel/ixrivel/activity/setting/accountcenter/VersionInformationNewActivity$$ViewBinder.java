/*
 * Binds the version-information screen's views into fields of its activity through ButterKnife.
 * bind looks up each of nine ids in source, casts the view to the type of the matching field and
 * stores it on the target. unbind sets the same nine fields back to null. Every id must exist in
 * the view tree of source when bind runs, and any field added to bind also needs a matching line
 * in unbind so the two lists stay in step.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * T is bounded by the activity type so its package-private view fields can be assigned directly
 * from this class in the same package.
 */
public class VersionInformationNewActivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.setting.accountcenter.VersionInformationNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, instead of returning null, when the id is missing from source; the
    // quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.iv_ixrivel_icon_version, "field 'iv_ixrivel_icon_version'");
    // castView casts to the declared field type, so a layout whose view at this id has a different
    // type fails here at bind time, not on later use.
    target.iv_ixrivel_icon_version = finder.castView(view, R.id.iv_ixrivel_icon_version, "field 'iv_ixrivel_icon_version'");
    view = finder.findRequiredView(source, R.id.tv_ixrivel_version, "field 'tv_ixrivel_version'");
    target.tv_ixrivel_version = finder.castView(view, R.id.tv_ixrivel_version, "field 'tv_ixrivel_version'");
    view = finder.findRequiredView(source, R.id.tv_version_number_version, "field 'tv_version_number_version'");
    target.tv_version_number_version = finder.castView(view, R.id.tv_version_number_version, "field 'tv_version_number_version'");
    view = finder.findRequiredView(source, R.id.ll_center_content_version, "field 'll_center_content_version'");
    target.ll_center_content_version = finder.castView(view, R.id.ll_center_content_version, "field 'll_center_content_version'");
    view = finder.findRequiredView(source, R.id.tv_support_version, "field 'tv_support_version'");
    target.tv_support_version = finder.castView(view, R.id.tv_support_version, "field 'tv_support_version'");
    view = finder.findRequiredView(source, R.id.tv_copyright_version, "field 'tv_copyright_version'");
    target.tv_copyright_version = finder.castView(view, R.id.tv_copyright_version, "field 'tv_copyright_version'");
    view = finder.findRequiredView(source, R.id.ll_support_copyright_version, "field 'll_support_copyright_version'");
    target.ll_support_copyright_version = finder.castView(view, R.id.ll_support_copyright_version, "field 'll_support_copyright_version'");
    view = finder.findRequiredView(source, R.id.tv_agreement_version, "field 'tv_agreement_version'");
    target.tv_agreement_version = finder.castView(view, R.id.tv_agreement_version, "field 'tv_agreement_version'");
    view = finder.findRequiredView(source, R.id.btn_check_update, "field 'btn_check_update'");
    // The check-update control is bound as a TextView, so the layout may use any TextView subclass
    // for it.
    target.btn_check_update = finder.castView(view, R.id.btn_check_update, "field 'btn_check_update'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the views, so nothing may use them
    // after unbind.
    target.iv_ixrivel_icon_version = null;
    target.tv_ixrivel_version = null;
    target.tv_version_number_version = null;
    target.ll_center_content_version = null;
    target.tv_support_version = null;
    target.tv_copyright_version = null;
    target.ll_support_copyright_version = null;
    target.tv_agreement_version = null;
    target.btn_check_update = null;
  }
}
