/*
 * Runs one homework answering session: it loads the questions for a work id, shows them one at a
 * time in an AnswerFragment, keeps each question's answers in memory, and posts them all on
 * submit. init reads the intent extras, attaches the fragment and starts loadWorkData, which fills
 * workBean and shows the question at currentIndex. The previous and next buttons save the
 * fragment's current answers into selectedAnswers before moving currentIndex. Next on the last
 * question opens the answer card instead, and the card's submit button leads through a confirm
 * dialog to submitAnswers. Every click path indexes workBean's result list, so it needs a
 * successful load first.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.ViewStyler;
import com.velvevel.ixrivel.bean.SituationWorkAnswerBean;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.fragment.AnswerFragment;
import com.velvevel.ixrivel.util.FileUtils;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 做题界面
 *
 */
public class SituationWorkAnswerAcitivty extends BaseActivity {

    @Bind(R.id.tv_situation_work_answer_current)
    TextView tv_situation_work_answer_current;      // 当前题目
    @Bind(R.id.tv_situation_work_answer_total)
    TextView tv_situation_work_answer_total;        // 总计
    @Bind(R.id.tv_situation_work_answer_last)
    TextView tv_situation_work_answer_last;         // 上一题
    @Bind(R.id.tv_situation_work_answer_next)
    TextView tv_situation_work_answer_next;         // 下一题
    @Bind(R.id.view_situation_work_answer_fragment)
    View view_situation_work_answer_fragment;       // 答题Fragment容器
    @Bind(R.id.ll_situation_work_answer_content)
    LinearLayout ll_situation_work_answer_content;  // 题目内容
    // submit
    @Bind(R.id.tv_situation_work_answer_subimt_title1)
    TextView tv_situation_work_answer_subimt_title1;
    @Bind(R.id.tv_situation_work_answer_subimt_title2)
    TextView tv_situation_work_answer_subimt_title2;
    @Bind(R.id.ll_situation_work_answer_subimt_title)
    LinearLayout ll_situation_work_answer_subimt_title;
    @Bind(R.id.tv_situation_work_answer_subimt_total)
    TextView tv_situation_work_answer_subimt_total;
    @Bind(R.id.tv_situation_work_answer_subimt_choice)
    TextView tv_situation_work_answer_subimt_choice;
    @Bind(R.id.iv_situation_work_answer_subimt_line1)
    ImageView iv_situation_work_answer_subimt_line1;
    @Bind(R.id.rv_situation_work_answer_subimt_choice)
    RecyclerView rv_situation_work_answer_subimt_choice;
    @Bind(R.id.tv_situation_work_answer_subimt_answer)
    TextView tv_situation_work_answer_subimt_answer;
    @Bind(R.id.iv_situation_work_answer_subimt_line2)
    ImageView iv_situation_work_answer_subimt_line2;
    @Bind(R.id.rv_situation_work_answer_subimt_answer)
    RecyclerView rv_situation_work_answer_subimt_answer;
    /**
     * The answer card panel. Its visibility is how leftRespond decides between closing the card
     * and offering to leave.
     */
    @Bind(R.id.sv_situation_work_answer_subimt)
    ScrollView ll_situation_work_answer_subimt;
    @Bind(R.id.tv_situation_work_answer_submit_submit)
    TextView tv_situation_work_answer_submit_submit;// 交卷按钮

    /**
     * Read from the intent with default 0, and 0 is treated as missing in init.
     */
    private long workId;
    private String workName;
    SituationWorkAnswerBean workBean;

    /**
     * Maps question id to that question's saved answers. For choice types each string is an index
     * into the question's answers list, parsed in collectAnswers. For other types only the first
     * string is used, as a content URI of a photo.
     */
    HashMap<Long, List<String>> selectedAnswers;
    /**
     * Index into the result list, kept between 0 and size-1 by the previous and next handlers.
     */
    int currentIndex;

    private AnswerFragment answerFragment;

    /**
     * The dialogs are kept in fields so their own button listeners can dismiss them.
     */
    private CommonDialog submitDialog;
    private CommonDialog leaveDialog;
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_situation_work_answer);
    }

    @Override
    protected void init() {
        // A missing workId or name calls leftRespond, but execution does not return. The fragment
        // is still attached and the load still starts.
        workId = getIntent().getLongExtra("workId",0);
        workName = getIntent().getStringExtra("name");
        if(workId ==0 || workName == null){
            leftRespond();
        }
        answerFragment = new AnswerFragment();
        // The fragment fills the container before its callback is set. The callback only stores
        // answers and leaves paging to the buttons.
        getFragmentManager().beginTransaction().replace(R.id.view_situation_work_answer_fragment, answerFragment).commit();
        // 单选题点选即记下答案，翻页仍由上一题/下一题
        answerFragment.setCallback(new AnswerFragment.AnswerCallback() {
            @Override
            public void onPageLoaded() {
            }

            @Override
            public void onSubmit(long elapsed) {
                saveCurrentAnswers();
            }
        });
        selectedAnswers = new HashMap<>();
        loadWorkData();
    }
    /**
     * 加载题目
     */
    private void loadWorkData(){
        // The paper id goes as a query parameter on a POST, and the URL carries the app's version
        // query string.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", "" + workId);
        getData(HttpRequest.HttpMethod.POST, "http://api.homework.example/detector/api/view/s/appgetpaperhomeworkinfo" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        showErrorByCode(arg0.getExceptionCode());
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        DebugLog.logInfo("获取的学情作业题目信息 ："+arg0.result);
                        // A response without "recode" is treated as an error before any JSON
                        // parsing.
                        if (arg0.result.contains("recode")) {
                            workBean = GsonHelper.fromJson2(arg0.result, SituationWorkAnswerBean.class);
                            if (workBean.getRecode() == 0) {
                                // An empty or absent list closes the screen, because every later
                                // step reads an element of the result list.
                                if (workBean.getResultlist() == null || workBean.getResultlist().size() == 0) {
                                    showShortToast(R.string.error_normal_tip);
                                    finish();
                                } else {
                                    // For the first load currentIndex is still the int default of
                                    // 0, so question 1 is shown.
                                    showCurrentQuestion();
                                    LoadingDismiss();
                                    currentIndex = 0;
                                }
                            } else {
                                showShortToast(workBean.getErrmsg());
                                finish();
                            }
                        } else {
                            showShortToast(R.string.error_normal_tip);
                            finish();
                        }
                    }
                });

    }

    /**
     * 展示当前题目
     */
    final void showCurrentQuestion(){
        SituationWorkAnswerBean.QuestionBean question = workBean.getResultlist().get(currentIndex);
       // Display is 1-based. For example, index 2 of 5 questions shows "3" and "/5", and the card
       // title shows the total, 5.
       tv_situation_work_answer_current.setText(""+(currentIndex+1));
        tv_situation_work_answer_total.setText("/"+workBean.getResultlist().size());
        tv_situation_work_answer_subimt_total.setText("答题卡（"+workBean.getResultlist().size()+"）");

        // On the last question the next button reads 交卷, and tapping it opens the answer card
        // instead of paging on.
        if(workBean.getResultlist().size()-1 == currentIndex){
            tv_situation_work_answer_next.setText("交卷");
        }else{
            tv_situation_work_answer_next.setText("下一题");
        }

        List<String> choices = new ArrayList<>();
        // Only qtype 1 and 2 are treated as choice questions and pass their option texts to the
        // HTML builder. Other types get the question text with an empty choice list.
        if(question.getQtype() == 1 || question.getQtype() == 2){
            for(SituationWorkAnswerBean.AnswerBean answerBean :question.getAnswers()){
                choices.add(answerBean.getAnswertext());
            }
        }
        String text= QuestionHtmlBuilder.buildQuestionHtml(question.getText(), choices);
        // The count is taken from the answers list whatever the type. The saved list is null for a
        // question never saved, and the fragment receives it as is.
        int answerCount = question.getAnswers().size();
        List<String> stringSet = selectedAnswers.get(question.getId());
        answerFragment.showQuestion(question.getQtype(), text, answerCount, stringSet);
    }

    /**
     * 保存当前题目答案
     */
    private void saveCurrentAnswers(){
        // Overwrites any earlier entry for this question id, so only the latest state of the
        // fragment is kept.
        List<String> values = answerFragment.getAnswers();
        selectedAnswers.put(workBean.getResultlist().get(currentIndex).getId(), values);
    }

    /**
     * 展示答题卡
     */
    private void showAnswerCard(){
        // The card's sizes are applied each time it opens, before the adapters are rebuilt.
        ViewStyler.setPadding(ll_situation_work_answer_subimt, 15, 15, 15, 15);
        ViewStyler.setSize(ll_situation_work_answer_subimt_title, -1, 120);
        ViewStyler.scaleSize(tv_situation_work_answer_subimt_title1, 3);
        ViewStyler.scaleSize(tv_situation_work_answer_subimt_title2, 3);
        LayoutUtil.setHeight(tv_situation_work_answer_subimt_title2, 10);
        ViewStyler.scaleSize(tv_situation_work_answer_subimt_total, 3);
        ViewStyler.scaleSize(tv_situation_work_answer_subimt_choice, 2);
        ViewStyler.setMargins(tv_situation_work_answer_subimt_choice, 0, 15, 5, 0);
        LayoutUtil.setHeight(iv_situation_work_answer_subimt_line1, 30);
        ViewStyler.scaleSize(tv_situation_work_answer_subimt_answer, 2);
        ViewStyler.setMargins(tv_situation_work_answer_subimt_answer, 0, 15, 5, 0);
        LayoutUtil.setHeight(iv_situation_work_answer_subimt_line2, 30);
        ViewStyler.setSize(tv_situation_work_answer_submit_submit, -1, 50);
        ViewStyler.scaleSize(tv_situation_work_answer_submit_submit, 1);//字体

        List<Integer> choiceQuestionList = new ArrayList<>();
        List<Integer> answerQuestionList = new ArrayList<>();
        // Splits result-list positions by type. For types [1,3,2,4], the choice grid gets [0,2]
        // and the answer grid gets [1,3]. A qtype outside 1 to 4 appears in neither grid.
        for(int i = 0; i < workBean.getResultlist().size(); i++) {
            SituationWorkAnswerBean.QuestionBean question = workBean.getResultlist().get(i);
            if(question.getQtype() == 1 || question.getQtype() == 2) {
                choiceQuestionList.add(i);
            } else if(question.getQtype() == 3 || question.getQtype() == 4) {
                answerQuestionList.add(i);
            }
        }
        rv_situation_work_answer_subimt_choice.setAdapter(new AnswerCardAdapter(this, rv_situation_work_answer_subimt_choice, choiceQuestionList));
        rv_situation_work_answer_subimt_answer.setAdapter(new AnswerCardAdapter(this, rv_situation_work_answer_subimt_answer, answerQuestionList));
        ll_situation_work_answer_subimt.setVisibility(View.VISIBLE);
    }

    /**
     * 收集答案
     */
    private void collectAnswers(StringBuffer stringBuffer, List<String> pictureFiles) {
        // Builds one entry per choice question. Question 7 with saved indexes "0","2" whose answer
        // ids are 31 and 33 gives "7@31,33;". An unanswered one gives "7@ ;". Other types add
        // nothing to the string and contribute a copied photo file instead.
        for(SituationWorkAnswerBean.QuestionBean questionBean : workBean.getResultlist()) {
            List<String> stringSet = selectedAnswers.get(questionBean.getId());
            if(questionBean.getQtype() == 1 || questionBean.getQtype() ==2) {
                stringBuffer.append(questionBean.getId());
                stringBuffer.append("@");
                if(stringSet != null && stringSet.size() > 0) {
                    for(String inString : stringSet) {
                        // Any entry that is not a number, or is out of range for the answers list,
                        // is skipped without a message.
                        try {
                            int index = Integer.parseInt(inString);
                            stringBuffer.append(questionBean.getAnswers().get(index).getId());
                            stringBuffer.append(",");
                        } catch (Exception e) {
                        }
                    }
                    // Removes the comma after the last answer id before the ";" separator.
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    stringBuffer.append(";");
                } else {
                    // An unanswered choice question gets a single space as its answer.
                    stringBuffer.append(" ;");
                }
            }
            else{
                if(stringSet!=null && stringSet.size()!=0){
                    Uri uri = Uri.parse(stringSet.get(0));
                    // The file name starts with the question id followed by "@". That name later
                    // becomes the multipart part name, so the server can match a photo to its
                    // question.
                    final File file = new File(FileUtils.getImageCacheDir(this), questionBean.getId() + "@" + System.currentTimeMillis() + ".jpg");
                    FileUtils.copyFile(FileUtils.getPathFromUri(this, uri), file.getPath());
                    pictureFiles.add(file.toString());
                }
            }
        }
    }

    /**
     * 提交答案
     */
    final void submitAnswers(){
        // Connect, socket and request timeouts are each set to 30 seconds for this upload, on its
        // own HttpUtils instance.
        HttpUtils httpUtils = new HttpUtils(30000);
        httpUtils.configSoTimeout(30000);
        httpUtils.configTimeout(30000);
        StringBuffer stringBuffer = new StringBuffer();
        List<String> pictureFiles = new ArrayList<String>();
        collectAnswers(stringBuffer, pictureFiles);
        params = ContentRequestParamsOne();
        // All choice answers travel in this one query parameter. Photos go as body parts added
        // below.
        params.addQueryStringParameter("answers", stringBuffer.toString());
        params.addQueryStringParameter("paperhomeworkid", "" + workId);

        for(String fileStr : pictureFiles) {
            File file = new File(fileStr);
            // A path whose copy did not produce a file is left out of the upload.
            if(file.exists()) {
                params.addBodyParameter(file.getName(), file);
            }
        }

        LoadingShow();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.homework.example/detector/api/submit/s/submitpaperanswer" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        showErrorByCode(e.getExceptionCode());
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        DebugLog.logInfo("学情作业提交试题答案返回 ："+arg0.result);
                        if (arg0.result.contains("recode")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(arg0.result);
                                // recode 0 means the upload was accepted, and the screen closes.
                                // Any other code shows the server's errmsg and keeps the answers
                                // on screen.
                                if (jsonObject.getInt("recode") == 0) {
                                    LoadingDismiss();
                                    showShortToastOne("上传成功");
                                    finish();
                                } else {
                                    showShortToastOne(jsonObject.getString("errmsg"));
                                }
                            } catch (JSONException e) {
                                showShortToast(R.string.error_normal_tip);
                            }
                        } else {
                            showShortToast(R.string.error_normal_tip);
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        setTitle(0,workName);
        ViewStyler.setPadding(ll_situation_work_answer_content, 15, 15, 15, 10);
        ViewStyler.scaleSize(tv_situation_work_answer_current, 1);
        ViewStyler.scaleSize(tv_situation_work_answer_total, 2);
        ViewStyler.setSize(tv_situation_work_answer_last, 70, 30);
        ViewStyler.scaleSize(tv_situation_work_answer_last, 3);
        ViewStyler.setSize(tv_situation_work_answer_next, 70, 30);
        ViewStyler.scaleSize(tv_situation_work_answer_next, 3);
        ViewStyler.setMarginLeft(tv_situation_work_answer_next, 20);
        // The card starts hidden. Both card grids use 5 columns.
        ll_situation_work_answer_subimt.setVisibility(View.GONE);
        rv_situation_work_answer_subimt_choice.setLayoutManager(new GridLayoutManager(this, 5));
        rv_situation_work_answer_subimt_answer.setLayoutManager(new GridLayoutManager(this, 5));
    }

    @Override
    public void leftRespond() {
        // A new dialog is built on every call. The exit runs only from the btn_cancel_dialog
        // button, and any button press first dismisses the dialog.
        leaveDialog = new CommonDialog(SituationWorkAnswerAcitivty.this, R.style.dialog, null, "确定要退出吗？\n未交卷信息不会被保存", "确定退出", "继续答题", new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onButtonClick(View v) {
                leaveDialog.dismiss();
                if (v.getId() == R.id.btn_cancel_dialog) {
                    finish();
                }
            }
        });
        // While the card is open, back closes the card and returns to the current question without
        // asking.
        if(ll_situation_work_answer_subimt.getVisibility()==View.VISIBLE){
            ll_situation_work_answer_subimt.setVisibility(View.GONE);
        }
        else{
            leaveDialog.show();
        }
    }

    @Override
    public void onClickBackKey() {
        // The hardware back key follows the same path as the title bar's left button.
        leftRespond();
    }

    @OnClick({R.id.tv_situation_work_answer_next, R.id.tv_situation_work_answer_last, R.id.tv_situation_work_answer_submit_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_situation_work_answer_last:// 上一题
                // Saving happens before the index changes, so the answers land on the question
                // being left.
                if(currentIndex > 0){
                    saveCurrentAnswers();
                    currentIndex--;
                    showCurrentQuestion();
                }else {
                    showShortToast("这是第一道题");
                }
                break;
            case R.id.tv_situation_work_answer_next:// 下一题
                // With 5 questions, index 3 saves and moves to 4. At index 4 it saves and opens
                // the card, leaving currentIndex at 4.
                if(currentIndex < workBean.getResultlist().size()-1){
                    saveCurrentAnswers();
                    currentIndex ++;
                    showCurrentQuestion();
                }else if(currentIndex == workBean.getResultlist().size()-1){
                    saveCurrentAnswers();
                    showAnswerCard();
                }
                break;
            case R.id.tv_situation_work_answer_submit_submit:
                // The submit runs only from the btn_confirm_dialog button, after the dialog is
                // dismissed.
                submitDialog = new CommonDialog(SituationWorkAnswerAcitivty.this, R.style.dialog, null, "确定要交卷吗？\n未交卷信息不会被保存", "返回答题", "确定交卷", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        submitDialog.dismiss();
                        if (v.getId() == R.id.btn_confirm_dialog) {
                            submitAnswers();// 提交答案
                        }
                    }
                });
                submitDialog.show();
                break;
        }
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its request code and data, and the fragment decides what
        // to do with it. The result code is not passed on.
        answerFragment.handlePhotoResult(requestCode, data);
    }
}
