/*
 * Shows the result of a strong-practice session: the number of correct answers, the rounded
 * correct rate, and an answer card of numbered, coloured dots in four rows, one row per question
 * type. init reads the question list from the launching intent and closes the screen when the list
 * is absent or empty. Otherwise it hides the four row markers and calls showStatistics, which
 * fills the summary texts and builds one QuestionDotAdapter for each type. Each adapter filters
 * the shared practiceList, shows its row marker when it has questions, and colours each dot from
 * getQuestionResult. Tapping a dot opens the record screen at that question's position. initView
 * only sizes views and gives the four lists their horizontal layout managers.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.view.CycleTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 强化练习结果页
 */
public class ImproveScoreTeaksStrongResultActivity extends GenericActivity {
    @Bind(R.id.iv_activity_improve_result_title_cup)
    ImageView iv_activity_improve_result_title_cup;
    @Bind(R.id.tv_activity_improve_result_quesint_number1)
    TextView tv_activity_improve_result_quesint_number1;
    @Bind(R.id.tv_activity_improve_result_question_number2)
    TextView tv_activity_improve_result_question_number2;
    @Bind(R.id.ll_activity_improve_result_quesiont_number)
    LinearLayout ll_activity_improve_result_quesiont_number;
    @Bind(R.id.tv_activity_improve_result_right)
    TextView tv_activity_improve_result_right;
    @Bind(R.id.tv_activity_improve_result_right_rate)
    TextView tv_activity_improve_result_right_rate;
    @Bind(R.id.tv_activity_improve_result_class)
    TextView tv_activity_improve_result_class;
    @Bind(R.id.tv_activity_improve_result_class_rate)
    TextView tv_activity_improve_result_class_rate;
    @Bind(R.id.ll_activity_improve_result_title_rate)
    LinearLayout ll_activity_improve_result_title_rate;
    @Bind(R.id.ll_activity_improve_result_title_content)
    LinearLayout ll_activity_improve_result_title_content;
    @Bind(R.id.fl_activity_improve_result_title_bg)
    FrameLayout fl_activity_improve_result_title_bg;
    @Bind(R.id.tv_activity_improve_result_question_card)
    TextView tv_activity_improve_result_question_card;
    @Bind(R.id.iv_activity_improve_result_blue)
    ImageView iv_activity_improve_result_blue;
    @Bind(R.id.tv_activity_improve_result_blue)
    TextView tv_activity_improve_result_blue;
    @Bind(R.id.iv_activity_improve_result_red)
    ImageView iv_activity_improve_result_red;
    @Bind(R.id.tv_activity_improve_result_red)
    TextView tv_activity_improve_result_red;
    @Bind(R.id.iv_activity_improve_result_yellow)
    ImageView iv_activity_improve_result_yellow;
    @Bind(R.id.tv_activity_improve_result_yellow)
    TextView tv_activity_improve_result_yellow;
    @Bind(R.id.ll_activity_improve_result_question_card)
    LinearLayout ll_activity_improve_result_question_card;
    @Bind(R.id.iv_activity_improve_result_select)
    ImageView iv_activity_improve_result_select;
    @Bind(R.id.tv_activity_improve_result_select)
    TextView tv_activity_improve_result_select;
    @Bind(R.id.ll_activity_improve_result_select)
    LinearLayout ll_activity_improve_result_select;
    @Bind(R.id.rv_activity_improve_result_select)
    RecyclerView rv_activity_improve_result_select;
    @Bind(R.id.rv_activity_improve_result_select2)
    RecyclerView rv_activity_improve_result_select2;
    @Bind(R.id.iv_activity_improve_result_answered)
    ImageView iv_activity_improve_result_answered;
    @Bind(R.id.tv_activity_improve_result_answered)
    TextView tv_activity_improve_result_answered;
    @Bind(R.id.ll_activity_improve_result_answered)
    LinearLayout ll_activity_improve_result_answered;
    @Bind(R.id.rv_activity_improve_result_answered)
    RecyclerView rv_activity_improve_result_answered;
    @Bind(R.id.rv_activity_improve_result_answered2)
    RecyclerView rv_activity_improve_result_answered2;
    @Bind(R.id.btn_activity_improve_result_check_report)
    Button btn_activity_improve_result_check_report;

    /**
     * Row markers for the four answer-card rows, one for each question type from 1 to 4. init
     * hides them, and each QuestionDotAdapter shows its own marker again when it has questions.
     */
    @Bind(R.id.ll_activity_improve_result_line1)
    LinearLayout ll_activity_improve_result_line1;
    @Bind(R.id.ll_activity_improve_result_line2)
    LinearLayout ll_activity_improve_result_line2;
    @Bind(R.id.ll_activity_improve_result_line3)
    LinearLayout ll_activity_improve_result_line3;
    @Bind(R.id.ll_activity_improve_result_line4)
    LinearLayout ll_activity_improve_result_line4;

    /**
     * The questions from the launching intent, in their original order. Every number shown on a
     * dot and every index passed to the record screen is a position in this list. The statistics,
     * the adapters and both lookups all read it.
     */
    private ArrayList<ImproveScoresTasksBean.StrongPracticeListBean> practiceList;

    @Override
    protected void findViews() {
        // The @Bind ids must exist in activity_improve_score_tasks_result, the layout handed to
        // inflateContent here.
        inflateContent(R.layout.activity_improve_score_tasks_result);
    }

    @Override
    protected void init() {
        setTitle(0, "强化练习");
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);

        // Reads the list stored under the key StrongPracticeListBean. openRecord later passes the
        // list on under the same key.
        practiceList = getIntent().getParcelableArrayListExtra("StrongPracticeListBean");
        // A null or empty list closes the screen. finish() does not end this method, so the log
        // line still runs, but the else branch is skipped and showStatistics never divides by a
        // size of zero.
        if (practiceList == null || practiceList.size() == 0) {
            finish();
            DebugLog.logError("试题数据为空");
        } else {
            // The markers are hidden first so that only rows whose type actually occurs become
            // visible again when setupAdapters builds the adapters.
            ll_activity_improve_result_line1.setVisibility(View.GONE);
            ll_activity_improve_result_line2.setVisibility(View.GONE);
            ll_activity_improve_result_line3.setVisibility(View.GONE);
            ll_activity_improve_result_line4.setVisibility(View.GONE);
            showStatistics();
        }
    }

    private void showStatistics() {
        // Counts correct answers. For other types, a question counts when its tempAnswer string
        // equals the id of an answer marked rightanswer == 1.
        int count = 0;
        for (ImproveScoresTasksBean.StrongPracticeListBean question : practiceList) {
            if (question.getQtype() == 3 || question.getQtype() == 4) { // 题型3、4按得分判断
                if (question.getScore() == 1) count++;
            } else {
                for (ImproveScoresTasksBean.AnswersBean answer : question.getAnswers()) {
                    if (question.getTempAnswer().equals("" + answer.getId()) && answer.getRightanswer() == 1) {
                        count++;
                        // The break stops at the first matching correct answer, so a single
                        // question adds at most one to count.
                        break;
                    }
                }
            }
        }
        tv_activity_improve_result_quesint_number1.setText("" + count);
        tv_activity_improve_result_question_number2.setText("/" + practiceList.size() + "题");
        // Rounds the percentage half up by adding 0.5 before truncating. For 2 correct out of 3:
        // 66.67 + 0.5 = 67.17, shown as 67%. For 1 out of 8: 12.5 + 0.5 = 13, shown as 13%.
        int correctRate = (int) ((double) count * 100 / practiceList.size() + 0.5);
        tv_activity_improve_result_right_rate.setText(correctRate + "%");
        // The class rate text is blanked, and initView hides the class label beside it.
        tv_activity_improve_result_class_rate.setText("");
        tv_activity_improve_result_question_card.setText("答题卡（" + practiceList.size() + "题）");

        setupAdapters();
    }

    protected void setupAdapters() {
        // Each adapter takes a question type and the row marker it may reveal. The select lists
        // hold types 1 and 2, and the answered lists hold types 3 and 4.
        rv_activity_improve_result_select.setAdapter(new QuestionDotAdapter(1, ll_activity_improve_result_line1));
        rv_activity_improve_result_select2.setAdapter(new QuestionDotAdapter(2, ll_activity_improve_result_line2));
        rv_activity_improve_result_answered.setAdapter(new QuestionDotAdapter(3, ll_activity_improve_result_line3));
        rv_activity_improve_result_answered2.setAdapter(new QuestionDotAdapter(4, ll_activity_improve_result_line4));
    }

    @Override
    protected void initView() {
        BaseActivity.ImageViewHelper.setSize(fl_activity_improve_result_title_bg, ViewGroup.LayoutParams.MATCH_PARENT, 200);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_title_cup, 50);
        BaseActivity.ImageViewHelper.setSize(ll_activity_improve_result_quesiont_number, 200, 30);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_quesint_number1, 3);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_question_number2, 4);
        BaseActivity.ImageViewHelper.setBottomMargin(ll_activity_improve_result_title_rate, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_right, 3);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_right_rate, 3);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_class, 3);
        BaseActivity.ImageViewHelper.setTopMargin(tv_activity_improve_result_class, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_class_rate, 3);

        BaseActivity.ImageViewHelper.setPadding(ll_activity_improve_result_question_card, 10, 5, 0, 5);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_question_card, 4);
        BaseActivity.ImageViewHelper.setTopMargin(iv_activity_improve_result_blue, 15);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_blue, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_blue, 4);
        BaseActivity.ImageViewHelper.setTopMargin(tv_activity_improve_result_blue, 5);

        BaseActivity.ImageViewHelper.setTopMargin(iv_activity_improve_result_red, 10);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_red, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_red, 4);
        BaseActivity.ImageViewHelper.setTopMargin(tv_activity_improve_result_red, 5);

        BaseActivity.ImageViewHelper.setTopMargin(iv_activity_improve_result_yellow, 10);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_yellow, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_yellow, 4);
        BaseActivity.ImageViewHelper.setTopMargin(tv_activity_improve_result_yellow, 5);

        BaseActivity.ImageViewHelper.setPadding(ll_activity_improve_result_select, 10, 20, 0, 5);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_select, 12);
        BaseActivity.ImageViewHelper.setTopMargin(tv_activity_improve_result_select, 5);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_select, 4);
        // Each dot list gets a height of 60 through the helper. createDotHolder sizes the dots 45
        // by 45 with a top margin of 3 through the same helper, so changing one set of numbers may
        // call for changing the other.
        BaseActivity.ImageViewHelper.setSize(rv_activity_improve_result_select, ViewGroup.LayoutParams.MATCH_PARENT, 60);
        BaseActivity.ImageViewHelper.setSize(rv_activity_improve_result_select2, ViewGroup.LayoutParams.MATCH_PARENT, 60);

        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_answered, 12);
        BaseActivity.ImageViewHelper.setTopMargin(tv_activity_improve_result_answered, 5);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_answered, 4);
        BaseActivity.ImageViewHelper.setSize(rv_activity_improve_result_answered, ViewGroup.LayoutParams.MATCH_PARENT, 60);
        BaseActivity.ImageViewHelper.setSize(rv_activity_improve_result_answered2, ViewGroup.LayoutParams.MATCH_PARENT, 60);

        BaseActivity.ImageViewHelper.setSize(btn_activity_improve_result_check_report, 220, 40);

        // Each RecyclerView needs its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time. Horizontal orientation lays the dots out as
        // a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_answered.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_answered2.setLayoutManager(layoutManager2);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_select.setLayoutManager(layoutManager3);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this);
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_select2.setLayoutManager(layoutManager4);

        // The report button and the class label are hidden on this screen whatever the data.
        btn_activity_improve_result_check_report.setVisibility(View.GONE);
        tv_activity_improve_result_class.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_activity_improve_result_check_report})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_improve_result_check_report:
                break;
        }
    }

    /** 点击题目后，跳转到该题的详情*/
    private void openRecord(String questionId) {
        // An id that is not found falls back to index 0 in indexOfQuestion, so the record screen
        // then opens at the first question.
        int qIndex = indexOfQuestion(questionId);
        Intent intent = new Intent(mActivity, ImproveScoresTasksStrongRecodeActivity.class);
        // The whole list goes to the record screen together with the index, not just the one
        // question, under the same key this screen read it from.
        intent.putExtra("StrongPracticeListBean", practiceList);
        intent.putExtra("index", qIndex);
        startActivity(intent);
    }

    /**
     * A linear search that compares ids as strings ("" + getQuestionid()), matching the form the
     * adapters store. It returns the first position with that id, or 0 when no question matches.
     */
    protected int indexOfQuestion(String questionId) {
        for (int i = 0; i < practiceList.size(); i++) {
            if (questionId.equals("" + practiceList.get(i).getQuestionid()))
                return i;
        }
        return 0;
    }

    // 1=对，0=错，题型3、4返回得分
    protected String getQuestionResult(String questionId) {
        for (ImproveScoresTasksBean.StrongPracticeListBean q : practiceList) {
            if (questionId.equals("" + q.getQuestionid())) {
                if (q.getQtype() == 3 || q.getQtype() == 4) {
                    // The score is turned into text by string concatenation, which is why bindDot
                    // accepts both "1" and "1.0" forms; if getScore returns a floating value, a
                    // score of 1 becomes "1.0".
                    return "" + q.getScore();
                } else {
                    for (ImproveScoresTasksBean.AnswersBean an : q.getAnswers()) {
                        if (q.getTempAnswer().equals("" + an.getId()) && an.getRightanswer() == 1)
                            return "1";
                    }
                }
            }
        }
        return "0";
    }

    /**
     * A non-static inner adapter, so it reads the activity's practiceList and lookup methods
     * directly. It must therefore be created only after practiceList is set. The colours are
     * fetched once for each adapter.
     */
    class QuestionDotAdapter extends RecyclerView.Adapter<QuestionDotAdapter.DotViewHolder> {
        private final int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        private int redColor = getResources().getColor(R.color.red);
        private int yellowColor = getResources().getColor(R.color.yellow);
        private int blueColor = getResources().getColor(R.color.blue);

        /**
         * The ids of this adapter's questions, kept in practiceList order. Item position i shows
         * the question whose id is questionIds.get(i).
         */
        private List<String> questionIds = new ArrayList<>();

        QuestionDotAdapter(int qtype, View leftLine) {
            // 根据试题的类型过滤试题数据
            for (int i = 0; i < practiceList.size(); i++) {
                // Only an exact type match is kept. A question whose type is outside 1 to 4
                // therefore appears in no row, although showStatistics still counts it in the
                // totals.
                if (qtype == (practiceList.get(i).getQtype()))
                    questionIds.add("" + practiceList.get(i).getQuestionid());
            }
            // With no questions of this type, the marker stays hidden as init left it and the list
            // has zero items.
            if (questionIds.size() > 0) leftLine.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return questionIds.size();
        }

        @Override
        public DotViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type argument is ignored, since every item uses the same dot layout.
            return createDotHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(DotViewHolder dotViewHolder, int i) {
            bindDot(dotViewHolder, i);
        }

        public DotViewHolder createDotHolder(ViewGroup viewGroup, int i) {
            // Items are built in code: each is a new LinearLayout wrapping one CycleTextView, with
            // no layout file inflated.
            DotViewHolder holder = new DotViewHolder(new LinearLayout(mActivity));
            BaseActivity.ImageViewHelper.setSize(holder.dot, 45, 45);
            holder.dot.setScale(BaseActivity.ImageViewHelper.getScale());
            BaseActivity.ImageViewHelper.setTextSizeLevel(holder.dot, 3);
            BaseActivity.ImageViewHelper.setMargins(holder.dot, 10, 3, 10, 0);
            holder.container.setGravity(Gravity.CENTER_VERTICAL);
            return holder;
        }

        public void bindDot(DotViewHolder holder, int i) {
            // 题目位置从0开始，显示时加1
            holder.dot.setText("" + (indexOfQuestion(questionIds.get(i)) + 1));

            String result = getQuestionResult(questionIds.get(i));
            // Red covers 0 and 2, blue covers 1, each in both integer and decimal text. Any other
            // text, such as a score of 3, turns the dot yellow.
            if (result.equals("0") || result.equals("0.0") || result.equals("2") || result.equals("2.0"))
                holder.dot.setColor(redColor);
            else if (result.equals("1") || result.equals("1.0"))
                holder.dot.setColor(blueColor);
            else
                holder.dot.setColor(yellowColor); // 其他得分

            // A new listener is set on every bind and replaces the one a recycled holder carried,
            // so a dot always opens the question it currently shows.
            holder.dot.setOnClickListener(new QuestionClickListener(questionIds.get(i)));
        }

        /**
         * Keeps the id captured at bind time and opens the record screen for that question when
         * the dot is tapped.
         */
        class QuestionClickListener implements View.OnClickListener {
            String questionId;

            QuestionClickListener(String questionId) {
                this.questionId = questionId;
            }

            @Override
            public void onClick(View v) {
                openRecord(questionId);
            }
        }

        /**
         * container is the item view itself, and dot is its only child, created together with the
         * holder.
         */
        class DotViewHolder extends RecyclerView.ViewHolder {
            LinearLayout container;
            CycleTextView dot;

            public DotViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView;
                dot = new CycleTextView(mActivity);
                container.addView(dot);
            }
        }
    }

}
