/*
 * Runs a unit practice for a test book in one of two entry modes. Opened with a unit-test id, it
 * fetches questions through setupQuestions; opened from a scanned code with b and fid extras, it
 * fetches them through loadScannedUnittest. Both paths fill testBookAnswerBean, which every
 * question and option getter reads by index. Answers flow through AnswerListener into
 * groupQuestionsByType, where subjective questions (types 3 and 4) detour to a grading fragment
 * whose picked score is stored in questionScores before moving on. On submit the stored scores are
 * serialized and posted together with the unit-test id.
 */
package com.velvevel.ixrivel.activity.main.discover.TestBook;

import android.os.Handler;
import android.view.View;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.discover.BaseSituationAnswerAcitivty;
import com.velvevel.ixrivel.bean.TestBookUnitAnswerBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.fragment.AnswerFragment;
import com.velvevel.ixrivel.fragment.AnswerRecodeFragment;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.FileUtils;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feeds the base answer activity with question data from testBookAnswerBean and swaps the shared
 * fragment container between answering and self-grading.
 */
public class TestBookUnitAnswerActivity extends BaseSituationAnswerAcitivty {

	/**
	 * Null until a fetch succeeds; the getters below assume it holds a non-empty question list.
	 */
	private TestBookUnitAnswerBean testBookAnswerBean;
	/**
	 * Set only in the id-based mode and stays null after a scanned entry, which
	 * notifySubmitFinished checks before choosing an id.
	 */
	private Long unittestId;
	// 主观题评分Fragment
	private AnswerRecodeFragment recodeFragment;
	// 记录每道题的分数
	private Map<Long, Integer> questionScores;
	// 当前展示的Fragment
	private BaseFragment currentFragment;


	@Override
	protected void init() {
		questionScores = new HashMap<Long, Integer>();
		// Assigned before either branch so the field has a value even if a branch later replaces
		// the answer fragment.
		currentFragment = answerFragment;
		recodeFragment = new AnswerRecodeFragment();

		if (getIntent().getBooleanExtra("scanner", false)) {
			String b = getIntent().getStringExtra("b");
			String fid = getIntent().getStringExtra("fid");

			if (b == null || fid == null) {
				finish();
			}

			// The scanned mode installs its own answer fragment instead of calling super.init(),
			// then wires its callback through loadData() before the request is sent.
			answerFragment = new AnswerFragment();
			currentFragment = answerFragment;
			getFragmentManager().beginTransaction()
					.replace(R.id.view_situation_work_answer_fragment, answerFragment)
					.commit();
			loadData();

			// The scanned practice starts with no stored answers and an emptied image cache.
			answerMap = new HashMap<>();
			FileUtils.clearImageCache(this);
			loadScannedUnittest(b, fid);

		} else {
			String titleName = getIntent().getStringExtra("titleName");
			if (titleName != null) {
				setTitle(0, titleName);
				setLeft(0, "");
			}

			// A missing extra yields 0, which is treated as invalid below.
			unittestId = getIntent().getLongExtra("unittestId", 0);

			if (unittestId == 0) {
				finish();
			}

			super.init();
			// Read again after super.init() so that currentFragment matches whatever
			// answerFragment the base setup leaves in place.
			currentFragment = answerFragment;
		}


	}

	@Override
	protected void loadData() {
		// Routes submit events from the answer fragment to AnswerListener.
		answerFragment.setCallback(new AnswerListener());
	}

	@Override
	protected void setupQuestions() {
		// params is a field, and notifySubmitFinished later adds its submit fields to whatever
		// params object the last request left here.
		params = ContentRequestParamsOne();
		params.addQueryStringParameter("unittestId", unittestId + "");
		getData(HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/v4/getUnittestQuestion", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DebugLog.logInfo("获取考点图书单元练习题目信息 ："+responseInfo.result);
						// A body without the text "recode" is treated as a server error and is not
						// parsed.
						if (responseInfo.result.contains("recode")) {
							testBookAnswerBean = GsonHelper.fromJson2(responseInfo.result, TestBookUnitAnswerBean.class);
							// Only recode 0 counts as success; any other value shows the server's
							// errmsg and closes the screen.
							if (testBookAnswerBean.getRecode() == 0) {
								if(testBookAnswerBean.getUnittestQuestionList()!=null&&testBookAnswerBean.getUnittestQuestionList().size()>0){
									showCurrentQuestion();
									LoadingDismiss();
									// Reset to the first question once the questions are shown.
									currentIndex = 0;
								}else{
									showShortToast(R.string.server_error);
									finish();
								}
							} else {
								showShortToast(testBookAnswerBean.getErrmsg());
								finish();
							}
						} else {
							showShortToast(R.string.server_error);
							finish();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						showErrorByCode(e.getExceptionCode());
					}
				});

	}

	private void loadScannedUnittest(String b, String fid) {
		params = ContentRequestParamsOne();
		params.addQueryStringParameter("b", b);
		params.addQueryStringParameter("fid", fid);
		getData(HttpMethod.POST,
				AppConstants.apiBaseUrl + "/detector/api/view/v4/scanCodeIntoUnittest" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DebugLog.logInfo("二维码获取考点图书单元练习题目信息 ："+responseInfo.result);
						if (responseInfo.result.contains("recode")) {
							// The scanned response names the list "unittestQuestion", while the
							// bean expects "unittestQuestionList". A plain text replace renames
							// every occurrence, so one bean class parses both responses.
							String s = responseInfo.result.replace("unittestQuestion", "unittestQuestionList");
							testBookAnswerBean = GsonHelper.fromJson2(s,TestBookUnitAnswerBean.class);
							if (testBookAnswerBean.getRecode() == 0) {
								if(testBookAnswerBean.getUnittestQuestionList()!=null&&testBookAnswerBean.getUnittestQuestionList().size()>0){
									showCurrentQuestion();
									LoadingDismiss();
									currentIndex = 0;
								}else{
									showShortToast(R.string.server_error);
									finish();
								}
							} else {
								showShortToast(testBookAnswerBean.getErrmsg());
								finish();
							}
						} else {
							showShortToast(R.string.server_error);
							finish();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						showErrorByCode(e.getExceptionCode());
					}
				});
	}

	@Override
	protected int getQuestionCount() {
		// This and the following getters index straight into the loaded list, so index must lie in
		// 0..size-1.
		return testBookAnswerBean.getUnittestQuestionList().size();
	}

	@Override
	protected long getQuestionId2(int index) {
		return testBookAnswerBean.getUnittestQuestionList().get(index).getQuestionId();
	}

	@Override
	protected int getQuestionType(int index) {
		return testBookAnswerBean.getUnittestQuestionList().get(index).getQtype();
	}

	@Override
	protected long getOptionId(int index, int optionNum) {
		return testBookAnswerBean.getUnittestQuestionList().get(index).getAnswers().get(optionNum).getAnswerId();
	}

	@Override
	protected int getOptionCount(int index) {
		return testBookAnswerBean.getUnittestQuestionList().get(index).getAnswers().size();
	}

	@Override
	protected String getOptionContent(int index, int optionNum) {
		return testBookAnswerBean.getUnittestQuestionList().get(index).getAnswers().get(optionNum).getAnswer();
	}

	@Override
	protected String getQuestionContent(int index) {
		return testBookAnswerBean.getUnittestQuestionList().get(index).getText();
	}

	@Override
	protected String getAnswerPrefix(int index) {
		// For example, a unit-test id of 57 gives "@57".
		return "@" + testBookAnswerBean.getUnittestQuestionList().get(index).getUnittestId();
	}

	@Override
	protected void notifySubmitFinished() {
		String scores = buildScoresString();
		// In scanned mode unittestId is null, so the first question's own unit-test id is sent
		// instead.
		if (unittestId != null && unittestId!=0) {
			params.addQueryStringParameter("unittestId", unittestId + "");
		} else {
			params.addQueryStringParameter("unittestId", testBookAnswerBean.getUnittestQuestionList().get(0).getUnittestId()+"");
		}
		params.addQueryStringParameter("scores",scores);
		getData(HttpMethod.POST,
				AppConstants.apiBaseUrl + "/detector/api/submit/v4/submitUnittestanswer" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String s) {
						showErrorByCode(e.getExceptionCode());
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DebugLog.logInfo("学情作业提交试题答案返回 ："+responseInfo.result);

						if (responseInfo.result.contains("recode")) {
							try {
								JSONObject jsonObject = new JSONObject(responseInfo.result);
								int recode = jsonObject.getInt("recode");
								// Only recode 0 closes the activity; other codes show errmsg and
								// leave the screen open for another attempt.
								if (recode == 0) {
									LoadingDismiss();
									showShortToastOne("上传成功");
									finish();
								} else {
									showShortToastOne(jsonObject.getString("errmsg"));
								}
							} catch (JSONException e) {
								showShortToast(R.string.server_error);
							}
						} else {
							showShortToast(R.string.server_error);
						}
					}
				});
	}


	/**
	 * Builds one "questionId@score@unittestId;" entry per type 3 or 4 question, in list order.
	 * Objective questions are skipped, so the result is empty when there are no subjective
	 * questions.
	 */
	private String buildScoresString() {
		StringBuffer sb = new StringBuffer();

		for (TestBookUnitAnswerBean.UnittestQuestion unittestQuestion : testBookAnswerBean.getUnittestQuestionList()) {
			if (unittestQuestion.getQtype() == 3 || unittestQuestion.getQtype() == 4) {
				sb.append(unittestQuestion.getQuestionId()).append("@");

				Integer score = questionScores.get(unittestQuestion.getQuestionId());
				if (score != null) {
					sb.append(score / 100.0);
				} else {
					// An ungraded subjective question is sent as 0, for example "12@0@7;".
					sb.append(0);
				}
				sb.append("@").append(unittestQuestion.getUnittestId()).append(";");
			}
		}

		return sb.toString();
	}

	@Override
	public void onClickBackKey() {
		// The back key behaves the same as the left title button.
		leftRespond();
	}

	/**
	 * 主观题（类型3、4）切换到评分界面，其余题目直接进入下一题
	 */
	protected void groupQuestionsByType() {

		// currentIndex still points at the question that was just submitted.
		int qType = getQuestionType(currentIndex);

		if (qType == 3 || qType == 4) {
			switchFragment((BaseFragment) recodeFragment);

			// Both HTML strings are built before the delay so the runnable works on final copies.
			final String questionHtml = QuestionHtmlBuilder.buildQuestionHtml(testBookAnswerBean.getUnittestQuestionList().get(currentIndex).getText(), null);
			final String explainHtml = QuestionHtmlBuilder.buildAnswerHtml("", "", testBookAnswerBean.getUnittestQuestionList().get(currentIndex).getExplain());
			// Only the first answer string is shown for grading, or "" when the fragment has no
			// answer list.
			final String myAnswer = answerFragment.getAnswers() != null ? answerFragment.getAnswers().get(0) : "";

			// 延迟200毫秒再显示recodeFragment的内容
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					LoadingDismiss();
					recodeFragment.setScoreListener(new RecodeListener());
					recodeFragment.showAnswer(questionHtml, explainHtml, myAnswer, "");
					// Clears the selection left from the previous graded question.
					recodeFragment.resetScoreSelection();
				}
			}, 200);
		} else {
			// Non-subjective questions advance without a grading step.
			goToNextQuestion();
		}
	}

	/**
	 * 答题回调
	 *
	 */
	protected class AnswerListener implements AnswerFragment.AnswerCallback {

		@Override
		public void onSubmit(long duration) {
			// The duration is not used here.
			groupQuestionsByType();
		}

		@Override
		public void onPageLoaded() {

		}
	}

	/**
	 * 主观题得分监听
	 *
	 */
	class RecodeListener implements AnswerRecodeFragment.OnScoreSelectListener {

		@Override
		public void onScoreSelected(int score) {
			// Receives the score picked in the grading fragment.
			recordScore(score);
		}
	}

	/**
	 * 将Fragment替换到id=view_situation_work_answer_fragment的View上
	 */
	private void switchFragment(BaseFragment f) {
		// Updated before the transaction so that resetAnswer and the visibility checks below see
		// the new fragment.
		currentFragment = f;

		getFragmentManager().beginTransaction().replace(R.id.view_situation_work_answer_fragment, f).commit();
		if (currentFragment == answerFragment) {
			tv_situation_work_answer_last.setVisibility(View.VISIBLE);
			tv_situation_work_answer_next.setVisibility(View.VISIBLE);
			tv_situation_work_answer_card.setVisibility(View.VISIBLE);
		} else if (currentFragment == recodeFragment) {
			// While grading, the navigation buttons are INVISIBLE and keep their layout space, so
			// picking a score is the on-screen way back to answering.
			tv_situation_work_answer_last.setVisibility(View.INVISIBLE);
			tv_situation_work_answer_next.setVisibility(View.INVISIBLE);
			tv_situation_work_answer_card.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void resetAnswer() {
		// The reset applies to whichever fragment is currently showing.
		if (currentFragment == answerFragment) {
			super.resetAnswer();
		} else if (currentFragment == recodeFragment) {
			recodeFragment.reloadContent();
		}
	}

	/**
	 * 记录得分，并且将fragment切换回来
	 */
	private void recordScore(int score) {
		// Keyed by question id, so grading the same question again overwrites the earlier score.
		questionScores.put(testBookAnswerBean.getUnittestQuestionList().get(currentIndex).getQuestionId(), score);
		switchFragment(answerFragment);
		// 延迟200毫秒再跳转到下一题
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				goToNextQuestion();
			}
		}, 200);
	}
}
