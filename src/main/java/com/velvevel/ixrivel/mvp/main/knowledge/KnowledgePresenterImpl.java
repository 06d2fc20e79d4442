/*
 * Chooses the subject and textbook for the knowledge screen and loads its units. run maps the
 * global subjectId to a course of the current user and hands it to onSubjectSelected. That method
 * either loads units for the course's id directly or, when the course has no id, fetches the
 * textbook list, caches it and takes the first entry as the material. In that second case, units
 * load through a listener set on dataLoader. Results go back through view callbacks, while the
 * choice itself is kept in AppGlobals (subjectId, materialId, materialName) and in currentPhase
 * and lastUnitId.
 */
package com.velvevel.ixrivel.mvp.main.knowledge;

import android.text.TextUtils;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.CourseBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.bean.UnitListBean;
import com.velvevel.ixrivel.helper.MaterialCache;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.TestView;
import com.velvevel.ixrivel.engine.impl.PhaseGradeMapper;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class KnowledgePresenterImpl implements KnowledgeContract.KnowledgePresenter {

    private KnowledgeContract.KnowledgeView view;
    KnowledgeContract.KnowledgeModel model;
    /**
     * Used in three places: isLoading in run, showError once materials arrive, and the listener
     * that decides whether units load after that.
     */
    private TestView dataLoader;

    public KnowledgePresenterImpl(KnowledgeContract.KnowledgeView view) {
        super();
        this.view = view;
        model = new KnowledgeModelImpl();
        dataLoader = new PhaseGradeMapper();
    }

    /**
     * Id of the subject last applied; run() skips reloading when subjectId still matches it.
     * Starts empty so the first run always loads.
     */
    private String currentPhase = "";
    /**
     * Material id of the most recent unit request; it is null until loadUnits first runs, and
     * until then reloadUnits does nothing.
     */
    private String lastUnitId;

    @Override
    public void run() {
        // While the loader reports loading, subjectId is forced to "9", which run() maps to the
        // science maths course.
        if (dataLoader.isLoading()) {
            AppGlobals.subjectId = "9";
        }
        if (!currentPhase.equals(AppGlobals.subjectId)) {
            CourseBean searchData;
            String subject;
            // subjectId must parse as an integer or this throws NumberFormatException. Codes
            // 1/4/5, 2/6 and 3/7 share one subject each, 11 is English; other codes fall back on phaseId.
            switch (Integer.parseInt(AppGlobals.subjectId)) {
                case 1:
                case 4:
                case 5:
                    searchData = AppGlobals.currentUser.getUserinfo().getMath();
                    subject = "数学";
                    break;
                case 2:
                case 6:
                    searchData = AppGlobals.currentUser.getUserinfo().getPhy();
                    subject = "物理";
                    break;
                case 3:
                case 7:
                    searchData = AppGlobals.currentUser.getUserinfo().getChm();
                    subject = "化学";
                    break;
                case 8:
                    searchData = AppGlobals.currentUser.getUserinfo().getMas1();
                    subject = "文科数学";
                    break;
                case 9:
                    searchData = AppGlobals.currentUser.getUserinfo().getMas2();
                    subject = "理科数学";
                    break;
                case 11:
                    searchData = AppGlobals.currentUser.getUserinfo().getEn();
                    subject = "英语";
                    break;
                default:
                    // For example, subjectId "10" matches no case: with phaseId "4" it picks the
                    // science maths course, and with phaseId "1" it picks maths.
                    if (AppGlobals.phaseId.equals("3") || AppGlobals.phaseId.equals("4") || AppGlobals.phaseId.equals("5")) {
                        searchData = AppGlobals.currentUser.getUserinfo().getMas2();
                        subject = "理科数学";
                    } else {
                        searchData = AppGlobals.currentUser.getUserinfo().getMath();
                        subject = "数学";
                    }
                    break;
            }
            // Sets subjectId from the id and records it as currentPhase, so a second run() with no
            // change does nothing.
            onSubjectSelected(searchData, AppGlobals.subjectId, subject);
        }
    }

    public void reloadUnits() {
        // TextUtils.isEmpty covers both null and "", so no request is made before a first load.
        if(!TextUtils.isEmpty(lastUnitId)) {
            loadUnits(lastUnitId);
        }
    }

    public void loadUnits(String subjectId) {
        // The id is recorded before the request is sent, so a refresh after a failed load retries
        // the same id.
        lastUnitId = subjectId;
        // Each outcome closes this dialog: showUnitList does it in the fragment on success, and
        // the two handlers below do it on failure.
        view.loadingShow();
        model.loadUnitList(subjectId, new Callbacks.BeanCallback<UnitListBean>() {
            @Override
            public void onLoaded(UnitListBean rs) {
                view.showUnitList(rs);
            }

            @Override
            public void onFailed(String msg) {
                view.showToast(msg);
                view.loadingDismiss();
            }

            @Override
            public void onEmpty() {
                // An empty response is reported with the network error string.
                view.showToast(R.string.net_error);
                view.loadingDismiss();
            }
        });
    }

    /**
     * Applies a subject choice, where id is a subject code string, subject may be null, and
     * subjectName is used only as the title. For example, the English button gives id "11":
     * subjectId becomes toGradeCode("11"), materialId becomes the course's id, units load for it,
     * the title shows the name, currentPhase becomes "11" and the popup closes.
     */
    public void onSubjectSelected(CourseBean subject, String id, String subjectName) {
        view.loadingShow();
        // subjectId is overwritten before the branch, so loadMaterials below reads the converted
        // code through dataLoader.showError.
        AppGlobals.subjectId = GradeSubjectUtil.toGradeCode(id);         //为年级赋值
        // When the course has no id, the textbook list is requested instead, and the raw id, not
        // the converted code, is sent as the subject.
        if (null == subject || null == subject.getId()) {
            // 刷新教材
            loadMaterials(id, AppGlobals.phaseId);
        } else {
            // Every known id sets materialId to the course id and loads its units; an id outside 1
            // to 11 loads nothing and leaves the loading dialog showing.
            if (id.equals("1") || id.equals("4") || id.equals("5")) {
                AppGlobals.materialId = "" + subject.getId();
                loadUnits(AppGlobals.materialId);           //获取单元列表
            } else if (id.equals("2") || id.equals("6")) {
                AppGlobals.materialId = "" + subject.getId();
                loadUnits(AppGlobals.materialId);
            } else if (id.equals("3") || id.equals("7")) {
                AppGlobals.materialId = "" + subject.getId();
                loadUnits(AppGlobals.materialId);
            } else if (id.equals("8")) {
                AppGlobals.materialId = "" + subject.getId();
                loadUnits("" + subject.getId());
            } else if (id.equals("9")) {
                AppGlobals.materialId = "" + subject.getId();
                loadUnits("" + subject.getId());
            } else if (id.equals("10")) {
                AppGlobals.materialId = "" + subject.getId();
                loadUnits("" + subject.getId());
            } else if (id.equals("11")) {
                AppGlobals.materialId = "" + subject.getId();
                loadUnits("" + subject.getId());
            }
        }
        // These steps run on every branch, before any network result returns, so the title and
        // currentPhase change even if the load later fails.
        view.showSubjectTitle(subjectName);
        currentPhase = id;
        view.hidePopup();
    }

    /**
     * 请求教材版本列表，缓存后选用第一本教材
     */
    private void loadMaterials(String subject, String phase) {
        view.loadingShow();
        model.loadMaterials(subject, phase, new Callbacks.ResultCallback() {
            // The response body arrives here as rs; onSuccess and onComplete are left empty.
            @Override
            public void onError(String rs) {
                DebugLog.logInfo("请求教材版本：" + rs);
                // Only a body containing "id" is parsed, as a trimmed JSON list of MaterialBean;
                // any other body is shown as a server error.
                if (rs.contains("id")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<MaterialBean>>() {
                    }.getType();
                    List<MaterialBean> materialBeanList;
                    try {
                        materialBeanList = gson.fromJson(rs.trim(), type);
                    } catch (JsonParseException e) {
                        view.showToast(R.string.server_error);
                        return;
                    }

                    // The first version becomes the current textbook: its id feeds the unit
                    // request and its name becomes materialName.
                    if (materialBeanList.size() > 0) {
                        // The list is cached under the same subject and phase it was requested
                        // with, before its first entry is chosen.
                        MaterialCache.putCachedMaterials(subject, phase, materialBeanList);

                        AppGlobals.materialId = materialBeanList.get(0).getId().toString();
                        AppGlobals.materialName = materialBeanList.get(0).getName();

                        // subjectId must hold a numeric string here or Integer.valueOf throws.
                        dataLoader.showError(Integer.valueOf(AppGlobals.subjectId));
                        loadUnitsIfAvailable(AppGlobals.materialId);
                    } else {
                        view.showToast(R.string.server_error);
                    }
                } else {
                    view.showToast(R.string.server_error);
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadUnitsIfAvailable(final String materialId) {
        // This only installs a listener. Units load when dataLoader calls onSuccess, while
        // onFailure and onStart each show a server error and close the loading dialog. materialId
        // is final, so the callback uses the id from this call.
        dataLoader.setViewListener(new TestView.ViewListener() {
            @Override
            public void onSuccess(BaseBean bb) {
                loadUnits(materialId);
            }

            @Override
            public void onFailure() {
                view.showToast(R.string.server_error);
                view.loadingDismiss();
            }

            @Override
            public void onStart() {
                view.showToast(R.string.server_error);
                view.loadingDismiss();
            }
        });
    }
}
