/*
 * A question with its options. It implements `Serializable` so it can be written whole, for
 * example into an `Intent` extra.
 */
package com.velvevel.ixrivel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一道题：题干 text、题型 qtype（1、2 为选择题）、建议用时 spenttime（秒）、解析 explain 与选项 answers
 */
public class QuestionBean implements Serializable {
    private long id;
    private int qtype;
    private int spenttime;
    private String text;
    private String explain;
    /**
     * Every element type in this list must itself be `Serializable`, or writing the question fails
     * with `NotSerializableException`.
     */
    private List<AnswerBean> answers;

    public long getId() {
        return id;
    }

    public int getQtype() {
        return qtype;
    }

    public int getSpenttime() {
        return spenttime;
    }

    public String getText() {
        return text;
    }

    public String getExplain() {
        return explain;
    }

    public List<AnswerBean> getAnswers() {
        return answers;
    }
}
