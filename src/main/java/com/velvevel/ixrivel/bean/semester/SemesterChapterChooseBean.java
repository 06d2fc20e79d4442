/*
 * Pairs a chapter name with a numeric chapter id, kept as a Long so it stays null until set.
 */
package com.velvevel.ixrivel.bean.semester;

public class SemesterChapterChooseBean {

    private String chapterName;
    private Long chapterId;

    public Long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
