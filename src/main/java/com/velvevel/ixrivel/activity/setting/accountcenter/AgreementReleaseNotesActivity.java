/*
 * Shows a static statement screen. findViews inflates the layout and fetches its one text view,
 * initView sizes that view by AppGlobals.uiScale, and init fills the header with a back image and
 * a title.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

public class AgreementReleaseNotesActivity extends BaseActivity {
	
	private TextView protocolVersionStatement;

	@Override
	protected void findViews() {
		setContentView(R.layout.agreement_copyright_statement);
		protocolVersionStatement=(TextView)findViewById(R.id.tv_protocol_version_statement);
	}

	@Override
	protected void initView() {
		// Sizes are design pixels times uiScale. At uiScale 1.5 the side padding is (int)(52*1.5)
		// = 78 px, and the pixel text size on the next line is 81.
		protocolVersionStatement.setPadding((int)(52f*AppGlobals.uiScale), (int)(46f*AppGlobals.uiScale),(int)(52f*AppGlobals.uiScale), 0);
		protocolVersionStatement.setTextSize(0, 54f*AppGlobals.uiScale);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setLeft(0,"");
		setTitle(0,"版权声明");
		setRight(0, null);		
	}

	@Override
	public void onClickBackKey() {
		// The hardware back key goes through leftRespond instead of the default back behaviour.
		leftRespond();
	}
	
	@Override
	protected void setListeners() {
		
	}

	@Override
	public void onClick(View v) {
		
	}
		
}
