/*
 * Shows the signed-in user's profile page: avatar, nickname, account id and a location row, then
 * rows for account management, treasure centre, settings, about-us and logout. findViews sets the
 * layout that the ViewBinder fills fields from, initView sizes the views, and setListeners routes
 * their clicks to onClick, which starts the matching screen. init starts AMap location updates,
 * whose callback shows or hides the address, and fills the texts from AppGlobals.currentUser. The
 * logout row opens a CommonDialog whose LogoutClickListener removes stored login values and the
 * AppGlobals user before returning to the start page. onActivityResult refreshes the avatar and
 * nickname, and onDestroy releases the location client.
 */
package com.velvevel.ixrivel.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.StartPageActivity;
import com.velvevel.ixrivel.activity.setting.GiftActivity;
import com.velvevel.ixrivel.mvp.main.setting.moneycenter.MoneyCenterActivity;
import com.velvevel.ixrivel.activity.setting.StudentInformationActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AboutUsActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementNewActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.SettingCenterActivity;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.velvevel.ixrivel.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

/**
 * 我的信息页
 */
public class MyInformationActivity extends BaseActivity implements AMapLocationListener {

    @Bind(R.id.ll_student_information_bg_me)
    LinearLayout ll_student_information_bg_me;
    /**学生头像*/
    @Bind(R.id.iv_leftmenu_head)
    RoundImageView iv_leftmenu_head;
    /**nickname*/
    @Bind(R.id.tv_nickname_me)
    TextView tv_nickname_me;
    /**账号*/
    @Bind(R.id.tv_username_me)
    TextView tv_username_me;

    /**位置*/
    @Bind(R.id.ll_position_me)
    LinearLayout ll_position_me;
    /**位置*/
    @Bind(R.id.tv_position_me)
    TextView tv_position_me;
        /**位置图标*/
        @Bind(R.id.iv_position_me)
    ImageView iv_position_me;
    /**学生信息条目部分*/
    @Bind(R.id.ll_student_information_me)
    LinearLayout ll_student_information_me;
    /**学生信息Tv*/
    @Bind(R.id.tv_student_information_me)
    TextView tv_student_information_me;
        /**学生信息箭头图标*/
        @Bind(R.id.iv_sutdent_information_arrow_me)
    ImageView iv_sutdent_information_arrow_me;
    /**账号管理条目部分*/
    @Bind(R.id.ll_account_manager_me)
    LinearLayout ll_account_manager_me;
        /**
         * The inner container of the account row holds its icon, label and arrow. The arrow's
         * params are cast to RelativeLayout.LayoutParams in initView, so the arrow must stay a
         * direct child of it.
         */
        @Bind(R.id.rl_account_manager_me)
    RelativeLayout rl_account_manager_me;
        /**账号管理icon*/
        @Bind(R.id.iv_account_manage_me)
    ImageView iv_account_manage_me;
    /**账号管理Tv*/
    @Bind(R.id.tv_account_manage_me)
    TextView tv_account_manage_me;
        /**账号管理箭头图标*/
        @Bind(R.id.iv_account_manage_arrow_me)
    ImageView iv_account_manage_arrow_me;

        /**宝藏中心条目部分*/
    @Bind(R.id.ll_treasure_center_me)
    LinearLayout ll_treasure_center_me;
            /**
             * initView casts this container's params to LinearLayout.LayoutParams, so its parent
             * in the layout must be a LinearLayout or that cast throws.
             */
            @Bind(R.id.rl_treasure_center_me)
            RelativeLayout rl_treasure_center_me;
            /**宝藏中心icon*/
            @Bind(R.id.treasur_center_me)
    ImageView treasur_center_me;
        /**宝藏中心Tv*/
        @Bind(R.id.tv_treasure_center_me)
    TextView tv_treasure_center_me;
            /**宝藏中心箭头图标*/
            @Bind(R.id.iv_treasure_center_arrow_me)
    ImageView iv_treasure_center_arrow_me;

        /**我的订单条目部分*/
    @Bind(R.id.ll_my_order_me)
    LinearLayout ll_my_order_me;
            /**
             * The my-order views are still bound and sized, even though initView hides the whole
             * row with GONE. Their ids must therefore remain in the layout.
             */
            @Bind(R.id.rl_my_order_me)
            RelativeLayout rl_my_order_me;
            /**我的订单icon*/
            @Bind(R.id.iv_my_order_me)
    ImageView iv_my_order_me;
        /**我的订单Tv*/
        @Bind(R.id.tv_my_order_me)
    TextView tv_my_order_me;
            /**我的订单箭头图标*/
            @Bind(R.id.iv_my_order_arrow_me)
    ImageView iv_my_order_arrow_me;

        /**设置中心条目部分*/
    @Bind(R.id.ll_setting_center_me)
    LinearLayout ll_setting_center_me;
            @Bind(R.id.rl_setting_center_me)
            RelativeLayout rl_setting_center_me;
            /**设置中心icon*/
            @Bind(R.id.iv_setting_center_me)
    ImageView iv_setting_center_me;
         /**设置中心Tv*/
         @Bind(R.id.tv_setting_center_me)
    TextView tv_setting_center_me;
            /**设置中心箭头图标*/
            @Bind(R.id.iv_setting_center_arrow_me)
    ImageView iv_setting_center_arrow_me;

        /**关于我们条目部分*/
    @Bind(R.id.ll_about_us_me)
    LinearLayout ll_about_us_me;
            @Bind(R.id.rl_about_us_me)
            RelativeLayout rl_about_us_me;
            /**关于我们icon*/
            @Bind(R.id.iv_about_us_me)
    ImageView iv_about_us_me;
        /**关于我们Tv*/
        @Bind(R.id.tv_about_us_me)
    TextView tv_about_us_me;
            /**关于我们箭头图标*/
            @Bind(R.id.iv_about_us_arrow_me)
    ImageView iv_about_us_arrow_me;

    /** 停止登录部分 */
    /** 停止登录text*/
    @Bind(R.id.tv_log_out_me)
    TextView tv_log_out_me;

    /**
     * 高德地图获取地址
     */
    private LocationManagerProxy locationClient;

    /**
     * Holds the dialog from the latest showLogoutDialog call. The cancel branch of
     * LogoutClickListener dismisses through this field, which stays null until the logout text is
     * first tapped.
     */
    private CommonDialog commonDialog;

    /**
     * Makes this activity the click handler for the avatar, five row containers (including the
     * hidden order row), the logout text and the student-information background. onClick then
     * dispatches by view id.
     */
    @Override
    protected void setListeners() {

        iv_leftmenu_head.setOnClickListener(this);
        ll_account_manager_me.setOnClickListener(this);//账号管理
        ll_treasure_center_me.setOnClickListener(this);//宝藏中心
        ll_my_order_me.setOnClickListener(this);//我的订单
        ll_setting_center_me.setOnClickListener(this);//设置中心
        ll_about_us_me.setOnClickListener(this);//关于我们
        tv_log_out_me.setOnClickListener(this);//退出
        ll_student_information_bg_me.setOnClickListener(this);//学生信息

    }

    /**
     * Sets the layout that the binder's required lookups run against.
     */
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_my_information);
    }

    /**
     * The texts come from AppGlobals.currentUser, which must be non-null and carry user info here.
     * Otherwise these calls throw a NullPointerException.
     */
    @Override
    protected void init() {


        //初始化高德地图获取地址
        locationClient = LocationManagerProxy.getInstance((Activity) this);
        // Uses the "lbs" provider with a 5000 ms time interval and a 10 m distance threshold,
        // delivering to onLocationChanged(AMapLocation). onDestroy removes this registration.
        locationClient.requestLocationData("lbs", 5000L, 10.0F, this);

        loadHeadImage();
        // A null nickname is replaced by an empty string. The account id below is shown exactly as
        // returned.
        if(AppGlobals.currentUser.getUserinfo().getNickname() == null) {
            tv_nickname_me.setText("");
        } else {
            tv_nickname_me.setText(AppGlobals.currentUser.getUserinfo().getNickname());
        }
        tv_username_me.setText(AppGlobals.currentUser.getUserinfo().getYoupuid());//账号



    }


    /**
     * Builds a new dialog on each call and keeps it in commonDialog, so the cancel handler can
     * dismiss it.
     */
    private void showLogoutDialog() {

        commonDialog = new CommonDialog(this, R.style.dialog, "系统提示","你确定要退出登录吗？", "取消", "确定", new LogoutClickListener(this));
        commonDialog.show();
    }



    /**
     * 重新加载图片
     */
    public void loadHeadImage() {
        // Each call creates a BitmapUtils and has it display the image at headurl in the avatar
        // view. init and onActivityResult both call this, so the avatar follows the current
        // headurl.
        BitmapUtils butils = new BitmapUtils(this);
        butils.display(iv_leftmenu_head, AppGlobals.currentUser.getUserinfo().getHeadurl());
    }
    /**
     * Adjusts the header and view sizes in code. It hides the header's left text, shows the gift
     * label on the right, and sets margins, paddings, heights and text sizes through setdp and
     * setTextSize.
     */
    @Override
    protected void initView() {
        setTitle(0,getResources().getString(R.string.system_setting2 ));
        tv_head_left.setVisibility(View.GONE);
        //初始化隐藏地址
        ll_position_me.setVisibility(View.INVISIBLE);
        // GONE drops the my-order row from layout, so the rows after it move up. The position row
        // uses INVISIBLE instead, which keeps its space so nothing shifts when an address arrives.
        ll_my_order_me.setVisibility(View.GONE);
        setRight(0, getResources().getString(R.string.gift));
        setTextSize(tv_head_right,2);

        // The cast requires the avatar's parent to be a LinearLayout. Any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) iv_leftmenu_head.getLayoutParams();
        // The avatar side scales with AppGlobals.uiScale; with a scale of 0.5 it becomes 119 px
        // square. setMaxHeight repeats that limit so adjustViewBounds cannot grow it.
        params1.height= (int) (238*AppGlobals.uiScale);
        params1.width= (int) (238*AppGlobals.uiScale);
        // The same setdp(20) margin goes on all four sides, so the avatar takes its scaled side
        // plus two margins in each direction.
        params1.setMargins(setdp(20),setdp(20),setdp(20),setdp(20));
        iv_leftmenu_head.setLayoutParams(params1);
        iv_leftmenu_head.setAdjustViewBounds(true);
        iv_leftmenu_head.setMaxHeight((int) (238*AppGlobals.uiScale));

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tv_nickname_me.getLayoutParams();
        params2.topMargin=setdp(40);
        tv_nickname_me.setLayoutParams(params2);
        setTextSize(tv_nickname_me,1);
        setTextSize(tv_username_me,3);

        iv_position_me.setMaxHeight(setdp(10));
        setTextSize(tv_position_me,27);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) tv_position_me.getLayoutParams();
        params3.leftMargin=setdp(5);
        tv_position_me.setLayoutParams(params3);

        ll_student_information_me.setPadding(setdp(5),setdp(5),setdp(5),setdp(5));//内边距
        setTextSize(tv_student_information_me,4);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) iv_sutdent_information_arrow_me.getLayoutParams();
        params4.leftMargin=setdp(5);
        params4.rightMargin=setdp(3);
        iv_sutdent_information_arrow_me.setLayoutParams(params4);

        iv_account_manage_me.setMaxHeight(setdp(20));
        // The account row's container goes through LayoutUtil.applyLayout with 50 and 47. The
        // other row containers below get setdp(50) wide and setdp(47) high by hand.
        LayoutUtil.applyLayout(rl_account_manager_me,50,47);
        iv_account_manage_me.setMaxHeight(setdp(20));
        setTextSize(tv_account_manage_me,2);
        RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) iv_account_manage_arrow_me.getLayoutParams();
        params6.leftMargin=setdp(5);
        params6.rightMargin=setdp(8);
        iv_account_manage_arrow_me.setLayoutParams(params6);


        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) rl_treasure_center_me.getLayoutParams();
        layoutParams7.width=setdp(50);
        layoutParams7.height=setdp(47);
        rl_treasure_center_me.setLayoutParams(layoutParams7);
        treasur_center_me.setMaxHeight(setdp(20));
        setTextSize(tv_treasure_center_me,2);
        RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) iv_treasure_center_arrow_me.getLayoutParams();
        params7.leftMargin=setdp(5);
        params7.rightMargin=setdp(8);
        iv_treasure_center_arrow_me.setLayoutParams(params7);


        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) rl_my_order_me.getLayoutParams();
        layoutParams8.width=setdp(50);
        layoutParams8.height=setdp(47);
        rl_my_order_me.setLayoutParams(layoutParams8);
        iv_my_order_me.setMaxHeight(setdp(20));
        setTextSize(tv_my_order_me,2);
        RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams) iv_my_order_arrow_me.getLayoutParams();
        params8.leftMargin=setdp(5);
        params8.rightMargin=setdp(8);
        iv_my_order_arrow_me.setLayoutParams(params8);

        LinearLayout.LayoutParams params9 = (LinearLayout.LayoutParams) ll_setting_center_me.getLayoutParams();
        // The chained assignment gives the settings row the same setdp(20) gap above and below.
        params9.bottomMargin=params9.topMargin=setdp(20);
        ll_setting_center_me.setLayoutParams(params9);
        LinearLayout.LayoutParams layoutParams10= (LinearLayout.LayoutParams) rl_setting_center_me.getLayoutParams();
        layoutParams10.width=setdp(50);
        layoutParams10.height=setdp(47);
        rl_setting_center_me.setLayoutParams(layoutParams10);
        iv_setting_center_me.setMaxHeight(setdp(20));
        setTextSize(tv_setting_center_me,2);
        RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) iv_setting_center_arrow_me.getLayoutParams();
        params10.leftMargin=setdp(5);
        params10.rightMargin=setdp(8);
        iv_setting_center_arrow_me.setLayoutParams(params10);


        LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) rl_about_us_me.getLayoutParams();
        layoutParams11.width=setdp(50);
        layoutParams11.height=setdp(47);
        rl_about_us_me.setLayoutParams(layoutParams11);
        iv_about_us_me.setMaxHeight(setdp(20));
        setTextSize(tv_about_us_me,2);
        RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) iv_about_us_arrow_me.getLayoutParams();
        params11.leftMargin=setdp(5);
        params11.rightMargin=setdp(8);
        iv_about_us_arrow_me.setLayoutParams(params11);

        // The logout text gets the rows' setdp(47) height plus a setdp(20) gap above.
        LinearLayout.LayoutParams params12 = (LinearLayout.LayoutParams) tv_log_out_me.getLayoutParams();
        params12.topMargin=setdp(20);
        params12.height=setdp(47);
        tv_log_out_me.setLayoutParams(params12);
        setTextSize(tv_log_out_me,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for every request code and result code, including cancels, so the avatar and
        // nickname are always refreshed on return. AppGlobals.newNickName must already be set,
        // or the nickname is replaced with its current value, possibly null.
        loadHeadImage();
        tv_nickname_me.setText(AppGlobals.newNickName);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 退出
     */
    class LogoutClickListener implements CommonDialog.OnDialogButtonClickListener {
        /**
         * The activity passed in by showLogoutDialog, used to clear preferences, start the start
         * page and finish.
         */
        final MyInformationActivity activity;

        LogoutClickListener(MyInformationActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onButtonClick(View v) {
            // Dispatches on the id of the pressed dialog button. Any other id does nothing.
            switch(v.getId()) {
                case R.id.btn_confirm_dialog:
                    // Removes the three stored login values so none of them survives the logout.
                    PrefsUtil.remove2(activity, "youpuusername");
                    PrefsUtil.remove2(activity, "youpupwd");
                    PrefsUtil.remove2(activity, "logintype");
                    //返回登录页面
                    Intent intent = new Intent();
                    intent.setClass(activity, StartPageActivity.class);
                    // Clears the AppGlobals user before leaving. After this, init or loadHeadImage
                    // would throw until a user is set again.
                    clearUserInfo();
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    break;
                case R.id.btn_cancel_dialog:
                    // Only this branch dismisses the dialog, and the user stays logged in.
                    commonDialog.dismiss();
                    break;
            }
        }
    }

    /**
     *
     - 登录后需要在退出登录时清掉AppGlobals.currentUser和AppGlobals.user
     */
    final void clearUserInfo() {
        // Nulls both globals. Any later access through them, such as getUserinfo() in init, throws
        // a NullPointerException until they are set again.
        AppGlobals.currentUser = null;
        AppGlobals.user = null;
    }

    /**
     * Routes clicks by id. Student information, account management and settings use
     * startActivityForResult, so onActivityResult refreshes the avatar and nickname when they
     * return. Treasure centre and about-us use startActivity and trigger no refresh.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Closes with RESULT_CANCELED and the reverse animation pair, the same as
            // onClickBackKey.
            case R.id.iv_back://返回
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;

            case R.id.ll_student_information_bg_me://学生信息条目部分
                Intent intent3 = new Intent();
                intent3.setClass(this, StudentInformationActivity.class);
                // Request code 10 differs from the 0 used below, but onActivityResult ignores the
                // code, so all three refresh alike.
                startActivityForResult(intent3, 10);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.ll_account_manager_me://账号管理
                Intent intent4 = new Intent();
                intent4.setClass(this, AccountManagementNewActivity.class);
                startActivityForResult(intent4, 0);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.ll_treasure_center_me://宝藏中心
                Intent intent8 = new Intent();
                intent8.setClass(this, MoneyCenterActivity.class);
                startActivity(intent8);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.ll_setting_center_me://设置中心
                Intent intent5 = new Intent();
                intent5.setClass(this, SettingCenterActivity.class);
                startActivityForResult(intent5, 0);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.ll_about_us_me://关于我们
                Intent intent6 = new Intent();
                intent6.setClass(this, AboutUsActivity.class);
                startActivity(intent6);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.tv_log_out_me:
                showLogoutDialog();

                break;

            // 实现底部导航
            case R.id.rl_new_message:
                // The bottom-navigation cases open another page and finish this one. iv_back and
                // these two ids are not among the fields bound here.
                Intent intent1 = new Intent();
                intent1.setClass(this, CommunityActivity.class);
                startActivity(intent1);
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;

            case R.id.rl_new_discover:
                Intent intent2 = new Intent();
                intent2.setClass(this, DiscoverActivity.class);
                startActivity(intent2);
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;


            default:
                break;

        }
    }
    /**
     * Repeats the iv_back case: cancelled result, finish, then the reverse transition.
     */
    @Override
    public void onClickBackKey() {
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only a location whose error code is 0 shows the address; null or any other value hides
        // the row again.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            ll_position_me.setVisibility(View.VISIBLE);
            // The text is set only on success, so a later failure hides the row but leaves the old
            // address in it.
            tv_position_me.setText(location.getAddress());
        } else {
            ll_position_me.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * This overload and the three provider callbacks below do nothing. Only the AMapLocation
     * overload updates the screen.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * 取消位置服务
     */
    @Override
    protected  void onDestroy() {
        // The null check covers a destroy where init never created the client.
        if (locationClient != null) {
            locationClient.removeUpdates((AMapLocationListener) this);
            // Updates are removed before the client is destroyed, and the field is then nulled
            // so a second destroy pass skips this block.
            locationClient.destroy();
        }
        locationClient = null;

        super.onDestroy();
    }

    /**
     * Opens GiftActivity on top of this page without finishing it, so back returns here. initView
     * puts the gift label on the header's right side.
     */
    @Override
    public void rightRespond() {
        //关于礼品卡功能的
        startActivity(new Intent(this, GiftActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
