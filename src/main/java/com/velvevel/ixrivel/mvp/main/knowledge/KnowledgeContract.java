/*
 * Declares the three roles of the knowledge screen: the view shows a unit list and a subject title
 * and hides the popup, the presenter is an Action, and the model loads unit lists and textbook
 * materials through callbacks.
 */
package com.velvevel.ixrivel.mvp.main.knowledge;

import com.velvevel.ixrivel.bean.UnitListBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;

public class KnowledgeContract {

    public interface KnowledgeView extends BaseView<KnowledgePresenter> {
        void showUnitList(UnitListBean unitList);

        void showSubjectTitle(String title);

        void hidePopup();
    }

    public interface KnowledgePresenter extends Action {

    }

    public interface KnowledgeModel {
        void loadUnitList(String subjectId, Callbacks.BeanCallback<UnitListBean> cb);

        void loadMaterials(String fileUrl, String grade, Callbacks.ResultCallback cb);
    }
}
