/*
 * Models a learning-task listing: one result holding a list of in-progress tasks, a list of
 * finished tasks, a time string and an int flag. Each nested record implements Android's
 * Parcelable so it can be packed into a Parcel and rebuilt later. Each record writes its fields
 * one by one in writeToParcel, and its protected Parcel constructor reads them back in exactly the
 * same sequence. Its static CREATOR calls that constructor when the platform unpacks the record.
 * DoingListBean nests a RaiseTaskBean and a list of PointInfo, and FinishedListBean reuses
 * DoingListBean.RaiseTaskBean for its own raise task, so a change to that inner class affects both
 * parcel layouts.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level result object extending BaseBean; unlike its nested records it does not implement
 * Parcelable, so only the individual list elements can go through a Parcel. Every field starts at
 * its Java default (null lists and string, ispay 0) until a setter assigns it, so callers must
 * handle null lists when no data has been set.
 */
public class LearningTasksAllBean extends BaseBean {

    /**
     * In-progress tasks; the list object passed to setDoingList is stored as is, with no copy and
     * no null check.
     */
    private List<DoingListBean> doingList;
    /**
     * Finished tasks; like doingList it keeps the very list reference given to its setter.
     */
    private List<FinishedListBean> finishedList;
    /**
     * Kept as the raw String it was set to; nothing in this class parses or validates it.
     */
    private String nowTime;
    /**
     * Plain int flag with no range check; it reads 0 until setIspay is called.
     */
    private int ispay;

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Returns the stored reference itself, so adding or removing items through the returned list
     * changes this bean's contents too.
     */
    public List<DoingListBean> getDoingList() {
        return doingList;
    }

    public void setDoingList(List<DoingListBean> doingList) {
        this.doingList = doingList;
    }

    public List<FinishedListBean> getFinishedList() {
        return finishedList;
    }

    public void setFinishedList(List<FinishedListBean> finishedList) {
        this.finishedList = finishedList;
    }

    /**
     * Record for one in-progress task. Its Parcel layout is the sequence of reads in
     * DoingListBean(Parcel) and writes in writeToParcel, not the field declaration order below.
     * Every field declared here, including the nested raiseTask and pointinfoList, is carried
     * through the parcel.
     */
    public static class DoingListBean implements Parcelable {

        private double processRate;
        private long index;
        private int testType;
        private String starttime;
        private int status;
        private int subject;
        private String subname;
        private int answerTime;
        private double score;
        private int homeworkType;
        private int type;
        private String creator;
        private String finishtime;
        private String createtime;
        private long id;
        private double stuScore;
        private int questionNum;
        private long homeworkId;
        private String name;
        private int piyueType;
        /**
         * May be null; writeParcelable and readParcelable carry a null marker, so a missing raise
         * task comes back as null rather than failing.
         */
        private RaiseTaskBean raiseTask;
        private String importType;
        private String papers;
        /**
         * Declared as ArrayList rather than List because Parcel.createTypedArrayList returns an
         * ArrayList, which the constructor assigns here directly.
         */
        private ArrayList<PointInfo> pointinfoList;
        private int readover;

        public String getImportType() {
            return importType;
        }

        public void setImportType(String importType) {
            this.importType = importType;
        }

        public String getPapers() {
            return papers;
        }

        public void setPapers(String papers) {
            this.papers = papers;
        }

        /**
         * Returns the live list, which is null if the parcel carried a null list or no list was
         * ever set.
         */
        public ArrayList<PointInfo> getPointinfoList() {
            return pointinfoList;
        }

        /**
         * Accepts null; writeTypedList then writes a null marker and the rebuilt copy gets null
         * back.
         */
        public void setPointinfoList(ArrayList<PointInfo> pointinfoList) {
            this.pointinfoList = pointinfoList;
        }

        public int getReadover() {
            return readover;
        }

        public void setReadover(int readover) {
            this.readover = readover;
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

        public int getTestType() {
            return testType;
        }

        public void setTestType(int testType) {
            this.testType = testType;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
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

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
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

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getStuScore() {
            return stuScore;
        }

        public void setStuScore(double stuScore) {
            this.stuScore = stuScore;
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

        public int getPiyueType() {
            return piyueType;
        }

        public void setPiyueType(int piyueType) {
            this.piyueType = piyueType;
        }

        public RaiseTaskBean getRaiseTask() {
            return raiseTask;
        }

        public void setRaiseTask(RaiseTaskBean raiseTask) {
            this.raiseTask = raiseTask;
        }

        /**
         * Raise-task record nested in a task. DoingListBean.writeToParcel and
         * FinishedListBean.writeToParcel both embed it through writeParcelable, so its own read
         * and write sequences define part of both outer layouts.
         */
        public static class RaiseTaskBean implements Parcelable {

            private double processRate;
            private long index;
            private double strongpracticeRate;
            private String starttime;
            private int status;
            private int errorNum;
            private String subname;
            private int weakNum;
            private int strongpracticeNum;
            private double errorRate;
            private long id;
            private String createtime;
            private String finishtime;
            private long homeworkId;
            private double weakRate;
            private String name;
            private double validityRate;
            private int stuMark;

            /**
             * Rebuilds a RaiseTaskBean by reading values in the same sequence writeToParcel wrote
             * them. A Parcel stores no field names, so swapping two reads of the same type
             * silently mixes values, and a type mismatch shifts every later read. Because this is
             * the only constructor declared, Java generates no no-argument constructor for this
             * class.
             */
            protected RaiseTaskBean(Parcel in) {
                processRate = in.readDouble();
                index = in.readLong();
                strongpracticeRate = in.readDouble();
                // readString returns null when null was written, so null text fields survive a
                // round trip unchanged.
                starttime = in.readString();
                status = in.readInt();
                errorNum = in.readInt();
                subname = in.readString();
                weakNum = in.readInt();
                strongpracticeNum = in.readInt();
                errorRate = in.readDouble();
                id = in.readLong();
                createtime = in.readString();
                finishtime = in.readString();
                homeworkId = in.readLong();
                weakRate = in.readDouble();
                name = in.readString();
                validityRate = in.readDouble();
                stuMark = in.readInt();
            }

            /**
             * Android locates this object by the exact name CREATOR via reflection when unpacking;
             * it must stay public, static and final with this name or readParcelable cannot
             * rebuild the class.
             */
            public static final Creator<RaiseTaskBean> CREATOR = new Creator<RaiseTaskBean>() {
                @Override
                public RaiseTaskBean createFromParcel(Parcel in) {
                    return new RaiseTaskBean(in);
                }

                @Override
                public RaiseTaskBean[] newArray(int size) {
                    // Only allocates an array of the requested size with every slot null; the
                    // platform fills it afterwards through createFromParcel.
                    return new RaiseTaskBean[size];
                }
            };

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

            public double getStrongpracticeRate() {
                return strongpracticeRate;
            }

            public void setStrongpracticeRate(double strongpracticeRate) {
                this.strongpracticeRate = strongpracticeRate;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }


            public int getErrorNum() {
                return errorNum;
            }

            public void setErrorNum(int errorNum) {
                this.errorNum = errorNum;
            }

            public String getSubname() {
                return subname;
            }

            public void setSubname(String subname) {
                this.subname = subname;
            }

            public int getWeakNum() {
                return weakNum;
            }

            public void setWeakNum(int weakNum) {
                this.weakNum = weakNum;
            }

            public int getStrongpracticeNum() {
                return strongpracticeNum;
            }

            public void setStrongpracticeNum(int strongpracticeNum) {
                this.strongpracticeNum = strongpracticeNum;
            }

            public double getErrorRate() {
                return errorRate;
            }

            public void setErrorRate(double errorRate) {
                this.errorRate = errorRate;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getFinishtime() {
                return finishtime;
            }

            public void setFinishtime(String finishtime) {
                this.finishtime = finishtime;
            }

            public long getHomeworkId() {
                return homeworkId;
            }

            public void setHomeworkId(long homeworkId) {
                this.homeworkId = homeworkId;
            }

            public double getWeakRate() {
                return weakRate;
            }

            public void setWeakRate(double weakRate) {
                this.weakRate = weakRate;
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

            public int getStuMark() {
                return stuMark;
            }

            public void setStuMark(int stuMark) {
                this.stuMark = stuMark;
            }

            /**
             * Returns 0 because none of the fields hold file descriptors, the only case that needs
             * the CONTENTS_FILE_DESCRIPTOR bit.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes fields in the exact sequence the Parcel constructor reads them. Doubles and
             * longs take 8 bytes each and ints 4, so for example processRate fills offsets 0 to 7,
             * index 8 to 15 and strongpracticeRate 16 to 23 before starttime begins. A new field
             * must be added at the same position here and in the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(processRate);
                dest.writeLong(index);
                dest.writeDouble(strongpracticeRate);
                // writeString writes a length first, with -1 standing for null, followed by the
                // characters, so a null start time costs only the length slot.
                dest.writeString(starttime);
                dest.writeInt(status);
                dest.writeInt(errorNum);
                dest.writeString(subname);
                dest.writeInt(weakNum);
                dest.writeInt(strongpracticeNum);
                dest.writeDouble(errorRate);
                dest.writeLong(id);
                dest.writeString(createtime);
                dest.writeString(finishtime);
                dest.writeLong(homeworkId);
                dest.writeDouble(weakRate);
                dest.writeString(name);
                dest.writeDouble(validityRate);
                // Last value in the layout; appending any new field after this line and after the
                // matching read keeps all earlier positions unchanged.
                dest.writeInt(stuMark);
            }
        }

        /**
         * Reads every DoingListBean field back in the order writeToParcel wrote them. The nested
         * raise task and the point list sit between piyueType and readover, so their own layouts
         * must be fully consumed before readover is reached. Like the other Parcel constructors,
         * this is the class's only constructor.
         */
        protected DoingListBean(Parcel in) {
            processRate = in.readDouble();
            index = in.readLong();
            testType = in.readInt();
            starttime = in.readString();
            status = in.readInt();
            subject = in.readInt();
            subname = in.readString();
            answerTime = in.readInt();
            score = in.readDouble();
            homeworkType = in.readInt();
            type = in.readInt();
            creator = in.readString();
            finishtime = in.readString();
            createtime = in.readString();
            id = in.readLong();
            stuScore = in.readDouble();
            questionNum = in.readInt();
            homeworkId = in.readLong();
            name = in.readString();
            piyueType = in.readInt();
            // readParcelable first reads the class name that writeParcelable stored, then loads
            // that class with the given loader and calls its CREATOR; a written null comes back as
            // null.
            raiseTask = in.readParcelable(RaiseTaskBean.class.getClassLoader());
            // papers is read before importType, the reverse of their declaration order, matching
            // the two writes that follow piyueType in writeToParcel.
            papers = in.readString();
            importType = in.readString();
            // Reads a count and then that many PointInfo objects through PointInfo.CREATOR; a
            // count of -1, written for a null list, yields null instead of an empty list.
            pointinfoList = in.createTypedArrayList(PointInfo.CREATOR);
            readover = in.readInt();
        }

        /**
         * Entry point Android uses to turn a Parcel back into a DoingListBean, for example when
         * the object is passed in an Intent extra or Bundle; it only delegates to the Parcel
         * constructor.
         */
        public static final Creator<DoingListBean> CREATOR = new Creator<DoingListBean>() {
            @Override
            public DoingListBean createFromParcel(Parcel in) {
                return new DoingListBean(in);
            }

            @Override
            public DoingListBean[] newArray(int size) {
                return new DoingListBean[size];
            }
        };

        /**
         * No field holds a file descriptor, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }



        /**
         * Writes every DoingListBean field in the order its Parcel constructor reads them. For
         * example, with a null raiseTask and a two-element pointinfoList, the stream holds the
         * scalar fields, a null marker, papers, importType, the count 2, both PointInfo records
         * and finally readover. Changing the position of any line here requires the same change in
         * the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(processRate);
            dest.writeLong(index);
            dest.writeInt(testType);
            dest.writeString(starttime);
            dest.writeInt(status);
            dest.writeInt(subject);
            dest.writeString(subname);
            dest.writeInt(answerTime);
            dest.writeDouble(score);
            dest.writeInt(homeworkType);
            dest.writeInt(type);
            dest.writeString(creator);
            dest.writeString(finishtime);
            dest.writeString(createtime);
            dest.writeLong(id);
            dest.writeDouble(stuScore);
            dest.writeInt(questionNum);
            dest.writeLong(homeworkId);
            dest.writeString(name);
            dest.writeInt(piyueType);
            // Passes the caller's flags on so the embedded RaiseTaskBean is written under the same
            // write conditions as this object.
            dest.writeParcelable(raiseTask, flags);
            dest.writeString(papers);
            dest.writeString(importType);
            // Writes the element count and then each PointInfo through its own writeToParcel, or
            // -1 if pointinfoList is null; this pairs with createTypedArrayList in the
            // constructor.
            dest.writeTypedList(pointinfoList);
            dest.writeInt(readover);
        }

        /**
         * Per-point entry in a task's point list; its three values are parcelled as one int
         * followed by two longs, 20 bytes in total.
         */
        public static class PointInfo implements Parcelable {
            private int hasAnswer;
            private long pointid;
            private long unitid;

            /**
             * Reads hasAnswer, pointid and unitid in that order, matching writeToParcel; this is
             * the only way the class can be constructed.
             */
            protected PointInfo(Parcel in) {
                hasAnswer = in.readInt();
                pointid = in.readLong();
                unitid = in.readLong();
            }

            /**
             * Used by createTypedArrayList in DoingListBean's constructor to rebuild each element
             * of the point list.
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

            public int getHasAnswer() {
                return hasAnswer;
            }

            public void setHasAnswer(int hasAnswer) {
                this.hasAnswer = hasAnswer;
            }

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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order int, long, long here must match the reads in PointInfo(Parcel), or every
             * later value in the enclosing DoingListBean parcel shifts.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(hasAnswer);
                dest.writeLong(pointid);
                dest.writeLong(unitid);
            }
        }
    }

    /**
     * Record for one finished task. Its parcel layout differs from DoingListBean's in both content
     * and order, so the two classes cannot read each other's parcels even though they share many
     * field names.
     */
    public static class FinishedListBean implements Parcelable {

        private long index;
        private double correctRate;
        private String starttime;
        private int status;
        private int subject;
        private String subname;
        private int homeworkType;
        private int type;
        private String creator;
        private long id;
        private String createtime;
        private String finishtime;
        private double stuScore;
        private long homeworkId;
        private String name;
        private int piyueType;
        /**
         * Held as an int here, while DoingListBean holds score as a double, so code that moves a
         * score between the two records must convert it explicitly.
         */
        private int score;
        private int readover;
        private String papers;
        private String importType;
        private int testType;
        /**
         * Typed as DoingListBean.RaiseTaskBean, so any change to that class's parcel layout also
         * changes what this record writes and reads.
         */
        private DoingListBean.RaiseTaskBean raiseTask;

        /**
         * Reads values in the order writeToParcel wrote them, which is not declaration order:
         * raiseTask comes right after name, followed by piyueType, score, importType, readover,
         * papers and testType. Keeping this constructor and writeToParcel aligned line by line is
         * what makes the round trip work.
         */
        protected FinishedListBean(Parcel in) {
            index = in.readLong();
            correctRate = in.readDouble();
            starttime = in.readString();
            status = in.readInt();
            subject = in.readInt();
            subname = in.readString();
            homeworkType = in.readInt();
            type = in.readInt();
            creator = in.readString();
            id = in.readLong();
            createtime = in.readString();
            finishtime = in.readString();
            stuScore = in.readDouble();
            homeworkId = in.readLong();
            name = in.readString();
            // The class loader is taken from DoingListBean.RaiseTaskBean because that is the class
            // writeParcelable recorded for this field; a written null gives back null.
            raiseTask = in.readParcelable(DoingListBean.RaiseTaskBean.class.getClassLoader());
            piyueType = in.readInt();
            score = in.readInt();
            importType = in.readString();
            readover = in.readInt();
            papers = in.readString();
            testType = in.readInt();
        }

        public String getImportType() {
            return importType;
        }

        public void setImportType(String importType) {
            this.importType = importType;
        }

        public int getReadover() {
            return readover;
        }

        public void setReadover(int readover) {
            this.readover = readover;
        }

        public String getPapers() {
            return papers;
        }

        public void setPapers(String papers) {
            this.papers = papers;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getPiyueType() {
            return piyueType;
        }

        public int getTestType() {
            return testType;
        }

        public void setTestType(int testType) {
            this.testType = testType;
        }

        public void setPiyueType(int piyueType) {
            this.piyueType = piyueType;
        }

        /**
         * Android finds this static CREATOR by name when unpacking a FinishedListBean; it only
         * forwards to the Parcel constructor.
         */
        public static final Creator<FinishedListBean> CREATOR = new Creator<FinishedListBean>() {
            @Override
            public FinishedListBean createFromParcel(Parcel in) {
                return new FinishedListBean(in);
            }

            @Override
            public FinishedListBean[] newArray(int size) {
                return new FinishedListBean[size];
            }
        };

        public long getIndex() {
            return index;
        }

        public void setIndex(long index) {
            this.index = index;
        }

        /**
         * The stored double is autoboxed to a Double when returned through this Object-typed
         * getter, so callers need a cast or an instanceof check to use it as a number.
         */
        public Object getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(double correctRate) {
            this.correctRate = correctRate;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public String getSubname() {
            return subname;
        }

        public void setSubname(String subname) {
            this.subname = subname;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }

        public double getStuScore() {
            return stuScore;
        }

        public void setStuScore(double stuScore) {
            this.stuScore = stuScore;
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


        public DoingListBean.RaiseTaskBean getRaiseTask() {
            return raiseTask;
        }

        public void setRaiseTask(DoingListBean.RaiseTaskBean raiseTask) {
            this.raiseTask = raiseTask;
        }


        /**
         * Returns 0 because no field carries a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the order the FinishedListBean(Parcel) constructor reads them. For
         * example, the first entries are index as 8 bytes, correctRate as 8 bytes and then
         * starttime's length slot at offset 16. Any added field needs a write here and a read at
         * the same position in the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(index);
            dest.writeDouble(correctRate);
            dest.writeString(starttime);
            dest.writeInt(status);
            dest.writeInt(subject);
            dest.writeString(subname);
            dest.writeInt(homeworkType);
            dest.writeInt(type);
            dest.writeString(creator);
            dest.writeLong(id);
            dest.writeString(createtime);
            dest.writeString(finishtime);
            dest.writeDouble(stuScore);
            dest.writeLong(homeworkId);
            dest.writeString(name);
            // The nested raise task is embedded mid-stream, so its full layout, including its
            // class name and null marker, lies between name and piyueType.
            dest.writeParcelable(raiseTask, flags);
            dest.writeInt(piyueType);
            dest.writeInt(score);
            dest.writeString(importType);
            dest.writeInt(readover);
            dest.writeString(papers);
            dest.writeInt(testType);
        }


        /**
         * A second raise-task shape with correctRate and homeworkreadover and no status field. It
         * has its own CREATOR and parcel layout, separate from DoingListBean.RaiseTaskBean.
         */
        public static class RaiseTaskBeanX implements Parcelable {
            /**
             * This list is neither written by writeToParcel nor read by the Parcel constructor, so
             * an instance rebuilt from a Parcel has it null whatever the original held.
             */
            private List<PointinfoListBean> pointinfoList;

            private double processRate;
            private long index;
            private double correctRate;
            private double strongpracticeRate;
            private String starttime;
            private int errorNum;
            private String subname;
            private int weakNum;
            private int strongpracticeNum;
            private double errorRate;
            private long id;
            private String createtime;
            private String finishtime;
            private long homeworkId;
            private int homeworkreadover;
            private double weakRate;
            private String name;
            private double validityRate;

            /**
             * Reads the 18 parcelled fields in writeToParcel's order; pointinfoList is not among
             * them and keeps its default null.
             */
            protected RaiseTaskBeanX(Parcel in) {
                processRate = in.readDouble();
                index = in.readLong();
                correctRate = in.readDouble();
                strongpracticeRate = in.readDouble();
                starttime = in.readString();
                errorNum = in.readInt();
                subname = in.readString();
                weakNum = in.readInt();
                strongpracticeNum = in.readInt();
                errorRate = in.readDouble();
                id = in.readLong();
                createtime = in.readString();
                finishtime = in.readString();
                homeworkId = in.readLong();
                // homeworkreadover sits between homeworkId and weakRate in the parcel, so removing
                // or moving it shifts weakRate, name and validityRate.
                homeworkreadover = in.readInt();
                weakRate = in.readDouble();
                name = in.readString();
                validityRate = in.readDouble();
            }

            /**
             * Allows a RaiseTaskBeanX to be rebuilt wherever it is read back through
             * readParcelable or a typed-list read.
             */
            public static final Creator<RaiseTaskBeanX> CREATOR = new Creator<RaiseTaskBeanX>() {
                @Override
                public RaiseTaskBeanX createFromParcel(Parcel in) {
                    return new RaiseTaskBeanX(in);
                }

                @Override
                public RaiseTaskBeanX[] newArray(int size) {
                    return new RaiseTaskBeanX[size];
                }
            };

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

            public double getCorrectRate() {
                return correctRate;
            }

            public void setCorrectRate(double correctRate) {
                this.correctRate = correctRate;
            }

            public double getStrongpracticeRate() {
                return strongpracticeRate;
            }

            public void setStrongpracticeRate(double strongpracticeRate) {
                this.strongpracticeRate = strongpracticeRate;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public int getErrorNum() {
                return errorNum;
            }

            public void setErrorNum(int errorNum) {
                this.errorNum = errorNum;
            }

            public String getSubname() {
                return subname;
            }

            public void setSubname(String subname) {
                this.subname = subname;
            }

            public int getWeakNum() {
                return weakNum;
            }

            public void setWeakNum(int weakNum) {
                this.weakNum = weakNum;
            }

            public int getStrongpracticeNum() {
                return strongpracticeNum;
            }

            public void setStrongpracticeNum(int strongpracticeNum) {
                this.strongpracticeNum = strongpracticeNum;
            }

            public double getErrorRate() {
                return errorRate;
            }

            public void setErrorRate(double errorRate) {
                this.errorRate = errorRate;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getFinishtime() {
                return finishtime;
            }

            public void setFinishtime(String finishtime) {
                this.finishtime = finishtime;
            }

            public long getHomeworkId() {
                return homeworkId;
            }

            public void setHomeworkId(long homeworkId) {
                this.homeworkId = homeworkId;
            }

            public int getHomeworkreadover() {
                return homeworkreadover;
            }

            public void setHomeworkreadover(int homeworkreadover) {
                this.homeworkreadover = homeworkreadover;
            }

            public double getWeakRate() {
                return weakRate;
            }

            public void setWeakRate(double weakRate) {
                this.weakRate = weakRate;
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

            public List<PointinfoListBean> getPointinfoList() {
                return pointinfoList;
            }

            public void setPointinfoList(List<PointinfoListBean> pointinfoList) {
                this.pointinfoList = pointinfoList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same 18 values in the same order the constructor reads them;
             * pointinfoList is left out of the stream.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(processRate);
                dest.writeLong(index);
                dest.writeDouble(correctRate);
                dest.writeDouble(strongpracticeRate);
                dest.writeString(starttime);
                dest.writeInt(errorNum);
                dest.writeString(subname);
                dest.writeInt(weakNum);
                dest.writeInt(strongpracticeNum);
                dest.writeDouble(errorRate);
                dest.writeLong(id);
                dest.writeString(createtime);
                dest.writeString(finishtime);
                dest.writeLong(homeworkId);
                dest.writeInt(homeworkreadover);
                dest.writeDouble(weakRate);
                dest.writeString(name);
                dest.writeDouble(validityRate);
            }

            /**
             * Plain holder of unitid and pointid that does not implement Parcelable, so a list of
             * it cannot be passed to writeTypedList or createTypedArrayList without changes to
             * this class.
             */
            public static class PointinfoListBean {

                private long unitid;
                private long pointid;

                public long getUnitid() {
                    return unitid;
                }

                public void setUnitid(long unitid) {
                    this.unitid = unitid;
                }

                public long getPointid() {
                    return pointid;
                }

                public void setPointid(long pointid) {
                    this.pointid = pointid;
                }

            }
        }
    }
}
