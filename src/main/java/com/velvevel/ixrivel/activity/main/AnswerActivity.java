/*
 * Runs one quiz session: it fetches questions from the server one at a time, renders each question
 * and its lettered options as HTML with MathJax in a WebView, and times the answer with a
 * countdown. Tapping an option shows a right/wrong dialog and submits the chosen answer id with
 * the elapsed seconds. Subjective questions (qtype 4) instead offer a skip or a camera or gallery
 * photo, which is handed to UpLoadPictureActivity. Each submit reply ends in one of three
 * outcomes: quiz finished, point finished (both shown through UnLockEngine), or load the next
 * question. The canAnswer flag and startTime are shared by these callbacks, so an option tap
 * submits at most once until the next question loads or a request fails.
 */
package com.velvevel.ixrivel.activity.main;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.velvevel.spaceview.dao.RelationDao;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.AnswerBean;
import com.velvevel.ixrivel.bean.GetQuestionBean;
import com.velvevel.ixrivel.bean.PointStateBean;
import com.velvevel.ixrivel.bean.QuestionBean;
import com.velvevel.ixrivel.bean.QuizFinishBean;
import com.velvevel.ixrivel.bean.SubmitAnswerBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.UnLockEngine;
import com.velvevel.ixrivel.util.BitmapUtil;
import com.velvevel.ixrivel.util.DateFormatter;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.velvevel.ixrivel.widget.RightWrongDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnswerActivity extends BaseActivity {

	/**
	 * Index into the current question's answers list; stays -1 until an option is tapped, and
	 * options A to G map to 0 to 6.
	 */
	private int selectedIndex = -1;// 选择的答案
	private List<CheckBox> checkBoxes;
	/**
	 * One-shot timer that closes the right/wrong dialog; it is created in init, and cancelled and
	 * nulled when a question comes back without answers.
	 */
	AnswerTimer answerTimer;
	/**
	 * Decides which IDs loadQuestion sends: "1" sends the unit, "2" the unit and subunit, "3"
	 * unit, subunit and point; init replaces this default with the intent extra.
	 */
	private String type = "3";
	private String unitId = null;
	private String subUnitId = null;
	private String pointId = null;
	/**
	 * Passed unchanged to UnLockEngine.showTestInAnswer with every result screen.
	 */
	int fromSource = 0;
	/**
	 * Gate for option taps: cleared when an answer is submitted, set again when the next
	 * question's rows are laid out, when a request fails, or when a quiz or point finishes.
	 */
	boolean canAnswer = true;

	@Bind(R.id.rl_test_title_answer)
	RelativeLayout rl_test_title_answer;
	@Bind(R.id.rl_test_title_text)
	RelativeLayout rl_test_title_text;
	@Bind(R.id.tv_test_title_answer)
	TextView tv_test_title_answer;
	@Bind(R.id.ll_answer)
	LinearLayout ll_answer;
	private LinearLayout ll_subjective_answer;
	private TextView tv_first_hint;
	private RelativeLayout rl_first_action;
	private TextView tv_second_hint;
	private RelativeLayout rl_second_action;
	private TextView tv_third_hint;
	private LinearLayout ll_photo_layout;
	ImageView iv_photo_answer;
	TextView tv_test_info;
	WebView web;
	private LinearLayout ll_title_container;
	private LinearLayout ll_row_a;
	private LinearLayout ll_row_b;
	private LinearLayout ll_row_c;
	private LinearLayout ll_row_d;
	private LinearLayout ll_row_e;
	private LinearLayout ll_row_f;
	private LinearLayout ll_row_g;
	private LinearLayout ll_type_text;
	private CheckBox cb_option_A;
	private CheckBox cb_option_B;
	private CheckBox cb_option_C;
	private CheckBox cb_option_D;
	private CheckBox cb_option_E;
	private CheckBox cb_option_F;
	private CheckBox cb_option_G;

	/**
	 * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
	 */
	private final int requestCameraCode = 1;
	private final int requestGalleryCode = 2;
	private View popupView;
	PopupWindow popupMenu;
	private LinearLayout ll_camera_container;
	private LinearLayout ll_cancel_container;
	/**
	 * When true, option taps in onClick are ignored entirely, before canAnswer is even checked.
	 */
	private boolean submitLocked = false;// 为true时锁定选项
	private LinearLayout.LayoutParams layoutParams;
	private RelativeLayout.LayoutParams titleLayoutParams;
	RotateAnimation rotateAnimation;
	QuestionCountdown countdownTimer;
	/**
	 * Holds the wall-clock millis at which the current question was shown; an option tap or a skip
	 * overwrites it with the elapsed seconds that are sent to the server.
	 */
	long startTime;
	/**
	 * Elapsed seconds captured when the camera or gallery is opened and forwarded to the upload
	 * screen, so time spent in the picker is not counted.
	 */
	private long spentSeconds;

	/**
	 * Starts at 1 in init and grows by one for each question loaded with answers, so 2 or more
	 * means at least one question was shown in this session.
	 */
	public int attemptCount = 0;
	private int retryCount = 0;
	QuestionBean questionBean;
	List<AnswerBean> answerBeans;
	RightWrongDialog promptDialog;
	CommonDialog commonDialog;

	private RelativeLayout rl_popup_other;
	private Button btn_camera;
	private Button btn_gallery;
	private Button btn_cancel;
	private LinearLayout ll_popup_content;
	private SubmitAnswerBean submitBean;
	/**
	 * Shows the finished-quiz or finished-point result screen through showTestInAnswer.
	 */
	UnLockEngine resultHandler;

	/**
	 * Inflates the layout and collects the seven option checkboxes in A to G order, so initView
	 * can size them together and clearCheckedBoxes can reset them together.
	 */
	@Override
	protected void findViews() {
		setContentView(R.layout.a_answer);
		ll_title_container = (LinearLayout) findViewById(R.id.ll_title_container);
		web = (WebView) findViewById(R.id.web);
		ll_type_text = (LinearLayout) findViewById(R.id.ll_type_text);
		cb_option_A = (CheckBox) findViewById(R.id.cb_option_A);
		cb_option_B = (CheckBox) findViewById(R.id.cb_option_B);
		cb_option_C = (CheckBox) findViewById(R.id.cb_option_C);
		cb_option_D = (CheckBox) findViewById(R.id.cb_option_D);
		cb_option_E = (CheckBox) findViewById(R.id.cb_option_E);
		cb_option_F = (CheckBox) findViewById(R.id.cb_option_F);
		cb_option_G = (CheckBox) findViewById(R.id.cb_option_G);
		checkBoxes = new ArrayList<>();
		checkBoxes.add(cb_option_A);
		checkBoxes.add(cb_option_B);
		checkBoxes.add(cb_option_C);
		checkBoxes.add(cb_option_D);
		checkBoxes.add(cb_option_E);
		checkBoxes.add(cb_option_F);
		checkBoxes.add(cb_option_G);
		ll_row_a = (LinearLayout) findViewById(R.id.ll_row_a);
		ll_row_b = (LinearLayout) findViewById(R.id.ll_row_b);
		ll_row_c = (LinearLayout) findViewById(R.id.ll_row_c);
		ll_row_d = (LinearLayout) findViewById(R.id.ll_row_d);
		ll_row_e = (LinearLayout) findViewById(R.id.ll_row_e);
		ll_row_f = (LinearLayout) findViewById(R.id.ll_row_f);
		ll_row_g = (LinearLayout) findViewById(R.id.ll_row_g);
		ll_subjective_answer = (LinearLayout) findViewById(R.id.ll_subjective_answer);
		tv_first_hint = (TextView) findViewById(R.id.tv_first_hint);
		rl_first_action = (RelativeLayout) findViewById(R.id.rl_first_action);
		tv_second_hint = (TextView) findViewById(R.id.tv_second_hint);
		rl_second_action = (RelativeLayout) findViewById(R.id.rl_second_action);
		tv_third_hint = (TextView) findViewById(R.id.tv_third_hint);
		ll_photo_layout = (LinearLayout) findViewById(R.id.ll_photo_layout);
		iv_photo_answer = (ImageView) findViewById(R.id.iv_photo_answer);
		tv_test_info = (TextView) findViewById(R.id.tv_test_info);
		// 弹出窗口
		popupMenu = new PopupWindow(this);
		// The upload menu is inflated once with no parent and reused as the popup's content each
		// time it is shown.
		popupView = getLayoutInflater().inflate(R.layout.popup_upload_window,
				null);
		ll_camera_container = (LinearLayout) popupView
				.findViewById(R.id.ll_camera_container);
		ll_popup_content = (LinearLayout) popupView
				.findViewById(R.id.ll_popup_content);
		rl_popup_other = (RelativeLayout) popupView
				.findViewById(R.id.rl_popup_other);
		btn_camera = (Button) popupView.findViewById(R.id.btn_camera);
		btn_gallery = (Button) popupView.findViewById(R.id.btn_gallery);
		btn_cancel = (Button) popupView.findViewById(R.id.btn_cancel);
		ll_cancel_container = (LinearLayout) popupView
				.findViewById(R.id.ll_cancel_container);
	}

	@Override
	protected void init() {
		// The share SDK is initialised here because rightRespond opens its share screen.
		ShareSDK.initSDK(getApplicationContext());
		LoadingShow();
		setLeft(0, "返回");
		setTitle(0, "智能测试");
		Intent getIntent = getIntent();
		type = getIntent.getStringExtra("type");
		// 获取传递过来的单元ID
		unitId = getIntent.getStringExtra("unit");
		// 获取传递过来的子单元ID
		subUnitId = getIntent.getStringExtra("subunit");
		// 获取传递过来的知识点ID
		pointId = getIntent.getStringExtra("point");
		// 获取来源
		fromSource = getIntent.getIntExtra("from", 0);
		// Counts from 1; loadQuestion adds one each time a question with answers arrives.
		attemptCount = 1;
		// 1000 ms in total with a 1000 ms tick, so onFinish fires once, about a second after
		// start, and closes the right/wrong dialog.
		answerTimer = new AnswerTimer(this, 1000, 1000);
		resultHandler = new UnLockEngine(this);
		setRight(0, "求助");
		submitBean = (SubmitAnswerBean) getIntent().getParcelableExtra(
				"submitAnswerBean");
		// A submitAnswerBean extra means the activity starts with a result already in hand. The
		// saved IDs are restored if onSaveInstanceState ran, and the result is routed as if it had
		// just come back from the server. Otherwise a fresh quiz is requested with isnewquiz 1.
		if (submitBean != null) {
			if (AnswerStateSave.haveState) {
				unitId = AnswerStateSave.unitid;
				subUnitId = AnswerStateSave.subunitid;
				pointId = AnswerStateSave.pointid;
				fromSource = AnswerStateSave.from;
				type = AnswerStateSave.type;
			}
			handleSubmitResult(submitBean);
		} else {
			loadQuestion(1, submitBean);
		}
	}

	@Override
	protected void initView() {
		tv_head_right.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppConstants.titleBarHeight);
		// 题目容器
		titleLayoutParams = (RelativeLayout.LayoutParams) ll_title_container
				.getLayoutParams();
		// Horizontal margins scale with AppGlobals.uiScale; for example, a scale of 1.5 gives 48
		// px on each side.
		titleLayoutParams.setMargins((int) (AppGlobals.uiScale * 32),
				setdp(5), (int) (AppGlobals.uiScale * 32), 0);
		ll_title_container.setLayoutParams(titleLayoutParams);
		// “题目”
		rl_test_title_answer.setPadding(0, setdp(5), 0, 0);
		titleLayoutParams = (RelativeLayout.LayoutParams) rl_test_title_text
				.getLayoutParams();
		titleLayoutParams.height = setdp(40);
		titleLayoutParams.width = setdp(100);
		rl_test_title_text.setLayoutParams(titleLayoutParams);
		setTextSize(tv_test_title_answer, 2);
		tv_test_title_answer.setPadding(0, 0, 0, setdp(1));
		// 题目照片
		iv_photo_answer.setMaxHeight(setdp(22));
		setTextSize(tv_test_info, 2);
		// 题目选项
		ll_answer.setPadding(0, setdp(10), 0, setdp(10));
		// Each option checkbox is made square from setdp(50), and its text is sized to the
		// title-bar height constant.
		for (CheckBox cb : checkBoxes) {
			layoutParams = (LinearLayout.LayoutParams) cb.getLayoutParams();
			layoutParams.height = layoutParams.width = setdp(50);
			cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight);
			cb.setLayoutParams(layoutParams);
		}
		// 主观题上传照片
		ll_subjective_answer.setPadding(setdp(7), setdp(7), setdp(7), setdp(7));
		tv_first_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppConstants.itemHeight);
		layoutParams = (LinearLayout.LayoutParams) rl_first_action
				.getLayoutParams();
		layoutParams.setMargins(0, setdp(20), 0, 0);
		rl_first_action.setLayoutParams(layoutParams);
		// Swings from -5 to +5 degrees around the view's centre every 20 ms and reverses forever;
		// QuestionCountdown uses it to shake the clock image in the last ten seconds.
		rotateAnimation = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(20);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.REVERSE);
		// Placeholder 10 s countdown; loadQuestion replaces it with one sized from each question's
		// spenttime.
		countdownTimer = new QuestionCountdown(this, 10000, 1000);
		// 弹出窗口
		layoutParams = (LinearLayout.LayoutParams) ll_camera_container
				.getLayoutParams();
		layoutParams.height = setdp(55);
		ll_camera_container.setLayoutParams(layoutParams);
		layoutParams = (LinearLayout.LayoutParams) btn_camera.getLayoutParams();
		layoutParams.height = setdp(55);
		btn_camera.setLayoutParams(layoutParams);
		btn_camera.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppConstants.tabHeight);
		layoutParams = (LinearLayout.LayoutParams) ll_cancel_container
				.getLayoutParams();
		layoutParams.height = setdp(55);
		ll_cancel_container.setLayoutParams(layoutParams);
		layoutParams = (LinearLayout.LayoutParams) btn_gallery.getLayoutParams();
		layoutParams.height = setdp(55);
		btn_gallery.setLayoutParams(layoutParams);
		btn_gallery.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppConstants.tabHeight);
		layoutParams = (LinearLayout.LayoutParams) btn_cancel.getLayoutParams();
		layoutParams.height = setdp(55);
		btn_cancel.setLayoutParams(layoutParams);
		btn_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppConstants.tabHeight);
		// 设置弹出窗口的大小
		popupMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗口的背景
		popupMenu.setBackgroundDrawable(new BitmapDrawable());
		popupMenu.setFocusable(true);
		popupMenu.setOutsideTouchable(true);
		popupMenu.setContentView(popupView);
		// Rows E to G start hidden; updateOptionVisibility then shows or hides all seven rows for
		// each question.
		ll_row_e.setVisibility(View.GONE);
		ll_row_f.setVisibility(View.GONE);
		ll_row_g.setVisibility(View.GONE);
	}

	/**
	 * Options, both subjective actions and the three popup buttons all route to onClick; option
	 * taps reach its default branch.
	 */
	@Override
	protected void setListeners() {
		cb_option_A.setOnClickListener(this);
		cb_option_B.setOnClickListener(this);
		cb_option_C.setOnClickListener(this);
		cb_option_D.setOnClickListener(this);
		cb_option_E.setOnClickListener(this);
		cb_option_F.setOnClickListener(this);
		cb_option_G.setOnClickListener(this);
		rl_first_action.setOnClickListener(this);
		rl_second_action.setOnClickListener(this);
		btn_camera.setOnClickListener(this);
		btn_gallery.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_first_action:// 点击拍照上传
			ll_popup_content.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			// The slide-in animation starts on the content before the popup is anchored at the
			// bottom of the screen.
			popupMenu.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.rl_second_action:// 跳过上传
			// Elapsed seconds come from the load timestamp and are stored back into startTime
			// before the skip is sent; for example, loaded at 100000 ms and skipped at 130000 ms
			// gives 30.
			startTime = (System.currentTimeMillis() - startTime) / 1000;
			countdownTimer.cancel();
			submitSkipAnswer(startTime);
			break;
		case R.id.btn_camera:// 打开摄像头
			// Elapsed seconds are taken before leaving for the camera, so the upload carries the
			// time spent on the question up to this tap.
			spentSeconds = (System.currentTimeMillis() - startTime) / 1000;
			countdownTimer.cancel();
			Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			mIntent.putExtra("orientation", 0);
			String filename = String.valueOf(System.currentTimeMillis());
			// The photo goes to a file in the external cache named by the current millis. Passing
			// it as EXTRA_OUTPUT makes the camera write the full image there, and photoUri is kept
			// for onActivityResult.
			File outputimage = new File(getExternalCacheDir(), filename);
			photoUri = Uri.fromFile(outputimage);
			mIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(mIntent, requestCameraCode);
			popupMenu.dismiss();
			ll_popup_content.clearAnimation();
			break;
		case R.id.btn_gallery:
			spentSeconds = (System.currentTimeMillis() - startTime) / 1000;
			countdownTimer.cancel();
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, requestGalleryCode);
			popupMenu.dismiss();
			ll_popup_content.clearAnimation();
			break;
		case R.id.btn_cancel:
			// The popup is dismissed only when the slide-out animation ends, so the animation
			// stays visible.
			Animation closingAnim = AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_out);// 退场动画
			closingAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					popupMenu.dismiss();
				}
			});
			ll_popup_content.startAnimation(closingAnim);
			break;
		default:
			// For option taps, the index is set from the tapped ID and every box is unchecked
			// again. Only the first tap while canAnswer is true records the time, stops the
			// countdown, shows the right/wrong dialog and submits.
			if (!submitLocked) {
				switch (v.getId()) {
				case R.id.cb_option_A:
					selectedIndex = 0;
					break;
				case R.id.cb_option_B:
					selectedIndex = 1;
					break;
				case R.id.cb_option_C:
					selectedIndex = 2;
					break;
				case R.id.cb_option_D:
					selectedIndex = 3;
					break;
				case R.id.cb_option_E:
					selectedIndex = 4;
					break;
				case R.id.cb_option_F:
					selectedIndex = 5;
					break;
				case R.id.cb_option_G:
					selectedIndex = 6;
					break;
				}
				clearCheckedBoxes();
				if (canAnswer) {
					canAnswer = false;
					// Same elapsed-seconds conversion as the skip path; startTime is set to a
					// fresh timestamp on the next successful load.
					startTime = (System.currentTimeMillis() - startTime) / 1000;
					countdownTimer.cancel();
					showAnswerResult(selectedIndex);
					submitAnswer(selectedIndex, startTime);
				}
			}
			break;
		}
	}

	/**
	 * Resolves a file path from a picked or captured URI. No scheme or the file scheme uses the
	 * URI path directly; the content scheme reads MediaStore's DATA column from the first row. A
	 * null URI or any other scheme yields null.
	 */
	private String getPathFromUri(Context context, Uri contentUri) {
		String picturePath = null;
		if (null == contentUri)
			return picturePath;
		else {
			String scheme = contentUri.getScheme();
			if (null == scheme)
				picturePath = contentUri.getPath();
			else if (ContentResolver.SCHEME_FILE.equals(scheme))
				picturePath = contentUri.getPath();
			else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				Cursor cursor = context.getContentResolver().query(contentUri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				if (null != cursor) {
					if (cursor.moveToFirst()) {
						int index = cursor
								.getColumnIndex(MediaStore.Images.Media.DATA);
						if (index > -1) {
							picturePath = cursor.getString(index);
						}
					}
					// The cursor is closed whether or not a row or the column was found.
					cursor.close();
				}
			}
			return picturePath;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case requestGalleryCode:
			if (resultCode != RESULT_OK || data == null)
				break;
			// The picked URI replaces photoUri and execution falls into the camera case, so both
			// sources share the path check and the upload hand-off.
			photoUri = data.getData();
			// 从相册选择后继续按拍照结果处理
		case requestCameraCode:
			// The camera branch relies on photoUri having been set in onClick before the capture
			// was launched.
			if (photoUri != null) {
				String path = getPathFromUri(this, photoUri);
				if (path == null)
					return;
				File file = new File(path);
				// An unresolvable path or an empty file ends handling without opening the upload
				// screen.
				if (file.length() <= 0)
					return;
				else {
					// The upload screen receives the image URI, from=1, the question id and
					// object, and the seconds captured when the picker was opened.
					Intent intent = new Intent(this,
							UpLoadPictureActivity.class);
					intent.setData(photoUri);
					intent.putExtra("from", 1);
					intent.putExtra("questionId", questionBean.getId());
					intent.putExtra("spenttime", spentSeconds);
					intent.putExtra("question", questionBean);
					startActivity(intent);
				}
			}
			break;
		}
	}

	/**
	 * 加载问题
	 * 
	 * @param isNewQuiz
	 *            为1则代表是全新的测试，0是加载下一道题
	 */
	public void loadQuestion(int isNewQuiz, final SubmitAnswerBean submitAnswerBean) {
		// Builds the query for the current type; a type other than 1, 2 or 3 sends only the type
		// itself. isNewQuiz is sent as text, for example 1 becomes "1".
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("type", type);
		if (type.equals("1")) {
			params.addQueryStringParameter("unitid", unitId);
			params.addQueryStringParameter("isnewquiz", isNewQuiz + "");
		} else if (type.equals("2")) {
			params.addQueryStringParameter("unitid", unitId);
			params.addQueryStringParameter("sunitid", subUnitId);
			params.addQueryStringParameter("isnewquiz", isNewQuiz + "");
		} else if (type.equals("3")) {
			params.addQueryStringParameter("unitid", unitId);
			params.addQueryStringParameter("sunitid", subUnitId);
			params.addQueryStringParameter("pointid", pointId);
			params.addQueryStringParameter("isnewquiz", isNewQuiz + "");
		}
		getDataNoLoad(HttpMethod.POST,
				"http://api.quizapp.example/detector/api/view/s/v4/getquestion"
				+ AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				showShortToast(R.string.server_error);
				// Re-enabling answering lets the user tap an option again after a failed fetch.
				canAnswer = true;
			}

			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugLog.logInfo("获取试题返回：" + responseInfo.result);
				// A reply that lacks the text recode is treated as a server error without parsing;
				// recode 0 is the only success value.
				if (responseInfo.result.contains("recode")) {
					GetQuestionBean questionBean = GsonHelper
							.fromJson2(responseInfo.result.trim(),
									GetQuestionBean.class);
					if (questionBean.getRecode() == 0) {
						// A null answers list means there is no question under the current point,
						// which the else branch handles.
						if (questionBean.getQuestion().getAnswers() != null) {
							AnswerActivity.this.questionBean = questionBean
									.getQuestion();
							answerBeans = questionBean.getQuestion()
									.getAnswers();
							// The question text and lettered options are wrapped in divs styled by
							// question.css; <P> tags are stripped and </P> becomes a line break
							// before loading.
							String prefix = "<div class=\"qtext\">";
							String suffix = "</div>";
							String html = prefix
									+ questionBean.getQuestion().getText()
									+ suffix;
							html = html + "<br/>"
									+ buildOptionsHtml(questionBean);
							html = StringUtils.remove(html, "<P>");
							html = StringUtils.replace(html, "</P>", "<br/>");
							web.getSettings().setJavaScriptEnabled(true);// 设置加载的页面支持javascript
							web.setBackgroundColor(0);
							// The base URL lets relative image paths in the question resolve
							// against the image host. MathJax is configured to treat $( ... )$ as
							// inline TeX and to reveal .hide_div elements once typesetting
							// finishes.
							web.loadDataWithBaseURL(
									"http://img.quizapp.example",
									"<html><head>"
											+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>"
											+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
											+ "<meta name=\"viewport\" content=\"width=device-width\" />"
											+ "<script type=\"text/x-mathjax-config\">"
											+ "MathJax.Hub.Queue(function () {"
											+ "$(\".hide_div\").css(\"visibility\",\"visible\");"
											+ "});"
											+ "MathJax.Hub.Config({showProcessingMessages: false,messageStyle: \"none\",showMathMenu: false,showMathMenuMSIE: false,menuSettings: {zoom: \"Click\",zscale: \"200%\",font: \"Auto\",context: \"MathJax\",mpContext: false,mpMouse: false,texHints: true,semantics: false},extensions: [\"tex2jax.js\",\"MathZoom.js\"],jax: [\"input/TeX\",\"output/HTML-CSS\"],tex2jax: {inlineMath: [[\"$(\",\")$\"]]}});"
											+ "</script>"
											+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>"
											+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>"
											+ "</head><body>" + html + "</div></body></html> ",
									"text/html", "utf-8", null);
							web.setWebChromeClient(new WebChromeClient());
							web.setVisibility(View.VISIBLE);
							// A new countdown is built from the question's spenttime in seconds,
							// for example 90 becomes 90000 ms ticking each second. The load time
							// is recorded for the elapsed-seconds calculation.
							countdownTimer = new QuestionCountdown(
									AnswerActivity.this, questionBean.getQuestion().getSpenttime()*1000,
									1000);
							countdownTimer.cancel();
							countdownTimer.start();
							startTime = System.currentTimeMillis();// 开始时间为系统当前时间
							attemptCount++;
							// Lays out the option rows or the subjective panel, re-enables
							// answering and hides the loading indicator.
							updateOptionVisibility(answerBeans.size());
						} else {// 当前知识点下没有题目
							LoadingDismiss();
							// Stops the right/wrong dialog timer and drops it.
							if (answerTimer != null) {
								answerTimer.cancel();
								answerTimer = null;
							}
							// If at least one question was already shown (attemptCount is 2 after
							// the first load) and a prior result bean is available, that result is
							// shown with its difficulty blanked. Otherwise a dialog reports no
							// questions and closes the activity on confirm.
							if (attemptCount >= 2 && submitAnswerBean != null) {
								submitAnswerBean.setDifficulty("");
								resultHandler.showTestInAnswer(
										submitAnswerBean, "重新测试", fromSource);
							} else {
								new CommonDialog(AnswerActivity.this,
										R.style.dialog,
										"系统提示",
										"知识点暂无题目", null,
										"确定",
										new CommonDialog.OnDialogButtonClickListener() {

											@Override
											public void onButtonClick(View view) {
												finish();
											}
										}).show();
							}
						}
					} else
						showShortToast(R.string.server_error);
				} else
					showShortToast(R.string.server_error);
				// Runs for every successful HTTP reply, whether or not it parsed.
				LoadingDismiss();
			}
		});
	}

	/**
	 * 拼接答案
	 */
	private String buildOptionsHtml(GetQuestionBean questionBean) {
		// Returns one option div per answer, labelled by letter. The first four labels are written
		// out; later ones come from 'A' + i, so i = 4 gives E. An empty list returns an empty
		// string.
		String prefix = "<div class=\"option\">";
		String suffix = "</div>";
		List<AnswerBean> opList = questionBean.getQuestion().getAnswers();
		StringBuffer buffer = new StringBuffer();
		int count = questionBean.getQuestion().getAnswers().size();
		if (count > 0)
			if (count == 1)
				buffer.append(prefix + "A. " + opList.get(0).getAnswertext()
						+ suffix);
			else if (count == 2) {
				buffer.append(prefix + "A. " + opList.get(0).getAnswertext()
						+ suffix);
				buffer.append(prefix + "B. " + opList.get(1).getAnswertext()
						+ suffix);
			} else if (count == 3) {
				buffer.append(prefix + "A. " + opList.get(0).getAnswertext()
						+ suffix);
				buffer.append(prefix + "B. " + opList.get(1).getAnswertext()
						+ suffix);
				buffer.append(prefix + "C. " + opList.get(2).getAnswertext()
						+ suffix);
			} else if (count >= 4) {
				buffer.append(prefix + "A. " + opList.get(0).getAnswertext()
						+ suffix);
				buffer.append(prefix + "B. " + opList.get(1).getAnswertext()
						+ suffix);
				buffer.append(prefix + "C. " + opList.get(2).getAnswertext()
						+ suffix);
				buffer.append(prefix + "D. " + opList.get(3).getAnswertext()
						+ suffix);
				for (int i = 4; i < count; i++)
					buffer.append(prefix + (char) ('A' + i) + ". "
							+ opList.get(i).getAnswertext() + suffix);
			}
		return buffer.toString();
	}

	/**
	 * 提交答题结果
	 */
	private void submitAnswer(int selectedIndex, long spendTime) {
		// Sends the id of the answer at selectedIndex, so the index must fall within the current
		// answers list; a recode 0 reply goes to handleSubmitResult.
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("questionid", questionBean.getId() + "");
		params.addQueryStringParameter("answer",
				questionBean.getAnswers().get(selectedIndex).getId() + "");
		params.addQueryStringParameter("spenttime", spendTime + "");
		getDataNoLoad(HttpMethod.POST,
				"http://api.quizapp.example/detector/api/submit/s/submitanswer"
				+ AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					private SubmitAnswerBean submitAnswerBean;

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure a message is shown by exception code and answering is
						// re-enabled, so another option can be tapped.
						showErrorByCode(error.getExceptionCode());
						canAnswer = true;
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							submitAnswerBean = GsonHelper.fromJson2(
									responseInfo.result.trim(),
									SubmitAnswerBean.class);
							DebugLog.logInfo("提交答案后返回："+responseInfo.result);
							if (submitAnswerBean.getRecode() == 0) {
								handleSubmitResult(submitAnswerBean);
							} else
								showShortToast(R.string.server_error);
						} else
							showShortToast(R.string.server_error);
						LoadingDismiss();
					}
				});
	}

	/**
	 * 提交跳过
	 */
	private void submitSkipAnswer(long spentTime) {
		// Reports a skipped subjective question with skip=1 to the subjective endpoint.
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("questionid", questionBean.getId() + "");
		params.addQueryStringParameter("spenttime", spentTime + "");
		params.addQueryStringParameter("skip", "1");
		getDataNoLoad(HttpMethod.POST,
				"http://api.quizapp.example/detector/api/submit/s/subjectiveanswer"
				+ AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					private SubmitAnswerBean submitBean;

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
						canAnswer = true;
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							submitBean = GsonHelper.fromJson2(
									responseInfo.result.trim(),
									SubmitAnswerBean.class);
							DebugLog.logInfo("responseInfo--------"
									+ responseInfo.result);
							DebugLog.logInfo("submitBean--------"
									+ submitBean.toString());
							if (submitBean.getRecode() == 0) {
								// Quiz finished: the result is shown with the retry label and
								// completion is posted. Point finished: the result is shown with
								// the continue label. Otherwise the next question is fetched.
								if (submitBean.isQuizfinish()) {
									canAnswer = true;
									countdownTimer.cancel();
									resultHandler.showTestInAnswer(
											submitBean,
											"重新测试",
											fromSource);
									submitQuizFinish();
									DebugLog.logInfo("isQuizfinish--------"
											+ "true");
								} else if (submitBean.isPointfinish()) {
									canAnswer = true;
									DebugLog.logInfo("isPointfinish--------"
											+ "true");
									resultHandler.showTestInAnswer(
											submitBean,
											"继续测试",
											fromSource);
								} else {// 加载下一题
									DebugLog.logInfo("isQuizfinish--------"
											+ "false");
									// Unlike handleSubmitResult, no result bean is passed here, so
									// an empty point then ends with the no-questions dialog.
									loadQuestion(0, null);
								}
							} else
								showShortToast(R.string.server_error);
						} else
							showShortToast(R.string.server_error);
						LoadingDismiss();
					}
				});
	}

	/**
	 * 处理提交答案返回的结果
	 */
	private void handleSubmitResult(SubmitAnswerBean submitAnswerBean) {
		// Three outcomes in priority order: whole quiz finished, current point finished, or
		// neither. In the last case the next question is loaded and this bean is kept for the
		// empty-point case in loadQuestion.
		clearCheckedBoxes();
		if (submitAnswerBean.isQuizfinish()) {
			canAnswer = true;
			// The null check covers a countdown that has not been created yet.
			if (countdownTimer != null)
				countdownTimer.cancel();
			resultHandler.showTestInAnswer(submitAnswerBean, "重新测试",
					fromSource);
			// Posts quiz completion so the per-point states from the server can be stored locally.
			submitQuizFinish();
		} else if (submitAnswerBean.isPointfinish()) {
			canAnswer = true;
			resultHandler.showTestInAnswer(submitAnswerBean, "继续测试",
					fromSource);
		} else
			loadQuestion(0, submitAnswerBean);// 再回答下一道题
	}

	/**
	 * 提交测试完成
	 */
	final void submitQuizFinish() {
		// Posts completion with only the base params. On recode 0, any returned point states are
		// written through RelationDao; a null list is skipped.
		RequestParams params = ContentRequestParamsOne();
		getDataNoLoad(HttpMethod.POST,
				"http://api.quizapp.example/detector/api/submit/s/quizfinish"
				+ AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					private QuizFinishBean quizFinishBean;

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
						canAnswer = true;
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							quizFinishBean = GsonHelper.fromJson2(
									responseInfo.result.trim(),
									QuizFinishBean.class);
							if (quizFinishBean.getRecode() == 0) {
								List<PointStateBean> pointStateBeans = quizFinishBean
										.getPointState();
								if (pointStateBeans != null) {
									RelationDao.updatePointStates(pointStateBeans);
								}
							} else
								showShortToast(R.string.server_error);
						} else
							showShortToast(R.string.server_error);
						LoadingDismiss();
					}
				});
	}

	/**
	 * 答题结果主观题界面更新
	 */
	final void updateOptionVisibility(int count) {
		// Question type 4 hides the option grid and shows the photo-upload panel. Any other type
		// shows all seven rows and then hides those beyond count.
		if (questionBean.getQtype() == 4) {
			ll_answer.setVisibility(View.GONE);
			ll_type_text.setVisibility(View.GONE);
			ll_subjective_answer.setVisibility(View.VISIBLE);
		} else {
			ll_answer.setVisibility(View.VISIBLE);
			ll_subjective_answer.setVisibility(View.GONE);
			ll_type_text.setVisibility(View.VISIBLE);
			ll_row_a.setVisibility(View.VISIBLE);
			ll_row_b.setVisibility(View.VISIBLE);
			ll_row_c.setVisibility(View.VISIBLE);
			ll_row_d.setVisibility(View.VISIBLE);
			ll_row_e.setVisibility(View.VISIBLE);
			ll_row_f.setVisibility(View.VISIBLE);
			ll_row_g.setVisibility(View.VISIBLE);
			// 按选项个数隐藏多余的选项行
			switch (count) {
			// Cases fall through: count 3 enters at case 3 and hides D, E, F and G. Count 0 hides
			// every row, and 7 or more hides none.
			case 0:
				ll_row_a.setVisibility(View.GONE);
			case 1:
				ll_row_b.setVisibility(View.GONE);
			case 2:
				ll_row_c.setVisibility(View.GONE);
			case 3:
				ll_row_d.setVisibility(View.GONE);
			case 4:
				ll_row_e.setVisibility(View.GONE);
			case 5:
				ll_row_f.setVisibility(View.GONE);
			case 6:
				ll_row_g.setVisibility(View.GONE);
			default:
				break;
			}
		}
		// Answering is enabled only once the rows for the new question are in place.
		canAnswer = true;
		LoadingDismiss();
	}

	/**
	 * 选择答案后显示结果
	 * 
	 * @param index
	 *            选中的答案下标
	 */
	private void showAnswerResult(int index) {
		// Skipped while an earlier result dialog is still showing.
		if (promptDialog == null || !promptDialog.isShowing()) {
			AnswerBean optionBean = questionBean.getAnswers().get(index);
			// rightanswer 1 picks the right image; 0 or any other value keeps the wrong image.
			int image = R.drawable.dialog_wrong;
			switch (optionBean.getRightanswer()) {
			case 0:
				image = R.drawable.dialog_wrong;
				break;
			case 1:
				image = R.drawable.dialog_right;
				break;
			}
			promptDialog = new RightWrongDialog(this, R.style.dialog);
			promptDialog.show();
			promptDialog.setImage(image);
			// Closes the dialog after about one second through AnswerTimer.onFinish.
			answerTimer.start();
		}
	}

	/**
	 * 答题结束后清空所有选项状态
	 */
	private void clearCheckedBoxes() {
		// Unchecks every option so a tap never leaves a box ticked; a missing list or entry is
		// skipped.
		if (checkBoxes != null)
			for (CheckBox cb : checkBoxes) {
				if (cb != null)
					cb.setChecked(false);
			}
	}

	@Override
	public void leftRespond() {
		showExitDialog();
	}

	private Uri photoUri;

	/**
	 * 显示跳出答题提示框
	 */
	private void showExitDialog() {
		// The exit button sets result code 301 and AppGlobals.childResultCode to 104 before
		// finishing; the other button only closes the dialog.
		commonDialog = new CommonDialog(AnswerActivity.this,
				R.style.dialog, "友情提示",
				"您尚未完成本次测试,现在退出不会保存你的答题状态!是否退出?", "我要退出", "继续答题",
				new CommonDialog.OnDialogButtonClickListener() {

					@Override
					public void onButtonClick(View view) {
						switch (view.getId()) {
						case R.id.btn_cancel_dialog:// “我要退出”
							setResult(301);
							AppGlobals.childResultCode = 104;
							commonDialog.dismiss();
							finish();
							break;
						case R.id.btn_confirm_dialog:
							commonDialog.dismiss();
							break;
						}
					}
				});
		commonDialog.show();
	}

	@Override
	public void onClickBackKey() {
		leftRespond();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The IDs go into static AnswerStateSave fields rather than the Bundle; init reads them
		// back only when a submitAnswerBean extra is present.
		AnswerStateSave.haveState = true;
		AnswerStateSave.unitid = unitId;
		AnswerStateSave.subunitid = subUnitId;
		AnswerStateSave.pointid = pointId;
		AnswerStateSave.from = fromSource;
		AnswerStateSave.type = type;
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void rightRespond() {
		super.rightRespond();
		// Opens the share screen with fixed text and an image path from BitmapUtil, with SSO
		// turned off during authorisation.
		OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		// 分享文本
		oks.setText("我在”答题小助手“里的学习过程中遇到了一道难题，你来答答看吧？！");
		// 分享图片的本地路径
		oks.setImagePath(BitmapUtil.getShareImagePath(this));
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * 显示对错的提示框，到时关闭
	 */
	static class AnswerTimer extends CountDownTimer {
		/**
		 * As a static nested class, the timer reaches the activity only through this field. Ticks
		 * do nothing, and onFinish closes the result dialog if it is open.
		 */
		private final AnswerActivity activity;

		AnswerTimer(AnswerActivity activity, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			if (activity.promptDialog != null && activity.promptDialog.isShowing()) {
				activity.promptDialog.dismiss();
			}
		}
	}

	/**
	 * 答题倒计时：显示剩余时间，最后 10 秒时钟摇动
	 */
	static class QuestionCountdown extends CountDownTimer {
		/**
		 * Shows the remaining time on every tick and starts the shake animation once. When time
		 * runs out, the text becomes 00:00 and the shake stops; no answer is submitted.
		 */
		private final AnswerActivity activity;

		QuestionCountdown(AnswerActivity activity, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			activity.tv_test_info.setText(DateFormatter.formatDuration(millisUntilFinished));
			// Whole seconds decide the threshold: 10999 ms gives 10 and starts shaking. hasStarted
			// keeps later ticks from restarting the animation.
			if (millisUntilFinished / 1000 <= 10 && !activity.rotateAnimation.hasStarted()) {
				activity.iv_photo_answer.startAnimation(activity.rotateAnimation);
			}
		}

		@Override
		public void onFinish() {
			activity.tv_test_info.setText("00:00");
			activity.iv_photo_answer.clearAnimation();
		}
	}
}
