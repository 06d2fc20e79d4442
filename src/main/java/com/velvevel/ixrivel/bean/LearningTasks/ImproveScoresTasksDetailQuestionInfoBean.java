/*
 * Response wrapper for one question's analysis. `resultlist` carries the question record, and that
 * record's options reuse `ImproveScoresTasksBean.AnswersBean` rather than a type declared here, so
 * changes to that class also change this response.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

/**
 * 一道题的解析（appgetquestionanalysis）：结果列表只有一项，即所查的那道题。
 */
public class ImproveScoresTasksDetailQuestionInfoBean extends BaseBean {

    /**
     * The field stays null unless it is set, so check for null or empty before reading index 0.
     */
    private List<ResultlistBean> resultlist;

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }

    /**
     * 题目、选项、学生作答（text）、正确答案、解析、点评、讲解和得分。
     */
    public static class ResultlistBean {
        private int qtype;
        /**
         * Options share their type with `ImproveScoresTasksBean`, so the two responses must keep
         * the same option shape.
         */
        private List<ImproveScoresTasksBean.AnswersBean> answers;
        private String analysis;
        private String comments;
        private String explain;
        private String text;
        private String answer;
        /**
         * The score is text, not a number; parse it and handle a value that is not numeric.
         */
        private String score;

        public int getQtype() {
            return qtype;
        }

        public List<ImproveScoresTasksBean.AnswersBean> getAnswers() {
            return answers;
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

        public String getText() {
            return text;
        }

        public String getAnswer() {
            return answer;
        }

        public String getScore() {
            return score;
        }
    }
}
