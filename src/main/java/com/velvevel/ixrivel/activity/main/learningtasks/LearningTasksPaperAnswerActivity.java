/*
 * Runs a timed paper-homework quiz. It fetches the paper's questions, restores earlier choices and
 * per-question seconds, counts seconds on the question being shown, and sends each answer to the
 * server as a cached copy. At the end it submits the paper. setupQuestions registers a minute-tick
 * receiver and requests the paper; on success restoreStudentAnswers must allocate usedTimes before
 * showCurrentQuestion reads it. The per-second timer only starts when the student taps start in
 * the opening dialog. The tick receiver compares the clock with the finish time to warn five
 * minutes ahead and to submit automatically.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.discover.BaseSituationAnswerAcitivty;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksPaperAnswerBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.fragment.AnswerFragment;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.NetRequest;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies the base answer screen with question and option data from paperInfo. Question types 3
 * and 4 are treated as subjective (photo answers) and types 1 and 2 as choice questions
 * throughout.
 */
public class LearningTasksPaperAnswerActivity extends BaseSituationAnswerAcitivty {
    /**
     * Stays null until the paper-info request succeeds with at least one question, and every
     * question getter below dereferences it.
     */
    LearningTasksPaperAnswerBean paperInfo;
    /**
     * Seconds for the question now shown. The timer thread increments it once a second, and
     * showCurrentQuestion reloads it from usedTimes.
     */
    private int usedSeconds;    //当前题目秒数

    private Timer timer;
    private TimerTask timerTask;

    /**
     * One entry per question, in the same order as paperInfo's result list. It is allocated in
     * restoreStudentAnswers and is null until then.
     */
    private int[] usedTimes;
    private IntentFilter timeFilter;
    private TimeTickReceiver timeReceiver;

    /**
     * Compared as a plain string with the "yyyy-MM-dd HH:mm" formatting, so it only matches when
     * the "finishtime" extra uses exactly that pattern. If it is null, neither comparison in the
     * receiver matches.
     */
    private String finishTime;   //截止交卷时间
    private boolean readOver;   //是否进行阅卷
    private boolean hasSubjective;  //是否拥有主观题

    /**
     * ACTION_TIME_TICK arrives once a minute, so the checks here work at minute precision.
     */
    class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case Intent.ACTION_TIME_TICK:
                    Date date = new Date();
                    // Only minutes are kept, so any tick within the matching minute produces an
                    // equal string.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
                    String nowTime = simpleDateFormat.format(date);
                    Calendar calendar = Calendar.getInstance();
                    // Shifts the clock forward five minutes. At 09:55 the shifted value reads
                    // 10:00, so a finish time ending in 10:00 triggers the warning on that tick.
                    calendar.add(Calendar.MINUTE,5);
                    String beforsFiveMinutes= simpleDateFormat.format(calendar.getTime());
                    if (beforsFiveMinutes.equals(finishTime)){
                        CommonNewDialog.create(LearningTasksPaperAnswerActivity.this).setTitle("提示").setContent("还有五分钟就要交卷喽！请尽快答题哦。")
                                .setSingleButtonText("知道了")
                                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                            @Override
                            public void onClickLeftButton() {
                            }

                            @Override
                            public void onClickRightButton() {

                            }
                        }).show();
                    }
                    // Submits only on the tick whose minute equals finishTime exactly; ticks in
                    // later minutes no longer match.
                    if (nowTime.equals(finishTime))
                        submitAnswers();

                    break;
                // These actions are registered but deliberately do nothing here.
                case Intent.ACTION_TIMEZONE_CHANGED:
                case Intent.ACTION_TIME_CHANGED:
                    break;
            }
        }
    }

    @Override
    protected int getQuestionCount() {
        // Valid only after paperInfo has been set by a successful load.
        return paperInfo.getResultlist().size();
    }

    @Override
    protected void loadData() {
        // Only wires the fragment callback; the paper itself is requested in setupQuestions.
        answerFragment.setCallback(new AnswerCallback());
    }

    @Override
    protected void setupQuestions() {
        // The receiver is registered before the request is sent and is unregistered in onDestroy.
        timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeReceiver = new TimeTickReceiver();
        registerReceiver(timeReceiver,timeFilter);

        hasSubjective = false;
        readOver = getIntent().getBooleanExtra("readOver",false);
        finishTime = getIntent().getStringExtra("finishtime");
        // params is a field, and notifySubmitFinished later reuses it for the final submission.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid",workId + "");
        postAndParse("/detector/api/view/s/appgetpaperhomeworkinfo", params, LearningTasksPaperAnswerBean.class, new ResultCallback<LearningTasksPaperAnswerBean>() {
            @Override
            public void onSuccess3(LearningTasksPaperAnswerBean ret) {
                // An empty question list closes the screen with a toast. A non-empty list
                // continues with the steps below, in order.
                if (ret.getResultlist().size() > 0) {
                    paperInfo = ret;
                    // The timer starts only from this dialog's right button, so seconds are not
                    // counted while it is open.
                    showStartDialog(paperInfo.getResultlist().size(),paperInfo.getAnswerTime());
                    // Must run before showCurrentQuestion, because it allocates usedTimes, which
                    // showCurrentQuestion indexes.
                    restoreStudentAnswers();//如果已答题，将答案填写
                    showCurrentQuestion();
                    for (LearningTasksPaperAnswerBean.ResultlistBean resultlist : paperInfo.getResultlist()) {
                        if (resultlist.getQtype() == 3 || resultlist.getQtype() == 4){
                            hasSubjective = true;  // 判断是否有主观题
                        }
                    }
                    // The button reads as self-marking only when the paper has a subjective
                    // question and the "readOver" extra was true.
                    if (hasSubjective && readOver) {
                        tv_situation_work_answer_submit_submit.setText("自批阅");
                    } else {
                        tv_situation_work_answer_submit_submit.setText("交卷");
                    }



                } else {
                    finish();
                    showShortToast("当前试卷暂无试题");
                    DebugLog.logError("试卷返回试题列表长度为0");
                }
            }

            @Override
            public void onError(String msg) {
                // Any request error or network failure simply closes the screen.
                finish();
            }

            @Override
            public void onFailure3(HttpException error, String msg) {
                finish();
            }
        });
    }

    //更新显示当前题目对应的选项内容和学生状态
    @Override
    protected void showCurrentQuestion() {
        // Lets the base class render first, then overrides the tip text and loads this question's
        // stored seconds into the running counter.
        super.showCurrentQuestion();

        if (hasSubjective && readOver)
            tv_situation_work_answer_subimt_answer_tips.setText("注：进行自批阅后不可更改答题信息！\n\n      完成自批阅后才能交卷，不进行自批阅则默认试题为0分");

        // The running counter switches to the newly shown question's total, so time keeps
        // accumulating per question.
        usedSeconds = usedTimes[currentIndex];
    }


    @Override
    protected long getOptionId(int qPos, int oPos) {
        // oPos is a position in the question's answer list; the result is that option's server id.
        return paperInfo.getResultlist().get(qPos).getAnswers().get(oPos).getId();
    }

    @Override
    protected int getOptionCount(int qPos) {
        return paperInfo.getResultlist().get(qPos).getAnswers().size();
    }

    @Override
    protected long getQuestionId2(int qPos){
        return paperInfo.getResultlist().get(qPos).getId();
    }

    @Override
    protected int getQuestionType(int qPos) {
        return paperInfo.getResultlist().get(qPos).getQtype();
    }

    @Override
    protected String getOptionContent(int qPos, int oPos) {
        return paperInfo.getResultlist().get(qPos).getAnswers().get(oPos).getAnswertext();
    }

    @Override
    protected String getQuestionContent(int qPos) {
        return paperInfo.getResultlist().get(qPos).getText();
    }

    /**
     * answer's suffix: the used time of the question
     *
     * @param i 题目位置
     * @return
     */
    @Override
    protected String getAnswerSuffix(int i) {
        // Appends this question's stored seconds, so 42 seconds yields "@42".
        return "@" + usedTimes[i];
    }


    /**
     * 需要重写交卷通知
     */
    @Override
    protected void notifySubmitFinished() {
        // Posts the shared params to submitPaperAnswer. A JSON reply with recode 0 counts as
        // success and leads to finishSubmit; any other code shows the server's errmsg.
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        getData(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/view/app/submitPaperAnswer" + AppGlobals.versionQuery,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugLog.logInfo("学情作业提交试题答案返回 ："+responseInfo.result);
                        LoadingDismiss();
                        // A body without "recode" and a body that fails JSON parsing both end in
                        // the generic server-error toast.
                        if (responseInfo.result.contains("recode")) {
                            try {
                                JSONObject json = new JSONObject(responseInfo.result);
                                int code = json.getInt("recode");
                                if (code == 0) {
                                    ToastUtil.showToast(LearningTasksPaperAnswerActivity.this, "上传成功");
                                    finishSubmit();
                                } else {
                                    ToastUtil.showToast(LearningTasksPaperAnswerActivity.this, json.getString("errmsg"));
                                }
                            } catch (JSONException e) {
                                ToastUtil.showToastRes(LearningTasksPaperAnswerActivity.this, R.string.server_error);
                            }
                        } else {
                            ToastUtil.showToastRes(LearningTasksPaperAnswerActivity.this, R.string.server_error);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LoadingDismiss();
                        ToastUtil.showErrorCode(LearningTasksPaperAnswerActivity.this, error.getExceptionCode());
                    }
                });
    }

    /**
     * 保存当前题目的答案并上传缓存
     */
    @Override
    protected void saveCurrentAnswer() {

        // Builds "questionId@seconds@seconds" as the base string handed to the fragment's collect
        // methods. Question 17 at 30 seconds gives "17@30@30". image is declared here as well.
        String answers = getQuestionId2(currentIndex) + "@" + usedSeconds + "@" + usedSeconds, image;
        // Copied so the upload callback uses this question's position, not whatever currentIndex
        // holds when the callback runs.
        int index = currentIndex;

        if (getQuestionType(currentIndex) == 3 || getQuestionType(currentIndex) == 4) {    // 判断是否为主观题

            image = answerFragment.getPhotoUri();   // 获取图片地址
            // Only content or file: URIs start an upload. For any other value, nothing is stored
            // for a subjective question.
            if (image.contains("content") || image.startsWith("file:")) {
                List<String> collectAnswers = answerFragment.collectAnswersUpload(answers, new AnswerFragment.UploadCallback() {
                    @Override
                    public void onUploaded(String image) {
                        uploadTempAnswer(index, image, usedSeconds);
                    }
                });
                answerMap.put(getQuestionId2(currentIndex), collectAnswers);
            }

        } else if (getQuestionType(currentIndex) == 1 || getQuestionType(currentIndex) == 2) {   // 判断是否为选择题
            // Choice answers are stored in answerMap under the question id, then cached on the
            // server at once with no image.
            image = "";
            List<String> collectAnswers = answerFragment.collectAnswers(answers);
            answerMap.put(getQuestionId2(currentIndex), collectAnswers);
            uploadTempAnswer(index, image, usedSeconds);
        }
        // Saves the counter back, so returning to this question resumes from the same total.
        usedTimes[currentIndex] = usedSeconds;
    }

    /**
     * 上传缓存答案
     *
     * @param qPos
     * @param image  上传图片路径
     * @param usedTime 上传已使用的时间
     */
    private void uploadTempAnswer(int qPos, String image, int usedTime) {
        // Every cached answer first sends all questions' times through groupQuestionsByType.
        groupQuestionsByType();
        RequestParams alitty = ContentRequestParamsOne();
        // The photo goes as a body part named after the file itself; if the file is missing, it is
        // left out without notice.
        if (!image.equals("")) {
            File uploadFile = new File(image);
            if (uploadFile.exists()) {
                alitty.addBodyParameter(uploadFile.getName(),uploadFile);
                DebugLog.logInfo("缓存图片："+uploadFile.getName(), "大小：" + uploadFile.length() / 1024 + " kb");
            }
        }
        alitty.addQueryStringParameter("paperhomeworkid", String.valueOf(workId));
        alitty.addQueryStringParameter("qType", String.valueOf(getQuestionType(qPos)));    // 提交题目类型
        // Adds the "answers" query parameter in the format that matches the question type.
        fillAnswerParams(qPos, alitty, usedTime);
        NetRequest.post( "/detector/api/view/app/submitTempAnswer", alitty, BaseBean.class, new NetRequest.ResultCallback<BaseBean>() {
            @Override
            public void onSuccess4(BaseBean ret) {
                DebugLog.logInfo("SUBMITTEMPANSWER onSuccess："+ret);

            }

            @Override
            public void onError(String msg) {
                DebugLog.logInfo("SUBMITTEMPANSWER onResponseError："+ msg);
            }

            @Override
            public void onFailure4(HttpException error, String msg) {
                error.getExceptionCode();
                DebugLog.logInfo("SUBMITTEMPANSWER onFailure："+error);
            }
        });
    }

    private void groupQuestionsByType() {
        // Writes the live counter first, so the current question's time is included.
        usedTimes[currentIndex] = usedSeconds;  //将正在做的题放入数组
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0;i < usedTimes.length;i++){
            // Produces "id@seconds" pairs joined by semicolons. Ids 5 and 6 with 12 and 0 seconds
            // give "5@12;6@0" once the trailing ';' is removed.
            buffer.append(getQuestionId2(i)).append("@").append(usedTimes[i]).append(";");
        }
        // usedTimes is only allocated for a non-empty question list, so at least one ';' is there
        // to remove.
        buffer.deleteCharAt(buffer.length() -1);
        DebugLog.logInfo("图片缓存 ：" + buffer.toString());
        RetrofitBuilder.build()
                .addParam("answers",buffer.toString())
                .addParam("paperhomeworkid",String.valueOf(workId))
                .post("/detector/api/submit/v4/updateTemp", new Callbacks.BeanCallback<BaseBean>() {
                    @Override
                    public void onLoaded(BaseBean bean) {
                        DebugLog.logInfo("更新成功");
                    }

                    @Override
                    public void onFailed(String msg) {
                        DebugLog.logInfo("更新失败：" + msg);
                    }

                    @Override
                    public void onEmpty() {
                        DebugLog.logInfo("更新失败：未知");
                    }
                });
    }

    /**
     *  填充缓存上传答案
     * @param qPos     题目位置
     * @param params   保存参数
     * @param usedTime 使用时间
     */
    private void fillAnswerParams(int qPos,RequestParams params,int usedTime){
        // answerMap holds option positions as strings, filled either by the fragment or by
        // restoreStudentAnswers.
        List<String> selections = answerMap.get(getQuestionId2(qPos));
        switch (getQuestionType(qPos)) {
            case 1:
            case 2:
                // Builds "questionId@optionId,optionId@seconds". Question 9 with selections
                // ["0","2"], option ids 101, 102 and 103, and 20 seconds gives "9@101,103@20".
                StringBuffer buffer = new StringBuffer();
                buffer.append(getQuestionId2(qPos)+"@");
                if (selections.size() > 0) {
                    for (int j = 0; j < selections.size(); j++) {
                        try {
                            int selection = Integer.parseInt(selections.get(j));
                            // A position outside the option list, or text that cannot be parsed,
                            // is sent as -1.
                            if (selection >= getOptionCount(qPos))
                                buffer.append("-1,");
                            else {
                                buffer.append(getOptionId(qPos, selection)).append(",");
                            }
                        } catch (Exception e) {
                            buffer.append("-1,");
                        }
                    }
                }
                else {
                    // No selection is sent as a single -1.
                    buffer.append("-1,");
                }
                // Removes the trailing comma left by the last appended entry.
                buffer.deleteCharAt(buffer.length() -1);
                buffer.append("@").append(usedTime);
                params.addQueryStringParameter("answers",buffer.toString());
                break;

            case 3:
            case 4:
                // Subjective answers leave the middle segment empty, as in "9@@20"; any image
                // travels as the body part added earlier.
                params.addQueryStringParameter("answers", getQuestionId2(qPos) + "@@" + usedTime);

            break;
        }
    }

    /**
     * 退出时的验证
     */
    @Override
    public void leftRespond() {
        // While the submit summary panel is visible, back only hides it and returns to the current
        // question.
        if (sv_situation_work_answer_subimt.getVisibility() == View.VISIBLE) {
            sv_situation_work_answer_subimt.setVisibility(View.GONE);
            showCurrentQuestion();
        }
        else {
            // Pushes all times to the server before asking. usedTimes is null when the paper never
            // loaded.
            if (usedTimes != null)
                groupQuestionsByType();
            StringBuilder builder = new StringBuilder();
            builder.append("选择题信息已经保存，主观题不会保存\n");
            // Highlights the first sentence, including its newline.
            int highlightEnd = builder.length();
            builder.append("确定要退出吗？");
            CommonNewDialog.create(mActivity)
                    .setContentHighlight(builder.toString(), 0, highlightEnd)
                    .setButtonTexts("确定退出", "继续答题")
                    .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                        @Override
                        public void onClickLeftButton() {
                            // Exiting reports result 1, the same result a completed submission
                            // reports.
                            setResult(1);
                            finish();
                        }

                        @Override
                        public void onClickRightButton() {

                        }
                    })
                    .show();
        }
    }

    /**
     *  完成提交的处理
     */
    private void finishSubmit() {
        // Counts subjective questions again from paperInfo rather than reading the hasSubjective
        // field.
        int checkHasSubject = 0;
        for (LearningTasksPaperAnswerBean.ResultlistBean resultlist: paperInfo.getResultlist()) {
            if (resultlist.getQtype() == 3 || resultlist.getQtype() == 4){
                checkHasSubject ++;  // 判断是否有主观题
            }
        }
        // With self-marking enabled and at least one subjective question, it opens the marking
        // screen for this workId. Both paths then finish with result 1.
        if (readOver && checkHasSubject > 0){
            Intent intent = new Intent(mActivity, LearningTasksPaperReadOverActivity.class);
            intent.putExtra("paperhomeworkid",workId);
            startActivity(intent);
        }
        setResult(1);
        finish();
    }

    /**
     * 需要显示开始答题的对话框
     * @param length 随作业题目数量而不同
     */
    private void showStartDialog(int length,int usetime) {
        // usetime is the paper's answer time and is shown as minutes.
        String content = "本套试卷有" + length + "道题，大约答题时间为"+usetime+"分钟。请准备好纸笔认真作答哦。";
        CommonNewDialog.create(mActivity)
                .setContent(content)
                .setButtonTexts("稍后作答","开始答题")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {
                        // Choosing to answer later closes the screen without ever starting the
                        // timer.
                        finish();
                    }

                    @Override
                    public void onClickRightButton() {
                        startTimer();
                    }
                })
                .show();
    }

    /**
     *   将已用答题数据一一 恢复到现场
     *   答案信息存储在 List<String> uPos 中
     */
    private void restoreStudentAnswers(){
        // Sized to the question count. An exception while reading a stored time leaves that entry
        // at 0.
        usedTimes = new int[paperInfo.getResultlist().size()];
        for (int i = 0;i < usedTimes.length;i++) {
            try {
                usedTimes[i] = paperInfo.getResultlist().get(i).getUsedTime();  //将使用时间存储到数组中，避免重复计算
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (LearningTasksPaperAnswerBean.ResultlistBean resultlist : paperInfo.getResultlist()) {
            // Only non-empty stored answers are restored. Types 3 and 4 match no case below, so
            // subjective answers are not restored.
            if (resultlist.getStuAnswers() != null && !resultlist.getStuAnswers().equals("")) {       //判断学生选项是否有值
                switch (resultlist.getQtype()) {
                    // Type 1 falls through to type 2; both restore the same way.
                    case 1:
                        //通过id筛选已选择答案
                    case 2:
                        try {
                            // stuAnswers holds comma-separated option ids, which are mapped back
                            // to positions because answerMap stores positions. "101,103" against
                            // answer ids [101,102,103] gives ["0","2"]. Unparsable ids are
                            // skipped, and ids matching no option add nothing.
                            String[] stbAnswers = resultlist.getStuAnswers().split(",");    //将学生已选答案添加到数组中
                            List<String> uPos = new ArrayList<>();    //初始化答案序号数组
                            for (String stbAnswer : stbAnswers) {
                                Log.e("stbAnswers", stbAnswers.toString());
                                try {
                                    long id = Long.parseLong(stbAnswer);                            //将string类型的答案序号装换成long型
                                    for (int i = 0; i < resultlist.getAnswers().size(); i++) {
                                        if (resultlist.getAnswers().get(i).getId() == id) {
                                            uPos.add("" + i);         //通过id筛选答案对应的序号，添加到数组中（String类型）
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            answerMap.put(resultlist.getId(), uPos);    //答案序号数组添加到map中
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                }
            }
        }
    }


    protected class AnswerCallback implements AnswerFragment.AnswerCallback {

        @Override
        public void onPageLoaded() {
        }

        /**
         * Submitting a question from the fragment moves to the next question.
         */
        @Override
        public void onSubmit(long questionId) {
            goToNextQuestion();
        }
    }

    private  void startTimer(){
        // The tick runs on the Timer's background thread, and the page refresh is posted to the UI
        // thread with runOnUiThread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                usedSeconds++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadFragmentPage(usedSeconds);
                    }
                });
            }
        };

        // A daemon timer fires at once and then every 1000 ms. usedSeconds is not reset here, so
        // counting continues from the value loaded by showCurrentQuestion.
        timer = new Timer(true);
        timer.schedule(timerTask,0,1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the counting thread before the receiver is removed.
        stopTimer();
        unregisterReceiver(timeReceiver);
        super.onDestroy();
    }

    private void stopTimer(){
        // The null checks let this run even when startTimer never ran, and clearing the fields
        // makes repeated calls harmless.
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
