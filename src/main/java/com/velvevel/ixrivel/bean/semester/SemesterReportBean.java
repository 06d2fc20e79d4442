/*
 * Models the list of holiday homework reports. Each SemesterReportsBean carries an id, a name and
 * a creation time nested one level deeper in CreateTimeBean, whose formatted string is its only
 * field. The classes have getters only, so their values are set from outside the class.
 */
package com.velvevel.ixrivel.bean.semester;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

/**
 * 假期作业报告列表
 */
public class SemesterReportBean extends BaseBean {

    private List<SemesterReportsBean> semesterReports;

    public List<SemesterReportsBean> getSemesterReports() {
        return semesterReports;
    }

    public static class SemesterReportsBean {
        /**
         * Held as a long, so ids beyond int range are kept whole.
         */
        private long id;
        private String reportName;
        private CreateTimeBean createTime;

        public long getId() {
            return id;
        }

        public String getReportName() {
            return reportName;
        }

        public CreateTimeBean getCreateTime() {
            return createTime;
        }

        public static class CreateTimeBean {
            /**
             * "yyyy-MM-dd HH:mm"
             */
            private String time;

            public String getTime() {
                return time;
            }
        }
    }
}
