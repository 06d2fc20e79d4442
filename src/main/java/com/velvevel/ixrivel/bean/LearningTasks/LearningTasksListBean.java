/*
 * Describes a task listing: a time string plus two lists of DoingListBean entries, each entry
 * carrying ids, names, time strings, rates, counts and an optional list of PointInfo records.
 * Every member is a getter and setter pair that stores values unchanged, and unset fields stay
 * null, zero or false. PointInfo is the only Parcelable type in this file, so it alone can pass
 * through an Android Parcel; DoingListBean and the outer bean do not implement Parcelable.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

public class LearningTasksListBean extends BaseBean {

    private String nowTime;
    /**
     * unDoList and doingList share one element type, and an entry does not record which list holds
     * it unless a caller also sets its isUnDo flag.
     */
    private List<DoingListBean> unDoList;
    private List<DoingListBean> doingList;

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public List<DoingListBean> getUnDoList() {
        return unDoList;
    }

    public void setUnDoList(List<DoingListBean> unDoList) {
        this.unDoList = unDoList;
    }

    public List<DoingListBean> getDoingList() {
        return doingList;
    }

    public void setDoingList(List<DoingListBean> doingList) {
        this.doingList = doingList;
    }


    /**
     * Static nested class, so entries can be created without an outer LearningTasksListBean
     * instance.
     */
    public static class DoingListBean {

        private int type;
        private String name;
        private long id;
        /**
         * finishtime and starttime are kept as raw strings with no parsing or format check, so any
         * ordering or comparison is up to the caller.
         */
        private String finishtime;
        private String teacheruid;
        private long index;
        /**
         * processRate and validityRate are doubles stored as given; no scale such as fraction or
         * percentage is assumed or enforced here.
         */
        private double processRate;
        private int questionNum;
        private String subname;
        private long homeworkId;
        private String creator;
        private int readover;
        private double validityRate;
        private String starttime;
        private int status;
        private int answerTime;
        private int homeworkType;
        private String papers;
        /**
         * Starts false, is not derived from status or any other field, and changes only through
         * setUnDo.
         */
        private boolean isUnDo = false;
        /**
         * May be null, since it is never created here, so callers should check it before
         * iterating.
         */
        private List<PointInfo> pointinfoList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPapers() {
            return papers;
        }

        public void setPapers(String papers) {
            this.papers = papers;
        }

        public boolean isUnDo() {
            return isUnDo;
        }

        public void setUnDo(boolean unDo) {
            isUnDo = unDo;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
        }

        public List<PointInfo> getPointinfoList() {
            return pointinfoList;
        }

        public void setPointinfoList(List<PointInfo> pointinfoList) {
            this.pointinfoList = pointinfoList;
        }

        public double getProcessRate() {
            return processRate;
        }

        public void setProcessRate(double processRate) {
            this.processRate = processRate;
        }

        public long getIndex() {
            return index;
        }

        public void setIndex(long index) {
            this.index = index;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getSubname() {
            return subname;
        }

        public void setSubname(String subname) {
            this.subname = subname;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(int answerTime) {
            this.answerTime = answerTime;
        }

        public int getReadover() {
            return readover;
        }

        public void setReadover(int readover) {
            this.readover = readover;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public long getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(long homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getValidityRate() {
            return validityRate;
        }

        public void setValidityRate(double validityRate) {
            this.validityRate = validityRate;
        }

        public String getTeacheruid() {
            return teacheruid;
        }

        public void setTeacheruid(String teacheruid) {
            this.teacheruid = teacheruid;
        }

        /**
         * Links a point id to a unit id with an int answer flag. The fields are package-private,
         * so code in the same package can read them directly as well as through the accessors.
         */
        public static class PointInfo implements Parcelable {
            long pointid;
            long unitid;
            int hasAnswer;

            /**
             * The only constructor rebuilds an instance from a Parcel, reading two longs and then
             * an int. This order must mirror writeToParcel exactly, or values shift into the wrong
             * fields. Because it is protected, unrelated classes outside the package cannot call
             * it and get instances through CREATOR.
             */
            protected PointInfo(Parcel in) {
                pointid = in.readLong();
                unitid = in.readLong();
                hasAnswer = in.readInt();
            }

            /**
             * Android reads this public static CREATOR field to unparcel PointInfo.
             * createFromParcel delegates to the Parcel constructor, and newArray allocates an
             * empty array of the requested size for typed array reads.
             */
            public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
                @Override
                public PointInfo createFromParcel(Parcel in) {
                    return new PointInfo(in);
                }

                @Override
                public PointInfo[] newArray(int size) {
                    return new PointInfo[size];
                }
            };

            public long getPointid() {
                return pointid;
            }

            public void setPointid(long pointid) {
                this.pointid = pointid;
            }

            public long getUnitid() {
                return unitid;
            }

            public void setUnitid(long unitid) {
                this.unitid = unitid;
            }

            public int getHasAnswer() {
                return hasAnswer;
            }

            public void setHasAnswer(int hasAnswer) {
                this.hasAnswer = hasAnswer;
            }

            @Override
            public int describeContents() {
                // Zero means the parceled content holds no file descriptors, which holds because
                // only primitives are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes pointid, unitid and hasAnswer in that order, 8 + 8 + 4 bytes of payload;
                // a new field needs matching edits here and in the Parcel constructor.
                dest.writeLong(pointid);
                dest.writeLong(unitid);
                dest.writeInt(hasAnswer);
            }
        }
    }
}
