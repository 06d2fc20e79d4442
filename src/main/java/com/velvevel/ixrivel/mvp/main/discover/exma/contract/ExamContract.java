/*
 * Defines the view and model interfaces for the exam paper browser. The view fills four cascading
 * filter lists (province, grade, subject, material) and a paper list, either from a whole
 * ExmaListBean or from its paper entries alone, and can report an error. The model loads or
 * refreshes the filter info by id and the paged paper list through callbacks.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.contract;

import com.velvevel.ixrivel.bean.ExmaListBean;
import com.velvevel.ixrivel.bean.ExmaProvince;
import com.velvevel.ixrivel.bean.GradeBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.engine.Callbacks.BeanCallback;
import com.velvevel.ixrivel.engine.Callbacks.ResultCallback;
import com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks.SubTasksModelImpl.Subject;

import java.util.List;

public class ExamContract {
    public interface ExamView {
        void setAdapterFirst(List<ExmaProvince> provinces);

        void setAdapterSecond(List<GradeBean> grades);

        void setAdapterThird(List<Subject> subtasks);

        void setAdapterFour(List<MaterialBean> materials);

        /**
         * This takes a subject id rather than a list, unlike the other filter setters.
         */
        void setAdapterFourSubject(int id);

        void setAdapterList(ExmaListBean bean);

        void setAdapterList1(List<ExmaListBean.PaperListBean> beans);

        void setErrorMessage();
    }

    public interface ExamModel {
        /**
         * gradeId is a boxed Integer, unlike the other ids, so it alone may be passed as null;
         * pageNum and pageSize select the page of results.
         */
        void loadExamList(int cardsId, int provinceId, int materialId, Integer gradeId, int pageNum, int pageSize, String paperName, BeanCallback<ExmaListBean> callback);

        void loadExamInfo(int id, ResultCallback callback);

        void refreshExamInfo(int id, ResultCallback callback);

        /**
         * Takes the same parameters as loadExamList and returns its result through a separate
         * callback.
         */
        void refreshExamList(int cardsId, int provinceId, int materialId, Integer gradeId, int pageNum, int pageSize, String paperName, BeanCallback<ExmaListBean> callback1);
    }
}
