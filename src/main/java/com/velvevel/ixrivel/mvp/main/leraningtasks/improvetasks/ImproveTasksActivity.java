/*
 * Shows one improve-score task passed in by intent and lets the student open its report, its
 * detail page, and its error, weak-point and strong-practice pages. findViews creates the
 * presenter, and init then uses it to hand over the task and to request the report, so findViews
 * must run before init. setData and setReportData are the contract's view callbacks: the first
 * fills the header, status, score and three progress rings, and the second stores the report the
 * report button checks. Taps on the three round icons go through requestTaskInfo, which picks an
 * endpoint by homework type, and then openTaskPage, which starts the matching screen from the
 * response.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.activity.main.discover.SituationReportViewAcitivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoreTeaksDetailNewActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoreTeaksStrongResultActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksErrorActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksStrongActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksWeakPointActivity;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresReporeBean;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoContract;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.NumberFormatter;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.CircleProgress;
import com.velvevel.ixrivel.widget.CommonNewDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Its only state is the task, the presenter and the report. ImproveTasksActivity$$ViewBinder
 * assigns the view fields below, not this class.
 */
public class ImproveTasksActivity extends GenericActivity implements ImproveTasksContract.ImproveTasksView {


    @Bind(R.id.tv_fragment_learing_tasks_title)
    TextView tv_fragment_learing_tasks_title;
    @Bind(R.id.tv_fragment_learing_tasks_tips1)
    TextView tv_fragment_learing_tasks_tips1;
    @Bind(R.id.tv_fragment_learing_tasks_tips2)
    TextView tv_fragment_learing_tasks_tips2;
    @Bind(R.id.tv_fragment_learing_tasks_tips3)
    TextView tv_fragment_learing_tasks_tips3;
    @Bind(R.id.tv_fragment_learing_tasks_tips4)
    TextView tv_fragment_learing_tasks_tips4;
    @Bind(R.id.tv_fragment_learing_tasks_tips5)
    TextView tv_fragment_learing_tasks_tips5;
    @Bind(R.id.iv_fragment_learing_tasks_clock)
    ImageView iv_fragment_learing_tasks_clock;
    @Bind(R.id.tv_fragment_learing_tasks_test_time)
    TextView tv_fragment_learing_tasks_test_time;
    @Bind(R.id.tv_fragment_learing_tasks_from)
    TextView tv_fragment_learing_tasks_from;
    @Bind(R.id.ll_fragment_learing_tasks_time)
    LinearLayout ll_fragment_learing_tasks_time;
    @Bind(R.id.ll_fragment_learing_tasks_start)
    LinearLayout ll_fragment_learing_tasks_start;
    @Bind(R.id.hsv_fragment_learing_tasks_time)
    HorizontalScrollView hsv_fragment_learing_tasks_time;
    @Bind(R.id.tv_fragment_learing_tasks_score)
    TextView tv_fragment_learing_tasks_score;
    @Bind(R.id.tv_fragment_learing_tasks_total_score)
    TextView tv_fragment_learing_tasks_total_score;
    @Bind(R.id.tv_fragment_learing_tasks_statue)
    TextView tv_fragment_learing_tasks_statue;
    @Bind(R.id.rl_fragment_learing_tasks_test)
    RelativeLayout rl_fragment_learing_tasks_test;
    @Bind(R.id.iv_fragment_learing_tasks_improve)
    ImageView iv_fragment_learing_tasks_improve;
    @Bind(R.id.tv_fragment_learing_tasks_improve)
    TextView tv_fragment_learing_tasks_improve;
    @Bind(R.id.tv_fragment_learing_tasks_progress)
    TextView tv_fragment_learing_tasks_progress;
    @Bind(R.id.tv_fragment_learing_tasks_range)
    TextView tv_fragment_learing_tasks_range;
    @Bind(R.id.iv_fragment_learing_tasks_error)
    ImageView iv_fragment_learing_tasks_error;
    @Bind(R.id.cp_fragment_learing_tasks_error)
    CircleProgress cp_fragment_learing_tasks_error;
    @Bind(R.id.iv_fragment_learing_tasks_error_icon)
    ImageView iv_fragment_learing_tasks_error_icon;
    @Bind(R.id.tv_fragment_learing_tasks_error)
    TextView tv_fragment_learing_tasks_error;
    @Bind(R.id.tv_fragment_learing_tasks_error_num)
    TextView tv_fragment_learing_tasks_error_num;
    @Bind(R.id.iv_fragment_learing_tasks_weak)
    ImageView iv_fragment_learing_tasks_weak;
    @Bind(R.id.cp_fragment_learing_tasks_weak)
    CircleProgress cp_fragment_learing_tasks_weak;
    @Bind(R.id.iv_fragment_learing_tasks_weak_icon)
    ImageView iv_fragment_learing_tasks_weak_icon;
    @Bind(R.id.tv_fragment_learing_tasks_weak)
    TextView tv_fragment_learing_tasks_weak;
    @Bind(R.id.tv_fragment_learing_tasks_weak_num)
    TextView tv_fragment_learing_tasks_weak_num;
    @Bind(R.id.iv_fragment_learing_tasks_strong)
    ImageView iv_fragment_learing_tasks_strong;
    @Bind(R.id.cp_fragment_learing_tasks_strong)
    CircleProgress cp_fragment_learing_tasks_strong;
    @Bind(R.id.iv_fragment_learing_tasks_strong_icon)
    ImageView iv_fragment_learing_tasks_strong_icon;
    @Bind(R.id.tv_fragment_learing_tasks_strong)
    TextView tv_fragment_learing_tasks_strong;
    @Bind(R.id.ll_activity_improve_tasks_improve)
    LinearLayout ll_activity_improve_tasks_improve;
    @Bind(R.id.tv_fragment_learing_tasks_finish)
    TextView tv_fragment_learing_tasks_finish;
    @Bind(R.id.ll_activity_improve_tasks_content)
    LinearLayout ll_activity_improve_tasks_content;
    @Bind(R.id.fl_activity_improve_tasks_doing)
    FrameLayout fl_activity_improve_tasks_doing;
    @Bind(R.id.tv_activity_improve_tasks)
    TextView tv_activity_improve_tasks;
    @Bind(R.id.ll_activity_improve_tasks)
    LinearLayout ll_activity_improve_tasks;

    /**
     * Read from the intent in init. The click handlers and requestTaskInfo use it without null
     * checks, relying on init having finished the activity when it is absent.
     */
    private LearningTasksAllBean.DoingListBean doingTask;
    private ImproveTasksContract.ImproveTasksPresenter presenter;
    /**
     * Stays null until setReportData runs; the report button treats null as having no report.
     */
    private ImproveScoresReporeBean reportBean;

    /**
     * Creates the presenter as well as inflating the layout, so this must run before init, which
     * calls the presenter.
     */
    @Override
    protected void findViews() {
        inflateContent(R.layout.activity_improve_tasks);
        presenter = new ImproveTasksPresenterImpl(this);
    }

    @Override
    protected void init() {
        // The task comes from the "doingListBean" parcelable extra. Without it there is nothing to
        // show, so the activity finishes and returns before the report request below, which would
        // dereference the task.
        doingTask = getIntent().getParcelableExtra("doingListBean");
        if (doingTask != null) {
            presenter.selectDoingList(doingTask);
        }else{
            finish();
            return;
        }
        // The report is requested with the raise task's homework id and task id, not with the
        // outer task's homework id that the report button later passes on.
        presenter.loadImproveReport(doingTask.getRaiseTask().getHomeworkId(),doingTask.getRaiseTask().getId());
    }

    /**
     * Applies fixed size, margin and text-level values through LayoutUtil, in LayoutUtil's units.
     * The error and weak groups get identical values, and the strong group the same apart from
     * having no count text, so the three columns match.
     */
    @Override
    protected void initView() {
        setLeft(0, "");
        setTitle(0, "提分任务");
        setLeftImage(R.drawable.back_white);

        LayoutUtil.setPadding(ll_activity_improve_tasks_content, 5, 5, 5, 5);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_title, 2);
        LayoutUtil.setTopMargin(ll_fragment_learing_tasks_time, 5);
        LayoutUtil.setImageSize(iv_fragment_learing_tasks_clock, 15);
        LayoutUtil.setRightMargin(iv_fragment_learing_tasks_clock, 5);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_test_time, 3);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_from, 3);
        LayoutUtil.applyLayout(rl_fragment_learing_tasks_test, -1, 70);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_score, 1);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_total_score, 3);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_statue, 4);
        LayoutUtil.setImageSize(iv_fragment_learing_tasks_improve, 15);
        LayoutUtil.setRightMargin(iv_fragment_learing_tasks_improve, 5);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_improve, 3);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_progress, 4);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_range, 4);
        LayoutUtil.setRightMargin(tv_fragment_learing_tasks_progress, 5);

        LayoutUtil.setImageSize(iv_fragment_learing_tasks_error, 80);
        LayoutUtil.applyLayout(cp_fragment_learing_tasks_error, 73, 73);
        LayoutUtil.setImageSize(iv_fragment_learing_tasks_error_icon, 30);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_error, 3);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_error_num, 4);

        LayoutUtil.setImageSize(iv_fragment_learing_tasks_weak, 80);
        LayoutUtil.applyLayout(cp_fragment_learing_tasks_weak, 73, 73);
        LayoutUtil.setImageSize(iv_fragment_learing_tasks_weak_icon, 30);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_weak, 3);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_weak_num, 4);

        LayoutUtil.setImageSize(iv_fragment_learing_tasks_strong, 80);
        LayoutUtil.applyLayout(cp_fragment_learing_tasks_strong, 73, 73);
        LayoutUtil.setImageSize(iv_fragment_learing_tasks_strong_icon, 30);
        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_strong, 3);

        LayoutUtil.setTextSizeLevel(tv_fragment_learing_tasks_finish, 4);

        // Each ring gets the same pair of scaled sizes.
        cp_fragment_learing_tasks_error.setRingSize(LayoutUtil.scaleSize(5), LayoutUtil.scaleSize(2));
        cp_fragment_learing_tasks_weak.setRingSize(LayoutUtil.scaleSize(5), LayoutUtil.scaleSize(2));
        cp_fragment_learing_tasks_strong.setRingSize(LayoutUtil.scaleSize(5), LayoutUtil.scaleSize(2));

        BaseActivity.ImageViewHelper.setTopMargin(tv_fragment_learing_tasks_score, 3);
        BaseActivity.ImageViewHelper.setTopMargin(tv_fragment_learing_tasks_total_score, 4);
        LayoutUtil.applyLayout(ll_fragment_learing_tasks_start, 130, 40);

        BaseActivity.ImageViewHelper.setTopMargin(ll_fragment_learing_tasks_start, 10);

        // Homework types 4 and 2 hide the report entry. Every other type leaves it at its layout
        // visibility. Without a task, init has already called finish().
        if(doingTask == null){
            return;
        }else if(doingTask.getHomeworkType() == 4){
            tv_activity_improve_tasks.setVisibility(View.GONE);
        }else if(doingTask.getHomeworkType() == 2){
            tv_activity_improve_tasks.setVisibility(View.GONE);
        }


    }

    /**
     * Single handler for the five views the binder wires. It passes the click to the base class
     * first and then dispatches on the view id.
     */
    @OnClick({R.id.tv_fragment_learing_tasks_statue,
            R.id.tv_activity_improve_tasks,
           R.id.iv_fragment_learing_tasks_error,
            R.id.iv_fragment_learing_tasks_weak,
            R.id.iv_fragment_learing_tasks_strong})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_activity_improve_tasks:
                // A report that has not arrived yet counts as no report, and so does a report with
                // any of the three fields at -1. For example, reportId 12 with type -1 still shows
                // the no-report toast.
                if (reportBean == null || reportBean.getReportId() == -1
                        || reportBean.getType()==-1
                        || reportBean.getReportType()==-1) {
                    showToast("暂无报告");
                    return;
                }

                // The homework id comes from the outer task; id, reportType and type come from the
                // stored report. The report screen reads them under these keys.
                Intent intent = new Intent(mActivity, SituationReportViewAcitivity.class);
                intent.putExtra("homeworkId", doingTask.getHomeworkId());
                intent.putExtra("id", reportBean.getReportId());
                intent.putExtra("reportType", reportBean.getReportType());
                intent.putExtra("type", reportBean.getType());
                startActivity(intent);
                break;
            case R.id.iv_fragment_learing_tasks_error:
                // The three icons share one request path and differ only in the TaskKind they
                // pass.
                requestTaskInfo(TaskKind.Error);
                break;
            case R.id.iv_fragment_learing_tasks_weak:
                requestTaskInfo(TaskKind.Weak);
                break;
            case R.id.iv_fragment_learing_tasks_strong:
                requestTaskInfo(TaskKind.Strong);
                break;
            case R.id.tv_fragment_learing_tasks_statue:
               // Only homework types 1, 2 and 4 have a detail page. For example, type 3 or 8 gets
               // the no-data dialog instead.
               if (doingTask.getHomeworkType() == 1 || doingTask.getHomeworkType() == 2 || doingTask.getHomeworkType() == 4) {
                    Intent intent1 = new Intent(mActivity, ImproveScoreTeaksDetailNewActivity.class);
                    intent1.putExtra("mHomework", doingTask.getHomeworkId());
                    intent1.putExtra("homeworktype", doingTask.getHomeworkType());
                    startActivity(intent1);
                } else {
                    CommonNewDialog.create(mActivity).setContent("暂无数据").setButtonTexts("", "确定").show();

                }
                break;
        }
    }

    /**
     * Says which of the three pages a request is for. requestTaskInfo uses it for its count
     * checks, and openTaskPage uses it to choose the screen.
     */
    public enum TaskKind {
        Error, Weak, Strong
    }

    /**
     * Shows the loading indicator first, so every exit must dismiss it. The early returns dismiss
     * it themselves; for a request that is sent, onLoaded dismisses it through openTaskPage, and
     * onFailed and onEmpty dismiss it directly. Strong skips the count check.
     */
    private void requestTaskInfo(final TaskKind taskKind) {
        String url = "";

        LoadingShow();

        // The counts come from the task already on screen, so a zero count stops here without a
        // network call. For example, Weak with weakNum 0 shows the no-weak-points toast.
        switch (taskKind) {
            case Error:
                if (doingTask.getRaiseTask().getErrorNum() <= 0) {
                    LoadingDismiss();
                    showShortToast("暂无错题解析");
                    return;
                }
                break;
            case Weak:
                if (doingTask.getRaiseTask().getWeakNum() <= 0) {
                    LoadingDismiss();
                    showShortToast("暂无薄弱知识点");
                    return;
                }
                break;
        }

        // The endpoint depends on homework type. Types 2 and 4 use the view variant and type 1 the
        // plain one, both sent homework id and task id. Type 8 follows below, and type 3 uses the
        // offline endpoint. Any other type dismisses the indicator and only logs. For example,
        // type 4 with Weak and weakNum 3 posts homework and taskid to the getRaisetaskInfoview
        // path.
        switch (doingTask.getHomeworkType()) {
            case 1:
            case 2:
            case 4:
                if (doingTask.getHomeworkType() == 2 || doingTask.getHomeworkType() == 4) {
                    url = "/detector/api/view/v4/getRaisetaskInfoview";
                } else {
                    url = "/detector/api/view/v4/getRaisetaskInfo";
                }

                RetrofitBuilder.build()
                        .param("homework", doingTask.getHomeworkId() + "")
                        .param("taskid", doingTask.getRaiseTask().getId() + "")
                        .post(url, new Callbacks.BeanCallback<ImproveScoresTasksBean>() {
                            // Leaves dismissing the indicator to openTaskPage.
                            @Override
                            public void onLoaded(ImproveScoresTasksBean bean) {
                                // Passes on the raise task's id, which the opened page receives as
                                // its taskid extra.
                                openTaskPage(bean, doingTask.getRaiseTask().getId(), taskKind);
                            }

                            @Override
                            public void onFailed(String errMsg) {
                                LoadingDismiss();
                                DebugLog.logError("errMsg");
                            }

                            // An empty response shows the generic server-error toast, while
                            // onFailed above shows the user nothing.
                            @Override
                            public void onEmpty() {
                                LoadingDismiss();
                                ToastUtil.show(mActivity, R.string.server_error);
                            }
                        });
                break;
            // Type 8 sends the same parameters as type 1 to the same plain endpoint.
            case 8:
                url = "/detector/api/view/v4/getRaisetaskInfo";
                RetrofitBuilder.build()
                        .param("homework", doingTask.getHomeworkId() + "")
                        .param("taskid", doingTask.getRaiseTask().getId() + "")
                        .post(url, new Callbacks.BeanCallback<ImproveScoresTasksBean>() {
                            @Override
                            public void onLoaded(ImproveScoresTasksBean bean) {
                                openTaskPage(bean, doingTask.getRaiseTask().getId(), taskKind);
                            }

                            @Override
                            public void onFailed(String errMsg) {
                                LoadingDismiss();
                                DebugLog.logError("errMsg");
                            }

                            @Override
                            public void onEmpty() {
                                LoadingDismiss();
                                ToastUtil.show(mActivity, R.string.server_error);
                            }
                        });
                break;
            // Sends the task's papers value as it stands in place of a homework id.
            case 3:
                //线下测试
                RetrofitBuilder.build()
                        .param("papers", doingTask.getPapers())
                        .param("taskid", doingTask.getRaiseTask().getId() + "")
                        .post("/detector/api/view/v4/getRaisetaskOffineInfo", new Callbacks.BeanCallback<ImproveScoresTasksBean>() {
                            @Override
                            public void onLoaded(ImproveScoresTasksBean bean) {
                                openTaskPage(bean, doingTask.getRaiseTask().getId(), taskKind);
                            }

                            @Override
                            public void onFailed(String errMsg) {
                                LoadingDismiss();
                                DebugLog.logError("errMsg");
                            }

                            @Override
                            public void onEmpty() {
                                LoadingDismiss();
                                ToastUtil.show(mActivity, R.string.server_error);
                            }
                        });
                break;
            default:
                LoadingDismiss();
                DebugLog.logError("doingListBean.getHomeworkType()不支持的类型");
                return;
        }
    }

    /**
     * Dismisses the indicator the request showed. It opens the page for taskKind only when the
     * matching list in the response is non-empty; otherwise it shows a toast. The error and weak
     * pages get taskid as a long but the strong pages get it as a String, so each screen must read
     * the extra with the matching type.
     */
    private void openTaskPage(ImproveScoresTasksBean bean, long taskid, TaskKind taskKind) {
        LoadingDismiss();
        switch (taskKind) {
            case Error:
                Intent intent = new Intent(mActivity, ImproveScoresTasksErrorActivity.class);
                if (bean.getErrorList() != null && bean.getErrorList().size() > 0) {
                    intent.putExtra("taskid", taskid);
                    intent.putParcelableArrayListExtra("ErrorListBean", bean.getErrorList());
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtil.show(mActivity, "暂无错题");
                }
                break;
            case Weak:
                if (bean.getWeakList() != null && bean.getWeakList().size() > 0) {
                    Intent intent1 = new Intent(mActivity, ImproveScoresTasksWeakPointActivity.class);
                    intent1.putExtra("taskid", taskid);
                    intent1.putParcelableArrayListExtra("WeakListBean", bean.getWeakList());
                    startActivityForResult(intent1, 0);
                } else {
                    ToastUtil.show(mActivity, "暂无薄弱知识点");
                }
                break;
            case Strong:
                if (bean.getStrongPracticeList() != null && bean.getStrongPracticeList().size() > 0) {
                    // A complete rate equal to 1 opens the result page with plain startActivity.
                    // Any other rate, for example 0.5, opens the practice page for a result with
                    // request code 0, as the error and weak pages do.
                    if (bean.getStrongpracticeCompleteRate() == 1) {
                        Intent intent2 = new Intent(mActivity, ImproveScoreTeaksStrongResultActivity.class);
                        intent2.putExtra("taskid", taskid + "");
                        intent2.putParcelableArrayListExtra("StrongPracticeListBean", bean.getStrongPracticeList());
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent(mActivity, ImproveScoresTasksStrongActivity.class);
                        intent2.putExtra("taskid", taskid + "");
                        intent2.putParcelableArrayListExtra("StrongPracticeListBean", bean.getStrongPracticeList());
                        startActivityForResult(intent2, 0);
                    }
                } else {
                    ToastUtil.show(mActivity, "暂无强化练习");
                }
                break;
        }
    }

    /**
     * Only stores the report and redraws nothing; the report button reads it at click time.
     */
    @Override
    public void setReportData(ImproveScoresReporeBean report) {
        this.reportBean =  report;
    }

    /**
     * Fills the header and score views from one task bean. It resets tips1, tips3, tips5 and both
     * score texts itself, so calling it again with another bean leaves no stale values in those
     * views.
     */
    @Override
    public void setData(LearningTasksAllBean.DoingListBean bean) {
        tv_fragment_learing_tasks_title.setText(bean.getName());

        // Made visible first because the default branch below hides them; every listed type leaves
        // them shown.
        tv_fragment_learing_tasks_tips1.setVisibility(View.VISIBLE);
        tv_fragment_learing_tasks_tips3.setVisibility(View.VISIBLE);
        tv_fragment_learing_tasks_range.setTextColor(mActivity.getResources().getColor(R.color.yellow));

        //任务来源
        String taskFrom = "";

        // The task type picks the two tags and, for types 3 and 4 only, the source text. Unlisted
        // types, including 7, hide both tags.
        switch (bean.getType()) {
            default:
                tv_fragment_learing_tasks_tips1.setVisibility(View.GONE);
                tv_fragment_learing_tasks_tips3.setVisibility(View.GONE);
                break;
            case 1:
                tv_fragment_learing_tasks_tips1.setText("套卷");
                // Type 1 labels the second tag from the trimmed import type. Null, empty and
                // unrecognised values all fall back to the online-test label.
                if (bean.getImportType() == null || bean.getImportType().equals("")) {
                    tv_fragment_learing_tasks_tips3.setText("在线测试");
                } else {
                    switch (bean.getImportType().trim()) {
                        case "online":
                            tv_fragment_learing_tasks_tips3.setText("在线测试");
                            break;
                        case "line":
                            tv_fragment_learing_tasks_tips3.setText("线下测试");
                            break;
                        case "accurate":
                            tv_fragment_learing_tasks_tips3.setText("精准教学");
                            break;
                        case "scanning":
                            tv_fragment_learing_tasks_tips3.setText("扫描阅卷");
                            break;
                        default:
                            tv_fragment_learing_tasks_tips3.setText("在线测试");
                            break;
                    }
                }
                break;
            case 2:
                tv_fragment_learing_tasks_tips1.setText("自适应");
                tv_fragment_learing_tasks_tips3.setText("在线测试");
                break;
            case 3:
                taskFrom = "乐学推荐";
                tv_fragment_learing_tasks_tips1.setText("小任务");
                tv_fragment_learing_tasks_tips3.setText("在线测试");
                break;
            case 4:
                taskFrom = "乐学推荐";
                tv_fragment_learing_tasks_tips1.setText("提分任务");
                tv_fragment_learing_tasks_tips3.setText("在线测试");
                break;
            case 5:
                tv_fragment_learing_tasks_tips1.setText("高扫");
                tv_fragment_learing_tasks_tips3.setText("在线测试");
                break;
            case 6:
                tv_fragment_learing_tasks_tips1.setText("线下");
                tv_fragment_learing_tasks_tips3.setText("线下录入");
                break;
            case 8:
                tv_fragment_learing_tasks_tips1.setText("教培服务");
                tv_fragment_learing_tasks_tips3.setText("线下测试");
                break;
        }

        // The subject code is turned into a string for the GradeSubjectUtil lookup.
        String subjectName = GradeSubjectUtil.getSubjectName(bean.getSubject() + "");
        tv_fragment_learing_tasks_tips2.setText(subjectName);

        String testTypestr = "";
        // Test types 1 to 6 have their own labels; 7 and every other value share the last label.
        switch (bean.getTestType()) {
            case 1:
                testTypestr = "平时作业";
                break;
            case 2:
                testTypestr = "周测";
                break;
            case 3:
                testTypestr = "月测";
                break;
            case 4:
                testTypestr = "期中考试";
                break;
            case 5:
                testTypestr = "期末考试";
                break;
            case 6:
                testTypestr = "模拟考试";
                break;
            case 7:
                testTypestr = "其他";
                break;
            default:
                testTypestr = "其他";
                break;
        }
        tv_fragment_learing_tasks_tips4.setText(testTypestr);

        String piyueTypestr = "";   //1自批阅，2，教师批阅
        if (bean.getPiyueType() == 1) {
            piyueTypestr = "自批阅";
        } else if (bean.getPiyueType() == 2) {
            piyueTypestr = "教师批阅";
        }

        // Review modes other than 1 and 2 have no label, so the tag is hidden rather than shown
        // empty.
        if (piyueTypestr.equals("")) {
            tv_fragment_learing_tasks_tips5.setVisibility(View.GONE);

        } else {
            tv_fragment_learing_tasks_tips5.setVisibility(View.VISIBLE);
            tv_fragment_learing_tasks_tips5.setText(piyueTypestr);

        }

        String startTimestr = "";
        String endTimestr = "";

        // Times are parsed as yyyy-MM-dd HH:mm in the default time zone. parse reads only a
        // leading match, so trailing text such as seconds does not cause a ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月dd日 HH:mm");
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");

        try {
            // This null check covers starttime and finishtime, which are the two values parsed
            // below.
            if (bean.getStarttime() == null || bean.getFinishtime() == null) {
                tv_fragment_learing_tasks_test_time.setText("");
            } else {
                // When both times fall on the same calendar day, the end shows only HH:mm. For
                // example, 08:00 to 09:30 on one day gives the start with month and day, then just
                // 09:30. Different days show month and day on both ends.
                Date startDate = simpleDateFormat.parse(bean.getStarttime());
                Date endDate = simpleDateFormat.parse(bean.getFinishtime());
                //同一天
                if(startDate.getYear()==endDate.getYear() && startDate.getMonth() == endDate.getMonth() && startDate.getDate() == endDate.getDate()){
                    startTimestr =simpleDateFormat2.format(startDate);
                    endTimestr =simpleDateFormat3.format(endDate);
                    tv_fragment_learing_tasks_test_time.setText(String.format("测试时间:%1$s - %2$s", startTimestr, endTimestr));
                }else{
                    startTimestr =simpleDateFormat2.format(startDate);
                    endTimestr =simpleDateFormat2.format(endDate);
                    tv_fragment_learing_tasks_test_time.setText(String.format("测试时间:%1$s - %2$s", startTimestr, endTimestr));
                }
            }
        } catch (ParseException e) {
            // Unparseable times fall back to both raw strings, under the same label and dash.
            tv_fragment_learing_tasks_test_time.setText(String.format("测试时间:%1$s - %2$s", bean.getStarttime(), bean.getFinishtime()));
        }

        // Types without a fixed source fall back to the creator.
        if (taskFrom.equals("")) {
            taskFrom = bean.getCreator();
        }

        // A null import type is treated as empty, like the check in the type 1 branch above.
        // Accurate-teaching and scanned tasks never show a source line.
        String importType = bean.getImportType() == null ? "" : bean.getImportType().trim();
        if (!importType.equals("accurate")
                && !importType.equals("scanning")
                && !"".equals(taskFrom)) {
            tv_fragment_learing_tasks_from.setText(String.format("  来源：%1$s", taskFrom));
        }



        // Both score texts are cleared first. For types 2 and 3 the branch below fills only the
        // main score, so the total stays empty.
        tv_fragment_learing_tasks_score.setText("");
        tv_fragment_learing_tasks_total_score.setText("");

        if (bean.getType() == 1) {
            int readover = bean.getReadover();

            if (bean.getStatus() == -1) {
                tv_fragment_learing_tasks_statue.setText("未开始");
                tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.yellow));
            } else if (bean.getStatus() == 2 || bean.getRaiseTask() != null) {
            } else {
                if (readover == 0 || readover == -1) {
                    tv_fragment_learing_tasks_statue.setText("进行中");
                    tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.yellow));
                } else if (readover == 1) {
                    tv_fragment_learing_tasks_statue.setText("未批阅");
                    tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.yellow));

                } else if (readover == -2) {
                    tv_fragment_learing_tasks_statue.setText("未批阅");
                    tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.yellow));
                } else if (bean.getStatus() == 2) {
                } else  if (bean.getRaiseTask() != null) {
                }
            }
        }

        // The status label ends as an enabled blue details link, and onClick sends its taps to the
        // detail page or to the no-data dialog.
        tv_fragment_learing_tasks_statue.setText("查看详情>  ");
        tv_fragment_learing_tasks_statue.setEnabled(true);
        tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.blue));

        // From here on the bean must carry a raise task. Rates are fractions scaled to percent
        // before formatting; for example, 0.5 becomes 50 and then gets the percent sign.
        String s = NumberFormatter.format2(bean.getRaiseTask().getProcessRate() * 100) + "%";
        tv_fragment_learing_tasks_progress.setText(String.format("学习进度：%1$s", s));

        s = NumberFormatter.format2(bean.getRaiseTask().getValidityRate() * 100) + "%";
        tv_fragment_learing_tasks_range.setText(String.format("提分幅度：%1$s", s));

        // These are the same counts requestTaskInfo checks before it requests the error and weak
        // pages.
        tv_fragment_learing_tasks_error_num.setText(String.format("你有%1$s道错题", bean.getRaiseTask().getErrorNum() + ""));

        tv_fragment_learing_tasks_weak_num.setText(String.format("你有%1$s个薄弱知识点", bean.getRaiseTask().getWeakNum() + ""));

        tv_fragment_learing_tasks_finish.setVisibility(View.GONE);

        // Types 2 and 3 show a letter grade from the student score truncated to int: 3 is A, 2 is
        // B, 1 is C and anything else is D. For example, 2.7 truncates to 2 and shows B. Other
        // types show the score and the total in points.
        if (bean.getType() == 2 || bean.getType() == 3) {
            String str = "";
            switch ((int) bean.getStuScore()) {
                case 3:
                    str = "A";
                    break;
                case 2:
                    str = "B";
                    break;
                case 1:
                    str = "C";
                    break;
                default:
                    str = "D";
            }
            tv_fragment_learing_tasks_score.setText(String.format("%1$s", str));
        } else {
            tv_fragment_learing_tasks_total_score.setText(String.format("（总%1$s分）", NumberFormatter.format2(bean.getScore())));
            tv_fragment_learing_tasks_score.setText(String.format("%1$s分", NumberFormatter.format2(bean.getStuScore())));
        }

        // Each ring's progress is its rate times 100, truncated to int; for example, 0.456 gives
        // 45.
        cp_fragment_learing_tasks_error.setMainProgress((int) (bean.getRaiseTask().getErrorRate() * 100));
        cp_fragment_learing_tasks_weak.setMainProgress((int) (bean.getRaiseTask().getWeakRate() * 100));
        cp_fragment_learing_tasks_strong.setMainProgress((int) (bean.getRaiseTask().getStrongpracticeRate() * 100));

    }

    public void setPresenter(StudentInfoContract.StudentInfoPresenter presenter) {

    }
}
