/*
 * Requests score information for one paper within a class and passes the parsed ScoreMarkBean to
 * the callback. A null classId is sent as the text "null".
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.model;

import com.velvevel.ixrivel.bean.ScoreMarkBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

/**
 * 获取分数信息
 */

public class ScoreInfoEngine {

    public void fetchScoreInfo(Integer classId,int paperId,Callbacks.BeanCallback<ScoreMarkBean> callback){
        RetrofitBuilder.build()
                .addParam("classId","" + classId)
                .addParam("paperId","" + paperId)
                .post(" /detector/api/view/v5/getScoreInfo",callback);
    }
}
