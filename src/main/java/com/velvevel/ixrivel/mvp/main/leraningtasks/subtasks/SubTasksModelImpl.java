/*
 * Sends the create-small-homework request as a form post built from the caller's strings plus the
 * grade from the current user's info. Also defines Subject, the name-and-id pair that
 * SubTaskActivity turns into subject buttons.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

public class SubTasksModelImpl implements SubTasksContract.SubTasksModel {
    @Override
    public void createSmallHomework(String subject, String homeworkName, String unit, String subunit, String material, Callbacks.BeanCallback loadedCallback) {
        RetrofitBuilder.build()
                .param("subject",subject)
                .param("homeworkname",homeworkName)
                .param("grade",""+ AppGlobals.currentUser.getUserinfo().getGrade())
                .param("unit",unit)
                .param("subunit",subunit)
                .param("material",material)
                .post("/detector/api/submit/v4/createsmallhomework",loadedCallback);

    }

    /**
     * 科目类
     */
    public static class Subject {
        private String name;
        /**
         * This id serves as the button tag, as subjectType, and as the subject parameter of the
         * create request.
         */
        private int id;


        public Subject(String name, int id) {
            super();
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
