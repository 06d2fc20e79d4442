/*
 * Carries `recode`, `errmsg` and a list of StrongPracticeBean, and can be sent through an Android
 * Parcel. writeToParcel flattens the three fields in one fixed order. CREATOR rebuilds an instance
 * by passing the Parcel to the protected constructor, which reads the fields back in that same
 * order.
 */
package com.velvevel.ixrivel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SituationPracticeRecodeBean implements Parcelable {

    private int recode;
    private String errmsg;
    /**
     * May be null: writeTypedList records a null list as null, and createTypedArrayList gives null
     * back, so code that reads it must check before iterating.
     */
    private List<StrongPracticeBean> strongPractice;

    public SituationPracticeRecodeBean() {
    }

    public int getRecode() {
        return recode;
    }

    public void setRecode(int recode) {
        this.recode = recode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<StrongPracticeBean> getStrongPractice() {
        return strongPractice;
    }

    public void setStrongPractice(List<StrongPracticeBean> strongpractice) {
        this.strongPractice = strongpractice;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recode);
        dest.writeString(this.errmsg);
        dest.writeTypedList(this.strongPractice);
    }

    /**
     * Reads recode, errmsg and then the list, in the order writeToParcel writes them, and rebuilds
     * each list element through StrongPracticeBean.CREATOR.
     */
    protected SituationPracticeRecodeBean(Parcel in) {
        this.recode = in.readInt();
        this.errmsg = in.readString();
        this.strongPractice = in.createTypedArrayList(StrongPracticeBean.CREATOR);
    }

    public static final Parcelable.Creator<SituationPracticeRecodeBean> CREATOR = new Parcelable.Creator<SituationPracticeRecodeBean>() {
        @Override
        public SituationPracticeRecodeBean createFromParcel(Parcel source) {
            return new SituationPracticeRecodeBean(source);
        }

        @Override
        public SituationPracticeRecodeBean[] newArray(int size) {
            return new SituationPracticeRecodeBean[size];
        }
    };
}
