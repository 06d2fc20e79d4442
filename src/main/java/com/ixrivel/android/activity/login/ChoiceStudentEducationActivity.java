/*
 * Shows the student's three sign-up choices (school phase, grade and exam area) and leads on to
 * phone binding. Each row opens ChoiceLearningStagesActivity for a result, and each return
 * refreshes the three labels from the names in GloableParams, the fields the adapter of
 * ChoiceLearningStagesTwoActivity writes. Entering with two_flag 119 keeps and shows those names,
 * and any other entry clears them. The next button checks the phase and area names before opening
 * LoginBoundPhoneActivity, and the back label returns to ChoiceStudentPhaseActivity.
 */
package com.ixrivel.android.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.tendcloud.tenddata.TCAgent;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.BaseActivity;

/**
 * 学生考试界面教育系统、班级等级、考区
 */
public class ChoiceStudentEducationActivity extends BaseActivity {
    /**
     * 0x77 is 119, the two_flag value ChoiceLearningStagesTwoActivity sends after a grade or area
     * is picked.
     */
    private static final int SECOND_STAGE = 0x77;
    private RelativeLayout rl_create_student_choice_educational_system;
    private RelativeLayout rl_create_student_choice_class;
    private RelativeLayout rl_create_student_choice_examination_district;
    private Button btn_create_student_choice_next;
    private TextView tv_create_account_eductional_systme;
    private TextView tv_create_choice_class_grade;
    private TextView tv_create_choice_examination_district;
    private TextView tv_create_tip;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_login_create_student_account_item);
        rl_create_student_choice_educational_system = (RelativeLayout) findViewById(R.id.rl_create_student_choice_educational_system);
        rl_create_student_choice_class = (RelativeLayout) findViewById(R.id.rl_create_student_choice_class);
        rl_create_student_choice_examination_district = (RelativeLayout) findViewById(R.id.rl_create_student_choice_examination_district);
        btn_create_student_choice_next = (Button) findViewById(R.id.btn_create_student_choice_next);
        tv_create_account_eductional_systme = (TextView) findViewById(R.id.tv_create_account_eductional_systme);
        tv_create_choice_class_grade = (TextView) findViewById(R.id.tv_create_choice_class_grade);
        tv_create_choice_examination_district = (TextView) findViewById(R.id.tv_create_choice_examination_district);
        tv_create_tip = (TextView) findViewById(R.id.tv_create_tip);
    }

    @Override
    protected void init() {
        setTile("创建学生账号");
        shareBtnHide();
        Intent intent = getIntent();
        // A missing extra reads as 0, which takes the clearing path.
        int intExtra = intent.getIntExtra("two_flag", 0);
        if (intExtra == SECOND_STAGE) {
            initParams();
        } else {
            initNoParams();
        }

        switch (GloableParams.CHOICE_PERIOD) {
            default:
                break;
        }
    }

    /**
     * After the base back setup, the back label gets its own listener, which replaces any earlier
     * one, so a tap finishes this screen and opens ChoiceStudentPhaseActivity.
     */
    @Override
    public void back() {
        super.back();
        tv_ability_back = (TextView) findViewById(R.id.tv_ability_back);
        if (tv_ability_back != null) {
            tv_ability_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(ChoiceStudentEducationActivity.this, ChoiceStudentPhaseActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);

                }
            });


        }
    }

    @Override
    protected void setListeners() {
        rl_create_student_choice_educational_system.setOnClickListener(this);
        rl_create_student_choice_class.setOnClickListener(this);
        rl_create_student_choice_examination_district.setOnClickListener(this);
        btn_create_student_choice_next.setOnClickListener(this);
    }

    /**
     * The base handler runs first. The three rows share one intent and differ only by a flag that
     * serves as both the student_flag extra and the request code: 112 for phase, 113 for grade and
     * 114 for area.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        intent.setClass(this, ChoiceLearningStagesActivity.class);
        switch (v.getId()) {
            case R.id.rl_create_student_choice_educational_system:
                intent.putExtra("student_flag", 112);
                startActivityForResult(intent, 112);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_create_student_choice_class:
                intent.putExtra("student_flag", 113);
                startActivityForResult(intent, 113);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_create_student_choice_examination_district:
                intent.putExtra("student_flag", 114);
                startActivityForResult(intent, 114);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.btn_create_student_choice_next:
                if (checkEmpty()) {
                    // Records an analytics event for a finished self-registration before opening
                    // phone binding.
                    TCAgent.onEvent(this, "Android_SelfReg_Student_Finish", "Android学生自注册账户创建完成");//自定义事件
                    Intent nextInt = new Intent();
                    nextInt.setClass(this, LoginBoundPhoneActivity.class);
                    startActivity(nextInt);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Phase is checked before area, so when both are missing only the phase tip shows. Both names
     * must be non-null because length() is called on them; initNoParams sets them to empty
     * strings.
     */
    private Boolean checkEmpty() {
        Boolean isCheck = true;
        if (GloableParams.PHASENMAE.length() <= 0) {
            //学制
            tv_create_tip.setText("学制不能为空");
            return false;
        } else if (GloableParams.AREANAME.length() <= 0) {
            tv_create_tip.setText("考区不能为空！");
            return false;
        }

        return isCheck;
    }

    /**
     * Refreshes the labels on every return, whatever the request or result code, including when
     * the choice screen closed without a pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initParams();
    }

    /**
     * Fills the three labels from the phase, grade and area names held in GloableParams.
     */
    private void initParams() {
        if (GloableParams.PHASENMAE == "") {
            tv_create_account_eductional_systme.setText("请选择");
        } else {
            tv_create_account_eductional_systme
                    .setText(GloableParams.PHASENMAE);
        }
        if (GloableParams.GRADENAME == "") {
            tv_create_choice_class_grade.setText("请选择");
        } else {
            tv_create_choice_class_grade.setText(GloableParams.GRADENAME);
        }
        if (GloableParams.AREANAME == "") {
            tv_create_choice_examination_district.setText("请选择");
        } else {
            tv_create_choice_examination_district
                    .setText(GloableParams.AREANAME);
        }
    }

    /**
     * Clears the three stored names so choices from an earlier pass through sign-up don't carry
     * over, and resets every label to the prompt.
     */
    private void initNoParams() {
        GloableParams.PHASENMAE = "";
        GloableParams.GRADENAME = "";
        GloableParams.AREANAME = "";
        tv_create_account_eductional_systme.setText("请选择");
        tv_create_choice_class_grade.setText("请选择");
        tv_create_choice_examination_district.setText("请选择");
    }

}
