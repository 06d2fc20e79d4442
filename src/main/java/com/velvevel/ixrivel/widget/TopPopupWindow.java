/*
 * Builds, styles and shows a full-screen popup for picking a mode and a subject, placed over a
 * BaseActivity's title area. Each call to showTopPopupWindow inflates dialog_choice_subject_new
 * anew and sizes its views from GloableParams.RATIO and the activity's setdp and setTextSize
 * helpers. Taps on the options, the close text and the backing frames all go to the activity's own
 * click handler. The from argument picks the highlighted mode, GloableParams.PHASEID decides which
 * subjects are shown, and GloableParams.SUBJECTID picks the highlighted subject. The activity's
 * iv_triangle points up while the popup is open and turns back down when it is dismissed.
 */
package com.velvevel.ixrivel.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.ConstantValue;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;

public class TopPopupWindow {

	/**
	 * Values for the from argument; they choose the highlighted mode option and whether a touch
	 * outside dismisses the popup.
	 */
	public static final int FROM_MAIN_ACTIVITY = 1;
	public static final int FROM_SPACE_ACTIVITY = 2;
	public static final int FROM_HIGHFREQUENCY_ACTIVITY = 3;

	/**
	 * Preconditions: the activity must contain a view with id il_title and have iv_triangle set,
	 * GloableParams.PHASEID must be non-null, and GloableParams.SUBJECTID must parse as an int;
	 * otherwise the call throws before the popup is shown.
	 */
	public static PopupWindow showTopPopupWindow(final BaseActivity activity,
			int from) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
		View topWindow = mLayoutInflater.inflate(
				R.layout.dialog_choice_subject_new, null);
		// MATCH_PARENT in both directions makes the popup as large as the screen allows, so the
		// backing frames fill the area around the options.
		final PopupWindow mPopupWindow = new PopupWindow(topWindow,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		if (from == FROM_HIGHFREQUENCY_ACTIVITY) {
			// On older platform versions a PopupWindow reacts to outside touches only when it has
			// a background drawable. An empty BitmapDrawable supplies one without drawing
			// anything, so only the FROM_HIGHFREQUENCY_ACTIVITY case closes on an outside touch.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setOutsideTouchable(true);
		} else {
			mPopupWindow.setOutsideTouchable(false);
		}

		RelativeLayout rl_title = (RelativeLayout) topWindow
				.findViewById(R.id.rl_title);
		TextView tv_subject = (TextView) topWindow
				.findViewById(R.id.tv_subject);
		TextView tv_divide = (TextView) topWindow.findViewById(R.id.tv_divide);
		TextView tv_mod = (TextView) topWindow.findViewById(R.id.tv_mod);
		final ImageView iv_triangle = (ImageView) topWindow
				.findViewById(R.id.iv_triangle);

		LinearLayout ll_tongbu_fuxi = (LinearLayout) topWindow
				.findViewById(R.id.ll_tongbu_fuxi_dialog);
		TextView tv_title_close = (TextView) topWindow
				.findViewById(R.id.tv_title_close);

		FrameLayout fl_frans_bg_subject = (FrameLayout) topWindow
				.findViewById(R.id.fl_frans_bg_subject);
		FrameLayout fl_white_bg_subject = (FrameLayout) topWindow
				.findViewById(R.id.fl_white_bg_subject);

		LinearLayout ll_pop_row1 = (LinearLayout) topWindow
				.findViewById(R.id.ll_pop_row1);
		LinearLayout ll_pop_row2 = (LinearLayout) topWindow
				.findViewById(R.id.ll_pop_row2);
		TextView tv_subject_mode = (TextView) topWindow
				.findViewById(R.id.tv_subject_mode);
		TextView tv_subject_subject = (TextView) topWindow
				.findViewById(R.id.tv_subject_subject);
		RelativeLayout rl_subject_tongbu = (RelativeLayout) topWindow
				.findViewById(R.id.rl_subject_tongbu);
		RelativeLayout rl_subject_review = (RelativeLayout) topWindow
				.findViewById(R.id.rl_subject_review);
		RelativeLayout rl_subject_frequency = (RelativeLayout) topWindow
				.findViewById(R.id.rl_subject_frequency);
		TextView tv_subject_tongbu = (TextView) topWindow
				.findViewById(R.id.tv_subject_tongbu);
		TextView tv_subject_review = (TextView) topWindow
				.findViewById(R.id.tv_subject_review);
		TextView tv_subject_frequency = (TextView) topWindow
				.findViewById(R.id.tv_subject_frequency);
		RelativeLayout rl_subject_math = (RelativeLayout) topWindow
				.findViewById(R.id.rl_subject_math);
		RelativeLayout rl_subject_phy = (RelativeLayout) topWindow
				.findViewById(R.id.rl_subject_phy);
		RelativeLayout rl_subject_chm = (RelativeLayout) topWindow
				.findViewById(R.id.rl_subject_chm);
		RelativeLayout rl_subject_math_liberalarts = (RelativeLayout) topWindow
				.findViewById(R.id.rl_subject_math_liberalarts);
		RelativeLayout rl_subject_math_science = (RelativeLayout) topWindow
				.findViewById(R.id.rl_subject_math_science);
		TextView tv_subject_math = (TextView) topWindow
				.findViewById(R.id.tv_subject_math);
		TextView tv_subject_phy = (TextView) topWindow
				.findViewById(R.id.tv_subject_phy);
		TextView tv_subject_chm = (TextView) topWindow
				.findViewById(R.id.tv_subject_chm);
		TextView tv_subject_math_liberalarts = (TextView) topWindow
				.findViewById(R.id.tv_subject_math_liberalarts);
		TextView tv_subject_math_science = (TextView) topWindow
				.findViewById(R.id.tv_subject_math_science);
		TextView tv_tips_subject = (TextView) topWindow
				.findViewById(R.id.tv_tips_subject);
		final ImageView iv_new_subject = (ImageView) topWindow
				.findViewById(R.id.iv_new_subject);

		// 设置控件参数开始
		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) rl_title
				.getLayoutParams();
		// The same 164 * RATIO is used as the negative y offset in showAsDropDown, so the two must
		// change together; with a RATIO of 0.5 both are 82 px.
		titleParams.height = (int) (164 * GloableParams.RATIO);

		rl_title.setLayoutParams(titleParams);

		activity.setTextSize(tv_subject, 1);
		activity.setTextSize(tv_divide, 1);
		activity.setTextSize(tv_mod, 1);
		activity.setTextSize(tv_title_close, 2);

		tv_subject.setText("学科");
		tv_mod.setText("视图");

		iv_triangle.setAdjustViewBounds(true);
		iv_triangle.setMaxHeight(activity.setdp(13));
		iv_triangle.setPadding(activity.setdp(5), 0, 0, 0);

		// Starts pointing up to match the activity's own triangle, which is set to triangle_up
		// just before the popup is shown.
		iv_triangle.setImageResource(R.drawable.triangle_up);

		// 模式和科目
		ll_pop_row1.setPadding(activity.setdp(10), activity.setdp(23),
				activity.setdp(10), activity.setdp(23));
		ll_pop_row2.setPadding(activity.setdp(10), activity.setdp(23),
				activity.setdp(10), activity.setdp(23));
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so every ConstantValue font size in this method is
		// in raw pixels.
		tv_subject_mode.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_subject_subject.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		rl_subject_tongbu.setPadding(activity.setdp(20), activity.setdp(5),
				activity.setdp(20), activity.setdp(5));
		rl_subject_review.setPadding(activity.setdp(20), activity.setdp(5),
				activity.setdp(20), activity.setdp(5));
		rl_subject_math.setPadding(activity.setdp(20), activity.setdp(5),
				activity.setdp(20), activity.setdp(5));
		rl_subject_phy.setPadding(activity.setdp(20), activity.setdp(5),
				activity.setdp(20), activity.setdp(5));
		rl_subject_chm.setPadding(activity.setdp(20), activity.setdp(5),
				activity.setdp(20), activity.setdp(5));

		rl_subject_frequency.setPadding(activity.setdp(5), activity.setdp(5),
				activity.setdp(5), activity.setdp(5));

		rl_subject_math_liberalarts.setPadding(activity.setdp(5),
				activity.setdp(5), activity.setdp(5), activity.setdp(5));
		rl_subject_math_science.setPadding(activity.setdp(5),
				activity.setdp(5), activity.setdp(5), activity.setdp(5));

		tv_subject_tongbu.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_subject_review.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_subject_math.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_subject_phy.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_subject_chm.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_subject_frequency.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_subject_math_liberalarts.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_subject_math_science.setTextSize(0, ConstantValue.FONT_SIZE_TWO);

		iv_new_subject.setAdjustViewBounds(true);
		iv_new_subject.setMaxHeight(activity.setdp(12));
		// INVISIBLE, unlike GONE, still takes part in layout, so rl_subject_frequency and
		// iv_new_subject keep their space while hidden.
		rl_subject_frequency.setVisibility(View.INVISIBLE);
		iv_new_subject.setVisibility(View.INVISIBLE);

		// 文本提示

		tv_tips_subject.setTextSize(0, ConstantValue.FONT_SIZE_FOUR);

		// 设置控件参数结束

		// 设置监听事件
		fl_frans_bg_subject.setOnClickListener(activity);
		fl_white_bg_subject.setOnClickListener(activity);
		rl_subject_tongbu.setOnClickListener(activity);
		rl_subject_review.setOnClickListener(activity);
		rl_subject_math.setOnClickListener(activity);
		rl_subject_phy.setOnClickListener(activity);
		rl_subject_chm.setOnClickListener(activity);
		rl_subject_frequency.setOnClickListener(activity);
		rl_subject_math_liberalarts.setOnClickListener(activity);
		rl_subject_math_science.setOnClickListener(activity);
		tv_title_close.setOnClickListener(activity);
		ll_tongbu_fuxi.setOnClickListener(activity);

		// 默认设置颜色
		switch (from) {
		case FROM_MAIN_ACTIVITY:
		default:
			rl_subject_tongbu.setBackgroundResource(R.drawable.blue_btn_stroke_press);
			tv_subject_tongbu.setTextColor(activity.getResources().getColor(
					R.color.white));
			break;
		case FROM_SPACE_ACTIVITY:
			rl_subject_review.setBackgroundResource(R.drawable.blue_btn_stroke_press);
			tv_subject_review.setTextColor(activity.getResources().getColor(
					R.color.white));
			break;
		case FROM_HIGHFREQUENCY_ACTIVITY:
			rl_subject_frequency.setBackgroundResource(R.drawable.blue_btn_stroke_press);
			tv_subject_frequency.setTextColor(activity.getResources().getColor(
					R.color.white));
			break;
		}

		// For PHASEID "6" or "7", rl_subject_phy, rl_subject_chm and rl_subject_frequency, along
		// with their texts and the badge, are hidden but still take up space.
		if (GloableParams.PHASEID.equals("6")
				|| GloableParams.PHASEID.equals("7")) {
			rl_subject_phy.setVisibility(View.INVISIBLE);
			tv_subject_phy.setVisibility(View.INVISIBLE);
			rl_subject_chm.setVisibility(View.INVISIBLE);
			tv_subject_chm.setVisibility(View.INVISIBLE);

			rl_subject_frequency.setVisibility(View.INVISIBLE);
			tv_subject_frequency.setVisibility(View.INVISIBLE);
			iv_new_subject.setVisibility(View.INVISIBLE);

		}

		// For PHASEID "3" to "5", rl_subject_math is removed and rl_subject_math_liberalarts and
		// rl_subject_math_science stay. Any other phase keeps rl_subject_math and removes those
		// two instead.
		if (GloableParams.PHASEID.equals("3")
				|| GloableParams.PHASEID.equals("4")
				|| GloableParams.PHASEID.equals("5")) {
			rl_subject_math.setVisibility(View.GONE);
			RelativeLayout.LayoutParams liberalParams = (RelativeLayout.LayoutParams) rl_subject_math_liberalarts
					.getLayoutParams();
			liberalParams.setMargins(activity.setdp(25), 0, 0, 0);

			rl_subject_math_liberalarts.setLayoutParams(liberalParams);

			RelativeLayout.LayoutParams phyParams = (RelativeLayout.LayoutParams) rl_subject_phy
					.getLayoutParams();
			phyParams.setMargins(activity.setdp(25), 0, 0, 0);
			rl_subject_phy.setLayoutParams(phyParams);

			RelativeLayout.LayoutParams chmParams = (RelativeLayout.LayoutParams) rl_subject_chm
					.getLayoutParams();
			// In this branch rl_subject_chm gets only a top margin of setdp(15); in the other
			// branch it is chained to the right of rl_subject_phy with a left margin.
			chmParams.setMargins(0, activity.setdp(15), 0, 0);

			rl_subject_chm.setLayoutParams(chmParams);

		} else {
			rl_subject_math_liberalarts.setVisibility(View.GONE);
			rl_subject_math_science.setVisibility(View.GONE);
			RelativeLayout.LayoutParams phyParams = (RelativeLayout.LayoutParams) rl_subject_phy
					.getLayoutParams();
			phyParams.setMargins(activity.setdp(25), 0, 0, 0);
			// addRule changes the params object in place. Rules never pile up across calls,
			// because each call inflates a new layout.
			phyParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_subject_math);
			rl_subject_phy.setLayoutParams(phyParams);

			RelativeLayout.LayoutParams chmParams = (RelativeLayout.LayoutParams) rl_subject_chm
					.getLayoutParams();
			chmParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_subject_phy);
			chmParams.setMargins(activity.setdp(25), 0, 0, 0);
			rl_subject_chm.setLayoutParams(chmParams);

		}

		// 学科
		switch (Integer.parseInt(GloableParams.SUBJECTID)) {
		// SUBJECTID 2 or 6 highlights rl_subject_phy, 3 or 7 rl_subject_chm, 8
		// rl_subject_math_liberalarts and 9 rl_subject_math_science; any other number, such as 1,
		// falls to default and highlights rl_subject_math.
		case 2:
		case 6:
			rl_subject_phy.setBackgroundResource(R.drawable.blue_btn_stroke_press);
			tv_subject_phy.setTextColor(activity.getResources().getColor(
					R.color.white));
			break;
		case 3:
		case 7:
			rl_subject_chm.setBackgroundResource(R.drawable.blue_btn_stroke_press);
			tv_subject_chm.setTextColor(activity.getResources().getColor(
					R.color.white));
			break;
		case 8:
			rl_subject_math_liberalarts
					.setBackgroundResource(R.drawable.blue_btn_stroke_press);
			tv_subject_math_liberalarts.setTextColor(activity.getResources()
					.getColor(R.color.white));
			break;
		case 9:
			rl_subject_math_science
					.setBackgroundResource(R.drawable.blue_btn_stroke_press);
			tv_subject_math_science.setTextColor(activity.getResources()
					.getColor(R.color.white));
			break;
		default:
			rl_subject_math.setBackgroundResource(R.drawable.blue_btn_stroke_press);
			tv_subject_math.setTextColor(activity.getResources().getColor(
					R.color.white));
			break;
		}

		// 从外面为弹出动画传一个imageView对象过来
		activity.iv_triangle.setImageResource(R.drawable.triangle_up);
		// Resets the activity's triangle to triangle_down however the popup is closed, whether by
		// an outside touch or by a dismiss call on the returned window.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				activity.iv_triangle
						.setImageResource(R.drawable.triangle_down);
			}
		});

		// showAsDropDown places the popup below il_title's bottom edge. The negative offset, for
		// example 164 px when RATIO is 1, pulls it up by the height given to rl_title, so the
		// popup's own title row covers that strip.
		mPopupWindow.showAsDropDown(activity.findViewById(R.id.il_title), 0,
				-(int) (164 * GloableParams.RATIO));

		// Returned so the caller can keep a reference and dismiss it, which also runs the triangle
		// reset above.
		return mPopupWindow;
	}

}
