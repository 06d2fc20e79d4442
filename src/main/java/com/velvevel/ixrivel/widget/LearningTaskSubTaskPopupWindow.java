/*
 * Bottom popup where a student confirms the subject, chapter and section they have reached, then
 * asks the server to create a small homework task for them. Clicking the mask closes it, the
 * change button opens student info, and confirm runs createSmallHomework. That method checks the
 * selection, builds a Chinese task name, posts it, and reports back through SubTaskActionListener.
 * The mask, listener, adapter, unitTree, subjectId and materialType are all read from fields, and
 * of these only adapter is checked for null.
 */
package com.velvevel.ixrivel.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.adapter.SubTaskUnitTreeAdapter;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoActivity;
import com.velvevel.ixrivel.util.ChineseNumber;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.ToastUtil;

/**
 * 小任务选择弹出窗
 */

public class LearningTaskSubTaskPopupWindow extends PopupWindow implements View.OnClickListener{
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
     * Backdrop behind the panel: clicking it dismisses the popup, and dismiss fades it out.
     */
    private View maskView;
    private Activity activity;
    private SubTaskActionListener listener;
    /**
     * createSmallHomework reads a null adapter as no subject picked. Otherwise the adapter
     * supplies the selected position as {unit index, section index}, with -1 meaning no choice.
     */
    private SubTaskUnitTreeAdapter adapter;

    private UnitBeanTreeBean unitTree;
    private int subjectId;
    private int materialType;

    @Override
    public void onClick(View view) {
        if (view == maskView){
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_sub_tasks_change:
                Intent intentInfo = new Intent(activity, StudentInfoActivity.class);
                // Opens the student info screen with request code 0 and closes the popup at once,
                // without waiting for that screen's result.
                activity.startActivityForResult(intentInfo, 0);
                dismiss();
                break;
            case R.id.ll_sub_tasks_content:
                break;
            case R.id.tv_sub_tasks_confirm:
                createSmallHomework();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Starts the slide-out and fade-out animations, then removes the window 300 ms later
        // through a Handler on the calling thread. Calling super.dismiss directly would remove the
        // window before either animation could be seen.
        ll_sub_tasks_content.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.poput_window_buttom_out));
        maskView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.popup_window_bg_alpha_out));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LearningTaskSubTaskPopupWindow.super.dismiss();
            }
        }, 300);
    }

    /**
     * 创建小任务
     */
    private void createSmallHomework() {
        // Progress is shown first, so each early return below hides it again to keep show and hide
        // paired.
        listener.showProgress();
        if (adapter == null) {
            ToastUtil.showToast(activity, "请选择学科");
            listener.hideProgress();
            return;
        }

        int [] currentPoint = null;
        currentPoint = adapter.getSelectedPosition();
        // -1 in either slot of the selection means the student has not picked where they are, so
        // the request is not sent.
        if (currentPoint[0] ==-1 || currentPoint[1] ==-1) {
            ToastUtil.showToast(activity, "请选择当前学到的章节");
            listener.hideProgress();
            return;
        }
        StringBuffer homeworkName = new StringBuffer();
        // The name prefix depends on AppGlobals.phaseId parsed as an int. Values 6 and 7 give 小学,
        // 3 to 5 give 高中, and anything else gives 初中. A non-numeric phaseId throws
        // NumberFormatException here.
        switch (Integer.parseInt(AppGlobals.phaseId)) {
            case 6:
            case 7:
                homeworkName.append("小学");
                break;
            case 3:
            case 4:
            case 5:
                homeworkName.append("高中");
                break;
            default:
                homeworkName.append("初中");
                break;
        }

        // For a selection of {2, 0}, the chapter number and unit name come from units.get(2), and
        // the section number passed to ChineseNumber is 0 + 1 = 1, because the section index is
        // zero-based.
        homeworkName.append(GradeSubjectUtil.getSubjectName(subjectId))
                .append("第" + ChineseNumber.toChineseNumber(unitTree.getUnits().get(currentPoint[0]).getChapter()) + "章")
                .append(unitTree.getUnits().get(currentPoint[0]).getName())
                .append("第" + ChineseNumber.toChineseNumber(currentPoint[1] + 1) + "节");
        listener.showProgress();
        // The unit and subunit ids use the same two indices as the name, so the name and the ids
        // describe one section.
        RetrofitBuilder.build().addParam("subject", "" + subjectId)
                .addParam("homeworkname", homeworkName.toString())
                .addParam("grade", "" + AppGlobals.currentUser.getUserinfo().getGrade())
                .addParam("unit", "" + unitTree.getUnits().get(currentPoint[0]).getId())
                .addParam("subunit", "" + unitTree.getUnits().get(currentPoint[0]).getSubuintList().get(currentPoint[1]).getId())
                .addParam("material", "" + materialType)
                .post("/detector/api/submit/v4/createsmallhomework", new Callbacks.BeanCallback<BaseBean>() {
                    @Override
                    public void onLoaded(BaseBean resultBean) {
                        dismiss();
                        listener.hideProgress();
                        ToastUtil.showToast(activity, "创建成功");
                        listener.onTaskCreated();
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismiss();
                        listener.hideProgress();
                        CommonNewDialog.create(activity)
                                .setContent("贪多嚼不烂哦！\n请做完本学科已有的小任务再来吧")
                                .setButtonTexts(null, "知道了")
                                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                                    @Override
                                    public void onClickLeftButton() {

                                    }

                                    @Override
                                    public void onClickRightButton() {

                                    }
                                }).show();
                        DebugLog.logError("创建小任务：" + msg);
                    }

                    @Override
                    public void onEmpty() {
                        listener.hideProgress();
                    }
                });
    }

    /**
     * Host callbacks: showProgress and hideProgress bracket the checks and the request, and
     * onTaskCreated follows a successful create.
     */
    public interface SubTaskActionListener{
        void showProgress();
        void hideProgress();
        void onTaskCreated();
    }
}
