/*
 * Implements TestView. Its title and subtitle map to phase and grade names, and its other methods
 * edit and save the current user's profile. showError writes a textbook CourseBean into the
 * current user's UserInfoBean. setViewListener then reads those subject textbooks together with
 * the AppGlobals profile values and posts them through RetrofitBuilder, which adds sid and uid.
 * The loading flag is true only between the post and its callback.
 */
package com.velvevel.ixrivel.engine.impl;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.CourseBean;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.UserInfoBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.TestView;

/**
 * 学段、年级代码与名称的换算（名称同 UserInfoEngineImpl），以及保存学生资料：
 * showError(学科代码) 把 AppGlobals.materialId / materialName 所指的教材记为当前用户该学科的教材，
 * setViewListener 把资料（AppGlobals 中的资料值与各学科教材）提交到 updateuserinfo，
 * 成功时 onSuccess(新的 LoginUserBean)，服务器报错时 onStart()，网络失败或回复无法解析时 onFailure()。
 */
public class PhaseGradeMapper implements TestView {

    /** 资料正在提交 */
    private boolean loading;

    /**
     * 学段名称：1、2 初中，3~5 高中，6、7 小学，其他为 null
     */
    public String phaseName(int phase) {
        switch (phase) {
            case 1:
            case 2:
                return "初中";
            case 3:
            case 4:
            case 5:
                return "高中";
            case 6:
            case 7:
                return "小学";
            default:
                return null;
        }
    }

    /**
     * 年级名称：0 未设置，1~9 一年级至九年级，10~12 高一至高三，其他为 null
     */
    public String gradeName(int grade) {
        switch (grade) {
            case 0:
                return "未设置";
            case 1:
                return "一年级";
            case 2:
                return "二年级";
            case 3:
                return "三年级";
            case 4:
                return "四年级";
            case 5:
                return "五年级";
            case 6:
                return "六年级";
            case 7:
                return "七年级";
            case 8:
                return "八年级";
            case 9:
                return "九年级";
            case 10:
                return "高一";
            case 11:
                return "高二";
            case 12:
                return "高三";
            default:
                return null;
        }
    }

    @Override
    public String getTitle(int state) {
        // The state argument is read as a phase code here and as a grade code in getSubtitle, so
        // getTitle(2) gives 初中 and getSubtitle(2) gives 二年级; unlisted codes give null.
        return phaseName(state);
    }

    @Override
    public String getSubtitle(int state) {
        return gradeName(state);
    }

    @Override
    public boolean isLoading() {
        // setViewListener does not consult this flag, so callers that must avoid overlapping
        // submissions have to check it themselves.
        return loading;
    }

    /**
     * 把当前教材（AppGlobals.materialId 为教材 id，AppGlobals.materialName 为教材名）记到学科代码 code
     * 对应的学科上：1/4/5 数学，2/6 物理，3/7 化学，8 文科数学，9 理科数学，其他代码不改
     */
    @Override
    public void showError(int code) {
        // Precondition: AppGlobals.currentUser is set.
        UserInfoBean info = AppGlobals.currentUser.getUserinfo();
        CourseBean course = new CourseBean();
        // A new CourseBean is built on every call, before the switch, so subjects never share one
        // object, and an unmatched code simply discards it.
        course.setId(Long.valueOf(AppGlobals.materialId));
        course.setName(AppGlobals.materialName);
        switch (code) {
            case 1:
            case 4:
            case 5:
                info.setMath(course);
                break;
            case 2:
            case 6:
                info.setPhy(course);
                break;
            case 3:
            case 7:
                info.setChm(course);
                break;
            case 8:
                info.setMas1(course);
                break;
            case 9:
                info.setMas2(course);
                break;
        }
    }

    /**
     * 提交资料，结果交给 listener
     */
    @Override
    public void setViewListener(final ViewListener listener) {
        // Reads the same UserInfoBean that showError edits, so textbooks chosen before this call
        // are included in the submission.
        UserInfoBean info = AppGlobals.currentUser.getUserinfo();
        // The eight profile values come from AppGlobals, not from info. The five textbook ids are
        // always sent, as empty strings when unset.
        RetrofitBuilder request = RetrofitBuilder.build()
                .param("gender", AppGlobals.sex)
                .param("province", AppGlobals.provinceId)
                .param("city", AppGlobals.cityId)
                .param("county", AppGlobals.districtId)
                .param("grade", AppGlobals.gradeId)
                .param("school", AppGlobals.schoolId)
                .param("phase", AppGlobals.phaseId)
                .param("area", AppGlobals.areaId)
                .param("math", courseId(info.getMath()))
                .param("phy", courseId(info.getPhy()))
                .param("chm", courseId(info.getChm()))
                .param("mas1", courseId(info.getMas1()))
                .param("mas2", courseId(info.getMas2()));
        // chmnew and en are left out entirely when null, rather than sent empty like the five
        // above.
        if (info.getChmnew() != null) {
            request.param("chmnew", courseId(info.getChmnew()));
        }
        if (info.getEn() != null) {
            request.param("en", courseId(info.getEn()));
        }
        // Each callback clears this flag before notifying the listener, so the listener already
        // sees isLoading as false.
        loading = true;
        // RetrofitBuilder picks the bean class to parse from this callback's LoginUserBean type
        // argument.
        request.post("/detector/api/submit/s/updateuserinfo", new Callbacks.BeanCallback<LoginUserBean>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onLoaded(LoginUserBean data) {
                loading = false;
                // The new LoginUserBean is handed on as is; AppGlobals.currentUser is not replaced
                // here.
                listener.onSuccess(data);
            }

            @Override
            public void onFailed(String message) {
                loading = false;
                listener.onStart();
            }

            @Override
            public void onEmpty() {
                loading = false;
                listener.onFailure();
            }
        });
    }

    private static String courseId(CourseBean course) {
        // A null course or null id gives an empty string; otherwise the id is written as decimal
        // text, e.g. 1203 becomes "1203".
        return course == null || course.getId() == null ? "" : "" + course.getId();
    }
}
