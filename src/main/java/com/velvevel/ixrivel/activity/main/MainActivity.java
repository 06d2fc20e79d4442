/*
 * Runs the home screen, which lists the current subject's units as titled groups, each with a
 * two-column grid of unit tiles showing star progress. The subject and material choice lives in
 * AppGlobals. selectCourse writes subjectId and, when the user's stored course has an id,
 * materialId, and then loadUnitList posts materialId and replaces the list adapter. Without a
 * course id, loadMaterialList fetches the materials, makes the first one current and hands off to
 * syncThenReload. onResume and onActivityResult compare selectedSubjectId and the global result
 * flags with AppGlobals to decide whether to reselect or reload, and GroupListAdapter gives each
 * group row its own ChildGridAdapter, whose tiles open ChapterSpecificActivity.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.CourseBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.bean.UnitBean;
import com.velvevel.ixrivel.bean.UnitListBean;
import com.velvevel.ixrivel.helper.MaterialCache;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.TestView;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.engine.impl.PhaseGradeMapper;
import com.velvevel.ixrivel.util.ChineseNumber;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.widget.BuyBookDialog;
import com.velvevel.ixrivel.widget.CircleProgress;
import com.velvevel.ixrivel.widget.SubjectPopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: shows the selected subject's units grouped by grade and volume, and switches
 * subject through a popup. Most state lives in AppGlobals, so the order of writes to materialId and
 * subjectId before a reload matters.
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.rv_main_activity)
    RecyclerView rv_main_activity;

    @Bind(R.id.rl_main_activity_title)
    RelativeLayout rl_main_activity_title;

    @Bind(R.id.tv_main_activity_subject)
    TextView tv_main_activity_subject;

    @Bind(R.id.tv_main_activity_mod)
    TextView tv_main_activity_mod;

    @Bind(R.id.iv_main_activity_triangle)
    ImageView iv_main_activity_triangle;

    @Bind(R.id.rl_main_activity_scanner_head)
    RelativeLayout rl_main_activity_scanner_head;

    @Bind(R.id.iv_main_activity_scanner_icon)
    ImageView iv_main_activity_scanner_icon;

    /**
     * The onClick toggles treat a non-null value as an open popup. The close paths in the title
     * toggles, hidePopup, selectCourse and onClickBackKey set it back to null.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the last unit list response with recode 0. units is its unit list and the data behind
     * the current GroupListAdapter.
     */
    private UnitListBean unitList;
    private List<UnitBean> units;
    /**
     * Created in init and used by loadMaterialList and syncThenReload, so neither may run before
     * init.
     */
    private PhaseGradeMapper courseEngine;
    /**
     * Starts empty so the first onResume always differs from subjectId and runs selectCourse once.
     */
    private String selectedSubjectId = "";


    @Override
    protected void findViews() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void init() {
        courseEngine = new PhaseGradeMapper();
        //首页标题
        if (AppGlobals.phaseId.equals("3") || AppGlobals.phaseId.equals("4") || AppGlobals.phaseId.equals("5")) {
            // For phases "3", "4" and "5" the title starts as science math, the same choice the
            // default branch in onResume makes. Other phases keep the layout's text until a
            // subject is selected.
            tv_main_activity_subject.setText("理科数学");
        }
        // The unit list request starts before the tasks screen (the current main screen, which
        // opens on its tasks tab) is pushed, so it is ready when the user comes back.
        loadUnitList(AppGlobals.areaId,AppGlobals.materialId);

        Intent intent = new Intent(this, MainNewActivity.class);
        // The "init" extra marks that the tasks screen was opened automatically at startup, not by
        // a tap.
        intent.putExtra("init", true);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        // The outer list is vertical with one row per group. Each row's own grid RecyclerView is
        // set up in createGroupViewHolder.
        rv_main_activity.setLayoutManager(new LinearLayoutManager(mActivity));
        // iv_atlas_bottom_buttons and tv_atlas_bottom_buttons are not declared in this class and
        // are inherited. Both are set selected on each initView call.
        iv_atlas_bottom_buttons.setSelected(true);
        tv_atlas_bottom_buttons.setSelected(true);
        // The title bar and its children are sized through imageViewHelper rather than only
        // through the layout, so changes to these sizes have to be made here.
        imageViewHelper.applyLayout(rl_main_activity_title, -1, 50);
        imageViewHelper.setTextSizeLevel(tv_main_activity_subject, 1);
        imageViewHelper.setTextSizeLevel(tv_main_activity_mod, 1);
        imageViewHelper.setImageSize(iv_main_activity_triangle, 20);
        imageViewHelper.setMargins(iv_main_activity_triangle, 5, 0, 0, 0);
        imageViewHelper.setPadding(rl_main_activity_scanner_head, 0, 0, 10, 0);
        imageViewHelper.setMargins(rl_main_activity_scanner_head, 10, 0, 10, 0);
        imageViewHelper.setImageSize(iv_main_activity_scanner_icon, 25);


    }

    @Override
    protected void setListeners() {
        // The null checks let a layout without iv_fuxi or tv_main_activity_subject skip the
        // listener. Both views route taps to onClick with this activity as listener.
        if (iv_fuxi != null) iv_fuxi.setOnClickListener(this);
        if (tv_main_activity_subject != null) tv_main_activity_subject.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.ll_main_activity_title, R.id.rl_main_activity_scanner_head})
    public void onClick(View v) {
        switch (v.getId()) {
            // The discover and me entries open MainNewActivity for a result with request code 0
            // and slide in from the right. The evaluate entry starts it without a result and
            // slides the other way.
            case R.id.rl_discover_bottom_buttons:
                Intent intent1 = new Intent();
                intent1.setClass(this, MainNewActivity.class);
                startActivityForResult(intent1, 0);
                //页面切换动画
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_me_bottom_buttons:
                Intent intent3 = new Intent();
                intent3.setClass(this, MainNewActivity.class);
                startActivityForResult(intent3, 0);
                //页面切换动画
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_evaluate_bottom_buttons:
                Intent intent2 = new Intent();
                intent2.setClass(this, MainNewActivity.class);
                startActivity(intent2);
                //页面切换动画
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            // The close button dismisses the popup and forgets it. When popupWindow is null the
            // tap does nothing.
            case R.id.tv_title_close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;
            case R.id.tv_main_activity_subject:
                // The subject title only opens the popup when phaseId is "1" to "5". For other
                // values a tap does nothing.
                if (AppGlobals.phaseId.equals("1") || AppGlobals.phaseId.equals("2") || AppGlobals.phaseId.equals("3") || AppGlobals.phaseId.equals("4") || AppGlobals.phaseId.equals("5")) {
                    if (popupWindow == null) {
                        showPopup();
                    } else {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
                break;
            // A tap on the title bar toggles the popup without the phase check that
            // tv_main_activity_subject applies above.
            case R.id.ll_main_activity_title:
                if (popupWindow == null) {
                    showPopup();
                } else {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;
            // Shows BuyBookDialog over the screen, dismissing the popup first if one is
            // referenced.
            case R.id.rl_main_activity_scanner_head:
                if (popupWindow != null) popupWindow.dismiss();
                new BuyBookDialog(this).show();
                break;
            // Starts SpaceActivity with request code 101. popupWindow must be non-null here,
            // because it is dismissed without a check.
            case R.id.btn_subject_review:
                Intent serviceCenter = new Intent();
                serviceCenter.setClass(this, SpaceActivity.class);
                startActivityForResult(serviceCenter, 101);
                popupWindow.dismiss();
                break;
            // Each subject button passes selectCourse the user's stored course for that subject,
            // its subject code and the title text. Physics, for example, passes getPhy() and "2".
            case R.id.btn_subject_math:
                selectCourse(AppGlobals.currentUser.getUserinfo().getMath(), "1", "数学");
                break;
            case R.id.btn_subject_phy:
                selectCourse(AppGlobals.currentUser.getUserinfo().getPhy(), "2", "物理");
                break;
            case R.id.btn_subject_chm:
                selectCourse(AppGlobals.currentUser.getUserinfo().getChmnew(), "3", "化学");
                break;
            case R.id.btn_subject_math_liberalarts:
                selectCourse(AppGlobals.currentUser.getUserinfo().getMas1(), "8", "文科数学");
                break;
            case R.id.btn_subject_math_science:
                selectCourse(AppGlobals.currentUser.getUserinfo().getMas2(), "9", "理科数学");
                break;
            case R.id.btn_subject_english:
                selectCourse(AppGlobals.currentUser.getUserinfo().getEn(), "11", "英语");
                break;
            // Taps on these background or dialog areas close the popup through hidePopup.
            case R.id.fl_frans_bg_subject:
            case R.id.fl_white_bg_subject:
            case R.id.ll_tongbu_fuxi_dialog:
                hidePopup();
                break;
        }
    }

    /**
     * Used by the background taps and by UnitClickListener. It clears popupWindow only when a
     * popup is both referenced and showing, so with nothing showing it does nothing.
     */
    private void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * course is the user's stored course for the subject, authTokenOne the raw subject code and
     * subject the title text. The title and selectedSubjectId change at once, before any request
     * finishes, and the popup is closed. For example, physics with a course id of 42 sets
     * materialId to "42" and requests the units for mid 42. The material list path sends the raw
     * authTokenOne as its subject code, not the converted subjectId.
     */
    private void selectCourse(CourseBean course, String authTokenOne, String subject) {
        LoadingShow();
        // subjectId is set before either load, because loadMaterialList reads it back through
        // Integer.valueOf.
        AppGlobals.subjectId = GradeSubjectUtil.toGradeCode(authTokenOne);
        if (course == null || course.getId() == null) {
            loadMaterialList(authTokenOne, AppGlobals.phaseId);
        } else {
            // Each listed code sets materialId from the course id and loads its units in the same
            // way. A code outside 1 to 11 leaves materialId unchanged and starts no request.
            if (authTokenOne.equals("1") || authTokenOne.equals("4") || authTokenOne.equals("5")) {
                AppGlobals.materialId = "" + course.getId();
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
            }else if (authTokenOne.equals("2") || authTokenOne.equals("6")) {
                AppGlobals.materialId = "" + course.getId();
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
            } else if (authTokenOne.equals("3") || authTokenOne.equals("7")) {
                AppGlobals.materialId = "" + course.getId();
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
            } else if (authTokenOne.equals("8")) {
                AppGlobals.materialId = "" + course.getId();
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
            } else if (authTokenOne.equals("9")) {
                AppGlobals.materialId = "" + course.getId();
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
            }  else if (authTokenOne.equals("10")) {
                AppGlobals.materialId = "" + course.getId();
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
            } else if (authTokenOne.equals("11")) {
                AppGlobals.materialId = "" + course.getId();
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
            }
        }

        //首页标题
        tv_main_activity_subject.setText(subject);
        // selectedSubjectId gets the raw code while AppGlobals.subjectId holds the result of
        // toGradeCode. onResume compares the two, so they match only when toGradeCode returned a
        // string equal to authTokenOne.
        selectedSubjectId = authTokenOne;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * The areaId parameter is never used. Only materialId is sent, as the material id "mid".
     */
    private void loadUnitList(String areaId,String materialId) {
        // ContentRequestParamsOne supplies the base parameters. area is sent as the fixed value
        // "0", and mid carries the material id.
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("area", "0");
        params.addQueryStringParameter("mid", materialId);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getunitlist" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("获取章节列表：" + responseInfo.result);
                // A body without "recode" is ignored, and a non-zero recode keeps the previous
                // list on screen. In both cases the loading indicator is still dismissed. On
                // success a new GroupListAdapter replaces the old one and regroups the units from
                // scratch.
                if (responseInfo.result.contains("recode")) {
                    unitList = GsonHelper.fromJson2(responseInfo.result.trim(), UnitListBean.class);
                    if (unitList.getRecode() == 0) {
                        units = unitList.getUnits();
                        rv_main_activity.setAdapter(new GroupListAdapter(units));
                        rv_main_activity.setVisibility(View.VISIBLE);
                    }
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The HTTP exception code goes to showErrorByCode, and the list on screen is left
                // as it was.
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    /**
     * Fetches the materials for a subject code and phase, caches them under that pair in
     * MaterialCache, makes the first one current and continues with syncThenReload. The check for
     * "id" is a substring test, so any body containing it is parsed as a JSON array of
     * MaterialBean. An empty array, or a body without the substring, shows server_error instead.
     */
    private void loadMaterialList(final String subject, final String phase) {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("subject", subject);
        params.addQueryStringParameter("phase", phase);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/getmateriallist" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("请求教材版本：" + responseInfo.result);
                if (responseInfo.result.contains("id")) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<MaterialBean>>() {
                    }.getType();
                    List<MaterialBean> materialList = gson.fromJson(responseInfo.result.trim(), listType);
                    if (materialList.size() > 0) {
                        MaterialCache.putCachedMaterials(subject, phase, materialList);
                        // The first material becomes current, with its id and name copied into
                        // AppGlobals. For example, a list whose first entry has id 7 sets
                        // materialId to "7".
                        AppGlobals.materialId = materialList.get(0).getId().toString();
                        AppGlobals.materialName = materialList.get(0).getName();
                        courseEngine.showError(Integer.valueOf(AppGlobals.subjectId));
                        syncThenReload(AppGlobals.materialId);
                    } else {
                        showShortToast(R.string.server_error);
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }
        });
    }


    /**
     * Registers a listener on courseEngine. Its onSuccess reloads the units for the given
     * materialId, and onStart and onFailure both show server_error. The reload therefore waits
     * until courseEngine calls onSuccess.
     */
    private void syncThenReload(final String materialId) {
        courseEngine.setViewListener(new TestView.ViewListener() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // materialId is captured when the listener is registered, so a later change to
                // AppGlobals.materialId does not alter this reload.
                loadUnitList(AppGlobals.areaId,materialId);
            }

            @Override
            public void onStart() {
                showShortToast(R.string.server_error);
            }

            @Override
            public void onFailure() {
                showShortToast(R.string.server_error);
            }
        });
    }


    /**
     * SubjectPopup gets this activity, 1, the title bar and the triangle icon, and returns the
     * window it shows. The window is kept so that the toggles and close paths can dismiss it.
     */
    private void showPopup() {
        //显示学科部分
        popupWindow = SubjectPopup.showSubjectPopup(this, 1, rl_main_activity_title, iv_main_activity_triangle);
    }


    @Override
    protected void onResume() {
        // Runs on first show and after each return from a child screen. It reselects only when
        // AppGlobals.subjectId differs from selectedSubjectId. For example, when another screen
        // changed subjectId from "1" to "2", physics is loaded through selectCourse with the code
        // "2".
        super.onResume();
        //快速切换学科
        if (!selectedSubjectId.equals(AppGlobals.subjectId)) {
            CourseBean course;
            String subject;
            // parseInt throws if subjectId is empty or not numeric. Codes 10 and 11 are
            // handled as in onActivityResult.
            switch (Integer.parseInt(AppGlobals.subjectId)) {
                case 1:
                case 4:
                case 5:
                    course = AppGlobals.currentUser.getUserinfo().getMath();
                    subject = "数学";
                    break;
                case 2:
                case 6:
                    course = AppGlobals.currentUser.getUserinfo().getPhy();
                    subject = "物理";
                    break;
                case 3:
                case 7:
                    course = AppGlobals.currentUser.getUserinfo().getChm();
                    subject = "化学";
                    break;
                case 8:
                    course = AppGlobals.currentUser.getUserinfo().getMas1();
                    subject = "文科数学";
                    break;
                case 9:
                    course = AppGlobals.currentUser.getUserinfo().getMas2();
                    subject = "理科数学";
                    tv_main_activity_subject.setText("理科数学");
                    break;
                case 10:
                    course = AppGlobals.currentUser.getUserinfo().getChmnew();
                    subject = "化学（新）";
                    tv_main_activity_subject.setText("化学（新）");
                    break;
                case 11:
                    course = AppGlobals.currentUser.getUserinfo().getEn();
                    subject = "英语";
                    tv_main_activity_subject.setText("英语");
                    break;
                default:
                    // When phaseId is "3", "4" or "5", science math is used as the default subject
                    // instead of plain math.
                    if (AppGlobals.phaseId.equals("3") || AppGlobals.phaseId.equals("4") || AppGlobals.phaseId.equals("5")) {
                        course = AppGlobals.currentUser.getUserinfo().getMas2();
                        subject = "理科数学";
                        tv_main_activity_subject.setText("理科数学");
                    } else {
                        course = AppGlobals.currentUser.getUserinfo().getMath();
                        subject = "数学";
                    }
                    break;
            }
            // selectCourse receives the global subjectId as its raw code, so it converts that
            // value through toGradeCode again before storing it.
            selectCourse(course, AppGlobals.subjectId, subject);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android calls this before onResume when a child screen returns, so the reloads started
        // here come before onResume's subject comparison.
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes come from the child screens. 102 reloads the current units, 104 re-selects
        // the current subject, and 105 refetches the materials for subjectId.
        switch (resultCode) {
            case 102:
                LoadingShow();
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                break;
            // 104 maps subjectId to a course and title in the same way as onResume, but it runs
            // even when the subject has not changed.
            case 104:
                LoadingShow();
                CourseBean course;
                String subject;
                switch (Integer.parseInt(AppGlobals.subjectId)) {
                    case 1:
                    case 4:
                    case 5:
                        course = AppGlobals.currentUser.getUserinfo().getMath();
                        subject = "数学";
                        break;
                    case 2:
                    case 6:
                        course = AppGlobals.currentUser.getUserinfo().getPhy();
                        subject = "物理";
                        break;
                    case 3:
                    case 7:
                        course = AppGlobals.currentUser.getUserinfo().getChm();
                        subject = "化学";
                        break;
                    case 8:
                        course = AppGlobals.currentUser.getUserinfo().getMas1();
                        subject = "文科数学";
                        break;
                    case 9:
                        course = AppGlobals.currentUser.getUserinfo().getMas2();
                        subject = "理科数学";
                        tv_main_activity_subject.setText("理科数学");
                        break;
                    case 10:
                        course = AppGlobals.currentUser.getUserinfo().getChmnew();
                        subject = "化学（新）";
                        tv_main_activity_subject.setText("化学（新）");
                        break;
                    case 11:
                        course = AppGlobals.currentUser.getUserinfo().getEn();
                        subject = "英语";
                        tv_main_activity_subject.setText("英语");
                        break;
                    default:
                        if (AppGlobals.phaseId.equals("3") || AppGlobals.phaseId.equals("4") || AppGlobals.phaseId.equals("5")) {
                            course = AppGlobals.currentUser.getUserinfo().getMas2();
                            subject = "理科数学";
                            tv_main_activity_subject.setText("理科数学");
                        } else {
                            course = AppGlobals.currentUser.getUserinfo().getMath();
                            subject = "数学";
                        }
                        break;
                }
                selectCourse(course, AppGlobals.subjectId, subject);
                break;
            case 105:
                LoadingShow();
                // 105 first resets the title to the default math text for the phase. The units
                // appear only after loadMaterialList and then syncThenReload have finished.
                if (AppGlobals.phaseId.equals("3") || AppGlobals.phaseId.equals("4") || AppGlobals.phaseId.equals("5"))
                    tv_main_activity_subject.setText("理科数学");
                else tv_main_activity_subject.setText("数学");
                // Here the already converted subjectId is sent as the subject code, whereas
                // selectCourse sends the raw button code.
                loadMaterialList(AppGlobals.subjectId, AppGlobals.phaseId);
                break;
            default:
                break;
        }

        // childResultCode is a global flag set by other screens. It is reset to 0 after use so that each
        // signal is handled only once.
        switch (AppGlobals.childResultCode) {
            case 104:
            case 135:
                // The screens that set this flag may store an equal subject code as a new String.
                if (selectedSubjectId.equals(AppGlobals.subjectId)) {
                    // When the subject did change, this branch is skipped and childResultCode
                    // stays set. onResume, which runs next, sees the mismatch and calls
                    // selectCourse instead.
                    LoadingShow();
                    reloadCurrentSubject();
                    AppGlobals.childResultCode = 0;
                    selectedSubjectId = AppGlobals.subjectId;
                }
                break;

            // 102 reloads the units of the current material whatever the subject, then clears the
            // flag.
            case 102:
                LoadingShow();
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                AppGlobals.childResultCode = 0;
                break;
            default:
                break;
        }
        // mainResultCode 109 asks this screen to log out. The flag is cleared so the logout runs only
        // once.
        if (AppGlobals.mainResultCode == 109) {
            LoginHelper.logout(mActivity);
            AppGlobals.mainResultCode = 0;
        }
    }

    /**
     * Reloads using the stored course id for the current subjectId. If that course has no id, the
     * previous materialId is reused.
     */
    private void reloadCurrentSubject() {
        CourseBean course;
        // Switches on the string code itself, so unlike onResume it does not throw on an empty or
        // non-numeric subjectId, which falls to the math default. Callers show the loading
        // indicator first, and loadUnitList dismisses it when the request succeeds.
        switch (AppGlobals.subjectId) {
            case "1":
            case "4":
            case "5":
                course = AppGlobals.currentUser.getUserinfo().getMath();
                if (course != null && course.getId() != null) {
                    AppGlobals.materialId = "" + course.getId();
                }
                tv_main_activity_subject.setText("数学");
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                break;
            case "2":
            case "6":
                course = AppGlobals.currentUser.getUserinfo().getPhy();
                if (course != null && course.getId() != null) {
                    AppGlobals.materialId = "" + course.getId();
                }
                tv_main_activity_subject.setText("物理");
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                break;
            case "3":
            case "7":
                course = AppGlobals.currentUser.getUserinfo().getChm();
                if (course != null && course.getId() != null) {
                    AppGlobals.materialId = "" + course.getId();
                }
                tv_main_activity_subject.setText("化学");
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                break;
            case "8":
                course = AppGlobals.currentUser.getUserinfo().getMas1();
                if (course != null && course.getId() != null) {
                    AppGlobals.materialId = "" + course.getId();
                }
                tv_main_activity_subject.setText("文科数学");
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                break;
            case "9":
                course = AppGlobals.currentUser.getUserinfo().getMas2();
                if (course != null && course.getId() != null) {
                    AppGlobals.materialId = "" + course.getId();
                }
                tv_main_activity_subject.setText("理科数学");
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                break;
            case "10":
                course = AppGlobals.currentUser.getUserinfo().getChmnew();
                if (course != null && course.getId() != null) {
                    AppGlobals.materialId = "" + course.getId();
                }
                tv_main_activity_subject.setText("化学（新）");
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                break;
            case "11":
                course = AppGlobals.currentUser.getUserinfo().getEn();
                if (course != null && course.getId() != null) {
                    AppGlobals.materialId = "" + course.getId();
                }
                tv_main_activity_subject.setText("英语");
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                break;
            default:
                course = AppGlobals.currentUser.getUserinfo().getMath();
                if (course != null && course.getId() != null) {
                    AppGlobals.materialId = "" + course.getId();
                }
                tv_main_activity_subject.setText("数学");
                loadUnitList(AppGlobals.areaId,AppGlobals.materialId);
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        // Back first closes a popup that is showing. Only a back press with no popup showing calls
        // exitIxrivel.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            exitIxrivel();
        }
    }

    /**
     * Turns the flat unit list into groups of consecutive units that share grade and volume. Each
     * group becomes one row with a title and a nested grid.
     */
    class GroupListAdapter extends ClickableRecyclerAdapter {
        private List<List<UnitBean>> groups;

        GroupListAdapter(List<UnitBean> units) {
            groups = new ArrayList<>();
            String lastNianji = "";
            int lastVolume = -1;
            List<UnitBean> currentGroup = null;
            // consecutive units of the same grade and volume form one group
            for (UnitBean unit : units) {
                // The units are not sorted here, so a grade and volume that come back later start
                // a new group. For example, the pairs (7,1), (7,1), (7,2), (7,1) give three groups
                // of 2, 1 and 1 units.
                if (!lastNianji.equals(unit.getNianji())
                        || lastVolume != unit.getVolume()) {
                    lastNianji = unit.getNianji();
                    lastVolume = unit.getVolume();
                    // A finished group is stored only when a new one starts, so the last group is
                    // added after the loop. An empty unit list leaves groups empty and the outer
                    // list shows no rows.
                    if (currentGroup != null) groups.add(currentGroup);
                    currentGroup = new ArrayList<>();
                }
                currentGroup.add(unit);
            }
            if (currentGroup != null) groups.add(currentGroup);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGroupViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGroupViewHolder((GroupViewHolder) holder, position);
        }

        /**
         * Each group holder gets its own two-column grid and ChildGridAdapter once, when it is
         * created. Binding only swaps the units.
         */
        public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
            GroupViewHolder holder = new GroupViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_group_main_activity, parent, false));
            imageViewHelper.setTextSizeLevel(holder.tv_item_group_main_activity, 3);
            imageViewHelper.setPadding(holder.tv_item_group_main_activity, 15, 10, 15, 10);
            holder.rv_item_group_main_activity.setLayoutManager(new GridLayoutManager(mActivity, 2));
            holder.childAdapter = new ChildGridAdapter();
            holder.rv_item_group_main_activity.setAdapter(holder.childAdapter);
            return holder;
        }

        public void bindGroupViewHolder(GroupViewHolder holder, int position) {
            holder.tv_item_group_main_activity.setText(getGroupTitle(position));
            // A recycled holder receives this group's units and refreshes its whole grid.
            holder.childAdapter.setUnits(groups.get(position));
            holder.childAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return groups == null ? 0 : groups.size();
        }

        /**
         * Each group is created with the unit that opened it, so get(0) always exists and supplies
         * the title's grade and volume.
         */
        private String getGroupTitle(int group) {
            String res;
            // When phaseId is "1" or "2", nianji is numeric and shown as Chinese digits plus a
            // volume suffix. Volume 1 adds "(上)" and 2 adds "(下)", and any other volume adds
            // nothing. For example, "7" with volume 2 gives 七年级(下).
            if (AppGlobals.phaseId.equals("1") || AppGlobals.phaseId.equals("2")) {
                res = ChineseNumber.toChineseDigits(groups.get(group).get(0).getNianji()) + "年级";
                switch (groups.get(group).get(0).getVolume()) {
                    case 1:
                        res += "(上)";
                        break;
                    case 2:
                        res += "(下)";
                        break;
                }
            } else {
                res = groups.get(group).get(0).getNianji();
            }
            return res;
        }

        class GroupViewHolder extends ClickViewHolder {
            @Bind(R.id.tv_item_group_main_activity)
            TextView tv_item_group_main_activity;
            @Bind(R.id.rv_item_group_main_activity)
            RecyclerView rv_item_group_main_activity;
            /**
             * Set by createGroupViewHolder and reused for every group this holder shows.
             */
            ChildGridAdapter childAdapter;

            public GroupViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * units is set by setUnits and then notifyDataSetChanged is called. Until then getItemCount
     * returns 0 and no tile binds.
     */
    class ChildGridAdapter extends ClickableRecyclerAdapter {
        private List<UnitBean> units;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createChildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindChildViewHolder((ChildViewHolder) holder, position);
        }

        public void setUnits(List<UnitBean> units) {
            this.units = units;
        }

        public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {

            ChildViewHolder holder = new ChildViewHolder(View.inflate(mActivity, R.layout.item_main_listview, null));
            // Each created holder installs a new UnitClickListener on the adapter. Every one of
            // them reads the adapter's current units at the time of the tap.
            setOnItemClickListener(new UnitClickListener());

            //自定义的控件适配
            LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) holder.ll_item_list_main_bg.getLayoutParams();
            // Item sizes scale from AppGlobals.screenWidth. For example, a value of 1000 gives a 435
            // px tile, a 306 px circle and a 278 px progress ring.
            layoutParams0.height = layoutParams0.width = (int) (AppGlobals.screenWidth * 0.435);
            holder.ll_item_list_main_bg.setLayoutParams(layoutParams0);
            imageViewHelper.setPadding(holder.ll_item_list_main_bg, 5);
            imageViewHelper.setTopMargin(holder.rl_item_list_main_circle, 10);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_item_list_main_blue_circle.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) (AppGlobals.screenWidth * 0.306);
            holder.iv_item_list_main_blue_circle.setLayoutParams(layoutParams);
            holder.iv_item_list_main_blue_circle.setMaxHeight((int) (AppGlobals.screenWidth * 0.306));
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.cp_round_item_list_main.getLayoutParams();
            layoutParams1.height = layoutParams1.width = (int) (AppGlobals.screenWidth * 0.278);
            holder.cp_round_item_list_main.setLayoutParams(layoutParams1);
            // The stroke widths scale with the screen width as well. A screenWidth of 1000 gives
            // 20 and 10.
            holder.cp_round_item_list_main.setStrokeWidths((int) (AppGlobals.screenWidth * 0.02), (int) (AppGlobals.screenWidth * 0.01));
            imageViewHelper.setTextSizeLevel(holder.tv_item_list_main_chapter, 2);
            imageViewHelper.setImageSize(holder.iv_item_list_main_star, 12);
            imageViewHelper.setRightMargin(holder.iv_item_list_main_star, 3);
            imageViewHelper.setTextSizeLevel(holder.tv_item_list_main_completed, 3);
            imageViewHelper.setTextSizeLevel(holder.tv_item_list_main_total, 3);
            imageViewHelper.setTextSizeLevel(holder.tv_item_list_main_name, 3);
            imageViewHelper.setTopMargin((View) holder.tv_item_list_main_name, 2);
            return holder;
        }

        @Override
        public int getItemCount() {
            return units == null ? 0 : units.size();
        }

        public void bindChildViewHolder(ChildViewHolder holder, int position) {
            holder.setPosition(position);
            // Progress is a whole percentage from integer division: 3 of 8 stars gives 300 / 8 =
            // 37. When startotal is 0 the call is skipped, which avoids a division by zero.
            if (units.get(position).getStartotal() != 0) {
                holder.cp_round_item_list_main.setMainProgress(units.get(position).getStar() * 100 / units.get(position).getStartotal());
            }
            // When phaseId is "6" or "7", the unit name goes in the large label and nianji in the
            // small one. Otherwise the large label shows "第N章".
            if (AppGlobals.phaseId.equals("6") || AppGlobals.phaseId.equals("7")) {
                holder.tv_item_list_main_chapter.setText(units.get(position).getName());
                holder.tv_item_list_main_name.setText(units.get(position).getNianji());
            } else {
                holder.tv_item_list_main_chapter.setText("第" + units.get(position).getChapter() + "章");
                holder.tv_item_list_main_name.setText(units.get(position).getName());
            }
            // The star count appears as two texts, for example "3" and "/8".
            holder.tv_item_list_main_completed.setText("" + units.get(position).getStar());
            holder.tv_item_list_main_total.setText("/" + units.get(position).getStartotal());
        }

        class ChildViewHolder extends ClickViewHolder {
            @Bind(R.id.iv_item_list_main_blue_circle)
            ImageView iv_item_list_main_blue_circle;
            @Bind(R.id.cp_round_item_list_main)
            CircleProgress cp_round_item_list_main;
            @Bind(R.id.tv_item_list_main_chapter)
            TextView tv_item_list_main_chapter;
            @Bind(R.id.iv_item_list_main_star)
            ImageView iv_item_list_main_star;
            @Bind(R.id.tv_item_list_main_completed)
            TextView tv_item_list_main_completed;
            @Bind(R.id.tv_item_list_main_total)
            TextView tv_item_list_main_total;
            @Bind(R.id.rl_item_list_main_circle)
            RelativeLayout rl_item_list_main_circle;
            @Bind(R.id.tv_item_list_main_name)
            TextView tv_item_list_main_name;
            @Bind(R.id.ll_item_list_main_bg)
            LinearLayout ll_item_list_main_bg;

            public ChildViewHolder(View itemView) {
                super(itemView);

            }

        }

        /**
         * Opens ChapterSpecificActivity for the tapped unit's id with request code 203 and closes
         * any popup that is showing. onActivityResult later acts on the result code, not on 203.
         */
        class UnitClickListener implements ItemClickListener {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("unitid", units.get(position).getId());
                intent.setClass(mActivity, ChapterSpecificActivity.class);
                startActivityForResult(intent, 203);
                overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                hidePopup();
            }
        }
    }
}
