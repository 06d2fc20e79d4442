/*
 * Sends the knowledge screen's two POST requests through RetrofitBuilder and passes the callbacks
 * straight through. One fetches the unit list for a material id, with area fixed at "0"; the other
 * fetches the material list, sending fileUrl as "subject" and grade as "phase".
 */
package com.velvevel.ixrivel.mvp.main.knowledge;

import com.velvevel.ixrivel.bean.UnitListBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

public class KnowledgeModelImpl implements KnowledgeContract.KnowledgeModel {

    @Override
    public void loadUnitList(String subjectId, Callbacks.BeanCallback<UnitListBean> cb) {
        RetrofitBuilder.build().addParam("area", "0").addParam("mid", subjectId).post("/detector/api/view/s/v3/getunitlist", cb);
    }

    @Override
    public void loadMaterials(String fileUrl, String grade, Callbacks.ResultCallback cb) {
        RetrofitBuilder.build().addParam("subject", fileUrl).addParam("phase", grade).post("/detector/api/view/getmateriallist", cb);
    }
}
