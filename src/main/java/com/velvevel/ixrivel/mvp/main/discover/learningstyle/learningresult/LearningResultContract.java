/*
 * Declares the result-screen view, which receives LearnType items one at a time, and a presenter
 * type that adds nothing to Action.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningresult;

import com.velvevel.ixrivel.bean.LearnType;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;

public class LearningResultContract {
    public interface ResultView extends BaseView {
        void addLearnTypes(LearnType learnType);
    }

    public interface ResultPresenter extends Action {
    }
}
