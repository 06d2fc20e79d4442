/*
 * Builds and shows a full-screen PopupWindow for choosing a view mode and a subject. Sizes are
 * scaled through AppGlobals.uiScale and the calling BaseActivity's setdp and setTextSize helpers.
 * showSubjectPopup inflates the layout and styles it, then hides or removes subject cells
 * according to AppGlobals.phaseId. It marks the selected mode button from activityViewId and the
 * selected subject from AppGlobals.subjectId. Mode and subject buttons do not act themselves; they
 * post a SubjectEvent with the tapped view's id on the default EventBus, leaving subscribers to
 * react. The caller's triangle icon points up while the popup is open and down once it is
 * dismissed.
 */
package com.velvevel.ixrivel.widget;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.LayoutUtil;

public class SubjectPopup {

	/**
	 * headView anchors the popup, triangle is the caller's arrow icon that gets flipped, and
	 * activityViewId picks the preselected mode button; the popup is returned so the caller can
	 * dismiss it.
	 */
	public static PopupWindow showSubjectPopup(final BaseActivity context, final int activityViewId, View headView,
			final ImageView triangle) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_subject_new, null);
		final PopupWindow popup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Only for id 3 does the popup get a background drawable and become outside-touchable,
		// which lets touches outside it dismiss the popup; other ids leave outside touches off.
		if (activityViewId == 3) {
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.setOutsideTouchable(true);
		} else {
			popup.setOutsideTouchable(false);
		}

		final RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(R.id.rl_title);
		TextView tvActivityHeadSubject = (TextView) rootView.findViewById(R.id.tv_activity_head_subject);
		TextView tvDivide = (TextView) rootView.findViewById(R.id.tv_divide);
		TextView tvActivityHeadMod = (TextView) rootView.findViewById(R.id.tv_activity_head_mod);
		final ImageView ivActivityHeadTriangle = (ImageView) rootView.findViewById(R.id.iv_activity_head_triangle);
		LinearLayout tongbuFuxiLayout = (LinearLayout) rootView.findViewById(R.id.ll_tongbu_fuxi_dialog);
		TextView tvTitleClose = (TextView) rootView.findViewById(R.id.tv_title_close);
		FrameLayout flFransBg = (FrameLayout) rootView.findViewById(R.id.fl_frans_bg_subject);
		FrameLayout flWhiteBg = (FrameLayout) rootView.findViewById(R.id.fl_white_bg_subject);

		LinearLayout llPopRow1 = (LinearLayout) rootView.findViewById(R.id.ll_pop_row1);
		LinearLayout llPopRow2 = (LinearLayout) rootView.findViewById(R.id.ll_pop_row2);
		TextView modeTypeTv = (TextView) rootView.findViewById(R.id.tv_subject_mode);
		TextView subjectTypeTv = (TextView) rootView.findViewById(R.id.tv_subject_subject);

		// 按键
		final LinearLayout llViewButtons = (LinearLayout) rootView.findViewById(R.id.ll_view_buttons);
		final Button btnTongbu = (Button) rootView.findViewById(R.id.btn_subject_tongbu);
		final Button btnXuexi = (Button) rootView.findViewById(R.id.btn_subject_review);
		final Button btnPinlv = (Button) rootView.findViewById(R.id.btn_subject_frequency);

		final GridLayout gridSubject = (GridLayout) rootView.findViewById(R.id.grid_subject);
		RelativeLayout rlMath = (RelativeLayout) rootView.findViewById(R.id.rl_subject_math);
		RelativeLayout rlPhy = (RelativeLayout) rootView.findViewById(R.id.rl_subject_phy);
		RelativeLayout rlChm = (RelativeLayout) rootView.findViewById(R.id.rl_subject_chm);
		RelativeLayout rlMathLiberalarts = (RelativeLayout) rootView.findViewById(R.id.rl_subject_math_liberalarts);
		RelativeLayout rlMathScience = (RelativeLayout) rootView.findViewById(R.id.rl_subject_math_science);
		RelativeLayout rlEnglish = (RelativeLayout) rootView.findViewById(R.id.rl_subject_english);
		final Button btnMath = (Button) rootView.findViewById(R.id.btn_subject_math);
		final Button btnPhy = (Button) rootView.findViewById(R.id.btn_subject_phy);
		final Button btnChm = (Button) rootView.findViewById(R.id.btn_subject_chm);
		final Button btnMathLiberalArts = (Button) rootView.findViewById(R.id.btn_subject_math_liberalarts);
		final Button btnMathScience = (Button) rootView.findViewById(R.id.btn_subject_math_science);
		final Button btnEnglish = (Button) rootView.findViewById(R.id.btn_subject_english);
		final TextView tvSubjectTips = (TextView) rootView.findViewById(R.id.tv_tips_subject);
		final ImageView ivSubjectNew = (ImageView) rootView.findViewById(R.id.iv_new_subject);
		// 修正标题高度
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
		// The popup's title row is 164 * uiScale px tall, the same amount the popup is shifted up
		// by when it is shown.
		layoutParams.height = (int) (AppGlobals.uiScale * 164);
		rlTitle.setLayoutParams(layoutParams);
		// 文本尺寸
		context.setTextSize(tvActivityHeadSubject, 1);
		context.setTextSize(tvDivide, 1);
		context.setTextSize(tvActivityHeadMod, 1);
		context.setTextSize(tvTitleClose, 2);
		// 文本内容
		tvActivityHeadSubject.setText("学科");
		tvActivityHeadMod.setText("视图");
		// 箭头
		ivActivityHeadTriangle.setAdjustViewBounds(true);
		ivActivityHeadTriangle.setMaxHeight(context.setdp(13));
		ivActivityHeadTriangle.setPadding(context.setdp(5), 0, 0, 0);
		ivActivityHeadTriangle.setImageResource(R.drawable.triangle_up);
		// The popup's own header arrow is hidden; the caller's triangle shows the open state
		// instead.
		ivActivityHeadTriangle.setVisibility(View.GONE);
		// 修正间距
		llPopRow1.setPadding(context.setdp(10), context.setdp(23), context.setdp(10), context.setdp(23));
		llPopRow2.setPadding(context.setdp(10), context.setdp(23), context.setdp(10), context.setdp(23));
		// 标题
		modeTypeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) modeTypeTv.getLayoutParams();
		params.bottomMargin = context.setdp(20);
		modeTypeTv.setLayoutParams(params);
		subjectTypeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
		params = (LinearLayout.LayoutParams) subjectTypeTv.getLayoutParams();
		params.bottomMargin = context.setdp(20);
		subjectTypeTv.setLayoutParams(params);
		// 按键与上方的间距
		gridSubject.setPadding(context.setdp(10), 0, context.setdp(10), 0);
		llViewButtons.setPadding(context.setdp(10), 0, context.setdp(10), 0);
		// 按键
		styleButton(context, btnMath);
		styleButton(context, btnMathScience);
		styleButton(context, btnMathLiberalArts);
		styleButton(context, btnPhy);
		styleButton(context, btnChm);

		styleButton(context, btnTongbu);
		styleButton(context, btnXuexi);
		styleButton(context, btnPinlv);

		styleButton(context, btnEnglish);

		ivSubjectNew.setAdjustViewBounds(true);
		ivSubjectNew.setMaxHeight(context.setdp(12));

		// 频率
		btnPinlv.setVisibility(View.INVISIBLE);
		ivSubjectNew.setVisibility(View.INVISIBLE);
		LayoutUtil.setTextSizeLevel(tvSubjectTips, 4);

		// 设置监听器
		flFransBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		flWhiteBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// Mode and subject buttons do not dismiss the popup themselves; the event's viewId tells
		// subscribers which button was tapped.
		btnTongbu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new SubjectEvent(v.getId()));
			}
		});
		btnXuexi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new SubjectEvent(v.getId()));
			}
		});
		btnPinlv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new SubjectEvent(v.getId()));
			}
		});
		btnMath.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new SubjectEvent(v.getId()));
			}
		});
		btnPhy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new SubjectEvent(v.getId()));
			}
		});
		btnChm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new SubjectEvent(v.getId()));
			}
		});
		btnMathLiberalArts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new SubjectEvent(v.getId()));
			}
		});
		btnMathScience.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new SubjectEvent(v.getId()));
			}
		});
		btnEnglish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new SubjectEvent(v.getId()));
			}
		});

		tvTitleClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// 同步复习
		tongbuFuxiLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});

		// 检查左侧项目
		switch (activityViewId) {
		case 2:
			btnXuexi.setSelected(true);
			break;
		case 3:
			btnPinlv.setSelected(true);
			break;
		default:
			btnTongbu.setSelected(true);
			break;
		}

		// phaseId must be non-null here. Phases "6" and "7" hide the physics and chemistry cells
		// while keeping their grid slots, and remove the liberal-arts, science and English cells
		// from the grid entirely.
		if (AppGlobals.phaseId.equals("6") || AppGlobals.phaseId.equals("7")) {
			rlPhy.setVisibility(View.INVISIBLE);
			btnPhy.setVisibility(View.INVISIBLE);
			rlChm.setVisibility(View.INVISIBLE);
			btnChm.setVisibility(View.INVISIBLE);
			btnPinlv.setVisibility(View.INVISIBLE);
			btnPinlv.setVisibility(View.INVISIBLE);
			rlMathLiberalarts.setVisibility(View.GONE);
			rlMathScience.setVisibility(View.GONE);
			gridSubject.removeView(rlMathLiberalarts);
			gridSubject.removeView(rlMathScience);
			gridSubject.removeView(rlEnglish);
			ivSubjectNew.setVisibility(View.INVISIBLE);
		} else if (AppGlobals.phaseId.equals("3") || AppGlobals.phaseId.equals("4") || AppGlobals.phaseId.equals("5")) {
			rlMath.setVisibility(View.GONE);
			gridSubject.removeView(rlMath);
			gridSubject.removeView(rlEnglish);
			GridLayout.LayoutParams params1 = (GridLayout.LayoutParams) rlChm.getLayoutParams();
			params1.topMargin = context.setdp(15);
			rlChm.setLayoutParams(params1);
		} else {
			rlMathLiberalarts.setVisibility(View.GONE);
			rlMathScience.setVisibility(View.GONE);
			gridSubject.removeView(rlMathLiberalarts);
			gridSubject.removeView(rlMathScience);
			GridLayout.LayoutParams params1 = (GridLayout.LayoutParams) rlEnglish.getLayoutParams();
			params1.topMargin = context.setdp(15);
			rlEnglish.setLayoutParams(params1);
		}

		// 默认科目
		if ("".equals(AppGlobals.subjectId)) {
			AppGlobals.subjectId = "0";
		}
		// Ids 2 and 6 select physics, 3, 7 and 10 select chemistry, 8 liberal-arts math, 9 science
		// math and 11 English. Everything else, including the "0" set above, selects math.
		switch (Integer.parseInt(AppGlobals.subjectId)) {
		case 2:
		case 6:
			btnPhy.setSelected(true);
			break;
		case 3:
		case 7:
			btnChm.setSelected(true);
			break;
		case 8:
			btnMathLiberalArts.setSelected(true);
			break;
		case 9:
			btnMathScience.setSelected(true);
			break;
		case 10:
			btnChm.setSelected(true);
			break;
		case 11:
			btnEnglish.setSelected(true);
			break;
		default:
			btnMath.setSelected(true);
			break;
		}

		// Flipped before showing; the dismiss listener below flips it back whichever way the popup
		// is closed.
		triangle.setImageResource(R.drawable.triangle_up);

		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				triangle.setImageResource(R.drawable.triangle_down);
			}
		});

		// Shifted up by the title height, so with uiScale 1 the popup starts 164 px above
		// headView's bottom and its own title row sits over the header.
		popup.showAsDropDown(headView, 0, -(int) (AppGlobals.uiScale * 164));
		return popup;
	}

	/**
	 * Casts to RelativeLayout.LayoutParams, so each button's parent must be a RelativeLayout.
	 * Buttons get a fixed 100 by 40 size through setdp and text size level 4.
	 */
	private static void styleButton(BaseActivity context, Button btn) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn.getLayoutParams();
		params.height = context.setdp(40);
		params.width = context.setdp(100);
		btn.setLayoutParams(params);
		context.setTextSize(btn, 4);
	}

	/**
	 * Carries the R.id of the tapped button, which subscribers compare against the button ids to
	 * tell the choice apart.
	 */
	public static class SubjectEvent {
		public int viewId;

		public SubjectEvent(int viewId) {
			this.viewId = viewId;
		}
	}
}
