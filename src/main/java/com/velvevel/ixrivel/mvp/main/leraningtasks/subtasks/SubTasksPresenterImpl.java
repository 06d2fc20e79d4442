/*
 * Loads a material's unit tree and creates a small task from a chapter and section picked in it.
 * loadUnitTree stores the tree in unitTree and passes it to the view. createTask later reads that
 * stored tree to build the homework name and to find the unit and subunit ids, so it must run only
 * after a tree has loaded. Each request shows the loading indicator, and every callback path leads
 * to it being dismissed.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.util.ChineseNumber;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GradeSubjectUtil;

public class SubTasksPresenterImpl implements SubTasksContract.SubTasksPresenter {





    private final SubTasksContract.SubTasksModel model;
    private final SubTasksContract.SubTasksView view;
    /**
     * Holds the last tree from loadUnitTree, and stays null until the first onLoaded.
     */
    private UnitBeanTreeBean unitTree;

    public SubTasksPresenterImpl(SubTasksContract.SubTasksView view) {
        this.view=view;
        model = new SubTasksModelImpl();
    }

    public void loadUnitTree(long id) {
        view.loadingShow();
        // Calls RetrofitBuilder directly rather than through the model, posting the material id as
        // mid.
        RetrofitBuilder.build()
                .param("mid", id + "")
                .post("/detector/api/view/v4/getunittree", new Callbacks.BeanCallback<UnitBeanTreeBean>() {
                    @Override
                    public void onLoaded(UnitBeanTreeBean bean) {
                        DebugLog.println("------UnitBeanTreeBean", bean);
                        // Kept so that createTask resolves positions against the same tree the
                        // view is showing.
                        unitTree=bean;
                        view.setAdapterData(unitTree);
                        view.loadingDismiss();
                    }

                    @Override
                    public void onFailed(String error) {
                        view.loadingDismiss();
                    }

                    @Override
                    public void onEmpty() {
                        view.loadingDismiss();
                    }
                });
    }

    /**
     * index holds the selected unit position and subunit position. For example, with index {1, 0}
     * and unit 1 at chapter 3, the name is the prefix, the subject name, chapter 3 in Chinese
     * numerals, unit 1's name, and section 1, since the section number is index[1]+1.
     */
    public void createTask(int[] index,int subject,long id) {
        view.loadingShow();
        StringBuffer stringBuffer = new StringBuffer();

        // AppGlobals.phaseId must be an integer string: 3 to 5 give the senior school prefix, 6
        // and 7 the primary prefix, anything else the junior prefix.
        switch (Integer.parseInt(AppGlobals.phaseId)){

            case 3:
            case 4:
            case 5:
                stringBuffer.append("高中");
                break;
            case 6:
            case 7:
                stringBuffer.append("小学");
                break;
            default:
                stringBuffer.append("初中");
                break;
        }

        stringBuffer.append(GradeSubjectUtil.getSubjectName(subject))
                .append("第"+ ChineseNumber.toChineseNumber(unitTree.getUnits().get(index[0]).getChapter())+"章")
                .append(unitTree.getUnits().get(index[0]).getName())
                .append("第"+ ChineseNumber.toChineseNumber(index[1]+1)+"节");
        view.loadingShow();
        // Sends the subject id, the built name, the ids of the chosen unit and subunit, and the
        // material id passed in by the activity.
        model.createSmallHomework(subject+"",stringBuffer.toString(),unitTree.getUnits().get(index[0]).getId()+"",unitTree.getUnits().get(index[0]).getSubuintList().get(index[1]).getId()+"",id+"", new Callbacks.BeanCallback<BaseBean>() {
            @Override
            public void onLoaded(BaseBean bean) {


                view.createSuccess();
            }

            @Override
            public void onFailed(String error) {

                // createError dismisses the loading indicator in the activity before showing its
                // dialog.
                view.createError();
                DebugLog.logError("创建小任务："+error);

            }

            @Override
            public void onEmpty() {
                // An empty response only dismisses the indicator, so neither success nor an error
                // is shown.
                view.loadingDismiss();
            }
        });



    }




    @Override
    public void run() {

    }


}
