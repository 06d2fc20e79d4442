/*
 * Fills the five view fields of a ContactClassActivity list-row holder from an inflated item
 * layout. bind resolves each id in the source view with findRequiredView and casts the result to
 * the field's type, and unbind nulls the same five fields.
 */
package com.velvevel.ixrivel.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class ContactClassActivity$ListAdapter$ViewHolder$$ViewBinder<T extends ContactClassActivity.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each quoted string names the target field and is only used in the error raised when a
    // required id is absent or the found view cannot be cast.
    target.rl_item_contact_class_content = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_item_contact_class_content, "field 'rl_item_contact_class_content'"), R.id.rl_item_contact_class_content, "field 'rl_item_contact_class_content'");
    target.tv_item_contact_class_class_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_contact_class_class_name, "field 'tv_item_contact_class_class_name'"), R.id.tv_item_contact_class_class_name, "field 'tv_item_contact_class_class_name'");
    target.tv_item_contact_class_school_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_contact_class_school_name, "field 'tv_item_contact_class_school_name'"), R.id.tv_item_contact_class_school_name, "field 'tv_item_contact_class_school_name'");
    target.tv_item_contact_class_state = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_contact_class_state, "field 'tv_item_contact_class_state'"), R.id.tv_item_contact_class_state, "field 'tv_item_contact_class_state'");
    target.tv_item_contact_class_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_contact_class_time, "field 'tv_item_contact_class_time'"), R.id.tv_item_contact_class_time, "field 'tv_item_contact_class_time'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.rl_item_contact_class_content = null;
    target.tv_item_contact_class_class_name = null;
    target.tv_item_contact_class_school_name = null;
    target.tv_item_contact_class_state = null;
    target.tv_item_contact_class_time = null;
  }
}
