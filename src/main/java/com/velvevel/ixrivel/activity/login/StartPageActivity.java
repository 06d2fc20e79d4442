/*
 * Runs the launch screen: it reads the installed version name for display, checks for an app
 * update behind a loading indicator, and offers register and login buttons. When the update check
 * reports no new version and the stored logintype preference is above 0, it opens
 * LoginPageActivity by itself. Back sends the task to the background instead of closing the
 * screen.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.engine.VersionUpdater;
import com.tendcloud.tenddata.TCAgent;

/**
 * 启动页
 *
 */
public class StartPageActivity extends BaseActivity {

    @Bind(R.id.tv_version_number_start)
    TextView tv_version_number_start;
    @Bind(R.id.ll_center_content_start)
    LinearLayout ll_center_content_start;
    @Bind(R.id.tv_register_start)
    TextView tv_register_start;
    @Bind(R.id.tv_login_start)
    TextView tv_login_start;
    @Bind(R.id.ll_bottom_buttons_start)
    LinearLayout ll_bottom_buttons_start;
    @Bind(R.id.iv_ixrivel_icon_start)
    ImageView iv_ixrivel_icon_start;
    @Bind(R.id.tv_ixrivel_start)
    TextView tv_ixrivel_start;

    /**
     * Starts empty, so the label shows nothing if the package lookup fails.
     */
    String versionName = "";

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_start_page);
    }

    @Override
    protected void init() {


        /**
         * 显示版本号,以及获取版本号！

         */
        try {
            // Concatenating with an empty string turns a null versionName into the text null.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "";
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        LoadingShow();
        new VersionUpdater(this).checkUpdate(new VersionUpdater.UpdateResultListener() {
            @Override
            public void onResult(boolean hasNewVersion, boolean hasError) {
                LoadingDismiss();
                // hasError plays no part; only hasNewVersion and logintype decide. For example,
                // logintype 2 with no new version opens the login page, while a new version keeps
                // this screen up.
                if (!hasNewVersion && PrefsUtil.getInt(getApplicationContext(), "logintype", 0) > 0) {
                    Intent acc= new Intent(StartPageActivity.this,LoginPageActivity.class);
                    startActivity(acc);
                }
            }
        });

        // In mock data mode the start icon is swapped for another drawable.
        if (AppConstants.mockData) {
            iv_ixrivel_icon_start.setImageResource(R.drawable.ixrivel_icon_xiaoyuan);
        }
    }


    @Override
    protected void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_center_content_start.getLayoutParams();
        layoutParams.topMargin = setdp(150);
        ll_center_content_start.setLayoutParams(layoutParams);

        LayoutUtil.setImageSize(iv_ixrivel_icon_start, 110);

        setTextSize(tv_ixrivel_start, 135);

        setTextSize(tv_version_number_start, 3);

        // Shows the value read in init, or an empty string when the package lookup failed.
        tv_version_number_start.setText(versionName);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_version_number_start.getLayoutParams();
        layoutParams2.topMargin = setdp(15);
        tv_version_number_start.setLayoutParams(layoutParams2);

        ll_bottom_buttons_start.setPadding(setdp(15), setdp(15), setdp(15), setdp(15));

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ll_bottom_buttons_start.getLayoutParams();
        layoutParams3.bottomMargin=setdp(setdp(30));
        layoutParams3.width = setdp(500);
        ll_bottom_buttons_start.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) tv_register_start.getLayoutParams();
        layoutParams4.height = setdp(45);
        tv_register_start.setLayoutParams(layoutParams4);
        setTextSize(tv_register_start, 1);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) tv_login_start.getLayoutParams();
        layoutParams5.height = setdp(45);
        tv_login_start.setLayoutParams(layoutParams5);
        setTextSize(tv_login_start, 1);
    }

    @Override
    protected void setListeners() {
        tv_register_start.setOnClickListener(this);
        tv_login_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_start: // 登录
                Intent intent = new Intent(StartPageActivity.this, LoginPageActivity.class);
                startActivity(intent);
               // Login and register use different transition animations.
               overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                break;
            case R.id.tv_register_start: // 注册
                // An analytics event is recorded before the registration screen opens.
                TCAgent.onEvent(this, "Android_SelfReg_Start", "Android设备开始自注册");
                Intent intent2 = new Intent(StartPageActivity.this, RegisterPageActivity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            default:
                break;
        }
    }

    @Override
    public void leftRespond() {
        // moveTaskToBack(true) moves the whole task to the background without finishing this
        // activity, so returning to the app shows this screen again.
        moveTaskToBack(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // RegisterPageActivity returns here with CLEAR_TOP and SINGLE_TOP, which delivers the
        // intent to this existing instance. Only the superclass handles it, and getIntent is not
        // replaced.
        super.onNewIntent(intent);
    }


}
