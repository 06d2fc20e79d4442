/*
 * Shows the app's version screen: reads the installed version name, sizes and places the logo,
 * texts and footer, and handles two taps. init fetches the version name into a field that initView
 * then writes to the screen, so the number appears only if init runs before initView; otherwise
 * the empty default is shown. The agreement text opens AgreementReleaseNotesActivity, and the
 * check-update control shows a toast and starts a VersionUpdater check whose callback reports when
 * no new version exists.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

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
import com.velvevel.ixrivel.engine.VersionUpdater;
import com.velvevel.ixrivel.util.ToastUtil;

public class VersionInformationNewActivity extends BaseActivity {

    @Bind(R.id.iv_ixrivel_icon_version)
    ImageView iv_ixrivel_icon_version;
    @Bind(R.id.tv_ixrivel_version)
    TextView tv_ixrivel_version;
    @Bind(R.id.tv_version_number_version)
    TextView tv_version_number_version;
    @Bind(R.id.ll_center_content_version)
    LinearLayout ll_center_content_version;
    @Bind(R.id.tv_support_version)
    TextView tv_support_version;
    @Bind(R.id.tv_copyright_version)
    TextView tv_copyright_version;
    @Bind(R.id.ll_support_copyright_version)
    LinearLayout ll_support_copyright_version;
    @Bind(R.id.tv_agreement_version)
    TextView tv_agreement_version;
    @Bind(R.id.btn_check_update)
    TextView btn_check_update;

    /**
     * Empty until init succeeds; it stays empty if the package lookup fails.
     */
    private String versionName = "";//本地版本号

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_version_information_new);
    }

    @Override
    protected void init() {
        try {
            // Flag 0 asks for basic package info only. Concatenating with "" turns a null
            // versionName into the text "null" instead of a null field.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the exception is only printed and versionName keeps its previous
            // value.
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.version_information));
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");

        // The cast holds only while this view's parent in the layout is a RelativeLayout; any
        // other parent throws ClassCastException. The params are edited in place and then set
        // again so the view applies the new margin.
        RelativeLayout.LayoutParams l_param_con = (RelativeLayout.LayoutParams) ll_center_content_version.getLayoutParams();
        l_param_con.topMargin = setdp(90);
        ll_center_content_version.setLayoutParams(l_param_con);
        iv_ixrivel_icon_version.setMaxHeight(setdp(110));
        setTextSize(tv_ixrivel_version,135);
        // This text sits inside a LinearLayout, so its params are cast to the LinearLayout type
        // instead.
        LinearLayout.LayoutParams l_param_version = (LinearLayout.LayoutParams) tv_version_number_version.getLayoutParams();
        l_param_version.topMargin = setdp(5);
        tv_version_number_version.setLayoutParams(l_param_version);
        setTextSize(tv_version_number_version,3);
        // Shows the value read in init, or the empty string when that lookup failed.
        tv_version_number_version.setText(versionName);

        RelativeLayout.LayoutParams l_param_sup = (RelativeLayout.LayoutParams) ll_support_copyright_version.getLayoutParams();
        l_param_sup.bottomMargin = setdp(15);
        ll_support_copyright_version.setLayoutParams(l_param_sup);
        setTextSize(tv_support_version,3);

        LinearLayout.LayoutParams l_param_cop = (LinearLayout.LayoutParams) tv_copyright_version.getLayoutParams();
        l_param_cop.topMargin = setdp(3);
        tv_copyright_version.setLayoutParams(l_param_cop);
        setTextSize(tv_copyright_version,3);
        setTextSize(tv_agreement_version,3);

        RelativeLayout.LayoutParams l_param_ag = (RelativeLayout.LayoutParams) tv_agreement_version.getLayoutParams();
        l_param_ag.bottomMargin = setdp(35);
        tv_agreement_version.setLayoutParams(l_param_ag);

    }

    @Override
    protected void setListeners() {
        // The activity itself is the listener; onClick tells the two controls apart by view id.
        tv_agreement_version.setOnClickListener(this);
        btn_check_update.setOnClickListener(this);
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_agreement_version://查看版本协议
                Intent intent = new Intent(this,AgreementReleaseNotesActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_check_update://检查更新
                // The toast appears before the check starts, whatever the result turns out to be.
                ToastUtil.showToast(VersionInformationNewActivity.this, "正在检查更新");
                // enabled is static, so setting it here stays set for every VersionUpdater after
                // this screen closes.
                VersionUpdater.enabled = true;
                VersionUpdater versionUpdater = new VersionUpdater(VersionInformationNewActivity.this);
                versionUpdater.checkUpdate(new VersionUpdater.UpdateResultListener() {
                    @Override
                    public void onResult(boolean status, boolean hasUpdate) {
                        // Only the case where both flags are false shows the no-new-version toast;
                        // every other combination shows nothing from this callback.
                        if (!status && !hasUpdate) {
                            ToastUtil.showToast(VersionInformationNewActivity.this, "没有新版本");
                        }
                    }
                });
                break;
        }
    }
}
