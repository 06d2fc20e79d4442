/*
 * Binds each widget field of MyInformationActivity to the view with the matching resource id, and
 * later releases those references. bind looks up 36 ids in the source through the Finder, casts
 * each view to its field's declared type and stores it on the target. unbind sets the same 36
 * fields back to null. Adding, removing or retyping a field means changing the activity's
 * declaration and one line in each method, which list the fields in the same order.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvevel.ixrivel.R;

/**
 * T may be MyInformationActivity or a subclass. The fields are written directly, so they must stay
 * non-private and in this package.
 */
public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ViewBinder<T> {
	/**
	 * The Finder searches source, for example an activity or a view, and the results are stored on
	 * target. findRequiredView throws as soon as an id is absent. A layout that lacks any of these
	 * views therefore fails in this method, and every field after the failing line stays
	 * unassigned.
	 */
	@Override
	public void bind(Finder finder, T target, Object source) {
        // Every line takes the same two steps. findRequiredView locates the view, and castView
        // converts it to the field's type, throwing if the view's class does not match, such as a
        // TextView id bound to an ImageView field. The quoted "field '...'" text only names the
        // field in those error messages.
        target.ll_student_information_bg_me = finder.castView((View)finder.findRequiredView(source, R.id.ll_student_information_bg_me, "field 'll_student_information_bg_me'"), R.id.ll_student_information_bg_me, "field 'll_student_information_bg_me'");
        target.iv_leftmenu_head = finder.castView((View)finder.findRequiredView(source, R.id.iv_leftmenu_head, "field 'iv_leftmenu_head'"), R.id.iv_leftmenu_head, "field 'iv_leftmenu_head'");
        target.tv_nickname_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_nickname_me, "field 'tv_nickname_me'"), R.id.tv_nickname_me, "field 'tv_nickname_me'");
        target.tv_username_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_username_me, "field 'tv_username_me'"), R.id.tv_username_me, "field 'tv_username_me'");
        // The activity switches this row's visibility from its location callback, so that callback
        // relies on this assignment having been made.
        target.ll_position_me = finder.castView((View)finder.findRequiredView(source, R.id.ll_position_me, "field 'll_position_me'"), R.id.ll_position_me, "field 'll_position_me'");
        target.tv_position_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_position_me, "field 'tv_position_me'"), R.id.tv_position_me, "field 'tv_position_me'");
        target.iv_position_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_position_me, "field 'iv_position_me'"), R.id.iv_position_me, "field 'iv_position_me'");
        target.ll_student_information_me = finder.castView((View)finder.findRequiredView(source, R.id.ll_student_information_me, "field 'll_student_information_me'"), R.id.ll_student_information_me, "field 'll_student_information_me'");
        target.tv_student_information_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_student_information_me, "field 'tv_student_information_me'"), R.id.tv_student_information_me, "field 'tv_student_information_me'");
        target.iv_sutdent_information_arrow_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_sutdent_information_arrow_me, "field 'iv_sutdent_information_arrow_me'"), R.id.iv_sutdent_information_arrow_me, "field 'iv_sutdent_information_arrow_me'");
        // Each list row adds one group of lookups in the same order: outer LinearLayout, inner
        // RelativeLayout, icon, label, arrow. The activity sizes each part of the group in
        // initView.
        target.ll_account_manager_me = finder.castView((View)finder.findRequiredView(source, R.id.ll_account_manager_me, "field 'll_account_manager_me'"), R.id.ll_account_manager_me, "field 'll_account_manager_me'");
        target.rl_account_manager_me = finder.castView((View)finder.findRequiredView(source, R.id.rl_account_manager_me, "field 'rl_account_manager_me'"), R.id.rl_account_manager_me, "field 'rl_account_manager_me'");
        target.iv_account_manage_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_account_manage_me, "field 'iv_account_manage_me'"), R.id.iv_account_manage_me, "field 'iv_account_manage_me'");
        target.tv_account_manage_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_account_manage_me, "field 'tv_account_manage_me'"), R.id.tv_account_manage_me, "field 'tv_account_manage_me'");
        target.iv_account_manage_arrow_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_account_manage_arrow_me, "field 'iv_account_manage_arrow_me'"), R.id.iv_account_manage_arrow_me, "field 'iv_account_manage_arrow_me'");
        target.ll_treasure_center_me = finder.castView((View)finder.findRequiredView(source, R.id.ll_treasure_center_me, "field 'll_treasure_center_me'"), R.id.ll_treasure_center_me, "field 'll_treasure_center_me'");
        target.rl_treasure_center_me = finder.castView((View)finder.findRequiredView(source, R.id.rl_treasure_center_me, "field 'rl_treasure_center_me'"), R.id.rl_treasure_center_me, "field 'rl_treasure_center_me'");
        target.treasur_center_me = finder.castView((View)finder.findRequiredView(source, R.id.treasur_center_me, "field 'treasur_center_me'"), R.id.treasur_center_me, "field 'treasur_center_me'");
        target.tv_treasure_center_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_treasure_center_me, "field 'tv_treasure_center_me'"), R.id.tv_treasure_center_me, "field 'tv_treasure_center_me'");
        target.iv_treasure_center_arrow_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_treasure_center_arrow_me, "field 'iv_treasure_center_arrow_me'"), R.id.iv_treasure_center_arrow_me, "field 'iv_treasure_center_arrow_me'");
        target.ll_my_order_me = finder.castView((View)finder.findRequiredView(source, R.id.ll_my_order_me, "field 'll_my_order_me'"), R.id.ll_my_order_me, "field 'll_my_order_me'");
        target.rl_my_order_me = finder.castView((View)finder.findRequiredView(source, R.id.rl_my_order_me, "field 'rl_my_order_me'"), R.id.rl_my_order_me, "field 'rl_my_order_me'");
        target.iv_my_order_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_my_order_me, "field 'iv_my_order_me'"), R.id.iv_my_order_me, "field 'iv_my_order_me'");
        target.tv_my_order_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_my_order_me, "field 'tv_my_order_me'"), R.id.tv_my_order_me, "field 'tv_my_order_me'");
        target.iv_my_order_arrow_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_my_order_arrow_me, "field 'iv_my_order_arrow_me'"), R.id.iv_my_order_arrow_me, "field 'iv_my_order_arrow_me'");
        target.ll_setting_center_me = finder.castView((View)finder.findRequiredView(source, R.id.ll_setting_center_me, "field 'll_setting_center_me'"), R.id.ll_setting_center_me, "field 'll_setting_center_me'");
        target.rl_setting_center_me = finder.castView((View)finder.findRequiredView(source, R.id.rl_setting_center_me, "field 'rl_setting_center_me'"), R.id.rl_setting_center_me, "field 'rl_setting_center_me'");
        target.iv_setting_center_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_setting_center_me, "field 'iv_setting_center_me'"), R.id.iv_setting_center_me, "field 'iv_setting_center_me'");
        target.tv_setting_center_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_setting_center_me, "field 'tv_setting_center_me'"), R.id.tv_setting_center_me, "field 'tv_setting_center_me'");
        target.iv_setting_center_arrow_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_setting_center_arrow_me, "field 'iv_setting_center_arrow_me'"), R.id.iv_setting_center_arrow_me, "field 'iv_setting_center_arrow_me'");
        target.ll_about_us_me = finder.castView((View)finder.findRequiredView(source, R.id.ll_about_us_me, "field 'll_about_us_me'"), R.id.ll_about_us_me, "field 'll_about_us_me'");
        target.rl_about_us_me = finder.castView((View)finder.findRequiredView(source, R.id.rl_about_us_me, "field 'rl_about_us_me'"), R.id.rl_about_us_me, "field 'rl_about_us_me'");
        target.iv_about_us_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_about_us_me, "field 'iv_about_us_me'"), R.id.iv_about_us_me, "field 'iv_about_us_me'");
        target.tv_about_us_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_about_us_me, "field 'tv_about_us_me'"), R.id.tv_about_us_me, "field 'tv_about_us_me'");
        target.iv_about_us_arrow_me = finder.castView((View)finder.findRequiredView(source, R.id.iv_about_us_arrow_me, "field 'iv_about_us_arrow_me'"), R.id.iv_about_us_arrow_me, "field 'iv_about_us_arrow_me'");
        // This is the last lookup. Because a failed lookup throws, this field is assigned only
        // when every earlier lookup has passed.
        target.tv_log_out_me = finder.castView((View)finder.findRequiredView(source, R.id.tv_log_out_me, "field 'tv_log_out_me'"), R.id.tv_log_out_me, "field 'tv_log_out_me'");
	}

	/**
	 * Drops the references so the activity no longer holds its views through these fields. It does
	 * no lookups, so it works even if bind stopped partway.
	 */
	@Override
	public void unbind(T target) {
        // Each field is cleared in the order bind assigned it. A field missing here would keep its
        // view reachable after unbind.
        target.ll_student_information_bg_me = null;
        target.iv_leftmenu_head = null;
        target.tv_nickname_me = null;
        target.tv_username_me = null;
        target.ll_position_me = null;
        target.tv_position_me = null;
        target.iv_position_me = null;
        target.ll_student_information_me = null;
        target.tv_student_information_me = null;
        target.iv_sutdent_information_arrow_me = null;
        target.ll_account_manager_me = null;
        target.rl_account_manager_me = null;
        target.iv_account_manage_me = null;
        target.tv_account_manage_me = null;
        target.iv_account_manage_arrow_me = null;
        target.ll_treasure_center_me = null;
        target.rl_treasure_center_me = null;
        target.treasur_center_me = null;
        target.tv_treasure_center_me = null;
        target.iv_treasure_center_arrow_me = null;
        target.ll_my_order_me = null;
        target.rl_my_order_me = null;
        target.iv_my_order_me = null;
        target.tv_my_order_me = null;
        target.iv_my_order_arrow_me = null;
        target.ll_setting_center_me = null;
        target.rl_setting_center_me = null;
        target.iv_setting_center_me = null;
        target.tv_setting_center_me = null;
        target.iv_setting_center_arrow_me = null;
        target.ll_about_us_me = null;
        target.rl_about_us_me = null;
        target.iv_about_us_me = null;
        target.tv_about_us_me = null;
        target.iv_about_us_arrow_me = null;
        target.tv_log_out_me = null;
	}
}
