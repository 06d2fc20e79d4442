/*
 * Loads the marks of a scored paper and submits the score for a single question, both through a
 * ScoreSubmitEngine. Loaded results go to the ScoreMarkView. A result whose score flag is 2 is
 * first reported as saved and then shown as marks, so the view receives two calls for it.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.presenter;

import android.util.Log;

import com.velvevel.ixrivel.bean.ScoreMarkBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.main.discover.exma.model.ScoreSubmitEngine;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ScoreMarkContract;

public class ScoreResultPresenter {

    private ScoreMarkContract.ScoreMarkModel model;
    private ScoreMarkContract.ScoreMarkView view;

    public ScoreResultPresenter(ScoreMarkContract.ScoreMarkView view){
        this.view = view;
        model = new ScoreSubmitEngine();
    }


    /**
     * id and i go to loadScoreMarks in that order. Empty and failed loads leave the view
     * untouched.
     */
    public void loadScoreResult(Integer id, int i) {
        model.loadScoreMarks(id, i, new Callbacks.BeanCallback<ScoreMarkBean>() {
            @Override
            public void onLoaded(ScoreMarkBean bean) {
                // A result with flag 2 triggers showScoreSaved and then showScoreMarks. Any other
                // flag, such as 1, triggers only showScoreMarks.
                if (bean.getResultMap().getScoreFlag() == 2) {
                    view.showScoreSaved(bean);
                }
                view.showScoreMarks(bean);

            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * paperId, questionId, res and score are passed unchanged to the model's submitScore, and no
     * outcome is reported to the view.
     */
    public void submitScore(final Integer paperId, int questionId, String res, final Integer score) {
        model.submitScore(paperId, questionId, res, score, new Callbacks.ResultCallback() {
            @Override
            public void onError(String result) {
            }

            @Override
            public void onSuccess() {
                Log.e("fail---","失败");
            }

            @Override
            public void onComplete() {
                Log.e("onError---","失败");
            }
        });
    }
}
