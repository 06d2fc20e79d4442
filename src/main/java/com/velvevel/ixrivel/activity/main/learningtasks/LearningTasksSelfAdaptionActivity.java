/*
 * Runs an adaptive test over a list of knowledge points passed in the launching Intent. getPoint
 * picks the first point whose hasAnswer is 0 and fetches a question for it. The question is shown
 * in AnswerFragment, choice answers are checked on the device and submitted, and the server reply
 * says whether the point or the whole quiz is finished. handleSubmitResult closes the loop: it
 * either marks the point done and calls getPoint again, or asks for another question on the same
 * point; when no point is left it posts quizfinish and returns result 1. Subjective answers take a
 * longer route: an image upload, a self-score in AnswerRecodeFragment, then updateScore, before
 * reaching the same step. answerReady, lastSubmitResult and currentPointIndex are shared between
 * the network callbacks and the timer of the result dialog.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.bean.AnswerBean;
import com.velvevel.ixrivel.bean.GetQuestionBean;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.bean.QuestionBean;
import com.velvevel.ixrivel.bean.QuizFinishBean;
import com.velvevel.ixrivel.bean.SubmitAnswerBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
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
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The test state lives in fields because each network callback carries on the flow started by the
 * previous request, not by a return value.
 */
public class LearningTasksSelfAdaptionActivity extends GenericActivity {

    /**
     * Filled by the ViewBinder's bind and cleared in unbind; the fl_ containers that onClick
     * handles are separate views that are not kept here.
     */
    @Bind(R.id.iv_answer_activity_back)
    ImageView iv_answer_activity_back;
    @Bind(R.id.iv_answer_activity_draft)
    ImageView iv_answer_activity_draft;
    @Bind(R.id.iv_answer_activity_share)
    ImageView iv_answer_activity_share;
    @Bind(R.id.ll_answer_activity_title)
    LinearLayout ll_answer_activity_title;
    @Bind(R.id.fl_answer_activity_fragment)
    FrameLayout fl_answer_activity_fragment;

    /**
     * Drop-down menu under the title bar with a single option at index 0, which
     * ErrorReportListener handles.
     */
    private ChoicePopupWindow moreMenuPopup;
    /**
     * Created on the first graded answer and reused after that; closed by
     * AnswerDialogTimer.onFinish or in onDestroy.
     */
    private RightWrongDialog resultDialog;
    /**
     * One-second timer restarted each time the result dialog appears; its onFinish closes the
     * dialog.
     */
    private AnswerDialogTimer countdownTimer;

    /**
     * Draft overlay built on the same root view as the activity and opened by the draft button.
     */
    private DraftLayoutController answerView;
    private AnswerFragment answerFragment;
    private AnswerRecodeFragment recodeFragment;

    /**
     * Points from the Intent; hasAnswer 0 marks a point still to be tested, and handleSubmitResult
     * sets it to 1 so the next getPoint moves past it.
     */
    private ArrayList<LearningTasksAllBean.DoingListBean.PointInfo> pointList;

    /**
     * Index into pointList of the point being tested; getPoint sets it, and requestQuestion and
     * handleSubmitResult read it.
     */
    private int currentPointIndex;
    private int attemptCount;//当前笔数
    /**
     * Id returned by a successful subjective upload; updateScore sends it together with the score.
     */
    private int questionAttemptsId;
    /**
     * Sent with every answer, skip and subjective submission; it is 0 when the Intent has no
     * homeworkId extra.
     */
    private long homeworkId;

    /**
     * False from onSubmit until the submission's outcome is handled; if the result dialog closes
     * while it is still false, the timer shows the loading indicator again.
     */
    private boolean answerReady = true;

    /**
     * Only the subjective upload sets this field; updateScore passes it to handleSubmitResult once
     * the score is accepted.
     */
    private SubmitAnswerBean lastSubmitResult;                                    //用于缓存后台提交信息返回的result

    //题目相关
    private QuestionBean question;
    /**
     * Used only for the start dialog text; 0 selects the message that leaves out the time.
     */
    private int answerTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void findViews() {
        // The layout is inflated by hand so the same root view can go both to setContentView and
        // to DraftLayoutController.
        View mainView = View.inflate(this, R.layout.activity_answer_new, null);
        setContentView(mainView);
        answerView = new DraftLayoutController(mainView);
    }

    @Override
    protected void init() {
        // Missing extras give 0 for answerTime and homeworkId and null for pointList.
        Intent intent = getIntent();
        pointList = intent.getParcelableArrayListExtra("pointList");
        answerTime = intent.getIntExtra("answerTime", 0);
        homeworkId = intent.getLongExtra("homeworkId", 0);
        // With no point list there is nothing to test, so the activity finishes.
        if (pointList == null) {
            finish();
            DebugLog.logError("mPointList==null");
        }

        // Both fragments are created once and swapped into the same container: answerFragment
        // shows questions and recodeFragment shows scoring for subjective answers.
        answerFragment = new AnswerFragment();
        recodeFragment = new AnswerRecodeFragment();
        showFragment(answerFragment);
        // The fragment's submissions arrive in AnswerSubmitListener.onSubmit, which grades the
        // answer and starts the matching request.
        answerFragment.setCallback(new AnswerSubmitListener());
        answerFragment.setPassed(true);
        // The timer runs one second with a one-second interval; only its onFinish does any work.
        countdownTimer = new AnswerDialogTimer(1000, 1000);

        //开始答题
        attemptCount = 1;
        // getPoint runs before the intro dialog appears, so the first question loads behind it; if
        // every point already has hasAnswer 1, the quiz-finish path runs and the activity closes
        // at once.
        getPoint();
        moreMenuPopup = new ChoicePopupWindow(mActivity,
                new String[]{"错题举报"}, new ErrorReportListener());
        String content;
        // The text counts every entry in pointList, answered or not; for example, 3 points and
        // answerTime 20 give the variant that states both numbers.
        if(answerTime!=0){
            content = "本次测试共涉及" + pointList.size() +
                    "个知识点，大约答题时间为" + answerTime + "分钟。请准备好纸笔认真作答哦";
        } else{
            content = "本次测试共涉及" + pointList.size() +
                    "个知识点。请准备好纸笔认真作答哦";
        }
        // The left button leaves with finish(); the right button's handler is empty, because the
        // first question was already requested above.
        CommonNewDialog.create(mActivity)
                .setContent(content)
                .setButtonTexts("稍后作答", "开始答题")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {
                        finish();
                    }

                    @Override
                    public void onClickRightButton() {

                    }
                })
                .show();
    }

    @Override
    protected void initView() {
        BaseActivity.ImageViewHelper.applyLayout(ll_answer_activity_title, -1, 50);
        BaseActivity.ImageViewHelper.setMaxHeight(iv_answer_activity_back, 20);
        BaseActivity.ImageViewHelper.setMaxHeight(iv_answer_activity_draft, 30);
        BaseActivity.ImageViewHelper.setMaxHeight(iv_answer_activity_share, 30);
        BaseActivity.ImageViewHelper.setMargins(fl_answer_activity_fragment, 10, 10, 10, 0);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * replace swaps out whatever fragment is in the container; commit is asynchronous, so the new
     * fragment is not yet attached when this method returns.
     */
    private void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.fl_answer_activity_fragment,
                fragment).commit();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.fl_answer_activity_back, R.id.fl_answer_activity_draft, R.id.fl_answer_activity_more,
            R.id.fl_answer_activity_share})
    @Override
    public void onClick(View v) {
        // All four title-bar containers wired by the ViewBinder arrive here and are told apart by
        // view id.
        switch (v.getId()) {
            case R.id.fl_answer_activity_back:
                // Back asks for confirmation through showExitDialog and does not finish directly;
                // the hardware back key goes through the same path.
                leftRespond();
                break;
            case R.id.fl_answer_activity_draft:
                answerView.show();
                break;
            case R.id.fl_answer_activity_more:
                // The more button toggles the menu, so a second tap closes it.
                if (moreMenuPopup.isShowing()) {
                    moreMenuPopup.dismiss();
                } else {
                    moreMenuPopup.showAsDropDown(ll_answer_activity_title,
                            0, 0, Gravity.TOP | Gravity.RIGHT);
                }
                break;
            case R.id.fl_answer_activity_share:
                share();
                break;
        }
    }

    private void share() {
        // Builds a one-key share from fixed text, the image path that BitmapUtil.getShareImagePath
        // gives, and a link, then opens the share screen.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setText("我在”有谱-爱学习“里的学习过程中遇到了一道难题，你来答答看吧？！");
        oks.setImagePath(BitmapUtil.getShareImagePath(this));
        oks.setUrl("http://share.example/r/app");

        // 启动分享GUI
        oks.show(this);
    }


    /**
     * 获取知识点
     */
    public void getPoint() {
        // -1 stands for "no pending point"; the loop takes the first point in list order with
        // hasAnswer 0, so flags [1,0,0] give index 1.
        long unitid = -1;
        long pointid = -1;
        for (int i = 0; i < pointList.size(); i++) {
            LearningTasksAllBean.DoingListBean.PointInfo pointInfo = pointList.get(i);
            if (pointInfo.getHasAnswer() == 0) {
                unitid = pointInfo.getUnitid();
                pointid = pointInfo.getPointid();
                currentPointIndex = i;
                break;
            }
        }

        // With a pending point it shows loading and asks for a new quiz (isnewquiz 1). Otherwise
        // it sends quizfinish, returns result 1 and finishes without waiting for that request's
        // reply.
        if (unitid != -1 && pointid != -1) {
            LoadingShow();
            requestQuestion(1);
        } else {
            submitQuizFinish();
            showToast("测试完成");
            setResult(1);
            finish();
        }
    }

    /**
     * isNew is 1 when getPoint opens a point and 0 for a follow-up question on the same point from
     * handleSubmitResult; unitid and pointid are read at currentPointIndex, so getPoint must have
     * set that index first.
     */
    private void requestQuestion(int isNew) {
        RetrofitBuilder.build().param_2("type", "3")
                .param_2("unitid", "" + pointList.get(currentPointIndex).getUnitid())
                .param_2("pointid", "" + pointList.get(currentPointIndex).getPointid())
                .param_2("isnewquiz", "" + isNew)
                .post("/detector/api/view/s/v4/getquestion", new Callbacks.BeanCallback<GetQuestionBean>() {
                    @Override
                    public void onLoaded(GetQuestionBean getQuestionBean) {
                        attemptCount++;//笔数加1
                        question = getQuestionBean.getQuestion();
                        // A null question or an id of 0 ends the activity with result 1, the same
                        // outcome as a failed or empty response.
                        if (question != null && question.getId() != 0) {
                            showQuestion();
                        } else {
                            setResult(1);
                            finish();
                            DebugLog.logError("返回的题目信息为空");
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        setResult(1);
                        finish();
                    }


                    @Override
                    public void onEmpty() {
                        answerReady = true;
                        setResult(1);
                        finish();
                    }
                });
    }

    /**
     * 展示题目
     */
    private void showQuestion() {
        List<String> answerStrs = new ArrayList<>();
        // Only qtype 1 and 2, the choice types graded in onSubmit, put their option texts into the
        // HTML; subjective questions show the question text alone.
        if (question.getQtype() == 1 || question.getQtype() == 2) {
            for (AnswerBean bean : question.getAnswers()) {
                answerStrs.add(bean.getAnswertext());
                Log.e("GenericActivitytext", bean.getAnswertext());
            }
        }
        final String questionHtml = QuestionHtmlBuilder.buildQuestionHtml(
                question.getText(), answerStrs);
        Log.e("GenericActivityquestion", questionHtml);
        // The option count is passed for every question type, even when the HTML holds no options.
        int answerNumber = question.getAnswers().size();

        // Each new question resets answerReady so it starts in the ready state.
        answerFragment.setPassed(true);
        answerFragment.showQuestionWithTimer(question.getQtype(), questionHtml,
                answerNumber, null, question.getSpenttime());//此处数据依据服务器返回值

        answerReady = true;
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored; any other result goes to answerFragment.handlePhotoResult
        // together with its request code.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        answerFragment.handlePhotoResult(requestCode, data);
    }

    /**
     * Maps an option index to that option's id as a string; an index at or past the end gives
     * "-1", for example index 4 with four options.
     */
    private String getAnswerId(int answer) {
        if (question.getAnswers().size() > answer) {
            return question.getAnswers().get(answer).getId() + "";
        }
        return "-1";
    }

    /**
     * Gives the chosen answer ids joined by commas, for example indices [0,2] with ids 11 and 13
     * become "11,13". The last comma is removed; an empty list gives an empty string.
     */
    private String joinAnswerIds(List<Integer> answers) {
        StringBuffer sb = new StringBuffer();
        for (int i : answers) {
            sb.append(question.getAnswers().get(i).getId()).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /*
     * 错误、正确反馈
     */
    private void showResultDialog(boolean isRight, String answer, long spentTime) {
        // The dialog is built once and reused; the image is set after show() so the same instance
        // can switch between right and wrong.
        if (resultDialog == null) {
            resultDialog = new RightWrongDialog(mActivity, R.style.dialog);
        }
        resultDialog.show();
        if (isRight) {
            resultDialog.setImage(R.drawable.dialog_right);
        } else {
            resultDialog.setImage(R.drawable.dialog_wrong);
        }
        // The timer and the submission start together, so the dialog closes after about a second
        // whether or not the server has replied.
        countdownTimer.start();
        submitAnswer(answer, spentTime);
    }

    /**
     * 提交答案
     */
    private void submitAnswer(String answer, long spentTime) {
        // answer is a single option id for single choice or the comma-joined ids for multiple
        // choice, as built in onSubmit.
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("questionid", question.getId() + "");
        params.addQueryStringParameter("answer", answer);
        params.addQueryStringParameter("spenttime", spentTime + "");
        params.addQueryStringParameter("homeworkId", homeworkId + "");
        getDataNoLoad(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/submit/s/submitanswer" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {

                    private SubmitAnswerBean result;

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A body without "recode" is treated as a server error without parsing;
                        // recode 0 passes the parsed result to handleSubmitResult, which picks the
                        // next step.
                        if (responseInfo.result.contains("recode")) {
                            result = GsonHelper.fromJson2(responseInfo.result.trim(),
                                    SubmitAnswerBean.class);
                            DebugLog.logInfo("提交答案后返回："
                                    + responseInfo.result);
                            if (result.getRecode() == 0) {
                                handleSubmitResult(result);
                            } else {
                                showShortToast(R.string.server_error);
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On a network failure the loading indicator closes and answerReady is
                        // restored, so the current question stays on screen.
                        showErrorByCode(error.getExceptionCode());
                        LoadingDismiss();
                        answerReady = true;
                    }
                });

    }

    /**
     * 提交主观题答案
     */
    public void SubmitSubjectiveAnswer(final String answer, final long spentTime) {
        // answer is a Uri string for an image; an empty answer sends the request with no file
        // attached.
        LoadingShow();

        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("questionid", question.getId() + "");
        params.addQueryStringParameter("spenttime", spentTime + "");
        params.addQueryStringParameter("homeworkId", homeworkId + "");
        if (!answer.equals("")) {
            ToastUtil.show(mActivity, "图片处理中...");
            Uri uri = Uri.parse(answer);
            // The cache name joins the question id and the current time, so question 42 gives a
            // name like "42@<millis>.jpg" and repeated uploads do not overwrite each other.
            final File newFile = new File(
                    FileUtils.getImageCacheDir(mActivity), question.getId()
                    + "@" + System.currentTimeMillis() + ".jpg");
            // Compression runs on the calling thread and has to finish before the file is attached
            // and its size logged below.
            BitmapUtil.compressImage(FileUtils.getPathFromUri(mActivity, uri),
                    300, newFile.getPath());
            //加入参数
            params.addBodyParameter(newFile.getName(), newFile);
            DebugLog.logInfo("上传文件：" + newFile.getName(), "大小："
                    + newFile.length() / 1024 + " kb");
            ToastUtil.show(mActivity, "图片上传中...");
        }

        getDataNoLoad(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl
                        + "/detector/api/submit/s/subjectiveanswer" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugLog.logInfo("上传答案后返回：" + responseInfo.result);
                        if (responseInfo.result.contains("recode")) {
                            lastSubmitResult = GsonHelper.fromJson2(responseInfo.result.trim(),
                                    SubmitAnswerBean.class);
                            if (lastSubmitResult.getRecode() == 0) {
                                showShortToast("上传成功");
                                // questionAttemptsId is kept for updateScore, and lastSubmitResult
                                // waits to be handed to handleSubmitResult after scoring.
                                questionAttemptsId = lastSubmitResult.getQuestionattemptsid();
                                // The replace is committed asynchronously, so the posted Runnable
                                // fills recodeFragment 500 ms later, when its views are in place.
                                showFragment(recodeFragment);
                                final String questionHtml = QuestionHtmlBuilder.buildQuestionHtml(
                                        question.getText(), null);
                                final String answerHtml = QuestionHtmlBuilder.buildAnswerHtml(
                                        "", "", question.getExplain());
                                // 延时展示打分页面
                                new Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // The loading started at the top of
                                                // SubmitSubjectiveAnswer ends here, once the scoring
                                                // view is filled.
                                                LoadingDismiss();
                                                recodeFragment.setScoreListener(new ScoreListener());
                                                recodeFragment.showAnswer(questionHtml, answerHtml, answer, "");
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

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showShortToast("上传失败，请查看网络后重试");
                    }
                });

    }

    /**
     * 跳过题目
     */
    private void skipQuestion(long spentTime) {
        // Uses the same endpoint as the subjective upload, with skip=1 and no answer; a recode 0
        // reply goes through handleSubmitResult just like an answered question.
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("questionid", question.getId() + "");
        params.addQueryStringParameter("spenttime", spentTime + "");
        params.addQueryStringParameter("skip", "1");
        params.addQueryStringParameter("homeworkId", homeworkId + "");
        getDataNoLoad(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/submit/s/subjectiveanswer" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {
                    private SubmitAnswerBean result;

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("recode")) {
                            result = GsonHelper.fromJson2(responseInfo.result.trim(),
                                    SubmitAnswerBean.class);
                            if (result.getRecode() == 0) {
                                handleSubmitResult(result);
                            } else {
                                showShortToast(R.string.server_error);
                                LoadingDismiss();
                            }
                        } else {
                            showShortToast(R.string.server_error);
                            LoadingDismiss();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                        answerReady = true;
                    }
                });

    }

    /**
     * 测试完成
     */
    private void submitQuizFinish() {
        // Only the base params are sent; recode is checked and errors are shown as toasts, but the
        // activity has normally finished by then (see getPoint).
        RequestParams params = ContentRequestParamsOne();
        getDataNoLoad(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/submit/s/quizfinish" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {
                    private QuizFinishBean result;

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("recode")) {
                            result = GsonHelper.fromJson2(responseInfo.result.trim(),
                                    QuizFinishBean.class);
                            if (result.getRecode() != 0) {
                                showShortToast(R.string.server_error);
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                        answerReady = true;
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog and cancelling the timer keep onFinish from touching the dialog
        // after the activity is gone.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
            resultDialog = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 退出确认
     */
    private void showExitDialog() {
        // The right button keeps the user in the test; its handler is empty.
        CommonNewDialog.create(this)
                .setTitle("友情提示")
                .setContent("您尚未完成本次测试,现在退出不会保存你的答题状态!是否退出?")
                .setButtonTexts("我要退出", "继续答题")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {
                        // The "exit" choice returns 301 and sets the global adaptiveResultCode to 104 so
                        // callers can tell an abandoned test from a completed one (result 1).
                        setResult(301);
                        AppGlobals.adaptiveResultCode = 104;
                        finish();
                    }

                    @Override
                    public void onClickRightButton() {

                    }
                })
                .show();
    }

    @Override
    public void leftRespond() {
        showExitDialog();
    }

    /**
     * All its work is in onFinish; onTick is empty.
     */
    private class AnswerDialogTimer extends CountDownTimer {
        private AnswerDialogTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // If the submission is still pending when the dialog closes, loading is shown again so
            // the user waits for the next question.
            if (resultDialog != null && resultDialog.isShowing()) {
                resultDialog.dismiss();
                if (!answerReady) {
                    LoadingShow();
                }
            }
        }
    }

    /**
     * 答题页面回调
     */
    class AnswerSubmitListener implements AnswerFragment.AnswerCallback {
        @Override
        public void onSubmit(long spenttime) {
            // answerReady stays false until a later step, such as showQuestion, handleSubmitResult
            // or a failure handler, sets it back.
            LoadingShow();
            answerReady = false;

            List<String> answers = answerFragment.getAnswers();
            // qtype 1 is single choice, 2 is multiple choice, and 3 and 4 are subjective; any
            // other type falls to default and sends nothing.
            switch (question.getQtype()) {
                default:
                    break;
                case 1:
                    // 单选题
                    int chioce = -1;
                    // Answers arrive as option indices in string form; an entry that does not
                    // parse leaves chioce at -1.
                    try {
                        chioce = Integer.parseInt(answers.get(0));
                    } catch (NumberFormatException e) {
                    }
                    // The answer is right only when the index is below the option count and that
                    // option has rightanswer 1; for example, flags [0,1,0] with choice "1" are
                    // right.
                    boolean right = question.getAnswers().size() > chioce
                            && question.getAnswers().get(chioce).getRightanswer() == 1;
                    showResultDialog(right, getAnswerId(chioce), spenttime);
                    break;
                case 2:
                    // 多选题
                    List<Integer> multiChoice = new ArrayList<>();
                    // An index past the options ends grading at once as wrong, with the valid
                    // indices collected so far; entries that do not parse are skipped.
                    for (String str : answers) {
                        try {
                            int choice = Integer.parseInt(str);
                            if (question.getAnswers().size() > choice) {
                                multiChoice.add(choice);
                            } else {
                                showResultDialog(false, joinAnswerIds(multiChoice),
                                        spenttime);
                                return;// 选择了无效选项，按答错处理
                            }
                        } catch (NumberFormatException e) {

                        }
                    }
                    List<Integer> rightMultiChoice = new ArrayList<>();
                    for (int i = 0; i < question.getAnswers().size(); i++) {
                        if (question.getAnswers().get(i).getRightanswer() == 1) {
                            rightMultiChoice.add(i);
                        }
                    }
                    // Exact-set check: the counts must match and every right index must be chosen.
                    // With right {0,2}, chosen {0,2} passes, chosen {0,1} fails at index 2, and
                    // chosen {0} fails on the count.
                    if (multiChoice.size() != rightMultiChoice.size()) {
                        showResultDialog(false, joinAnswerIds(multiChoice),
                                spenttime);
                        return;
                    }
                    for (int right1 : rightMultiChoice) {
                        if (!multiChoice.contains(right1)) {
                            showResultDialog(false, joinAnswerIds(multiChoice),
                                    spenttime);
                            return;
                        }
                    }
                    showResultDialog(true, joinAnswerIds(multiChoice),
                            spenttime);
                    break;
                case 3:
                case 4:
                    // 主观题，无答案时跳过
                    if ((answers.size() == 0 || answers.get(0) == null || answers
                            .get(0).equals(""))) {
                        skipQuestion(spenttime);
                        return;
                    }
                    // 图片上传到到服务器
                    SubmitSubjectiveAnswer(answers.get(0), spenttime);
                    break;
            }
        }


        @Override
        public void onPageLoaded() {
            // The fragment reports that the page has loaded, which ends the loading started in
            // getPoint or in onSubmit.
            LoadingDismiss();
        }
    }

    /**
     * 主观题打分回调
     */
    class ScoreListener implements AnswerRecodeFragment.OnScoreSelectListener {

        @Override
        public void onScoreSelected(int score) {
            updateScore(score);
        }
    }

    /**
     * 上传分数
     */
    public void updateScore(int score) {
        // Scores outside 0 to 10 are refused with a toast and no request is made; for example, 11
        // sends nothing.
        if (score > 10 || score < 0) {
            showShortToast("请输入0-10的数字");
        } else {
            RequestParams params = ContentRequestParamsOne();

            params.addQueryStringParameter("questionattemptsid",
                    questionAttemptsId + "");
            params.addQueryStringParameter("scores", score + "");
            getDataNoLoad(HttpRequest.HttpMethod.POST,
                    AppConstants.apiBaseUrl + "/detector/api/submit/s/subjectiveitemscores" + AppGlobals.versionQuery,
                    params, new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            showShortToast("打分成功");
                            // Once the score is accepted, the answer fragment comes back and the
                            // cached upload result decides whether another question loads or the
                            // next point starts.
                            showFragment(answerFragment);
                            handleSubmitResult(lastSubmitResult);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            showShortToast("上传失败，请查看网络后重试");
                        }
                    });

        }
        // The base rightRespond runs on every call, whether the score was in range or not, and
        // before the request returns.
        super.rightRespond();
    }

    /**
     * 提交完答案
     */
    private void handleSubmitResult(SubmitAnswerBean result) {
        // Quiz finished for this point: the point is marked answered and the next pending point is
        // loaded. When the point alone is finished, the same is done.
        if (result.isQuizfinish()) {
            answerReady = true;
            pointList.get(currentPointIndex).setHasAnswer(1);
            getPoint();
        } else if (result.isPointfinish()) {
            answerReady = true;
            pointList.get(currentPointIndex).setHasAnswer(1);
            getPoint();
        } else {
            requestQuestion(0);
        }
    }

    class ErrorReportListener implements ChoicePopupWindow.OnOptionSelectedListener {
        @Override
        public void onItemSelected(int position) {
            // Position 0 is the menu's only option; it opens a report window for the current
            // question's type and id.
            switch (position) {
                case 0:
                    //举报错题
                    new ErrorQuestionPopupWindow(mActivity, ll_answer_activity_title)
                            .show("" + question.getQtype(), "" + question.getId());
                    break;
            }
        }
    }
}
