/*
 * Fetches the marking details of one score record through a ScoreInfoEngine and shows the loaded
 * ScoreMarkBean through the ScoreMarkCallback view. Both fields are package-private, and the model
 * is typed as the concrete engine rather than a contract interface.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.presenter;

import com.velvevel.ixrivel.bean.ScoreMarkBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.main.discover.exma.model.ScoreInfoEngine;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ScoreMarkDetailContract;

public class ScoreMarkPresenter {

    ScoreMarkDetailContract.ScoreMarkCallback view;

    ScoreInfoEngine model;

    public ScoreMarkPresenter(ScoreMarkDetailContract.ScoreMarkCallback view){
        this.view = view;
        model = new ScoreInfoEngine();
    }

    /**
     * scoreId is boxed and goes to fetchScoreInfo as given, so null reaches the model unchanged.
     * Only onLoaded updates the view.
     */
    public void loadScore(Integer scoreId, int paperId) {
        model.fetchScoreInfo(scoreId, paperId, new Callbacks.BeanCallback<ScoreMarkBean>() {
            @Override
            public void onLoaded(ScoreMarkBean bean) {
                    view.showScoreMark(bean);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }
}
