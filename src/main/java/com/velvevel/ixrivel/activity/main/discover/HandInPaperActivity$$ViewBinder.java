/*
 * Binds three views from the activity's layout into its confirm button, photo grid and tips text
 * fields. bind() looks up each view by resource id as a required view and casts it to the field's
 * type. unbind() sets the same three fields back to null.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class HandInPaperActivity$$ViewBinder<T extends HandInPaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the label used to describe this view if the required lookup or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.button_handin_confirm, "field 'button_handin_confirm'");
    target.button_handin_confirm = finder.castView(view, R.id.button_handin_confirm, "field 'button_handin_confirm'");
    view = finder.findRequiredView(source, R.id.gv_handin_photo, "field 'gv_handin_photo'");
    target.gv_handin_photo = finder.castView(view, R.id.gv_handin_photo, "field 'gv_handin_photo'");
    view = finder.findRequiredView(source, R.id.tv_handin_tips, "field 'tv_handin_tips'");
    target.tv_handin_tips = finder.castView(view, R.id.tv_handin_tips, "field 'tv_handin_tips'");
  }

  @Override
  public void unbind(T target) {
    target.button_handin_confirm = null;
    target.gv_handin_photo = null;
    target.tv_handin_tips = null;
  }
}
