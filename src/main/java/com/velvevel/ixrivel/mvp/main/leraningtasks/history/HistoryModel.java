/*
 * Posts the two history requests through RetrofitBuilder and hands the caller's callback to the
 * post call, so results come back through that callback rather than as a return value. loadTasks
 * sends subject and month as given. loadMonths turns its int subject into text first, so 2 is sent
 * as "2". HistoryQuery pairs a subject with a month, both kept as strings.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

public class HistoryModel implements LearningTasksHistoryContract.HistoryDataSource {
    @Override
    public void loadTasks(String subject, String month, Callbacks.BeanCallback callback) {
        RetrofitBuilder.build()
                .addParam("subject", subject)
                .addParam("month", month).
                post("/detector/api/view/v4/getHistorytaskByExample", callback);
    }

    @Override
    public void loadMonths(int subject, Callbacks.BeanCallback callback) {
        RetrofitBuilder.build()
                .addParam("subject", "" + subject)
                .post("/detector/api/view/v4/gethistoryMonth", callback);
    }

    public static class HistoryQuery {
        private String subject;
        private String month;

        public HistoryQuery(String subject, String month) {
            this.subject = subject;
            this.month = month;
        }

        public HistoryQuery(String subject, int month) {
            this.subject = subject;
            this.month = "" + month;
        }

        public String getSubject() {
            return subject;
        }

        public String getMonth() {
            return month;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof HistoryQuery) {
                HistoryQuery query = (HistoryQuery) o;
                return query.getSubject().equals(subject) && query.getMonth().equals(month);
            }
            return super.equals(o);
        }
    }
}
