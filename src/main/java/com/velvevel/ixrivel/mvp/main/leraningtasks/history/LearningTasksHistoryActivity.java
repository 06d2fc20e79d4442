/*
 * Shows past learning tasks filtered by subject, test type, year and month. init builds the
 * subject list from the grade level, plus the fixed month list, and initView turns them into
 * popups. setMonthData builds the type and year popups from the bean and picks the latest year and
 * month. Each popup listener stores its value in a selected* field and, only when it changed,
 * calls reloadTasks, which asks the presenter for that subject and year-month. Results arrive
 * through setFilterData, which drops tasks of other types, and setTasksData, which fills the list.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.bean.LearningTasksHistoryBean;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoContract;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.velvevel.ixrivel.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LearningTasksHistoryActivity extends GenericActivity implements LearningTasksHistoryContract.HistoryView {
    /**
     * The subject and month popups exist from initView on; the type and year popups stay null
     * until setMonthData runs.
     */
    private LearningTasksHistoryPopup subjectPopup, typePopup, yearPopup, monthPopup;
    @Bind(R.id.tv_tasks_history_subject) TextView tv_tasks_history_subject;
    @Bind(R.id.tv_tasks_history_type) TextView tv_tasks_history_type;
    @Bind(R.id.tv_tasks_history_years) TextView tv_tasks_history_years;
    @Bind(R.id.tv_tasks_history_month) TextView tv_tasks_history_month;
    @Bind(R.id.ll_tasks_history) LinearLayout ll_tasks_history;
    @Bind(R.id.rv_tasks_history) RecyclerView rv_tasks_history;
    @Bind(R.id.rv_tasks_history_no_data) TextView rv_tasks_history_no_data;
    private LearningTasksHistoryContract.HistoryPresenter presenter;
    /**
     * Each list backs the popup of the same name; HistoryQuery pairs a display label with a value,
     * read back through getMonth for every filter kind.
     */
    private ArrayList<HistoryModel.HistoryQuery> subjectItems, typeItems, yearItems, monthItems;
    /**
     * Filter values are held as strings; the start values for month and year are overwritten once
     * setMonthData picks the latest period. An empty selectedType means no type filter.
     */
    private String selectedMonth = "1";
    private String selectedYear = "2017";
    private String selectedSubject = "0";
    private String selectedType = "";

    public void setPresenter(StudentInfoContract.StudentInfoPresenter mStudentInfoPresenter) {

    }

    @Override
    protected void findViews() {
        inflateContent(R.layout.activity_history_learning_tasks);
    }

    @Override
    public void loadingShow() {
        super.loadingShow();

    }

    @Override
    public void loadingDismiss() {
        super.loadingDismiss();
    }

    @Override
    protected void init() {
        presenter = new LearningTasksHistoryPresenterImpl(this);
        presenter.run();
        subjectItems = new ArrayList<>();
        // The grade level picks which subjects and subject ids are offered; levels other than 2
        // and 3 get the default list.
        switch (GradeSubjectUtil.getGradeLevel()){
            case 2:// 高中
                subjectItems.add(new HistoryModel.HistoryQuery("高中数学", 4));
                subjectItems.add(new HistoryModel.HistoryQuery("高中数学（文）", 8));
                subjectItems.add(new HistoryModel.HistoryQuery("高中数学（理）", 9));
                subjectItems.add(new HistoryModel.HistoryQuery("物理", 6));
                subjectItems.add(new HistoryModel.HistoryQuery("化学", 7));
                break;
            case 3:
                subjectItems.add(new HistoryModel.HistoryQuery("数学", 5));
                break;
            default:
                subjectItems.add(new HistoryModel.HistoryQuery("数学", 1));
                subjectItems.add(new HistoryModel.HistoryQuery("物理", 2));
                subjectItems.add(new HistoryModel.HistoryQuery("化学", 10));
                subjectItems.add(new HistoryModel.HistoryQuery("英语", 11));
                break;
        }

        // Month values run 1 to 12 without a leading zero, so a query reads e.g. "2018-3".
        monthItems = new ArrayList<>();
        monthItems.add(new HistoryModel.HistoryQuery("一月", 1));
        monthItems.add(new HistoryModel.HistoryQuery("二月", 2));
        monthItems.add(new HistoryModel.HistoryQuery("三月", 3));
        monthItems.add(new HistoryModel.HistoryQuery("四月", 4));
        monthItems.add(new HistoryModel.HistoryQuery("五月", 5));
        monthItems.add(new HistoryModel.HistoryQuery("六月", 6));
        monthItems.add(new HistoryModel.HistoryQuery("七月", 7));
        monthItems.add(new HistoryModel.HistoryQuery("八月", 8));
        monthItems.add(new HistoryModel.HistoryQuery("九月", 9));
        monthItems.add(new HistoryModel.HistoryQuery("十月", 10));
        monthItems.add(new HistoryModel.HistoryQuery("十一月", 11));
        monthItems.add(new HistoryModel.HistoryQuery("十二月", 12));

        selectedMonth = "1";
        selectedYear = "2017";
    }

    @Override
    protected void initView() {
        setLeft(0, "");
        setTitle(0, "历史任务");
        setLeftImage(R.drawable.back_white);

        BaseActivity.sizeHelper.setSize(ll_tasks_history, ViewGroup.LayoutParams.MATCH_PARENT, 40);
        rv_tasks_history.addItemDecoration(new DividerItemDecoration(mActivity, 0,
                BaseActivity.sizeHelper.scaleSize(1), getResources().getColor(R.color.light_grey)));
        rv_tasks_history.setLayoutManager(new LinearLayoutManager(mActivity));
        // Relies on subjectItems and monthItems already built in init; the type and year popups
        // come later, in setMonthData, because their items come from the bean.
        subjectPopup = new LearningTasksHistoryPopup(mActivity, subjectItems, new SubjectSelectListener(), tv_tasks_history_subject, false);
        monthPopup = new LearningTasksHistoryPopup(mActivity, monthItems, new MonthSelectListener(), tv_tasks_history_month, true);
        BaseActivity.sizeHelper.setTextSizeLevel(tv_tasks_history_subject, 3);
        BaseActivity.sizeHelper.setTextSizeLevel(tv_tasks_history_type, 3);
        BaseActivity.sizeHelper.setTextSizeLevel(tv_tasks_history_years, 3);
        BaseActivity.sizeHelper.setTextSizeLevel(tv_tasks_history_month, 3);
    }


    @Override
    public void setMonthData(LearningTasksHistoryBean bean) {
        // Both lists are rebuilt on each call, so a repeated call replaces the type and year
        // options rather than appending to them.
        typeItems = new ArrayList<>();
        for (LearningTasksHistoryBean.ConditionListBean condition : bean.getConditionList()){
            typeItems.add(new HistoryModel.HistoryQuery(condition.getName(), condition.getTestType()));
        }
        typePopup = new LearningTasksHistoryPopup(mActivity, typeItems, new TypeSelectListener(), tv_tasks_history_type, false);

        yearItems = new ArrayList<>();
        // The current selectedYear, "2017" at start, is always the first year option, even if the
        // month array has no entry for it.
        HistoryModel.HistoryQuery year1 = new HistoryModel.HistoryQuery(selectedYear + "年", selectedYear);
        yearItems.add(year1);

        // Each entry is split on "-" and its first part taken as the year. Example: ["2017-11",
        // "2018-3"] adds only "2018年", because 2017 is already listed, and leaves selectedYear at
        // "2018". An entry that throws is printed and skipped.
        for (String s : bean.getMonthArray()) {
            try {
                String sYear = s.split("-")[0];
                HistoryModel.HistoryQuery year = new HistoryModel.HistoryQuery(sYear + "年", sYear);
                if (!yearItems.contains(year)) {
                    yearItems.add(year);
                    // Stores the bare value, e.g. "2018", as the year popup does, so queries
                    // built from selectedYear read "2018-3".
                    selectedYear = year.getMonth();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        yearPopup = new LearningTasksHistoryPopup(mActivity, yearItems, new YearSelectListener(), tv_tasks_history_years, true);
        // Selecting the last item shows the newest year added above.
        yearPopup.select(yearItems.size() - 1);

        // January is the fallback when no month matches.
        selectedMonth = monthItems.get(0).getMonth();
        tv_tasks_history_month.setText(monthItems.get(0).getSubject());
        for (int i = 0; i < monthItems.size(); i++) {
            HistoryModel.HistoryQuery month = monthItems.get(i);
            try {
                // The month part of the last month-array entry picks the month: for "2018-3" it is
                // "3", which matches the third item, at index 2. An empty array makes get(-1)
                // throw, which is ignored, so January stays selected.
                int lastIndex = bean.getMonthArray().size() - 1;
                String lastMonth = bean.getMonthArray().get(lastIndex).split("-")[1];
                if (month.getMonth().equals(lastMonth)) {
                    selectedMonth = month.getMonth();
                    tv_tasks_history_month.setText(month.getSubject());
                    monthPopup.select(i);
                    break;
                }
            } catch (Exception ignored) {

            }
        }
        if (yearItems.size() != 0) {
            // The label shows the bare year, e.g. "2018", without the 年 suffix used in the popup.
            tv_tasks_history_years.setText(selectedYear);
        }

    }

    @Override
    public void setTasksData(List<LearningTasksAllBean.DoingListBean> doingList) {

        // A non-null list, even an empty one, gets a fresh adapter and click listener on each
        // call; only null shows the dialog.
        if (doingList != null){
            LearningTasksHistoryAdapter adapter = new LearningTasksHistoryAdapter(mActivity);
            if (doingList != null){
                adapter.setItems(doingList);
            }
            rv_tasks_history.setAdapter(adapter);
            adapter.setOnItemClickListener(new HistoryItemClickListener(mActivity,doingList));
        }else {
            // The right button finishes the activity; the left one has no text and does nothing.
            CommonNewDialog.create(mActivity).setContent("暂无历史任务")
                    .setButtonTexts("", "返回")
                    .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                        @Override
                        public void onClickRightButton() {
                            finish();
                        }

                        @Override
                        public void onClickLeftButton() {

                        }
                    })
                    .show();
        }

    }

    @Override
    public void setFilterData(List<LearningTasksAllBean.DoingListBean> filterList) {

        // Keeps only tasks whose testType, as a string, equals selectedType; e.g. selectedType "3"
        // drops a task of type 5. The passed list itself is changed in place.
        if (!selectedType.equals("")) {
            Iterator<LearningTasksAllBean.DoingListBean> it = filterList.iterator();
            while(it.hasNext()){
                String type = selectedType;
                String type2 = it.next().getTestType() + "";
                if(!type.equals(type2)){
                    it.remove();
                }
            }
        }

        setTasksData(filterList);
    }

    @OnClick({R.id.tv_tasks_history_subject, R.id.tv_tasks_history_type, R.id.tv_tasks_history_years, R.id.tv_tasks_history_month})
    @Override
    public void onClick(View view) {
        // The type and year popups are null until setMonthData has run, so clicks on those labels
        // do nothing before then.
        switch (view.getId()){
            case R.id.tv_tasks_history_subject://科目
                subjectPopup.toggle();
                break;
            case R.id.tv_tasks_history_type://类型
                if (typePopup != null) {
                    typePopup.toggle();
                }
                break;
            case R.id.tv_tasks_history_years://年
                if (yearPopup != null) {
                    yearPopup.toggle();
                }
                break;
            case R.id.tv_tasks_history_month://月
                monthPopup.toggle();
                break;
        }
    }
    private void reloadTasks() {
        // Sends the subject and a "year-month" string, e.g. "2018" and "3" give "2018-3". The type
        // is not sent; it is matched afterwards in setFilterData.
        presenter.loadTasks(selectedSubject, selectedYear + "-" + selectedMonth, true);
    }

    /**
     * Each listener reloads only when the choice differs from the stored value, so picking the
     * current item again sends no request.
     */
    class SubjectSelectListener implements LearningTasksHistoryPopup.PopupItemListener{
        @Override
        public void onSelected(HistoryModel.HistoryQuery item) {
            if (!selectedSubject.equals(item.getMonth())){
                selectedSubject = item.getMonth();
                reloadTasks();
            }
        }
    }

    class TypeSelectListener implements LearningTasksHistoryPopup.PopupItemListener{
        @Override
        public void onSelected(HistoryModel.HistoryQuery item) {
            if (!selectedType.equals(item.getMonth())){
                // Changing the type reloads from the presenter, and the new results are then
                // filtered by the stored type.
                selectedType = item.getMonth();
                reloadTasks();
            }
        }
    }

    class YearSelectListener implements LearningTasksHistoryPopup.PopupItemListener{
        @Override
        public void onSelected(HistoryModel.HistoryQuery item) {
            if (!selectedYear.equals(item.getMonth())){
                selectedYear = item.getMonth();
                reloadTasks();
            }
        }
    }

    class MonthSelectListener implements LearningTasksHistoryPopup.PopupItemListener{
        @Override
        public void onSelected(HistoryModel.HistoryQuery item) {
            if (!selectedMonth.equals(item.getMonth())){
                selectedMonth = item.getMonth();
                reloadTasks();
            }
        }
    }
}
