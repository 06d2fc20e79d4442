/*
 * Models a response holding a flat list of questions, each with id, text, analysis, explanation,
 * comment, type and answer options. There is no chapter grouping and no split into error and
 * strong points, and every member only stores or returns a value.
 */
package com.velvevel.ixrivel.bean.semester;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

public class SemesterOverExcQuestionBean extends BaseBean {

    /**
     * Null until set, so callers iterating it must handle a missing list.
     */
    private List<AllPointListBean> allPointList;

    public List<AllPointListBean> getAllPointList() {
        return allPointList;
    }

    public void setAllPointList(List<AllPointListBean> allPointList) {
        this.allPointList = allPointList;
    }

    /**
     * Despite the name, each element is a single question, not a chapter.
     */
    public static class AllPointListBean {
        private String qId;
        private String text;
        private String analysis;
        private String explain;
        private String comment;
        private String type;

        /**
         * May be null if the question came without options.
         */
        private List<SelectListBean> selectList;

        public String getAnalysis() {
            return analysis;
        }

        public String getComment() {
            return comment;
        }

        public String getExplain() {
            return explain;
        }

        public String getQId() {
            return qId;
        }

        public List<SelectListBean> getSelectList() {
            return selectList;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setQId(String qId) {
            this.qId = qId;
        }

        public void setSelectList(List<SelectListBean> selectList) {
            this.selectList = selectList;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Answer option with text, an int correctness flag and an int id. It is its own nested
         * class, not interchangeable with the option classes of the other question beans even
         * though the fields match.
         */
        public static class SelectListBean {
            private String answer;
            private int isRight;
            private int aId;

            public int getAId() {
                return aId;
            }

            public String getAnswer() {
                return answer;
            }

            public int getIsRight() {
                return isRight;
            }

            public void setAId(int aId) {
                this.aId = aId;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setIsRight(int isRight) {
                this.isRight = isRight;
            }
        }
    }
}
