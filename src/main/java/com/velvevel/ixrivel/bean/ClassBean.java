/*
 * Class record that can be passed between screens as a Parcelable. The Parcel constructor reads
 * the five fields in exactly the order writeToParcel writes them: the int id first, then four
 * strings. Adding or reordering a field must change both places together, or values land in the
 * wrong fields.
 */
package com.velvevel.ixrivel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级资料页（"banji"）的班级：编号 id、名称、班级编号、创建者与创建日期
 */
public class ClassBean implements Parcelable {

    private int id;
    private String name;
    private String banjiKey;
    private String creator;
    private String createdate;

    protected ClassBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        banjiKey = in.readString();
        creator = in.readString();
        createdate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(banjiKey);
        dest.writeString(creator);
        dest.writeString(createdate);
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<ClassBean> CREATOR = new Creator<ClassBean>() {
        @Override
        public ClassBean createFromParcel(Parcel in) {
            return new ClassBean(in);
        }

        @Override
        public ClassBean[] newArray(int size) {
            return new ClassBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBanjiKey() {
        return banjiKey;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatedate() {
        return createdate;
    }
}
