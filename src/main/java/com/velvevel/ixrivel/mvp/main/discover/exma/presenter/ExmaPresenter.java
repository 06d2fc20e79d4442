/*
 * Drives the exam list screen. It fills the filter lists (provinces, grades, subjects, materials)
 * and loads pages of exam papers for the chosen filters, all through one ExmaListEngine and one
 * ExamView. Grades and subjects are built locally from the current stage, while provinces,
 * materials and papers come from the model via callbacks. The caller supplies the filter lists,
 * which are appended to in place and then passed to a matching setAdapter method. Paper pages go
 * to setAdapterList, or through the refresh path to setAdapterList1 as a bare paper list.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.presenter;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.ExmaListBean;
import com.velvevel.ixrivel.bean.ExmaProvince;
import com.velvevel.ixrivel.bean.GradeBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.main.discover.exma.model.ExmaListEngine;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ExamContract;
import com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks.SubTasksModelImpl;
import com.velvevel.ixrivel.util.StageUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ExmaPresenter {

    private ExamContract.ExamView view;

    private ExamContract.ExamModel model;

    public ExmaPresenter(ExamContract.ExamView view) {
        this.view = view;
        model = new ExmaListEngine();
    }

    public void loadMaterials(int id) {
        // Positive ids start a model request. Zero or negative ids skip the request and tell the
        // view to use subject 0 directly.
        if (id > 0) {
            model.refreshExamInfo(id, new Callbacks.ResultCallback() {
                @Override
                public void onError(String result) {
                    if (result.contains("id")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<MaterialBean>>() {
                        }.getType();
                        List<MaterialBean> materialBean = gson.fromJson(result.trim(), type);
                        view.setAdapterFour(materialBean);
                    }
                }

                @Override
                public void onSuccess() {
                    view.setErrorMessage();
                }

                @Override
                public void onComplete() {
                    view.setErrorMessage();
                }
            });
        } else {
            view.setAdapterFourSubject(0);
        }

    }

    /**
     * Fills the caller's list in place from the stage code in AppGlobals.phaseId and appends to
     * what it already holds. Each stage starts with a 0 "年级" entry; grade codes run 103 to 112. An
     * unknown stage code adds nothing but still passes the list to the view.
     */
    public void loadGrades(List<GradeBean> mGrades) {
        // The stage code is compared with equals on the string, so a null phaseId throws here
        // instead of falling through to the view call.
        String stageId = AppGlobals.phaseId;
        if (stageId.equals("1")) {
            mGrades.add(new GradeBean("年级", 0));
            mGrades.add(new GradeBean("七年级", 107));
            mGrades.add(new GradeBean("八年级", 108));
            mGrades.add(new GradeBean("九年级", 109));

        } else if (stageId.equals("2")) {
            mGrades.add(new GradeBean("年级", 0));
            mGrades.add(new GradeBean("六年级", 106));
            mGrades.add(new GradeBean("七年级", 107));
            mGrades.add(new GradeBean("八年级", 108));
            mGrades.add(new GradeBean("九年级", 109));

        } else if (stageId.equals("3") || stageId.equals("4") || stageId.equals("5")) {
            mGrades.add(new GradeBean("年级", 0));
            mGrades.add(new GradeBean("高一", 110));
            mGrades.add(new GradeBean("高二", 111));
            mGrades.add(new GradeBean("高三", 112));
        } else if (stageId.equals("6") || stageId.equals("7")) {
            mGrades.add(new GradeBean("年级", 0));
            mGrades.add(new GradeBean("三年级", 103));
            mGrades.add(new GradeBean("四年级", 104));
            mGrades.add(new GradeBean("五年级", 105));
            mGrades.add(new GradeBean("六年级", 106));
        }
        view.setAdapterSecond(mGrades);
    }

    /**
     * provinceList is appended to, not cleared, so entries already in it stay ahead of anything
     * added for this request.
     */
    public void loadProvinces(final int provId, final List<ExmaProvince> provinceList) {
        this.model.loadExamInfo(provId, new Callbacks.ResultCallback() {
            @Override
            public void onError(String result) {
                if (result.contains("id")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ExmaProvince>>() {
                    }.getType();
                    List<ExmaProvince> exmaProvinceBean = gson.fromJson(result.trim(), type);
                    ExmaProvince exmaProvince = new ExmaProvince();
                    exmaProvince.setId(0);
                    exmaProvince.setProvinces("全国");
                    provinceList.add(exmaProvince);
                    provinceList.addAll(exmaProvinceBean);
                    view.setAdapterFirst(provinceList);
                }
            }

            @Override
            public void onSuccess() {
                view.setErrorMessage();
            }

            @Override
            public void onComplete() {
                view.setErrorMessage();
            }
        });


    }

    /**
     * Subjects depend on StageUtil.getStageLevel(), not on AppGlobals.phaseId as grades do. Levels
     * 6 and 7, and any level without a case, add nothing, yet the list still reaches the view.
     */
    public void loadSubjects(List<SubTasksModelImpl.Subject> subjectList) {

        switch (StageUtil.getStageLevel()) {
            case 1:
                // Every populated level starts with a 科目 entry of id 0, like the 0 entry in
                // grades. Subject ids differ by level: for example, 数学 is 1 at level 1 but 5 at
                // level 3.
                subjectList.add(new SubTasksModelImpl.Subject("科目", 0));
                subjectList.add(new SubTasksModelImpl.Subject("数学", 1));
                subjectList.add(new SubTasksModelImpl.Subject("物理", 2));
                subjectList.add(new SubTasksModelImpl.Subject("化学", 10));
                subjectList.add(new SubTasksModelImpl.Subject("英语", 11));
                break;
            case 6:

                break;
            case 7:

                break;
            case 2:
                subjectList.add(new SubTasksModelImpl.Subject("科目", 0));

                subjectList.add(new SubTasksModelImpl.Subject("理科数学", 9));
                subjectList.add(new SubTasksModelImpl.Subject("文科数学", 8));
                subjectList.add(new SubTasksModelImpl.Subject("物理", 6));
                subjectList.add(new SubTasksModelImpl.Subject("化学", 7));
                break;
            case 3:
                subjectList.add(new SubTasksModelImpl.Subject("科目", 0));
                subjectList.add(new SubTasksModelImpl.Subject("数学", 5));
                break;
        }

        view.setAdapterThird(subjectList);
    }

    /**
     * Forwards all filters and paging values unchanged to loadExamList. The model takes pageSize
     * before typeId, unlike this method's own parameter order. subject is boxed, so it can carry
     * null through to the model.
     */
    public void loadExmaList(final int areaId, final int stageId, final int gradeLevel, Integer subject, final int pageNum, final String typeId, int pageSize) {

        model.loadExamList(areaId, stageId, gradeLevel, subject, pageNum, pageSize, typeId, new Callbacks.BeanCallback<ExmaListBean>() {
            @Override
            public void onLoaded(ExmaListBean bean) {
                view.setAdapterList(bean);
            }

            @Override
            public void onEmpty() {
                // Empty and failed lists both lead to setErrorMessage, so the view cannot tell
                // them apart.
                view.setErrorMessage();
            }

            @Override
            public void onFailed(String message) {
                view.setErrorMessage();
            }
        });


    }

    /**
     * Takes the same filters as loadExmaList but goes through refreshExamList, and it hands the
     * view only the paper list.
     */
    public void loadExmaListPaper(int areaId, final int stageId, final int gradeLevel, Integer subject, final int pageNum, final String typeId, int pageSize) {
        model.refreshExamList(areaId, stageId, gradeLevel, subject, pageNum, pageSize, typeId, new Callbacks.BeanCallback<ExmaListBean>() {
            @Override
            public void onLoaded(ExmaListBean bean) {
                // The bean is dereferenced to get its paper list, so onLoaded must receive a
                // non-null bean.
                view.setAdapterList1(bean.getPaperList());
            }

            @Override
            public void onEmpty() {
                view.setErrorMessage();
            }

            @Override
            public void onFailed(String message) {
                view.setErrorMessage();
            }
        });
    }
}
