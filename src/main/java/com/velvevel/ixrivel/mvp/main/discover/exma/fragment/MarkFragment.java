/*
 * Shows the marking screen for one exam in a class: a list of questions to score, a running total
 * and a submit button. It subscribes to EventBus for the fragment's whole lifetime, and each
 * ExmaParams event records one question's score in scoreMap and refreshes the displayed total.
 * Submitting goes through a confirmation dialog, then builds the answer string from scoreMap,
 * posts a CheckState(false) event and hands the result to a ScoreResultPresenter. The presenter
 * reports back through showScoreMarks and showScoreSaved. The root view is inflated once and
 * reused.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.ScoreMarkBean;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.CheckState;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.ExmaParams;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.ScoreMarkAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ScoreMarkContract;
import com.velvevel.ixrivel.mvp.main.discover.exma.presenter.ScoreResultPresenter;
import com.velvevel.ixrivel.widget.LoadingManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * 页面ui,该界面展示的是评卷界面
 *
 */
public class MarkFragment extends Fragment implements View.OnClickListener, ScoreMarkContract.ScoreMarkView {
    private ScoreResultPresenter presenter;
    private int examId;
    private TextView scoreText;
    View rootView;
    private ScoreMarkBean scoreBean = null;
    private RecyclerView recyclerView;
    private Button submitButton;
    /**
     * Built by collectAnswers on each confirmed submit, as "questionId@score;" entries.
     */
    private StringBuffer answerBuffer;
    /**
     * Holds the last score parsed in showScoreSaved's loop.
     */
    int currentScore;
    private Dialog dialog;
    /**
     * Running total shared by showScoreSaved, collectAnswers and helloEventBus; only helloEventBus
     * resets it to 0.
     */
    private int totalScore;
    private ScoreMarkAdapter adapter;
    /**
     * Maps a question id to its score text and is filled by helloEventBus; it is created in
     * initViews, so score events must arrive only after the view is first built.
     */
    private Map<Integer, String> scoreMap;
    private Integer classId;

    public MarkFragment() {

    }

    /**
     * putInt unboxes param2, so a null class id throws NullPointerException.
     */
    public static MarkFragment newInstance(int param1, Integer param2) {
        MarkFragment fragment = new MarkFragment();
        Bundle args = new Bundle();
        args.putInt("id", param1);
        args.putInt("ClassId", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are still received while the
        // kept view is detached.
        EventBus.getDefault().register(this);
        Log.e("oncreate", "ExmamarkFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A kept root view is detached from its old parent and returned, which also avoids a
        // second score load.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        if (getArguments() != null) {
            examId = getArguments().getInt("id");
            classId = getArguments().getInt("ClassId");
        }
        rootView = inflater.inflate(R.layout.fragment_mark, container, false);
        initViews();

        return rootView;
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        // scoreMap is created before the load so it exists for any later score event.
        scoreMap = new HashMap<>();
        presenter = new ScoreResultPresenter(this);
        LoadingManager.show(getActivity());
        presenter.loadScoreResult(classId, examId);
        recyclerView = rootView.findViewById(R.id.reycle_mark);
        scoreText = rootView.findViewById(R.id.text_mark);
        submitButton = rootView.findViewById(R.id.btn_mark);
        submitButton.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void showScoreMarks(ScoreMarkBean score) {

        this.scoreBean = score;
        LoadingManager.dismiss();
        adapter = new ScoreMarkAdapter(getActivity(), scoreBean);
        // Unless the score flag is 2, the total label starts at "0"; with flag 2 it keeps whatever
        // text it already holds.
        if (scoreBean.getResultMap().getScoreFlag() != 2) {
            scoreText.setText("0");
        }


        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showScoreSaved(ScoreMarkBean score) {


        // Once the presenter reports the scores as saved, the submit button is disabled and given
        // its inactive background.
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.btn_notarize_mark_no);
        for (ScoreMarkBean.ResultMapBean.PaperQuestionListBean paperQuestionListBean : score.getResultMap().getPaperQuestionList()) {
            // Questions without a student score are skipped, and a non-numeric score makes
            // parseInt throw NumberFormatException. For example, scores "3", null and "5" add 8 to
            // totalScore.
            if (paperQuestionListBean.getStudentScore() != null) {
                currentScore = Integer.parseInt(paperQuestionListBean.getStudentScore());
                totalScore += currentScore;
            }

        }
        // Concatenating with an empty string turns the int into text; setText given a bare int
        // would treat it as a resource id.
        scoreText.setText(totalScore + "");
    }

    /**
     * 隐藏loading,并发送评卷状态事件
     */
    public void hideLoadingAndPostEvent() {
        LoadingManager.dismiss();
        EventBus.getDefault().post(new CheckState(false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mark:
                //评分按钮
                dialog = new Dialog(getActivity(), R.style.dialog_exma_mark);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.exma_mark_dialog, null);
                view.findViewById(R.id.btn_no).setOnClickListener(this);
                view.findViewById(R.id.btn_pro).setOnClickListener(this);
                view.findViewById(R.id.image_callback).setOnClickListener(this);
                dialog.setContentView(view);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // The width is a fixed pixel count and is not scaled for screen density.
                params.width = 900;
                dialog.getWindow().setAttributes(params);
                // The dialog is not cancelable, so it closes only through the three buttons
                // handled below.
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.btn_no:
                // dialog is non-null here because these buttons exist only inside a dialog created
                // by the btn_mark case.
                dialog.dismiss();
                break;
            case R.id.image_callback:
                dialog.dismiss();
                break;
            case R.id.btn_pro:

                dialog.dismiss();
                // Disabling the button right away blocks a second submit from the screen.
                submitButton.setEnabled(false);

                // Must run before submitScore, which reads the answerBuffer and totalScore set
                // there.
                collectAnswers();

                // Posts CheckState(false) before the submit call is issued.
                hideLoadingAndPostEvent();
                presenter.submitScore(classId, examId, answerBuffer.toString(), totalScore);
                break;


        }

    }

    /**
     * 将各题评分拼接成"题目id@分数;"形式的字符串, 并累加总分
     */
    private void collectAnswers() {


        // The buffer is rebuilt on each submit, so strings from earlier submits are not repeated.
        answerBuffer = new StringBuffer("");
        for (ScoreMarkBean.ResultMapBean.PaperQuestionListBean paperQuestionListBean : scoreBean.getResultMap().getPaperQuestionList()) {
            // Questions with no entry in scoreMap are left out of both the string and the total.
            // For example, entries 11→"4" and 12→"2" give "11@4;12@2;" and add 6 to totalScore.
            if (scoreMap.get(paperQuestionListBean.getId()) != null) {
                int score = Integer.parseInt(scoreMap.get(paperQuestionListBean.getId()));
                totalScore = totalScore + score;
                answerBuffer.append(paperQuestionListBean.getId() + "@");
                answerBuffer.append(scoreMap.get(paperQuestionListBean.getId()));
                answerBuffer.append(";");
            }

        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription begun in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ExmaParams params) {
        //记录该题评分, 并重新计算总分
        scoreMap.put(params.getMaterialId(), params.getPaperName());
        // The total is rebuilt from the studentScore values of scoreBean, so scoreBean must
        // already be loaded when an event arrives.
        totalScore = 0;
        for (ScoreMarkBean.ResultMapBean.PaperQuestionListBean paperQuestionListBean : scoreBean.getResultMap().getPaperQuestionList()) {
            if (paperQuestionListBean.getStudentScore() != null) {
                totalScore = totalScore + Integer.parseInt(paperQuestionListBean.getStudentScore());
            }
        }
        scoreText.setText(totalScore + "");

    }
}
