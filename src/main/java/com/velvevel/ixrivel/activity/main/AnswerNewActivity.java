/*
 * Runs one quiz session. init reads the quiz scope from the intent, shows AnswerFragment and
 * requests the first question. Each submit from the fragment is graded locally for choice
 * questions (qtype 1 and 2) and posted to the server; qtype 3 and 4 upload a photo answer on a
 * worker thread, or send a skip. A photo upload switches to AnswerRecodeFragment, which shows the
 * explanation and collects a 0-10 self score before returning to AnswerFragment. The server's
 * SubmitAnswerBean then drives handleSubmitResult: load another question, show the point-finished
 * dialog, or show the quiz-finished dialog and post quizfinish.
 */
package com.velvevel.ixrivel.activity.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.velvevel.ixrivel.engine.PointTestController;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.fragment.AnswerFragment;
import com.velvevel.ixrivel.fragment.AnswerRecodeFragment;
import com.velvevel.ixrivel.util.BitmapUtil;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.FileUtils;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.view.DraftLayoutController;
import com.velvevel.ixrivel.widget.ChoicePopupWindow;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.velvevel.ixrivel.widget.ErrorQuestionPopupWindow;
import com.velvevel.ixrivel.widget.RightWrongDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 做题主界面，使用Fragment显示题目
 */
public class AnswerNewActivity extends BaseActivity {

	/**
	 * These fields are assigned directly by AnswerNewActivity$$ViewBinder, so they must stay
	 * non-private and keep these names.
	 */
	@Bind(R.id.iv_answer_activity_back)
	ImageView iv_answer_activity_back;
	@Bind(R.id.iv_answer_activity_draft)
	ImageView iv_answer_activity_draft;
	@Bind(R.id.iv_answer_activity_share)
	ImageView iv_answer_activity_share;
	@Bind(R.id.ll_answer_activity_title)
	LinearLayout ll_answer_activity_title;//标题
	@Bind(R.id.fl_answer_activity_fragment)
	FrameLayout fl_answer_activity_fragment;

	/**
	 * Both fragments are created once in init and swapped in the single container by showFragment;
	 * the same instances serve every question.
	 */
	private AnswerFragment answerFragment;
	private AnswerRecodeFragment recodeFragment;

	/**
	 * Starts at 1, is reset to 1 on retry and is incremented for each question that arrives with
	 * answers; loadQuestion compares it with 2 to tell an empty first load from an empty load that
	 * follows a submit.
	 */
	private int retryCount;
	/**
	 * "1", "2" or "3" decide which scope ids loadQuestion sends; it must be non-null because
	 * loadQuestion calls equals on it.
	 */
	private String questionType;//题目类型
	private String unitId, subunitId, pointId;


	/**
	 * Intent extra "from", 0 when absent, passed unchanged to every result dialog.
	 */
	private int fromSource; // 进入来源

	/**
	 * Starts as the intent extra and may be null; a photo upload response replaces it, and
	 * submitScore later hands that response to handleSubmitResult.
	 */
	private SubmitAnswerBean submitAnswerBean;
	private PointTestController pointTestController;//提交做题控制器

	private QuestionBean questionBean;

	private ClockTimer clockTimer;
	/**
	 * Taken from the photo upload response so the self score can be attached to that attempt.
	 */
	private int questionAttemptsId; // 用于打分的答题记录id

	private RightWrongDialog rightWrongDialog;
	private ChoicePopupWindow moreMenu;//菜单栏

	private DraftLayoutController draftLayout;

	// 是否空闲，提交答案时为false，防止用户多次点击提交
	private boolean submitIdle = true;

	@Override
	protected void findViews() {
		View body = View.inflate(this, R.layout.activity_answer_new, null);
		setContentView(body);
		// The draft layout is built from the inflated body, so it must be created after inflation;
		// the draft button later shows it.
		draftLayout =new DraftLayoutController(body);
	}

	@Override
	protected void init() {
		// All scope fields are read before loadQuestion, which builds its parameters from them.
		Intent intent = getIntent();
		questionType = intent.getStringExtra("type");
		unitId = intent.getStringExtra("unit");
		subunitId = intent.getStringExtra("subunit");
		pointId = intent.getStringExtra("point");
		fromSource = intent.getIntExtra("from", 0);
		submitAnswerBean = intent.getParcelableExtra("submitAnswerBean");
		answerFragment = new AnswerFragment();
		recodeFragment = new AnswerRecodeFragment();
		showFragment(answerFragment);
		answerFragment.setCallback(new AnswerSubmitListener());
		answerFragment.setPassed(true);
		pointTestController = new PointTestController(this);
		pointTestController.setRetryListener(new RetryListener());
		// One second total with one tick, so each start closes the right/wrong dialog about one
		// second later.
		clockTimer = new ClockTimer(1000, 1000);
		retryCount = 1;
		// The first load sends isnewquiz=1; loads after a submit send 0, and a retry sends 1
		// again.
		loadQuestion(1, submitAnswerBean);
		// The menu has a single entry, which is why ErrorReportListener reacts only to position 0.
		String[] texts = new String[]{"错题举报"};
		moreMenu = new ChoicePopupWindow(mActivity, texts, new ErrorReportListener());
	}

	@Override
	protected void initView() {
		BaseActivity.viewHelper.applyLayout(ll_answer_activity_title, -1, 50);
		BaseActivity.viewHelper.setImageSize(iv_answer_activity_back, 20);
		BaseActivity.viewHelper.setImageSize(iv_answer_activity_draft, 30);
		BaseActivity.viewHelper.setImageSize(iv_answer_activity_share, 30);
		BaseActivity.viewHelper.setPadding(fl_answer_activity_fragment, 10, 10, 10, 0);
	}


	/**
	 * replace removes whatever fragment is in the container, so only the answer or the scoring
	 * fragment is ever shown.
	 */
	private void showFragment(Fragment current) {
		getFragmentManager().beginTransaction().replace(R.id.fl_answer_activity_fragment, current).commit();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@OnClick({R.id.fl_answer_activity_back, R.id.fl_answer_activity_draft, R.id.fl_answer_activity_more, R.id.fl_answer_activity_share})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fl_answer_activity_back:
				leftRespond();
				break;
			case R.id.fl_answer_activity_draft:
				// 草稿
				draftLayout.show();
				break;
			case R.id.fl_answer_activity_more:
				// 更多
				if (moreMenu.isShowing()) moreMenu.dismiss();
				else moreMenu.showAsDropDown(ll_answer_activity_title, 0, 0, Gravity.RIGHT | Gravity.TOP);
				break;
			case R.id.fl_answer_activity_share:
				// 分享
				share();
				break;
		}


	}

	/**
	 * Shares a fixed message and link with an image whose path comes from BitmapUtil.
	 */
	private void share() {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setText("我在”有谱-爱学习“里的学习过程中遇到了一道难题，你来答答看吧？！");
		oks.setImagePath(BitmapUtil.getShareImagePath(this));
		oks.setUrl("http://share.example/r/placeholder");
		oks.show(this);
	}


	private void loadQuestion(int isNewQuiz, final SubmitAnswerBean submitAnswerBean) {
		LoadingShow();
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("type", questionType);
		// Type 1 sends the unit, type 2 adds the subunit and type 3 adds the point as well; any
		// other type sends only the type.
		if (questionType.equals("1")) {
			params.addQueryStringParameter("unitid", unitId);
			params.addQueryStringParameter("isnewquiz", isNewQuiz + "");
		} else if (questionType.equals("2")) {
			params.addQueryStringParameter("unitid", unitId);
			params.addQueryStringParameter("sunitid", subunitId);
			params.addQueryStringParameter("isnewquiz", isNewQuiz + "");
		} else if (questionType.equals("3")) {
			params.addQueryStringParameter("unitid", unitId);
			params.addQueryStringParameter("sunitid", subunitId);
			params.addQueryStringParameter("pointid", pointId);
			params.addQueryStringParameter("isnewquiz", isNewQuiz + "");
		}
		getDataNoLoad(HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/v4/getquestion" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugLog.logInfo("获取试题返回：" + responseInfo.result);
				// The body must contain "recode" before it is parsed; anything else is treated as
				// a server error.
				if (responseInfo.result.contains("recode")) {
					GetQuestionBean result = GsonHelper.fromJson2(responseInfo.result.trim(), GetQuestionBean.class);

					if (result.getRecode() == 0) {
						// A question with null answers is the server's way of saying no question
						// is left.
						if (result.getQuestion().getAnswers() != null) {
							retryCount++;
							questionBean = result.getQuestion();
							showQuestion();
						} else {
							LoadingDismiss();
							// Example: after one answered question retryCount is 2, so an empty
							// next load shows the previous submit result with its difficulty
							// cleared and a "重新测试" button; on the very first load retryCount is 1,
							// and the no-questions dialog closes the screen on confirm.
							if (retryCount >= 2 && submitAnswerBean != null) {
								submitAnswerBean.setDifficulty("");
								pointTestController.showSubmitResultDialog(submitAnswerBean, "重新测试", fromSource);
							} else {
								CommonNewDialog.create(mActivity).setContent("知识点暂无试题!").setButtonTexts(null, "确定").setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
									@Override
									public void onClickRightButton() {
										finish();
									}

									@Override
									public void onClickLeftButton() {

									}
								}).show();
							}
						}
					} else {
						showShortToast(R.string.server_error);
					}
				} else {
					showShortToast(R.string.server_error);
				}
				LoadingDismiss();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				showShortToast(R.string.server_error);
				// Re-arms submission so the user can try again after a failed load.
				submitIdle = true;
			}
		});
	}


	private void showQuestion() {
		List<String> answerTexts = new ArrayList<>();
		// Option texts go into the HTML only for the two choice types; other types render the stem
		// alone.
		if (questionBean.getQtype() == 1 || questionBean.getQtype() == 2) {
			for (AnswerBean answerBean : questionBean.getAnswers()) {
				answerTexts.add(answerBean.getAnswertext());
			}
		}
		String html = QuestionHtmlBuilder.buildQuestionHtml(questionBean.getText(), answerTexts);
		// For every type this is simply the number of options, passed to the fragment alongside
		// the HTML.
		int answerType = questionBean.getAnswers().size();

		// 初始化题目显示界面
		LoadingShow();
		answerFragment.setPassed(true);
		// The server's spent time is passed on so the fragment's timer can continue from it.
		answerFragment.showQuestionWithTimer(questionBean.getQtype(), html, answerType, null, questionBean.getSpenttime());
		// Submission is re-armed only once a new question is on screen.
		submitIdle = true;

	}

	@Override
	public void onClickBackKey() {
		leftRespond();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded with its request code, so the fragment decides
		// whether it is the photo it asked for.
		answerFragment.handlePhotoResult(requestCode, data);
	}

	/**
	 * 得到题目选项的id
	 *
	 * @param position 选项的位置
	 * @return "" + id
	 */
	private String getAnswerId(int position) {
		// Example: with four options, position 2 yields the id of the third option; position -1
		// (nothing chosen or unparsable) yields "-1", which is then sent as the answer.
		if (position >= 0 && questionBean.getAnswers().size() > position) {
			return "" + questionBean.getAnswers().get(position).getId();
		} else {
			return "-1"; //位置无效时返回-1
		}
	}

	/**
	 * 得到多个选项的id的拼接：“id1,id2”
	 *
	 * @param selectedPosition 只存有选项位置的列表
	 * @return ids
	 */
	private String joinAnswerIds(List<Integer> selectedPosition) {
		// Example: positions [0, 2] with option ids 11 and 13 give "11,13"; an empty list gives
		// "". Positions are used as list indices without checks, so callers add only positions
		// below the option count.
		StringBuffer ids = new StringBuffer();
		for (Integer i : selectedPosition) {
			ids.append(questionBean.getAnswers().get(i).getId()).append(",");
		}
		if (ids.length() > 0) {
			ids.deleteCharAt(ids.length() - 1);
		}
		return ids.toString();
	}

	/**
	 * 点击提交后的结果对话框显示，并提交答案
	 *
	 * @param answerResult 答案成功与否
	 * @param answerId     答案的id
	 */
	private void showResultDialog(boolean answerResult, String answerId, long spentTime) {
		// Created on first use and reused for every later answer.
		if (rightWrongDialog == null) {
			rightWrongDialog = new RightWrongDialog(mActivity, R.style.dialog);
		}
		rightWrongDialog.show();
		if (answerResult) {
			rightWrongDialog.setImage(R.drawable.dialog_right);
		} else {
			rightWrongDialog.setImage(R.drawable.dialog_wrong);
		}
		// The timer closes the dialog after one second while submitAnswer runs in parallel; if the
		// request is still pending then, ClockTimer brings the loading overlay back.
		clockTimer.start();
		submitAnswer(answerId, spentTime);
	}

	/**
	 * @param answer 答案id
	 *               提交某个问题的答案
	 */
	private void submitAnswer(String answer, long spentTime) {
		// answer is a single option id, a comma-joined id list or "-1"; a recode of 0 passes the
		// result to handleSubmitResult, which picks the next step.
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("questionid", "" + questionBean.getId());
		params.addQueryStringParameter("answer", answer);
		params.addQueryStringParameter("spenttime", "" + spentTime);
		getDataNoLoad(HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/submitanswer" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			private SubmitAnswerBean submitResult;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.result.contains("recode")) {
					submitResult = GsonHelper.fromJson2(responseInfo.result.trim(), SubmitAnswerBean.class);
					DebugLog.logInfo("提交答案后返回：" + responseInfo.result);
					if (submitResult.getRecode() == 0) {
						handleSubmitResult(submitResult);
					} else {
						showShortToast(R.string.server_error);
					}
				} else {
					showShortToast(R.string.server_error);
				}
				LoadingDismiss();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LoadingDismiss();
				DebugLog.logInfo("答题服务器返回失败");
				showErrorByCode(e.getExceptionCode());
				// Failure re-arms submission so the same answer can be sent again.
				submitIdle = true;
			}
		});
	}

	/**
	 * 制作要上传的文件
	 *
	 * @param imagePath 要上传的图片的地址
	 * @return 要上传的文件对象
	 */
	private File buildUploadFile(String imagePath) {
		// The name joins question id, "@" and the current time in milliseconds, so repeated
		// uploads for one question never share a file; an empty path gives null.
		if (!imagePath.equals("")) {
			Uri uri = Uri.parse(imagePath);
			File uploadFile = new File(FileUtils.getImageCacheDir(mActivity), questionBean.getId() + "@" + System.currentTimeMillis()
					+ ".jpg");
			BitmapUtil.compressImage(FileUtils.getPathFromUri(mActivity, uri), 300, uploadFile.getPath());
			DebugLog.logInfo("上传文件：" + uploadFile.getName(), "大小：" + uploadFile.length() / 1024 + " kb");
			return uploadFile;
		}
		return null;
	}

	/**
	 * @param imagePath 图片地址
	 *                  提交主观题（大题）答案
	 */
	private void submitImageAnswer(final String imagePath, long spentTime) {
		File uploadFile = buildUploadFile(imagePath);
		// Without a file the method stops before any request is made.
		if (uploadFile == null) {
			DebugLog.logInfo("图片处理失败...");
			return;
		}
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("questionid", "" + questionBean.getId());
		params.addQueryStringParameter("spenttime", "" + spentTime);
		// The form field is named after the file itself.
		params.addBodyParameter(uploadFile.getName(), uploadFile);
		LoadingShow();
		getDataNoLoad(HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/subjectiveanswer" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				showShortToast("上传失败，请查看网络后重试");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugLog.logInfo("上传答案后返回：" + responseInfo.result);
				if (responseInfo.result.contains("recode")) {
					// The upload response is kept in the field because submitScore needs it after
					// the score is accepted.
					submitAnswerBean = GsonHelper.fromJson2(responseInfo.result.trim(), SubmitAnswerBean.class);
					if (submitAnswerBean.getRecode() == 0) {
						showShortToast("上传成功");
						questionAttemptsId = submitAnswerBean.getQuestionattemptsid();
						showFragment(recodeFragment);
						final String questionHtml = QuestionHtmlBuilder.buildQuestionHtml(questionBean.getText(), null);
						final String answerHtml = QuestionHtmlBuilder.buildAnswerHtml("", "",questionBean.getExplain());
						// showFragment only schedules the replace, so the calls into
						// recodeFragment are posted 500 ms later, after the scoring fragment has
						// been swapped in.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								recodeFragment.setScoreListener(new ScoreSelectListener());
								recodeFragment.showAnswer(questionHtml, answerHtml, imagePath, "");
								recodeFragment.showScore();
							}
						}, 500);

					} else {
						showShortToast("上传失败，请查看网络后重试");
					}
				} else {
					showShortToast("上传失败，请查看网络后重试");
				}
			}
		});
	}

	/**
	 * @param imagePath 图片地址
	 *                  提交主观题（大题）答案，在后台线程中执行
	 */
	private void submitImageInBackground(final String imagePath, long spentTime) {

		ToastUtil.showToast(this, "图片上传中...");

		// The thread holds the activity only weakly, so if the screen is gone before it runs,
		// nothing is uploaded.
		SubmitAnswerThread submitAnswerThread = new SubmitAnswerThread(this);
		submitAnswerThread.setName("submitSubjectAnswerThread");
		submitAnswerThread.setImagePath(imagePath);
		submitAnswerThread.setSpentTime(spentTime);
		submitAnswerThread.start();
	}


	/**
	 * 跳过主观题
	 */
	private void submitSkip(long spentTime) {
		// Uses the subjective-answer endpoint with skip=1 and no file; the result goes straight to
		// handleSubmitResult with no scoring step.
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("questionid", "" + questionBean.getId());
		params.addQueryStringParameter("spenttime", "" + spentTime);
		params.addQueryStringParameter("skip", "1");
		getDataNoLoad(HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/subjectiveanswer" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			private SubmitAnswerBean submitResult;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.result.contains("recode")) {
					submitResult = GsonHelper.fromJson2(responseInfo.result.trim(), SubmitAnswerBean.class);
					if (submitResult.getRecode() == 0) {
						handleSubmitResult(submitResult);
					} else {
						showShortToast(R.string.server_error);
					}
				} else {
					showShortToast(R.string.server_error);
				}
				LoadingDismiss();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				showErrorByCode(e.getExceptionCode());
				submitIdle = true;
			}
		});
	}

	/**
	 * 提交试卷完成
	 */
	private void submitQuizFinish() {
		// Sends only the common request parameters; on success any point states in the response
		// are written through RelationDao.
		RequestParams params = ContentRequestParamsOne();
		getDataNoLoad(HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/quizfinish" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			private QuizFinishBean quizFinish;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.result.contains("recode")) {
					quizFinish = GsonHelper.fromJson2(responseInfo.result.trim(), QuizFinishBean.class);
					if (quizFinish.getRecode() == 0) {
						List<PointStateBean> pointState = quizFinish.getPointState();
						if (pointState != null) RelationDao.updatePointStates(pointState);
					} else {
						showShortToast(R.string.server_error);
					}
				} else {
					showShortToast(R.string.server_error);
				}
				LoadingDismiss();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				showErrorByCode(e.getExceptionCode());
				submitIdle = true;
			}
		});
	}

	private void confirmExit() {
		// The left button exits; the right button keeps the user on the screen with nothing else
		// done.
		CommonNewDialog.create(mActivity).setTitle("友情提示").setContent("您尚未完成本次测试,现在退出不会保存你的答题状态!是否退出?").setButtonTexts("我要退出", "继续答题").setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
			@Override
			public void onClickRightButton() {

			}

			@Override
			public void onClickLeftButton() {
				// Result code 301 and childResultCode are set before finish so the caller can read them
				// after this screen closes.
				setResult(301);
				AppGlobals.childResultCode = 104;
				finish();
			}
		}).show();
	}

	@Override
	public void leftRespond() {
		confirmExit();
	}

	/**
	 * 主观题自行打分
	 *
	 * @param score 0-10
	 */
	private void submitScore(int score) {
		// Scores from 0 to 10 inclusive are accepted; anything else only shows a toast and sends
		// nothing.
		if (score > 10 || score < 0) {
			showShortToast("请输入0-10的数字");
		} else {

			RequestParams params = ContentRequestParamsOne();
			params.addQueryStringParameter("questionattemptsid", "" + questionAttemptsId);
			params.addQueryStringParameter("scores", "" + score);
			getDataNoLoad(HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/subjectiveitemscores" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException e, String s) {
					showShortToast("上传失败，请查看网络后重试");
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if (responseInfo.result.contains("recode")
							&& GsonHelper.fromJson2(responseInfo.result.trim(), SubmitAnswerBean.class).getRecode() == 0) {
						showShortToast("打分成功");
						// After a score is accepted the answer fragment returns, and the stored
						// upload response drives the next step, as a direct result does for choice
						// questions.
						showFragment(answerFragment);
						handleSubmitResult(submitAnswerBean);
					} else {
						showShortToast("上传失败，请查看网络后重试");
					}
				}
			});
		}
		// Runs in both branches and right after the request is queued, before its reply arrives.
		super.rightRespond();
	}

	/**
	 * 处理提交返回的结果
	 *
	 * @param submitResult 提交结果
	 */
	private void handleSubmitResult(SubmitAnswerBean submitResult) {
		// quizfinish is checked before pointfinish, so a response with both flags takes the
		// quiz-finished path. Otherwise the result is passed to loadQuestion, so an empty next
		// load can show it.
		if (submitResult.isQuizfinish()) {
			submitIdle = true;
			// Shows the result dialog with a "重新测试" button, then tells the server the quiz is
			// over.
			pointTestController.showSubmitResultDialog(submitResult, "重新测试", fromSource);
			submitQuizFinish();
		} else if (submitResult.isPointfinish()) {
			submitIdle = true;
			pointTestController.setRetryListener(new RetryListener());
			pointTestController.showSubmitResultDialog(submitResult, "继续测试", fromSource);
		} else {
			loadQuestion(0, submitResult);
		}
	}

	@Override
	protected void onDestroy() {
		Log.d("currentThreadID", getClass().getSimpleName() + Thread.currentThread().getId());
		// Closing the dialog before the activity is destroyed keeps the dialog window from
		// outliving the activity.
		if (rightWrongDialog != null && rightWrongDialog.isShowing()) {
			rightWrongDialog.dismiss();
			rightWrongDialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void setListeners() {

	}


	/**
	 * Only onFinish matters; every submit restarts the same instance.
	 */
	private class ClockTimer extends CountDownTimer {
		/**
		 * @param millisInFuture    总时长
		 * @param countDownInterval 间隔
		 */
		private ClockTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			if (rightWrongDialog != null && rightWrongDialog.isShowing()) {
				rightWrongDialog.dismiss();
				// The dialog hid the overlay, so it returns when the submit request is still
				// pending.
				if (!submitIdle) LoadingShow();
			}
		}
	}

	class AnswerSubmitListener implements AnswerFragment.AnswerCallback {

		@Override
		public void onPageLoaded() {
			LoadingDismiss();
		}

		@Override
		public void onSubmit(long spentTime) {
			LoadingShow();//防止用户快速重复点击提交
			// Stays false until the request ends or a new question is shown.
			submitIdle = false;
			List<String> answers;
			int position;
			boolean result = false;
			// For choice questions the strings are option positions; for qtype 3 and 4 the first
			// string is the image path.
			answers = answerFragment.getAnswers();
			switch (questionBean.getQtype()) {
				case 1:
					// Single choice: a missing or unparsable first answer stays -1 and counts as
					// wrong. Example: ["2"] is right when option 2 has rightanswer 1, and that
					// option's id is sent.
					position = -1;
					try {
						if (answers.size() > 0) {
							position = Integer.parseInt(answers.get(0));
						}
					} catch (NumberFormatException e) {
					}
					if (position >= 0 && questionBean.getAnswers().size() > position) {
						result = questionBean.getAnswers().get(position).getRightanswer() == 1;
					}
					showResultDialog(result, getAnswerId(position), spentTime);
					break;
				case 2:
					// Unparsable entries are skipped; a position at or beyond the option count
					// ends grading as wrong and sends the ids collected so far.
					List<Integer> selectedPosition = new ArrayList<>();
					for (String a : answers) {
						try {
							int i = Integer.parseInt(a);
							if (questionBean.getAnswers().size() > i) selectedPosition.add(i);
							else {
								showResultDialog(false, joinAnswerIds(selectedPosition), spentTime);
								return;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

					// The answer is right only when the selected and correct positions match in
					// size and every correct position is selected. Example: correct {0, 2} with
					// selected [2, 0] is right, and selected [0] is wrong; selected [0, 0] has the
					// right size but misses 2, so it is wrong.
					List<Integer> correctPosition = new ArrayList<>();
					for (int index = 0; index < questionBean.getAnswers().size(); index++) {
						if (questionBean.getAnswers().get(index).getRightanswer() == 1) {
							correctPosition.add(index);
						}
					}
					if (selectedPosition.size() != correctPosition.size()) {
						showResultDialog(false, joinAnswerIds(selectedPosition), spentTime);
						return;
					}
					for (Integer c : correctPosition) {
						if (!selectedPosition.contains(c)) {
							showResultDialog(false, joinAnswerIds(selectedPosition), spentTime);
							return;
						}
					}
					showResultDialog(true, joinAnswerIds(selectedPosition), spentTime);
					break;
				case 3:
				case 4:

					// An empty or null first answer counts as skipping the subjective question.
					if (answers.size() == 0 || answers.get(0) == null || answers.get(0).equals(""))
						submitSkip(spentTime);
					else submitImageInBackground(answers.get(0), spentTime);

					break;
			}
		}
	}


	/**
	 * 重新测试的监听
	 */
	class RetryListener implements PointTestController.RetryListener {
		@Override
		public void onRetry() {
			// Resetting to 1 and passing no previous result means an empty first load shows the
			// no-questions dialog.
			retryCount = 1;
			loadQuestion(1, null);
		}
	}

	/**
	 * 打分点击的选项监听
	 */
	class ScoreSelectListener implements AnswerRecodeFragment.OnScoreSelectListener {

		/**
		 * 将选择的分数发送给服务器
		 *
		 * @param score 分数
		 */
		@Override
		public void onScoreSelected(int score) {
			// Range checking happens in submitScore.
			submitScore(score);
		}
	}

	/**
	 * 更多中错题举报点击的监听子类
	 */
	class ErrorReportListener implements ChoicePopupWindow.OnOptionSelectedListener {
		@Override
		public void onItemSelected(int position) {
			// Position 0 is the only entry that init put in the menu.
			if (position == 0) {
				ErrorQuestionPopupWindow errorQuestionPopupWindow = new ErrorQuestionPopupWindow(mActivity, ll_answer_activity_title);
				// Reports the type and id of the question currently held in questionBean.
				errorQuestionPopupWindow.show(questionBean.getQtype() + "", questionBean.getId() + "");
			}
		}
	}


	/**
	 * Both setters must be called before start, because run reads the fields once. run calls
	 * submitImageAnswer on this worker thread, so the image is compressed off the main thread.
	 */
	private static class SubmitAnswerThread extends Thread {

		private WeakReference<AnswerNewActivity> activityRef = null;

		public SubmitAnswerThread(AnswerNewActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		private String imagePath;
		private long spentTime;

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setSpentTime(long spentTime) {
			this.spentTime = spentTime;
		}

		@Override
		public void run() {
			super.run();
			Log.d("currentThreadID", getClass().getSimpleName() + Thread.currentThread().getId());
			if (activityRef == null) return;
			// The activity is reached only through the weak reference; once it has been collected
			// the upload is skipped.
			if (activityRef.get() != null) activityRef.get().submitImageAnswer(imagePath, spentTime);

		}
	}
}
