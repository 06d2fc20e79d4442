/*
 * Shows the start screen, with a version label and register and login buttons. init reads the
 * installed versionName and a stored logintype, and opens LoginPageActivity at once when logintype
 * is positive. initView sizes the layout and text through the inherited setdp and setTextSize, and
 * shows the version. onClick starts the registration flow through SelectIdentityActivity or opens
 * LoginPageActivity.
 */
package com.velvevel.ixrivel.activity.login.four;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.SelectIdentityActivity;
import com.velvevel.ixrivel.util.SharedPreferencesUtil;
import com.tendcloud.tenddata.TCAgent;

public class StartPageActivity extends BaseActivity {

    @Bind(R.id.tv_version_number_start)
    TextView tv_version_number_start;//版本号
    @Bind(R.id.ll_center_content_start)
    LinearLayout ll_center_content_start;//中间内容布局
    @Bind(R.id.tv_register_start)
    TextView tv_register_start;//注册
    @Bind(R.id.tv_login_start)
    TextView tv_login_start;//登录
    @Bind(R.id.ll_bottom_buttons_start)
    LinearLayout ll_bottom_buttons_start;//底部按钮
    @Bind(R.id.iv_ixrivel_icon_start)
    ImageView iv_ixrivel_icon_start;//图标
    @Bind(R.id.tv_ixrivel_start)
    TextView tv_ixrivel_start;
    /**
     * Starts empty, so the version label stays blank if the package lookup fails.
     */
    String currentVersion = "";

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_start_page);
    }

    @Override
    protected void init() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // A versionName of "2.3" gives "v2.3".
            currentVersion = "v" + packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // logintype defaults to 0 when nothing is stored, so on first use this screen stays up.
        // Any positive value opens the login page straight away, while this activity is left
        // running beneath it.
        int logintype = SharedPreferencesUtil.getIntData(getApplicationContext(), "logintype", 0);
        if (logintype > 0) {
            Intent intent = new Intent(this, LoginPageActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        //中间容器
        RelativeLayout.LayoutParams mNumLLCenterContentStartParams = (RelativeLayout.LayoutParams) ll_center_content_start.getLayoutParams();
        // The cast requires the parent to be a RelativeLayout; any other parent makes the cast
        // throw ClassCastException.
        mNumLLCenterContentStartParams.topMargin = setdp(150);
        ll_center_content_start.setLayoutParams(mNumLLCenterContentStartParams);
        //图标
        iv_ixrivel_icon_start.setMaxHeight(setdp(110));
        setTextSize(tv_ixrivel_start, 135);
        //版本号
        setTextSize(tv_version_number_start, 3);
        // currentVersion is filled in init, so the label only shows the version if init has
        // already run.
        tv_version_number_start.setText(currentVersion);
        LinearLayout.LayoutParams mNumTvVersionNumberStartParams = (LinearLayout.LayoutParams) tv_version_number_start.getLayoutParams();
        mNumTvVersionNumberStartParams.topMargin = (setdp(15));
        tv_version_number_start.setLayoutParams(mNumTvVersionNumberStartParams);
        //底部布局
        ll_bottom_buttons_start.setPadding(setdp(15), setdp(15), setdp(15), setdp(15));
        RelativeLayout.LayoutParams mNumLLBottomButtonsStartParams = (RelativeLayout.LayoutParams) ll_bottom_buttons_start.getLayoutParams();
        mNumLLBottomButtonsStartParams.bottomMargin = setdp(setdp(30));
        mNumLLBottomButtonsStartParams.width = setdp(500);
        ll_bottom_buttons_start.setLayoutParams(mNumLLBottomButtonsStartParams);
        //底部按钮
        LinearLayout.LayoutParams mNumTVRegisterStartParams = (LinearLayout.LayoutParams) tv_register_start.getLayoutParams();
        mNumTVRegisterStartParams.height = setdp(45);
        tv_register_start.setLayoutParams(mNumTVRegisterStartParams);
        setTextSize(tv_register_start, 1);
        LinearLayout.LayoutParams mNumTVLoginStartParams = (LinearLayout.LayoutParams) tv_login_start.getLayoutParams();
        mNumTVLoginStartParams.height = setdp(45);
        tv_login_start.setLayoutParams(mNumTVLoginStartParams);
        setTextSize(tv_login_start, 1);
    }

    @Override
    protected void setListeners() {
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        tv_register_start.setOnClickListener(this);
        tv_login_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_register_start://注册
                // The analytics event is logged before the identity selection screen is opened.
                TCAgent.onEvent(this, "Android_SelfReg_Start", "Android设备开始自注册");
                Intent mIntent = new Intent(this, SelectIdentityActivity.class);
                startActivity(mIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.tv_login_start://登录
                mIntent = new Intent(this, LoginPageActivity.class);
                startActivity(mIntent);
                break;
        }
        // Runs after either case, so every click ends with the main_enter and main_exit pair,
        // called again after the register case's own call.
        overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
    }


    //返回键监听
    @Override
    public void onClickBackKey() {
        // Delegates to the inherited leftRespond.
        leftRespond();
    }

}
