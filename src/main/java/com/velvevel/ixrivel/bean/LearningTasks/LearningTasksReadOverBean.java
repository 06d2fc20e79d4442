/*
 * Lists the subjective questions the student marks by hand. Each entry holds the question's
 * identity, its position and HTML content, and there is no score field to carry the student's
 * mark.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

/**
 * 套卷中需要学生自己批阅的主观题（getSubjectiveQuestion）。
 */
public class LearningTasksReadOverBean extends BaseBean {

    private List<ResultlistBean> resultlist;

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }

    /**
     * 一道题：题干、解析、点评、讲解和参考答案都是 html 文本。
     */
    public static class ResultlistBean {
        /**
         * `id` identifies the question itself, while `num` below is its position in the paper; use
         * `id` for requests.
         */
        private long id;
        /**
         * The question number used for ordering and display, separate from the id.
         */
        private int num;
        private int qtype;
        private String text;
        private String analysis;
        private String comments;
        private String explain;
        private String answer;

        public long getId() {
            return id;
        }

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

        public String getAnswer() {
            return answer;
        }
    }
}
