/*
 * Copies each view that UserInfoFragment needs out of a built view hierarchy into the fragment's
 * fields, and later clears them again. bind looks up 48 ids through the ButterKnife Finder and
 * casts each result to the type of the field it fills. A missing id or a view of the wrong class
 * makes the call fail, with a message that names the field. unbind sets the same 48 fields to
 * null, so a fragment whose views are gone holds no references to them. bind must run before any
 * of these fields is read, and the fragment's null checks detect the state after unbind.
 */
package com.velvevel.ixrivel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.widget.RoundImageView;

/**
 * T is bounded by UserInfoFragment, so every assignment below is checked against that fragment's
 * fields. A subclass of the fragment can be passed in and gets the same fields filled.
 */
public class UserInfoFragment$$ViewBinder<T extends com.velvevel.ixrivel.fragment.UserInfoFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is handed to the Finder unchanged, and the Finder decides how to search it. The
     * assignments run in a fixed order, and an exception ends the method at once. Fields before a
     * failing line are already set, and fields after it stay unassigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line does a lookup and then a cast. findRequiredView fails if the id is absent, and
        // castView turns the found View into the field's declared type, here RelativeLayout.
        // castView fails if the view is of another class. The quoted text names the field in the
        // failure message, so it should match the field being assigned.
        target.rl_userinfo_fragment_row1 = finder.castView(finder.findRequiredView(source, R.id.rl_userinfo_fragment_row1, "field 'rl_userinfo_fragment_row1'"), R.id.rl_userinfo_fragment_row1, "field 'rl_userinfo_fragment_row1'");
        // The target field is a RoundImageView, so the view behind this id must be that widget
        // class or a subclass of it for the cast to succeed.
        target.iv_userinfo_fragment_head_icon = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_head_icon, "field 'iv_userinfo_fragment_head_icon'"), R.id.iv_userinfo_fragment_head_icon, "field 'iv_userinfo_fragment_head_icon'");
        target.ll_userinfo_fragment_username = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_username, "field 'll_userinfo_fragment_username'"), R.id.ll_userinfo_fragment_username, "field 'll_userinfo_fragment_username'");
        // showNickname and the account line in initView2 write to these two TextViews, so they
        // rely on this bind having run first.
        target.tv_userinfo_fragment_nickname = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_nickname, "field 'tv_userinfo_fragment_nickname'"), R.id.tv_userinfo_fragment_nickname, "field 'tv_userinfo_fragment_nickname'");
        target.tv_userinfo_fragment_username = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_username, "field 'tv_userinfo_fragment_username'"), R.id.tv_userinfo_fragment_username, "field 'tv_userinfo_fragment_username'");
        // The position container, icon and text are the three views that
        // onLocationChanged(AMapLocation) shows, hides and fills. Location callbacks can arrive at
        // any later point, so they depend on these fields still being set.
        target.ll_userinfo_fragment_position = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_position, "field 'll_userinfo_fragment_position'"), R.id.ll_userinfo_fragment_position, "field 'll_userinfo_fragment_position'");
        target.iv_userinfo_fragment_position = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_position, "field 'iv_userinfo_fragment_position'"), R.id.iv_userinfo_fragment_position, "field 'iv_userinfo_fragment_position'");
        target.tv_userinfo_fragment_position = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_position, "field 'tv_userinfo_fragment_position'"), R.id.tv_userinfo_fragment_position, "field 'tv_userinfo_fragment_position'");
        // The student info row and the top row both open the student info screen in onClick. The
        // grade text and its arrow are only sized in the fragment.
        target.ll_userinfo_fragment_studentinfo = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_studentinfo, "field 'll_userinfo_fragment_studentinfo'"), R.id.ll_userinfo_fragment_studentinfo, "field 'll_userinfo_fragment_studentinfo'");
        target.tv_userinfo_fragment_garde = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_garde, "field 'tv_userinfo_fragment_garde'"), R.id.tv_userinfo_fragment_garde, "field 'tv_userinfo_fragment_garde'");
        target.iv_userinfo_fragment_garde_back = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_garde_back, "field 'iv_userinfo_fragment_garde_back'"), R.id.iv_userinfo_fragment_garde_back, "field 'iv_userinfo_fragment_garde_back'");
        target.ll_userinfo_fragment_row2 = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_row2, "field 'll_userinfo_fragment_row2'"), R.id.ll_userinfo_fragment_row2, "field 'll_userinfo_fragment_row2'");
        // Each menu row is bound twice: once as an _item wrapper, whose id is a case label in
        // onClick, and once as an inner container that initData sizes. Both are required, even
        // though only the wrapper gets a click listener.
        target.ll_userinfo_fragment_account_manager_item = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_account_manager_item, "field 'll_userinfo_fragment_account_manager_item'"), R.id.ll_userinfo_fragment_account_manager_item, "field 'll_userinfo_fragment_account_manager_item'");
        target.ll_userinfo_fragment_account_manager = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_account_manager, "field 'll_userinfo_fragment_account_manager'"), R.id.ll_userinfo_fragment_account_manager, "field 'll_userinfo_fragment_account_manager'");
        target.iv_userinfo_fragment_account_manage = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_account_manage, "field 'iv_userinfo_fragment_account_manage'"), R.id.iv_userinfo_fragment_account_manage, "field 'iv_userinfo_fragment_account_manage'");
        target.tv_userinfo_fragment_account_manage = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_account_manage, "field 'tv_userinfo_fragment_account_manage'"), R.id.tv_userinfo_fragment_account_manage, "field 'tv_userinfo_fragment_account_manage'");
        target.iv_userinfo_fragment_account_manage_arrow = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_account_manage_arrow, "field 'iv_userinfo_fragment_account_manage_arrow'"), R.id.iv_userinfo_fragment_account_manage_arrow, "field 'iv_userinfo_fragment_account_manage_arrow'");
        target.ll_userinfo_fragment_contact_parent_item = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_contact_parent_item, "field 'll_userinfo_fragment_contact_parent_item'"), R.id.ll_userinfo_fragment_contact_parent_item, "field 'll_userinfo_fragment_contact_parent_item'");
        target.ll_userinfo_fragment_contact_parent_icon = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_contact_parent_icon, "field 'll_userinfo_fragment_contact_parent_icon'"), R.id.ll_userinfo_fragment_contact_parent_icon, "field 'll_userinfo_fragment_contact_parent_icon'");
        target.iv_userinfo_fragment_contact_parent = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_contact_parent, "field 'iv_userinfo_fragment_contact_parent'"), R.id.iv_userinfo_fragment_contact_parent, "field 'iv_userinfo_fragment_contact_parent'");
        target.tv_userinfo_fragment_contact_parent = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_contact_parent, "field 'tv_userinfo_fragment_contact_parent'"), R.id.tv_userinfo_fragment_contact_parent, "field 'tv_userinfo_fragment_contact_parent'");
        // The remind and content views of the parent row, and the matching class views below, are
        // where the notice-count callback writes badge numbers and names.
        target.tv_userinfo_fragment_contact_parent_remind = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_contact_parent_remind, "field 'tv_userinfo_fragment_contact_parent_remind'"), R.id.tv_userinfo_fragment_contact_parent_remind, "field 'tv_userinfo_fragment_contact_parent_remind'");
        target.iv_userinfo_fragment_contact_parent_arrow = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_contact_parent_arrow, "field 'iv_userinfo_fragment_contact_parent_arrow'"), R.id.iv_userinfo_fragment_contact_parent_arrow, "field 'iv_userinfo_fragment_contact_parent_arrow'");
        target.tv_userinfo_fragment_contact_parent_content = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_contact_parent_content, "field 'tv_userinfo_fragment_contact_parent_content'"), R.id.tv_userinfo_fragment_contact_parent_content, "field 'tv_userinfo_fragment_contact_parent_content'");
        target.ll_userinfo_fragment_contact_class_item = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_contact_class_item, "field 'll_userinfo_fragment_contact_class_item'"), R.id.ll_userinfo_fragment_contact_class_item, "field 'll_userinfo_fragment_contact_class_item'");
        target.ll_userinfo_fragment_contact_class_icon = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_contact_class_icon, "field 'll_userinfo_fragment_contact_class_icon'"), R.id.ll_userinfo_fragment_contact_class_icon, "field 'll_userinfo_fragment_contact_class_icon'");
        target.iv_userinfo_fragment_contact_class = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_contact_class, "field 'iv_userinfo_fragment_contact_class'"), R.id.iv_userinfo_fragment_contact_class, "field 'iv_userinfo_fragment_contact_class'");
        target.tv_userinfo_fragment_contact_class = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_contact_class, "field 'tv_userinfo_fragment_contact_class'"), R.id.tv_userinfo_fragment_contact_class, "field 'tv_userinfo_fragment_contact_class'");
        target.tv_userinfo_fragment_contact_class_remind = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_contact_class_remind, "field 'tv_userinfo_fragment_contact_class_remind'"), R.id.tv_userinfo_fragment_contact_class_remind, "field 'tv_userinfo_fragment_contact_class_remind'");
        target.iv_userinfo_fragment_contact_class_arrow = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_contact_class_arrow, "field 'iv_userinfo_fragment_contact_class_arrow'"), R.id.iv_userinfo_fragment_contact_class_arrow, "field 'iv_userinfo_fragment_contact_class_arrow'");
        target.tv_userinfo_fragment_contact_class_content = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_contact_class_content, "field 'tv_userinfo_fragment_contact_class_content'"), R.id.tv_userinfo_fragment_contact_class_content, "field 'tv_userinfo_fragment_contact_class_content'");
        // Here the field name and the id differ: rl_userinfo_fragment_row3 is filled from
        // R.id.ll_userinfo_fragment_row3. The field is declared as LinearLayout, so the cast
        // target follows the field's type, not its prefix. The message text uses the field name,
        // not the id.
        target.rl_userinfo_fragment_row3 = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_row3, "field 'rl_userinfo_fragment_row3'"), R.id.ll_userinfo_fragment_row3, "field 'rl_userinfo_fragment_row3'");
        target.ll_userinfo_fragment_treasure_center_item = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_treasure_center_item, "field 'll_userinfo_fragment_treasure_center_item'"), R.id.ll_userinfo_fragment_treasure_center_item, "field 'll_userinfo_fragment_treasure_center_item'");
        target.ll_userinfo_fragment_treasure_center = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_treasure_center, "field 'll_userinfo_fragment_treasure_center'"), R.id.ll_userinfo_fragment_treasure_center, "field 'll_userinfo_fragment_treasure_center'");
        // Treasur is spelled the same way in the field, the id and the message. The resource id
        // and the field have to be renamed together, or the reference to R.id no longer resolves.
        target.iv_userinfo_fragment_treasur_center = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_treasur_center, "field 'iv_userinfo_fragment_treasur_center'"), R.id.iv_userinfo_fragment_treasur_center, "field 'iv_userinfo_fragment_treasur_center'");
        target.tv_userinfo_fragment_treasure_center = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_treasure_center, "field 'tv_userinfo_fragment_treasure_center'"), R.id.tv_userinfo_fragment_treasure_center, "field 'tv_userinfo_fragment_treasure_center'");
        target.iv_userinfo_fragment_treasure_center_arrow = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_treasure_center_arrow, "field 'iv_userinfo_fragment_treasure_center_arrow'"), R.id.iv_userinfo_fragment_treasure_center_arrow, "field 'iv_userinfo_fragment_treasure_center_arrow'");
        target.ll_userinfo_fragment_setting_center_item = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_setting_center_item, "field 'll_userinfo_fragment_setting_center_item'"), R.id.ll_userinfo_fragment_setting_center_item, "field 'll_userinfo_fragment_setting_center_item'");
        target.ll_userinfo_fragment_setting_center = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_setting_center, "field 'll_userinfo_fragment_setting_center'"), R.id.ll_userinfo_fragment_setting_center, "field 'll_userinfo_fragment_setting_center'");
        target.iv_userinfo_fragment_setting_center = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_setting_center, "field 'iv_userinfo_fragment_setting_center'"), R.id.iv_userinfo_fragment_setting_center, "field 'iv_userinfo_fragment_setting_center'");
        target.tv_userinfo_fragment_setting_center = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_setting_center, "field 'tv_userinfo_fragment_setting_center'"), R.id.tv_userinfo_fragment_setting_center, "field 'tv_userinfo_fragment_setting_center'");
        target.iv_userinfo_fragment_setting_center_arrow = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_setting_center_arrow, "field 'iv_userinfo_fragment_setting_center_arrow'"), R.id.iv_userinfo_fragment_setting_center_arrow, "field 'iv_userinfo_fragment_setting_center_arrow'");
        target.ll_userinfo_fragment_about_us_item = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_about_us_item, "field 'll_userinfo_fragment_about_us_item'"), R.id.ll_userinfo_fragment_about_us_item, "field 'll_userinfo_fragment_about_us_item'");
        target.ll_userinfo_fragment_about_us = finder.castView(finder.findRequiredView(source, R.id.ll_userinfo_fragment_about_us, "field 'll_userinfo_fragment_about_us'"), R.id.ll_userinfo_fragment_about_us, "field 'll_userinfo_fragment_about_us'");
        target.iv_userinfo_fragment_about_us = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_about_us, "field 'iv_userinfo_fragment_about_us'"), R.id.iv_userinfo_fragment_about_us, "field 'iv_userinfo_fragment_about_us'");
        target.tv_userinfo_fragment_about_us = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_about_us, "field 'tv_userinfo_fragment_about_us'"), R.id.tv_userinfo_fragment_about_us, "field 'tv_userinfo_fragment_about_us'");
        target.iv_userinfo_fragment_about_us_arrow = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_fragment_about_us_arrow, "field 'iv_userinfo_fragment_about_us_arrow'"), R.id.iv_userinfo_fragment_about_us_arrow, "field 'iv_userinfo_fragment_about_us_arrow'");
        // The log-out TextView is the last required view. Once this line returns, all 48 fields
        // hold views.
        target.tv_userinfo_fragment_log_out = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_fragment_log_out, "field 'tv_userinfo_fragment_log_out'"), R.id.tv_userinfo_fragment_log_out, "field 'tv_userinfo_fragment_log_out'");
    }

    /**
     * unbind takes no Finder and no source. It only drops the fragment's references and does not
     * touch the views themselves or the listeners set on them.
     */
    @Override
    public void unbind(T target) {
        // Every field that bind assigned is nulled here, in the same order, 48 in all. A field
        // added to bind must also be added here, or the fragment keeps a view after this call.
        target.rl_userinfo_fragment_row1 = null;
        // loadHeadIcon tests this field for null and retries every two seconds while it is null.
        // After unbind, that retry path is the one it takes.
        target.iv_userinfo_fragment_head_icon = null;
        target.ll_userinfo_fragment_username = null;
        target.tv_userinfo_fragment_nickname = null;
        target.tv_userinfo_fragment_username = null;
        target.ll_userinfo_fragment_position = null;
        target.iv_userinfo_fragment_position = null;
        target.tv_userinfo_fragment_position = null;
        target.ll_userinfo_fragment_studentinfo = null;
        target.tv_userinfo_fragment_garde = null;
        target.iv_userinfo_fragment_garde_back = null;
        target.ll_userinfo_fragment_row2 = null;
        target.ll_userinfo_fragment_account_manager_item = null;
        target.ll_userinfo_fragment_account_manager = null;
        target.iv_userinfo_fragment_account_manage = null;
        target.tv_userinfo_fragment_account_manage = null;
        target.iv_userinfo_fragment_account_manage_arrow = null;
        target.ll_userinfo_fragment_contact_parent_item = null;
        target.ll_userinfo_fragment_contact_parent_icon = null;
        target.iv_userinfo_fragment_contact_parent = null;
        target.tv_userinfo_fragment_contact_parent = null;
        // The notice-count callback checks this view and the two content views for null before
        // writing. A reply that arrives after unbind therefore leaves the page alone.
        target.tv_userinfo_fragment_contact_parent_remind = null;
        target.iv_userinfo_fragment_contact_parent_arrow = null;
        target.tv_userinfo_fragment_contact_parent_content = null;
        target.ll_userinfo_fragment_contact_class_item = null;
        target.ll_userinfo_fragment_contact_class_icon = null;
        target.iv_userinfo_fragment_contact_class = null;
        target.tv_userinfo_fragment_contact_class = null;
        target.tv_userinfo_fragment_contact_class_remind = null;
        target.iv_userinfo_fragment_contact_class_arrow = null;
        target.tv_userinfo_fragment_contact_class_content = null;
        target.rl_userinfo_fragment_row3 = null;
        target.ll_userinfo_fragment_treasure_center_item = null;
        target.ll_userinfo_fragment_treasure_center = null;
        target.iv_userinfo_fragment_treasur_center = null;
        target.tv_userinfo_fragment_treasure_center = null;
        target.iv_userinfo_fragment_treasure_center_arrow = null;
        target.ll_userinfo_fragment_setting_center_item = null;
        target.ll_userinfo_fragment_setting_center = null;
        target.iv_userinfo_fragment_setting_center = null;
        target.tv_userinfo_fragment_setting_center = null;
        target.iv_userinfo_fragment_setting_center_arrow = null;
        target.ll_userinfo_fragment_about_us_item = null;
        target.ll_userinfo_fragment_about_us = null;
        target.iv_userinfo_fragment_about_us = null;
        target.tv_userinfo_fragment_about_us = null;
        target.iv_userinfo_fragment_about_us_arrow = null;
        // After this line no field of the fragment points at a view, so a later bind must run
        // before any of the page's views are used again.
        target.tv_userinfo_fragment_log_out = null;
    }

}
