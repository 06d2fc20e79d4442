/*
 * Shows one RecyclerView row per question in a ScoreMarkBean's paper question list, each with the
 * question number, a type label and a seek bar whose maximum is the question's full score. When
 * the user releases the bar, single-choice scores are snapped to zero or full marks. The score is
 * then written back into the same bean and posted on the default EventBus as an ExmaParams of
 * position, question id and score. The bean is shared with the creator, so its question list
 * drives both the item count and the edits.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.ScoreMarkBean;

import org.greenrobot.eventbus.EventBus;

public class ScoreMarkAdapter extends RecyclerView.Adapter<ScoreMarkAdapter.MarkViewHolder> {
    private Context context;
    private ScoreMarkBean markBean;

    public ScoreMarkAdapter(Context context, ScoreMarkBean markBean) {
        this.context = context;
        this.markBean = markBean;
    }

    @Override
    public MarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mark_item, parent, false);
        return new MarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MarkViewHolder holder, final int position) {
        // The full score is stored as text and parsed here, so a non-numeric value throws
        // NumberFormatException; the max is set before setProgress so the progress is kept within
        // 0 to max.
        int maxScore = Integer.parseInt(markBean.getResultMap().getPaperQuestionList().get(position).getQuestionScore());
        holder.seekBar.setMax(maxScore);
        final int number = markBean.getResultMap().getPaperQuestionList().get(position).getNum();
        final int qtype = markBean.getResultMap().getPaperQuestionList().get(position).getQtype();
        // qtype 1, 2 and 3 show single-choice, multiple-choice and fill-in labels; any other value
        // is shown as a worked-answer question.
        if (qtype == 1) {
            holder.typeText.setText("单选");
        } else if (qtype == 2) {
            holder.typeText.setText("多选");
        } else if (qtype == 3) {
            holder.typeText.setText("填空");
        } else {
            holder.typeText.setText("解答");
        }
        String score = markBean.getResultMap().getPaperQuestionList().get(position).getStudentScore();
        // A question with no student score yet is shown, and placed on the bar, as 0.
        if (score == null) score = "0";
        int currentScore = Integer.parseInt(score);
        holder.seekBar.setProgress(currentScore);
        holder.numberText.setText(String.valueOf(number));
        holder.scoreText.setText(score);
        // scoreFlag 2 locks every bar; the else branch re-enables it explicitly because a holder
        // may be reused from a locked row.
        if (markBean.getResultMap().getScoreFlag() == 2) {
            holder.seekBar.setEnabled(false);
        } else
            holder.seekBar.setEnabled(true);
        // Each bind replaces the holder's listener, so the callbacks capture this row's position,
        // qtype and maxScore.
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int xx = seekBar.getProgress();
                // single-choice questions score either nothing or full marks
                if (qtype == 1) {
                    // Integer division sets the cut-off: with a full score of 5 the threshold is
                    // 2, so releasing at 0 or 1 gives 0, and releasing at 2 to 5 gives 5.
                    if (xx < maxScore / 2) {
                        xx = 0;
                    } else xx = maxScore;
                }
                holder.scoreText.setText(xx + "");
                seekBar.setProgress(xx);
                // Writing into the bean keeps the new score when this row is rebound after
                // scrolling, because onBindViewHolder reads it back from there.
                markBean.getResultMap().getPaperQuestionList().get(position).setStudentScore(xx + "");
                // Subscribers receive the row position, the question id converted with
                // Integer.valueOf, and the score as a string.
                EventBus.getDefault().post(new ExmaParams(position, Integer.valueOf(markBean.getResultMap().getPaperQuestionList().get(position).getId()), xx + ""));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counting straight from the bean means the list and result map must be present before the
        // adapter is attached.
        return markBean.getResultMap().getPaperQuestionList().size();
    }

    static class MarkViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;
        TextView scoreText;
        TextView typeText;
        SeekBar seekBar;

        public MarkViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.tv_item_tv1);
            scoreText = (TextView) itemView.findViewById(R.id.tv_item_tv2);
            typeText = (TextView) itemView.findViewById(R.id.tv_item_type);
            seekBar = (SeekBar) itemView.findViewById(R.id.seekBar_item);
        }
    }
}
