/*
 * Builds the requests behind the paper-list screen: paper list pages, province data and material
 * lists. Each method adds its arguments as string parameters to a fresh request and posts it with
 * the caller's callback, so results reach the caller only through that callback. loadExamList and
 * refreshExamList send identical parameters to the same path; they differ only in which contract
 * method the caller invokes.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.model;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.ExmaListBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ExamContract;

public class ExmaListEngine implements ExamContract.ExamModel{

    @Override
    public void loadExamList(int areaId, int currentPage, int gradeId, Integer materialId, int pageSize, int subjectId,
                             String paperName, Callbacks.BeanCallback<ExmaListBean> callback) {
        // String concatenation turns a null materialId into the text "null" rather than leaving
        // the parameter out. paperName is passed through unchanged.
        RetrofitBuilder.build()
                .addParam("areaId",areaId + "")
                .addParam("currentPage",currentPage + "")
                .addParam("gradeId",gradeId + "")
                .addParam("materialId",materialId + "")
                .addParam("subjectId",subjectId + "")
                .addParam("paperName",paperName)
                .addParam("pageSize",pageSize + "")
                .post("/detector/api/view/v5/getEAPaperList",callback);
    }

    @Override
    public void refreshExamList(int areaId, int currentPage, int gradeId, Integer materialId, int pageSize, int subjectId,
                                String paperName, Callbacks.BeanCallback<ExmaListBean> callback) {
        // Same parameters and path as loadExamList. Page 1 versus a later page is decided only by
        // the currentPage the caller passes.
        RetrofitBuilder.build()
                .addParam("areaId",areaId + "")
                .addParam("currentPage",currentPage + "")
                .addParam("gradeId",gradeId + "")
                .addParam("materialId",materialId + "")
                .addParam("subjectId",subjectId + "")
                .addParam("paperName",paperName)
                .addParam("pageSize",pageSize + "")
                .post("/detector/api/view/v5/getEAPaperList",callback);
    }

    @Override
    public void loadExamInfo(int isFormat, Callbacks.ResultCallback callback) {
        // Sends only isFormat, as text, and hands the raw result to the ResultCallback without
        // parsing it into a bean.
        RetrofitBuilder.build()
                .addParam("isFormat",isFormat + "")
                .post("/detector/api/view/getprovinces",callback);
    }

    /**
     * Fetches the material list for a subject, sending AppGlobals.phaseId under the "phase" key,
     * so that global must already be set.
     */
    @Override
    public void refreshExamInfo(int subject, Callbacks.ResultCallback callback) {
        RetrofitBuilder.build()
                .addParam("subject",subject + "")
                .addParam("phase", AppGlobals.phaseId)
                .post("/detector/api/view/getmateriallist",callback);
    }
}
