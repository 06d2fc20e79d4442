/*
 * Holds one section of a chapter: its name, its question count, a parent id string and its
 * questions. Like the chapter heading, it writes the DataBean part to the parcel first and then
 * its own fields in a fixed order, which the parcel constructor mirrors.
 */
package com.velvevel.ixrivel.bean.semester;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SectionChildBean extends DataBean implements Parcelable {
    private String name;
    /**
     * Stored on its own and never computed from questionBeans, so it can differ from that list's
     * size.
     */
    private int questionCount;
    private String parentId;
    private List<SemesterQuestionBean> questionBeans;

    public SectionChildBean() {
    }


    protected SectionChildBean(Parcel in) {
        super(in);
        name = in.readString();
        questionCount = in.readInt();
        parentId = in.readString();
        // Questions are rebuilt with SemesterQuestionBean.CREATOR. The list is null if a null list
        // was written.
        questionBeans = in.createTypedArrayList(SemesterQuestionBean.CREATOR);
    }

    public static final Creator<SectionChildBean> CREATOR = new Creator<SectionChildBean>() {
        @Override
        public SectionChildBean createFromParcel(Parcel in) {
            return new SectionChildBean(in);
        }

        @Override
        public SectionChildBean[] newArray(int size) {
            return new SectionChildBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public List<SemesterQuestionBean> getQuestionBeans() {
        return questionBeans;
    }

    public int getQuestionCount() {
        return questionCount;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setQuestionBeans(List<SemesterQuestionBean> questionBeans) {
        this.questionBeans = questionBeans;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is base fields, name, count, parentId, questions; any change here needs the
        // same change in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeInt(questionCount);
        dest.writeString(parentId);
        dest.writeTypedList(questionBeans);
    }
}
