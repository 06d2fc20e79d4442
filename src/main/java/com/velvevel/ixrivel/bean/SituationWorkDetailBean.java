/*
 * Carries `truerate`, allnum, trueanswernum, `classrate`, `recode`, `errmsg` and a list of
 * ResultlistBean rows, together with type, reportType and reportId, and moves all of it through an
 * Android Parcel. writeToParcel writes the top-level fields, hands the list to writeTypedList,
 * which calls ResultlistBean.writeToParcel for each row, and ends with reportId. CREATOR and the
 * protected constructor read the same stream back, rebuilding the rows with
 * ResultlistBean.CREATOR. Both classes work only while writer and reader keep identical field
 * order.
 */
package com.velvevel.ixrivel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SituationWorkDetailBean implements Parcelable {

    /**
     * truerate and classrate are Strings, not numbers, so they are parcelled with writeString and
     * nothing here parses them.
     */
    private String truerate;
    private int allnum;
    private int recode;
    private int trueanswernum;
    private String errmsg;
    private String classrate;
    private List<ResultlistBean> resultlist;

    /**
     * type, reportType and reportId are parcelled too, so they come through a write and read round
     * trip along with the other fields.
     */
    private int type;
    private int reportType;
    private long reportId;

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    /**
     * Static accessor that returns the same CREATOR object as the field further down; it adds no
     * behaviour.
     */
    public static Creator<SituationWorkDetailBean> getCREATOR() {
        return CREATOR;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTruerate() {
        return truerate;
    }

    public void setTruerate(String truerate) {
        this.truerate = truerate;
    }

    public int getAllnum() {
        return allnum;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public int getRecode() {
        return recode;
    }

    public void setRecode(int recode) {
        this.recode = recode;
    }

    public int getTrueanswernum() {
        return trueanswernum;
    }

    public void setTrueanswernum(int trueanswernum) {
        this.trueanswernum = trueanswernum;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getClassrate() {
        return classrate;
    }

    public void setClassrate(String classrate) {
        this.classrate = classrate;
    }

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: truerate, allnum, recode,
     * trueanswernum, reportType, type, errmsg, classrate, the list, then reportId. Swapping any two int
     * reads gives wrong values with no error.
     */
    protected SituationWorkDetailBean(Parcel in) {
        this.truerate = in.readString();
        this.allnum = in.readInt();
        this.recode = in.readInt();
        this.trueanswernum = in.readInt();
        this.reportType = in.readInt();
        this.type = in.readInt();
        this.errmsg = in.readString();
        this.classrate = in.readString();
        this.resultlist = in.createTypedArrayList(ResultlistBean.CREATOR);
        this.reportId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format, with strings and ints interleaved and the long
        // reportId last, so a new field has to be added at the same position here and in the
        // constructor.
        dest.writeString(this.truerate);
        dest.writeInt(this.allnum);
        dest.writeInt(this.recode);
        dest.writeInt(this.trueanswernum);
        dest.writeInt(this.reportType);
        dest.writeInt(this.type);
        dest.writeString(this.errmsg);
        dest.writeString(this.classrate);
        // Writes a count and then each row through ResultlistBean.writeToParcel, or a null marker
        // for a null list; createTypedArrayList in the constructor mirrors this and returns null
        // for a null list.
        dest.writeTypedList(this.resultlist);
        dest.writeLong(this.reportId);
    }

    public static final Parcelable.Creator<SituationWorkDetailBean> CREATOR = new Parcelable.Creator<SituationWorkDetailBean>() {
        @Override
        public SituationWorkDetailBean createFromParcel(Parcel source) {
            return new SituationWorkDetailBean(source);
        }

        @Override
        public SituationWorkDetailBean[] newArray(int size) {
            return new SituationWorkDetailBean[size];
        }
    };

    /**
     * One row of the result list. It implements Parcelable so the enclosing bean can write it with
     * writeTypedList; it writes and reads istrue, num, type and questionid in that order.
     */
    public static class ResultlistBean implements Parcelable {

        /**
         * A String, not a boolean, so it is parcelled with writeString and any text value is kept.
         */
        private String istrue;
        private int num;
        private int type;

        public String getQuestionid() {
            return questionid;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        /**
         * Declared after its accessors but still written and read last, after type.
         */
        private String questionid;

        public String getIstrue() {
            return istrue;
        }

        public void setIstrue(String istrue) {
            this.istrue = istrue;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.istrue);
            dest.writeInt(this.num);
            dest.writeInt(this.type);
            dest.writeString(this.questionid);
        }

        /**
         * Must read in exactly the order writeToParcel writes. Reading questionid before the two
         * ints would shift every later value, including the rows after this one in the parent's
         * list.
         */
        protected ResultlistBean(Parcel in) {

            this.istrue = in.readString();
            this.num = in.readInt();
            this.type = in.readInt();
            this.questionid = in.readString();
        }

        public static final Parcelable.Creator<ResultlistBean> CREATOR = new Parcelable.Creator<ResultlistBean>() {
            @Override
            public ResultlistBean createFromParcel(Parcel source) {
                return new ResultlistBean(source);
            }

            @Override
            public ResultlistBean[] newArray(int size) {
                return new ResultlistBean[size];
            }
        };
    }
}
