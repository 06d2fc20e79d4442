/*
 * Shows a modal dialog with a title, a message, a password field and up to two buttons, all sized
 * from AppGlobals.uiScale and AppGlobals.screenWidth. The constructor only stores the texts and
 * the listener. onCreate inflates R.layout.dialog_setpassword, and initViews then applies the
 * sizes, fills in the texts and hides each button whose text is null. Both buttons report clicks
 * through the one ButtonClickListener, which gets the clicked view so the caller can tell the
 * buttons apart.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.LayoutUtil;

import org.apache.commons.lang3.StringUtils;

public class SetPasswordDialog extends Dialog implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_setpassword);

		// Must run after setContentView, because findViewById searches the inflated layout and
		// would return null before it exists.
		initViews();
		setCanceledOnTouchOutside(false);
	}

	Context hostContext;
	/**
	 * One callback serves both buttons; the receiver compares the view's id with
	 * R.id.btn_confirm_dialog or R.id.btn_cancel_dialog to know which was pressed.
	 */
	public static interface ButtonClickListener {
		public void onButtonClick(View button);
	}

	public ButtonClickListener listener;

	/**
	 * b1 is the cancel text and b2 the confirm text, and a null for either hides that button.
	 * These values are read only in initViews during onCreate, so they apply from the first show.
	 */
	public SetPasswordDialog(Context context, int theme, String title,
						 String content, String b1, String b2,
						 ButtonClickListener l) {
		super(context, theme);
		hostContext = context;
		listener = l;
		titleText = title;
		messageText = content;
		cancelText = b1;
		confirmText = b2;
	}

	@Override
	public void onClick(View v) {
		// The listener is called without a null check, so one must be given whenever either button
		// text is non-null.
		listener.onButtonClick(v);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	private String titleText = null, messageText = null, placeholderText = null, 
		extraText = null, cancelText = null, confirmText = null;
	
	private SpannableString styledMessage = null;
	private LinearLayout dialogLayout, titleContainer, messageContainer, 
				inputContainer, buttonContainer;
	private TextView titleView, messageView;
	private EditText passwordInput;
	private Button confirmButton, cancelButton;
	
	private void initViews() {
		dialogLayout = (LinearLayout) findViewById(R.id.ll_setpassword_dialog);
		titleContainer = (LinearLayout) findViewById(R.id.ll_dialog_one);
		messageContainer = (LinearLayout) findViewById(R.id.ll_dialog_two);
		inputContainer = (LinearLayout) findViewById(R.id.ll_dialog_three);
		buttonContainer = (LinearLayout) findViewById(R.id.ll_dialog_four);

		titleView = (TextView) findViewById(R.id.tv_dialog_title);
		messageView = (TextView) findViewById(R.id.tv_dialog_one);
		passwordInput = (EditText) findViewById(R.id.et_input_password);
		confirmButton = (Button) findViewById(R.id.btn_confirm_dialog);
		cancelButton = (Button) findViewById(R.id.btn_cancel_dialog);
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogLayout
				.getLayoutParams();
		// The pixel height scales with uiScale and the cast truncates it, so a scale of 1.5 gives
		// 1035.
		params.height = (int) (690 * AppGlobals.uiScale);
		// Width is nine tenths of AppGlobals.screenWidth, so a value of 1000 gives 900 px.
		params.width = AppGlobals.screenWidth*9/10;
		dialogLayout.setLayoutParams(params);
		
		LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) titleContainer
				.getLayoutParams();
		dividerParams.setMargins(0, (int) (66 * AppGlobals.uiScale), 0, 0);
		titleContainer.setLayoutParams(dividerParams);
		LayoutUtil.setTextSizeLevel(titleView, 1);
		
		LinearLayout.LayoutParams dialogMessageParams = (LinearLayout.LayoutParams) messageContainer
				.getLayoutParams();
		dialogMessageParams.setMargins((int) (46 * AppGlobals.uiScale),
				(int) (20 * AppGlobals.uiScale), (int) (46 * AppGlobals.uiScale), 0);
		messageContainer.setLayoutParams(dialogMessageParams);
		LayoutUtil.setTextSizeLevel(messageView, 2);
		
		LinearLayout.LayoutParams inputContainerParams = (LinearLayout.LayoutParams) inputContainer
				.getLayoutParams();	
		inputContainerParams.height = (int) (130 * AppGlobals.uiScale);
		inputContainerParams.setMargins((int) (46 * AppGlobals.uiScale),
				(int) (40 * AppGlobals.uiScale), (int) (46 * AppGlobals.uiScale), 0);
		inputContainer.setLayoutParams(inputContainerParams);
		
		LinearLayout.LayoutParams dividerTwoParams = (LinearLayout.LayoutParams) buttonContainer
				.getLayoutParams();
		dividerTwoParams.setMargins((int) (46 * AppGlobals.uiScale),
				(int) (40 * AppGlobals.uiScale), (int) (46 * AppGlobals.uiScale), 0);

		// Half of AppConstants.smallTitleHeight, truncated to an int; a height of 45 gives 22 px
		// of padding on every side of both buttons.
		int btnPadding = (int) ((AppConstants.smallTitleHeight) / 2);
		LinearLayout.LayoutParams confirmButtonParams = (LinearLayout.LayoutParams) confirmButton
				.getLayoutParams();
		LayoutUtil.setTextSizeLevel(confirmButton, 2);
		confirmButton.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
		confirmButton.setLayoutParams(confirmButtonParams);
		
		LinearLayout.LayoutParams cancelButtonParams = (LinearLayout.LayoutParams) cancelButton
				.getLayoutParams();
		LayoutUtil.setTextSizeLevel(cancelButton, 2);
		cancelButton.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
		cancelButton.setLayoutParams(cancelButtonParams);

		// isNotEmpty is false for both null and an empty string, so in either case the layout's
		// own title text stays.
		if (StringUtils.isNotEmpty(titleText)) {
			titleView.setText(titleText);
		}
			
			// Set even when messageText is null, which a TextView shows as empty.
			messageView.setText(messageText);
		
		
		// Only a null text hides a button; an empty string still shows it. Only a shown button
		// gets this dialog as its click listener.
		if (cancelText == null) {
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setText(cancelText);
			cancelButton.setOnClickListener(this);
		}
		if (confirmText == null) {
			confirmButton.setVisibility(View.GONE);
		} else {
			confirmButton.setText(confirmText);
			confirmButton.setOnClickListener(this);
		}
	}


}
