package com.velvevel.ixrivel.activity.setting.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class VersionInformationNewActivity$$ViewBinder<T extends VersionInformationNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws, with a message naming the field, if the id is absent. A castView
   * to the wrong view type fails here too, so a mismatched layout is caught at binding time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ixrivel_icon_version, "field 'iv_ixrivel_icon_version'");
    target.iv_ixrivel_icon_version = finder.castView(view, R.id.iv_ixrivel_icon_version, "field 'iv_ixrivel_icon_version'");
    view = finder.findRequiredView(source, R.id.tv_ixrivel_version, "field 'tv_ixrivel_version'");
    target.tv_ixrivel_version = finder.castView(view, R.id.tv_ixrivel_version, "field 'tv_ixrivel_version'");
    view = finder.findRequiredView(source, R.id.tv_version_number_version, "field 'tv_version_number_version'");
    target.tv_version_number_version = finder.castView(view, R.id.tv_version_number_version, "field 'tv_version_number_version'");
    // This container is later treated as having RelativeLayout params, and the version number as
    // sitting in a LinearLayout.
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
  }

  /**
   * Drops all eight references; any use of these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.iv_ixrivel_icon_version = null;
    target.tv_ixrivel_version = null;
    target.tv_version_number_version = null;
    target.ll_center_content_version = null;
    target.tv_support_version = null;
    target.tv_copyright_version = null;
    target.ll_support_copyright_version = null;
    target.tv_agreement_version = null;
  }
}
