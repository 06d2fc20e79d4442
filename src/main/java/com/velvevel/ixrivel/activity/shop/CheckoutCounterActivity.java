/*
 * Builds a checkout screen with a title row and two payment rows, each made of an icon, a label, a
 * secondary label and a right arrow, and sizes all of them in code rather than in the layout.
 * findViews inflates the layout and caches every view in a field. initView then sets the title,
 * paddings, text sizes, icon heights and arrow sizes on those cached views. The overrides of
 * onClick, setListeners and init do nothing here.
 */
package com.velvevel.ixrivel.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;

public class CheckoutCounterActivity extends BaseActivity {
	
	/**
	 * View references filled by findViews; they stay null until it runs, and initView dereferences
	 * them, so findViews must have run first.
	 */
	private RelativeLayout rl_title_counter;
	private TextView tv_pay_method_counter;
	private TextView tv_money_pay_method_counter;
	private RelativeLayout rl_weixin_counter;
	private ImageView iv_weixin_counter;
	private TextView tv_weixin_counter;
	private TextView tv_weixin_safe_counter;
	private ImageView iv_weixin_next_arrow_counter;
	private RelativeLayout rl_zhifubao_counter;
	private ImageView iv_zhifubao_counter;
	private TextView tv_zhifubao_counter;
	private TextView tv_zhifubao_safe_counter;
	private ImageView iv_zhifubao_next_arrow_counter;

	/**
	 * Empty, and setListeners below registers nothing, so taps on the payment rows run no code of
	 * this class.
	 */
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void findViews() {
		// The layout has to be inflated before any findViewById below, since lookups made before
		// setContentView find no views and return null.
		setContentView(R.layout.activity_checkout_counter);
		
		rl_title_counter = (RelativeLayout) findViewById(R.id.rl_title_counter);
		tv_pay_method_counter = (TextView) findViewById(R.id.tv_pay_method_counter);
		tv_money_pay_method_counter = (TextView) findViewById(R.id.tv_money_pay_method_counter);
		
		rl_weixin_counter = (RelativeLayout) findViewById(R.id.rl_weixin_counter);
		iv_weixin_counter = (ImageView) findViewById(R.id.iv_weixin_counter);
		tv_weixin_counter = (TextView) findViewById(R.id.tv_weixin_counter);
		tv_weixin_safe_counter = (TextView) findViewById(R.id.tv_weixin_safe_counter);
		iv_weixin_next_arrow_counter = (ImageView) findViewById(R.id.iv_weixin_next_arrow_counter);
		
		rl_zhifubao_counter = (RelativeLayout) findViewById(R.id.rl_zhifubao_counter);
		iv_zhifubao_counter = (ImageView) findViewById(R.id.iv_zhifubao_counter);
		tv_zhifubao_counter = (TextView) findViewById(R.id.tv_zhifubao_counter);
		tv_zhifubao_safe_counter = (TextView) findViewById(R.id.tv_zhifubao_safe_counter);
		iv_zhifubao_next_arrow_counter = (ImageView) findViewById(R.id.iv_zhifubao_next_arrow_counter);
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void init() {
		
	}

	@Override
	protected void initView() {
		setTitle(0, getResources().getString(R.string.checkout_counter));
		
		//设置标题布局的内边距
		rl_title_counter.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
		//设置支付方式和金额的字体大小
		setTextSize(tv_pay_method_counter, 3);
		setTextSize(tv_money_pay_method_counter, 3);
		
		//设置微信支付布局的内边距
		rl_weixin_counter.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
		//给微信支付的图片设置最大高度
		iv_weixin_counter.setMaxHeight(setdp(30));
		//设置微信支付的图片距离右边文字的距离
		RelativeLayout.LayoutParams layoutParams_weixin = (LayoutParams) iv_weixin_counter.getLayoutParams();
		// getLayoutParams returns the params built by the icon's parent, so this cast holds only
		// while that parent is a RelativeLayout; otherwise it throws ClassCastException.
		layoutParams_weixin.rightMargin = setdp(10);
		// Passing the edited params back through setLayoutParams makes the view request a new
		// layout, so the new margin takes effect.
		iv_weixin_counter.setLayoutParams(layoutParams_weixin);
		//设置微信支付和安全支付的字体大小
		setTextSize(tv_weixin_counter, 3);
		setTextSize(tv_weixin_safe_counter, 30);
		//设置右边箭头的大小
		LayoutParams layoutParams_weixin_arrow = (LayoutParams) iv_weixin_next_arrow_counter.getLayoutParams();
		// Height 25 and width 8, both through setdp, replace the arrow's layout size; the second
		// row uses the same pair so both arrows match.
		layoutParams_weixin_arrow.height = setdp(25);
		layoutParams_weixin_arrow.width = setdp(8);
		iv_weixin_next_arrow_counter.setLayoutParams(layoutParams_weixin_arrow);
		
		//设置支付宝支付布局的内边距
		rl_zhifubao_counter.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
		//给支付宝支付的图片设置最大高度
		iv_zhifubao_counter.setMaxHeight(setdp(30));
		//设置支付宝支付的图片距离右边文字的距离
		LayoutParams layoutParams_zhifubao = (LayoutParams) iv_zhifubao_counter.getLayoutParams();
		layoutParams_zhifubao.rightMargin = setdp(10);
		iv_zhifubao_counter.setLayoutParams(layoutParams_zhifubao);
		//设置支付宝支付和安全支付的字体大小
		setTextSize(tv_zhifubao_counter, 3);
		setTextSize(tv_zhifubao_safe_counter, 30);
		//设置右边箭头的大小
		LayoutParams layoutParams_zhifubao_arrow = (LayoutParams) iv_zhifubao_next_arrow_counter.getLayoutParams();
		layoutParams_zhifubao_arrow.height = setdp(25);
		layoutParams_zhifubao_arrow.width = setdp(8);
		iv_zhifubao_next_arrow_counter.setLayoutParams(layoutParams_zhifubao_arrow);
	}
	
	
}
