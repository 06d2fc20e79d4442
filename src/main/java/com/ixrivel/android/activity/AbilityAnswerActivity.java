/*
 * Runs a timed multiple-choice test. On init it posts a request for the question set, renders the
 * first question and its lettered options into a WebView, and builds one submit record per
 * question. It then shows a start dialog whose confirm button enables the controls and starts the
 * countdown. Tapping an option stores its index 0–3 in EVERY_ANSWER; the next button copies the
 * chosen option's id into the current record, loads the following question and clears the choice.
 * The whole answer list is posted either from the last question or when the timeout dialog is
 * confirmed, and a successful post sets result 106 and finishes.
 */
package com.ixrivel.android.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.ixrivel.android.bean.DBPQuestion;
import com.ixrivel.android.bean.DBPSubmitAnswer;
import com.ixrivel.android.bean.DBPUserhome;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.ixrivel.android.util.TimeUtil;
import com.ixrivel.android.widget.IxriVelDialog;
import com.ixrivel.android.widget.YuPuPromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 能力测试-做题页面
 */
@SuppressLint("ResourceAsColor")
public class AbilityAnswerActivity extends BaseActivity {

    /**
     * Created only once the question set has arrived, so it is null before then; that is why the
     * exit dialog checks it before cancelling.
     */
    public TimeCount time;
    private TextView tv_test_time;
    private Button tv_test_next;
    private TextView tv_test_a;
    private TextView tv_test_b;
    private TextView tv_test_c;
    private TextView tv_test_d;

    /**
     * Parsed question set; onClick, answerToBuffer and initReturnBean all index its questionList,
     * so they may run only after a successful load.
     */
    private DBPQuestion dbpQuestion;
    private DBPSubmitAnswer answer;
    /**
     * One record per question, in the same order as questionList, so position QUESTION_NO - 1 is
     * the record for the question on screen.
     */
    private List<DBPSubmitAnswer> answersList;

    /**
     * Index into the current question's answers list; -1 means nothing is chosen, and the next
     * button refuses to move on while it is -1.
     */
    private int EVERY_ANSWER = -1; //表示题目答案的位置!
    /**
     * 1-based number of the question on screen, 0 until data loads; list positions are QUESTION_NO
     * - 1 for the current question and QUESTION_NO for the next one.
     */
    private int QUESTION_NO = 0; //第几道题!
    private WebView web_answer_show;

    /**
     * Set only after a successful submit; the last-question path checks it so a second tap does
     * not post again.
     */
    private boolean submitFlag = false;//每次是否递交
    private RelativeLayout rl_begin_loading;

    /**
     * Raw text of the user-home response; the parsed form goes into userHome.
     */
    private String userHomeResult;
    private YuPuPromptDialog timedOutDialog;// 超时提示

    private ProgressBar pb_item_progressbar;
    private View inflate;

    private YuPuPromptDialog exitDialog;// 退出提示

    @Override
    protected void findViews() {
        // Layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_abilityspell_answer);
        tv_test_next = (Button) findViewById(R.id.tv_test_next);//下一题btn
        tv_test_a = (TextView) findViewById(R.id.tv_test_a);//答案a
        tv_test_b = (TextView) findViewById(R.id.tv_test_b);//答案b
        tv_test_c = (TextView) findViewById(R.id.tv_test_c);//答案c
        tv_test_d = (TextView) findViewById(R.id.tv_test_d);//答案d
        tv_test_time = (TextView) findViewById(R.id.tv_test_time);//测试时间
        tv_ability_sum = (TextView) findViewById(R.id.tv_ability_sum);//总题数
        tv_ability_num = (TextView) findViewById(R.id.tv_ability_num);//当前题数
        web_answer_show = (WebView) findViewById(R.id.web_answer_sh);//答案展示

        rl_begin_loading = (RelativeLayout) findViewById(R.id.rl_begin_loading);
    }

    @Override
    public void back() {
        // setBtnEnable also toggles tv_ability_back, so this lookup has to have run before
        // setBtnEnable is called.
        tv_ability_back = (TextView) findViewById(R.id.tv_ability_back);
        tv_ability_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowExitDialog();
            }
        });
    }

    /**
     * Shown from TimeCount.onFinish; confirming posts the answers as they stand, so unanswered
     * questions are sent with a null answer.
     */
    private void ShowTimeDialog() {
        timedOutDialog = new YuPuPromptDialog(this, R.style.dialog,
                "时间到了!", "系统已经帮你交卷!",
                "下次要加快点速度做题了哦!", null, "确认", new YuPuPromptDialog.YuPuDialogListener() {

                    @Override
                    public void onClick(View v) {
                        SubmitToServer();
                        timedOutDialog.dismiss();
                    }
                });
        timedOutDialog.show();

    }

    /**
     * Toggles all four options, the next button and the back button together; init turns them off
     * until the start dialog is confirmed.
     */
    private void setBtnEnable(boolean isFlag) {
        tv_test_a.setEnabled(isFlag);
        tv_test_b.setEnabled(isFlag);
        tv_test_c.setEnabled(isFlag);
        tv_test_d.setEnabled(isFlag);
        tv_test_next.setEnabled(isFlag);
        tv_ability_back.setEnabled(isFlag);
    }

    @Override
    protected void init() {
        setBtnEnable(false);// 数据请求完之前所有按钮不可用!

        // Puts all option texts back to green, the unselected colour used by the option cases in
        // onClick.
        changeTextColour();

        list = new ArrayList<>();
        setRightBtnNumber();
        shareBtnHide();
        setTile(GloableParams.PHASENMAE + "能力测试");

        answersList = new ArrayList<DBPSubmitAnswer>();

        // 设置请求参数
        params = ContentRequestParams();

        // Fetches the question set with the base parameters; nothing can be tapped until the
        // response succeeds and the start dialog is confirmed.
        getDataNoLoad(HttpRequest.HttpMethod.POST,
                "http://api.quizserver.example//detector/api/view/s/dbpquestion" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {

                    LinearLayout async_begin;

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Debug.println(error.getExceptionCode() + "---------" + msg);
                        ToastUtil.showToast(AbilityAnswerActivity.this, R.string.net_error);
                        // Only the back button is re-enabled on failure, so the user can leave
                        // while the test controls stay disabled.
                        tv_ability_back.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is trimmed before parsing; a recode of 0 is the only case
                        // treated as success.
                        dbpQuestion = GsonHelper.fromJson2(responseInfo.result.trim(),
                                DBPQuestion.class);

                        if (dbpQuestion != null && dbpQuestion.recode == 0) { // 需要获取在测试题中获取时间!!
                            Debug.println("---------------" + dbpQuestion.toString());

                            // Server time is in seconds; for example, 600 becomes 600000 ms before
                            // formatting, and the formatted string is reused by beginDialog's
                            // texts.
                            GloableParams.TOTALSPENTTIME = TimeUtil
                                    .getFormatMTime(dbpQuestion.totalspenttime * 1000L);
                            // 拿到总时间,打开对话框!!

                            String testString = dbpQuestion.questionList.get(0).question.text;
                            // 第一次开启设置值!
                            QUESTION_NO = 1;

                            // Options of the first question are appended after a break, then every
                            // "<P>" is removed and every "</P>" becomes "<br/>"; for example,
                            // "<P>2+2?</P>" with options "3" and "4" becomes "2+2?<br/><br/>A. 3B.
                            // 4".
                            String stringBuffer = answerToBuffer(QUESTION_NO - 1);
                            testString = StringUtils.replace(StringUtils.remove(testString + "<br/>"
                                    + stringBuffer, "<P>"), "</P>", "<br/>");

                            // Forces software rendering for the WebView before the page is loaded.
                            web_answer_show.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            // The base URL lets relative resources in the question HTML resolve
                            // against the image host, and the stylesheet is loaded from the app
                            // assets.
                            web_answer_show.loadDataWithBaseURL("http://img.quizserver.example",
                                    "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/style.css\"/></head><body>"
                                            + getHtmlCss()
                                            + testString
                                            + "</div></body></html> ",
                                    "text/html", "utf-8", null);
                            web_answer_show.getSettings().setJavaScriptEnabled(true);
                            web_answer_show.setWebChromeClient(new WebChromeClient()); // 辅助加载显示数据进度!!

                            // Total is shown as "/N" next to the current number, for example "1"
                            // and "/20".
                            tv_ability_sum.setText("/" + dbpQuestion.totalquestion);
                            tv_ability_num.setText(QUESTION_NO + "");

                            // 初始化测试试题的总时间
                            time = new TimeCount(dbpQuestion.totalspenttime * 1000L, 1000L);

                            // 初始化返回的bean
                            initReturnBean();

                            // 当前能力的总题数
                            PrefsUtil.putInt2(AbilityAnswerActivity.this,
                                    "dbpQuestion.totalquestion", dbpQuestion.totalquestion);

                            // 隐藏加载条!
                            rl_begin_loading.setVisibility(View.INVISIBLE);
                            // Hides the loading overlay and removes it from layout so the question
                            // view can take its space.
                            rl_begin_loading.setVisibility(View.GONE);

                            // The countdown is created above but only starts when this dialog is
                            // confirmed.
                            beginDialog();
                        } else {
                            // Controls stay disabled here, including the back button, since only
                            // onFailure re-enables it.
                            ToastUtil.showToast(AbilityAnswerActivity.this, "获取测试题失败哦...请再试");
                        }

                    }
                });
    }

    /**
     * Cancel leaves without submitting anything; confirm enables the controls, starts the timer
     * and closes the dialog.
     */
    private void beginDialog() {// 打开测试对话框
        dialog = new IxriVelDialog(this, R.style.dialog, "请准备好纸和笔进行考试!", "考试时间："
                + GloableParams.TOTALSPENTTIME, "超过" + GloableParams.TOTALSPENTTIME
                + "系统会帮你交卷哦!", "取消", "确认", new IxriVelDialog.IxriVelDialogListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_cancel_dialog:
                        dialog.dismiss();
                        finish();
                        break;

                    case R.id.btn_confirm_dialog:
                        setBtnEnable(true);// 所有按钮可用
                        time.start();
                        dialog.dismiss();
                        break;
                }
            }
        });
        // Not cancelable, so only the two buttons close it and the timer cannot be skipped past by
        // touching outside.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 将第num题的选项拼接为 "A. ...B. ..." 形式的文本(最多四个选项)
     * @param num
     * @return
     */
    private String answerToBuffer(int num) {
        // Options are prefixed A to D in list order with no separator between them; for example,
        // options "3" and "4" give "A. 3B. 4". Zero options, or more than four, give an empty
        // string.
        List<DBPQuestion.Questions.Answers> questions = dbpQuestion.questionList.get(num).question.answers;
        StringBuffer buffer = new StringBuffer();
        int size = questions.size();
        if (size > 0) {
            if (size == 1) {
                buffer.append("A. " + questions.get(0).answertext);
            } else if (size == 2) {
                buffer.append("A. " + questions.get(0).answertext);
                buffer.append("B. " + questions.get(1).answertext);
            } else if (size == 3) {
                buffer.append("A. " + questions.get(0).answertext);
                buffer.append("B. " + questions.get(1).answertext);
                buffer.append("C. " + questions.get(2).answertext);
            } else if (size == 4) {
                buffer.append("A. " + questions.get(0).answertext);
                buffer.append("B. " + questions.get(1).answertext);
                buffer.append("C. " + questions.get(2).answertext);
                buffer.append("D. " + questions.get(3).answertext);
            }
        }

        return buffer.toString();
    }

    /**
     * Builds the submit records in questionList order, copying difficulty, point id, question id
     * and spent time; the answer stays null until the next button fills it.
     */
    private void initReturnBean() {
        for (int i = 0; i < dbpQuestion.questionList.size(); i++) {
            DBPQuestion.Questions dbpBean = dbpQuestion.questionList.get(i).question;
            answer = new DBPSubmitAnswer();
            answer.setAnswers(null);
            answer.setDifficulty(dbpBean.difficulty);
            answer.setPointid(dbpBean.pointid);
            answer.setQid(dbpBean.id);
            answer.setSpenttime(dbpBean.spenttime);

            // The answer field is reused as scratch, so after the loop it refers to the last
            // record.
            answersList.add(answer); // 添加到答案列表中！！！
        }
        Debug.println("-----------------" + answersList.toString());
    }

    @Override
    protected void setListeners() {
        // Only the answer buttons and next button route to onClick; the back button has its own
        // listener set in back().
        tv_test_a.setOnClickListener(this);
        tv_test_b.setOnClickListener(this);
        tv_test_c.setOnClickListener(this);
        tv_test_d.setOnClickListener(this);
        tv_test_next.setOnClickListener(this);
    }

    /**
     * Counts down the whole test time in one-second steps and drives the timeout dialog when it
     * ends.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining milliseconds, formatted the same way as the total time in the
            // start dialog.
            tv_test_time.setText(TimeUtil.getFormatMTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Runs when the countdown reaches zero, unless time.cancel() was called first by a
            // finished test or by the exit dialog.
            ShowTimeDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_test_next: // 下一个提交
                // With five questions, numbers 1 to 4 take this branch to advance, and number 5
                // takes the submit branch below.
                if (QUESTION_NO < dbpQuestion.questionList.size()) {
                    if (EVERY_ANSWER != -1) {
                        // Records the id of the tapped option for the question on screen, not the
                        // option's position, so the server gets the option's own id.
                        answersList.get(QUESTION_NO - 1).setAnswers(
                                dbpQuestion.questionList.get(QUESTION_NO - 1).question.answers
                                        .get(EVERY_ANSWER).id);

                        // Because QUESTION_NO is 1-based, this index is the next question.
                        String testString = dbpQuestion.questionList.get(QUESTION_NO).question.text;
                        String stringBuffer2 = answerToBuffer(QUESTION_NO);

                        web_answer_show.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        testString = StringUtils.replace(StringUtils.remove(testString + "<br/>"
                                + stringBuffer2, "<P>"), "</P>", "<br/>"); // 去掉<P></P>标签
                        web_answer_show.loadDataWithBaseURL("http://img.quizserver.example",
                                "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/style.css\"/></head><body>"
                                        + getHtmlCss()
                                        + testString
                                        + "</div></body></html> ",
                                "text/html", "utf-8", null);
                        // The counter is raised only after the next question is rendered, so the
                        // saved answer above used the old number.
                        QUESTION_NO++;
                        tv_ability_num.setText(QUESTION_NO + "");

                        // A tap changes both background and text colour, so both resets are needed
                        // before the next question is shown.
                        clearAnswerBtn();
                        changeTextColour();
                        // Once the last question is on screen, the button label changes to show
                        // that the next tap finishes the test.
                        if (QUESTION_NO == dbpQuestion.questionList.size()) {
                            tv_test_next.setText("完成测试");
                        }
                        Debug.println("--------------------------" + answersList.toString());
                    } else {
                        ToastUtil.showToast(this, "请选择答案!!");
                    }
                } else if (QUESTION_NO >= dbpQuestion.questionList.size()) {
                    // 最后一题,提交答案
                    if (EVERY_ANSWER != -1) {
                        // Saves the last answer the same way, then stops the timer so the timeout
                        // dialog cannot also submit.
                        answersList.get(QUESTION_NO - 1).setAnswers(
                                dbpQuestion.questionList.get(QUESTION_NO - 1).question.answers
                                        .get(EVERY_ANSWER).id);

                        ToastUtil.showToast(this, "已答完,亲,我已帮你保存!!!");

                        // 停止倒计时!!!
                        time.cancel();

                        // 递交数据到服务器!!,未递交时递交!
                        if (!submitFlag) {
                            // If an earlier post failed, submitFlag is still false, so tapping
                            // again retries the submit.
                            SubmitToServer();
                        }
                    } else {
                        ToastUtil.showToast(this, "请选择答案!!");
                    }
                }
                break;
            // Each option case highlights the tapped option, resets the other three to the normal
            // look and stores the option's index for the next button.
            case R.id.tv_test_a:
                tv_test_a.setBackgroundResource(R.drawable.ability_btn_choice);
                tv_test_b.setBackgroundResource(R.drawable.ability_btn_nom);
                tv_test_c.setBackgroundResource(R.drawable.ability_btn_nom);
                tv_test_d.setBackgroundResource(R.drawable.ability_btn_nom);

                tv_test_a.setTextColor(getResources().getColor(R.color.white));
                tv_test_b.setTextColor(getResources().getColor(R.color.green));
                tv_test_c.setTextColor(getResources().getColor(R.color.green));
                tv_test_d.setTextColor(getResources().getColor(R.color.green));

                EVERY_ANSWER = 0;
                break;

            case R.id.tv_test_b:
                tv_test_a.setBackgroundResource(R.drawable.ability_btn_nom);
                tv_test_b.setBackgroundResource(R.drawable.ability_btn_choice);
                tv_test_c.setBackgroundResource(R.drawable.ability_btn_nom);
                tv_test_d.setBackgroundResource(R.drawable.ability_btn_nom);

                tv_test_b.setTextColor(getResources().getColor(R.color.white));
                tv_test_a.setTextColor(getResources().getColor(R.color.green));
                tv_test_c.setTextColor(getResources().getColor(R.color.green));
                tv_test_d.setTextColor(getResources().getColor(R.color.green));

                EVERY_ANSWER = 1;
                break;
            case R.id.tv_test_c:
                tv_test_a.setBackgroundResource(R.drawable.ability_btn_nom);
                tv_test_b.setBackgroundResource(R.drawable.ability_btn_nom);
                tv_test_c.setBackgroundResource(R.drawable.ability_btn_choice);
                tv_test_d.setBackgroundResource(R.drawable.ability_btn_nom);

                tv_test_c.setTextColor(getResources().getColor(R.color.white));
                tv_test_a.setTextColor(getResources().getColor(R.color.green));
                tv_test_b.setTextColor(getResources().getColor(R.color.green));
                tv_test_d.setTextColor(getResources().getColor(R.color.green));

                EVERY_ANSWER = 2;
                break;
            case R.id.tv_test_d:
                tv_test_a.setBackgroundResource(R.drawable.ability_btn_nom);
                tv_test_b.setBackgroundResource(R.drawable.ability_btn_nom);
                tv_test_c.setBackgroundResource(R.drawable.ability_btn_nom);
                tv_test_d.setBackgroundResource(R.drawable.ability_btn_choice);

                tv_test_d.setTextColor(getResources().getColor(R.color.white));
                tv_test_a.setTextColor(getResources().getColor(R.color.green));
                tv_test_b.setTextColor(getResources().getColor(R.color.green));
                tv_test_c.setTextColor(getResources().getColor(R.color.green));

                EVERY_ANSWER = 3;
                break;

            default:
                break;
        }
    }

    /**
     * Posts the session, user, area and phase ids and keeps both the raw and the parsed user-home
     * response; a failure only shows a toast.
     */
    public void getUserHome() {
        // 设置参数
        RequestParams overparams = new RequestParams();
        overparams.addQueryStringParameter("sid", AppGlobals.sessionId);
        overparams.addQueryStringParameter("uid", AppGlobals.userId);
        overparams.addQueryStringParameter("area", AppGlobals.areaId);
        overparams.addQueryStringParameter("phase", AppGlobals.phaseId);

        // A fresh HttpUtils per call; the callback runs later, so userHome stays at its previous
        // value until the response arrives.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://api.quizserver.example//detector/api/view/s/dbpuserhome" + AppGlobals.versionQuery, overparams,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Debug.println("------------------------" + responseInfo.result);

                        userHomeResult = responseInfo.result;
                        userHome = GsonHelper.fromJson2(responseInfo.result, DBPUserhome.class);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(AbilityAnswerActivity.this, R.string.net_error);
                    }
                });
    }

    /**
     * Sends every record, answered or not, as one JSON string in the "question" parameter.
     */
    private void SubmitToServer() {

        // serializeNulls keeps null fields such as unanswered answers in the JSON instead of
        // dropping their keys.
        String beanToJsonNulls = new GsonBuilder().serializeNulls().create().toJson(answersList);

        Debug.println("--------------------------" + beanToJsonNulls);
        // Replaces params with the id-bearing base set before the answers are added.
        params = ContentRequestParamsid(); // 设置基本请求参数!!
        params.addQueryStringParameter("question", beanToJsonNulls);

        getDataNoLoad(HttpRequest.HttpMethod.POST,
                "http://api.quizserver.example/detector/api/submit/s/dbpsubmitanswer" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Debug.println("---" + responseInfo.result);
                        // Marks the test as sent, hands result code 106 back to the caller and
                        // closes the page.
                        submitFlag = true;// 手动提交过了!!
                        setResult(106);
                        finish();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On failure the page stays open and submitFlag stays false, so the submit
                        // can be tried again.
                        System.out.println(error.getExceptionCode() + "---" + msg);
                        ToastUtil.showToast(AbilityAnswerActivity.this, R.string.net_error);
                    }
                });
    }

    /**
     * Clears the selection index and option backgrounds only; text colours are reset separately by
     * changeTextColour.
     */
    private void clearAnswerBtn() {
        EVERY_ANSWER = -1;
        tv_test_a.setBackgroundResource(R.drawable.ability_btn_nom);
        tv_test_b.setBackgroundResource(R.drawable.ability_btn_nom);
        tv_test_c.setBackgroundResource(R.drawable.ability_btn_nom);
        tv_test_d.setBackgroundResource(R.drawable.ability_btn_nom);
    }

    /**
     * The "我要退出" button stops the countdown and closes without submitting; "继续答题" just closes the
     * dialog. It reuses the dialog field shared with beginDialog.
     */
    private void ShowExitDialog() {
        dialog = new IxriVelDialog(this, R.style.dialog, "还没有答完,你确认要退出吗？", "我要退出", "继续答题",
                new IxriVelDialog.IxriVelDialogListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_cancel_dialog:
                                // The timer exists only after the question set has loaded, so
                                // leaving before that must skip the cancel.
                                if (time != null) {
                                    time.cancel();
                                }
                                dialog.dismiss();
                                finish();
                                break;
                            case R.id.btn_confirm_dialog:
                                dialog.dismiss();
                                break;

                            default:
                                break;
                        }
                    }
                });
        dialog.show();
    }

    /**
     * The hardware back key is consumed: any dialog already showing is closed first, so only the
     * exit dialog is left on screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ShowExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Green marks unselected options; the option cases in onClick switch only the tapped one to
     * white.
     */
    private void changeTextColour() {
        tv_test_a.setTextColor(getResources().getColor(R.color.green));
        tv_test_b.setTextColor(getResources().getColor(R.color.green));
        tv_test_c.setTextColor(getResources().getColor(R.color.green));
        tv_test_d.setTextColor(getResources().getColor(R.color.green));
    }

}
