/*
 * Holds one chapter heading for an expandable list: its id, name, question total, expand state and
 * its child sections. It extends DataBean and parcels the DataBean part first, then its own
 * fields. The parcel constructor must read them back in exactly the order writeToParcel writes
 * them: base part, expand flag, id, name, count, section list.
 */
package com.velvevel.ixrivel.bean.semester;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChapterHeadBean extends DataBean implements Parcelable {
    private String id;
    private boolean isExpand;
    private String chapterName;
    private int totalQueCount;
    /**
     * Starts as an empty list rather than null. The parcel constructor or the setter can replace
     * it with null, because createTypedArrayList returns null for a list that was written as null.
     */
    private List<SectionChildBean> sectionChildBeanList = new ArrayList<>(2);


    public ChapterHeadBean() {
    }
    protected ChapterHeadBean(Parcel in) {
        // The base part must be read first because writeToParcel writes super's fields before this
        // class's own.
        super(in);
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isExpand = in.readByte() != 0;
        id = in.readString();
        chapterName = in.readString();
        totalQueCount = in.readInt();
        sectionChildBeanList = in.createTypedArrayList(SectionChildBean.CREATOR);
    }

    public static final Creator<ChapterHeadBean> CREATOR = new Creator<ChapterHeadBean>() {
        @Override
        public ChapterHeadBean createFromParcel(Parcel in) {
            return new ChapterHeadBean(in);
        }

        @Override
        public ChapterHeadBean[] newArray(int size) {
            return new ChapterHeadBean[size];
        }
    };

    public String getChapterName() {
        return chapterName;
    }

    public String getId() {
        return id;
    }

    public List<SectionChildBean> getSectionChildBeanList() {
        return sectionChildBeanList;
    }

    public int getTotalQueCount() {
        return totalQueCount;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setId(String id) {
        this.id = id;

    }

    public void setSectionChildBeanList(List<SectionChildBean> sectionChildBeanList) {
        this.sectionChildBeanList = sectionChildBeanList;
    }

    public void setTotalQueCount(int totalQueCount) {
        this.totalQueCount = totalQueCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeString(id);
        dest.writeString(chapterName);
        dest.writeInt(totalQueCount);
        // Each section is written by its own writeToParcel and rebuilt through
        // SectionChildBean.CREATOR in the constructor.
        dest.writeTypedList(sectionChildBeanList);

    }
}
