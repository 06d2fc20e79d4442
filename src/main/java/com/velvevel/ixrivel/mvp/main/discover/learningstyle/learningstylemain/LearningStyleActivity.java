/*
 * Shows the intro screen of the learning-style test, with a button that starts the test.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstylemain;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstyletest.LearningStyleTestActivity;

public class LearningStyleActivity extends BaseActivity {
    private Intent intent;
    private RelativeLayout firstRow, secondRow;
    private TextView startWordText, contentText, tipText;
    private Button beginButton;

    @Override
    protected void initView() {
        //缺省
    }

    @Override
    protected void findViews() {
        // The layout is set first because the lookups below need it inflated.
        setContentView(R.layout.learning_style_test);
        firstRow = (RelativeLayout) findViewById(R.id.com_wrap_first);
        secondRow = (RelativeLayout) findViewById(R.id.rl_styletip_row2);
        startWordText = (TextView) findViewById(R.id.tv_ls_startword);
        contentText = (TextView) findViewById(R.id.tv_ls_content);
        tipText = (TextView) findViewById(R.id.tv_ls_tip);
        beginButton = (Button) findViewById(R.id.btn_begin_test);
    }

    @Override
    protected void init() {
        // The title reads 你的学习风格, with the back_white image and an empty label on the left.
        setTitle(0, "你的学习风格");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
    }

    @Override
    protected void setListeners() {
        // The activity is its own click listener; onClick acts only on the begin button's id.
        beginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        intent = new Intent();
        if (v.getId() == R.id.btn_begin_test) {
            intent.setClass(this, LearningStyleTestActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            // Closes this intro screen, so going back from the test does not return to it.
            finish();
        }
    }

    @Override
    public void onClickBackKey() {
        // The back key is handled by the base activity's leftRespond.
        leftRespond();
    }
}
