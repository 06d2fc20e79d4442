/*
 * Lets a reviewer score every subjective answer of one paper homework and send the scores back.
 * init reads the homework id from the intent and loads the questions; the response fills
 * answerScores with -1 per question and splits question positions between two number grids.
 * Tapping a grid cell or moving with previous/next sets currentIndex and calls setFragmentData,
 * which shows that answer in AnswerRecodeFragment; a score picked there is stored and the view
 * moves on. Leaving the fragment (card button, title-bar back, back key or passing the last
 * question) refreshes the grids and enables submit once no -1 remains, and submit posts all scores
 * in one request.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksReadOverBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.fragment.AnswerRecodeFragment;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.view.CycleTextView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class LearningTasksPaperReadOverActivity extends GenericActivity {

    /**
     * Read from the intent in init; 0 means the extra was absent.
     */
    private Long paperHomeworkId;

    /**
     * Holds the loaded questions and stays null until onLoaded runs; every index in answerScores
     * and in the grid adapters points into its result list.
     */
    private LearningTasksReadOverBean readOverBean;
    // One score per question; -1 means the question has not been read over yet
    private ArrayList<Integer> answerScores;

    @Bind(R.id.tv_learning_readover_answer)
    TextView tv_learning_readover_answer;
    @Bind(R.id.tv_learning_readover_answer2)
    TextView tv_learning_readover_answer2;
    @Bind(R.id.rv_learning_readover_answer)
    RecyclerView rv_learning_readover_answer;
    @Bind(R.id.rv_learning_readover_answer2)
    RecyclerView rv_learning_readover_answer2;
    @Bind(R.id.ll_learning_readover)
    LinearLayout ll_learning_readover;
    @Bind(R.id.ll_learning_readover2)
    LinearLayout ll_learning_readover2;

    @Bind(R.id.tv_learning_readover_tips)
    TextView tv_learning_readover_tips;
    @Bind(R.id.btn_learning_readover_submit)
    Button btn_learning_readover_submit;

    @Bind(R.id.tv_learning_read_over_activity_number)
    TextView tv_learning_read_over_activity_number;
    @Bind(R.id.tv_learning_read_over_activity_total)
    TextView tv_learning_read_over_activity_total;
    @Bind(R.id.btn_learning_read_over_activity_card)
    Button btn_learning_read_over_activity_card;
    @Bind(R.id.btn_learning_read_over_activity_last)
    Button btn_learning_read_over_activity_last;
    @Bind(R.id.btn_learning_read_over_activity_next)
    Button btn_learning_read_over_activity_next;
    @Bind(R.id.ll_learning_read_over_activity_title)
    LinearLayout ll_learning_read_over_activity_title;
    @Bind(R.id.ll_learning_read_over_activity_root)
    LinearLayout ll_learning_read_over_activity_root;

    /**
     * Created once in init and reused for every question; it reports picked scores through
     * AnswerCallback.
     */
    private AnswerRecodeFragment answerFragment;
    /**
     * True while the answer fragment is attached; it decides whether a back action leaves the
     * fragment or the screen, and keeps setFragmentData from adding the fragment a second time.
     */
    private boolean fragmentShown = false;
    /**
     * Position in the full result list, not in either grid, of the question open in the fragment.
     */
    private int currentIndex = 0;

    @Override
    protected void findViews() {
        inflateContent(R.layout.activity_learning_tasks_paper_read_over);
    }


    @Override
    protected void init() {
        paperHomeworkId = getIntent().getLongExtra("paperhomeworkid", 0L);
        // getLongExtra returns the 0 default when the extra is absent, so a missing id closes the
        // screen.
        if (paperHomeworkId.longValue() == 0L) {
            finish();
            DebugLog.logError("mPaperhomeworkid == 0");
        }
        answerFragment = new AnswerRecodeFragment();
        answerFragment.setScoreListener(new AnswerCallback());
        loadReadOverData();
    }

    private void loadReadOverData() {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", "" + paperHomeworkId);
        LoadingShow();
        RetrofitBuilder.build()
                .addParam("paperhomeworkid", "" + paperHomeworkId)
                .post("/detector/api/view/v4/getSubjectiveQuestion", new Callbacks.BeanCallback<LearningTasksReadOverBean>() {
                    @Override
                    public void onLoaded(LearningTasksReadOverBean resp) {
                        readOverBean = resp;
                        // One -1 per question in result-list order, so answerScores.get(i) matches
                        // getResultlist().get(i).
                        answerScores = new ArrayList<>();
                        for (LearningTasksReadOverBean.ResultlistBean bean : resp.getResultlist()) {
                            answerScores.add(-1);
                        }

                        // Questions of type 3 go to the first grid, all others to the second
                        List<Integer> indexWillShow1 = new ArrayList<>();
                        List<Integer> indexWillShow2 = new ArrayList<>();
                        // For question types [3, 1, 3] the first grid gets [0, 2] and the second
                        // [1]; each grid cell later maps back to the result list through these
                        // lists.
                        for (int i = 0; i < resp.getResultlist().size(); i++) {
                            int qType = resp.getResultlist().get(i).getQtype();
                            if (qType == 3) {
                                indexWillShow1.add(i);
                            } else {
                                indexWillShow2.add(i);
                            }
                        }
                        rv_learning_readover_answer.setAdapter(new AnswerGridAdapter(indexWillShow1));
                        rv_learning_readover_answer2.setAdapter(new AnswerGridAdapter(indexWillShow2));
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failed load leaves nothing to score, so the screen closes after
                        // showing the error.
                        ToastUtil.showMessage(LearningTasksPaperReadOverActivity.this, error);
                        LoadingDismiss();
                        finish();
                    }

                    @Override
                    public void onEmpty() {
                        // An empty response is handled like a failure: a message, then the screen
                        // closes.
                        ToastUtil.showMessage(LearningTasksPaperReadOverActivity.this, "获取数据失败");
                        LoadingDismiss();
                        finish();
                    }
                });
    }

    @Override
    protected void initView() {
        setTitle(0, "批阅");
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        // The question title bar is visible only while a question is open; setFragmentData shows
        // it and exitFragmentMode hides it again.
        ll_learning_read_over_activity_title.setVisibility(View.GONE);
        BaseActivity.ImageViewHelper.setPadding(ll_learning_read_over_activity_root, 10, 10, 10, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_learning_read_over_activity_number, 3);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_learning_read_over_activity_total, 3);
        BaseActivity.ImageViewHelper.applyLayout(btn_learning_read_over_activity_card, 70, 30);
        BaseActivity.ImageViewHelper.setTextSizeLevel(btn_learning_read_over_activity_card, 3);
        BaseActivity.ImageViewHelper.applyLayout(btn_learning_read_over_activity_last, 70, 30);
        BaseActivity.ImageViewHelper.setTextSizeLevel(btn_learning_read_over_activity_last, 3);
        BaseActivity.ImageViewHelper.setHorizontalMargin(btn_learning_read_over_activity_last, 5);
        BaseActivity.ImageViewHelper.setHorizontalMargin(btn_learning_read_over_activity_next, 5);
        BaseActivity.ImageViewHelper.applyLayout(btn_learning_read_over_activity_next, 70, 30);
        BaseActivity.ImageViewHelper.setTextSizeLevel(btn_learning_read_over_activity_next, 3);

        LayoutUtil.setMargins(ll_learning_readover, 0, 15, 0, 5);
        LayoutUtil.setPadding(ll_learning_readover, 10, 10, 10, 10);
        LayoutUtil.setMargins(ll_learning_readover2, 0, 15, 0, 5);
        LayoutUtil.setPadding(ll_learning_readover2, 10, 10, 10, 10);
        LayoutUtil.setMargins(tv_learning_readover_answer, 0, 0, 5, 5);
        LayoutUtil.setTextSizeLevel(tv_learning_readover_answer, 4);
        LayoutUtil.setMargins(tv_learning_readover_answer2, 0, 0, 5, 5);
        LayoutUtil.setTextSizeLevel(tv_learning_readover_answer2, 4);
        LayoutUtil.setTextSizeLevel(tv_learning_readover_tips, 4);
        LayoutUtil.setPadding(tv_learning_readover_tips, 5, 15, 5, 0);

        LayoutUtil.applyLayout(btn_learning_readover_submit, -1, 50);
        LayoutUtil.setTextSizeLevel(btn_learning_readover_submit, 1);
        LayoutUtil.setMargins(btn_learning_readover_submit, 5, 0, 5, 30);

        // Both grids lay out five question numbers per row.
        rv_learning_readover_answer.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rv_learning_readover_answer2.setLayoutManager(new GridLayoutManager(mActivity, 5));
        // Submit starts disabled and gray; exitFragmentMode enables it once every question has a
        // score.
        btn_learning_readover_submit.setEnabled(false);
        btn_learning_readover_submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_btn_normal));
    }

    @OnClick({R.id.btn_learning_read_over_activity_card, R.id.btn_learning_read_over_activity_last, R.id.btn_learning_read_over_activity_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_learning_read_over_activity_card:
                exitFragmentMode();
                break;
            case R.id.btn_learning_read_over_activity_last:
                // Previous stops at the first question; setFragmentData also disables the button
                // there.
                if (currentIndex > 0) {
                    currentIndex--;
                    setFragmentData();
                }
                break;
            case R.id.btn_learning_read_over_activity_next:
                goToNextQuestion();
                break;
        }
    }


    public void setFragmentData() {
        ll_learning_read_over_activity_title.setVisibility(View.VISIBLE);
        ll_learning_read_over_activity_root.setBackgroundColor(getResources().getColor(R.color.white));
        // currentIndex is 0-based, so the label shows it plus one: at index 2 of 5 questions the
        // labels read 3 and /5.
        tv_learning_read_over_activity_number.setText("" + (currentIndex + 1));
        tv_learning_read_over_activity_total.setText("/" + readOverBean.getResultlist().size());
        btn_learning_read_over_activity_last.setEnabled(true);
        btn_learning_read_over_activity_next.setEnabled(true);
        // Both buttons are re-enabled first, then one end is disabled; with a single question only
        // previous is disabled because the first branch wins, and next then leaves the fragment
        // through goToNextQuestion.
        if (currentIndex == 0) {
            btn_learning_read_over_activity_last.setEnabled(false);
        } else if (currentIndex == readOverBean.getResultlist().size() - 1) {
            btn_learning_read_over_activity_next.setEnabled(false);
        }

        LearningTasksReadOverBean.ResultlistBean resultBean = readOverBean.getResultlist().get(currentIndex);

        final String questionHtml = QuestionHtmlBuilder.buildQuestionHtml(resultBean.getText(), null);
        final String analysisHtml = QuestionHtmlBuilder.buildAnswerHtml(resultBean.getAnalysis(), resultBean.getComments(), resultBean.getExplain());
        // A question without an answer is shown with empty answer text.
        final String answerText = resultBean.getAnswer() != null ? resultBean.getAnswer() : "";

        // The fragment is added once; moving to another question only refreshes its contents.
        if (!fragmentShown) {
            getFragmentManager().beginTransaction().replace(R.id.fl_learning_fragment, answerFragment).commit();
        }
        fragmentShown = true;

        // commit() is asynchronous, so the fragment's views may not exist yet and the content
        // update waits 100 ms; the highlighted score button comes from answerScores at that
        // moment, -1 for an unscored question.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                answerFragment.showAnswer(questionHtml, analysisHtml, answerText, "");
                answerFragment.selectScoreButton(answerScores.get(currentIndex));
            }
        }, 100L);
    }

    @Override
    public void leftRespond() {
        // With a question open, the title-bar back returns to the grids instead of leaving the
        // screen.
        if (fragmentShown) {
            exitFragmentMode();
        } else {
            super.leftRespond();
        }
    }

    /**
     * Receives the score picked in the fragment, stores it for the open question and advances, so
     * scoring the last question returns to the grids.
     */
    class AnswerCallback implements AnswerRecodeFragment.OnScoreSelectListener {
        @Override
        public void onScoreSelected(int score) {
            answerScores.set(currentIndex, score);
            goToNextQuestion();
        }
    }

    private void exitFragmentMode() {
        ll_learning_read_over_activity_root.setBackgroundColor(getResources().getColor(R.color.light_grey));
        ll_learning_read_over_activity_title.setVisibility(View.GONE);
        // The fragment is removed rather than hidden, so the next setFragmentData must add it
        // again; resetting fragmentShown allows that.
        getFragmentManager().beginTransaction().remove(answerFragment).commit();
        fragmentShown = false;

        // Both grids are redrawn so cells scored in the fragment change from gray to blue.
        rv_learning_readover_answer.getAdapter().notifyDataSetChanged();
        rv_learning_readover_answer2.getAdapter().notifyDataSetChanged();

        // Submitting is only allowed once every question has a score
        for(int score : answerScores){
            if(score == -1)
                return;
        }
        btn_learning_readover_submit.setEnabled(true);
        btn_learning_readover_submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_btn));
    }

    @OnClick(R.id.btn_learning_readover_submit)
    public void submit(){
        // Disabled while the request runs so the scores cannot be sent twice; both failure
        // callbacks enable it again.
        btn_learning_readover_submit.setEnabled(false);

        // Sent as "id@score;id@score..." with each score divided by 100
        StringBuffer answers =  new StringBuffer();
        for(int i=0; i< answerScores.size(); i++){
            answers.append(readOverBean.getResultlist().get(i).getId());
            answers.append("@");
            answers.append(((double)answerScores.get(i)) / 100);
            answers.append(";");
        }
        // Removes the separator after the last pair.
        answers.deleteCharAt(answers.length()-1);

        RequestParams p = ContentRequestParamsOne();
        p.addQueryStringParameter("paperhomeworkid", "" + paperHomeworkId);
        p.addQueryStringParameter("answers", answers.toString());

        postRequest("/detector/api/submit/v4/submitSubjectivescore", p, BaseBean.class, new ResultCallback<BaseBean>() {
            @Override
            public void onSuccess2(BaseBean bean) {
                // Result code 1 marks a successful submission for the activity that started this
                // one.
                setResult(1);
                finish();
            }

            @Override
            public void onFailure2(HttpException e, String error) {
                btn_learning_readover_submit.setEnabled(true);
                ToastUtil.showMessage(LearningTasksPaperReadOverActivity.this, "提交失败，请稍后再试");
            }

            @Override
            public void onError(String b) {
                btn_learning_readover_submit.setEnabled(true);
                ToastUtil.showMessage(LearningTasksPaperReadOverActivity.this, "提交失败，请稍后再试");
            }
        });
    }

    private void goToNextQuestion() {
        // At the last question, where the index exceeds size minus 2 (index 3 of 4), next leaves
        // the fragment instead of advancing.
        if (currentIndex > readOverBean.getResultlist().size() - 2) {
            exitFragmentMode();
        } else {
            // The increment is also delayed 100 ms; two quick taps each post a runnable, and an
            // increment runs only while a later question remains.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentIndex < readOverBean.getResultlist().size() - 1) {
                        currentIndex++;
                        setFragmentData();
                    }
                }
            }, 100L);

        }
    }

    @Override
    public void onClickBackKey() {
        // The hardware back key follows the same rule as the title-bar back.
        if (fragmentShown) {
            exitFragmentMode();
        } else {
            super.onClickBackKey();
        }
    }

    /**
     * One grid of question numbers; cell i shows the question at result-list position
     * indexes.get(i).
     */
    class AnswerGridAdapter extends ClickableRecyclerAdapter {
        // Positions in the result list shown by this grid
        private List<Integer> indexes;

        public AnswerGridAdapter(List<Integer> indexes) {
            this.indexes = indexes;
        }

        /**
         * Each cell is a LinearLayout holding one CycleTextView sized 50x50 with the shared layout
         * scale; the item click listener is set each time a holder is created.
         */
        public AnswerViewHolder createItemHolder(ViewGroup parent, int viewType){
            setOnItemClickListener(new ItemClickListener());
            LinearLayout layout = new LinearLayout(mActivity);
            AnswerViewHolder viewHolder = new AnswerViewHolder(layout);
            viewHolder.numberView.setScale(LayoutUtil.getScale());
            LayoutUtil.applyLayout(viewHolder.numberView, 50, 50);
            LayoutUtil.setTopMargin(viewHolder.numberView, 18);
            viewHolder.numberView.setColor(getResources().getColor(R.color.white));
            viewHolder.numberView.setClicked(true);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return indexes.size();
        }

        /**
         * Cells show the question's own number from the result list, not the grid position; a -1
         * score draws the cell gray with the not-yet-read label, any other score blue.
         */
        public void bindItemView(AnswerViewHolder viewHolder, int posision){
            viewHolder.setPosition(posision);
            viewHolder.numberView.setText("" + readOverBean.getResultlist().get(indexes.get(posision)).getNum());

            if(answerScores.get(indexes.get(posision)) == -1){
                viewHolder.numberView.setDetailText("未批阅");
                viewHolder.numberView.setBackgroundColor(getResources().getColor(R.color.gray));
            } else {
                viewHolder.numberView.setDetailText("已批阅");
                viewHolder.numberView.setBackgroundColor(getResources().getColor(R.color.blue));
            }
        }

        class AnswerViewHolder extends ClickViewHolder{
            CycleTextView numberView;

            public AnswerViewHolder(View itemView) {
                super(itemView);
                numberView = new CycleTextView(mActivity);
                ((ViewGroup) itemView).addView(numberView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemHolder(viewGroup,i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because every holder in this adapter comes from createItemHolder.
            bindItemView((AnswerViewHolder)viewHolder,i);
        }

        class ItemClickListener implements ClickableRecyclerAdapter.ItemClickListener{
            @Override
            public void onItemClick(View view, int position) {
                // Converts the grid position to a result-list position: in a grid built from [0,
                // 2], tapping the second cell opens the question at index 2.
                currentIndex = indexes.get(position);
                setFragmentData();
            }
        }
    }

}
