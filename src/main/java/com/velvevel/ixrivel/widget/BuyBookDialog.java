/*
 * Shows a full-screen prompt before the scanner screen. It offers a buy action, a cancel that goes
 * on to the scanner, and a "don't show again" choice. show() decides whether the dialog appears at
 * all: in mock mode, or when the stored "SellBookShowAgain" flag is false, it starts
 * ScannerActivity directly instead. onCreate finds the views, and setupLayout then sizes them from
 * AppGlobals.uiScale, registers this class as click handler and installs the default
 * ActionListener. onClick routes each tap to that listener, whose actions start an activity and
 * then dismiss the dialog.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.ScannerActivity;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.PrefsUtil;

public class BuyBookDialog extends Dialog implements View.OnClickListener {

	/**
	 * Kept so the listener actions and show() can start activities, and so show() can hand it to
	 * ScannerActivity.ctx.
	 */
	private Context context;
	private FrameLayout background;
	private ImageView imageView;
	private RelativeLayout imgBgLine;
	private RelativeLayout bottomButtons;
	private RelativeLayout orangeButton;
	private TextView orangeButtonText;
	private TextView cancelText;
	private TextView noAgainText;

	public BuyBookDialog(Context context) {
		super(context, R.style.DialogTransparent);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_buy_book);
		// Outside touches do not cancel the dialog; a tap on the background view is handled in
		// onClick instead.
		setCanceledOnTouchOutside(false);
		// Views must be found before setupLayout reads their layout params; setupLayout also
		// assigns the listener that onClick relies on.
		initViews();
		onNoAgain();
		setupLayout();
		super.onCreate(savedInstanceState);
	}

	private void initViews() {
		background = (FrameLayout) findViewById(R.id.fl_bg_buybooks);
		imageView = (ImageView) findViewById(R.id.iv_buybooks);
		imgBgLine = (RelativeLayout) findViewById(R.id.rl_line_buybooks);
		bottomButtons = (RelativeLayout) findViewById(R.id.rl_bottom_buttons_buybooks);
		orangeButton = (RelativeLayout) findViewById(R.id.rl_orange_button_buybooks);
		orangeButtonText = (TextView) findViewById(R.id.tv_orange_button_buybooks);
		cancelText = (TextView) findViewById(R.id.tv_cancle_buybooks);
		noAgainText = (TextView) findViewById(R.id.tv_no_again_buybooks);
	}

	/**
	 * Each block reads the view's current LayoutParams, overrides sizes or margins, and writes
	 * them back so the change is applied; the casts require each view's parent to be a
	 * RelativeLayout.
	 */
	private void setupLayout() {
		RelativeLayout.LayoutParams layoutParams = null;
		// 图片布局
		layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		// With uiScale 1 the top margin is dp(130) = 390 px.
		layoutParams.setMargins(0, dp(130), 0, 0);
		imageView.setLayoutParams(layoutParams);
		imageView.setMaxHeight(dp(360));

		// 布局
		layoutParams = (RelativeLayout.LayoutParams) imgBgLine.getLayoutParams();
		layoutParams.height = dp(142);
		imgBgLine.setLayoutParams(layoutParams);

		// 布局
		layoutParams = (RelativeLayout.LayoutParams) bottomButtons.getLayoutParams();
		layoutParams.height = dp(80);
		bottomButtons.setLayoutParams(layoutParams);

		// 购买按钮
		layoutParams = (RelativeLayout.LayoutParams) orangeButton.getLayoutParams();
		layoutParams.width = dp(170);
		layoutParams.height = dp(30);
		layoutParams.setMargins(0, dp(8), 0, 0);
		orangeButton.setLayoutParams(layoutParams);
		// Level 4 maps to a base of 38, giving 38 * uiScale px.
		setTextSizeLevel(orangeButtonText, 4);

		// 取消
		layoutParams = (RelativeLayout.LayoutParams) cancelText.getLayoutParams();
		// The params are written back unchanged here; only the text size differs.
		cancelText.setLayoutParams(layoutParams);
		setTextSizeLevel(cancelText, 4);

		// 不再提示
		layoutParams = (RelativeLayout.LayoutParams) noAgainText.getLayoutParams();
		layoutParams.setMargins(0, dp(10), dp(10), 0);
		noAgainText.setLayoutParams(layoutParams);
		// 30 is not one of the mapped levels, so it is used directly as 30 * uiScale px.
		setTextSizeLevel(noAgainText, 30);

		background.setOnClickListener(this);
		// The image's id has no case in onClick, so taps on it are taken without any action and do
		// not reach the background's dismiss handler.
		imageView.setOnClickListener(this);
		orangeButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		noAgainText.setOnClickListener(this);

		Window window = getWindow();
		window.setWindowAnimations(R.style.DialogWindowAnim);

		// Runs at the first show(), so a listener assigned to the public field before then is
		// replaced by this default one.
		initListener();
	}

	private void initListener() {
		listener = new ActionListener() {
			@Override
			public void onScannerClicked() {
				Intent intent = new Intent();
				intent.setClass(context, ScannerActivity.class);
				context.startActivity(intent);
				// The dialog closes only after the scanner has been started; dismissIfShowing
				// avoids dismissing an already closed dialog.
				dismissIfShowing();
			}

			@Override
			public void onNoAgainChosen() {
				// Persisting false makes later show() calls skip the dialog and open the scanner
				// directly; the method then continues exactly as a cancel.
				PrefsUtil.putBoolean2(context, "SellBookShowAgain", false);
				onScannerClicked();
			}

			@Override
			public void onBuyClicked() {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://weidian.com/?userid=000000000&wfr=qfriend"));
				context.startActivity(intent);
				dismissIfShowing();
			}
		};
	}

	@Override
	public void show() {
		// Set before branching, so ScannerActivity gets the context on all three paths: mock,
		// dialog, and direct launch.
		ScannerActivity.ctx = context;
		if (AppConstants.mockData) {
			Intent intent = new Intent();
			intent.setClass(context, ScannerActivity.class);
			context.startActivity(intent);
			return;
		}
		// The default of true means the dialog appears until the user picks "don't show again".
		if (PrefsUtil.getBoolean(context, "SellBookShowAgain", true)) {
			super.show();
			// 铺满全屏
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(params);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, ScannerActivity.class);
			context.startActivity(intent);
		}
	}

	public void dismissIfShowing() {
		if (isShowing()) {
			dismiss();
		}
	}

	/**
	 * Scales by uiScale and a fixed factor of 3, truncating to int; for example, dp(10) with
	 * uiScale 0.5 gives (int) 15.0 = 15 px.
	 */
	private int dp(int origin) {
		return (int) (origin * AppGlobals.uiScale * 3);
	}

	/**
	 * Levels 1 to 4 map to base sizes 66, 54, 48 and 38; any other value is taken as the base size
	 * itself. The result is multiplied by uiScale and applied in raw pixels.
	 */
	private void setTextSizeLevel(TextView textView, int level) {
		switch (level) {
		case 1:
			level = 66;
			break;
		case 2:
			level = 54;
			break;
		case 3:
			level = 48;
			break;
		case 4:
			level = 38;
			break;
		default:
			break;
		}
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, level * AppGlobals.uiScale);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_orange_button_buybooks:
			listener.onBuyClicked();
			break;
		case R.id.tv_cancle_buybooks:
			listener.onScannerClicked();
			break;
		case R.id.tv_no_again_buybooks:
			listener.onNoAgainChosen();
			break;
		// A background tap only closes the dialog, without opening the scanner.
		case R.id.fl_bg_buybooks:
			dismissIfShowing();
			break;
		}
	}

	private void onNoAgain() {
	}

	public interface ActionListener {
		void onNoAgainChosen();

		void onBuyClicked();

		void onScannerClicked();
	}

	public ActionListener listener;
}
