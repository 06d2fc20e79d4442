/*
 * Fills the six layout and button fields of SelectPhotoPopupWindowNew from the inflated popup
 * view, and clears them on unbind. It attaches no click listeners: the window's bindClickListeners
 * does that after binding, and relies on bind having filled the buttons first.
 */
package com.velvevel.ixrivel.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class SelectPhotoPopupWindowNew$$ViewBinder<T extends com.velvevel.ixrivel.widget.SelectPhotoPopupWindowNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field if the id is missing from source or the view
   * has another type, so popup_answer_select_photo_from must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_popup_select_photo, "field 'll_popup_select_photo'");
    target.ll_popup_select_photo = finder.castView(view, R.id.ll_popup_select_photo, "field 'll_popup_select_photo'");
    view = finder.findRequiredView(source, R.id.ll_popup_select_photo_camera, "field 'll_popup_select_photo_camera'");
    target.ll_popup_select_photo_camera = finder.castView(view, R.id.ll_popup_select_photo_camera, "field 'll_popup_select_photo_camera'");
    view = finder.findRequiredView(source, R.id.bt_popup_select_photo_camera_item, "field 'bt_popup_select_photo_camera_item'");
    target.bt_popup_select_photo_camera_item = finder.castView(view, R.id.bt_popup_select_photo_camera_item, "field 'bt_popup_select_photo_camera_item'");
    view = finder.findRequiredView(source, R.id.ll_popup_select_photo_photo, "field 'll_popup_select_photo_photo'");
    target.ll_popup_select_photo_photo = finder.castView(view, R.id.ll_popup_select_photo_photo, "field 'll_popup_select_photo_photo'");
    view = finder.findRequiredView(source, R.id.bt_popup_select_photo_item, "field 'bt_popup_select_photo_item'");
    target.bt_popup_select_photo_item = finder.castView(view, R.id.bt_popup_select_photo_item, "field 'bt_popup_select_photo_item'");
    view = finder.findRequiredView(source, R.id.bt_popup_select_photo_cancel_item, "field 'bt_popup_select_photo_cancel_item'");
    target.bt_popup_select_photo_cancel_item = finder.castView(view, R.id.bt_popup_select_photo_cancel_item, "field 'bt_popup_select_photo_cancel_item'");
  }

  /**
   * show and dismiss animate ll_popup_select_photo, so neither must run after this clears it.
   */
  @Override public void unbind(T target) {
    target.ll_popup_select_photo = null;
    target.ll_popup_select_photo_camera = null;
    target.bt_popup_select_photo_camera_item = null;
    target.ll_popup_select_photo_photo = null;
    target.bt_popup_select_photo_item = null;
    target.bt_popup_select_photo_cancel_item = null;
  }
}
