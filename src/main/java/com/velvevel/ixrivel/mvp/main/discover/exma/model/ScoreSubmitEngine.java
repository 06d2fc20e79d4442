/*
 * Backs score marking: one method loads the current score info for a class and paper, and the
 * other posts entered scores. Both turn their numbers into strings by concatenation, so a null
 * classId or studentScore is sent as the text "null".
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.model;

import com.velvevel.ixrivel.bean.ScoreMarkBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ScoreMarkContract;

/**
 * 提交分数/获取分数列表
 */

public class ScoreSubmitEngine implements ScoreMarkContract.ScoreMarkModel {

    @Override
    public void loadScoreMarks(Integer classId, int paperId, Callbacks.BeanCallback<ScoreMarkBean> callback) {
        RetrofitBuilder.build()
                .addParam("classId","" + classId)
                .addParam("paperId","" + paperId)
                .post(" /detector/api/view/v5/getScoreInfo",callback);
    }

    @Override
    public void submitScore(Integer classId, int paperId, String scores, Integer studentScore,
                            Callbacks.ResultCallback callback) {
        // scores is posted as one string exactly as the caller built it; nothing here checks its
        // format.
        RetrofitBuilder.build()
                .addParam("classId","" + classId)
                .addParam("paperId","" + paperId)
                .addParam("scores",scores)
                .addParam("studentScore",studentScore + "")
                .post("/detector/api/submit/v5/submitScore",callback);
    }
}
