/*
 * Base screen for answering a set of questions one at a time, reviewing them on an answer card,
 * and submitting. Subclasses supply questions through the abstract getters (count, type, id,
 * content, options) and load them in loadData and setupQuestions. This class shows the current
 * question in an AnswerFragment and copies its input into answerMap, keyed by question id, when
 * the user moves off it with previous, next or the card button. The card and the submission string
 * are built from that map, and the type number 1 to 4 selects the branches: 1 and 2 hold option
 * positions, while for 3 and 4 the first entry is used as a file path. Submission builds its
 * payload on a worker thread and then hands control to notifySubmitFinished; postAndParse is a
 * separate POST-and-parse helper with a typed callback.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksPaperAnswerActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.fragment.AnswerFragment;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.FileUtils;
import com.velvevel.ixrivel.view.DraftLayoutController;
import com.velvevel.ixrivel.widget.ChoicePopupWindow;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.velvevel.ixrivel.widget.ErrorQuestionPopupWindow;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Questions are reached only by zero-based index through the abstract getters, with currentIndex
 * as the index on screen. Each subclass decides where the questions come from.
 */
public abstract class BaseSituationAnswerAcitivty extends BaseActivity {


    /**
     * Receives each question through showQuestion and returns the user's input through
     * collectAnswers. Reset, clock updates and camera results are also forwarded to it. It is
     * created in init, so it is null before then.
     */
    protected AnswerFragment answerFragment;
    // 当前题目序号
    protected int currentIndex;
    // 作业/考卷ID
    protected long workId;
    /**
     * 保存用户答案
     */
    protected HashMap<Long, List<String>> answerMap;
    private String workName;
    //退出状态标题
    protected String exitMessage =  "确定要退出吗？\n未交卷信息不会被保存";


    //缓存布局处理
    private DraftLayoutController topBar;

    //更多菜单
    private ChoicePopupWindow moreMenu;

    @Override
    protected void findViews() {
        // The inflated root is kept in a local so that the draft controller below can be built
        // over it.
        final View view = View.inflate(this,R.layout.activity_situation_work_answer,null);
        setContentView(view);
        topBar = new DraftLayoutController(view);
    }



    @Override
    protected void initView() {
        // All sizing goes through the shared imageViewHelper; nothing in this method reads or
        // changes answer state.
        BaseActivity.imageViewHelper.setPadding(ll_situation_work_answer_content,10,10,10,0);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_current, 1);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_total, 2);
        BaseActivity.imageViewHelper.setSize(tv_situation_work_answer_last, 70, 30);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_last, 4);
        BaseActivity.imageViewHelper.setSize(tv_situation_work_answer_next, 70, 30);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_next, 4);
        BaseActivity.imageViewHelper.setLeftMargin(tv_situation_work_answer_next,10);
        BaseActivity.imageViewHelper.setSize(tv_situation_work_answer_card, 70, 30);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_card, 4);
        BaseActivity.imageViewHelper.setLeftMargin(tv_situation_work_answer_card,10);

        BaseActivity.imageViewHelper.setSize(ll_situation_answer_activity_title,-1,50);
        BaseActivity.imageViewHelper.setSize(fl_situation_answer_activity_back,50,50);
        BaseActivity.imageViewHelper.setImageSize(iv_situation_answer_activity_back,20);
        BaseActivity.imageViewHelper.setSize(fl_situation_answer_activity_flush,50,50);
        BaseActivity.imageViewHelper.setImageSize(iv_situation_answer_activity_flush,30);
        BaseActivity.imageViewHelper.setSize(fl_situation_answer_activity_draft,50,50);
        BaseActivity.imageViewHelper.setImageSize(iv_situation_answer_activity_draft,30);
        BaseActivity.imageViewHelper.setSize(fl_situation_answer_activity_more,50,50);
        BaseActivity.imageViewHelper.setLeftMargin(iv_situation_answer_activity_more,20);

        // The card starts hidden. From here on, its visibility is the flag leftRespond uses to
        // tell card mode from question mode.
        sv_situation_work_answer_subimt.setVisibility(View.GONE);
        // Five columns, matching the five-per-row height formula in AnswerGridAdapter; the two
        // must change together.
        rv_situation_work_answer_subimt_choice.setLayoutManager(new GridLayoutManager(this,5));
        rv_situation_work_answer_subimt_choice2.setLayoutManager(new GridLayoutManager(this,5));
        rv_situation_work_answer_subimt_answer.setLayoutManager(new GridLayoutManager(this,5));
        rv_situation_work_answer_subimt_answer2.setLayoutManager(new GridLayoutManager(this,5));
        BaseActivity.imageViewHelper.setPadding(sv_situation_work_answer_subimt,15,15,15,15);
        BaseActivity.imageViewHelper.setSize(ll_situation_work_answer_subimt_title,-1,70);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_subimt_title1,3);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_subimt_title2,3);
        BaseActivity.imageViewHelper.setTopMargin(tv_situation_work_answer_subimt_title2,10);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_subimt_total,3);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_subimt_choice,2);
        BaseActivity.imageViewHelper.setMargins(tv_situation_work_answer_subimt_choice,0,15,5,0);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_subimt_choice2,2);
        BaseActivity.imageViewHelper.setMargins(tv_situation_work_answer_subimt_choice2,0,15,5,0);
        BaseActivity.imageViewHelper.setTopMargin(iv_situation_work_answer_subimt_line1,30);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_subimt_answer,2);
        BaseActivity.imageViewHelper.setMargins(tv_situation_work_answer_subimt_answer,0,15,5,0);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_subimt_answer2,2);
        BaseActivity.imageViewHelper.setMargins(tv_situation_work_answer_subimt_answer2,0,15,5,0);
        BaseActivity.imageViewHelper.setTopMargin(iv_situation_work_answer_subimt_line2,30);
        BaseActivity.imageViewHelper.setSize(tv_situation_work_answer_submit_submit,-1,50);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_submit_submit,1);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_answer_subimt_answer_tips,3);
        BaseActivity.imageViewHelper.setTopMargin((View) tv_situation_work_answer_subimt_answer_tips,15);
        BaseActivity.imageViewHelper.setBottomMargin(tv_situation_work_answer_subimt_answer_tips,15);

        BaseActivity.imageViewHelper.setPadding(tv_situation_work_answer_subimt_answer_tips,10,0,10,0);
    }

    @Override
    protected void init() {
        // Defaults to 0 when the starting intent carries no workId.
        workId = getIntent().getLongExtra("workId",0);
        workName = getIntent().getStringExtra("name");
        answerFragment = new AnswerFragment();
        // commit is asynchronous, so the fragment's own views may not exist yet while loadData and
        // setupQuestions run.
        getFragmentManager().beginTransaction().replace(R.id.view_situation_work_answer_fragment,answerFragment).commit();
        // 执行子类数据加载
        loadData();
        //用于作业答案的收集
        answerMap = new HashMap<Long, List<String>>();

        // answerMap exists only from here on. loadData above ran while it was still null, so code
        // that uses the map must run from setupQuestions onward.
        FileUtils.clearImageCache(this);
        setupQuestions();



        // The menu has one entry, which is why position 0 is the only case ErrorReportMenuListener
        // handles.
        moreMenu = new ChoicePopupWindow(mActivity, new String[] { "错题举报" }, new ErrorReportMenuListener());
    }

    /**
     * 子类实现的试题初始化
     */
    protected abstract void setupQuestions();

    /**
     * Opens the error-report popup for the question on screen, anchored to the title bar. The type
     * and id are turned into strings by concatenating them with an empty string.
     */
    class ErrorReportMenuListener implements ChoicePopupWindow.OnOptionSelectedListener {
        @Override
        public void onItemSelected(int position) {
            if (position == 0) {
                new ErrorQuestionPopupWindow(mActivity, ll_situation_answer_activity_title).show(getQuestionType(currentIndex) + "", getQuestionId2(currentIndex) + "");
            }
        }
    }

    @Override
    protected void setListeners() {

    }

    // 子类实现的数据加载方法
    protected abstract void loadData();

    @Override
    @OnClick({R.id.tv_situation_work_answer_last, R.id.tv_situation_work_answer_next, R.id.tv_situation_work_answer_card, R.id.fl_situation_answer_activity_draft, R.id.fl_situation_answer_activity_back,R.id.fl_situation_answer_activity_flush, R.id.tv_situation_work_answer_submit_submit,R.id.fl_situation_answer_activity_more})
    public void onClick(View v) {
        // Every bound click arrives here and is matched by view id.
        switch (v.getId()) {
            case R.id.fl_situation_answer_activity_more:
                // A second tap closes the open menu instead of showing another one.
                if (moreMenu.isShowing()) {
                    moreMenu.dismiss();
                } else{
                    // 显示
                    moreMenu.showAsDropDown(ll_situation_answer_activity_title, 0, 0, Gravity.TOP|Gravity.RIGHT);
                }
            	break;
            case R.id.fl_situation_answer_activity_back:
                leftRespond();
            	break;
            case R.id.fl_situation_answer_activity_flush:
                resetAnswer();
                break;
            case R.id.fl_situation_answer_activity_draft:
                rightRespond();
                break;
            case R.id.tv_situation_work_answer_last:
                // The answer is saved before the decrement so it is stored under the question
                // being left. At index 0 the tap does nothing, which matches the button being
                // disabled there.
                if (currentIndex > 0) {
                    saveCurrentAnswer();
                    currentIndex--;
                    showCurrentQuestion();
                }
                break;
            case R.id.tv_situation_work_answer_next:
                // There are three outcomes. Before the last question it advances, and on the last
                // it saves and opens the card. With zero questions, len - 1 is -1, so neither
                // branch matches and nothing happens.
                int len = getQuestionCount();
                if (currentIndex < len-1) {
                    goToNextQuestion();
                } else if (currentIndex == len-1) {
                    saveCurrentAnswer();
                    showSubmitCard();
                }
                break;
            case R.id.tv_situation_work_answer_card:
                // The card reads answerMap, so the on-screen answer is saved first so that it
                // shows as answered.
                saveCurrentAnswer();
                showSubmitCard();
                break;
            case R.id.tv_situation_work_answer_submit_submit:
                // The group sizes give the denominators of the warning; the loop below gives the
                // unanswered numerators.
                final List<ArrayList> allQuestionList = groupQuestionsByType();
                final ArrayList oneSel = allQuestionList.get(0);
                final ArrayList multiSel = allQuestionList.get(1);
                final ArrayList blankSel = allQuestionList.get(2);
                final ArrayList solutionSel = allQuestionList.get(3);

                int questionCount = getQuestionCount();
                int onesum = 0;
                int multisum = 0;
                int fillsum = 0;
                int cansum = 0;
                // A question counts as unanswered when answerMap has no entry for its id or holds
                // an empty list. Types outside 1 to 4 are never counted.
                for (int i = 0; i < questionCount; i++) {
                    //获取试题类型
                    int type = getQuestionType(i);
                    //获取试题答案
                    long id = getQuestionId2(i);
                    List<String> result = answerMap.get(id);

                    if (result == null || result.size() == 0) {
                        if(1 == type){
                            onesum++;
                        }else if(2 == type){
                            multisum++;
                        }else if(3 == type){
                            fillsum++;
                        }else if(4 == type){
                            cansum++;
                        }
                    }
                }
                // Example: with 2 of 5 single-choice and 1 of 3 fill-in questions unanswered, the
                // text becomes 你有2/5道单选题,1/3道填空题, before the trailing comma is removed and the
                // zero-score note ending in a newline is added.
                StringBuilder errInfo = new StringBuilder();
                int maxNum = 0;
                if(onesum != 0 || multisum != 0 || fillsum != 0 || cansum != 0){
                    errInfo.append("你有");
                    if(onesum != 0){
                        errInfo.append(onesum + "/" + oneSel.size() +"道单选题,");
                    }
                    if(multisum != 0){
                        errInfo.append(multisum + "/" + multiSel.size() +"道多选题,");
                    }
                    if(fillsum != 0){
                        errInfo.append(fillsum + "/" + blankSel.size() +"道填空题,");
                    }
                    if(cansum != 0){
                        errInfo.append(cansum + "/" + solutionSel.size() +"道解答题,");
                    }

                    // At least one group was appended inside this if, so there is always a
                    // trailing comma here to remove.
                    errInfo.deleteCharAt(errInfo.length()-1);

                    errInfo.append("未答，未答的题将按0分处理\n");

                    // maxNum is the index of that final newline and marks the end of the warning
                    // span passed to setContentHighlight. When everything is answered it stays 0,
                    // and the text is just the confirmation question.
                    maxNum = errInfo.length() -1;
                }
                String temp = errInfo.append("确定要交卷吗?").toString();
                // The left button returns to answering and the right button submits; nothing is
                // sent unless the right button is pressed.
                CommonNewDialog.create(mActivity)
                        .setContentHighlight(temp,0,maxNum)
                        .setButtonTexts("返回答题", "确定交卷")
                        .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                            @Override
                            public void onClickLeftButton() {
                                showCurrentQuestion();
                            }

                            @Override
                            public void onClickRightButton() {
                                // 上传答案，进行交卷处理
                                submitAnswers();
                            }
                        })
                        .show();

                break;
        }
    }

    //重置题目
    protected void resetAnswer() {
        // Only the fragment's input is cleared; answerMap keeps whatever was saved earlier for
        // this question.
        answerFragment.resetContent();
    }

    // 显示当前作业题目
    protected void showCurrentQuestion() {
        // The counter shows 1-based positions: index 0 of 10 questions reads 1 and /10.
        tv_situation_work_answer_current.setText((currentIndex+1)+"");
        tv_situation_work_answer_total.setText("/" + getQuestionCount());
        tv_situation_work_answer_subimt_total.setText("答题卡（"+getQuestionCount()+"）");

        // Previous is disabled only on the first question. Next is never disabled, because next on
        // the last question opens the card.
        if (currentIndex == 0)
            tv_situation_work_answer_last.setEnabled(false);
        else
            tv_situation_work_answer_last.setEnabled(true);

        tv_situation_work_answer_next.setText("下一题");

        List<String> options = new ArrayList<String>();
        // Option texts are gathered only for types 1 and 2; other types pass an empty list to the
        // HTML builder.
        if (getQuestionType(currentIndex) == 1 || getQuestionType(currentIndex) == 2) {
            for (int i = 0; i < getOptionCount(currentIndex); i++) {
                options.add(getOptionContent(currentIndex, i));
            }
        }
        String html = QuestionHtmlBuilder.buildQuestionHtml(getQuestionContent(currentIndex),options);
        final int optionCount = getOptionCount(currentIndex);
        long id = getQuestionId2(currentIndex);
        // The saved answer, or null if there is none, is handed to the fragment so it can restore
        // earlier input when the user returns to a question.
        List<String> answers = answerMap.get(id);
        answerFragment.showQuestion(getQuestionType(currentIndex), html, optionCount, answers);
    }

    //获取试题ID
    protected abstract long getQuestionId2(int currentIndex);

    // 跳到下一题
    protected void goToNextQuestion() {
        // Saves before the index moves, as the previous button does.
        LoadingShow();
        saveCurrentAnswer();
        if (currentIndex < getQuestionCount()-1) {
            currentIndex++;
            showCurrentQuestion();
            LoadingDismiss();
        } else if (currentIndex == getQuestionCount()-1) {
            // On the last question, the loading indicator stays up for 2000 ms before the card
            // opens. new Handler() binds to the calling thread's looper, so this method must be
            // called from the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDismiss();
                    showSubmitCard();
                }
            },2000);
        }
    }

    @Override
    public void rightRespond(){
        // Shows the controller that findViews created over the root view.
        topBar.show();
    }


    protected void submitAnswers() {
        // The indicator is shown here but not dismissed anywhere in this method.
        LoadingShow();

        // Base parameters come from ContentRequestParamsOne; the answers and files are added to
        // this same object on the worker thread.
        final RequestParams params = ContentRequestParamsOne();

        // Builds the payload off the main thread, so answerMap and the subclass getters are read
        // from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 通过buildAnswerString()生成答案，同时收集相关图片路径加入 paths 队列
                List<String> paths = new ArrayList<String>();
                // paths collects the first entry of each answered type 3 or 4 question.
                String answers = buildAnswerString(paths);

                // 添加答案参数
                params.addQueryStringParameter("answers", answers);

                // LearningTasksPaperAnswerActivity 不上传图片
                if (!(BaseSituationAnswerAcitivty.this instanceof  LearningTasksPaperAnswerActivity)) {
                    // 照片上传
                    for (String path:paths) {
                        File file = new File(path);
                        // Paths that no longer exist on disk are skipped, so that question's file
                        // is simply not uploaded.
                        if (file.exists()) {
                            // Each file becomes a body part whose name is the file's own name.
                            params.addBodyParameter(file.getName(), file);
                            DebugLog.logInfo("上传onActivityForResult文件：" + file.getName(), "大小：" + file.length() / 1024 + " kb");
                        }
                    }
                }

                // Runs on the worker thread once params is complete. An implementation that
                // touches views must switch to the main thread first.
                notifySubmitFinished();
            }
        }).start();
    }

    // 生成答案字符串，同时把填空题和解答题的图片路径加入 paths 队列
    protected String buildAnswerString(List<String> paths) {
        // Each choice question adds its id, @, the option ids, the prefix, the suffix and a
        // semicolon. Example: question 12 with saved positions 0 and 2, whose option ids are 101
        // and 103, gives 12@101,103; with empty hooks, and with no answer it gives 12@;.
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < getQuestionCount(); i++) {
            long questionId = getQuestionId2(i);
            int questionType = getQuestionType(i);
            List<String> answers = answerMap.get(questionId);
            if (questionType == 1 || questionType == 2) {
                sb.append(questionId);
                sb.append("@");
                if (answers != null && answers.size() > 0) {
                    for (int j = 0; j < answers.size(); j++) {
                        try {
                            // Saved entries are option positions written as text. A position at or
                            // past the option count becomes -1, and an entry that does not parse
                            // is skipped.
                            int pos = Integer.parseInt(answers.get(j));
                            if (pos >= getOptionCount(i)) { // 选项越界
                                sb.append("-1,");
                            } else {
                                long optionId = getOptionId(i, pos);
                                sb.append(optionId);
                                sb.append(",");
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Drops the comma after the last option id.
                    sb.deleteCharAt(sb.length()-1);
                }
                sb.append(getAnswerPrefix(i));
                sb.append(getAnswerSuffix(i));
                sb.append(";");
            } else {
                // 填空题或解答题，他们的答案是文件路径
                if (answers != null && answers.size() != 0) {
                    // Only the first entry of a type 3 or 4 answer is used, and it is treated as
                    // an image path.
                    paths.add(answers.get(0));
                }

                // Only LearningTasksPaperAnswerActivity writes an id@suffix; entry for types 3 and
                // 4. For every other subclass, those questions do not appear in the string and
                // reach the request only as files.
                if (this instanceof LearningTasksPaperAnswerActivity) {
                    sb.append(questionId);
                    sb.append("@");
                    sb.append(getAnswerSuffix(i));
                    sb.append(";");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Hook appended after each choice answer, and after type 3 and 4 ids in
     * LearningTasksPaperAnswerActivity; empty by default.
     */
    protected String getAnswerSuffix(int i) {
        return "";
    }

    /**
     * Returns four lists of zero-based question indices in fixed order: type 1, 2, 3, 4. The outer
     * list always has exactly four elements even when a group is empty, which the callers rely on
     * when they call get(0) to get(3). Questions of any other type are in none of the lists.
     */
    private List<ArrayList> groupQuestionsByType() {
        ArrayList<Integer> oneSelections = new ArrayList<Integer>();
        ArrayList<Integer> multiSelections = new ArrayList<Integer>();
        ArrayList<Integer> blankSelections = new ArrayList<Integer>();
        ArrayList<Integer> solutionSelections = new ArrayList<Integer>();
        List<ArrayList> allSelections = new ArrayList<ArrayList>();

        for (int i = 0; i < getQuestionCount(); i++) {
            int type = getQuestionType(i);
            if (type == 1) {
                oneSelections.add(i);
            } else if (type == 2) {
                multiSelections.add(i);
            } else if (type == 3) {
                blankSelections.add(i);
            } else if (type == 4) {
                solutionSelections.add(i);
            }
        }

        allSelections.add(oneSelections);
        allSelections.add(multiSelections);
        allSelections.add(blankSelections);
        allSelections.add(solutionSelections);

        return allSelections;
    }

    /**
     * A fresh adapter is built for each non-empty group on every call, so the card's colors
     * reflect answerMap at that moment.
     */
    protected void showSubmitCard() {
        final List<ArrayList> allQuestionList = groupQuestionsByType();
        final ArrayList oneSel = allQuestionList.get(0);
        final ArrayList multiSel = allQuestionList.get(1);
        final ArrayList blankSel = allQuestionList.get(2);
        final ArrayList solutionSel = allQuestionList.get(3);

        // Sections are only ever made visible here; an empty group keeps whatever visibility the
        // layout gave it.
        if (oneSel.size() > 0) {
            rv_situation_work_answer_subimt_choice.setAdapter(new AnswerGridAdapter(rv_situation_work_answer_subimt_choice, oneSel));
            ll_situation_work_answer_subimt_choice.setVisibility(View.VISIBLE);
        }

        if (multiSel.size() > 0) {
            rv_situation_work_answer_subimt_choice2.setAdapter(new AnswerGridAdapter(rv_situation_work_answer_subimt_choice2, multiSel));
            ll_situation_work_answer_subimt_choice2.setVisibility(View.VISIBLE);
        }

        if (blankSel.size() > 0) {
            rv_situation_work_answer_subimt_answer.setAdapter(new AnswerGridAdapter(rv_situation_work_answer_subimt_answer, blankSel));
            ll_situation_work_answer_subimt_answer.setVisibility(View.VISIBLE);
        }

        if (solutionSel.size() > 0) {
            rv_situation_work_answer_subimt_answer2.setAdapter(new AnswerGridAdapter(rv_situation_work_answer_subimt_answer2, solutionSel));
            ll_situation_work_answer_subimt_answer2.setVisibility(View.VISIBLE);
        }

        // In this class, only leftRespond and ItemClickListener hide the card again.
        sv_situation_work_answer_subimt.setVisibility(View.VISIBLE);
    }

    protected void saveCurrentAnswer() {
        // Seed passed to collectAnswers: the question id, @, the current time in milliseconds,
        // .jpg and the answer prefix. For example, question 57 with an empty prefix gives
        // 57@<millis>.jpg.
        String answer = getQuestionId2(currentIndex) + "@" + System.currentTimeMillis() + ".jpg" + getAnswerPrefix(currentIndex);
        List<String> result = answerFragment.collectAnswers(answer);

        // 填空题和解答题没有答案时不保存
        if (getQuestionType(currentIndex) == 3 || getQuestionType(currentIndex) == 4) {
            // For types 3 and 4, an empty result leaves any earlier saved answer in place. For
            // types 1 and 2, the result is stored even when empty or null, replacing an earlier
            // choice.
            if (result == null || result.size() == 0) {

                return;
            }


        }

        answerMap.put(getQuestionId2(currentIndex),result);
    }

    /**
     * Hook added to the photo seed and to each choice answer; empty by default.
     */
    protected String getAnswerPrefix(int i) {
        return "";
    }

    // 刷新答题计时（index 为已用秒数）
    protected void loadFragmentPage(int index) {
        answerFragment.updateClock(index);
    }

    /**
     * Shared by the title back button and the hardware back key.
     */
    @Override
    public void leftRespond() {
        // 如果当前显示的是答题卡，直接返回到当前题目
        if (sv_situation_work_answer_subimt.getVisibility() == View.VISIBLE) {
            // In card mode, back only closes the card and redraws the question; it never exits.
            sv_situation_work_answer_subimt.setVisibility(View.GONE);
            showCurrentQuestion();
        } else {
            // The left button exits without saving or submitting, and the right button just closes
            // the dialog. exitMessage is protected so subclasses can change the text.
            CommonNewDialog.create(mActivity)
                    .setContent(exitMessage)
                    .setButtonTexts("确定退出", "继续答题")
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
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果是取消操作，直接返回
        if (resultCode == 0) {
            return;
        }

        // resultCode 0 is Activity.RESULT_CANCELED. Every other result is passed to the fragment
        // together with its requestCode.
        answerFragment.handlePhotoResult(requestCode, data);
    }

    /**
     * POSTs params to apiBaseUrl + suffix + versionQuery through getData and parses the JSON reply
     * into clazz. The callback gets onSuccess3 for recode 0 and onError with errmsg for recode 1.
     * It gets onError(null) for any other recode, for a reply without a recode key or for
     * unparseable JSON, and onFailure3 for network failures. The loading indicator is dismissed on
     * each of these paths.
     */
    protected <T extends BaseBean> void postAndParse(String suffix, RequestParams params, final Class<T> clazz, final ResultCallback<T> callback) {
        String url = AppConstants.apiBaseUrl + suffix + AppGlobals.versionQuery;

        super.getData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (callback != null) {
                    // 数据错误
                    if (!responseInfo.result.contains("\"recode\":")) {
                        // A reply without the recode key is rejected by a plain text check before
                        // Gson runs.
                        callback.onError((String)null);
                    } else {
                        // If the JSON does not match clazz, it is reported as an error with a
                        // null notice.
                        T bean;
                        try {
                            bean = new Gson().fromJson(responseInfo.result, clazz);
                        } catch (JsonParseException e) {
                            callback.onError((String)null);
                            LoadingDismiss();
                            return;
                        }
                        // recode is read only after a successful parse.
                        if (bean.getRecode() == 0) {
                            callback.onSuccess3(bean);
                        } else if (bean.getRecode() == 1) {
                            callback.onError(bean.getErrmsg());
                        } else {
                            callback.onError((String)null);
                        }
                    }
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure the indicator is dismissed before the callback runs, whereas on
                // success it is dismissed after. With a null callback, the error is still shown
                // and logged.
                showErrorByCode(error.getExceptionCode());
                DebugLog.logError("网络连接失败!");

                LoadingDismiss();
                if (callback == null) {
                    return;
                }
                callback.onFailure3(error, msg);
            }
        });
    }

    /**
     * Called from the worker thread in submitAnswers after the answer string and files have been
     * added to params.
     */
    protected abstract void notifySubmitFinished();

    /**
     * 答案回调接口
     * 泛型必须继承BaseBean，可以返回成功、失败和错误信息
     */
    public interface ResultCallback<B extends BaseBean>{
        /**
         * Receives the parsed bean when recode is 0.
         */
        public void onSuccess3(B bean);
        /**
         * Receives the network failure after the indicator has been dismissed.
         */
        public void onFailure3(HttpException error, String msg);
        /**
         * Receives errmsg for recode 1, and null for the other error cases.
         */
        public void onError(String notice);
    }

    /**
     * 获取试题选项数目
     */
    protected abstract int getOptionCount(int currentIndex);

    /**
     * 获取试题选项ID
     */
    protected abstract long getOptionId(int currentIndex, int pos);

    /**
     * 获取试题类型
     */
    protected abstract int getQuestionType(int currentIndex);

    /**
     * 获取试题选项内容
     */
    protected abstract String getOptionContent(int currentIndex, int i);

    /**
     * 获取试题内容
     */
    protected abstract String getQuestionContent(int currentIndex);

    /**
     * 获取试题数目
     */
    protected abstract int getQuestionCount();

    /**
     * 答题卡的Gridview Adapter
     */
    class AnswerGridAdapter extends RecyclerView.Adapter<AnswerGridAdapter.GridViewHolder> {
        /**
         * Zero-based question indices, not question ids; bindHolder maps each one through
         * getQuestionId2.
         */
        List<Integer> items;
        /**
         * Built once per adapter and shared by every holder it binds.
         */
        private final GradientDrawable grayDrawable;
        private final GradientDrawable blueDrawable;

        /**
         * Kept so that getItemCount can resize it.
         */
        private RecyclerView recyclerView;

        AnswerGridAdapter(RecyclerView recyclerView, List<Integer> items) {
            this.recyclerView = recyclerView;
            this.items = items;

            // 未答题颜色
            grayDrawable = new GradientDrawable();
            grayDrawable.setColor(getResources().getColor(R.color.gray));
            grayDrawable.setShape(GradientDrawable.OVAL);

            // 已答题颜色
            blueDrawable = new GradientDrawable();
            blueDrawable.setColor(getResources().getColor(R.color.blue));
            blueDrawable.setShape(GradientDrawable.OVAL);

            // The height uses 5 per row to match the 5-column grids. Example: 11 items give
            // ((11-1)/5+1)*55 = 165.
            BaseActivity.imageViewHelper.setSize(recyclerView, -1, ((items.size() - 1) / 5 + 1) * 55);
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Both overrides delegate to the public helpers below.
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
            bindHolder(gridViewHolder, i);
        }


        /**
         * The item view is a LinearLayout built in code that holds one number TextView; no layout
         * resource is used.
         */
        class GridViewHolder extends RecyclerView.ViewHolder {
            LinearLayout container;
            TextView numberView;

            public GridViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout)itemView;

                numberView = new TextView(mActivity);
                container.addView(numberView);

            }
        }

        public GridViewHolder createHolder(ViewGroup viewGroup, int i) {
            GridViewHolder holder = new GridViewHolder(new LinearLayout(mActivity));

            // 45 plus the top margin of 10 fills the 55 per row used in the grid height.
            BaseActivity.imageViewHelper.setSize(holder.numberView, 45, 45);
            BaseActivity.imageViewHelper.setTextSizeLevel(holder.numberView, 3);
            BaseActivity.imageViewHelper.setTopMargin(holder.numberView,10);
            holder.numberView.setTextColor(getResources().getColor(R.color.white));

            holder.numberView.setGravity(Gravity.CENTER);
            // Centers the number inside its circle and the circle within its grid cell.
            holder.container.setGravity(Gravity.CENTER_HORIZONTAL);

            return holder;
        }

        public void bindHolder(GridViewHolder holder, int i) {
            // 显示 <题目序号>
            int pos = items.get(i);
            // Shows the 1-based question number: index 4 shows 5.
            holder.numberView.setText((pos+1)+"");

            // 根据是否已答，更新题目序号背景色
            //获取试题答案
            long questionId = getQuestionId2(pos);
            // The color is chosen from answerMap at bind time, using the same rule as the submit
            // warning: a missing or empty list means unanswered.
            List<String> answers = answerMap.get(questionId);
            //当前已答
            if (answers != null && answers.size() != 0) {
                holder.numberView.setBackgroundDrawable(blueDrawable);
            } else {
                holder.numberView.setBackgroundDrawable(grayDrawable);
            }

            // A new listener carrying this cell's question index is set on every bind.
            holder.numberView.setOnClickListener(new ItemClickListener(pos));
        }

        @Override
        public int getItemCount() {
            int size = items.size();
            // Recomputes the constructor's height each time the count is requested; for example, 5
            // items give ((5-1)/5+1)*55 = 55, a single row.
            BaseActivity.imageViewHelper.setSize(recyclerView, -1, ((size - 1) / 5 + 1) * 55);
            return size;
        }

        class ItemClickListener implements View.OnClickListener{
            int position;

            ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // Jumps to the chosen question without saving. In this class the card is opened
                // only right after saveCurrentAnswer, so nothing on screen is lost.
                currentIndex = position;
                sv_situation_work_answer_subimt.setVisibility(View.GONE);
                showCurrentQuestion();
            }
        }
    }



    /**
     * Fields filled by the ViewBinder. None is private because the binder assigns them directly,
     * and the protected ones are the views subclasses may use.
     */
    @Bind(R.id.tv_situation_work_answer_current)
    protected TextView tv_situation_work_answer_current;
    @Bind(R.id.tv_situation_work_answer_total)
    protected TextView tv_situation_work_answer_total;
    @Bind(R.id.tv_situation_work_answer_last)
    protected TextView tv_situation_work_answer_last;
    @Bind(R.id.tv_situation_work_answer_next)
    protected TextView tv_situation_work_answer_next;
    @Bind(R.id.tv_situation_work_answer_card)
    protected TextView tv_situation_work_answer_card;
    /**
     * Container that init fills with the AnswerFragment.
     */
    @Bind(R.id.view_situation_work_answer_fragment)
    View view_situation_work_answer_fragment;
    @Bind(R.id.ll_situation_work_answer_content)
    LinearLayout ll_situation_work_answer_content;
    @Bind(R.id.tv_situation_work_answer_subimt_title1)
    TextView tv_situation_work_answer_subimt_title1;
    @Bind(R.id.tv_situation_work_answer_subimt_title2)
    TextView tv_situation_work_answer_subimt_title2;
    @Bind(R.id.ll_situation_work_answer_subimt_title)
    LinearLayout ll_situation_work_answer_subimt_title;
    @Bind(R.id.tv_situation_work_answer_subimt_total)
    protected TextView tv_situation_work_answer_subimt_total;
    @Bind(R.id.tv_situation_work_answer_subimt_choice)
    TextView tv_situation_work_answer_subimt_choice;
    @Bind(R.id.tv_situation_work_answer_subimt_choice2)
    TextView tv_situation_work_answer_subimt_choice2;
    @Bind(R.id.iv_situation_work_answer_subimt_line1)
    ImageView iv_situation_work_answer_subimt_line1;
    @Bind(R.id.rv_situation_work_answer_subimt_choice)
    RecyclerView rv_situation_work_answer_subimt_choice;
    @Bind(R.id.rv_situation_work_answer_subimt_choice2)
    RecyclerView rv_situation_work_answer_subimt_choice2;
    @Bind(R.id.tv_situation_work_answer_subimt_answer)
    TextView tv_situation_work_answer_subimt_answer;
    @Bind(R.id.tv_situation_work_answer_subimt_answer2)
    TextView tv_situation_work_answer_subimt_answer2;
    @Bind(R.id.iv_situation_work_answer_subimt_line2)
    ImageView iv_situation_work_answer_subimt_line2;
    @Bind(R.id.rv_situation_work_answer_subimt_answer)
    RecyclerView rv_situation_work_answer_subimt_answer;
    @Bind(R.id.rv_situation_work_answer_subimt_answer2)
    RecyclerView rv_situation_work_answer_subimt_answer2;
    @Bind(R.id.sv_situation_work_answer_subimt)
    protected ScrollView sv_situation_work_answer_subimt;
    @Bind(R.id.tv_situation_work_answer_submit_submit)
    protected TextView tv_situation_work_answer_submit_submit;
    @Bind(R.id.tv_situation_work_answer_subimt_answer_tips)
    protected TextView tv_situation_work_answer_subimt_answer_tips;

    @Bind(R.id.ll_situation_answer_activity_title)
    LinearLayout ll_situation_answer_activity_title;
    @Bind(R.id.fl_situation_answer_activity_back)
    FrameLayout fl_situation_answer_activity_back;
    @Bind(R.id.iv_situation_answer_activity_back)
    ImageView iv_situation_answer_activity_back;
    @Bind(R.id.iv_situation_answer_activity_flush)
    ImageView iv_situation_answer_activity_flush;
    @Bind(R.id.fl_situation_answer_activity_flush)
    FrameLayout fl_situation_answer_activity_flush;
    @Bind(R.id.iv_situation_answer_activity_draft)
    ImageView iv_situation_answer_activity_draft;
    @Bind(R.id.fl_situation_answer_activity_draft)
    FrameLayout fl_situation_answer_activity_draft;
    @Bind(R.id.fl_situation_answer_activity_more)
    FrameLayout fl_situation_answer_activity_more;
    @Bind(R.id.iv_situation_answer_activity_more)
    ImageView iv_situation_answer_activity_more;

    /**
     * Card sections for the four question types, in the same order as the groups from
     * groupQuestionsByType.
     */
    @Bind(R.id.ll_situation_work_answer_subimt_choice)
    LinearLayout ll_situation_work_answer_subimt_choice;
    @Bind(R.id.ll_situation_work_answer_subimt_choice2)
    LinearLayout ll_situation_work_answer_subimt_choice2;
    @Bind(R.id.ll_situation_work_answer_subimt_answer)
    LinearLayout ll_situation_work_answer_subimt_answer;
    @Bind(R.id.ll_situation_work_answer_subimt_answer2)
    LinearLayout ll_situation_work_answer_subimt_answer2;
}
