/*
 * Explains why a phone should be bound; tapping the bind button, going back or pressing the left
 * button all just finish this screen, which returns to whichever screen opened it. Views are
 * looked up by hand in findViews and resized in initView using AppGlobals.uiScale and the
 * AppConstants heights.
 */
package com.velvevel.ixrivel.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.config.AppConstants;

/**
 * 为什么要绑定手机号
 */
public class BindingPhoReasonActivity extends BaseActivity {

    private Button bindButton;
    private LinearLayout resultRow;
    private TextView benefitsText;

    @Override
    protected void findViews() {
        setContentView(R.layout.binding_phone_reason);
        bindButton = (Button) findViewById(R.id.btn_immediately_binding);
        resultRow = (LinearLayout) findViewById(R.id.ll_bindresult_row1);
        benefitsText = (TextView) findViewById(R.id.tv_bindresult_benefits);
    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);
        setLeft(0,"");
        setTitle(0,"为什么要绑定手机号");
        setRight(0,null);
    }

    @Override
    protected void initView() {
        //绑定结果
        RelativeLayout.LayoutParams lp_linearlayout = (RelativeLayout.LayoutParams) resultRow.getLayoutParams();
        // Margins scale from fixed base values: with uiScale 1.5, 36 becomes 54 and 64 becomes 96
        // pixels. The cast requires the row's parent to be a RelativeLayout.
        lp_linearlayout.setMargins(((int) (36 * AppGlobals.uiScale)),
                ((int) (64 * AppGlobals.uiScale)),
                ((int) (36 * AppGlobals.uiScale)),
                ((int) (64 * AppGlobals.uiScale)));
        resultRow.setLayoutParams(lp_linearlayout);
        //btn ’立即绑定‘
        LinearLayout.LayoutParams lp_button = (LinearLayout.LayoutParams) bindButton.getLayoutParams();
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the text is titleBarHeight pixels tall. Padding
        // is half that on every side; for example, 40 gives 20.
        bindButton.setTextSize(0,AppConstants.titleBarHeight);
        bindButton.setPadding(AppConstants.titleBarHeight/2, AppConstants.titleBarHeight/2, AppConstants.titleBarHeight/2, AppConstants.titleBarHeight/2);
        lp_button.topMargin = (int) (60 * AppGlobals.uiScale);
        bindButton.setLayoutParams(lp_button);

        //绑定后的益处
        benefitsText.setTextSize(0, AppConstants.smallTitleHeight);
    }

    @Override
    protected void setListeners() {
        bindButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_immediately_binding:
                // The bind button only closes this screen; no binding request is made here.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void leftRespond() {
        // Runs the base left-button handling and then finishes, so back and the left button both
        // close the screen.
        super.leftRespond();
        finish();
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }
}
