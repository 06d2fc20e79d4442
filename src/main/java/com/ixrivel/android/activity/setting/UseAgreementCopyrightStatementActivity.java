package com.ixrivel.android.activity.setting;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;

/**
 * Description:优谱使用协议和版权声明
 */
public class UseAgreementCopyrightStatementActivity extends BaseActivity {

    @Override
    protected void findViews() {
        // This page shows a fixed layout and makes no data request.
        setContentView(R.layout.setting_use_agreement_copyright_statement);
    }

    @Override
    protected void init() {
        setTile("使用协议和版本声明");
        shareBtnHide();
    }

    /**
     * Left empty because the page has no views of its own to listen to.
     */
    @Override
    protected void setListeners() {

    }
}
