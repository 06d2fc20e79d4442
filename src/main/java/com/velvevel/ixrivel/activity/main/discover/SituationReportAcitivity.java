/*
 * Shows a learning-report screen. It fetches a subject's report months and payment status, turns
 * the months into a horizontal strip of year headers and month buttons, and fetches the report
 * list that fills the vertical list below. Picking a month stores it in selectedMonth and reloads
 * the reports filtered by it, while changing subject clears the month and reloads both. monthData
 * and reportData are shared state that the two adapters read on every bind. isPaid, set from the
 * month response, decides whether each report row offers the improve-score task, which is
 * requested from the server before its screen opens.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksActivity;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.bean.LearningTasks.ReportGotoImpvoveScoreTasksBean;
import com.velvevel.ixrivel.bean.SituationReportBean;
import com.velvevel.ixrivel.bean.SituationReportMonthBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.NetRequest;
import com.velvevel.ixrivel.widget.DividerItemDecoration;
import com.velvevel.ixrivel.widget.SelectSubjectPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * 学情报告界面
 */
public class SituationReportAcitivity extends BaseActivity implements
        SelectSubjectPopupWindow.SubjectChangeListener {

    /**
     * These views are assigned by SituationReportAcitivity$$ViewBinder. They are null before it
     * binds and after it unbinds.
     */
    @Bind(R.id.ll_situation_report_content)
    LinearLayout ll_situation_report_content;
    @Bind(R.id.rl_situation_report_statue)
    RelativeLayout rl_situation_report_statue;
    @Bind(R.id.tv_situation_report_statue)
    TextView tv_situation_report_statue;
    @Bind(R.id.tv_situation_report_help)
    TextView tv_situation_report_help;
    @Bind(R.id.tv_situation_report_year)
    TextView tv_situation_report_year;

    @Bind(R.id.rv_situation_report_month)
    RecyclerView rv_situation_report_month;
    @Bind(R.id.rv_situation_report_situation_list)
    RecyclerView rv_situation_report_situation_list;

    private SituationReportMonthBean monthData; //学情报告月份数据
    private SituationReportBean reportData; //学情报告数据
    /**
     * Only ever set to true, in updateMonthView when ispay is 1. It is passed to the help screen
     * and read by each report row when it binds.
     */
    private boolean isPaid = false; //是否购买

    /**
     * Starts at 1 and changes only through onSubjectChanged. It is the only filter loadMonths
     * sends.
     */
    private int subjectId = 1; //当前科目ID
    /**
     * Null before any month list arrives. Empty after a non-empty month list arrives or the
     * subject changes. Holds a full year-month string after a month button is chosen. loadReports
     * sends it only when it is non-empty.
     */
    private String selectedMonth; //当前选中的月份
    /**
     * Flat list behind the month strip: disabled year headers interleaved with enabled month
     * entries. buildMonthItems rebuilds it from monthData, and the month adapter indexes it by
     * position.
     */
    private ArrayList<MonthItem> monthItems;


    @Override
    protected void findViews() {
        setContentView(R.layout.activity_situation_report);
    }

    @Override
    protected void init() {
        setTitle(0, "学情报告");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");

        // Both requests start without waiting for each other, so their replies can arrive in
        // either order. The first report request goes out with selectedMonth still null and
        // therefore carries no month filter.
        loadMonths();

        loadReports();
    }

    private void loadMonths() {
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("subjectId", String.valueOf(subjectId));
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl +
                "/detector/api/view/v4/hasLearningReportMonthAndPayStatus" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A body that does not contain the text recode counts as a server error
                        // and closes the screen without parsing.
                        if(!responseInfo.result.contains("recode")){
                            showShortToastOne(R.string.server_error);
                            finish();
                            return;
                        }
                        monthData = GsonHelper.fromJson2(responseInfo.result, SituationReportMonthBean.class);
                        // recode 0 means success. Any other code shows the server's errmsg and
                        // closes the screen.
                        if (monthData.getRecode() == 0) {
                            // An empty or missing month list still runs updateMonthView, so the
                            // pay status is shown and the strip is emptied, before the no-reports
                            // toast.
                            if(monthData.getMonths() == null || monthData.getMonths().size() <= 0){
                                updateMonthView();
                                showShortToastOne("该学科暂无学情报告");
                                return;
                            }
                            // Clears any earlier month choice, so the next loadReports sends no
                            // month filter for this month list.
                            selectedMonth = "";
                            updateMonthView();
                        } else {
                            showShortToastOne(monthData.getErrmsg());
                            finish();
                            return;
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure shows the message for its exception code and closes
                        // the screen.
                        showErrorByCode(error.getExceptionCode());
                        finish();
                    }
                });
    }

    private MonthAdapter monthAdapter;

    private void updateMonthView() {
        // ispay 0 shows the not-paid text in red, 1 sets isPaid and shows blue paid text, and any
        // other value blanks the status.
        if(monthData.getIspay() == 0){
            tv_situation_report_statue.setText(getResources().getString(R.string.
                    situation_report_no));
            tv_situation_report_statue.setTextColor(getResources().getColor(R.color.red));
        } else if(monthData.getIspay() == 1){
            isPaid = true; //已购买
            tv_situation_report_statue.setText("状态：已缴费");
            tv_situation_report_statue.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tv_situation_report_statue.setText("");
        }

        // The year label is the first month string's part before '-'. An empty or missing list, or
        // a null first entry, blanks the label instead of failing.
        if(monthData.getMonths() != null && monthData.getMonths().size() > 0 && monthData.getMonths().get(0) != null) {
            String year = monthData.getMonths().get(0).split("-")[0];
            tv_situation_report_year.setText(year + "年");
        } else {
            tv_situation_report_year.setText("");
        }

        // Must run before the adapter is created or notified, because getItemCount and bindHolder
        // read monthItems directly.
        buildMonthItems(); //构建

        // The first call creates and attaches the adapter. Later calls only notify the adapter
        // kept in this field.
        if(monthAdapter == null) {
            monthAdapter = new MonthAdapter();
            rv_situation_report_month.setAdapter(monthAdapter);
        } else {
            monthAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks the month strings from last to first. It adds a disabled year header the first time
     * each year is seen, then an enabled month entry carrying the full string. For [b-02, b-01,
     * a-11] it yields [a年, 11月, b年, 01月, 02月]. Every entry must contain '-', or index 1 throws. A
     * null list leaves an empty strip.
     */
    private void buildMonthItems() {
        // A new list is assigned rather than cleared. The adapter reads this field on every call,
        // so it sees the new items once notified.
        monthItems = new ArrayList<>();
        if (monthData.getMonths() == null) {
            return;
        }

        ArrayList<String> yearsAdded = new ArrayList<>(); //记录月份头item是否已添加过
        for (int i = monthData.getMonths().size() - 1; i >= 0; i--) {
            String year = monthData.getMonths().get(i).split("-")[0];
            String month = monthData.getMonths().get(i).split("-")[1];
            if(!yearsAdded.contains(year)){
                yearsAdded.add(year);
                MonthItem monthItem = new MonthItem(year + "年", false, "");
                monthItems.add(monthItem);
            }

            MonthItem monthItem = new MonthItem(month + "月", true, monthData.getMonths().get(i));
            monthItems.add(monthItem);
        }

    }

    private void loadReports() {
        params = ContentRequestParamsOne();
        // month is sent only for a chosen month. Otherwise the request carries no month filter.
        if(selectedMonth != null && !selectedMonth.equals("")){
            params.addQueryStringParameter("month", selectedMonth);
        }
        // Requests page 0 with page size 100, and no further pages are fetched, so the list shows
        // at most what one page returns.
        params.addQueryStringParameter("currentPage", 0 + "");
        params.addQueryStringParameter("studentId", AppGlobals.userId);
        params.addQueryStringParameter("pageSize", 100 + "");

        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl +
                        "/detector/api/view/v4/filterLearningReport" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if(!responseInfo.result.contains("recode")){
                            showShortToastOne(R.string.server_error);
                            finish();
                            return;
                        }
                        // reportData is replaced before the adapter is rebuilt, so the new
                        // ListAdapter reads the fresh list.
                        reportData = GsonHelper.fromJson2(responseInfo.result, SituationReportBean.class);
                        if (reportData.getRecode() == 0) {
                            // An empty list still rebuilds the adapter, so old rows disappear
                            // before the no-reports toast; getItemCount treats a null list as zero
                            // rows.
                            if (reportData.getList() == null || reportData.getList().size() <= 0) {
                                setupReportList();
                                showShortToastOne("该学科暂无学情报告");
                                return;
                            }
                            setupReportList();
                            // Closes the loading indicator, such as the one onActivityResult shows
                            // before its delayed reload.
                            LoadingDismiss();

                        } else {
                            showShortToastOne(reportData.getErrmsg());
                            finish();
                            return;
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                        finish();
                    }
                });
    }

    private ListAdapter listAdapter;
    /**
     * A new adapter is attached on every load instead of notifying the old one. The adapter holds
     * no data of its own and reads reportData and isPaid as rows bind.
     */
    private void setupReportList() {
        listAdapter = new ListAdapter();
        rv_situation_report_situation_list.setAdapter(listAdapter);
    }

    @Override
    protected void initView() {
        // In mock-data mode the help entry is made INVISIBLE, which hides it but keeps its space
        // in the layout.
        if(AppConstants.mockData){
            tv_situation_report_help.setVisibility(View.INVISIBLE);
        }

        // Paddings, margins, sizes and text-size levels are applied through ImageViewHelper on top
        // of the layout.
        ImageViewHelper.setPadding(ll_situation_report_content, 20, 0, 20, 0);
        ImageViewHelper.setPadding(rl_situation_report_statue, 0, 10, 0, 10);
        ImageViewHelper.setTextSizeLevel(tv_situation_report_statue, 3);
        ImageViewHelper.applyLayout(tv_situation_report_help, 22, 22);
        ImageViewHelper.setTextSizeLevel(tv_situation_report_help, 3);
        ImageViewHelper.setTextSizeLevel(tv_situation_report_year, 3);
        ImageViewHelper.setTopMargin(tv_situation_report_year, 5);
        ImageViewHelper.setTopMargin(rv_situation_report_month, 15);

        // The report list scrolls vertically with a light-grey divider between rows, while the
        // month strip below is set to scroll horizontally.
        rv_situation_report_situation_list.setLayoutManager(new LinearLayoutManager(this));
        rv_situation_report_situation_list.addItemDecoration((new DividerItemDecoration(this, 0, 1,
                getResources().getColor(R.color.light_grey))));

        ImageViewHelper.applyLayout(rv_situation_report_month, -1, 40);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_situation_report_month.setLayoutManager(mLayoutManager);
    }

    @Override
    @OnClick({R.id.tv_situation_report_help})
    public void onClick(View v) {
        // Only the help id is handled. The pay flag and the current status text go to the help
        // screen, so that screen reflects this one at the moment of the tap.
        switch (v.getId()) {
            case R.id.tv_situation_report_help:
                Intent intent = new Intent(mActivity, SituationReportHelpAcitivity.class);
                intent.putExtra("isPay", isPaid);
                intent.putExtra("payInfo", tv_situation_report_statue.getText());
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void onSubjectChanged(int id, String name) {
        // Clears the month choice before reloading, so the report request for the new subject
        // carries no month filter. The subject name is shown in the title's right slot.
        subjectId = id;
        setRight(0, name);
        selectedMonth = "";
        loadMonths();
        loadReports();
    }

    /**
     * Asks the server to turn a report into an improve-score task. On success it opens the task
     * screen with the task id, homework, name and homework type from the reply. The id sent is the
     * report id captured by a row's PracticeClickListener. The loading indicator is closed on
     * every outcome, but only an error message is toasted; a transport failure just closes it.
     */
    private void goToImproveTask(long id) {
        // Uses a local params object, not the field shared by loadMonths and loadReports.
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("id", "" + id);
        params.addQueryStringParameter("studentId", AppGlobals.userId);

        LoadingShow();
        NetRequest.post("/detector/api/view/v4/reportToRaiseTask", params, ReportGotoImpvoveScoreTasksBean.class,
                new NetRequest.ResultCallback<ReportGotoImpvoveScoreTasksBean>() {
                    @Override
                    public void onSuccess4(ReportGotoImpvoveScoreTasksBean bean) {
                        LoadingDismiss();
                        Intent intent = new Intent(mActivity, ImproveScoresTasksActivity.class);
                        intent.putExtra("taskid", bean.getTaskid());
                        intent.putExtra("homework", bean.getHomework());
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("homeworktype", bean.getHomeworkType());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String msg) {
                        showShortToast(msg);
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure4(HttpException error, String msg) {
                        LoadingDismiss();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 shows the loading indicator and reloads the report list after 1000 ms;
        // other codes only reach super. The Handler is created on the main thread here, so
        // loadReports also runs there.
        if (requestCode == 101){
            LoadingShow();
            //延迟1秒后刷新报告列表
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadReports();
                }
            }, 1000);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Drives the month strip from monthItems. A selectedPosition of -1 means no button is drawn as
     * selected.
     */
    class MonthAdapter extends ClickableRecyclerAdapter<MonthAdapter.ViewHolder> {
        int selectedPosition = -1;

        @Override
        public MonthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(MonthAdapter.ViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        /**
         * Each created holder registers the adapter's item-click listener again before the month
         * button item is inflated and sized.
         */
        public MonthAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
            setOnItemClickListener(new MonthItemClickListener());
            View itemView = LayoutInflater.from(mActivity).inflate(
                    R.layout.item_learning_tasks_frament_month, parent, false);

            ViewHolder vh = new ViewHolder(itemView);
            ImageViewHelper.applyLayout(vh.item_learning_tasks_frament_month, 50, 30);
            ImageViewHelper.setTextSizeLevel(vh.item_learning_tasks_frament_month, 4);
            return vh;
        }

        public void bindHolder(ViewHolder holder, int position) {
            // MonthClickListener, set here, captures this position. MonthItemClickListener applies
            // the same rule to item clicks.
            holder.setPosition(position);
            holder.item_learning_tasks_frament_month.setText(monthItems.get(position).label);
            holder.item_learning_tasks_frament_month.setOnClickListener(new MonthClickListener(position));

            // A button is selected only when its position equals this adapter's selectedPosition.
            holder.item_learning_tasks_frament_month.setSelected(selectedPosition == position);
            // Only headers are disabled. Month items are enabled on every bind.
            holder.item_learning_tasks_frament_month.setEnabled(monthItems.get(position).enabled);
        }


        @Override
        public int getItemCount() {
            // Reads the current monthItems field, which updateMonthView fills before this adapter
            // is created or notified.
            return monthItems.size();
        }

        class ViewHolder extends ClickableRecyclerAdapter.ClickViewHolder{
            @Bind(R.id.item_learning_tasks_frament_month)
            Button item_learning_tasks_frament_month;

            public ViewHolder(View v) {
                super(v);
            }
        }

        class MonthItemClickListener implements ClickableRecyclerAdapter.ItemClickListener {

            public MonthItemClickListener() {
            }

            @Override
            public void onItemClick(View view, int position) {
                // Headers have enabled false, so tapping one changes nothing. A month tap stores
                // its full string, reloads reports filtered by it and swaps in a new adapter.
                if(monthItems.get(position).enabled) {
                    selectedPosition = position;
                    selectedMonth = monthItems.get(position).month;
                    loadReports();
                    MonthAdapter adapter = new MonthAdapter();
                    // Selecting a month builds a fresh adapter with the chosen position rather
                    // than notifying the old one. Only this new adapter marks that button as
                    // selected.
                    adapter.selectedPosition = position;
                    rv_situation_report_month.setAdapter(adapter);
                }
            }
        }

        class MonthClickListener implements View.OnClickListener{
            int position;
            public MonthClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Same rule as the item-click listener, using the position captured when the
                // button was bound. For a strip [a年, 11月], tapping position 1 sets selectedMonth
                // to a-11 and reloads the reports.
                if(monthItems.get(position).enabled) {
                    selectedPosition = position;
                    selectedMonth = monthItems.get(position).month;
                    loadReports();
                    MonthAdapter adapter = new MonthAdapter();
                    adapter.selectedPosition = position;
                    rv_situation_report_month.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * Reads reportData and isPaid directly rather than holding a copy. It is created only after
     * reportData is assigned.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

        @Override
        public ListAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ListAdapter.ListViewHolder holder, int position) {
            bindItem(holder, position);
        }

        /**
         * Inflates one report row and styles its children. The holder constructor has already
         * bound every field, so they can be styled straight away.
         */
        public ListAdapter.ListViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(
                    R.layout.item_situation_work_list, parent, false);
            ListViewHolder vh = new ListViewHolder(itemView);

            ImageViewHelper.setPadding(vh.rl_item_situation_work_list, 5, 10, 5, 10);
            ImageViewHelper.setTextSizeLevel(vh.tv_item_situation_work_list, 3);
            ImageViewHelper.setRightMargin(vh.ll_item_situation_work_list, 12);
            ImageViewHelper.setTextSizeLevel(vh.tv_item_situation_work_list_time, 3);
            ImageViewHelper.setTextSizeLevel(vh.tv_item_situation_work_list_new, 3);
            ImageViewHelper.setLeftMargin(vh.tv_item_situation_work_list_new, 10);
            ImageViewHelper.setTextSizeLevel(vh.tv_item_situation_work_list_check, 3);
            ImageViewHelper.applyLayout(vh.tv_item_situation_work_list_check, 70, 30);
            ImageViewHelper.setRightMargin(vh.tv_item_situation_work_list_check, 8);
            ImageViewHelper.setTextSizeLevel(vh.tv_item_situation_work_list_text, 3);
            ImageViewHelper.setTextSizeLevel(vh.tv_item_situation_work_list_complete, 4);
            ImageViewHelper.setPadding(vh.tv_item_situation_work_list_complete, 2, 2, 2, 2);
            ImageViewHelper.setLeftMargin(vh.tv_item_situation_work_list_complete, 5);
            ImageViewHelper.setTextSizeLevel(vh.tv_item_situation_work_list_text_btn, 3);
            ImageViewHelper.applyLayout(vh.tv_item_situation_work_list_text_btn, 70, 30);
            return vh;
        }

        public void bindItem(ListViewHolder holder, int position) {
            // The row title is the name plus the score in parentheses with the 分 suffix: name Quiz
            // and score 85 give Quiz(85分).
            SituationReportBean.ListBean bean = reportData.getList().get(position);
            String name = bean.getName() + "(" + bean.getScore() + "分)";
            holder.tv_item_situation_work_list.setText(name);
            holder.tv_item_situation_work_list_time.setText(bean.getCreateTime());
            holder.tv_item_situation_work_list_new.setVisibility(View.INVISIBLE);

            //备注为0时没有作业ID，传-1
            long homeworkId = bean.getRemark() == 0 ? -1 : bean.getRemark();
            // The check view opens the report view. Any non-zero remark passes through unchanged,
            // so remark 42 is sent as homeworkId 42.
            holder.tv_item_situation_work_list_check.setOnClickListener(new ReportItemClickListener(bean.getId(),
                            homeworkId, bean.getName(), bean.getType(), bean.getReportType()));

            holder.tv_item_situation_work_list_complete.setVisibility(View.GONE);
            holder.tv_item_situation_work_list_text_btn.setText("提分任务");
            holder.tv_item_situation_work_list_text.setText("- - ->提分任务");
            // The improve-task button shows only when the user has paid and the row has a non-null
            // practiceCompleted. Otherwise it is set to GONE, which matters because recycled
            // holders keep the previous row's visibility.
            if(isPaid && bean.getPracticeCompleted() != null){
                holder.tv_item_situation_work_list_text_btn.setVisibility(View.VISIBLE);

                // The row's report id becomes the task request id. practiceCompleted is reduced to
                // a boolean: 0 gives false and any other value, such as 2, gives true.
                holder.tv_item_situation_work_list_text_btn.setOnClickListener(new PracticeClickListener(
                        bean.getId(), bean.getPracticeCompleted().intValue() != 0));
            } else {
                holder.tv_item_situation_work_list_text_btn.setVisibility(View.GONE);
            }
        }

        /**
         * A new listener is made on every bind, so the captured values always match the row
         * currently shown.
         */
        class ReportItemClickListener implements View.OnClickListener{
            long reportId;
            String reportName;
            int reportType;
            int reportSubType;
            long homeworkId;

            ReportItemClickListener(long reportId,long homeworkId, String reportName, int reportType, int reportSubType) {
                this.reportId = reportId;
                this.reportName = reportName;
                this.reportType = reportType;
                this.reportSubType = reportSubType;
                this.homeworkId = homeworkId;
            }

            @Override
            public void onClick(View v) {
                //启动查看报告页面
                Intent intent = new Intent(mActivity, SituationReportViewAcitivity.class);
                // homeworkId is -1 when the report has no homework. reportType carries the bean's
                // report type, kept separate from its type.
                intent.putExtra("homeworkId", homeworkId);
                intent.putExtra("id", reportId);
                intent.putExtra("name", reportName);
                intent.putExtra("type", reportType);
                intent.putExtra("reportType", reportSubType);
                SituationReportAcitivity.this.startActivity(intent);
            }
        }

        /**
         * Holds the report id and completion flag for one row. A tap hands that id to
         * goToImproveTask.
         */
        class PracticeClickListener implements View.OnClickListener{
            long taskId;
            boolean practiceCompleted;

            PracticeClickListener(long taskId, boolean practiceCompleted) {
                this.taskId = taskId;
                this.practiceCompleted = practiceCompleted;
            }

            @Override
            public void onClick(View v) {
                goToImproveTask(taskId);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows. reportData itself is non-null whenever this adapter
            // exists, because setupReportList runs only after it is assigned.
            return reportData.getList() != null ? reportData.getList().size(): 0;
        }

        class ListViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.tv_item_situation_work_list)
            TextView tv_item_situation_work_list;
            @Bind(R.id.tv_item_situation_work_list_time)
            TextView tv_item_situation_work_list_time;
            @Bind(R.id.tv_item_situation_work_list_new)
            TextView tv_item_situation_work_list_new;
            @Bind(R.id.rl_item_situation_work_list)
            RelativeLayout rl_item_situation_work_list;
            @Bind(R.id.ll_item_situation_work_list)
            LinearLayout ll_item_situation_work_list;
            @Bind(R.id.tv_item_situation_work_list_check)
            TextView tv_item_situation_work_list_check;
            @Bind(R.id.tv_item_situation_work_list_complete)
            TextView tv_item_situation_work_list_complete;
            @Bind(R.id.tv_item_situation_work_list_text)
            TextView tv_item_situation_work_list_text;
            @Bind(R.id.tv_item_situation_work_list_text_btn)
            TextView tv_item_situation_work_list_text_btn;

            public ListViewHolder(View v) {
                super(v);
                // Runs the row's view binder, so every field is set before createHolder styles it.
                ButterKnife.bind(this, v);
            }
        }
    }


    /**
     * One strip entry. label is what the button shows, and enabled is false only for year headers.
     * month is the full string sent as the month filter, and is empty for headers.
     */
    class MonthItem {
        public String label;
        public Boolean enabled;
        public String month;
        public MonthItem(String label, Boolean enabled, String month) {
            this.label = label;
            this.enabled = enabled;
            this.month = month;
        }
    }
}
