/*
 * Builds a dialog that cannot be cancelled and shows a test summary: the user's star grade, stats
 * for the knowledge point (exam frequency, difficulty, national average stars) and the user's
 * national and exam-area rankings. The constructor only stores values. onCreate inflates the
 * layout, then findByView binds the views and wires clicks, initView scales sizes and spacing by
 * AppGlobals.uiScale, and initData fills the texts and star states. Every click and the back key
 * go to the caller's CommenDialogListener. AppGlobals.uiScale and AppGlobals.phaseId are read as
 * shared global state.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;

import java.math.BigDecimal;

public class BeginTestDialogNew extends Dialog implements View.OnClickListener {

	/**
	 * Needed by the span helpers, which build TextAppearanceSpan objects from style resources.
	 */
	Context context;
	/**
	 * Gets every click and back press, so it must not be null once the dialog is shown.
	 */
	public CommenDialogListener listener;

	private ImageView iv_back_begin;
	private TextView tv_head_begin;
	private TextView tv_head_right_begin;
	private RelativeLayout rl_head_begin;
	private LinearLayout ll_begin;
	private LinearLayout ll1_begin;
	private ImageView iv_grade_begin;
	private LinearLayout ll_star_begin;
	private ImageView iv_star1_begin;
	private ImageView iv_star2_begin;
	private ImageView iv_star3_begin;
	private RelativeLayout rl_grade_begin;
	private TextView tv_grade_begin;
	private LinearLayout ll2_begin;
	private TextView tv_ll2_title_begin;
	private TextView tv_ll2_t1_begin;   //考频
	private TextView tv_ll2_t2_begin;   //难度
	private TextView tv_ll2_t3_begin;   //全国平均得星
	private TextView tv_start_now_begin;
	private TextView tv_ll2_t4_begin;
	private LinearLayout ll3_begin;
	private TextView tv_ll3_title_begin;
	private TextView tv_ll3_t1_begin;    //全国排名
	private TextView tv_ll3_t2_begin;     //考区排名
	private TextView tv_ll3_t3_begin;
	private TextView tv_recode_begin;
	private RelativeLayout rl4_begin;
	private TextView tv_restart_begin;      //重新测试
	private LinearLayout ll_bg_begin;

	private String title = null;
	private int star = 0;
	/**
	 * Holds the constructor's userStar argument. Values 0 to 4 pick the star and image state in
	 * initData, and any other value falls to the default branch.
	 */
	private int grade = 0;
	private int video = 0;
	private String btnLeft = null;
	private String btnRight = null;
	private int from = 0;
	private int nodeType = 0;
	private boolean finishQus = false;
	/**
	 * Starts at 0 and is only read in findByView, where it decides whether the record link gets a
	 * click listener.
	 */
	private int type = 0;
	/**
	 * Holds the constructor's averageStar2 argument and is shown rounded to one decimal.
	 */
	private double averagestar;
	/**
	 * Shown as 100 minus this value, so 85 reads as top 15%. areaadv below is shown the same way.
	 */
	private int siteadv;
	private int areaadv;
	/**
	 * An empty string or the literal text "null" shows the no-statistics text.
	 */
	private String difficulty;
	/**
	 * Rounded half up to a whole number for display, so 3.5 shows 4 and 3.4 shows 3.
	 */
	private double frequency;

	public static final int UNIT_BEGIN_TEST_DIALOG = 1;
	public static final int POINT_BEGIN_TEST_DIALOG = 2;

	/**
	 * Only copies arguments into fields, because no views exist until onCreate. Argument names
	 * differ from field names: averageStar goes to star, userStar to grade, averageStar2 to
	 * averagestar and diffcult to difficulty.
	 */
	public BeginTestDialogNew(final Context context, String instrTitle,
							  int averageStar, int userStar, int video, String btnLeft,
							  String btnRight, int from, int nodeType,
							  double averageStar2, int areaadv, String diffcult,
							  double frequency, int siteadv,
							  CommenDialogListener listener) {
		// Uses the R.style.Transparent theme for the dialog window.
		super(context, R.style.Transparent);
		this.context = context;
		this.listener = listener;
		this.title = instrTitle;
		this.star = averageStar;
		this.grade = userStar;
		this.video = video;
		this.btnLeft = btnLeft;
		this.btnRight = btnRight;
		this.from = from;
		this.nodeType = nodeType;
		this.averagestar = averageStar2;
		this.areaadv = areaadv;
		this.difficulty = diffcult;
		this.frequency = frequency;
		this.siteadv = siteadv;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		// Must run before findByView, because findViewById returns views only after the layout is
		// inflated. The three setup calls must keep this order, since initView and initData use
		// the fields that findByView sets.
		setContentView(R.layout.begin_test_new);
		// Outside touches and the back key cannot dismiss the dialog. Back presses are instead
		// sent to listener.onClickBack by onKeyDown.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		findByView();
		initView();
		initData();
	}

	@Override
	public void onClick(View v) {
		// Every wired view calls this same method, so the listener has to tell the views apart
		// itself.
		listener.onClick(v);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	private void findByView() {
		rl_head_begin = (RelativeLayout) findViewById(R.id.rl_head_begin);
		tv_head_begin = (TextView) findViewById(R.id.tv_head_begin);
		tv_head_right_begin = (TextView) findViewById(R.id.tv_head_right_begin);
		ll_begin = (LinearLayout) findViewById(R.id.ll_begin);
		ll1_begin = (LinearLayout) findViewById(R.id.ll1_begin);
		iv_grade_begin = (ImageView) findViewById(R.id.iv_grade_begin);
		ll_star_begin = (LinearLayout) findViewById(R.id.ll_star_begin);
		iv_star1_begin = (ImageView) findViewById(R.id.iv_star1_begin);
		iv_star2_begin = (ImageView) findViewById(R.id.iv_star2_begin);
		iv_star3_begin = (ImageView) findViewById(R.id.iv_star3_begin);
		rl_grade_begin = (RelativeLayout) findViewById(R.id.rl_grade_begin);
		tv_grade_begin = (TextView) findViewById(R.id.tv_grade_begin);
		ll2_begin = (LinearLayout) findViewById(R.id.ll2_begin);
		tv_ll2_title_begin = (TextView) findViewById(R.id.tv_ll2_title_begin);
		tv_ll2_t1_begin = (TextView) findViewById(R.id.tv_ll2_t1_begin);
		tv_ll2_t2_begin = (TextView) findViewById(R.id.tv_ll2_t2_begin);
		tv_ll2_t3_begin = (TextView) findViewById(R.id.tv_ll2_t3_begin);
		tv_start_now_begin = (TextView) findViewById(R.id.tv_start_now_begin);
		tv_ll2_t4_begin = (TextView) findViewById(R.id.tv_ll2_t4_begin);
		ll3_begin = (LinearLayout) findViewById(R.id.ll3_begin);
		tv_ll3_title_begin = (TextView) findViewById(R.id.tv_ll3_title_begin);
		tv_ll3_t1_begin = (TextView) findViewById(R.id.tv_ll3_t1_begin);
		tv_ll3_t2_begin = (TextView) findViewById(R.id.tv_ll3_t2_begin);
		tv_ll3_t3_begin = (TextView) findViewById(R.id.tv_ll3_t3_begin);
		tv_recode_begin = (TextView) findViewById(R.id.tv_recode_begin);
		rl4_begin = (RelativeLayout) findViewById(R.id.rl4_begin);
		tv_restart_begin = (TextView) findViewById(R.id.tv_restart_begin);

		// With type 1 (UNIT_BEGIN_TEST_DIALOG) the record link is not clickable.
		if (type == 0 || type == POINT_BEGIN_TEST_DIALOG
				|| type == 3) {
			tv_recode_begin.setOnClickListener(this);
		}
		tv_head_right_begin.setOnClickListener(this);
		rl4_begin.setOnClickListener(this);
		tv_start_now_begin.setOnClickListener(this);
		// Makes the header title take the initial focus rather than one of the clickable views.
		tv_head_begin.setFocusable(true);
		tv_head_begin.setFocusableInTouchMode(true);
		tv_head_begin.requestFocus();
	}

	private void initData() {

		// Each grade from 1 to 4 selects grade minus 1 stars, so 3 lights two stars, while grade 0
		// means untested and hides the record line and link. The default branch also covers
		// negative values and values above 4, and keeps whatever image the layout set.
		switch (grade) {
			case 0:
				iv_star1_begin.setSelected(false);
				iv_star2_begin.setSelected(false);
				iv_star3_begin.setSelected(false);
				tv_grade_begin.setText("本节尚未测试");
				tv_ll3_t3_begin.setVisibility(View.INVISIBLE);
				tv_recode_begin.setVisibility(View.INVISIBLE);
				tv_restart_begin.setText("开始测试");
				iv_grade_begin.setImageResource(R.drawable.test_grade_0);
				break;
			case 1:
				iv_star1_begin.setSelected(false);
				iv_star2_begin.setSelected(false);
				iv_star3_begin.setSelected(false);
				tv_grade_begin.setText("本次测试结果不太理想哦");
				tv_ll3_t3_begin.setVisibility(View.VISIBLE);
				tv_recode_begin.setVisibility(View.VISIBLE);
				tv_restart_begin.setText("重新测试");
				iv_grade_begin.setImageResource(R.drawable.test_grade_1);
				break;
			case 2:
				iv_star1_begin.setSelected(true);
				iv_star2_begin.setSelected(false);
				iv_star3_begin.setSelected(false);
				tv_grade_begin.setText("本次测试结果不太理想哦");
				tv_ll3_t3_begin.setVisibility(View.VISIBLE);
				tv_recode_begin.setVisibility(View.VISIBLE);
				tv_restart_begin.setText("重新测试");
				iv_grade_begin.setImageResource(R.drawable.test_grade_2);
				break;
			case 3:
				iv_star1_begin.setSelected(true);
				iv_star2_begin.setSelected(true);
				iv_star3_begin.setSelected(false);
				tv_grade_begin.setText("差一点就获得三星了，在加把劲！");
				tv_ll3_t3_begin.setVisibility(View.VISIBLE);
				tv_recode_begin.setVisibility(View.VISIBLE);
				tv_restart_begin.setText("重新测试");
				iv_grade_begin.setImageResource(R.drawable.test_grade_3);
				break;
			case 4:
				iv_star1_begin.setSelected(true);
				iv_star2_begin.setSelected(true);
				iv_star3_begin.setSelected(true);
				tv_grade_begin.setText("本次测试你表现的不错哦，要继续努力！");
				tv_ll3_t3_begin.setVisibility(View.VISIBLE);
				tv_recode_begin.setVisibility(View.VISIBLE);
				tv_restart_begin.setText("重新测试");
				iv_grade_begin.setImageResource(R.drawable.test_grade_4);
				break;
			default:
				iv_star1_begin.setSelected(false);
				iv_star2_begin.setSelected(false);
				iv_star3_begin.setSelected(false);
				tv_grade_begin.setText("本次测试结果不太理想哦");
				tv_ll3_t3_begin.setVisibility(View.VISIBLE);
				tv_recode_begin.setVisibility(View.VISIBLE);
				tv_restart_begin.setText("重新测试");
				break;
		}

		// Phases 1 and 2 label the frequency as the national middle-school exam, phases 3 to 5 as
		// the college entrance exam, and any other phase hides the row while keeping its space.
		// parseInt throws NumberFormatException if phaseId is not a number.
		switch (Integer.parseInt(AppGlobals.phaseId)) {
			case 1:
			case 2:
				String kaopin_9 = "全国中考考频： " + (int) (frequency + 0.5);
				// The span starts just after the full-width colon. For "全国中考考频： 4" the colon is at
				// index 6, so characters 7 to 9 (the space and "4") are styled blue.
				setBlueTextColor(kaopin_9, kaopin_9.indexOf("：") + 1,
						kaopin_9.length(), tv_ll2_t1_begin);
				break;
			case 3:
			case 4:
			case 5:
				String kaopin_else = "全国高考考频： " + (int) (frequency + 0.5);
				setBlueTextColor(kaopin_else, kaopin_else.indexOf("：") + 1,
						kaopin_else.length(), tv_ll2_t1_begin);
				break;
			default:
				tv_ll2_t1_begin.setVisibility(View.INVISIBLE);
				break;
		}
		if (tv_ll2_t2_begin != null && !"".equals(difficulty) && !"null".equals(difficulty)) {
			String nandu = "知识点难度: " + difficulty;

			// This text uses an ASCII ": ", so the span begins at the space after it, index 6
			// here.
			setBlueTextColor(nandu, nandu.indexOf(": ") + 1, nandu.length(),
					tv_ll2_t2_begin);
		} else {
			String nandu = "知识点难度: " + "暂无统计";
			setBlueTextColor(nandu, nandu.indexOf(": ") + 1, nandu.length(),
					tv_ll2_t2_begin);
		}


		// new BigDecimal(double) takes the exact binary value before HALF_UP rounding to one
		// decimal, so 2.25 shows 2.3 and 1.96 shows 2.0.
		tv_ll2_t3_begin.setText("全国平均得星： "
				+ new BigDecimal(averagestar).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());   //全国平均星级
		String kaoQing = (String) tv_ll2_t3_begin.getText();
		setBlueTextColor(kaoQing, kaoQing.indexOf("： ") + 1, kaoQing.length(),
				tv_ll2_t3_begin);

		// The text is set first and then read back, so the span helper restyles the same string
		// from the point after the colon.
		tv_ll3_t1_begin.setText("全国排名： 前" + (100 - siteadv) + "%");  //全国排名
		String qg_score = (String) tv_ll3_t1_begin.getText();
		setYellowTextColor(qg_score, qg_score.indexOf("：") + 1,
				qg_score.length(), tv_ll3_t1_begin);

		tv_ll3_t2_begin.setText("考区排名： 前" + (100 - areaadv) + "%");  //考区排名
		String kaoqu_score_str = (String) tv_ll3_t2_begin.getText();
		setYellowTextColor(kaoqu_score_str,
				kaoqu_score_str.indexOf("：") + 1, kaoqu_score_str.length(), tv_ll3_t2_begin);

		// A video value of 0 hides both the watch-now link and its hint line. INVISIBLE keeps
		// their space, so the layout does not shift.
		if (video == 0) {
			tv_start_now_begin.setVisibility(View.INVISIBLE);
			tv_ll2_t4_begin.setVisibility(View.INVISIBLE);
		} else {
			tv_start_now_begin.setVisibility(View.VISIBLE);
			tv_ll2_t4_begin.setVisibility(View.VISIBLE);
		}
		// Runs after the grade switch, so the caller's btnRight label replaces whatever label that
		// switch chose.
		tv_restart_begin.setText(btnRight);
	}

	private void initView() {

		// Each LayoutParams cast assumes the view's parent type in begin_test_new, and a different
		// parent throws ClassCastException. The header is 50 design units tall, converted through
		// setdp.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_head_begin.getLayoutParams();
		params.height = setdp(50);
		rl_head_begin.setLayoutParams(params);
		setTextSize(tv_head_begin, 1);
		setTextSize(tv_head_right_begin, 1);
		RelativeLayout.LayoutParams params123 = (RelativeLayout.LayoutParams) tv_head_right_begin
				.getLayoutParams();
		params123.setMargins(0, 0, setdp(10), 0);
		tv_head_right_begin.setLayoutParams(params123);

		ll_begin.setPadding(setdp(20), 0, setdp(20), 0);

		ll1_begin.setPadding(setdp(20), setdp(10), setdp(20), setdp(15));

		android.widget.LinearLayout.LayoutParams params1 = (android.widget.LinearLayout.LayoutParams) ll_star_begin
				.getLayoutParams();
		params1.setMargins(0, setdp(13), 0, setdp(10));
		ll_star_begin.setLayoutParams(params1);

		iv_star1_begin.setMaxHeight(setdp(40));
		iv_star2_begin.setMaxHeight(setdp(40));
		iv_star3_begin.setMaxHeight(setdp(40));

		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) iv_star2_begin.getLayoutParams();
		params2.setMargins(setdp(10), 0, setdp(10), 0);
		iv_star2_begin.setLayoutParams(params2);

		android.widget.LinearLayout.LayoutParams params3 = (android.widget.LinearLayout.LayoutParams) rl_grade_begin
				.getLayoutParams();
		params3.height = setdp(20);
		rl_grade_begin.setLayoutParams(params3);
		setTextSize(tv_grade_begin, 4);

		android.widget.LinearLayout.LayoutParams params4 = (android.widget.LinearLayout.LayoutParams) ll2_begin
				.getLayoutParams();
		params4.setMargins(0, 0, 0, setdp(15));
		ll2_begin.setLayoutParams(params4);

		ll2_begin.setPadding(setdp(20), setdp(15), setdp(15), setdp(15));
		tv_ll2_title_begin.setPadding(0, 0, 0, setdp(10));
		setTextSize(tv_ll2_title_begin, 3);

		tv_ll2_t1_begin.setPadding(0, 0, 0, setdp(7));
		setTextSize(tv_ll2_t1_begin, 4);

		tv_ll2_t2_begin.setPadding(0, 0, 0, setdp(7));
		setTextSize(tv_ll2_t2_begin, 4);

		tv_ll2_t3_begin.setPadding(0, 0, 0, setdp(7));
		setTextSize(tv_ll2_t3_begin, 4);

		setTextSize(tv_start_now_begin, 2);
		// Wraps the layout's own text in <u> so it shows underlined. It has to run after
		// setContentView, since it reads that text.
		tv_start_now_begin.setText(Html.fromHtml("<u>"
				+ tv_start_now_begin.getText() + "</u>"));

		setTextSize(tv_ll2_t4_begin, 4);

		ll3_begin.setPadding(setdp(20), setdp(15), setdp(15), setdp(15));
		tv_ll3_title_begin.setPadding(0, 0, 0, setdp(10));
		setTextSize(tv_ll3_title_begin, 3);

		tv_ll3_t1_begin.setPadding(0, 0, 0, setdp(10));
		setTextSize(tv_ll3_t1_begin, 4);

		tv_ll3_t2_begin.setPadding(0, 0, 0, setdp(10));
		setTextSize(tv_ll3_t2_begin, 4);

		setTextSize(tv_ll3_t3_begin, 4);
		setTextSize(tv_recode_begin, 2);
		tv_recode_begin.setText(Html.fromHtml("<u>" + tv_recode_begin.getText()
				+ "<u>"));

		LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) rl4_begin.getLayoutParams();
		params7.setMargins(0, setdp(20), 0, setdp(10));
		rl4_begin.setLayoutParams(params7);
		rl4_begin.setPadding(0, setdp(10), 0, setdp(10));
		setTextSize(tv_restart_begin, 2);

		tv_head_begin.setText(title);
	}

	/**
	 * Converts a design value to pixels as uiScale * a * 3, truncated. For example, with uiScale 0.5,
	 * setdp(50) gives 75.
	 */
	private int setdp(int a) {
		// Truncation toward zero can make small results 0 when uiScale is small.
		int result = (int) (AppGlobals.uiScale * a * 3);
		return result;
	}

	/**
	 * Unboxes the argument, so a null Float throws NullPointerException.
	 */
	private int setdp(Float a) {
		int result = (int) (AppGlobals.uiScale * a * 3);
		return result;
	}

	/**
	 * Codes 1 to 4 map to base pixel sizes 66, 54, 48 and 38, which are then scaled by uiScale. Any
	 * other code is used as the base size itself, so 20 gives 20 * uiScale px.
	 */
	private void setTextSize(TextView textView, int sizeType) {
		// 获取转化比例 这里修改 size
		switch (sizeType) {
			case 1:
				sizeType = 66;
				break;
			case 2:
				sizeType = 54;
				break;
			case 3:
				sizeType = 48;
				break;
			case 4:
				sizeType = 38;
				break;
			default:
				break;
		}
		// Pixel units keep the size tied to uiScale alone, so the system font-size setting does
		// not change it.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.uiScale
				* sizeType);
	}

	/**
	 * 设置TextView值 和 用BlueTextViewStyle修饰TextView
	 */
	public void setBlueTextColor(String string, int start, int end, TextView tv) {
		if (start == -1 && end <= start) {
			tv.setText(string);
		} else {
			// The span covers start inclusive to end exclusive, and EXCLUSIVE_EXCLUSIVE keeps text
			// inserted at either edge unstyled.
			SpannableString st_welcom = new SpannableString(string);
			st_welcom.setSpan(
					new TextAppearanceSpan(context,
							R.style.BlueTextViewStyle), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(st_welcom, TextView.BufferType.SPANNABLE);
		}
	}

	/**
	 * 设置TextView值 和 用YellowTextViewStyle修饰TextView
	 */
	public void setYellowTextColor(String string, int start, int end,
								   TextView tv) {
		if (start == -1 && end <= start) {
			tv.setText(string);
		} else {
			// Same span logic as setBlueTextColor, using the yellow style that initData applies to
			// the ranking lines.
			SpannableString st_welcom = new SpannableString(string);
			st_welcom.setSpan(
					new TextAppearanceSpan(context,
							R.style.YellowTextViewStyle), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(st_welcom, TextView.BufferType.SPANNABLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the ACTION_DOWN of the back key is handled. The key is consumed even when the
		// dialog is not showing, and the listener is notified only while it is showing.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isShowing()) {
				listener.onClickBack();
			}
			return true;
		}
		// Every other key keeps the default Dialog handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Implemented by the caller. onClick receives the view that was tapped in the dialog, and
	 * onClickBack is called when back is pressed while the dialog is showing.
	 */
	public interface CommenDialogListener {
		public void onClick(View v);

		public void onClickBack();
	}
}
