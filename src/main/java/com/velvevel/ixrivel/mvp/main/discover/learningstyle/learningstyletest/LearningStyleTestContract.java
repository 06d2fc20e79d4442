/*
 * Groups the view, presenter and model interfaces of the learning-style test, so the activity,
 * presenter and model refer to each other only through these types.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstyletest;

import android.text.SpannableString;

import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearnType;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;

import java.util.List;

public class LearningStyleTestContract {

    /*学习风格测试*/
    public interface LearningStyleView extends BaseView{

        void startIntent(List<LearnType> styles);

        /**
         * stytleText is the question with its A and B options; currentIndex is the one-based
         * number of the next question.
         */
        void setStytleText(String stytleText, SpannableString spanTvStypeNum, int currentIndex);

    }

    public interface LearningStylePresenter extends Action {

    }

    public interface LearningStyleModel {
        void submitStyle(String json, Callbacks.BeanCallback<BaseBean> beanCallback);
    }
}
