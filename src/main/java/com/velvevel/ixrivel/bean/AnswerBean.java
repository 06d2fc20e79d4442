/*
 * One answer option of a question, with its id and text. Because it is Serializable, it can be put
 * into an Intent or Bundle.
 */
package com.velvevel.ixrivel.bean;

import java.io.Serializable;

/**
 * 题目的一个选项：rightanswer 为 1 表示正确答案
 */
public class AnswerBean implements Serializable {
    private long id;
    private String answertext;
    private int rightanswer;

    public long getId() {
        return id;
    }

    public String getAnswertext() {
        return answertext;
    }

    public int getRightanswer() {
        return rightanswer;
    }
}
