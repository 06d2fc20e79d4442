/*
 * Holds a parent's profile and implements `Parcelable` so a whole profile can be passed between
 * components. The `Parcel` constructor and `writeToParcel` must handle the fields in exactly the
 * same order and with the same types; `CREATOR` links the two when unpacking. `comment` is the
 * only field with a setter.
 */
package com.velvevel.ixrivel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家长（监护人）资料：关联家长列表、搜索家长的结果，Parcelable 以便放进 Intent 传给资料页
 */
public class ParentBean implements Parcelable {

    /**
     * The id is a `String` here, unlike the numeric ids in other beans.
     */
    private String id;
    private String username;
    private String nickname;
    private String youpuid;
    private String comment;// 学生给家长的备注名
    private String headurl;
    private String mobile;
    private String email;
    private String birthday;
    private int education;// 学历，0 为未设置
    private int occupation;// 职业，0 为未设置
    /**
     * Kept boxed so that "not set" (null) is kept separate from any number; the null survives
     * parceling through `writeValue` and `readValue`.
     */
    private Integer gender;
    private String province;
    private String city;
    private String county;

    /**
     * A no-argument constructor for code that builds the object and then fills its fields.
     */
    public ParentBean() {
    }

    /**
     * Reads the fields in the order `writeToParcel` wrote them; adding, removing or reordering a
     * field in only one of the two methods shifts every later field and corrupts the object.
     */
    protected ParentBean(Parcel in) {
        id = in.readString();
        username = in.readString();
        nickname = in.readString();
        youpuid = in.readString();
        comment = in.readString();
        headurl = in.readString();
        mobile = in.readString();
        email = in.readString();
        birthday = in.readString();
        // `education` and `occupation` use plain ints, so 0 comes back as 0 after parceling.
        education = in.readInt();
        occupation = in.readInt();
        // `readValue` reads the type tag written by `writeValue` and returns null when null was
        // written, so an unset gender stays unset.
        gender = (Integer) in.readValue(Integer.class.getClassLoader());
        province = in.readString();
        city = in.readString();
        county = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(youpuid);
        dest.writeString(comment);
        dest.writeString(headurl);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(birthday);
        dest.writeInt(education);
        dest.writeInt(occupation);
        // `writeValue` is used instead of `writeInt` because the value may be null, which
        // `writeInt` cannot take.
        dest.writeValue(gender);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    /**
     * Android finds this field by its exact name `CREATOR`, and it must be `public static final`;
     * renaming it breaks unpacking.
     */
    public static final Creator<ParentBean> CREATOR = new Creator<ParentBean>() {
        @Override
        public ParentBean createFromParcel(Parcel in) {
            return new ParentBean(in);
        }

        @Override
        public ParentBean[] newArray(int size) {
            return new ParentBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getYoupuid() {
        return youpuid;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Lets the student's note for this parent be changed locally after an edit.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getEducation() {
        return education;
    }

    public int getOccupation() {
        return occupation;
    }

    public Integer getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}
