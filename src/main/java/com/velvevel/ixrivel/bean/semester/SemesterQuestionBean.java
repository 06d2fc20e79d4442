/*
 * Holds one question (id, text, explanation, comment, analysis, type) and its answer options, and
 * supports both Java serialization and Android parcelling. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and the nested option class follows the same rule
 * for its own three fields. SectionChildBean rebuilds its question list through this class's
 * CREATOR.
 */
package com.velvevel.ixrivel.bean.semester;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SemesterQuestionBean implements Serializable, Parcelable {

    private String qId;
    private String text;
    private String explain;
    private String comment;
    private String analysis;
    private String type;

    public SemesterQuestionBean() {
    }


    /**
     * SelectListBean is itself Serializable, so Java serialization of the whole question works
     * element by element.
     */
    private List<SelectListBean> selectList;

    public static final Creator<SemesterQuestionBean> CREATOR = new Creator<SemesterQuestionBean>() {
        @Override
        public SemesterQuestionBean createFromParcel(Parcel in) {
            return new SemesterQuestionBean(in);
        }

        @Override
        public SemesterQuestionBean[] newArray(int size) {
            return new SemesterQuestionBean[size];
        }
    };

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is qId, text, explain, comment, analysis, type, then options. explain comes
        // before comment and analysis, unlike the getter order, and the constructor below follows
        // this order.
        dest.writeString(qId);
        dest.writeString(text);
        dest.writeString(explain);
        dest.writeString(comment);
        dest.writeString(analysis);
        dest.writeString(type);
        // Each option is written by SelectListBean.writeToParcel. A null list is written as length
        // -1 and read back as null.
        dest.writeTypedList(selectList);

    }

    /**
     * Mirrors writeToParcel. All six text fields are strings, so swapping two reads would silently
     * put one field's value into another instead of failing.
     */
    protected SemesterQuestionBean(Parcel in) {
        qId = in.readString();
        text = in.readString();
        explain = in.readString();
        comment = in.readString();
        analysis = in.readString();
        type = in.readString();
        // Uses the nested CREATOR and must stay in step with writeTypedList above.
        selectList = in.createTypedArrayList(SelectListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Answer option with answer text, an int correctness flag and an int id, parcelled on its own.
     */
    public static class SelectListBean implements Serializable, Parcelable {
        private String answer;
        private int isRight;
        private int aId;

        public static final Creator<SelectListBean> CREATOR = new Creator<SelectListBean>() {
            @Override
            public SelectListBean createFromParcel(Parcel in) {
                return new SelectListBean(in);
            }

            @Override
            public SelectListBean[] newArray(int size) {
                return new SelectListBean[size];
            }
        };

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two ints go before the string; the constructor reads isRight, aId, answer in the
            // same order.
            dest.writeInt(isRight);
            dest.writeInt(aId);
            dest.writeString(answer);

        }

        protected SelectListBean(Parcel in) {
            isRight = in.readInt();
            aId = in.readInt();
            answer = in.readString();
        }

        /**
         * No-argument constructor for code that builds an option field by field through the
         * setters.
         */
        public SelectListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
