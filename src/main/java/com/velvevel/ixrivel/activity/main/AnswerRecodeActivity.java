/*
 * Shows the answer history of one point, one question at a time, with previous and next paging.
 * init reads pointid from the intent, requests index 0 and places an AnswerRecodeFragment in the
 * frame. Each response replaces history. On recode 0 it moves currentIndex to the requested index,
 * and showQuestion renders that question into the fragment. The request starts before
 * recodeFragment is created, so showQuestion relies on the field being set before the response
 * arrives. currentIndex changes only after a successful response, so a failed page keeps the
 * current question and counter.
 */
package com.velvevel.ixrivel.activity.main;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.AnswerItems;
import com.velvevel.ixrivel.bean.PonitHistoryBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.fragment.AnswerRecodeFragment;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/** 答题记录界面 */
public class AnswerRecodeActivity extends BaseActivity{
    @Bind(R.id.tv_answer_record_activity_index)
    TextView tv_answer_record_activity_index;
    @Bind(R.id.tv_answer_record_activity_total)
    TextView tv_answer_record_activity_total;
    @Bind(R.id.tv_answer_record_activity_last)
    TextView tv_answer_record_activity_last;
    @Bind(R.id.tv_answer_record_activity_next)
    TextView tv_answer_record_activity_next;
    @Bind(R.id.ll_answer_record_activity_title)
    LinearLayout ll_answer_record_activity_title;
    @Bind(R.id.fl_answer_record_activity_fragment)
    FrameLayout fl_answer_record_activity_fragment;
    @Bind(R.id.ll_answer_record_activity_content)
    LinearLayout ll_answer_record_activity_content;
    private Boolean isAppFirst;
    private PonitHistoryBean history;

    private int pointId = 0;
    private int from = 0;
    private int questionAttemptsId;
    /**
     * Zero-based position of the question on screen. It stays -1 until init sets it to 0, and
     * after that it is only assigned from a successful response.
     */
    private int currentIndex = -1;
    private AnswerRecodeFragment recodeFragment;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_answer_recode);
    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);
        setLeft(0,"");

        setTitle(0,"答题记录");

        Intent intent = getIntent();

        // AnswerRecodePointListActivity passes only pointid, so from and questionattemptsid take
        // their defaults of 2 and -1 on that path.
        pointId = intent.getIntExtra("pointid",0);
        from = intent.getIntExtra("from",2);
        questionAttemptsId = intent.getIntExtra("questionattemptsid",-1);

        isAppFirst = PrefsUtil.getBoolean(getApplicationContext(),"app_first"+AppGlobals.userId,true);

        currentIndex = 0;
        loadQuestion(currentIndex);

        recodeFragment = new AnswerRecodeFragment();

        FragmentTransaction trans = getFragmentManager().beginTransaction();
        trans.replace(R.id.fl_answer_record_activity_fragment,recodeFragment);
        trans.commit();
    }

    @Override
    protected void initView() {
        BaseActivity.imageViewHelper.setPadding(ll_answer_record_activity_content,10,10,10,10);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_answer_record_activity_index,32);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_answer_record_activity_total,21);
        BaseActivity.imageViewHelper.setTopMargin(ll_answer_record_activity_title,10);
        BaseActivity.imageViewHelper.applyLayout(tv_answer_record_activity_last,70,30);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_answer_record_activity_last,3);
        BaseActivity.imageViewHelper.applyLayout(tv_answer_record_activity_next,70,30);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_answer_record_activity_next,3);
        BaseActivity.imageViewHelper.setLeftMargin(tv_answer_record_activity_next,20);

    }

    @Override
    protected void setListeners() {
    }

    @Override
    @OnClick({R.id.tv_answer_record_activity_last,R.id.tv_answer_record_activity_next})
    public void onClick(View view) {
        // Asks for the neighbouring index but does not change currentIndex yet. showQuestion
        // disables the buttons at either end, so requests stay within 0 to total-1. For example,
        // at index 0 of 5, previous is disabled and next requests 1.
        switch (view.getId()) {
            case R.id.tv_answer_record_activity_last:
                loadQuestion(currentIndex - 1);
                break;
            case R.id.tv_answer_record_activity_next:
                loadQuestion(currentIndex + 1);
                break;
        }
    }



    /** 获取题目 */
    private void loadQuestion(final int index) {
        RequestParams requestParams = ContentRequestParamsOne();
        // The point and index go in the query string even though the request method is POST.
        requestParams.addQueryStringParameter("pointid", pointId + "");
        requestParams.addQueryStringParameter("index", index+"");
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/v4/getponithistory" + AppGlobals.versionQuery, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body counts as a usable reply only if its text contains "recode". Anything
                // else shows the server error toast without parsing.
                if (responseInfo.result.contains("recode")) {
                    DebugLog.logInfo("获取错题记录" + responseInfo.result);
                    // 去掉值为空字符串的answers字段后再解析
                    String jsonData = responseInfo.result.trim().replace("\"answers\":\"\",","");
                    history  = GsonHelper.fromJson2(jsonData, PonitHistoryBean.class);
                    // A recode of 0 means success. Only then does the requested index become
                    // current; otherwise the server's errmsg is shown and the old page stays.
                    if (history.getRecode() == 0) {
                        currentIndex = index;
                        showQuestion();
                    } else {
                        showShortToast(history.getErrmsg());
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
                // Loading is dismissed on both the success and failure paths.
                LoadingDismiss();
            }

            // On network failure only a toast is shown. history and currentIndex keep the last
            // successful page.
            @Override
            public void onFailure(HttpException error, String msg) {
                showShortToast(R.string.server_error);
            }
        });
    }


    private void showQuestion() {

        // Example: with total 5 and currentIndex 4, previous is enabled, next is disabled, and the
        // counter reads "5" and "/5". With total 1, both buttons are disabled.
        if(currentIndex==0){
            tv_answer_record_activity_last.setEnabled(false);
        }else{
            tv_answer_record_activity_last.setEnabled(true);
        }
        if(history.getTotal()-1==currentIndex){
            tv_answer_record_activity_next.setEnabled(false);
        }else{
            tv_answer_record_activity_next.setEnabled(true);
        }


        tv_answer_record_activity_index.setText("" + (currentIndex + 1));
        tv_answer_record_activity_total.setText("/" + history.getTotal());
        String answer;
        String detailanswer;
        String detailquestion;
        int type;

        // The explanation HTML is built from analysis, comments and explain. Both question
        // branches below use it.
        detailanswer = QuestionHtmlBuilder.buildAnswerHtml(history.getQuestion().getAnalysis(), history.getQuestion().getComments(), history.getQuestion().getExplain());
        type = history.getQuestion().getQtype();

        // Types 1 and 2 are shown as option lists, and types 3 and 4 as a single answer image with
        // a score. For any other type nothing is sent to the fragment, so it keeps showing the
        // previous question.
        switch (type){
            case 1:
            case 2:
                List<String> choices = new ArrayList<String>();
                List<Integer> selections = new ArrayList<Integer>();
                List<Integer> rightsum = new ArrayList<Integer>();

                // Each option adds its text to choices. Its position goes into selections when the
                // stored answer string equals the option id, and into rightsum when isrightanswer
                // is 1. Example: ids 11, 12, 13 with answer "12" and option 13 correct gives
                // selections [1] and rightsum [2].
                for(int i = 0;i < history.getQuestion().getAnswers().size();i++){
                    AnswerItems items = history.getQuestion().getAnswers().get(i);
                    choices.add(items.getAnswer());

                    if(history.getQuestion().getAnswer().equals(items.getId()+"")){
                        selections.add(i);
                    }else if(history.getQuestion().getAnswer().equals("-1")){//-1表示显示用户没有作答的
                        // When the answer is "-1", the value 7 is added once for every option, so
                        // for n options selections holds n copies of it.
                        selections.add(7);
                    }

                    if(items.getIsrightanswer()==1){
                        rightsum.add(i);
                    }

                }

                detailquestion = QuestionHtmlBuilder.buildQuestionHtml(history.getQuestion().getText(),choices);
                // The fragment receives the question HTML, the explanation HTML, the option count,
                // the chosen and correct positions, and the time spent.
                recodeFragment.showSelfAnswerWithDuration(detailquestion, detailanswer, history.getQuestion().getAnswers().size(), selections,rightsum, history.getQuestion().getTime());

                break;
            case 3:
            case 4:
                detailquestion = QuestionHtmlBuilder.buildQuestionHtml(history.getQuestion().getText(),null);
                // For these types the stored answer is turned into an image URL. The subjective
                // score is passed as a string.
                answer = QuestionHtmlBuilder.toImageUrl(history.getQuestion().getAnswer());
                recodeFragment.showAnswerWithDuration(detailquestion, detailanswer, answer, history.getQuestion().getSubjectiveitemscores() + "", history.getQuestion().getTime());
                break;
            default:
                break;
        }
    }

}
