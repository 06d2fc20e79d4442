/*
 * Answer card with two modes chosen by the constructor, and every method branches on whether
 * positions is set. The answer-screen mode colours each question by whether selectedAnswers has an
 * entry for its id, and a click jumps back to that question. The detail mode keeps either the
 * subjective or the other results and colours them by istrue; a click opens
 * SituationRecodeActivity with the question, the homework id and the detail bean.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.ViewStyler;
import com.velvevel.ixrivel.bean.SituationWorkDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学情作业的答题卡（每行5题）：做题时按已答/未答标出题号，点题号回到该题；
 * 作业详情里按对、错、半对标出选择题或主观题，点题号查看该题的答题记录
 */
class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.CardHolder> {

    private final Activity activity;
    private final RecyclerView recyclerView;
    /**
     * Set only by the answer-screen constructor, as detailActivity is set only by the other one.
     */
    private SituationWorkAnswerAcitivty answerActivity;
    /** 做题界面：各题在试卷中的序号 */
    private List<Integer> positions;
    private SituationWorkDetailActivity detailActivity;
    /** 作业详情：选择题或主观题的结果 */
    private List<SituationWorkDetailBean.ResultlistBean> results;

    AnswerCardAdapter(SituationWorkAnswerAcitivty activity, RecyclerView recyclerView, List<Integer> positions) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.answerActivity = activity;
        this.positions = positions;
    }

    AnswerCardAdapter(SituationWorkDetailActivity activity, RecyclerView recyclerView, boolean subjective) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.detailActivity = activity;
        results = new ArrayList<>();
        for (SituationWorkDetailBean.ResultlistBean bean : activity.detailBean.getResultlist()) {
            // Keeps a result when "type is 3 or 4" equals subjective: true keeps types 3 and 4,
            // false keeps every other type.
            if ((bean.getType() == 3 || bean.getType() == 4) == subjective) {
                results.add(bean);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = positions != null ? positions.size() : results.size();
        // Each row holds five cells of 55 design units, so the list is resized on every count; -1
        // keeps the width. For example, 12 questions give (12+4)/5 = 3 rows, 165 units high, and 0
        // questions give 0.
        ViewStyler.setSize(recyclerView, -1, (count + 4) / 5 * 55);
        return count;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(new LinearLayout(activity));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        int color;
        if (positions != null) {
            // The card position maps to the question's index in the paper, shown one-based, and
            // that question's id looks up its chosen answers.
            int index = positions.get(position);
            holder.numberView.setText((index + 1) + "");
            List<String> answers = answerActivity.selectedAnswers.get(answerActivity.workBean.getResultlist().get(index).getId());
            // Blue when at least one answer is chosen; grey when the list is missing or empty.
            color = answers != null && answers.size() > 0 ? R.color.blue : R.color.gray;
        } else {
            SituationWorkDetailBean.ResultlistBean bean = results.get(position);
            holder.numberView.setText(bean.getNum() + "");
            // istrue "1" is right, "0" is wrong, and any other value, null included, takes the
            // third colour.
            if ("1".equals(bean.getIstrue())) {
                color = R.color.situation_unit_state_right;
            } else if ("0".equals(bean.getIstrue())) {
                color = R.color.situation_unit_state_wrong;
            } else {
                color = R.color.situation_unit_state_different;
            }
        }
        // A new oval is built on every bind, so each cell gets its own colour.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(activity.getResources().getColor(color));
        holder.numberView.setBackgroundDrawable(drawable);
        // The listener keeps the position it was bound with.
        holder.numberView.setOnClickListener(new CardClickListener(position));
    }

    class CardHolder extends RecyclerView.ViewHolder {
        TextView numberView;

        /**
         * Each cell is a LinearLayout around one 45-unit round number with a 10-unit top margin,
         * centred horizontally, which fills the 55-unit row height used in getItemCount.
         */
        CardHolder(LinearLayout itemView) {
            super(itemView);
            numberView = new TextView(activity);
            itemView.addView(numberView);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            ViewStyler.setSize(numberView, 45, 45);
            ViewStyler.setMarginTop(numberView, 10);
            ViewStyler.scaleSize(numberView, 3);
            numberView.setGravity(Gravity.CENTER);
            numberView.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    class CardClickListener implements View.OnClickListener {
        final int position;

        CardClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The answer screen gets the question's paper index, hides its submit bar and shows
            // that question again.
            if (positions != null) {
                answerActivity.currentIndex = positions.get(position);
                answerActivity.ll_situation_work_answer_subimt.setVisibility(View.GONE);
                answerActivity.showCurrentQuestion();
            } else {
                Intent intent = new Intent(detailActivity, SituationRecodeActivity.class);
                intent.putExtra("questionid", results.get(position).getQuestionid());
                intent.putExtra("paperhomeworkid", detailActivity.workId);
                intent.putExtra("dataBean", detailActivity.detailBean);
                detailActivity.startActivity(intent);
            }
        }
    }
}
