/*
 * Defines the score-marking screen's interfaces. The model loads a ScoreMarkBean by id and type
 * and submits a single question's score. The view shows either the loaded marks or the bean after
 * a save.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.contract;

import com.velvevel.ixrivel.bean.ScoreMarkBean;
import com.velvevel.ixrivel.engine.Callbacks.BeanCallback;
import com.velvevel.ixrivel.engine.Callbacks.ResultCallback;

public class ScoreMarkContract {
    public interface ScoreMarkView {
        void showScoreMarks(ScoreMarkBean bean);

        void showScoreSaved(ScoreMarkBean bean);
    }

    public interface ScoreMarkModel {
        void loadScoreMarks(Integer id, int type, BeanCallback<ScoreMarkBean> callback);

        /**
         * The score is sent as text, matching the string score the adapter posts, together with a
         * question number and a nullable flag.
         */
        void submitScore(Integer id, int number, String score, Integer flag, ResultCallback callback);
    }
}
