/*
 * Lists the questions of a unit test from a test-point book. It has the same shape as the
 * special-practice list, but each question links to its unit test through `unittestId`.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 考点图书单元练习的题目列表（getUnittestQuestion 的返回）
 */
public class TestBookUnitAnswerBean extends BaseBean {

    private List<UnittestQuestion> unittestQuestionList;

    public List<UnittestQuestion> getUnittestQuestionList() {
        return unittestQuestionList;
    }

    /**
     * 一道题：题干、解析、题型及选项
     */
    public static class UnittestQuestion {

        private long questionId;
        /**
         * Identifies the unit test this question belongs to, separate from `questionId`.
         */
        private long unittestId;
        private int qtype;
        private String text;
        private String explain;
        private List<Answer> answers;

        public long getQuestionId() {
            return questionId;
        }

        public long getUnittestId() {
            return unittestId;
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

        public List<Answer> getAnswers() {
            return answers;
        }
    }

    /**
     * 一个选项
     */
    public static class Answer {

        /**
         * The id sent back to report the chosen option; the options carry no correctness flag.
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
