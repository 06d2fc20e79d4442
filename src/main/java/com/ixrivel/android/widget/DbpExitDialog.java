/*
 * A dialog that inflates dbp_exit_dialog and sends clicks on its confirm and cancel buttons to the
 * listener passed at construction. The listener tells the two buttons apart by view id and must
 * not be null.
 */
package com.ixrivel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velvevel.ixrivel.R;

/**
 * 退出DBP对话框
 *
 */
public class DbpExitDialog  extends Dialog implements android.view.View.OnClickListener{
	private Button quitBtn;
	private Button cancelBtn;
	public ExitDialogListener listener;
	Context context;
	public DbpExitDialog(Context context, int theme, ExitDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbp_exit_dialog);
		initViews();
	}

	public void onClick(View v) {
		listener.onClick(v);
	}

	private void initViews() {
		// The buttons are looked up only in onCreate, which Dialog runs when it is first shown, so
		// both fields are null before then.
		quitBtn = (Button) findViewById(R.id.confirm_dialog);
		cancelBtn = (Button) findViewById(R.id.cancel_dialog);
		quitBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	
	public interface ExitDialogListener{
		public void onClick(View v);
	}
}
