/*
 * Presents the signed-in student's profile. It reads the user held in AppGlobals, turns coded
 * fields into display strings and pushes them to the view. It also updates the view and several
 * global ids when a child edit screen returns a result. run only delegates to fillStudentInfo,
 * which starts the school lookup through the SchoolListLoader, so the school name reaches the view
 * separately from the other fields. AppGlobals is shared mutable state: this class reads
 * currentUser and writes region, phase, grade, subject and result-code ids into it.
 */
package com.velvevel.ixrivel.mvp.userinfo.studentinfo;

import android.content.Intent;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.CourseBean;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.SchoolBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.TestView;
import com.velvevel.ixrivel.engine.impl.PhaseGradeMapper;
import com.velvevel.ixrivel.util.RegionDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StudentInfoPresenter implements StudentInfoContract.StudentInfoPresenter {

    private StudentInfoContract.StudentInfoView view;
    private StudentInfoContract.SchoolListLoader model;

    public StudentInfoPresenter(StudentInfoContract.StudentInfoView managerReporterInfoView) {
        // The presenter creates and owns its own loader instead of receiving one, so only the view
        // is supplied by the caller.
        model = new SchoolListLoaderImpl();
        view = managerReporterInfoView;
    }

    @Override
    public void run() {
        fillStudentInfo();
    }

    public void fillStudentInfo() {
        // With no user or no userinfo nothing is shown, but the loading indicator is still
        // dismissed below.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserinfo() != null) {
            PhaseGradeMapper mapper = new PhaseGradeMapper();
            String avatarUrl = AppGlobals.currentUser.getUserinfo().getHeadurl();
            String nickName = AppGlobals.currentUser.getUserinfo().getNickname() == null ? "" : AppGlobals.currentUser.getUserinfo().getNickname();
            String youpuid = AppGlobals.currentUser.getUserinfo().getYoupuid();
            // The phase is held as a string and parsed to an int before mapping, so a non-numeric
            // value throws NumberFormatException here.
            String phase = mapper.phaseName(Integer.parseInt(AppGlobals.currentUser.getUserinfo().getPhase()));
            String grade = mapper.gradeName(AppGlobals.currentUser.getUserinfo().getGrade());
            String gender = "";
            // A null gender and the value 1 both give the male label; every other value gives the
            // female label.
            if (AppGlobals.currentUser.getUserinfo().getGender() == null) {
                gender = "男";
            } else {
                if (AppGlobals.currentUser.getUserinfo().getGender() == 1) {
                    gender = "男";
                } else {
                    gender = "女";
                }
            }
            String address = "";
            // Without a county the address reads as not set and the global region ids keep their
            // previous values.
            if (AppGlobals.currentUser.getUserinfo().getCounty() == null) {
                address = "未设置";
            } else {
                // The three ids are stored globally before their names are looked up, and the
                // address joins province, city and county names with single spaces.
                AppGlobals.provinceId = "" + AppGlobals.currentUser.getUserinfo().getProvice();
                AppGlobals.cityId = "" + AppGlobals.currentUser.getUserinfo().getCity();
                AppGlobals.districtId = "" + AppGlobals.currentUser.getUserinfo().getCounty();
                address = RegionDao.getProvinceName(AppGlobals.provinceId) + " " + RegionDao.getCityName(AppGlobals.cityId) + " " + RegionDao.getCountyName(AppGlobals.districtId);
            }
            // The school lookup starts before the other fields are sent, so the school name may
            // reach the view before or after them.
            loadSchoolName();

            view.setStrudentInfo(avatarUrl, nickName, youpuid, phase, grade, address, gender);
        }
        view.loadingDismiss();
    }

    /**
     * Shows the loading indicator and registers a listener on a new mapper. Each of the three
     * callbacks dismisses the indicator and finishes the view, and only onSuccess first replaces
     * AppGlobals.currentUser.
     */
    public void reloadUserInfo() {
        view.loadingShow();
        PhaseGradeMapper mapper = new PhaseGradeMapper();
        mapper.setViewListener(new TestView.ViewListener<LoginUserBean>() {
            @Override
            public void onSuccess(LoginUserBean loginUserBean) {
                AppGlobals.currentUser = loginUserBean;
                view.loadingDismiss();
                view.viewFinish();
            }

            @Override
            public void onStart() {
                view.loadingDismiss();
                view.viewFinish();
            }

            @Override
            public void onFailure() {
                view.loadingDismiss();
                view.viewFinish();
            }
        });
    }

    /**
     * Asks the loader for the schools of the user's county and shows the name of the one whose id
     * equals the user's school id.
     */
    private void loadSchoolName() {
        model.loadSchools(AppGlobals.currentUser.getUserinfo().getCounty(), new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                view.loadingDismiss();
            }

            @Override
            public void onError(String response) {
                // The school list JSON arrives through onError and is parsed only when it contains
                // "id". If no entry matches, an empty name is sent to the view.
                if (response.contains("id")) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<SchoolBean>>() {
                    }.getType();
                    List<SchoolBean> schoolList = gson.fromJson(response.trim(), listType);
                    String schoolname = "";
                    for (int i = 0; i < schoolList.size(); i++) {
                        if (schoolList.get(i).getId().equals(AppGlobals.currentUser.getUserinfo().getSchool())) {
                            schoolname = schoolList.get(i).getSchool();
                            break;
                        }
                    }
                    view.setSchoolName(schoolname);
                }
                view.loadingDismiss();
            }

            @Override
            public void onComplete() {
                view.loadingDismiss();
            }
        });
    }

    /**
     * Dispatches on resultCode, not requestCode. The branches that read extras use data without a
     * null check.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case 132:
                view.setGender(data.getStringExtra("gender"));
                break;
            case 133:
                // Only the global result code changes here. 135 does the same with a different
                // value.
                AppGlobals.childResultCode = 105;
                break;
            case 131:
                view.setGrade(data.getStringExtra("gradeName"));
                break;
            // A new phase picks a default grade and the subject, phase and grade ids to match. Any
            // name other than the two compared falls to the last branch.
            case 130:
                AppGlobals.childResultCode = 105;
                view.setPhase(data.getStringExtra("phaseName"));
                if (data.getStringExtra("phaseName").equals("小学")) {
                    view.setGrade("三年级");
                    AppGlobals.subjectId = "5";
                    AppGlobals.phaseId = "6";
                    AppGlobals.gradeId = "3";
                } else if (data.getStringExtra("phaseName").equals("初中")) {
                    view.setGrade("七年级");
                    AppGlobals.subjectId = "1";
                    AppGlobals.phaseId = "1";
                    AppGlobals.gradeId = "7";
                } else {
                    view.setGrade("高一");
                    AppGlobals.subjectId = "9";
                    AppGlobals.phaseId = "3";
                    AppGlobals.gradeId = "10";
                }
                // Replacing all five course beans discards the course settings made under the
                // previous phase.
                AppGlobals.currentUser.getUserinfo().setMath(new CourseBean());
                AppGlobals.currentUser.getUserinfo().setPhy(new CourseBean());
                AppGlobals.currentUser.getUserinfo().setChm(new CourseBean());
                AppGlobals.currentUser.getUserinfo().setMas1(new CourseBean());
                AppGlobals.currentUser.getUserinfo().setMas2(new CourseBean());
                break;
            case 135:
                AppGlobals.childResultCode = 102;
                break;
            case 136:
                view.setNickname(data.getStringExtra("nickname"));
                break;
            case 134:
                view.setSchoolName(data.getStringExtra("schoolname"));
                break;
        }
    }
}
