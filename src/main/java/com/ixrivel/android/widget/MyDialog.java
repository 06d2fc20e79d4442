/*
 * A prompt dialog built from the system_prompt_dialog layout. On creation it fills two text views
 * with the exam duration from GloableParams.TOTALSPENTTIME and sends clicks on its confirm and
 * cancel buttons to the given listener. setContentFirst and setContentSecond replace those texts.
 */
package com.ixrivel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.GloableParams;

/**
 * 提示对话框
 *
 */
public class MyDialog  extends Dialog implements android.view.View.OnClickListener{
	private Button quitBtn;
	private Button cancelBtn;
	private TextView tv_dialog_time;
	private TextView tv_dialog_prompt;
	public MyDialogListener listener;
	Context context;
	public MyDialog(Context context, int theme, MyDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_prompt_dialog);
		// Touching outside the dialog does not dismiss it, so the user has to press one of its
		// buttons.
		setCanceledOnTouchOutside(false);
		initViews();
	}

	public void onClick(View v) {
		listener.onClick(v);
	}
	
	/**
	 * The text views exist only after onCreate has run, when the dialog is first shown. Calling
	 * this earlier throws, and text set before initViews would be overwritten anyway.
	 */
	public void setContentFirst(String text){
		tv_dialog_time.setText(text);
	}
	
	public void setContentSecond(String text){
		tv_dialog_prompt.setText(text);
	}
	
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}
	
	private void initViews() {
		quitBtn = (Button) findViewById(R.id.confirm_dialog);
		cancelBtn = (Button) findViewById(R.id.cancel_dialog);
		tv_dialog_time = (TextView) findViewById(R.id.tv_dialog_one);
		tv_dialog_prompt = (TextView) findViewById(R.id.tv_dialog_two);
		// Both texts are built from the same TOTALSPENTTIME value at creation time.
		tv_dialog_time.setText("考试时间："+GloableParams.TOTALSPENTTIME);
		tv_dialog_prompt.setText("超过"+GloableParams.TOTALSPENTTIME+"系统会帮你交卷哦!");
		quitBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	
	public interface MyDialogListener{
		public void onClick(View v);
	}
}
