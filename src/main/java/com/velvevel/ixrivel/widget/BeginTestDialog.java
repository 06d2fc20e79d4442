/*
 * Shows a test result in a dialog that cannot be cancelled: a grade as a title image plus up to
 * three selected stars, a point name, a score ratio, a national ranking, an optional video link
 * and two buttons. The constructor only stores the values. onCreate sets the layout and binds the
 * views, then runs adjustLayout to size and wire them and refreshResultViews to fill them; both of
 * those need the binding done first. Every size goes through dpToPx or applyTextSizeLevel, which
 * scale by AppGlobals.uiScale. Clicks on the four wired views and the back key are passed to the
 * ActionListener, and nothing here dismisses the dialog, so closing it is up to the listener.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;

public class BeginTestDialog extends Dialog implements View.OnClickListener {
	Context context;
	/**
	 * Must be non-null, since onClick and onKeyDown call it without a null check.
	 */
	public ActionListener listener;
	private String pointName = null;
	private int grade = 0;
	private int videoFlag = 0;
	private String continueText = null;
	private boolean flag = false;
	private int unusedCount = 0;
	@Bind(R.id.rl_close_test)
	RelativeLayout rl_close_test;
	@Bind(R.id.iv_title_grade_test)
	ImageView iv_title_grade_test;
	@Bind(R.id.iv_star_1_test)
	ImageView iv_star_1_test;
	@Bind(R.id.iv_star_2_test)
	ImageView iv_star_2_test;
	@Bind(R.id.iv_star_3_test)
	ImageView iv_star_3_test;
	@Bind(R.id.rl_starts_test)
	RelativeLayout rl_starts_test;
	@Bind(R.id.tv_point_name_test)
	TextView tv_point_name_test;
	@Bind(R.id.tv_play_video_test)
	TextView tv_play_video_test;
	@Bind(R.id.rl_exam_scale_test)
	RelativeLayout rl_exam_scale_test;
	@Bind(R.id.iv_exam_scale_test)
	TextView iv_exam_scale_test;
	@Bind(R.id.tv_exam_scale_leval_test)
	TextView tv_exam_scale_leval_test;
	@Bind(R.id.rl_nation_raking_test)
	RelativeLayout rl_nation_raking_test;
	@Bind(R.id.tv_nation_raking_test)
	TextView tv_nation_raking_test;
	@Bind(R.id.btn_test_history_test)
	Button btn_test_history_test;
	@Bind(R.id.btn_test_continue_test)
	Button btn_test_continue_test;
	@Bind(R.id.ll_bottom_buttoms_test)
	LinearLayout ll_bottom_buttoms_test;
	@Bind(R.id.rl_bottom_test)
	RelativeLayout rl_bottom_test;
	@Bind(R.id.ll_bg_test)
	LinearLayout ll_bg_test;
	/**
	 * Exactly 0 shows as "<0.01"; any other value is rounded to a whole number in
	 * refreshResultViews.
	 */
	private double scorePercent;
	private int rank;// 排名

	/**
	 * Applies the R.style.Transparent theme and stores the values; the views are filled from them
	 * later, in onCreate.
	 */
	public BeginTestDialog(Context context, String pointName, int grade,
			int videoFlag, String continueText, double scorePercent, int rank,
			ActionListener actionListener) {
		super(context, R.style.Transparent);
		this.context = context;
		listener = actionListener;

		this.pointName = pointName;
		this.grade = grade;
		this.videoFlag = videoFlag;
		this.continueText = continueText;
		this.scorePercent = scorePercent;
		this.rank = rank;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();

		// The content must be set before ButterKnife.bind, because binding looks up every field's
		// view in this content and fails if one is missing.
		setContentView(R.layout.dialog_begin_test);
		// Outside touches and the back key cannot cancel the dialog; instead, back is routed to
		// the listener in onKeyDown.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		ButterKnife.bind(this);
		adjustLayout();
		refreshResultViews();
	}

	/**
	 * Only the four views given this listener in adjustLayout reach here. Each maps to one
	 * ActionListener callback, and any other id is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_close_test:
			listener.onClose();
			break;
		case R.id.tv_play_video_test:
			listener.onPlayVideo();
			break;
		case R.id.btn_test_history_test:
			listener.onHistoryTest();
			break;
		case R.id.btn_test_continue_test:
			listener.onContinueTest();
			break;
		default:
			break;
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	private void refreshResultViews() {

		// Grade picks the title image and how many stars are selected: 1 selects none, 2 selects
		// one, 3 selects two and 4 selects all three. So grade 3 selects stars 1 and 2 and shows
		// test_grade_3. Any other value, such as 0 or 5, selects no star and uses test_grade_0.
		switch (grade) {
		case 1:
			iv_star_1_test.setSelected(false);
			iv_star_2_test.setSelected(false);
			iv_star_3_test.setSelected(false);
			iv_title_grade_test.setImageResource(R.drawable.test_grade_1);
			break;
		case 2:
			iv_star_1_test.setSelected(true);
			iv_star_2_test.setSelected(false);
			iv_star_3_test.setSelected(false);
			iv_title_grade_test.setImageResource(R.drawable.test_grade_2);
			break;
		case 3:
			iv_star_1_test.setSelected(true);
			iv_star_2_test.setSelected(true);
			iv_star_3_test.setSelected(false);
			iv_title_grade_test.setImageResource(R.drawable.test_grade_3);
			break;
		case 4:
			iv_star_1_test.setSelected(true);
			iv_star_2_test.setSelected(true);
			iv_star_3_test.setSelected(true);
			iv_title_grade_test.setImageResource(R.drawable.test_grade_4);
			break;
		default:
			iv_star_1_test.setSelected(false);
			iv_star_2_test.setSelected(false);
			iv_star_3_test.setSelected(false);
			iv_title_grade_test.setImageResource(R.drawable.test_grade_0);
			break;
		}
		String str;
		// Only an exact 0 gets the "<0.01" text. Other values add 0.5 and truncate, so 72.4 gives
		// "72", 72.5 gives "73" and 0.3 gives "0".
		if (scorePercent == 0) {
			str = "<0.01";
		} else {
			double res = scorePercent;// 四舍五入
			str = Integer.toString((int) (res + 0.5));
		}
		// AppGlobals.phaseId must be a numeric string; a null or non-numeric value throws
		// NumberFormatException here. Values 1 and 2 pick the first label, 3 to 5 the second, and
		// anything else shows the no-ratio text.
		switch (Integer.parseInt(AppGlobals.phaseId)) {
		case 1:
		case 2:
			iv_exam_scale_test.setText("中考考分比值: " + str);
			break;
		case 3:
		case 4:
		case 5:
			iv_exam_scale_test.setText("高考考分比值: " + str);
			break;

		default:
			iv_exam_scale_test.setText("暂无考分比值");
			break;
		}
		// Shows 100 minus rank, so a rank of 20 reads "前 80%".
		tv_nation_raking_test.setText("全国排名： " + "前 " + (100 - rank) + "%");
		// Zero hides the video link with INVISIBLE, which keeps its space in the layout; any other
		// value shows it.
		if (videoFlag == 0) {
			tv_play_video_test.setVisibility(View.INVISIBLE);
		} else {
			tv_play_video_test.setVisibility(View.VISIBLE);
		}

		// An empty string keeps the button text from the layout, while null is not equal to "" and
		// so is passed on to setText.
		if (!"".equals(continueText)) {
			btn_test_continue_test.setText(continueText);
		}

		tv_point_name_test.setText(pointName);
	}

	/**
	 * Each LayoutParams cast names the parent's type, so the layout must nest these views to match
	 * or the cast throws ClassCastException. ll_bg_test and ll_bottom_buttoms_test need a
	 * RelativeLayout parent, and the other views whose params are cast here need a LinearLayout.
	 */
	private void adjustLayout() {
		RelativeLayout.LayoutParams llBgLP = (RelativeLayout.LayoutParams) ll_bg_test
				.getLayoutParams();
		llBgLP.width = dpToPx(320);
		ll_bg_test.setLayoutParams(llBgLP);

		LinearLayout.LayoutParams rlCloseLP = (LinearLayout.LayoutParams) rl_close_test
				.getLayoutParams();
		rlCloseLP.width = rlCloseLP.height = dpToPx(50);
		rl_close_test.setLayoutParams(rlCloseLP);

		rl_close_test.setPadding(dpToPx(15), dpToPx(15), dpToPx(15),
				dpToPx(15));

		iv_title_grade_test.setMaxHeight(dpToPx(40));

		rl_starts_test.setPadding(dpToPx(30), dpToPx(5), dpToPx(30), 0);

		iv_star_1_test.setMaxHeight(dpToPx(30));
		LinearLayout.LayoutParams iv_star_1_testLP = (LinearLayout.LayoutParams) iv_star_1_test
				.getLayoutParams();
		iv_star_1_testLP.topMargin = dpToPx(8);
		iv_star_1_testLP.rightMargin = dpToPx(5);
		iv_star_1_test.setLayoutParams(iv_star_1_testLP);

		iv_star_2_test.setMaxHeight(dpToPx(30));
		LinearLayout.LayoutParams iv_star_2_testLP = (LinearLayout.LayoutParams) iv_star_1_test
				.getLayoutParams();
		iv_star_2_testLP.rightMargin = dpToPx(5);
		iv_star_1_test.setLayoutParams(iv_star_2_testLP);

		iv_star_3_test.setMaxHeight(dpToPx(30));
		LinearLayout.LayoutParams iv_star_3_testLP = (LinearLayout.LayoutParams) iv_star_1_test
				.getLayoutParams();
		iv_star_3_testLP.topMargin = dpToPx(8);
		iv_star_3_testLP.leftMargin = dpToPx(5);
		iv_star_3_test.setLayoutParams(iv_star_3_testLP);

		LinearLayout.LayoutParams tv_point_name_testLP = (LinearLayout.LayoutParams) tv_point_name_test
				.getLayoutParams();
		tv_point_name_testLP.topMargin = dpToPx(10);
		tv_point_name_test.setLayoutParams(tv_point_name_testLP);
		// Level 1 is the largest preset, 66 before scaling.
		applyTextSizeLevel(tv_point_name_test, 1);
		tv_point_name_test.setFocusable(true);
		tv_point_name_test.setFocusableInTouchMode(true);
		tv_point_name_test.requestFocus();

		LinearLayout.LayoutParams tv_play_video_testLP = (LinearLayout.LayoutParams) tv_play_video_test
				.getLayoutParams();
		tv_play_video_testLP.topMargin = dpToPx(10);
		tv_play_video_testLP.bottomMargin = dpToPx(15);
		tv_play_video_test.setLayoutParams(tv_play_video_testLP);
		tv_play_video_test.setPadding(dpToPx(5), dpToPx(4), dpToPx(5),
				dpToPx(3));
		applyTextSizeLevel(tv_play_video_test, 3);

		LinearLayout.LayoutParams rl_exam_scale_testLP = (LinearLayout.LayoutParams) rl_exam_scale_test
				.getLayoutParams();
		rl_exam_scale_testLP.height = dpToPx(60);
		rl_exam_scale_test.setLayoutParams(rl_exam_scale_testLP);
		rl_exam_scale_test.setPadding(dpToPx(10), 0, dpToPx(10), 0);
		applyTextSizeLevel(iv_exam_scale_test, 3);

		applyTextSizeLevel(tv_exam_scale_leval_test, 3);

		LinearLayout.LayoutParams rl_nation_raking_testLP = (LinearLayout.LayoutParams) rl_nation_raking_test
				.getLayoutParams();
		rl_nation_raking_testLP.height = dpToPx(60);
		rl_nation_raking_test.setLayoutParams(rl_nation_raking_testLP);
		rl_nation_raking_test.setPadding(dpToPx(10), dpToPx(15), dpToPx(10),
				dpToPx(15));
		applyTextSizeLevel(tv_nation_raking_test, 3);

		LinearLayout.LayoutParams rlBottomTestLP = (LinearLayout.LayoutParams) rl_bottom_test
				.getLayoutParams();
		rlBottomTestLP.height = dpToPx(100);
		rl_bottom_test.setLayoutParams(rlBottomTestLP);

		RelativeLayout.LayoutParams llBottomTestLP = (RelativeLayout.LayoutParams) ll_bottom_buttoms_test
				.getLayoutParams();
		llBottomTestLP.height = dpToPx(36);
		llBottomTestLP.width = dpToPx(280);
		ll_bottom_buttoms_test.setLayoutParams(llBottomTestLP);

		LinearLayout.LayoutParams btnHistoryTestLP = (LinearLayout.LayoutParams) btn_test_history_test
				.getLayoutParams();
		btnHistoryTestLP.width = dpToPx(130);
		btn_test_history_test.setLayoutParams(btnHistoryTestLP);
		applyTextSizeLevel(btn_test_history_test, 3);

		LinearLayout.LayoutParams btnContinueTestLP = (LinearLayout.LayoutParams) btn_test_continue_test
				.getLayoutParams();
		btnContinueTestLP.width = dpToPx(130);
		btn_test_continue_test.setLayoutParams(btnContinueTestLP);
		applyTextSizeLevel(btn_test_continue_test, 3);

		rl_close_test.setOnClickListener(this);

		tv_play_video_test.setOnClickListener(this);

		btn_test_history_test.setOnClickListener(this);

		btn_test_continue_test.setOnClickListener(this);

		 // The level text stays hidden even though it was sized above, and INVISIBLE still
		 // reserves its space.
		 tv_exam_scale_leval_test.setVisibility(View.INVISIBLE);

	};

	/**
	 * Multiplies by AppGlobals.uiScale and by 3, then truncates toward zero. With uiScale 0.5, 50
	 * dp gives 75 px and 15 dp gives 22 px.
	 */
	private int dpToPx(int dp) {
		return (int) (AppGlobals.uiScale * dp * 3);
	}

	// Levels 1-4 map to preset sizes; any other value is used as the raw size.
	private void applyTextSizeLevel(TextView textView, int textSizeLevel) {
		int rawSize = textSizeLevel;
		switch (textSizeLevel) {
		case 1:
			rawSize = 66;
			break;
		case 2:
			rawSize = 54;
			break;
		case 3:
			rawSize = 48;
			break;
		case 4:
			rawSize = 38;
			break;
		default:
			break;
		}
		// The preset or raw size is multiplied by AppGlobals.uiScale and applied in pixels, so
		// TextView adds no density scaling of its own. Level 3 at uiScale 0.5 gives 24 px.
		float pxSize = rawSize * AppGlobals.uiScale;
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize);
	}

	/**
	 * A back press is consumed and reported as onClose only while the dialog is showing; every
	 * other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.isShowing())
				listener.onClose();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Callbacks for the dialog's four actions; onClose comes from both the close area and the back
	 * key.
	 */
	public interface ActionListener {
		void onClose();

		void onPlayVideo();

		void onHistoryTest();

		void onContinueTest();
	}

}
