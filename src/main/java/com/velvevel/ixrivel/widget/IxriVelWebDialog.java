/*
 * Shows a modal dialog whose body is an HTML fragment rendered in a WebView, with an optional
 * title above it and up to two buttons below it. The WebView page loads a stylesheet, MathJax and
 * jQuery from app assets. The constructor only stores the texts and the listener. onCreate
 * inflates the layout, stops outside touches from dismissing the dialog, and calls initViews.
 * initViews sizes the views from GloableParams screen metrics and ConstantValue font sizes, fills
 * in the texts, and wires the buttons. Clicks on either button go to the one listener, which must
 * tell them apart by the View it receives.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.ConstantValue;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;

import org.apache.commons.lang3.StringUtils;

public class IxriVelWebDialog extends Dialog implements View.OnClickListener {
	
	 
	    private LinearLayout ll_dialogweb_row1;
	   
		private TextView tv_dialog_title;
		private WebView wv_attention;

		private Button quitBtn;
		private Button cancelBtn;
		
		private String title = null ;
		
		private String textone = null ;
		private String textsecond = null ;
		private String textthird = null ;
		 
	    private String btnLeft = null;
	    private String btnRight = null;
	    
	    private SpannableString secondcolor = null;
	    private Context context ;

	    /**
	     * Must be non-null whenever a button is shown, because onClick calls it without a check.
	     */
	    public IxriVelWebDialogListener listener ;
	 /**
	  * title may be null or empty to keep the layout's own title text. textone is HTML inserted
	  * verbatim into the page body. A null btnLeft hides the cancel button and a null btnRight
	  * hides the confirm button.
	  */
	 public IxriVelWebDialog(Context context, int theme, String title, String textone, String btnLeft, String btnRight, IxriVelWebDialogListener listener) {
			super(context, theme);
			this.context = context ;
			this.listener = listener;
			
			this.title = title ;
			this.textone = textone ;
			this.btnLeft = btnLeft;
			this.btnRight = btnRight ;
		}

	 /**
	  * Leaves every text null. Both buttons are then hidden, and Java string concatenation puts
	  * the word "null" into the page body.
	  */
	 public IxriVelWebDialog(Context context, int theme, IxriVelWebDialogListener listener) {
			super(context, theme);
			this.context = context ;
			this.listener = listener;
		}

		
		/**
		 * setContentView has to run before initViews, since findViewById only finds views after
		 * the layout is set.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.web_attention_dialog);
			setCanceledOnTouchOutside(false);
			initViews();
		}

	  
	  public interface IxriVelWebDialogListener{
			public void onClick(View v);
		}

		/**
		 * Receives clicks from both buttons and passes the clicked View through unchanged.
		 */
		@Override
		public void onClick(View v) {
 	        listener.onClick(v);
 		}	

		/**
		 * Only sets the window title through Dialog. tv_dialog_title is filled solely from the
		 * constructor's title in initViews.
		 */
		@Override
		public void setTitle(CharSequence title) {
			super.setTitle(title);
		}
		private void initViews(){
			tv_dialog_title = (TextView)findViewById(R.id.tv_dialog_title);
			wv_attention= (WebView) findViewById(R.id.wv_attention);
			quitBtn = (Button) findViewById(R.id.btn_confirm_dialog);
			cancelBtn = (Button) findViewById(R.id.btn_cancel_dialog);
			ll_dialogweb_row1 = (LinearLayout) findViewById(R.id.ll_dialogweb_row1);
			// The cast holds only while the row's parent in the layout is a LinearLayout;
			// otherwise it throws ClassCastException.
			LinearLayout.LayoutParams r4 = (LinearLayout.LayoutParams) ll_dialogweb_row1.getLayoutParams();
			
			//设置间距
			ll_dialogweb_row1.setPadding((int)(46 * GloableParams.RATIO), 0, (int)(46 * GloableParams.RATIO), (int)(46 * GloableParams.RATIO));
			
			// Integer arithmetic, multiplying before dividing. On a 1080x1920 screen the row
			// becomes 640 high and 1080*8/10 = 864 wide.
			r4.height = GloableParams.WIN_HEIGHT / 3;
			r4.width = GloableParams.WIN_WIDTH * 8 / 10;
			ll_dialogweb_row1.setLayoutParams(r4);
	 
			// Sizes are in raw pixels. With a size of 40, the confirm button gets padding
			// 40,20,40,20 and the cancel button 20 on every side.
			int btnTextSize = ConstantValue.FONT_SIZE_TWO;
			LinearLayout.LayoutParams rlayoutParams = (LinearLayout.LayoutParams) quitBtn.getLayoutParams();
			quitBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
			quitBtn.setPadding(btnTextSize, btnTextSize / 2, btnTextSize, btnTextSize / 2);
			quitBtn.setLayoutParams(rlayoutParams);
			
			LinearLayout.LayoutParams rlayoutParams2 = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
			cancelBtn.setPadding(btnTextSize / 2, btnTextSize / 2, btnTextSize / 2, btnTextSize / 2);
			cancelBtn.setLayoutParams(rlayoutParams2);
			tv_dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,	ConstantValue.FONT_SIZE_ONE);
			
			// A null or empty title leaves whatever text the layout defines.
			if(StringUtils.isNotEmpty(title)){
				tv_dialog_title.setText(title);
			}
		
			// textone is not escaped, so any markup in it renders. The MathJax config typesets
			// inline math written between "$(" and ")$". Its queued callback makes elements of
			// class hide_div visible once typesetting has finished.
			String str = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /><meta name=\"viewport\" content=\"width=device-width\" /><script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});MathJax.Hub.Config({showProcessingMessages: false,messageStyle: \"none\",showMathMenu: false,showMathMenuMSIE: false,menuSettings: {zoom: \"Click\",zscale: \"200%\",font: \"Auto\",context: \"MathJax\",mpContext: false,mpMouse: false,texHints: true,semantics: false},extensions: [\"tex2jax.js\",\"MathZoom.js\"],jax: [\"input/TeX\",\"output/HTML-CSS\"],tex2jax: {inlineMath: [[\"$(\",\")$\"]]}});</script><script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script></head><body>"
		+ textone + "</div></body></html> ";
		// The base URL sets the page's origin for relative references. The asset links in the head
		// are absolute file URLs.
		wv_attention.loadDataWithBaseURL("http://img.webdialog.example", str,
				"text/html", "utf-8", null);
		// The page's MathJax and jQuery scripts only run while JavaScript is enabled.
		wv_attention.getSettings().setJavaScriptEnabled(true);
			
			// GONE removes the button from the layout, and a hidden button gets no listener. An
			// empty, non-null label still shows a blank button.
			if(btnLeft == null){
				cancelBtn.setVisibility(View.GONE);
			}else{
				cancelBtn.setText(btnLeft);
				cancelBtn.setOnClickListener(this);
			}
			if(btnRight == null){
				quitBtn.setVisibility(View.GONE);
			}else{
				quitBtn.setText(btnRight);
				quitBtn.setOnClickListener(this);
			}
		}
	
	
	
}
