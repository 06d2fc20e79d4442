/*
 * Shows the chapters and sections sent by SemesterActivity. It turns one chosen section, or the
 * whole over-exercise set loaded through the presenter, into ErrorListBean lists for
 * ImproveScoresTasksErrorActivity. init reads the intent extras and stores reportId in the shared
 * static TaskKeys.taskId. initView builds the adapter, then asks the presenter for over-exercise
 * questions. That result comes back through setSemesterOverExcQuestionList to the callback, which
 * fills errorList and the count on overExcTextView. onClickOverExc reuses that errorList, so it
 * stays empty until the load has finished.
 */
package com.velvevel.ixrivel.mvp.main.semester;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksErrorActivity;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean.AnswersBean;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean.ErrorListBean;
import com.velvevel.ixrivel.bean.semester.ChapterHeadBean;
import com.velvevel.ixrivel.bean.semester.SectionChildBean;
import com.velvevel.ixrivel.bean.semester.SemesterOverExcQuestionBean;
import com.velvevel.ixrivel.bean.semester.SemesterQuestionBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SemesterQuestionChooseActivity extends BaseActivity implements SemesterQuestionChooseView {

    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.over_exc)
    TextView overExcTextView;

    private SemesterQuestionPresenterImpl presenter;
    private ChapterAdapter adapter;
    private Long reportId;
    private ArrayList<ChapterHeadBean> chapterList = new ArrayList<>();
    /**
     * Filled only by the over-exercise callback; each call appends, so loading twice would hold
     * every question twice.
     */
    private ArrayList<ErrorListBean> errorList = new ArrayList<>();

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_semesterquestionchoose);
    }

    @Override
    protected void setListeners() {
    }


    @Override
    protected void init() {
        // A missing extra gives 0, which is then used both as the task id and in the presenter
        // request.
        reportId = getIntent().getLongExtra("reportId", 0);
        // Both launch paths below send this static value as taskid.
        TaskKeys.taskId = reportId;
        String title = getIntent().getStringExtra("title");
        setTitle(0, StringUtils.isEmpty(title) ? "" : title);
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        presenter = new SemesterQuestionPresenterImpl(this);
        // Replaces the empty starting list; getParcelableArrayListExtra returns null if the extra
        // is absent.
        chapterList = getIntent().getParcelableArrayListExtra("dataBeanList");
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChapterAdapter(this, chapterList);
        adapter.setChapterListener(new ChapterClickListener() {
            @Override
            public void onChapterClick(SectionChildBean childBean) {
                List<SemesterQuestionBean> questionBeans = childBean.getQuestionBeans();
                // An empty section shows a message and opens nothing.
                if (questionBeans.size() == 0) {
                    showShortToastOne("暂无试题");
                    return;
                }
                Intent intent = new Intent(SemesterQuestionChooseActivity.this, ImproveScoresTasksErrorActivity.class);
                intent.putExtra("taskid", TaskKeys.taskId);
                // This local list hides the field, so opening a single section never changes the
                // over-exercise list.
                ArrayList<ErrorListBean> errorList = new ArrayList<>();
                for (SemesterQuestionBean questionBean : questionBeans) {
                    ErrorListBean errorListBean = new ErrorListBean();
                    // Types 1 and 2 get answer options copied over; every other type gets no
                    // options and a score of -21.0.
                    if (questionBean.getType().equals("1") || questionBean.getType().equals("2")) {
                        ArrayList<AnswersBean> answersBeans = new ArrayList<>();
                        List<SemesterQuestionBean.SelectListBean> selectListBeens = questionBean.getSelectList();
                        errorListBean.setAnswers(answersBeans);
                        // A type 1 or 2 question with no option list skips the rest of the loop
                        // body, so it is never added to the list.
                        if (selectListBeens == null) continue;
                        for (SemesterQuestionBean.SelectListBean selectListBean : selectListBeens) {
                            AnswersBean answersBean = new AnswersBean();
                            answersBean.setAnswertext(selectListBean.getAnswer());
                            answersBean.setId(selectListBean.getAId());
                            answersBean.setRightanswer(selectListBean.getIsRight());
                            answersBeans.add(answersBean);
                        }
                    } else {
                        errorListBean.setScore(-21.0);
                    }
                    errorListBean.setAnalysis(questionBean.getAnalysis());
                    errorListBean.setExplain(questionBean.getExplain());
                    errorListBean.setComments(questionBean.getComment());
                    // Type and QId must be numeric strings, or parseInt throws a
                    // NumberFormatException.
                    errorListBean.setQtype(Integer.parseInt(questionBean.getType()));
                    errorListBean.setQuestionid(Integer.parseInt(questionBean.getQId()));
                    errorListBean.setText(questionBean.getText());
                    errorList.add(errorListBean);
                }
                intent.putParcelableArrayListExtra("ErrorListBean", errorList);
                startActivityForResult(intent, 0);
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setPositionClickListener(new ChapterAdapter.PositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                // The adapter reports a row position and the list scrolls to bring it into view.
                mRecyclerView.scrollToPosition(position);
            }
        });
        presenter.loadOverExcQuestions(reportId, new SemesterDataCallback<SemesterOverExcQuestionBean>() {
            @Override
            public void onData(SemesterOverExcQuestionBean dataBeans) {
                List<SemesterOverExcQuestionBean.AllPointListBean> allPointListBeans = dataBeans.getAllPointList();
                // Converts each over-exercise question with the same rules as a chosen section,
                // including skipping type 1 or 2 questions with no options.
                for (SemesterOverExcQuestionBean.AllPointListBean questionBean : allPointListBeans) {
                    ErrorListBean errorListBean = new ErrorListBean();
                    if (questionBean.getType().equals("1") || questionBean.getType().equals("2")) {
                        ArrayList<AnswersBean> answersBeans = new ArrayList<>();
                        List<SemesterOverExcQuestionBean.AllPointListBean.SelectListBean> selectListBeens = questionBean.getSelectList();
                        errorListBean.setAnswers(answersBeans);
                        if (selectListBeens == null) continue;
                        for (SemesterOverExcQuestionBean.AllPointListBean.SelectListBean selectListBean : selectListBeens) {
                            AnswersBean answersBean = new AnswersBean();
                            answersBean.setAnswertext(selectListBean.getAnswer());
                            answersBean.setId(selectListBean.getAId());
                            answersBean.setRightanswer(selectListBean.getIsRight());
                            answersBeans.add(answersBean);
                        }
                    } else {
                        errorListBean.setScore(-21.0);
                    }
                    errorListBean.setAnalysis(questionBean.getAnalysis());
                    errorListBean.setExplain(questionBean.getExplain());
                    errorListBean.setComments(questionBean.getComment());
                    errorListBean.setQtype(Integer.parseInt(questionBean.getType()));
                    errorListBean.setQuestionid(Integer.parseInt(questionBean.getQId()));
                    errorListBean.setText(questionBean.getText());
                    errorList.add(errorListBean);
                }
                // The label's current text serves as a format pattern; if it holds a %d
                // placeholder, 12 loaded questions turn it into 12.
                String text = (String) overExcTextView.getText();
                overExcTextView.setText(String.format(text, errorList.size()));
            }
        });
    }


    @OnClick(R.id.over_exc)
    public void onClickOverExc(View view) {
        // Shows a message instead of opening anything when nothing has loaded, either because the
        // request is still pending or because it returned no usable questions.
        if (errorList.size() == 0) {
            showShortToastOne("暂无试题");
            return;
        }
        Intent intent = new Intent(SemesterQuestionChooseActivity.this, ImproveScoresTasksErrorActivity.class);
        intent.putExtra("taskid", TaskKeys.taskId);
        intent.putParcelableArrayListExtra("ErrorListBean", errorList);
        startActivityForResult(intent, 0);
    }

    @Override
    public void setPresenter(SemesterQuestionPresenter presenter) {
    }

    @Override
    public void setSemesterOverExcQuestionList(SemesterOverExcQuestionBean questionBean, SemesterDataCallback callback) {
        // Hands the presenter's data to the callback passed in by initView.
        callback.onData(questionBean);
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showToast(int msgId) {
        showShortToast(msgId);
    }

    @Override
    public void loadingShow() {
        super.LoadingShow();
    }

    @Override
    public void loadingDismiss() {
        super.LoadingDismiss();
    }

    @Override
    public void onClick(View view) {

    }
}
