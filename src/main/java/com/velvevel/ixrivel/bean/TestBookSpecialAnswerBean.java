/*
 * Lists the questions of a special practice from a test-point book. Each question holds three ids,
 * its content and its options, and the options carry no correct-answer flag.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 考点图书专项练习的题目列表
 */
public class TestBookSpecialAnswerBean extends BaseBean {

    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * 一道题：题干、解析、题型及选项
     */
    public static class QuestionsBean {

        /**
         * `questionId` names the question, `specialPracticeId` the practice, and
         * `specialPracticeQuestionId` this question's entry within that practice; keep the three
         * apart when sending answers.
         */
        private long questionId;
        private long specialPracticeId;
        private long specialPracticeQuestionId;
        private int qtype;
        private String text;
        private String explain;
        private List<AnswersBean> answers;

        public long getQuestionId() {
            return questionId;
        }

        public long getSpecialPracticeId() {
            return specialPracticeId;
        }

        public long getSpecialPracticeQuestionId() {
            return specialPracticeQuestionId;
        }

        public int getQtype() {
            return qtype;
        }

        public String getText() {
            return text;
        }

        public String getExplain() {
            return explain;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }
    }

    /**
     * 一个选项
     */
    public static class AnswersBean {

        /**
         * The options here have no right-answer flag, so correctness cannot be decided from this
         * response alone.
         */
        private long answerId;
        private String answer;

        public long getAnswerId() {
            return answerId;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
