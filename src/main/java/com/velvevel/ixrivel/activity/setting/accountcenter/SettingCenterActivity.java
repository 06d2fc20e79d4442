/*
 * Shows a settings menu with three rows, sizes each row's parts in code, and opens a matching
 * screen when a row is tapped. findViews sets the layout whose ids the @Bind fields refer to, and
 * initView then resizes the bound views. setListeners routes taps on the three row containers to
 * onClick, which starts the feedback, version-information or agreement-and-release-notes activity
 * with a slide transition. initView and setListeners dereference the bound fields, so binding must
 * have happened before either runs.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

/**
 * Passes itself to setOnClickListener, so onClick here must handle every id registered that way.
 */
public class SettingCenterActivity extends BaseActivity {

    /**
     * Each row uses five fields: an icon, the RelativeLayout holding icon and label, the label,
     * the trailing arrow, and the LinearLayout container that receives the tap.
     */
    @Bind(R.id.iv_suggestion_and_feedback_setting)
    ImageView iv_suggestion_and_feedback_setting;

    @Bind(R.id.rl_suggestion_and_feedback_setting)
    RelativeLayout rl_suggestion_and_feedback_setting;

    @Bind(R.id.tv_suggestion_and_feedback_setting)
    TextView tv_suggestion_and_feedback_setting;

    @Bind(R.id.iv_suggestion_and_feedback_arrow_setting)
    ImageView iv_suggestion_and_feedback_arrow_setting;

    @Bind(R.id.ll_suggestion_and_feedback_setting)
    LinearLayout ll_suggestion_and_feedback_setting;

    @Bind(R.id.iv_version_information_setting)
    ImageView iv_version_information_setting;

    @Bind(R.id.rl_version_information_setting)
    RelativeLayout rl_version_information_setting;

    @Bind(R.id.tv_version_information_setting)
    TextView tv_version_information_setting;

    @Bind(R.id.iv_version_information_arrow_setting)
    ImageView iv_version_information_arrow_setting;

    @Bind(R.id.ll_version_information_setting)
    LinearLayout ll_version_information_setting;

    @Bind(R.id.iv_instruction_copyright_setting)
    ImageView iv_instruction_copyright_setting;

    @Bind(R.id.rl_instruction_copyright_setting)
    RelativeLayout rl_instruction_copyright_setting;

    @Bind(R.id.tv_instruction_copyright_setting)
    TextView tv_instruction_copyright_setting;

    @Bind(R.id.iv_instruction_copyright_arrow_setting)
    ImageView iv_instruction_copyright_arrow_setting;

    @Bind(R.id.ll_instruction_copyright_setting)
    LinearLayout ll_instruction_copyright_setting;
    @Override
    protected void findViews() {
        // Every @Bind id has to exist in this layout, because the binder's required lookups search
        // the views this call installs.
        setContentView(R.layout.activity_setting_center_new);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The title text comes from resources, and the left slot gets a back arrow with an empty
        // label.
        setTitle(0, getResources().getString(R.string.setting_center));
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");


        // The cast to LinearLayout.LayoutParams holds only while this RelativeLayout's parent is a
        // LinearLayout; with any other parent this line throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_suggestion_and_feedback_setting.getLayoutParams();
        // Height and width both pass 50 through setdp, and the arrow margins below pass 5 and 8.
        // All three rows use these same values.
        layoutParams.height = setdp(50);
        layoutParams.width = setdp(50);
        rl_suggestion_and_feedback_setting.setLayoutParams(layoutParams);
        iv_suggestion_and_feedback_setting.setMaxHeight(setdp(20));
        setTextSize(tv_suggestion_and_feedback_setting, 3);
        // The arrow's params are cast to RelativeLayout.LayoutParams, so the arrow must stay a
        // direct child of a RelativeLayout.
        RelativeLayout.LayoutParams layoutPs3 = (RelativeLayout.LayoutParams) iv_suggestion_and_feedback_arrow_setting.getLayoutParams();
        layoutPs3.leftMargin = setdp(5);
        layoutPs3.rightMargin = setdp(8);
        iv_suggestion_and_feedback_arrow_setting.setLayoutParams(layoutPs3);


        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_version_information_setting.getLayoutParams();
        layoutParams1.height = setdp(50);
        layoutParams1.width = setdp(50);
        rl_version_information_setting.setLayoutParams(layoutParams1);
        iv_version_information_setting.setMaxHeight(setdp(20));
        setTextSize(tv_version_information_setting, 3);
        RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) iv_version_information_arrow_setting.getLayoutParams();
        layoutParams6.leftMargin = setdp(5);
        layoutParams6.rightMargin = setdp(8);
        iv_version_information_arrow_setting.setLayoutParams(layoutParams6);



        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rl_instruction_copyright_setting.getLayoutParams();
        layoutParams2.height = setdp(50);
        layoutParams2.width = setdp(50);
        rl_instruction_copyright_setting.setLayoutParams(layoutParams2);
        // The icon cap here passes 25 to setdp, while the other two rows pass 20.
        iv_instruction_copyright_setting.setMaxHeight(setdp(25));
        setTextSize(tv_instruction_copyright_setting, 3);
        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) iv_instruction_copyright_arrow_setting.getLayoutParams();
        layoutParams5.leftMargin = setdp(5);
        layoutParams5.rightMargin = setdp(8);
        iv_instruction_copyright_arrow_setting.setLayoutParams(layoutParams5);
    }

    @Override
    protected void setListeners() {
        // Only the three LinearLayout containers get listeners; the icons, labels and arrows
        // inside them are not registered.
        ll_suggestion_and_feedback_setting.setOnClickListener(this);
        ll_version_information_setting.setOnClickListener(this);
        ll_instruction_copyright_setting.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each case starts its screen with an explicit Intent. An id not listed matches no case,
        // so nothing is started.
        switch (v.getId()) {
            case R.id.ll_suggestion_and_feedback_setting:// 意见与反馈
                startActivity(new Intent(SettingCenterActivity.this, FeedBackActivity.class));
                break;
            case R.id.ll_version_information_setting:// 版本信息
                startActivity(new Intent(SettingCenterActivity.this, VersionInformationNewActivity.class));
                break;
            case R.id.ll_instruction_copyright_setting://用户协议和版本说明
                startActivity(new Intent(SettingCenterActivity.this, AgreementReleaseNotesActivity.class));
                break;
        }
        // Runs after the switch on every click, replacing the default animation of the activity
        // just started with a slide from right to left.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    @Override
    public void onClickBackKey() {
        // Hands the back key to leftRespond instead of finishing here.
        leftRespond();
    }
}
