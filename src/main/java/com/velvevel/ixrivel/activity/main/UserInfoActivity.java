/*
 * Hosts the user info screen: init puts a UserInfoFragment in the content frame and marks the
 * inherited me-tab views as selected, while onClick switches between bottom tabs. Every tab case
 * finishes this activity and overrides its exit with the same pair of animations; the atlas tab
 * and the back key also set result 0, RESULT_CANCELED, before finishing.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Intent;
import android.view.View;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksActivity;
import com.velvevel.ixrivel.fragment.UserInfoFragment;

public class UserInfoActivity extends BaseActivity {
    private UserInfoFragment userInfoFragment;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void init() {
        userInfoFragment = new UserInfoFragment();
        // replace removes any fragment already in fl_userinfo_content instead of stacking another
        // one on top of it.
        getFragmentManager().beginTransaction().replace(R.id.fl_userinfo_content,userInfoFragment).commit();

        rl_me_bottom_buttons.setSelected(true);
        tv_me_bottom_buttons.setSelected(true);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListeners() {

    }



    @Override
    public void onClickBackKey() {
        setResult(0);
        finish();
        // The transition is overridden right after finish so this exit uses these two animations
        // instead of the default.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_atlas_bottom_buttons://图鉴,退出
            setResult(0);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            break;
        // Starts the learning tasks screen and finishes this one, so pressing back there does not
        // return here.
        case R.id.rl_evaluate_bottom_buttons:
            Intent intent01 = new Intent();
            intent01.setClass(this, LearningTasksActivity.class);
            startActivity(intent01);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            break;

        case R.id.rl_discover_bottom_buttons:
            Intent intent = new Intent();
            intent.setClass(this, DiscoverActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            break;
        }
    }
}
