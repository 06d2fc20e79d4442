/*
 * Screen for a newly generated scheme. init reads the SchemeMapBean from the intent, and initView
 * writes its subject name and creation time into the message. The view button opens
 * ImproveProgramActivity with the same bean and closes this screen.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.SchemeMapBean;

/**
 * 收到新的提分方案：推送接收器在应用处于前台时打开（extra "pushBean"），“查看方案”进入提分方案
 */
public class GetNewSchemePushActivity extends BaseActivity {

    private SchemeMapBean pushBean;
    private TextView contentText;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_get_new_scheme_push);
        contentText = (TextView) findViewById(R.id.tv_scheme_push_content);
    }

    @Override
    protected void init() {
        // initView and onClick use this bean, so init has to run before them.
        pushBean = (SchemeMapBean) getIntent().getSerializableExtra("pushBean");
    }

    @Override
    protected void initView() {
        setTitle(0, "提分方案");
        setLeftImage(R.drawable.back_white);
        // Each dash in the creation time becomes a dot, so a date written with dashes is shown
        // with dots.
        contentText.setText("您有一份新的" + pushBean.getSubjectname() + "提分方案，方案于"
                + pushBean.getCreatetime().replace('-', '.') + " 生成");
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.tv_scheme_push_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, ImproveProgramActivity.class);
        intent.putExtra("bean", pushBean);
        startActivity(intent);
        finish();
    }
}
