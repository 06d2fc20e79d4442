/*
 * Declares the interfaces for the student info screen. StudentInfoView is the set of screen
 * updates that StudentInfoActivity implements. StudentInfoPresenter builds on Action. The
 * package-private SchoolListLoader is implemented by SchoolListLoaderImpl to fetch schools for an
 * area.
 */
package com.velvevel.ixrivel.mvp.userinfo.studentinfo;

import com.velvevel.ixrivel.engine.Callbacks.ResultCallback;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;

public class StudentInfoContract {
    //presenter 接口管理
    public interface StudentInfoPresenter extends Action {
    }

    //view 接口管理
    public interface StudentInfoView extends BaseView<StudentInfoPresenter> {
        /**
         * 用于把用户信息设置在界面上
         * */
        void setStrudentInfo(String avatarUrl, String nickname, String countNumber, String phase, String grade, String areaAddress, String gender);

        void setPhase(String phase);

        void setGrade(String grade);

        void setGender(String gender);

        void setNickname(String nickname);

        /**
         * 加载框
         * */
        @Override
        void loadingShow();

        @Override
        void loadingDismiss();

        /**
         * This is the only view method that carries the school text, since setStrudentInfo has no
         * school argument.
         */
        void setSchoolName(String schoolName);
        
        /**
         * 本界面完成事件
         * */
        void viewFinish();
    }

    //loader 接口
    interface SchoolListLoader{
        /**
         * 加载学校列表
         * */
        public void loadSchools(Long areaId, ResultCallback callback);
    }
}
