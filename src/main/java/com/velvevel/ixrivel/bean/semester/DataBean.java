package com.velvevel.ixrivel.bean.semester;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the chapter list: showType 0 is a chapter header, 1 its error review section and 2 its
 * strengthening practice section.
 */
public abstract class DataBean implements Parcelable {
    private int showType;

    public DataBean() {
    }

    /**
     * Reads showType first, matching writeToParcel. Subclasses must call this before reading their
     * own fields.
     */
    protected DataBean(Parcel in) {
        showType = in.readInt();
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first. Overriding subclasses call super before writing their own fields, or
        // every value after it shifts.
        dest.writeInt(showType);
    }
}
