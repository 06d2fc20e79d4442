/*
 * Shows an answer card: a five-column grid of the question numbers passed in the numList argument,
 * plus a submit button. Tapping a number reports its position, and pressing submit reports
 * submission, both through the host activity. That activity must implement LearningTasksListener
 * and must be a LearningTasksPaperReadOverActivity. onCreate captures the activity and callback,
 * initView2 reads the numbers and attaches the adapter, and initData scales the views and sets the
 * grid layout manager. The adapter resizes the list's height from the number count each time its
 * item count is read.
 */
package com.velvevel.ixrivel.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksPaperReadOverActivity;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.view.CycleTextView;

import java.util.ArrayList;

/**
 * 答题卡界面
 *
 */
public class LearningTasksPagerReadOverCardFragment extends BaseFragment {

    @Bind(R.id.btn_learning_readover_submit)
    Button btn_learning_readover_submit;
    @Bind(R.id.rv_learning_readover_answer)
    RecyclerView rv_learning_readover_answer;
    @Bind(R.id.tv_learning_readover_answer)
    TextView tv_learning_readover_answer;
    @Bind(R.id.ll_learning_readover)
    LinearLayout ll_learning_readover;
    @Bind(R.id.tv_learning_readover_tips)
    TextView tv_learning_readover_tips;

    private ArrayList<Integer> numbers;
    private LearningTasksListener callback;
    /**
     * Used as the context for the grid layout manager and for the views the adapter builds.
     */
    private LearningTasksPaperReadOverActivity activity2;

    /**
     * Implemented by the host activity. onAnswerSelected receives the adapter position of the
     * tapped number, not the number itself.
     */
    public interface LearningTasksListener {

        void onSubmit();

        void onAnswerSelected(int index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unconditional, so any other host activity fails here with
        // ClassCastException.
        activity2 = (LearningTasksPaperReadOverActivity) getActivity();
        if (getActivity() instanceof LearningTasksListener) {
            callback = (LearningTasksListener) getActivity();
        }
    }

    @Override
    protected void getScale() {
        setLayoutResId(R.layout.fragment_learning_tasks_paper_read_over);
    }

    @Override
    protected void initView2() {
        Bundle arguments = getArguments();
        // numList must be present, because getItemCount calls size() on it.
        numbers = arguments.getIntegerArrayList("numList");
        // The host must implement LearningTasksListener, or the fragment refuses to build its
        // view.
        if (callback == null) {
            throw new RuntimeException("mCallBackListener not null");
        }
        rv_learning_readover_answer.setAdapter(new AnswerAdapter());
    }

    @Override
    protected void initData() {

        LayoutUtil.setMargins(ll_learning_readover, 5, 5, 5, 5);
        LayoutUtil.setPadding(ll_learning_readover, 10, 10, 10, 10);
        LayoutUtil.setMargins(tv_learning_readover_answer, 0, 0, 5, 5);
        LayoutUtil.setTextSizeLevel(tv_learning_readover_answer, 4);
        LayoutUtil.setTextSizeLevel(tv_learning_readover_tips, 4);
        LayoutUtil.setPadding(tv_learning_readover_tips, 15, 15, 15, 0);
        LayoutUtil.applyLayout(btn_learning_readover_submit, -1, 50);
        LayoutUtil.setTextSizeLevel(btn_learning_readover_submit, 1);

        LayoutUtil.setMargins(btn_learning_readover_submit, 15, 0, 15, 30);

        // Five columns, matching the five-per-row figure used to size the list in getItemCount.
        rv_learning_readover_answer.setLayoutManager(new GridLayoutManager(activity2, 5));

    }

    @OnClick(R.id.btn_learning_readover_submit)
    public void submit() {
        callback.onSubmit();
    }


    class AnswerAdapter extends ClickableRecyclerAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAnswerViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAnswer((AnswerViewHolder) holder, position);
        }

        /**
         * Each item is a LinearLayout wrapping one CycleTextView. A new AnswerClickListener is
         * registered with the adapter each time a holder is created.
         */
        public AnswerViewHolder createAnswerViewHolder(ViewGroup parent, int viewType) {
            setOnItemClickListener(new AnswerClickListener());
            LinearLayout layout = new LinearLayout(activity2);
            return new AnswerViewHolder(layout);
        }

        class AnswerClickListener implements ClickableRecyclerAdapter.ItemClickListener {

            @Override
            public void onItemClick(View view, int position) {
                callback.onAnswerSelected(position);
            }
        }

        class AnswerViewHolder extends ClickableRecyclerAdapter.ClickViewHolder {

            CycleTextView answerText;

            public AnswerViewHolder(View view) {
                super(view);
                answerText = new CycleTextView(activity2);
                ((ViewGroup) view).addView(answerText);
            }

        }

        @Override
        public int getItemCount() {

            // five answers per row, 60 units of height per row
            int rows = (numbers.size() - 1) / 5 + 1;

            LayoutUtil.applyLayout(rv_learning_readover_answer, -1, 60 * rows);

            return numbers.size();
        }

        /**
         * Shows the number at this position as text in a blue 50-by-50 CycleTextView, storing the
         * position on the holder first.
         */
        public void bindAnswer(AnswerViewHolder holder, int position) {
            holder.setPosition(position);
            holder.answerText.setText("" + numbers.get(position));
            holder.answerText.setScale(LayoutUtil.getScale());
            LayoutUtil.applyLayout(holder.answerText, 50, 50);
            LayoutUtil.setTextSizeLevel(holder.answerText, 18);
            holder.answerText.setColor(getResources().getColor(R.color.blue));
        }
    }
}
