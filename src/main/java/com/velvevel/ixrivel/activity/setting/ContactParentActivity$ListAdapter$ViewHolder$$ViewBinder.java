/*
 * Binds the seven view fields of the contact-parent list row holder to their views in a row, and
 * clears them again. bind looks up each id in the source view and fails if the id is absent. It
 * then casts the view to the field's type. unbind sets the same seven fields back to null. The
 * holder's constructor reaches bind through ButterKnife.bind, so the fields are filled before
 * getView reads them.
 */
package com.velvevel.ixrivel.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.widget.RoundImageView;

public class ContactParentActivity$ListAdapter$ViewHolder$$ViewBinder<T extends ContactParentActivity.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field label, so a missing view reports which holder field could not be
   * bound. The cast target follows the field's declared type, such as RoundImageView for the icon.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rl_item_contact_parent_content = finder.castView((View) finder.findRequiredView(source, R.id.rl_item_contact_parent_content, "field 'rl_item_contact_parent_content'"), R.id.rl_item_contact_parent_content, "field 'rl_item_contact_parent_content'");
    target.iv_item_contact_parent_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_item_contact_parent_icon, "field 'iv_item_contact_parent_icon'"), R.id.iv_item_contact_parent_icon, "field 'iv_item_contact_parent_icon'");
    target.tv_item_contact_parent_nickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_contact_parent_nickname, "field 'tv_item_contact_parent_nickname'"), R.id.tv_item_contact_parent_nickname, "field 'tv_item_contact_parent_nickname'");
    target.tv_item_contact_parent_username = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_contact_parent_username, "field 'tv_item_contact_parent_username'"), R.id.tv_item_contact_parent_username, "field 'tv_item_contact_parent_username'");
    target.tv_item_contact_parent_state = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_contact_parent_state, "field 'tv_item_contact_parent_state'"), R.id.tv_item_contact_parent_state, "field 'tv_item_contact_parent_state'");
    target.tv_item_contact_parent_date = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_contact_parent_date, "field 'tv_item_contact_parent_date'"), R.id.tv_item_contact_parent_date, "field 'tv_item_contact_parent_date'");
    target.btn_item_contact_parent_confirm = finder.castView((View) finder.findRequiredView(source, R.id.btn_item_contact_parent_confirm, "field 'btn_item_contact_parent_confirm'"), R.id.btn_item_contact_parent_confirm, "field 'btn_item_contact_parent_confirm'");
  }

  /**
   * Drops every reference set by bind so the holder no longer points at the row's views; it has to
   * clear exactly the fields that bind fills.
   */
  @Override public void unbind(T target) {
    target.rl_item_contact_parent_content = null;
    target.iv_item_contact_parent_icon = null;
    target.tv_item_contact_parent_nickname = null;
    target.tv_item_contact_parent_username = null;
    target.tv_item_contact_parent_state = null;
    target.tv_item_contact_parent_date = null;
    target.btn_item_contact_parent_confirm = null;
  }
}
