/*
 * Holds a paper's score-entry state and its questions. The top level carries the entry status and
 * report status, and each question item holds its full marks and the student's mark as text.
 * `studentScore` is the only value that can be changed.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 试卷登分信息（getScoreInfo 的返回）：各题满分与学生得分、登分与报告状态
 */
public class ScoreMarkBean extends BaseBean {
    private ResultMapBean resultMap;

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    /**
     * scoreFlag 为 2 表示已登分；reportFlag 为 1 且 reportId 不为 -1 时报告已生成
     */
    public static class ResultMapBean {
        /**
         * Compare this with 2 to test for scores already entered; any other value means not yet
         * entered.
         */
        private int scoreFlag;
        private int reportFlag;
        /**
         * -1 is the "no report" marker, so check both this and `reportFlag` before opening a
         * report.
         */
        private int reportId;
        private List<PaperQuestionListBean> paperQuestionList;

        public int getScoreFlag() {
            return scoreFlag;
        }

        public int getReportFlag() {
            return reportFlag;
        }

        public int getReportId() {
            return reportId;
        }

        public List<PaperQuestionListBean> getPaperQuestionList() {
            return paperQuestionList;
        }

        /**
         * 一道题：id 为题目 id，num 为题号，qtype 1 单选、2 多选、3 填空，其余为解答；分数以文本存放
         */
        public static class PaperQuestionListBean {
            /**
             * The question id used for requests; `num` is the question number shown to the user.
             */
            private int id;
            private int num;
            private int qtype;
            /**
             * Both scores are strings, so parse them before summing; for example, "5" plus "3.5"
             * gives 8.5 only after conversion to numbers.
             */
            private String questionScore;
            private String studentScore;

            public int getId() {
                return id;
            }

            public int getNum() {
                return num;
            }

            public int getQtype() {
                return qtype;
            }

            public String getQuestionScore() {
                return questionScore;
            }

            public String getStudentScore() {
                return studentScore;
            }

            /**
             * The only setter, so a mark entered for one question can be stored back on the item.
             */
            public void setStudentScore(String studentScore) {
                this.studentScore = studentScore;
            }
        }
    }
}
