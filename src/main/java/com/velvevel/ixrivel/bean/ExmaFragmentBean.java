/*
 * Mirrors the reply for a paper's questions: the common recode and errmsg, then a resultMap object
 * that holds the question list. Each question carries its number, type, text, analysis, comments,
 * explanation and answer options. Each option carries only its text.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 某一试卷的全部题目及解析（getPaperQuestionAndAnalysis 的返回）
 */
public class ExmaFragmentBean extends BaseBean {
    /**
     * resultMap and its list may each be null when the reply omits them, so both levels need
     * checking before questions are read.
     */
    private ResultMapBean resultMap;

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public static class ResultMapBean {
        private List<PaperQuestionListBean> paperQuestionList;

        public List<PaperQuestionListBean> getPaperQuestionList() {
            return paperQuestionList;
        }

        /**
         * 一道题：num 为题号（从 1 起），qtype 1 单选、2 多选
         */
        public static class PaperQuestionListBean {
            private int num;
            private int qtype;
            private String text;
            private String analysis;
            private String comments;
            private String explain;
            private List<AnswersBean> answers;

            public int getNum() {
                return num;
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

            public List<AnswersBean> getAnswers() {
                return answers;
            }

            /**
             * Only the option text is mapped here; which option is right is not part of this
             * shape.
             */
            public static class AnswersBean {
                private String answertext;

                public String getAnswertext() {
                    return answertext;
                }
            }
        }
    }
}
