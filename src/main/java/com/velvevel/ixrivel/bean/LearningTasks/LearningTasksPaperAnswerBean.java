/*
 * Holds one answered paper: an answer time value, a time string, a subjective flag and a list of
 * ResultlistBean question results, each with its own AnswersBean options. All members are getter
 * and setter pairs that store values as given, so lists stay null until set and int flags start at
 * 0. Nothing here computes scores or matches a student answer to the options.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

public class LearningTasksPaperAnswerBean extends BaseBean {

    private int answerTime;
    private String nowTime;
    /**
     * An int rather than a boolean, stored without any check that it is 0 or 1.
     */
    private int hasSubjective;
    private List<ResultlistBean> resultlist;


    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getHasSubjective() {
        return hasSubjective;
    }

    public void setHasSubjective(int hasSubjective) {
        this.hasSubjective = hasSubjective;
    }

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }

    /**
     * One question's result. It has both usedTime and spenttime as separate ints that are never
     * synced, so setting one leaves the other unchanged.
     */
    public static class ResultlistBean {

        private int usedTime;
        private String text;
        private long id;
        private int qtype;
        private int num;
        private int hasAnswer;
        private int spenttime;
        /**
         * stuAnswers is a single String while the options form a list; mapping this string to
         * AnswersBean ids is left to callers.
         */
        private String stuAnswers;
        private String explain;
        /**
         * Null until setAnswers runs.
         */
        private List<AnswersBean> answers;

        public int getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(int usedTime) {
            this.usedTime = usedTime;
        }

        public int getHasAnswer() {
            return hasAnswer;
        }

        public void setHasAnswer(int hasAnswer) {
            this.hasAnswer = hasAnswer;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }


        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getSpenttime() {
            return spenttime;
        }

        public void setSpenttime(int spenttime) {
            this.spenttime = spenttime;
        }

        public int getQtype() {
            return qtype;
        }

        public void setQtype(int qtype) {
            this.qtype = qtype;
        }

        public String getStuAnswers() {
            return stuAnswers;
        }

        public void setStuAnswers(String stuAnswers) {
            this.stuAnswers = stuAnswers;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }

        /**
         * One option of a question. rightanswer is an int held per option, so nothing stops
         * several options of one question from being marked, and id is a long separate from the
         * parent question's id.
         */
        public static class AnswersBean {

            private int rightanswer;
            private String answertext;
            private long id;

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

            public String getAnswertext() {
                return answertext;
            }

            public void setAnswertext(String answertext) {
                this.answertext = answertext;
            }
        }
    }
}
