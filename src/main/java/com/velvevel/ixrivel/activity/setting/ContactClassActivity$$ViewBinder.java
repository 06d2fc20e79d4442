/*
 * Binds the two views that ContactClassActivity declares with @Bind: bind looks up the list view
 * and the tips text by resource id in the given source and casts each one to its field's type, and
 * unbind clears both fields.
 */
package com.velvevel.ixrivel.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class ContactClassActivity$$ViewBinder<T extends ContactClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The quoted field name only appears in the error raised when the id is missing from the
    // layout or the view has the wrong type.
    target.lv_contact_class = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_contact_class, "field 'lv_contact_class'"), R.id.lv_contact_class, "field 'lv_contact_class'");
    target.tv_contact_class_tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_class_tips, "field 'tv_contact_class_tips'"), R.id.tv_contact_class_tips, "field 'tv_contact_class_tips'");
  }

  @Override
  public void unbind(T target) {
    target.lv_contact_class = null;
    target.tv_contact_class_tips = null;
  }
}
