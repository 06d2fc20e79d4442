/*
 * A dialog for when the exam time runs out. It inflates system_finprompt_dialog and passes clicks
 * on its confirm button to the TimeOutListener given at construction. That listener must not be
 * null.
 */
package com.ixrivel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velvevel.ixrivel.R;

/**
 * 时间到自动交卷
 * 
 *
 */
public class TimeOutDialog extends Dialog implements android.view.View.OnClickListener{
	private Button quitBtn;
	private Button cancelBtn;
	public TimeOutListener listener;
	Context context;
	public TimeOutDialog(Context context, int theme, TimeOutListener timeOutListener) {
		super(context, theme);
		this.context = context;
		this.listener = timeOutListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_finprompt_dialog);
		initViews();
	}

	public void onClick(View v) {
		listener.onClick(v);
	}

	private void initViews() {
		// Only the confirm button gets a listener, so it is the only view whose clicks reach the
		// TimeOutListener.
		quitBtn = (Button) findViewById(R.id.confirm_dialog);
		quitBtn.setOnClickListener(this);
	}
	
	public interface TimeOutListener{
		public void onClick(View v);
	}
}
