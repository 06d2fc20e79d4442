/*
 * Shows a confirm dialog through one static Dialog and one static builder. The dialog has a title,
 * a message that can carry a red range, and either a left and right button or a single button.
 * create() makes or reuses the pair, and the chained setters only store values. show() then sizes
 * the views and copies the stored texts in before showing. Any button click, dismissDialog(), or a
 * show() that fails with a bad window token clears both statics, so the next create() builds a
 * fresh dialog from its own context.
 */
package com.velvevel.ixrivel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.LayoutUtil;

/**
 * Builds one shared dialog at a time; the dialog and instance are static, so every create() call
 * until a dismissal, or until the owning activity finishes, returns the same object and keeps any
 * values set earlier.
 */
public class CommonNewDialog {

	@Bind(R.id.tv_dialog_common_title)
	TextView tv_dialog_common_title;

	@Bind(R.id.ll_dialog_common_row1)
	LinearLayout ll_dialog_common_row1;

	@Bind(R.id.iv_dialog_common_line)
	ImageView iv_dialog_common_line;

	@Bind(R.id.tv_dialog_common_content)
	TextView tv_dialog_common_content;

	@Bind(R.id.ll_dialog_common_row2)
	LinearLayout ll_dialog_common_row2;

	@Bind(R.id.btn_dialog_common_cancel)
	Button btn_dialog_common_cancel;

	@Bind(R.id.btn_dialog_common_cancel2)
	Button btn_dialog_common_cancel2;

	@Bind(R.id.btn_dialog_common_confirm)
	Button btn_dialog_common_confirm;

	@Bind(R.id.ll_dialog_common_row3)
	LinearLayout ll_dialog_common_row3;

	@Bind(R.id.ll_dialog_common_dialog_row4)
	LinearLayout ll_dialog_common_dialog_row4;

	@Bind(R.id.ll_dialog_common_white_bg)
	LinearLayout ll_dialog_common_white_bg;

	@Bind(R.id.iv_dialog_common_remind)
	ImageView iv_dialog_common_remind;

	/**
	 * Set by setButtonClickListener and read only in onButtonClicked; when it stays null, the
	 * buttons just close the dialog.
	 */
	private ButtonClickListener listener;

	private String title;
	private String content;
	private String leftButtonText;
	private String rightButtonText;
	private String singleButtonText;
	/**
	 * Bounds of the red span in content, set only by setContentHighlight. They are 0 and 0 on a
	 * new instance, and they keep their values if setContent is called later.
	 */
	private int highlightStart;
	private int highlightEnd;

	public interface ButtonClickListener {
		void onClickLeftButton();

		void onClickRightButton();
	}

	/**
	 * Shared by all callers and cleared together with instance, so isShowing() and dismissDialog()
	 * act on whichever dialog create() made last.
	 */
	private static Dialog dialog = null;
	private static CommonNewDialog instance = null;

	private CommonNewDialog() {

	}

	/**
	 * The context is read only on the first call; later calls reuse the dialog made with the first
	 * context until dismissDialog() or a failed show() clears the statics, or the activity that
	 * owns that dialog is finishing.
	 */
	public static CommonNewDialog create(Context context) {
		if (instance != null) {
			// A reused dialog is kept unless it has an owner and that owner is finishing; in that
			// case a new one is built on the passed context.
			Activity owner = dialog.getOwnerActivity();
			if (owner == null || !owner.isFinishing()) {
				return instance;
			}
		}
		instance = new CommonNewDialog();
		dialog = new Dialog(context, R.style.dialog);
		// A plain Dialog has no owner activity unless one is set, and create() checks it above.
		if (context instanceof Activity) {
			dialog.setOwnerActivity((Activity) context);
		}
		dialog.setContentView(R.layout.dialog_common);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_common_new, null, false);
		// Replaces the content view set just above, so the views ButterKnife binds next come from
		// dialog_common_new.
		dialog.setContentView(view);
		ButterKnife.bind(instance, view);

		return instance;
	}

	// 是否正在显示
	public static boolean isShowing() {
		if (dialog != null && dialog.isShowing()) {
			return true;
		}
		return false;
	}

	@OnClick({ R.id.btn_dialog_common_cancel, R.id.btn_dialog_common_cancel2,
			R.id.btn_dialog_common_confirm })
	public void onButtonClicked(View v) {
		// Every button closes the dialog before the listener runs, even when no listener is set, so
		// a listener can't keep it open but may open the next dialog.
		dismissDialog();
		if (listener != null) {
			// Both cancel buttons report as the left button; cancel2 is the one shown in
			// single-button mode.
			switch (v.getId()) {
			case R.id.btn_dialog_common_cancel:
				listener.onClickLeftButton();
				break;
			case R.id.btn_dialog_common_cancel2:
				listener.onClickLeftButton();
				break;
			case R.id.btn_dialog_common_confirm:
				listener.onClickRightButton();
				break;
			}
		}
	}

	public static void dismissDialog() {
		dialog.dismiss();
		dialog = null;
		instance = null;
	}

	public CommonNewDialog setTitle(String title) {
		this.title = title;
		// Each setter returns the static instance, which is this object while it is still the
		// current one, so calls can be chained after create().
		return instance;
	}

	public CommonNewDialog setContent(String content) {
		this.content = content;
		return instance;
	}

	public CommonNewDialog setContentHighlight(String content, int start, int end) {
		this.highlightStart = start;
		this.highlightEnd = end;
		this.content = content;
		return instance;
	}

	public CommonNewDialog setButtonTexts(String leftButtonText,
			String rightButtonText) {
		this.leftButtonText = leftButtonText;
		this.rightButtonText = rightButtonText;
		return instance;
	}

	public CommonNewDialog setSingleButtonText(String singleButtonText) {
		this.singleButtonText = singleButtonText;
		return instance;
	}

	public CommonNewDialog setButtonClickListener(ButtonClickListener listener) {
		this.listener = listener;
		return instance;
	}

	// 显示
	public void show() {
		// Views are sized and texts applied only here, so setters called after show() change
		// nothing on screen until show() runs again.
		layoutViews();
		applyTexts();

		try {
			dialog.show();
		} catch (WindowManager.BadTokenException e) {
			dialog.dismiss();
			dialog = null;
			instance = null;
		}
	}

	// 布局
	private void layoutViews() {
		ViewGroup.LayoutParams lp = ll_dialog_common_white_bg.getLayoutParams();
		// The width is nine tenths of AppGlobals.screenWidth, with integer division; a value of 1000
		// gives 900.
		lp.width = AppGlobals.screenWidth * 9 / 10;
		ll_dialog_common_white_bg.setLayoutParams(lp);
		LayoutUtil.setPadding(ll_dialog_common_white_bg,20,50,20,20);
		LayoutUtil.setTopMargin(ll_dialog_common_white_bg, 35);
		LayoutUtil.setTopMargin(ll_dialog_common_row1, 10);
		LayoutUtil.setTextSizeLevel(tv_dialog_common_title, 1);
		LayoutUtil.setPadding(ll_dialog_common_row2, 5, 10, 5, 0);
		LayoutUtil.setTextSizeLevel(tv_dialog_common_content, 2);
		LayoutUtil.setTopMargin(ll_dialog_common_row3, 20);
		LayoutUtil.applyLayout(ll_dialog_common_row3, ViewGroup.LayoutParams.MATCH_PARENT,
				40);
		LayoutUtil.setRightMargin(btn_dialog_common_cancel, 20);
		LayoutUtil.setTextSizeLevel(btn_dialog_common_cancel, 3);
		LayoutUtil.setTextSizeLevel(btn_dialog_common_confirm, 3);
		LayoutUtil.setImageSize(iv_dialog_common_remind,70);
	}

	// 文本
	private void applyTexts() {
		if (isNotEmpty(title)) {
			tv_dialog_common_title.setText(title);
		}
		// The span range must satisfy 0 <= start <= end <= content length or setSpan throws; for
		// content "Pay 30 now" with 4 and 6, only "30" turns red.
		if (isNotEmpty(content)) {
			SpannableStringBuilder style=new SpannableStringBuilder(content);
			style.setSpan(new ForegroundColorSpan(Color.RED),highlightStart,highlightEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_dialog_common_content.setText(style);
		}
		// Null or empty texts leave the layout's own text and visibility as they are; a left or
		// right text hides the single button.
		if (isNotEmpty(leftButtonText)) {
			btn_dialog_common_cancel2.setVisibility(View.GONE);
			btn_dialog_common_cancel.setVisibility(View.VISIBLE);
			btn_dialog_common_cancel.setText(leftButtonText);
		}
		if (isNotEmpty(rightButtonText)) {
			btn_dialog_common_cancel2.setVisibility(View.GONE);
			btn_dialog_common_confirm.setVisibility(View.VISIBLE);
			btn_dialog_common_confirm.setText(rightButtonText);
		}
		// Runs last, so a single-button text wins: with all three texts set, only cancel2 stays
		// visible.
		if (isNotEmpty(singleButtonText)) {
			btn_dialog_common_cancel.setVisibility(View.GONE);
			btn_dialog_common_confirm.setVisibility(View.GONE);
			btn_dialog_common_cancel2.setVisibility(View.VISIBLE);
			btn_dialog_common_cancel2.setText(singleButtonText);
		}
	}

	/**
	 * Treats null and "" alike; a string of spaces counts as text.
	 */
	private boolean isNotEmpty(String s) {
		return s != null && !("".equals(s));
	}
}
