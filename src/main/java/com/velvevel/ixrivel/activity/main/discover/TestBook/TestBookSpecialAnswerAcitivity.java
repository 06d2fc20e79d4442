/*
 * Runs a test-book special-practice quiz. Questions are fetched either by practice id (through the
 * getPractice or the againTest endpoint) or by the scanned b and fid values, and are then served
 * through the base class's answer flow using the index-based getters below, which all read
 * answerBean. When the answer fragment submits a question of type 3 or 4, the screen swaps to
 * AnswerRecodeFragment so a score can be picked and stored in questionScores before moving on;
 * other types advance directly. On final submit the stored scores and elapsed seconds are posted
 * to the submit endpoint.
 */
package com.velvevel.ixrivel.activity.main.discover.TestBook;

import android.os.Handler;
import android.view.View;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.discover.BaseSituationAnswerAcitivty;
import com.velvevel.ixrivel.bean.TestBookSpecialAnswerBean;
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
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TestBookSpecialAnswerAcitivity extends BaseSituationAnswerAcitivty {

    /**
     * Scores picked in the grading fragment, keyed by question id. A second pick for the same
     * question overwrites the first, and values are divided by 100 when sent.
     */
    private Map<Long,Integer> questionScores;

    /**
     * Practice id as a string. It stays null in the scan flow until notifySubmitFinished fills it
     * from the first question.
     */
    private String practiceId;
    /**
     * Parsed server response. Every question getter indexes into its question list, so the getters
     * only work after a load has succeeded.
     */
    private TestBookSpecialAnswerBean answerBean;

    private AnswerRecodeFragment recodeFragment;

    /**
     * Tracks which fragment is in the shared container, so resetAnswer can route the reset to it.
     */
    private BaseFragment currentFragment;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds since startTimer, incremented on the timer thread and sent as overheadTime. In the
     * scan flow the timer is never started, so it stays 0.
     */
    private int elapsedSeconds;

    /**
     * Selects the againTest endpoint instead of getPractice. It is only assigned in the non-scan
     * branch of init.
     */
    private Boolean isAgain;

    /**
     * Has two entry paths. A scan launch builds its own AnswerFragment, wires its callback, resets
     * answerMap, clears cached images and loads by b and fid, without calling super.init. A normal
     * launch reads the id first as a string extra and then as a long extra; an id of "0" calls
     * finish. That branch then sets isAgain and calls super.init.
     */
    @Override
    protected void init() {
        questionScores = new HashMap<>();
        currentFragment = answerFragment;
        recodeFragment = new AnswerRecodeFragment();

        // 判断是否为二维码跳转
        if (getIntent().getBooleanExtra("scanner", false)) {
            String b = getIntent().getStringExtra("b");
            String fid = getIntent().getStringExtra("fid");
            if (b == null || fid == null) {
                finish();
            }
            // Replacing the fragment in the container lets the fresh instance receive the callback
            // that loadData sets next.
            answerFragment = new AnswerFragment();
            getFragmentManager().beginTransaction().replace(R.id.view_situation_work_answer_fragment,answerFragment).commit();
            loadData();
            answerMap = new HashMap<>();
            FileUtils.clearImageCache(this);
            loadScannedPractice(b,fid);
        } else {
            String titleName = getIntent().getStringExtra("titleName");
            if (titleName != null) {
                setTitle(0, titleName);
                setLeft(0, "");
            }

            practiceId = getIntent().getStringExtra("speicalPracticeId");
            if (practiceId == null || "".equals(practiceId)) {
                // Example: a caller that put the id as the long 42 gets "42"; one that put no id
                // gets "0", which is rejected below.
                practiceId = "" + getIntent().getLongExtra("speicalPracticeId", 0);
            }

            if (practiceId == null || practiceId.equals("0")) {
                finish();
            }

            isAgain = getIntent().getBooleanExtra("isAgain", false);

            super.init();
        }

    }

    /**
     * Only registers the page listener, so that submits from the answer fragment reach
     * groupQuestionsByType.
     */
    @Override
    protected void loadData() {

        answerFragment.setCallback(new AnswerPageListener());

    }

    /**
     * Sends the id under both parameter spellings. A usable reply must contain "recode", parse
     * with recode 0 and carry at least one question; otherwise a toast is shown and the activity
     * finishes. On success the first question is shown, the timer starts and the loading indicator
     * is dismissed.
     */
    @Override
    protected void setupQuestions() {

        String url = isAgain ? "/detector/api/view/v4/testbook/specialpractice/againTest" : "/detector/api/view/v4/testbook/specialpractice/getPractice";
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("speicalPracticeId", practiceId);
        params.addQueryStringParameter("specialPracticeId", practiceId);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("获取考点图书单元练习题目信息 ：" + responseInfo.result);
                if (responseInfo.result.contains("recode")) {
                    answerBean = GsonHelper.fromJson2(responseInfo.result, TestBookSpecialAnswerBean.class);
                    if (answerBean.getRecode() == 0) {
                        if (answerBean.getQuestions() == null || answerBean.getQuestions().size() <= 0) {
                            showShortToast(R.string.server_error);
                            finish();
                        } else {
                            showCurrentQuestion();
                            startTimer();
                            LoadingDismiss();
                            currentIndex = 0;
                        }
                    } else {
                        showShortToast(answerBean.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

        });
    }


    /**
     * Applies the same acceptance checks as setupQuestions. The reply's unittestQuestion text is
     * first rewritten to unittestQuestionList before parsing into the same bean class, and no
     * timer is started here.
     */
    private void loadScannedPractice(String b, String fid) {
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("b", b);
        params.addQueryStringParameter("fid", fid);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/v4/testbook/specialpractice/scanCodeSkip" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("二维码获取考点图书单元练习题目信息 ：" + responseInfo.result);
                if (responseInfo.result.contains("recode")) {
                    answerBean = GsonHelper.fromJson2(responseInfo.result.replace("unittestQuestion","unittestQuestionList"), TestBookSpecialAnswerBean.class);
                    if (answerBean.getRecode() == 0) {
                        if (answerBean.getQuestions() == null || answerBean.getQuestions().size() <= 0) {
                            showShortToast(R.string.server_error);
                            finish();
                        } else {
                            showCurrentQuestion();
                            LoadingDismiss();
                            currentIndex = 0;
                        }
                    } else {
                        showShortToast(answerBean.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

        });
    }

    @Override
    protected int getQuestionCount() {
        return answerBean.getQuestions().size();
    }

    @Override
    protected long getOptionId(int questionIndex, int optionIndex) {
        return answerBean.getQuestions().get(questionIndex).getAnswers().get(optionIndex).getAnswerId();
    }

    @Override
    protected int getOptionCount(int questionIndex) {
        return answerBean.getQuestions().get(questionIndex).getAnswers().size();
    }

    @Override
    protected long getQuestionId2(int questionIndex) {
        return answerBean.getQuestions().get(questionIndex).getQuestionId();
    }

    @Override
    protected int getQuestionType(int questionIndex) {
        return answerBean.getQuestions().get(questionIndex).getQtype();
    }

    @Override
    protected String getOptionContent(int questionIndex, int optionIndex) {
        return answerBean.getQuestions().get(questionIndex).getAnswers().get(optionIndex).getAnswer();
    }

    @Override
    protected String getQuestionContent(int questionIndex) {
        return answerBean.getQuestions().get(questionIndex).getText();
    }

    @Override
    protected String getAnswerPrefix(int questionIndex) {
        return "@" + answerBean.getQuestions().get(questionIndex).getSpecialPracticeQuestionId();
    }

    /**
     * Adds scores, overheadTime and specialPracticeId to the current params object. When
     * practiceId is empty, it falls back to the first question's special-practice id. A reply with
     * recode 0 shows a toast and finishes; a non-zero recode shows errmsg and keeps the screen
     * open.
     */
    @Override
    protected void notifySubmitFinished() {

        String scores = buildScoresParam();
        String overheadTime = "" + elapsedSeconds;

        if (practiceId == null || "".equals(practiceId)) {
            practiceId = "" + answerBean.getQuestions().get(0).getSpecialPracticeId();
        }

        params.addQueryStringParameter("specialPracticeId", "" + practiceId);
        params.addQueryStringParameter("scores", scores);
        params.addQueryStringParameter("overheadTime", overheadTime);

        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/v4/testbook/specialpractice/submitAnswer" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                DebugLog.logInfo("学情作业提交试题答案返回 ：" + result.result);
                if (result.result.contains("recode")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result.result);
                        int recode = jsonObject.getInt("recode");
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

    private String buildScoresParam() {
        StringBuffer scores = new StringBuffer();

        for (TestBookSpecialAnswerBean.QuestionsBean question : answerBean.getQuestions()) {
            if (question.getQtype() == 3 || question.getQtype() == 4) {
                scores.append(question.getQuestionId()).append("@");
                Integer score = questionScores.get(question.getQuestionId());
                if (score != null) {
                    scores.append(score/100.0);
                } else {
                    scores.append(0);
                }
                scores.append("@").append(question.getSpecialPracticeQuestionId()).append(";");
            }
        }

        return scores.toString();
    }

    /**
     * Runs on each answer-fragment submit. Types other than 3 and 4 advance at once. For types 3
     * and 4 the grading fragment is shown with the question, its explanation and the first of the
     * user's answers, or "" when the answer list is null.
     */
    protected void groupQuestionsByType() {
        if (getQuestionType(currentIndex
        ) != 3 && getQuestionType(currentIndex) != 4) {
            goToNextQuestion();
        } else {
            switchFragment(recodeFragment);
            final String questionHtml = QuestionHtmlBuilder.buildQuestionHtml(answerBean.getQuestions().get(currentIndex).getText(), null);
            final String analysisHtml = QuestionHtmlBuilder.buildAnswerHtml("", "", answerBean.getQuestions().get(currentIndex).getExplain());
            String _answer = "";
            if(answerFragment.getAnswers() != null) _answer = answerFragment.getAnswers().get(0);
            final String myAnswer = _answer;
            // Fragment commits run asynchronously, so the grading fragment's methods are called
            // 200 ms later, once it is attached.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDismiss();
                    recodeFragment.setScoreListener(new ScoreListener());
                    recodeFragment.showAnswer(questionHtml, analysisHtml, myAnswer, "");
                    recodeFragment.resetScoreSelection();
                }
            }, 200);
        }
    }

    /**
     * Hides the last, next and card buttons while the grading fragment is shown and restores them
     * with the answer fragment; any other fragment leaves them as they are.
     */
    private void switchFragment(BaseFragment fragment) {
        currentFragment = fragment;
        getFragmentManager().beginTransaction().replace(R.id.view_situation_work_answer_fragment,fragment).commit();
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

    /**
     * Routes the reset to the fragment currentFragment says is showing: the base behaviour for
     * answering, a content reload for grading.
     */
    @Override
    protected void resetAnswer() {
        if (currentFragment == answerFragment) {
            super.resetAnswer();
        } else if (currentFragment == recodeFragment) {
            recodeFragment.reloadContent();
        }
    }

    /**
     * Ticks once a second starting immediately, so the first value passed to loadFragmentPage is
     * 1. The daemon timer thread does the counting, and the UI update is posted to the main
     * thread.
     */
    private void startTimer() {
        elapsedSeconds = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 每秒回传已用秒数
                        loadFragmentPage(elapsedSeconds);
                    }
                });
            }
        };

        timer = new Timer(true);
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    /**
     * Cancels and nulls both the task and the timer, so a repeated call finds nothing left to
     * cancel.
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops the timer first, so that no further tick posts UI work after destruction.
     */
    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    /**
     * Records the score for the current question, returns to the answer fragment and advances
     * after the same 200 ms delay used when the grading fragment is shown.
     */
    private void saveScore(int score) {
        questionScores.put(answerBean.getQuestions().get(currentIndex).getQuestionId(), score);
        switchFragment(answerFragment);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNextQuestion();
            }
        }, 200);
    }

    protected class AnswerPageListener implements AnswerFragment.AnswerCallback {
        @Override
        public void onSubmit(long timeRemaining) {
            groupQuestionsByType();
        }

        @Override
        public void onPageLoaded() {

        }
    }

    /**
     * Passes the grading fragment's score selection on to saveScore.
     */
    class ScoreListener implements AnswerRecodeFragment.OnScoreSelectListener {

        @Override
        public void onScoreSelected(int score) {
            saveScore(score);
        }
    }

}
