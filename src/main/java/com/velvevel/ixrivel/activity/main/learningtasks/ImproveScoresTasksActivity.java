/*
 * Shows one learning task's score-improvement summary and leads the user to its error, weak-point
 * and strong-practice screens. init reads the task ids from the launching Intent and picks an
 * online request for types other than 3, or a papers-based offline request for type 3. Either
 * success stores the response in taskBean and calls showResult, and any failure closes the screen.
 * showResult fills the header, the three item cards and their progress circles, and for online
 * types also starts a detail lookup that can hide the detail link. onClick reads taskBean to
 * launch child screens, and onActivityResult reloads the task when one returns.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksDetailBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.view.CycleProgressTextView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

public class ImproveScoresTasksActivity extends GenericActivity {
    /**
     * Chooses the request path and endpoints: 3 is the offline path, 1, 2, 4 and 8 select online
     * URLs, and 0 means the extra was missing.
     */
    private int homeworkType;
    private long taskId;
    /**
     * Used by the online types; it is sent to the detail lookup and passed on to the detail
     * screen.
     */
    private long homeworkId;
    private String taskName;
    /**
     * Null until the first successful load, then replaced on each reload after a child screen
     * returns.
     */
    private ImproveScoresTasksBean taskBean;
    /**
     * Read only on the type 3 path, taken from the papers extra each time that path runs.
     */
    private String papers;
    /**
     * When true, showResult hides the three item buttons, so only the summary can be viewed.
     */
    private boolean fromHistory;


    @Bind(R.id.view_improves_scores_tasks_space)
    View view_improves_scores_tasks_space;
    @Bind(R.id.tv_improves_scores_tasks_name)
    TextView tv_improves_scores_tasks_name;

    @Bind(R.id.tv_improves_scores_tasks_tips)
    TextView tv_improves_scores_tasks_tips;

    @Bind(R.id.tv_improves_scores_tasks_time_number)
    TextView tv_improves_scores_tasks_time_number;
    @Bind(R.id.tv_improves_scores_tasks_time)
    TextView tv_improves_scores_tasks_time;
    @Bind(R.id.tv_improves_scores_tasks_score_number)
    TextView tv_improves_scores_tasks_score_number;
    @Bind(R.id.tv_improves_scores_tasks_score)
    TextView tv_improves_scores_tasks_score;
    @Bind(R.id.tv_improves_scores_tasks_evaluate_number)
    TextView tv_improves_scores_tasks_evaluate_number;
    @Bind(R.id.tv_improves_scores_tasks_evaluate)
    TextView tv_improves_scores_tasks_evaluate;

    @Bind(R.id.ll_improves_scores_tasks_details)
    LinearLayout ll_improves_scores_tasks_details;

    @Bind(R.id.tv_improves_scores_tasks_detail)
    TextView tv_improves_scores_tasks_detail;
    @Bind(R.id.ll_improves_scores_tasks_row1)
    LinearLayout ll_improves_scores_tasks_row1;
    @Bind(R.id.tv_improves_scores_tasks_item1_title)
    TextView tv_improves_scores_tasks_item1_title;
    @Bind(R.id.tv_improves_scores_tasks_item1_question)
    TextView tv_improves_scores_tasks_item1_question;
    @Bind(R.id.cp_improves_scores_tasks_item1)
    CycleProgressTextView cp_improves_scores_tasks_item1;
    @Bind(R.id.btn_improves_scores_tasks_item1)
    Button btn_improves_scores_tasks_item1;

    @Bind(R.id.ll_improves_scores_tasks_item1)
    LinearLayout ll_improves_scores_tasks_item1;
    @Bind(R.id.tv_improves_scores_tasks_item2_title)
    TextView tv_improves_scores_tasks_item2_title;
    @Bind(R.id.tv_improves_scores_tasks_item2_question)
    TextView tv_improves_scores_tasks_item2_question;
    @Bind(R.id.cp_improves_scores_tasks_item2)
    CycleProgressTextView cp_improves_scores_tasks_item2;
    @Bind(R.id.btn_improves_scores_tasks_item2)
    Button btn_improves_scores_tasks_item2;

    @Bind(R.id.ll_improves_scores_tasks_item2)
    LinearLayout ll_improves_scores_tasks_item2;
    @Bind(R.id.tv_improves_scores_tasks_item3_title)
    TextView tv_improves_scores_tasks_item3_title;
    @Bind(R.id.tv_improves_scores_tasks_item3_quetion)
    TextView tv_improves_scores_tasks_item3_quetion;
    @Bind(R.id.cp_improves_scores_tasks_item3)
    CycleProgressTextView cp_improves_scores_tasks_item3;
    @Bind(R.id.btn_improves_scores_tasks_item3)
    Button btn_improves_scores_tasks_item3;

    @Bind(R.id.ll_improves_scores_tasks_item3)
    LinearLayout ll_improves_scores_tasks_item3;

    @Bind(R.id.iv_improves_scores_tasks_item1_question)
    ImageView iv_improves_scores_tasks_item1_question;

    @Bind(R.id.iv_improves_scores_tasks_item2_question)
    ImageView iv_improves_scores_tasks_item2_question;

    @Bind(R.id.iv_improves_scores_tasks_item3_quetion)
    ImageView iv_improves_scores_tasks_item3_quetion;

    @Override
    protected void findViews() {
        // This layout must contain every id named in the @Bind fields, because the binder requires
        // each one to be present.
        inflateContent(R.layout.activity_improvs_scores_tasks);

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        // Missing extras come back as 0 or null; a zero task id or type is treated below as
        // invalid.
        taskId = getIntent().getLongExtra("taskid", 0);
        homeworkType = getIntent().getIntExtra("homeworktype", 0);
        homeworkId = getIntent().getLongExtra("homework", 0);
        taskName = getIntent().getStringExtra("name");

        if (taskName == null) {
            taskName = "";
            DebugLog.logError("mName == null");
            return;
        }

        // finish() only schedules closing, so the return is what keeps the rest of init, and any
        // request, from running.
        if (taskId == 0 || homeworkType == 0) {
            finish();
            DebugLog.logError("mTaskid==0||mHomeworktype==0");
            return;
        }


        // Read only after the ids pass the checks; it affects nothing except button visibility in
        // showResult.
        fromHistory = getIntent().getBooleanExtra("ifFromHistory", false);

        // Type 3 has no homework id and loads from the papers extra instead of the homework-based
        // endpoints.
        if (homeworkType != 3) {
            if (homeworkId == 0) {
                finish();
                DebugLog.logError("mHomework == 0");
            }
            requestTaskInfo();
        } else {
            requestOfflineInfo();
        }

    }

    private void requestTaskInfo() {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("homework", "" + homeworkId);
        params.addQueryStringParameter("taskid", "" + taskId);
        String url = "";
        // Picks the endpoint by homework type. Types 2 and 4 share one URL, and a type outside 1,
        // 2, 4 and 8 leaves the URL empty.
        switch (homeworkType) {
            case 1:
                url = "/detector/api/view/v4/getRaisetaskInfo";
                break;
            case 2:
                url = "/detector/api/view/v4/getRaisetaskInfoview";
                break;
            case 4:
                url = "/detector/api/view/v4/getRaisetaskInfoview";
                break;
            case 8:
                url = "/detector/api/view/v4/getRaisetaskByHomeworkId";
                break;

        }

        // A successful response replaces taskBean before redrawing, so later clicks and reloads
        // see the newest data. Both failure callbacks close the activity.
        postRequest(url, this.params, ImproveScoresTasksBean.class, new ResultCallback<ImproveScoresTasksBean>() {
            @Override
            public void onSuccess2(ImproveScoresTasksBean s) {
                taskBean = s;
                showResult();
            }

            @Override
            public void onFailure2(HttpException e, String s) {
                finish();
            }

            @Override
            public void onError(String error) {
                finish();
                DebugLog.logError("errorMsg");
            }
        });
    }

    private void requestOfflineInfo() {
        // The papers value is read from the Intent again on every call, so a reload after a child
        // screen uses the same value.
        papers = getIntent().getStringExtra("papers");
        if (papers == null || papers.equals("")) {
            finish();
            DebugLog.logError("papers不能为空");
        }
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("papers", "" + papers);
        params.addQueryStringParameter("taskid", "" + taskId);
        // Same handling as requestTaskInfo: success replaces taskBean and redraws, and any failure
        // closes the screen.
        postRequest("/detector/api/view/v4/getRaisetaskOffineInfo", this.params, ImproveScoresTasksBean.class, new ResultCallback<ImproveScoresTasksBean>() {
            @Override
            public void onSuccess2(ImproveScoresTasksBean s) {
                taskBean = s;
                showResult();
            }

            @Override
            public void onFailure2(HttpException e, String s) {
                finish();
            }

            @Override
            public void onError(String error) {
                finish();
                DebugLog.logError("errorMsg");
            }
        });
    }

    private void showResult() {
        tv_improves_scores_tasks_name.setText(taskName);
        // Answer time is split into minutes and seconds. For example, 125 gives 125/60 = 2 and
        // 125%60 = 5, shown as 2分5秒. A zero time leaves the field with its layout text.
        if (taskBean.getAnswerTime() != 0) {
            String time = taskBean.getAnswerTime() / 60 + "分";
            time += taskBean.getAnswerTime() % 60 + "秒";
            tv_improves_scores_tasks_time_number.setText(time);
        }
        String appraise;
        // Appraise arrives as a string. Null, or the literal text null, shows a dash; the codes 3,
        // 2, 1 and 0 map to grades A, B, C and D; any other value is shown unchanged.
        if (taskBean.getAppraise() == null || taskBean.getAppraise().equals("null")) {
            appraise = "—";
        } else {
            if (taskBean.getAppraise().equals("3")) {
                appraise = "A";
            } else if (taskBean.getAppraise().equals("2")) {
                appraise = "B";
            } else if (taskBean.getAppraise().equals("1")) {
                appraise = "C";
            } else if (taskBean.getAppraise().equals("0")) {
                appraise = "D";
            } else {
                appraise = taskBean.getAppraise();
            }
        }
        tv_improves_scores_tasks_evaluate_number.setText(appraise);

        // The score field is not written for types 2 and 4, so there it keeps whatever the layout
        // set.
        if (homeworkType != 2 && homeworkType != 4) {
            tv_improves_scores_tasks_score_number.setText(taskBean.getScore() + "分");
        }

        // Type 3 has no homework id, so its detail link is hidden. requestHomeworkInfo is not
        // called for this type.
        if (homeworkType == 3) {
            tv_improves_scores_tasks_detail.setVisibility(View.GONE);
        } else {
            requestHomeworkInfo();
        }


        // A null list counts as zero, so the three count texts below are built even when the
        // response omits a list.
        int errorCount = taskBean.getErrorList() == null ? 0 : taskBean.getErrorList().size();
        int weakCount = taskBean.getWeakList() == null ? 0 : taskBean.getWeakList().size();
        int strongCount = taskBean.getStrongPracticeList() == null ? 0 : taskBean.getStrongPracticeList().size();
        tv_improves_scores_tasks_item1_question.setText("  共有" + errorCount + "道错题");
        tv_improves_scores_tasks_item2_question.setText("  你共有" + weakCount + "个问题知识点");
        tv_improves_scores_tasks_item3_quetion.setText("   共有" + strongCount + "道题");

        // Rates are fractions turned into whole percents, rounded half up by adding 0.5 before
        // truncating. For example, 0.456 gives 45.6 + 0.5 = 46.1, so 46. With no errors, the first
        // circle shows 100 whatever the error rate is.
        int item1 = errorCount == 0 ? 100 : (int) (taskBean.getErrorRate() * 100 + 0.5);
        int item2 = (int) (taskBean.getWeakRate() * 100 + 0.5);
        int item3 = (int) (taskBean.getStrongpracticeRate() * 100 + 0.5);

        cp_improves_scores_tasks_item1.setPercent(item1);
        cp_improves_scores_tasks_item2.setPercent(item2);
        cp_improves_scores_tasks_item3.setPercent(item3);

        // INVISIBLE rather than GONE keeps each card's layout unchanged when the screen is opened
        // from history.
        if (fromHistory) {
            btn_improves_scores_tasks_item1.setVisibility(View.INVISIBLE);
            btn_improves_scores_tasks_item2.setVisibility(View.INVISIBLE);
            btn_improves_scores_tasks_item3.setVisibility(View.INVISIBLE);
        }
        // A complete rate of exactly 1 is the same test onClick uses to open the result screen
        // instead of the practice screen, so the label matches where the button leads.
        if (taskBean.getStrongpracticeCompleteRate() == 1) {
            btn_improves_scores_tasks_item3.setText("查看详情");
        }

        // The three question icons get the same scaled size.
        BaseActivity.imageViewHelper.setImageSize(iv_improves_scores_tasks_item1_question, 9);
        BaseActivity.imageViewHelper.setImageSize(iv_improves_scores_tasks_item2_question, 9);
        BaseActivity.imageViewHelper.setImageSize(iv_improves_scores_tasks_item3_quetion, 9);

    }


    /**
     * Sets up the title bar, then scales the paddings, margins, sizes and text levels of the bound
     * views through the shared imageViewHelper, so these values follow its scale.
     */
    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_white);
        setTitle(0, "提分任务");
        setLeft(0, "");

        BaseActivity.imageViewHelper.setPadding(ll_improves_scores_tasks_row1, 10);
        BaseActivity.imageViewHelper.setSize(view_improves_scores_tasks_space, -1, 3);
        BaseActivity.imageViewHelper.setPadding(tv_improves_scores_tasks_name, 10);

        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_name, 3);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_tips, 4);
        BaseActivity.imageViewHelper.setMargins(tv_improves_scores_tasks_tips, 0, 5, 0, 0);
        BaseActivity.imageViewHelper.setMargins(ll_improves_scores_tasks_details, 15, 20, 15, 10);

        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_time_number, 2);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_time, 3);
        BaseActivity.imageViewHelper.setMargins(tv_improves_scores_tasks_time, 0, 15, 0, 0);

        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_score_number, 2);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_score, 3);
        BaseActivity.imageViewHelper.setMargins(tv_improves_scores_tasks_score, 0, 15, 0, 0);

        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_evaluate_number, 2);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_evaluate, 3);
        BaseActivity.imageViewHelper.setMargins(tv_improves_scores_tasks_evaluate, 0, 15, 0, 0);

        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_detail, 4);
        BaseActivity.imageViewHelper.setMargins(tv_improves_scores_tasks_detail, 0, 5, 0, 5);

        BaseActivity.imageViewHelper.setPadding(ll_improves_scores_tasks_item1, 10);
        BaseActivity.imageViewHelper.setMargins(ll_improves_scores_tasks_item1, 20, 20, 20, 15);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_item1_title, 3);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_item1_question, 4);
        BaseActivity.imageViewHelper.setSize(btn_improves_scores_tasks_item1, 70, 30);


        BaseActivity.imageViewHelper.setPadding(ll_improves_scores_tasks_item2, 10);
        BaseActivity.imageViewHelper.setMargins(ll_improves_scores_tasks_item2, 20, 20, 20, 15);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_item2_title, 3);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_item2_question, 4);
        BaseActivity.imageViewHelper.setSize(btn_improves_scores_tasks_item2, 70, 30);


        BaseActivity.imageViewHelper.setPadding(ll_improves_scores_tasks_item3, 10);
        BaseActivity.imageViewHelper.setMargins(ll_improves_scores_tasks_item3, 20, 20, 20, 15);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_item3_title, 3);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_improves_scores_tasks_item3_quetion, 4);
        BaseActivity.imageViewHelper.setSize(btn_improves_scores_tasks_item3, 70, 30);




        // The three progress circles are configured identically. setScale hands the helper's scale
        // to the view itself, alongside the size, margin and padding set through the helper.
        BaseActivity.imageViewHelper.setSize(cp_improves_scores_tasks_item1, 50, 50);
        BaseActivity.imageViewHelper.setLeftMargin(cp_improves_scores_tasks_item1, 30);
        BaseActivity.imageViewHelper.setPadding(cp_improves_scores_tasks_item1, 15);
        cp_improves_scores_tasks_item1.setDetailTextSize(6);
        cp_improves_scores_tasks_item1.setProcressColor(getResources().getColor(R.color.yellow));
        cp_improves_scores_tasks_item1.setStrokeWidth(2);
        cp_improves_scores_tasks_item1.setScale(BaseActivity.imageViewHelper.getScale());
        cp_improves_scores_tasks_item1.setTextColor(getResources().getColor(R.color.blue));

        BaseActivity.imageViewHelper.setSize(cp_improves_scores_tasks_item2, 50, 50);
        BaseActivity.imageViewHelper.setLeftMargin(cp_improves_scores_tasks_item2, 30);
        BaseActivity.imageViewHelper.setPadding(cp_improves_scores_tasks_item2, 15);
        cp_improves_scores_tasks_item2.setDetailTextSize(6);
        cp_improves_scores_tasks_item2.setProcressColor(getResources().getColor(R.color.yellow));
        cp_improves_scores_tasks_item2.setStrokeWidth(2);
        cp_improves_scores_tasks_item2.setScale(BaseActivity.imageViewHelper.getScale());
        cp_improves_scores_tasks_item2.setTextColor(getResources().getColor(R.color.blue));

        BaseActivity.imageViewHelper.setSize(cp_improves_scores_tasks_item3, 50, 50);
        BaseActivity.imageViewHelper.setLeftMargin(cp_improves_scores_tasks_item3, 30);
        BaseActivity.imageViewHelper.setPadding(cp_improves_scores_tasks_item3, 15);
        cp_improves_scores_tasks_item3.setDetailTextSize(6);
        cp_improves_scores_tasks_item3.setProcressColor(getResources().getColor(R.color.yellow));
        cp_improves_scores_tasks_item3.setStrokeWidth(2);
        cp_improves_scores_tasks_item3.setScale(BaseActivity.imageViewHelper.getScale());
        cp_improves_scores_tasks_item3.setTextColor(getResources().getColor(R.color.blue));

    }

    /**
     * Click handler for the detail link and the three item buttons. The buttons do nothing until
     * taskBean has loaded. Each list is checked for null or empty first, and in that case only a toast is
     * shown.
     */
    @Override
    @OnClick({R.id.tv_improves_scores_tasks_detail,
            R.id.btn_improves_scores_tasks_item1, R.id.btn_improves_scores_tasks_item2,
            R.id.btn_improves_scores_tasks_item3})
    public void onClick(View view) {
        // The detail link needs only the ids, so it stays usable before taskBean has loaded.
        if (taskBean == null && view.getId() != R.id.tv_improves_scores_tasks_detail) return;
        switch (view.getId()) {
            case R.id.tv_improves_scores_tasks_detail:
                Intent detailPoints = new Intent(mActivity, ImproveScoresTasksDetailActivity.class);
                // The id is sent under the key mHomework, not under the homework key this activity
                // reads from its own Intent.
                detailPoints.putExtra("mHomework", homeworkId);
                detailPoints.putExtra("homeworktype", homeworkType);
                // Every launch made with startActivityForResult returns through onActivityResult,
                // which reloads this task.
                startActivityForResult(detailPoints, 0);
                break;
            case R.id.btn_improves_scores_tasks_item1:
                Intent errorIntent = new Intent(mActivity, ImproveScoresTasksErrorActivity.class);
                if (taskBean.getErrorList() != null && taskBean.getErrorList().size() > 0) {
                    errorIntent.putExtra("taskid", taskId);
                    errorIntent.putParcelableArrayListExtra("ErrorListBean", taskBean.getErrorList());
                    startActivityForResult(errorIntent, 0);
                } else {
                    showToast("暂无错题");
                }

                break;
            case R.id.btn_improves_scores_tasks_item2:
                if (taskBean.getWeakList() != null && taskBean.getWeakList().size() > 0) {
                    Intent weakIntent = new Intent(mActivity, ImproveScoresTasksWeakPointActivity.class);
                    weakIntent.putExtra("taskid", taskId);
                    weakIntent.putParcelableArrayListExtra("WeakListBean", taskBean.getWeakList());
                    startActivityForResult(weakIntent, 0);
                } else {
                    showToast("暂无薄弱知识点");
                }

                break;
            case R.id.btn_improves_scores_tasks_item3:
                if (taskBean.getStrongPracticeList() != null && taskBean.getStrongPracticeList().size() > 0) {
                    // A fully completed practice opens the result screen with startActivity, so
                    // returning from it triggers no reload. The unfinished case uses
                    // startActivityForResult, so progress made there is fetched again.
                    if (taskBean.getStrongpracticeCompleteRate() == 1) {
                        Intent strongPracticeIntent = new Intent(mActivity, ImproveScoreTeaksStrongResultActivity.class);
                        strongPracticeIntent.putExtra("taskid", taskId);
                        strongPracticeIntent.putParcelableArrayListExtra("StrongPracticeListBean", taskBean.getStrongPracticeList());
                        startActivity(strongPracticeIntent);

                    } else {
                        Intent strongPracticeIntent = new Intent(mActivity, ImproveScoresTasksStrongActivity.class);
                        strongPracticeIntent.putExtra("taskid", taskId);
                        strongPracticeIntent.putParcelableArrayListExtra("StrongPracticeListBean", taskBean.getStrongPracticeList());
                        startActivityForResult(strongPracticeIntent, 0);
                    }

                } else {
                    showToast("暂无强化练习");
                }

                break;
        }
    }

    /**
     * Called from showResult on the online path only, so each successful load issues a fresh
     * detail request.
     */
    private void requestHomeworkInfo() {
        // Overwrites the shared params field, which loadDetail sends. It must be filled before
        // loadDetail runs.
        params = ContentRequestParamsOne();
        String url = "/detector/api/view/s/appgetoverpaperhomeworkinfo";
        switch (homeworkType) {
            case 2:
                params.addQueryStringParameter("homework", "" + homeworkId);
                url = "/detector/api/view/v4/getpointhomeworkinfo";
                loadDetail(url);
                break;
            // Type 1 keeps the default paper-homework URL and sends the id as paperhomeworkid.
            // Types 2, 4 and 8 use the point-homework URL with a homework parameter.
            case 1:
                params.addQueryStringParameter("paperhomeworkid", "" + homeworkId);
                loadDetail(url);
                break;
            case 4:
                params.addQueryStringParameter("homework", "" + homeworkId);
                url = "/detector/api/view/v4/getpointhomeworkinfo";
                loadDetail(url);
                break;
            case 8:
                params.addQueryStringParameter("homework", "" + homeworkId);
                url = "/detector/api/view/v4/getpointhomeworkinfo";
                loadDetail(url);
                break;
            // Any other type closes the screen. Type 3 never gets here, because showResult skips
            // this call for it.
            default:
                finish();
                DebugLog.logError("mHomework =" + homeworkId + "不支持的类型");
        }


    }

    /**
     * The response body is not used. Only the onError path changes the screen, by hiding the
     * detail link; a success or an HTTP failure leaves the link as it is.
     */
    private void loadDetail(String url) {

        postRequest(url, params, ImproveScoresTasksDetailBean.class, new ResultCallback<ImproveScoresTasksDetailBean>() {
            @Override
            public void onSuccess2(ImproveScoresTasksDetailBean s) {

            }

            @Override
            public void onFailure2(HttpException e, String s) {

            }

            @Override
            public void onError(String error) {
                tv_improves_scores_tasks_detail.setVisibility(View.GONE);
            }
        }, false);
    }

    /**
     * Runs for every child screen started for a result, whatever the request or result code. It
     * reloads through the same path init chose, so the counts and rates reflect work done in the
     * child screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (homeworkType == 3) {
            requestOfflineInfo();
        } else {
            requestTaskInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
