/*
 * Hosts the learning-style test screen, showing one question at a time with A and B buttons and
 * forwarding every click to the presenter. init loads the questions and shows the first one. Each
 * click records the answer under the stored index and then asks for the next question. When the
 * presenter reports a successful submit, startIntent opens the result screen with the per-style
 * counts and closes this one.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstyletest;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.bean.LearnType;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningresult.LearningResultActivity;

import java.util.ArrayList;
import java.util.List;

public class LearningStyleTestActivity extends GenericActivity implements LearningStyleTestContract.LearningStyleView {

    private TextView tvStyeTest;  // 学习风格题目内容
    private Button btnStyeTestA;  // 学习风格选择A
    private Button btnStyeTestB;  // 学习风格选择B
    private TextView tvStypeNum;  // 学习风格题目的题号
    private RelativeLayout comFgtestFirst;

    /**
     * Created by a field initializer, so it already holds this view before any lifecycle callback
     * runs.
     */
    LearningStylePresenterImpl presenter = new LearningStylePresenterImpl(this);

    // 记录当前题号
    private int currentIndex = 1;
    private Intent intent;


    @Override
    protected void findViews() {
        setContentView(R.layout.your_learning_style);
        tvStyeTest = ((TextView) findViewById(R.id.tvStyeTest));
        btnStyeTestA = ((Button) findViewById(R.id.btnStyeTestA));
        btnStyeTestB = ((Button) findViewById(R.id.btnStyeTestB));
        tvStypeNum = ((TextView) findViewById(R.id.tvStypeNum));
        comFgtestFirst = ((RelativeLayout) findViewById(R.id.comFgtestFirst));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        setTitle(0, "你的学习风格");
        setLeftImage(R.drawable.back_white);
        setLeft(0,"");
        presenter.loadQuestions();
        // The questions must be loaded before the first showQuestion, which reads the list.
        presenter.showQuestion(currentIndex);
    }

    @Override
    protected void setListeners() {
        btnStyeTestA.setOnClickListener(this);
        btnStyeTestB.setOnClickListener(this);
    }

    @Override
    public void leftRespond() {
        presenter.showExitDialog(this);
    }

    @Override
    public void setStytleText(String stytleText, SpannableString spanTvStypeNum, int currentIndex) {
        // Holds one past the displayed question number, which is the value recordAnswer expects.
        this.currentIndex = currentIndex; // 刷新题号
        tvStyeTest.setText(stytleText); // 设置题目内容
        tvStypeNum.setText(spanTvStypeNum); // 设置题号
    }

    @Override
    public void startIntent(List<LearnType> styles) {
        intent = new Intent();
        intent.setClass(this, LearningResultActivity.class);
        intent.putCharSequenceArrayListExtra("learnTypeResult", (ArrayList) styles);
        startActivity(intent);
        finish();
        // Called after finish so that closing the screen uses these slide animations.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    @Override
    public void onClick(View v) {

        // 根据id选择数据，记录答案，为下一步计算学习风格做准备
        switch (v.getId()) {
            case R.id.btnStyeTestA:
                // The answer must be recorded before nextQuestion, which on the last question
                // computes the result from the recorded answers.
                presenter.recordAnswer(currentIndex, 1);
                break;
            case R.id.btnStyeTestB:
                presenter.recordAnswer(currentIndex, 2);
                break;
        }
        presenter.nextQuestion();
    }
    /**
     * Empty; the presenter is set by its field initializer.
     */
    public void setPresenter(Object presenter) {}

}
