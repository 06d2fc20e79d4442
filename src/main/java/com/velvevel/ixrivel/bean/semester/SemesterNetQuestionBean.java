/*
 * Models a response that carries question points grouped by chapter: a list of lists of chapter
 * entries, each with its error questions and strong questions. The error and strong question
 * classes have the same fields, yet each declares its own answer-option class, so an option from
 * one cannot be put into the other's list. Apart from one logging call, every member only stores
 * or returns a value.
 */
package com.velvevel.ixrivel.bean.semester;

import android.util.Log;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

public class SemesterNetQuestionBean extends BaseBean {

    /**
     * Two levels of nesting: each inner list holds chapter entries, and the outer list groups
     * those lists. The field, any inner list or any entry may be null if the data never set it.
     */
    private List<List<AllPointListBean>> allPointList;




    public List<List<AllPointListBean>> getAllPointList() {
        return allPointList;
    }

    public void setAllPointList(List<List<AllPointListBean>> allPointList) {
        this.allPointList = allPointList;
    }

    /**
     * One chapter's entry: the id and name, both strings, plus two independent question lists.
     */
    public static class AllPointListBean {
        private String chapterId;
        private String chapterName;

        /**
         * errorPointList and strongPointList are set separately; either can be null or empty
         * without affecting the other.
         */
        private List<ErrorPointListBean> errorPointList;
        private List<StrongPointListBean> strongPointList;

        public String getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public List<ErrorPointListBean> getErrorPointList() {
            return errorPointList;
        }

        public List<StrongPointListBean> getStrongPointList() {
            return strongPointList;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setErrorPointList(List<ErrorPointListBean> errorPointList) {
            this.errorPointList = errorPointList;
        }

        public void setStrongPointList(List<StrongPointListBean> strongPointList) {
            this.strongPointList = strongPointList;
        }

        /**
         * One question filed under error points: string id, text, analysis, explanation, comment,
         * type and its answer options.
         */
        public static class ErrorPointListBean {
            /**
             * The question id is a String here, while option ids (aId) are ints.
             */
            private String qId;
            private String text;
            private String analysis;
            private String explain;
            private String comment;
            private String type;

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
                // Logs the list at error level on every call, whether or not it is null; a null
                // list is logged as "selectList:null" through string concatenation.
                Log.e(SemesterNetQuestionBean.class.getSimpleName(),"selectList:"+selectList);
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
             * One answer option: answer text, an int correctness flag and an int option id.
             */
            public  static class SelectListBean {
                private String answer;
                /**
                 * An int, not a boolean; nothing here maps its values to right or wrong, so
                 * callers must decide how to read it.
                 */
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

        /**
         * Has the same fields as ErrorPointListBean, but its getSelectList returns the list
         * without logging.
         */
        public static class StrongPointListBean {
            private String qId;
            private String text;
            private String analysis;
            private String explain;
            private String comment;
            private String type;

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
             * A separate class from ErrorPointListBean.SelectListBean despite identical fields;
             * instances of one cannot be assigned to lists of the other.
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
}
