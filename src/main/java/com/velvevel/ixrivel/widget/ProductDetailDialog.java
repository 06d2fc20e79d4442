/*
 * Shows a full-screen product purchase dialog built from an XML layout, where the user picks one
 * of four subject buttons and sets a quantity with minus and plus buttons. One static instance is
 * created or reused by showProductDetailDialog and cleared by dismissBuyBookDialog. On creation
 * the views are looked up first, then sized through setdp and setTextSize, which scale fixed
 * numbers by GloableParams.RATIO, and finally wired to onClick. onClick routes each tap to subject
 * highlighting, the quantity counter or dismissal.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;

public class ProductDetailDialog extends Dialog implements View.OnClickListener {
	/**
	 * Single instance shared by the static show and dismiss methods; null when no dialog has been
	 * built or after dismissal.
	 */
	private static ProductDetailDialog dialog;
	private RelativeLayout rl_bg_dialog;
	private TextView tv_top_black_space_dialog;
	private LinearLayout ll_book_details_dialog;
	private TextView tv_book_price_dialog;
	private TextView tv_book_inventory_dialog;
	private TextView tv_selected_book_dialog;
	
	private LinearLayout ll_select_subject_dialog;
	private TextView tv_subject_dialog;
	private LinearLayout ll_button_dialog;
	private TextView tv_button_all_dialog;
	private TextView tv_button_math_dialog;
	private TextView tv_button_phy_dialog;
	private TextView tv_button_chm_dialog;
	
	private RelativeLayout rl_buy_number_dialog;
	private TextView tv_buy_number_dialog;
	private TextView tv_substract_dialog;
	private TextView tv_number_dialog;
	private TextView tv_add_dialog;
	
	private LinearLayout ll_bottom_button_dialog;
	private TextView tv_cancle_dialog;
	private TextView tv_buy_now_dialog;
	
	private ImageView iv_product_picture_dialog;
	
	/**
	 * Quantity shown in tv_number_dialog; each new instance starts at 1, and onClick never lets it
	 * drop below 1.
	 */
	private int bookNumber = 1;
	
	/**
	 * Kept so showProductDetailDialog can tell whether the cached dialog belongs to the caller's
	 * Context, and so onClickSubject can read colors.
	 */
	private Context context;

	public ProductDetailDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before findViews, and findViews must run before initViews,
		// because initViews dereferences every field that findViews assigns.
		setContentView(R.layout.dialog_product_details);
		setCanceledOnTouchOutside(false);
		findViews();
		init();
		initViews();
		super.onCreate(savedInstanceState);
	}

	private void findViews() {
		rl_bg_dialog = (RelativeLayout) findViewById(R.id.rl_bg_dialog);
		tv_top_black_space_dialog = (TextView) findViewById(R.id.tv_top_black_space_dialog);
		ll_book_details_dialog = (LinearLayout) findViewById(R.id.ll_book_details_dialog);
		tv_book_price_dialog = (TextView) findViewById(R.id.tv_book_price_dialog);
		tv_book_inventory_dialog = (TextView) findViewById(R.id.tv_book_inventory_dialog);
		tv_selected_book_dialog = (TextView) findViewById(R.id.tv_selected_book_dialog);
		
		ll_select_subject_dialog = (LinearLayout) findViewById(R.id.ll_select_subject_dialog);
		tv_subject_dialog = (TextView) findViewById(R.id.tv_subject_dialog);
		ll_button_dialog = (LinearLayout) findViewById(R.id.ll_button_dialog);
		tv_button_all_dialog = (TextView) findViewById(R.id.tv_button_all_dialog);
		tv_button_math_dialog = (TextView) findViewById(R.id.tv_button_math_dialog);
		tv_button_phy_dialog = (TextView) findViewById(R.id.tv_button_phy_dialog);
		tv_button_chm_dialog = (TextView) findViewById(R.id.tv_button_chm_dialog);
		
		rl_buy_number_dialog = (RelativeLayout) findViewById(R.id.rl_buy_number_dialog);
		tv_buy_number_dialog = (TextView) findViewById(R.id.tv_buy_number_dialog);
		tv_substract_dialog = (TextView) findViewById(R.id.tv_substract_dialog);
		tv_number_dialog = (TextView) findViewById(R.id.tv_number_dialog);
		tv_add_dialog = (TextView) findViewById(R.id.tv_add_dialog);
		
		ll_bottom_button_dialog = (LinearLayout) findViewById(R.id.ll_bottom_button_dialog);
		tv_cancle_dialog = (TextView) findViewById(R.id.tv_cancle_dialog);
		tv_buy_now_dialog = (TextView) findViewById(R.id.tv_buy_now_dialog);
		
		iv_product_picture_dialog = (ImageView) findViewById(R.id.iv_product_picture_dialog);
		
	}

	private void init() {
	}
	
	private void initViews() {
		//黑色部分的高度：20
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tv_top_black_space_dialog.getLayoutParams();
		ll.height = setdp(20);
		tv_top_black_space_dialog.setLayoutParams(ll);
		//详情布局内边距
		ll_book_details_dialog.setPadding(setdp(140), setdp(20), setdp(20), setdp(20));
		
		setTextSize(tv_book_price_dialog, 2);
		
		//库存布局间距：5
		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) tv_book_inventory_dialog.getLayoutParams();
		ll1.topMargin = setdp(5);
		tv_book_inventory_dialog.setLayoutParams(ll1);
		setTextSize(tv_book_inventory_dialog, 3);
		
		//选中布局间距：5
		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) tv_selected_book_dialog.getLayoutParams();
		ll2.topMargin = setdp(5);
		tv_selected_book_dialog.setLayoutParams(ll2);
		setTextSize(tv_selected_book_dialog, 3);
		
		//选择科目布局：10
		ll_select_subject_dialog.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
		setTextSize(tv_subject_dialog, 3);
		
		ll_button_dialog.setPadding(0, setdp(10), 0, setdp(10));
		
		//科目按钮：3
		tv_button_all_dialog.setPadding(setdp(3), setdp(3), setdp(3), setdp(3));
		setTextSize(tv_button_all_dialog, 3);
		
		//科目按钮：3
		tv_button_math_dialog.setPadding(setdp(3), setdp(3), setdp(3), setdp(3));
		setTextSize(tv_button_math_dialog, 3);
		
		//科目按钮：3
		tv_button_phy_dialog.setPadding(setdp(3), setdp(3), setdp(3), setdp(3));
		setTextSize(tv_button_phy_dialog, 3);
		
		//科目按钮：3
		tv_button_chm_dialog.setPadding(setdp(3), setdp(3), setdp(3), setdp(3));
		setTextSize(tv_button_chm_dialog, 3);
		LinearLayout.LayoutParams ll3 = (LinearLayout.LayoutParams) tv_button_chm_dialog.getLayoutParams();
		ll3.rightMargin = setdp(20);
		tv_button_chm_dialog.setLayoutParams(ll3);
		
		//购买布局：10,15
		rl_buy_number_dialog.setPadding(setdp(10), setdp(15), setdp(10), setdp(15));
		setTextSize(tv_buy_number_dialog, 3);
		
		//加减按钮大小：30
		LinearLayout.LayoutParams ll4 = (LinearLayout.LayoutParams) tv_substract_dialog.getLayoutParams();
		// Width and height share one scaled value, so with RATIO 0.5 the button becomes a 45 by 45
		// pixel square.
		ll4.width = ll4.height = setdp(30);
		tv_substract_dialog.setLayoutParams(ll4);
		setTextSize(tv_substract_dialog, 2);
		
		//数量显示大小：30
		LinearLayout.LayoutParams ll5 = (LinearLayout.LayoutParams) tv_number_dialog.getLayoutParams();
		ll5.width = ll5.height = setdp(30);
		tv_number_dialog.setLayoutParams(ll5);
		setTextSize(tv_number_dialog, 2);
		
		//加号按钮大小：30，右边距：15
		LinearLayout.LayoutParams ll6 = (LinearLayout.LayoutParams) tv_add_dialog.getLayoutParams();
		ll6.width = ll6.height = setdp(30);
		ll6.rightMargin = setdp(15); 
		tv_add_dialog.setLayoutParams(ll6);
		setTextSize(tv_add_dialog, 2);
		
		//底部购买按钮布局高度：50
		LinearLayout.LayoutParams ll7 = (LinearLayout.LayoutParams) ll_bottom_button_dialog.getLayoutParams();
		ll7.height = setdp(50);
		ll_bottom_button_dialog.setLayoutParams(ll7);
		
		//底部购买按钮字体大小：3
		setTextSize(tv_cancle_dialog, 3);
		setTextSize(tv_buy_now_dialog, 3);
		
		//图片大小：110 ， 左边距：10
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) iv_product_picture_dialog.getLayoutParams();
		rl.height = rl.width = setdp(110);
		rl.leftMargin = setdp(10);
		iv_product_picture_dialog.setLayoutParams(rl);
		
		//图片padding：7
		iv_product_picture_dialog.setPadding(setdp(7), setdp(7), setdp(7), setdp(7));
		
		tv_top_black_space_dialog.setOnClickListener(this);
		tv_button_all_dialog.setOnClickListener(this);
		tv_button_math_dialog.setOnClickListener(this);
		tv_button_phy_dialog.setOnClickListener(this);
		tv_button_chm_dialog.setOnClickListener(this);
		tv_substract_dialog.setOnClickListener(this);
		tv_add_dialog.setOnClickListener(this);
		tv_cancle_dialog.setOnClickListener(this);
		tv_buy_now_dialog.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// All four subject buttons share one handler, which receives the tapped id and restyles
		// the whole group.
		case R.id.tv_button_all_dialog:
		case R.id.tv_button_math_dialog:
		case R.id.tv_button_phy_dialog:
		case R.id.tv_button_chm_dialog:
			onClickSubject(v.getId());
			break;
		case R.id.tv_substract_dialog:
				// The decrement happens only above 1, so the quantity stays at least 1; the plus
				// case below has no upper limit.
				if (bookNumber > 1) {
					bookNumber --;
					tv_number_dialog.setText(bookNumber + "");
				}
			break;
		case R.id.tv_add_dialog:
				bookNumber ++;
				tv_number_dialog.setText(bookNumber + "");
			break;
		case R.id.tv_cancle_dialog:
			dismissBuyBookDialog();
			break;
		}
	}
	
	//购买弹出框初始化
	public static void showProductDetailDialog(Context context ,final BuyBookDialog.ActionListener commenDialogListener) {
    	// A new dialog is built when none exists or the caller passes a different Context.
    	// Otherwise the existing one is shown again with its current quantity and subject
    	// highlight.
    	if (dialog == null || dialog.context != context) {
    		dialog = new ProductDetailDialog(context, R.style.DialogTransparent);
    	}
        dialog.show();
        // The window attributes are set to MATCH_PARENT in both directions after show, so the
        // transparent-themed dialog covers the whole screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }
	
	public static void dismissBuyBookDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Clearing the static reference makes the next show build a fresh instance, which
			// resets the quantity to 1 and removes any subject highlight.
			dialog = null;
		}
	}
	
	private void onClickSubject(int id) {
		// Each id here must match one of the four subject cases in onClick. The tapped id gets
		// white text and the pressed background, and the others get gray text and the normal
		// background, so only one button looks selected.
		int ids[] = {R.id.tv_button_all_dialog,R.id.tv_button_math_dialog,
				R.id.tv_button_phy_dialog,R.id.tv_button_chm_dialog};
		for (int i = 0; i < ids.length; i++) {
			TextView tv = (TextView) findViewById(ids[i]);
			if (ids[i] == id) {
				tv.setTextColor(context.getResources().getColor(R.color.white));
				tv.setBackgroundResource(R.drawable.white_orange_press);
			} else {
				tv.setTextColor(context.getResources().getColor(R.color.gray));
				tv.setBackgroundResource(R.drawable.white_orange_btn);
			}
		}
	}
    
	public int setdp(int i) {
		// Multiplies by RATIO and a fixed factor of 3, then truncates toward zero: with RATIO 0.5,
		// setdp(20) = (int)(0.5 * 20 * 3.0) = 30 pixels.
		return (int) (GloableParams.RATIO * i * 3.0F);
	}
	
	
	protected void setTextSize(TextView tv, int size) {
		// Codes 1 to 4 select base pixel sizes of 66, 54, 48 or 38; any other value is used as the
		// base size itself. For example, code 3 with RATIO 0.5 gives 48 * 0.5 = 24 pixels.
		switch (size) {
		case 1:
			size = 66;
			break;
		case 2:
			size = 54;
			break;
		case 3:
			size = 48;
			break;
		case 4:
			size = 38;
			break;
		default:
			break;
		}
		// COMPLEX_UNIT_PX applies the size as raw pixels, so the system does not scale it again by
		// density or font settings.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GloableParams.RATIO * size);
	}
	
}
