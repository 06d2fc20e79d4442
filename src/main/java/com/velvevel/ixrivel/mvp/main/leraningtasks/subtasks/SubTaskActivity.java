/*
 * Lets the user pick a subject and a chapter section, and turns that choice into a new small task.
 * init builds one radio button per subject for the stage level and loads the default subject. Each
 * subject change resolves a material id from the current user's info and asks
 * SubTasksPresenterImpl for that material's unit tree, which comes back through setAdapterData
 * into the expandable list. Confirming from the title bar reads the selected group and child from
 * the adapter and calls createTask with subjectType and materialId. The presenter answers with
 * createSuccess or createError.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.adapter.SubTaskUnitTreeAdapter;
import com.velvevel.ixrivel.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.ixrivel.engine.impl.PhaseGradeMapper;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoActivity;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.StageUtil;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.CommonNewDialog;

import java.util.ArrayList;
import java.util.List;

public class SubTaskActivity extends GenericActivity implements SubTasksContract.SubTasksView {


    @Bind(R.id.tv_sub_tasks_confirm)
    TextView tv_sub_tasks_confirm;
    @Bind(R.id.tv_sub_tasks_task_info)
    TextView tv_sub_tasks_task_info;
    @Bind(R.id.tv_sub_tasks_subject)
    TextView tv_sub_tasks_subject;
    @Bind(R.id.hsv_sub_tasks_subject)
    HorizontalScrollView hsv_sub_tasks_subject;
    @Bind(R.id.tv_sub_tasks_current_point)
    TextView tv_sub_tasks_current_point;

    @Bind(R.id.ll_sub_tasks_top)
    LinearLayout ll_sub_tasks_top;
    @Bind(R.id.expandablelv_sub_tasks)
    ExpandableListView expandablelv_sub_tasks;
    @Bind(R.id.tv_sub_tasks_set_info)
    TextView tv_sub_tasks_set_info;
    @Bind(R.id.tv_sub_tasks_version)
    TextView tv_sub_tasks_version;
    @Bind(R.id.btn_sub_tasks_change)
    Button btn_sub_tasks_change;
    @Bind(R.id.radioGroup_tasks_subject)
    RadioGroup radioGroup_tasks_subject;
    @Bind(R.id.ll_sub_tasks_content)
    LinearLayout ll_sub_tasks_content;


    /**
     * Filled once in init according to the stage level; it stays empty when the level is not 1, 2
     * or 3.
     */
    private List<SubTasksModelImpl.Subject> subjects;
    /**
     * Id of the selected subject, which is sent with createTask. It is -1 until init picks a
     * default, and stays -1 when no stage case matches.
     */
    private int subjectType =-1;
    private SubTasksPresenterImpl presenter;

    /**
     * Material whose unit tree is shown. It is set only in applySubject when a textbook id was
     * found, and it is passed on to createTask.
     */
    private long materialId= -1;
    /**
     * Null until the first setAdapterData call; submitTask treats null as no subject chosen.
     */
    private SubTaskUnitTreeAdapter unitTreeAdapter;

    @Override
    protected void findViews() {
        inflateContent(R.layout.popup_learning_task_sub_tasks);
    }

    @Override
    protected void init() {
        // The presenter must exist before applySubject runs at the end of init, because
        // applySubject calls presenter.loadUnitTree.
        presenter=new SubTasksPresenterImpl(this);
        subjects = new ArrayList<>();

        // The stage level picks both the button list and the default subjectType, which equals the
        // first button's id. For example, level 2 starts on id 9 and shows four buttons.
        switch (StageUtil.getStageLevel()){
            case 1:
                subjectType = 1;
                subjects.add(new SubTasksModelImpl.Subject("数学"+"", 1));
                subjects.add(new SubTasksModelImpl.Subject("物理"+"", 2));
                subjects.add(new SubTasksModelImpl.Subject("化学"+"", 10));
                break;
           case 2:
               subjectType = 9;
               subjects.add(new SubTasksModelImpl.Subject("理科数学"+"", 9));
               subjects.add(new SubTasksModelImpl.Subject("文科数学"+"", 8));
               subjects.add(new SubTasksModelImpl.Subject("物理"+"", 6));
               subjects.add(new SubTasksModelImpl.Subject("化学"+"", 7));
                break;
           case 3:
               subjectType = 5;
               subjects.add(new SubTasksModelImpl.Subject("数学", 5));
               break;
        }
        SubjectClickListener clickListener = new SubjectClickListener();
        for (SubTasksModelImpl.Subject subject : subjects) {
            RadioButton rb = new RadioButton(mActivity);
            LayoutUtil.setTextSizeLevel(rb,3);
            rb.setBackgroundResource(R.drawable.white_blue_stroke_btn_r2);


            rb.setTextColor(mActivity.getResources().getColorStateList(R.color.btn_text_blue_white));
            rb.setText(subject.getName());
            // The tag carries the subject id as an Integer, which SubjectClickListener reads back
            // with an int cast.
            rb.setTag(subject.getId());
            rb.setOnClickListener(clickListener);
            // An empty BitmapDrawable replaces the radio mark, so only the background and text
            // show.
            rb.setButtonDrawable(new BitmapDrawable());

            LayoutUtil.setPadding(rb,8,3,8,3);
            //把RadioButton加入到RadioGroup中
            radioGroup_tasks_subject.addView(rb);
            //获取RadioButton的LayoutParams参数
            RadioGroup.LayoutParams rbLayoutParams=(RadioGroup.LayoutParams)rb.getLayoutParams();
            //设置RadioButton左右两侧的间距
            rbLayoutParams.setMargins(LayoutUtil.scaleSize(5),0,LayoutUtil.scaleSize(5),0);
            //重新设置RadioButton的LayoutParams
            rb.setLayoutParams(rbLayoutParams);
        }

            // Checking the first button keeps the visible selection in line with subjectType,
            // which init set to that button's id.
            if(radioGroup_tasks_subject.getChildAt(0) instanceof RadioButton){
                ((RadioButton)radioGroup_tasks_subject.getChildAt(0)).setChecked(true);
            }

            // Loads the default subject's tree. With no subjects, subjectType is -1 and
            // applySubject changes nothing.
            applySubject(subjectType);
    }

    @Override
    protected void initView() {
        // The right title text is the confirm action that rightRespond handles.
        setLeft(0,"");
        setTitle(0,"小任务");
        setRight(0,"确定");

        setLeftImage(R.drawable.back_white);

        LayoutUtil.setPadding(ll_sub_tasks_top,10,10,10,10);

        LayoutUtil.setTextSizeLevel(tv_sub_tasks_confirm,3);
        LayoutUtil.setMargins(tv_sub_tasks_task_info,0,5,0,10);
        LayoutUtil.setTextSizeLevel(tv_sub_tasks_confirm,2);
        LayoutUtil.setTextSizeLevel(tv_sub_tasks_set_info,4);
        LayoutUtil.setTextSizeLevel(tv_sub_tasks_version,4);
        LayoutUtil.setTextSizeLevel(btn_sub_tasks_change,4);

        BaseActivity.ImageViewHelper.setSize(btn_sub_tasks_change,35,17);
        LayoutUtil.setTextSizeLevel(tv_sub_tasks_subject,3);

        LayoutUtil.setMargins(tv_sub_tasks_subject,0,10,0,5);
        LayoutUtil.setTextSizeLevel(tv_sub_tasks_current_point,3);
        LayoutUtil.setTopMargin(tv_sub_tasks_current_point,10);

    }


    /**
     * One instance is shared by all subject buttons, and the clicked view's tag tells them apart.
     */
    class SubjectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int subjectId = (int) v.getTag();

            Log.e("subject", subjectId + "");
            // applySubject does not read subjectType, so the order of these two lines does not
            // change what loads.
            applySubject(subjectId);
            subjectType = subjectId;
        }

    }


    /**
     * Maps a subject id to a textbook entry in the current user's info and reloads the unit tree
     * for that entry's id. Several ids share an entry: 1 and 5 both read getMath, and 2 and 6 both
     * read getPhy. An id with no case keeps mid at -1.
     */
    private void applySubject(int id) {
        String version = "";
        long mid = -1;
        switch (id) {
            case 1:
            case 5:
                mid = AppGlobals.currentUser.getUserinfo().getMath().getId();
                version = AppGlobals.currentUser.getUserinfo().getMath().getName();
                DebugLog.println("------Math" + AppGlobals.currentUser.getUserinfo().getMath());
                break;
            case 2:
            case 6:
                mid = AppGlobals.currentUser.getUserinfo().getPhy().getId();
                version = AppGlobals.currentUser.getUserinfo().getPhy().getName();
                DebugLog.println("------getPhy" + AppGlobals.currentUser.getUserinfo().getPhy());
                break;

            case 3:
            case 10:
                DebugLog.println("------getChmnew" + AppGlobals.currentUser.getUserinfo().getChmnew());
                mid = AppGlobals.currentUser.getUserinfo().getChmnew().getId();
                version = AppGlobals.currentUser.getUserinfo().getChmnew().getName();
                break;


            case 4:
            case 9:
                mid = AppGlobals.currentUser.getUserinfo().getMas2().getId();
                version = AppGlobals.currentUser.getUserinfo().getMas2().getName();
                DebugLog.println("------getMas2" + AppGlobals.currentUser.getUserinfo().getMas2());
                break;

            case 7:
                DebugLog.println("------getChm" + AppGlobals.currentUser.getUserinfo().getChm());
                mid = AppGlobals.currentUser.getUserinfo().getChm().getId();
                version = AppGlobals.currentUser.getUserinfo().getChm().getName();
                break;

            case 8:
                mid = AppGlobals.currentUser.getUserinfo().getMas1().getId();
                version = AppGlobals.currentUser.getUserinfo().getMas1().getName();
                DebugLog.println("------getMas1" + AppGlobals.currentUser.getUserinfo().getMas1());

                break;

            case 11:
                mid = AppGlobals.currentUser.getUserinfo().getEn().getId();
                version = AppGlobals.currentUser.getUserinfo().getEn().getName();
                DebugLog.println("------getEn" + AppGlobals.currentUser.getUserinfo().getEn());

                break;


        }

        // Nothing is updated when no case matched, or when the entry's id is itself -1.
        if (mid != -1) {
            materialId=mid;
            // Replacing the adapter first drops the previous subject's tree and its selection
            // while the new tree loads.
            setAdapterData(null);
            presenter.loadUnitTree(mid);
            // AppGlobals.gradeId must hold an integer string; otherwise parseInt throws
            // NumberFormatException.
            String companyName = new PhaseGradeMapper().gradeName(Integer.parseInt(AppGlobals.gradeId));
            // Shows the grade name mapped from AppGlobals.gradeId, followed by the textbook name.
            tv_sub_tasks_version.setText(companyName + " " + version + "   ");
        }
    }

    /**
     * Called with null from applySubject and with the loaded tree from the presenter. Each call
     * builds a new adapter, so any earlier selection is discarded.
     */
    @Override
    public void setAdapterData(UnitBeanTreeBean adapterData) {

        unitTreeAdapter = new SubTaskUnitTreeAdapter(mActivity, adapterData);
        expandablelv_sub_tasks.setAdapter(unitTreeAdapter);
    }

    public void setPresenter(SubTasksContract.SubTasksPresenter presenter) {

    }

    /**
     * ButterKnife routes btn_sub_tasks_change here. The method starts the student-info screen for
     * a result and then closes this screen.
     */
    @Override
    @OnClick(R.id.btn_sub_tasks_change)
    public void onClick(View v) {
        if(v.getId()==R.id.btn_sub_tasks_change){
            Intent intent = new Intent(mActivity,StudentInfoActivity.class);
            mActivity.startActivityForResult(intent,0);
            finish();
        }
    }


    @Override
    public void rightRespond() {
        submitTask();
    }


    /**
     * getSelectedPosition gives the group and child positions, and -1 in either means nothing was
     * picked, which shows a prompt instead of sending a request. The adapter is still null only
     * when no subject id ever matched in applySubject.
     */
    private void submitTask() {

        if (unitTreeAdapter != null) {
            int[] index = unitTreeAdapter.getSelectedPosition();
            if (index[0] == -1 || index[1] == -1) {
                ToastUtil.show(mActivity, "请选择当前学到的章节");
                loadingDismiss();
            } else {

                presenter.createTask(index,subjectType,materialId);
            }


        } else {
            ToastUtil.show(mActivity, "请选择学科");
            loadingDismiss();
        }

    }

    /**
     * Result code 1 tells the starting screen that a task was created, before this screen closes.
     */
    @Override
    public void createSuccess() {
        loadingDismiss();
        showToast("创建成功");
        setResult(1);
        finish();
    }

    /**
     * Reached when the create request fails. The left button text is null and both handlers do
     * nothing, so the dialog only informs the user and the screen stays open.
     */
    @Override
    public void createError() {

        loadingDismiss();
        CommonNewDialog
                .create(mActivity)
                .setContent("贪多嚼不烂哦！\n请做完本学科已有的小任务再来吧")
                .setButtonTexts(null,"知道了")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {

                    }
                })
                .show();

    }
}
