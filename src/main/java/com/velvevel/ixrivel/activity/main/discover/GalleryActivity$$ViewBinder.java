/*
 * Binds the four views of GalleryActivity into its annotated fields for ButterKnife. bind looks up
 * each id in source through the finder and casts it to the field's type, failing with the quoted
 * field description when a required view is missing. unbind sets every one of those fields back to
 * null so the activity no longer holds the views.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import uk.co.senab.photoview.PhotoView;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup; only the cast result is kept in the target
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.rl_gallery_head, "field 'rl_gallery_head'");
    target.rl_gallery_head = finder.castView(view, R.id.rl_gallery_head, "field 'rl_gallery_head'");
    view = finder.findRequiredView(source, R.id.btn_gallery_back, "field 'btn_gallery_back'");
    target.btn_gallery_back = finder.castView(view, R.id.btn_gallery_back, "field 'btn_gallery_back'");
    view = finder.findRequiredView(source, R.id.btn_gallery_del, "field 'btn_gallery_del'");
    target.btn_gallery_del = finder.castView(view, R.id.btn_gallery_del, "field 'btn_gallery_del'");
    view = finder.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery'");
    target.iv_gallery = finder.castView(view, R.id.iv_gallery, "field 'iv_gallery'");
  }

  @Override public void unbind(T target) {
    target.rl_gallery_head = null;
    target.btn_gallery_back = null;
    target.btn_gallery_del = null;
    target.iv_gallery = null;
  }
}
