/*
 * Holds a homework answer record for the student-status view. It does not extend `BaseBean` and
 * carries its own `recode` and `errmsg`, so read those to check the result. Each `ResultList` item
 * holds a question, the student's answer and self-score, and its options, with the correct option
 * marked.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 学情作业答题记录（appgetquestionanalysis）：题目、解析、学生的答案与得分
 */
public class SituationRecodeBean {

    /**
     * The result code of this response, kept here because the class has no base bean.
     */
    private int recode;
    private String errmsg;
    private List<ResultList> resultlist;

    public int getRecode() {
        return recode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ResultList> getResultlist() {
        return resultlist;
    }

    /**
     * One question in the record; `answer` is matched against `Answers.id` to find the chosen
     * option.
     */
    public static class ResultList {
        private long id;
        private int qtype;
        private String text;
        private String analysis;
        private String comments;
        private String explain;
        /** 学生的答案：选择题为所选选项的id，主观题为答题图片 */
        private String answer;
        /**
         * Text here, while `PonitHistoryBean` keeps the same key as an `int`, so parse it before
         * comparing.
         */
        private String subjectiveitemscores;
        private List<Answers> answers;

        public long getId() {
            return id;
        }

        public int getQtype() {
            return qtype;
        }

        public String getText() {
            return text;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getComments() {
            return comments;
        }

        public String getExplain() {
            return explain;
        }

        public String getAnswer() {
            return answer;
        }

        public String getSubjectiveitemscores() {
            return subjectiveitemscores;
        }

        public List<Answers> getAnswers() {
            return answers;
        }
    }

    /**
     * Declared at the top level of the bean rather than inside `ResultList`, though only
     * `ResultList` uses it.
     */
    public static class Answers {
        /**
         * The option id that a choice question's `answer` refers to.
         */
        private long id;
        private String answertext;
        /** 1 为正确选项 */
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
}
