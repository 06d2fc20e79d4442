/*
 * Holds a title and an integer semester report id, on top of whatever BaseBean carries; both are
 * only stored and returned.
 */
package com.velvevel.ixrivel.bean.semester;

import com.velvevel.ixrivel.bean.BaseBean;

public class SemesterQcodeInfoBean extends BaseBean {

    private String title;
    /**
     * An int that defaults to 0, so an unset id reads the same as an id of 0.
     */
    private int semesterReportId;

    public int getSemesterReportId() {
        return semesterReportId;
    }

    public String getTitle() {
        return title;
    }

    public void setSemesterReportId(int semesterReportId) {
        this.semesterReportId = semesterReportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
