/*
 * Shows a modal dialog whose title and button labels are plain text and whose body string is
 * wrapped in an HTML page that a WebView renders. The two constructors only store values. onCreate
 * inflates the layout and initViews pushes those values into the views. Button clicks pass through
 * this dialog unchanged to the IxriVelWebDialogListener.
 */
package com.ixrivel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.ixrivel.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Like IxriVelDialog, but the body is HTML rendered in a WebView, not plain text lines.
 */
public class IxriVelWebDialog extends Dialog implements android.view.View.OnClickListener {
	
	private TextView tv_dialog_title;
	private String textone = null;
	
	private WebView wv_attention;
	private Button quitBtn;
	private String btnLeft = null;
	private String btnRight = null;
	private Button cancelBtn;	
	private Context context;

	private String title = null;
	private String textsecond = null;
	private String textthird = null;
	private SpannableString secondcolor = null; 
	public IxriVelWebDialogListener listener;
	
	/**
	 * With this constructor textone is null, so string joining puts the literal text null in the
	 * page body, and both buttons are hidden.
	 */
	public IxriVelWebDialog(Context context, int theme,IxriVelWebDialogListener list) {
		super(context, theme);
		this.context = context;
		this.listener = list;
	}
	
	public IxriVelWebDialog(Context context, int theme,String title,String text,String btnleft,String btnright,IxriVelWebDialogListener list) {
		super(context, theme);
		this.context = context;
		this.listener = list;
		this.title = title;
		this.textone = text;
		this.btnLeft = btnleft;
		this.btnRight = btnright;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_attention_dialog);
		setCanceledOnTouchOutside(false);
		initViews();
	}
	
	public void onClick(View v) {
		listener.onClick(v);
	}

	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	private void initViews() {
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
		wv_attention = (WebView)findViewById(R.id.wv_attention);
		quitBtn = (Button) findViewById(R.id.btn_confirm_dialog);
		cancelBtn = (Button) findViewById(R.id.btn_cancel_dialog);
		if (StringUtils.isNotEmpty(title)) {
			tv_dialog_title.setText(title);
		}

		// textone goes into the page as raw HTML with no escaping, so any markup in it is
		// rendered, and a bare < or & in ordinary text may be read as a tag or an entity.
		String html = "<html><head>" +
				"<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/style.css\"/>" +
				"</head><body>"
				+ textone
				+ "</div></body></html> ";
		// Relative links and image paths in textone resolve against this base URL; the null last
		// argument leaves the history URL unset.
		wv_attention.loadDataWithBaseURL("http://img.example", html, "text/html", "utf-8",null);
		wv_attention.getSettings().setJavaScriptEnabled(true);
		// Same rule as IxriVelDialog: a null label hides the button and leaves it with no click
		// listener.
		if (btnLeft == null) {
			cancelBtn.setVisibility(View.GONE);
		} else {
			cancelBtn.setText(btnLeft);
			cancelBtn.setOnClickListener(this);
		}
		if (btnRight == null) {
			quitBtn.setVisibility(View.GONE);
		} else {
			quitBtn.setText(btnRight);
			quitBtn.setOnClickListener(this);
		}
		
	}

	
	
	public interface IxriVelWebDialogListener {
		void onClick(View v);
	}
	
	
	

}
