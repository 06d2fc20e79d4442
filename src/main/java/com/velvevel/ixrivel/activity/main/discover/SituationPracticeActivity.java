/*
 * Runs an answering session over a list of strong-practice questions. The list comes either from a
 * scanner bean passed in the intent or from a POST request keyed by workId. Each question is drawn
 * into the shared answer fragment. For types 3 and 4, a scoring fragment is swapped in; the picked
 * score is stored per question id, then the flow returns to the answer fragment and moves to the
 * next question. On submit, the scores for types 3 and 4 are packed into one string and posted
 * with workId2. currentFragment tracks which fragment is shown, so resetAnswer and the button
 * visibility follow it.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.os.Handler;
import android.view.View;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.ScannerPracticeBean;
import com.velvevel.ixrivel.bean.SituationPracticeBean;
import com.velvevel.ixrivel.bean.StrongPracticeBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.fragment.AnswerFragment;
import com.velvevel.ixrivel.fragment.AnswerRecodeFragment;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SituationPracticeActivity extends BaseSituationAnswerAcitivty {
    private SituationPracticeBean practiceBean;
    /**
     * Starts from the "workId" intent extra. It is replaced by the scanner bean's report id on the
     * scanner path, and it is the reportId sent on submit; the question fetch uses workId instead.
     */
    private long workId2;// 另外一个id

    private AnswerRecodeFragment recodeFragment;
    private BaseFragment currentFragment;
    /**
     * Scores picked in the scoring fragment, keyed by question id. Picking again for the same
     * question overwrites the old score. Only buildScores reads this map.
     */
    private Map<Long, Integer> answerMap2;

    @Override
    protected void init() {
        workId2 = getIntent().getLongExtra("workId", 0);
        super.init();

        recodeFragment = new AnswerRecodeFragment();
        answerMap2 = new HashMap<Long, Integer>();

        // The answer fragment counts as shown at the start, so resetAnswer takes the super path
        // until switchFragment changes this.
        currentFragment = answerFragment;
    }


    @Override
    protected void loadData() {
        // Only the callback is wired here; the questions themselves are loaded in setupQuestions.
        answerFragment.setCallback(new AnswerListener());
    }

    @Override
    protected void setupQuestions() {
        ScannerPracticeBean scannerBean = getIntent().getParcelableExtra("scannerBean");
        // The scanner path is taken only for a non-null, non-empty list; anything else falls
        // through to the network request.
        if (scannerBean != null && scannerBean.getStrongPractice() != null && scannerBean.getStrongPractice().size() > 0) {
            practiceBean = new SituationPracticeBean();
            practiceBean.setStrongPractice(scannerBean.getStrongPractice());
            workId2 = scannerBean.getReportId();
            // On this path the first question is drawn 500 ms later, from a posted Runnable,
            // instead of within this call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCurrentQuestion();
                }
            }, 500);
        } else {
            // The same params object is reused by notifySubmitFinished, which appends its own
            // reportId and scores to it.
            params = ContentRequestParamsOne();
            params.addQueryStringParameter("reportId", workId + "");
            getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/v4/getStudentStrongPracticeQuestion" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    showErrorByCode(e.getExceptionCode());
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugLog.logInfo("获取的学情作业题目信息 ：" + responseInfo.result);
                    // The body is checked for the substring "recode" before parsing; a body
                    // without it shows a server error and closes the screen.
                    if (responseInfo.result.contains("recode")) {
                        practiceBean = GsonHelper.fromJson2(responseInfo.result, SituationPracticeBean.class);
                        // A recode of 0 means success. Any other value shows the server's errmsg
                        // and closes the screen.
                        if (practiceBean.getRecode() == 0) {
                            if (practiceBean.getStrongPractice() != null && practiceBean.getStrongPractice().size() > 0) {
                                showCurrentQuestion();
                                LoadingDismiss();
                                // currentIndex is reset only after the first question has been
                                // drawn. That draw uses whatever value currentIndex already
                                // had.
                                currentIndex = 0;
                            } else {
                                showShortToast(R.string.server_error);
                                finish();
                            }
                        } else {
                            showShortToast(practiceBean.getErrmsg());
                            finish();
                        }
                    } else {
                        showShortToast(R.string.server_error);
                        finish();
                    }
                }
            });
        }
    }


    @Override
    protected void showCurrentQuestion() {
        // This needs a non-empty strong-practice list and 0 <= currentIndex < size. Both
        // loading paths check the list is non-empty.
        StrongPracticeBean strongPractice = practiceBean.getStrongPractice().get(currentIndex);
        // 标题栏显示
        tv_situation_work_answer_current.setText((currentIndex + 1) + "");
        tv_situation_work_answer_total.setText("/" + practiceBean.getStrongPractice().size());
        tv_situation_work_answer_subimt_total.setText("答题卡（" + practiceBean.getStrongPractice().size() + "）");
        // The previous-question button is disabled only on the first question.
        if (currentIndex == 0) {
            tv_situation_work_answer_last.setEnabled(false);
        } else {
            tv_situation_work_answer_last.setEnabled(true);
        }
        tv_situation_work_answer_next.setText("下一题");
        List<String> answerTexts = new ArrayList<String>();
        // Only types 1 and 2 pass option texts into the HTML; other types get an empty list.
        if(strongPractice.getQtype() == 1 || strongPractice.getQtype() == 2) {
            for (StrongPracticeBean.AnswersBean answer : strongPractice.getAnswers()) {
                answerTexts.add(answer.getAnswer());
            }
        }
        String questionTitle = QuestionHtmlBuilder.buildQuestionHtml(strongPractice.getText(), answerTexts);
        // getAnswers() is read for every type here, so the answers list must be non-null even for
        // types 3 and 4.
        int optionCount = strongPractice.getAnswers().size();
        // Restores answers already saved for this question id, or null if it has not been answered
        // yet.
        List<String> answers = answerMap.get(strongPractice.getQuestionId());
        answerFragment.showQuestion(strongPractice.getQtype(), questionTitle, optionCount, answers);
    }

    // 主观题（类型3、4）先显示评分页，其余直接进入下一题
    protected void groupQuestionsByType() {
        if (getQuestionType(currentIndex) == 3 || getQuestionType(currentIndex) == 4) {
            switchFragment(recodeFragment);
            // The question HTML gets null options, and the answer HTML gets two empty strings and
            // the question's explanation.
            final String questionHtml = QuestionHtmlBuilder.buildQuestionHtml(practiceBean.getStrongPractice().get(currentIndex).getText(), null);
            final String answerHtml = QuestionHtmlBuilder.buildAnswerHtml("", "", practiceBean.getStrongPractice().get(currentIndex).getExplain());
            // Takes element 0 of the fragment's answers, so a non-null list must hold at least one
            // entry; a null list becomes "".
            final String userAnswer = answerFragment.getAnswers() == null ? "" : answerFragment.getAnswers().get(0);
            // FragmentTransaction.commit() is asynchronous, so the scoring fragment is filled 200
            // ms after switchFragment rather than at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDismiss();
                    recodeFragment.setScoreListener(new RecodeListener());
                    recodeFragment.showAnswer(questionHtml, answerHtml, userAnswer, "");
                    // Clears any score picked on an earlier question, so the scoring fragment
                    // starts unselected.
                    recodeFragment.resetScoreSelection();
                }
            }, 200);
        } else {
            goToNextQuestion();
        }
    }

    private void recordScore(int score) {
        // The score is stored while currentIndex still points at the scored question;
        // goToNextQuestion runs only after the delay below.
        answerMap2.put(practiceBean.getStrongPractice().get(currentIndex).getQuestionId(), score);
        switchFragment(answerFragment);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNextQuestion();
            }
        }, 200);
    }

    @Override
    protected void notifySubmitFinished() {
        // On the network path, params already carries reportId=workId from setupQuestions; this
        // adds reportId=workId2 and the scores string.
        String scores = buildScores();
        params.addQueryStringParameter("reportId", workId2 + "");
        params.addQueryStringParameter("scores", scores);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/v4/submitStrongPracticeanswer" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("学情作业提交试题答案返回 ：" + responseInfo.result);
                if (responseInfo.result.contains("recode")) {
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(responseInfo.result);
                        // Success closes the screen. Any other recode shows errmsg and keeps the
                        // screen open, so the user can submit again.
                        if (jo.getInt("recode") == 0) {
                            LoadingDismiss();
                            showShortToastOne("上传成功");
                            finish();
                        } else {
                            showShortToastOne(jo.getString("errmsg"));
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

    @Override
    protected void resetAnswer() {
        // Reset follows whichever fragment is shown: the base answer reset, or a content reload of
        // the scoring fragment.
        if (currentFragment == answerFragment) {
            super.resetAnswer();
        } else if (currentFragment == recodeFragment){
            recodeFragment.reloadContent();
        }
    }

    // 格式：questionId@score@strongPracticeId;
    private String buildScores() {
        StringBuffer result = new StringBuffer();
        for (StrongPracticeBean bean : practiceBean.getStrongPractice()) {
            if (bean.getQtype() == 3 || bean.getQtype() == 4) {
                result.append(bean.getQuestionId());
                result.append("@");
                Integer score = answerMap2.get(bean.getQuestionId());
                if (score != null) {
                    // Scores are divided by 100.0, so 80 becomes 0.8; a missing score is written
                    // as the integer 0.
                    result.append(score / 100.0);
                } else {
                    result.append(0);
                }
                result.append("@");
                result.append(bean.getStrongPracticeId());
                result.append(";");
            }
        }

        return result.toString();
    }


    /**
     * Swaps the fragment container and records the choice in currentFragment. The previous, next
     * and card buttons are hidden while scoring, so the user can leave the scoring page only by
     * picking a score.
     */
    private void switchFragment(BaseFragment fragment) {
        currentFragment = fragment;
        getFragmentManager().beginTransaction()
                .replace(R.id.view_situation_work_answer_fragment, fragment)
                .commit();
        if (fragment == answerFragment) {
            tv_situation_work_answer_last.setVisibility(View.VISIBLE);
            tv_situation_work_answer_next.setVisibility(View.VISIBLE);
            tv_situation_work_answer_card.setVisibility(View.VISIBLE);
        } else if (fragment == recodeFragment) {
            tv_situation_work_answer_last.setVisibility(View.INVISIBLE);
            tv_situation_work_answer_next.setVisibility(View.INVISIBLE);
            tv_situation_work_answer_card.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getQuestionCount() {
        // These index-based accessors read practiceBean's list directly, so it must be loaded and
        // the index must be in range.
        return practiceBean.getStrongPractice().size();
    }

    @Override
    protected long getQuestionId2(int pos) {
        return practiceBean.getStrongPractice().get(pos).getQuestionId();
    }

    @Override
    protected int getQuestionType(int pos) {
        return practiceBean.getStrongPractice().get(pos).getQtype();
    }

    @Override
    protected int getOptionCount(int pos) {
        return practiceBean.getStrongPractice().get(pos).getAnswers().size();
    }

    @Override
    protected long getOptionId(int questionPos, int optionPos) {
        return practiceBean.getStrongPractice().get(questionPos).getAnswers().get(optionPos).getAnswerId();
    }

    @Override
    protected String getQuestionContent(int questionPos) {
        // This method and getOptionContent both return null.
        return null;
    }

    @Override
    protected String getOptionContent(int questionPos, int optionPos) {
        return null;
    }

    @Override
    protected String getAnswerPrefix(int questionPos) {
        // Prefixes "@" to the strongPracticeId; id 5 gives "@5".
        return "@" + practiceBean.getStrongPractice().get(questionPos).getStrongPracticeId();
    }

    protected class AnswerListener implements AnswerFragment.AnswerCallback {
        @Override
        public void onSubmit(long questionId) {
            // questionId is ignored; the question in play is taken from currentIndex.
            groupQuestionsByType();
        }

        @Override
        public void onPageLoaded() {

        }
    }

    class RecodeListener implements AnswerRecodeFragment.OnScoreSelectListener {
        @Override
        public void onScoreSelected(int score) {
            // Each picked score goes straight to recordScore, which stores it and advances.
            recordScore(score);
        }
    }
}
