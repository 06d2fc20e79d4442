/*
 * Holds an answer result: `recode`, `errmsg`, a `nowTime` string and a list of QuestionBean, where
 * each question holds its own list of AnswerBean. AnswerBean is declared as a sibling static
 * class, not inside QuestionBean, though only QuestionBean refers to it in this file. No
 * conversion, sorting or validation happens here; all values pass through setters and getters
 * unchanged.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class SituationWorkAnswerBean {

    private String errmsg;
    private int recode;
    private List<QuestionBean> resultlist;
    /**
     * Kept as the string it was set with; nothing here parses it as a time.
     */
    private String nowTime;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getRecode() {
        return recode;
    }

    public void setRecode(int recode) {
        this.recode = recode;
    }

    public List<QuestionBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<QuestionBean> resultlist) {
        this.resultlist = resultlist;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public static class QuestionBean {

        private String explain;
        /**
         * A long, like AnswerBean.id, so the two ids can be compared without narrowing; num, qtype
         * and spenttime stay ints.
         */
        private long id;
        private int num;
        private int qtype;
        private int spenttime;
        private String text;
        /**
         * Null until set. getAnswers returns the stored list itself, not a copy, so changes made
         * through it show up in this question.
         */
        private List<AnswerBean> answers;

        public List<AnswerBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswerBean> answers) {
            this.answers = answers;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getQtype() {
            return qtype;
        }

        public void setQtype(int qtype) {
            this.qtype = qtype;
        }

        public int getSpenttime() {
            return spenttime;
        }

        public void setSpenttime(int spenttime) {
            this.spenttime = spenttime;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class AnswerBean {

        private String answertext;
        private long id;
        /**
         * An int rather than a boolean, so any int value can be stored; this class gives no
         * meaning to particular values.
         */
        private int rightanswer;

        public String getAnswertext() {
            return answertext;
        }

        public void setAnswertext(String answertext) {
            this.answertext = answertext;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getRightanswer() {
            return rightanswer;
        }

        public void setRightanswer(int rightanswer) {
            this.rightanswer = rightanswer;
        }
    }
}
