/*
 * First step of student sign-up: the student picks primary, junior-middle or senior-high school,
 * stored as period 21, 22 or 23 both in GloableParams.CHOICE_PERIOD and in the choice_period
 * extra. Later screens read the global value: 22 makes the area screen use local province and city
 * tables, and other periods load areas from the server. Each tap opens
 * ChoiceStudentEducationActivity without two_flag, so that screen starts with cleared selections.
 */
package com.ixrivel.android.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.BaseActivity;

/**
 * 学生所在学制考试区及学段的选择
 *
 */
public class ChoiceStudentPhaseActivity extends BaseActivity {

    private RelativeLayout rl_student_choice_period;
    private RelativeLayout rl_student_choice_middle_chool;
    private RelativeLayout rl_student_choice_high_chool;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_login_create_student_to_fill);
        rl_student_choice_period = (RelativeLayout) findViewById(R.id.rl_student_choice_period);
        rl_student_choice_middle_chool = (RelativeLayout) findViewById(R.id.rl_student_choice_middle_chool);
        rl_student_choice_high_chool = (RelativeLayout) findViewById(R.id.rl_student_choice_high_chool);
    }

    @Override
    protected void init() {
        hideAllBtn();
        setTile("创建学生账号");
    }

    @Override
    protected void setListeners() {
        rl_student_choice_period.setOnClickListener(this);
        rl_student_choice_middle_chool.setOnClickListener(this);
        rl_student_choice_high_chool.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        super.onClick(v);
        // A click on any other view that reaches this handler keeps the previous period but still
        // opens the next screen.
        switch (v.getId()) {
            case R.id.rl_student_choice_period:
                intent.putExtra("choice_period", 21);
                GloableParams.CHOICE_PERIOD = 21;
                break;
            case R.id.rl_student_choice_middle_chool:
                intent.putExtra("choice_period", 22);
                GloableParams.CHOICE_PERIOD = 22;
                break;
            case R.id.rl_student_choice_high_chool:
                intent.putExtra("choice_period", 23);
                GloableParams.CHOICE_PERIOD = 23;
                break;

            default:
                break;
        }
        intent.setClass(this, ChoiceStudentEducationActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

}
