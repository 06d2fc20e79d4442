/*
 * Shows a dialog with a title, one message line, a password input field and up to two buttons. All
 * sizes are design values scaled by GloableParams.RATIO or taken as a fraction of screen width.
 * The three constructors differ only in which texts they store. onCreate inflates the layout,
 * blocks dismissal by outside touch and calls initViews, which sizes the rows, fills the texts and
 * hides any button whose label is null. Both buttons report to one listener. No code here reads
 * et_input_password or checks the entered text.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.ConstantValue;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;

import org.apache.commons.lang3.StringUtils;

public class ValidatePasswordDialog extends Dialog implements View.OnClickListener {
	
	    private LinearLayout ll_setpassword_dialog ;
	    private LinearLayout ll_dialog_one ;
	    private LinearLayout ll_dialog_two ;
	    private LinearLayout ll_dialog_three ;
	    private LinearLayout ll_dialog_four ;
	   
		private TextView tv_dialog_title ;
		private TextView tv_dialog_one ;
		private TextView tv_dialog_two ;
		private TextView tv_dialog_three ;
		private EditText et_input_password ;

		private Button quitBtn;
		private Button cancelBtn;
		
		private String title = null ;
		
		private String textone = null ;
		private String textsecond = null ;
		private String textthird = null ;
		 
	    private String btnLeft = null;
	    private String btnRight = null;
	    
	    private SpannableString secondcolor = null;
	    Context context ;

	    /**
	     * Must be non-null whenever a button is shown, because onClick calls it without a check.
	     */
	    public ValidatePasswordDialogListener listener ;
	 /**
	  * A null or empty title keeps the layout's title. A null btnLeft or btnRight hides the cancel
	  * or confirm button respectively.
	  */
	 public ValidatePasswordDialog(Context context, int theme, String title, String textone, String btnLeft, String btnRight, ValidatePasswordDialogListener listener) {
			super(context, theme);
			this.context = context ;
			this.listener = listener;
			
			this.title = title ;
			this.textone = textone ;
			this.btnLeft = btnLeft;
			this.btnRight =btnRight ;
		}
	 
	 
	 
	 /**
	  * Sets no title, so the layout's own title text stays.
	  */
	 public ValidatePasswordDialog(Context context, int theme, String textone, String btnLeft, String btnRight, ValidatePasswordDialogListener listener) {
			super(context, theme);
			this.context = context ;
			this.listener = listener;
			
			this.textone = textone ;
			this.btnLeft = btnLeft;
			this.btnRight =btnRight ;
		}

	 /**
	  * With every text null, both buttons are hidden and the message line is set to null, which
	  * TextView shows as empty.
	  */
	 public ValidatePasswordDialog(Context context, int theme, ValidatePasswordDialogListener listener) {
			super(context, theme);
			this.context = context ;
			this.listener = listener;
		}

		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_setpassword);
			setCanceledOnTouchOutside(false);
			initViews();
		}

	  
	  public interface ValidatePasswordDialogListener{
			public void onClick(View v);
		}

		/**
		 * Forwards clicks from either button; the listener tells them apart by the View.
		 */
		@Override
		public void onClick(View v) {
 	        listener.onClick(v);
 		}	

		/**
		 * Only sets the window title through Dialog. tv_dialog_title is set only in initViews.
		 */
		@Override
		public void setTitle(CharSequence title) {
			super.setTitle(title);
		}
		private void initViews(){
			ll_setpassword_dialog = (LinearLayout)findViewById(R.id.ll_setpassword_dialog);
			ll_dialog_one = (LinearLayout)findViewById(R.id.ll_dialog_one);
			ll_dialog_two = (LinearLayout)findViewById(R.id.ll_dialog_two);
			ll_dialog_three = (LinearLayout)findViewById(R.id.ll_dialog_three);
			ll_dialog_four= (LinearLayout)findViewById(R.id.ll_dialog_four);
			tv_dialog_title = (TextView)findViewById(R.id.tv_dialog_title);
			tv_dialog_one= (TextView)findViewById(R.id.tv_dialog_one);
			et_input_password= (EditText)findViewById(R.id.et_input_password);
			quitBtn = (Button) findViewById(R.id.btn_confirm_dialog);
			cancelBtn = (Button) findViewById(R.id.btn_cancel_dialog);

			// The dialog body is 690 design pixels high scaled by RATIO, and 90% of the screen
			// width, e.g. 1080*9/10 = 972.
			LinearLayout.LayoutParams r = (LinearLayout.LayoutParams) ll_setpassword_dialog.getLayoutParams();
			r.height = (int)(690 * GloableParams.RATIO);
			r.width = GloableParams.WIN_WIDTH * 9 / 10 ;
			ll_setpassword_dialog.setLayoutParams(r);
			
			
			LinearLayout.LayoutParams r1 = (LinearLayout.LayoutParams) ll_dialog_one.getLayoutParams();
			r1.setMargins(0, (int) (66 * GloableParams.RATIO), 0, 0);
			ll_dialog_one.setLayoutParams(r1);
			tv_dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_ONE);
			// Spacings derived from RATIO. At RATIO 1.5 the message row gets a top margin of 30
			// and side margins of 69. texttopBottom1 is 0 for any ratio.
			int texttop1 = (int) (20 * GloableParams.RATIO) ;
			int texttopBottom1 = (int) (0 * GloableParams.RATIO) ;
			int margnomal = (int) (46 * GloableParams.RATIO);
			
			LinearLayout.LayoutParams r2 = (LinearLayout.LayoutParams) ll_dialog_two.getLayoutParams();
			r2.setMargins(margnomal, texttop1, margnomal, texttopBottom1);
			ll_dialog_two.setLayoutParams(r2);
			tv_dialog_one.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_TWO);
	
			
			LinearLayout.LayoutParams r3 = (LinearLayout.LayoutParams) ll_dialog_three.getLayoutParams();
			// The password row is 130 design pixels high with a 40-pixel top margin, both scaled
			// by RATIO.
			r3.height = (int)(130 * GloableParams.RATIO);
			r3.setMargins(margnomal, (int) (40 * GloableParams.RATIO), margnomal, 0);
			ll_dialog_three.setLayoutParams(r3);
			
			LinearLayout.LayoutParams r4 = (LinearLayout.LayoutParams) ll_dialog_four.getLayoutParams();
			r4.setMargins(margnomal, (int) (40 * GloableParams.RATIO), margnomal, 0);
			
			// The size is in raw pixels. Both buttons get padding of half the text size on every
			// side.
			int btnTextSize = ConstantValue.FONT_SIZE_TWO;
			LinearLayout.LayoutParams rlayoutParams = (LinearLayout.LayoutParams) quitBtn.getLayoutParams();
			quitBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
			quitBtn.setPadding(btnTextSize / 2, btnTextSize / 2, btnTextSize / 2, btnTextSize / 2);
			quitBtn.setLayoutParams(rlayoutParams);
			
			LinearLayout.LayoutParams rlayoutParams2 = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
			cancelBtn.setPadding(btnTextSize / 2, btnTextSize / 2, btnTextSize / 2, btnTextSize / 2);
			cancelBtn.setLayoutParams(rlayoutParams2);
			
			// A null or empty title leaves the layout's text.
			if(StringUtils.isNotEmpty(title)){
				tv_dialog_title.setText(title);
			}
		
			// Unlike the title, the message is set with no emptiness check.
			tv_dialog_one.setText(textone);
			
			// GONE removes the button from the layout, and a hidden button gets no listener. An
			// empty label still shows a blank button.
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
