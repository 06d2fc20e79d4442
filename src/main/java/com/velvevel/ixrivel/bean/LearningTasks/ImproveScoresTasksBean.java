/*
 * Models a learning-task result: summary numbers and an appraisal, plus three lists of nested
 * beans for weak knowledge points, strong-practice questions and wrongly answered questions. Each
 * nested bean implements Parcelable with a protected constructor that reads fields from a Parcel
 * in exactly the order its writeToParcel writes them, and a static CREATOR that calls that
 * constructor. Question beans nest a list of AnswersBean and parcel it through
 * AnswersBean.CREATOR, so the answer format is shared by both question types. The outer bean is
 * not Parcelable, so only the list elements can be put into a Parcel on their own.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary values for one task plus three typed lists; the accessors store and return references
 * with no copying or checks.
 */
public class ImproveScoresTasksBean extends BaseBean {

    private int strongpracticeCompleteRate;
    private double score;
    private double strongpracticeRate;
    private int answerTime;
    private double errorRate;
    private double weakRate;

    private String appraise;
    /**
     * All three lists are declared as ArrayList rather than List, so setters accept only that
     * class and callers get ArrayList methods directly.
     */
    private ArrayList<WeakListBean> weakList;
    private ArrayList<StrongPracticeListBean> strongPracticeList;
    private ArrayList<ErrorListBean> errorList;

    public int getStrongpracticeCompleteRate() {
        return strongpracticeCompleteRate;
    }

    public void setStrongpracticeCompleteRate(int strongpracticeCompleteRate) {
        this.strongpracticeCompleteRate = strongpracticeCompleteRate;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getStrongpracticeRate() {
        return strongpracticeRate;
    }

    public void setStrongpracticeRate(double strongpracticeRate) {
        this.strongpracticeRate = strongpracticeRate;
    }

    public double getWeakRate() {
        return weakRate;
    }

    public void setWeakRate(double weakRate) {
        this.weakRate = weakRate;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public double getErrorRate() {
        return errorRate;
    }

    public void setErrorRate(double errorRate) {
        this.errorRate = errorRate;
    }

    public String getAppraise() {
        return appraise;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public ArrayList<WeakListBean> getWeakList() {
        return weakList;
    }

    public void setWeakList(ArrayList<WeakListBean> weakList) {
        this.weakList = weakList;
    }

    public ArrayList<StrongPracticeListBean> getStrongPracticeList() {
        return strongPracticeList;
    }

    public void setStrongPracticeList(ArrayList<StrongPracticeListBean> strongPracticeList) {
        this.strongPracticeList = strongPracticeList;
    }

    public ArrayList<ErrorListBean> getErrorList() {
        return errorList;
    }

    public void setErrorList(ArrayList<ErrorListBean> errorList) {
        this.errorList = errorList;
    }

    /**
     * A weak knowledge point; its only constructor reads from a Parcel, so instances come from
     * CREATOR or from code that can supply a Parcel.
     */
    public static class WeakListBean implements Parcelable {
        /**
         * id : 50000252
         * point : 二次根式
         * sequence : 1
         * pointid : 51
         * learnStatus : 1
         */

        private long id;
        private String point;
        private int sequence;
        private int pointid;
        private int learnStatus;

        /**
         * The read order must match writeToParcel: a long, a String, then three ints. Reordering
         * or adding a field on one side only shifts every later read onto the wrong bytes.
         */
        protected WeakListBean(Parcel in) {
            id = in.readLong();
            point = in.readString();
            sequence = in.readInt();
            pointid = in.readInt();
            learnStatus = in.readInt();
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getPointid() {
            return pointid;
        }

        public void setPointid(int pointid) {
            this.pointid = pointid;
        }

        public int getLearnStatus() {
            return learnStatus;
        }

        public void setLearnStatus(int learnStatus) {
            this.learnStatus = learnStatus;
        }

        /**
         * Writes the five fields in the order the Parcel constructor reads them; flags are not
         * consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(point);
            dest.writeInt(sequence);
            dest.writeInt(pointid);
            dest.writeInt(learnStatus);
        }

        /**
         * Returns 0 because none of the fields holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used to rebuild instances from a Parcel; newArray returns an array of nulls of the
         * requested size.
         */
        public static final Creator<WeakListBean> CREATOR = new Creator<WeakListBean>() {
            @Override
            public WeakListBean createFromParcel(Parcel in) {
                return new WeakListBean(in);
            }

            @Override
            public WeakListBean[] newArray(int size) {
                return new WeakListBean[size];
            }
        };
    }

    /**
     * A strong-practice question with its answer choices; like WeakListBean, its only constructor
     * reads from a Parcel.
     */
    public static class StrongPracticeListBean implements Parcelable {
        /**
         * id : 50000253
         * text : 计算：$\sqrt{12}-\sqrt{3}=/$的结果正确的是/
         * sequence : 1
         * answer : A
         * spenttime : 0
         * tempAnswer : 1
         * qtype : 1
         * learnStatus : 1
         * explain : 选择string不正确因为底边和半径无法确定
         * questionid : 33216
         * answers : [{"rightanswer":1,"answertext":"$\\sqrt{2}$","id":1,"createTime":1535951173000},{"rightanswer":2,"answertext":"$\\sqrt{3}$","id":2,"createTime":1535951173000},{"rightanswer":2,"answertext":"$\\sqrt{6}$","id":3,"createTime":1535951173000},{"rightanswer":2,"answertext":"$\\sqrt{24}$","id":4,"createTime":1535951173000}]
         */

        private long id;
        private String text;
        private int sequence;
        private String answer;
        private int spenttime;
        private String tempAnswer;
        private int qtype;
        private int learnStatus;
        private String explain;
        /**
         * Boxed Long, unlike the primitive id, so the field can hold null until set.
         */
        private Long questionid;
        private List<AnswersBean> answers;
        /**
         * Stored as a primitive double, while getScore and setScore use boxed Double.
         */
        private double score;

        /**
         * Reads twelve values in the same order writeToParcel writes them; both methods must
         * change together.
         */
        protected StrongPracticeListBean(Parcel in) {
            id = in.readLong();
            text = in.readString();
            sequence = in.readInt();
            answer = in.readString();
            spenttime = in.readInt();
            tempAnswer = in.readString();
            qtype = in.readInt();
            learnStatus = in.readInt();
            explain = in.readString();
            // The long read from the Parcel is autoboxed, so after unparceling questionid is never
            // null.
            questionid = in.readLong();
            // Rebuilds the answer list with AnswersBean.CREATOR; a list written as null by
            // writeTypedList comes back as null.
            answers = in.createTypedArrayList(AnswersBean.CREATOR);
            score = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(text);
            dest.writeInt(sequence);
            dest.writeString(answer);
            dest.writeInt(spenttime);
            dest.writeString(tempAnswer);
            dest.writeInt(qtype);
            dest.writeInt(learnStatus);
            dest.writeString(explain);
            // writeLong takes a primitive, so questionid is unboxed here and a null value throws
            // NullPointerException; it must be set before parceling.
            dest.writeLong(questionid);
            // Each answer is written through its own AnswersBean.writeToParcel, matching the
            // createTypedArrayList read on the other side.
            dest.writeTypedList(answers);
            dest.writeDouble(score);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StrongPracticeListBean> CREATOR = new Creator<StrongPracticeListBean>() {
            @Override
            public StrongPracticeListBean createFromParcel(Parcel in) {
                return new StrongPracticeListBean(in);
            }

            @Override
            public StrongPracticeListBean[] newArray(int size) {
                return new StrongPracticeListBean[size];
            }
        };

        /**
         * Autoboxes the primitive field, so the result is never null.
         */
        public Double getScore() {
            return score;
        }

        /**
         * Unboxes the argument into the primitive field, so passing null throws
         * NullPointerException.
         */
        public void setScore(Double score) {
            this.score = score;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getSpenttime() {
            return spenttime;
        }

        public void setSpenttime(int spenttime) {
            this.spenttime = spenttime;
        }

        public String getTempAnswer() {
            return tempAnswer;
        }

        public void setTempAnswer(String tempAnswer) {
            this.tempAnswer = tempAnswer;
        }

        public int getQtype() {
            return qtype;
        }

        public void setQtype(int qtype) {
            this.qtype = qtype;
        }

        public int getLearnStatus() {
            return learnStatus;
        }

        public void setLearnStatus(int learnStatus) {
            this.learnStatus = learnStatus;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public Long getQuestionid() {
            return questionid;
        }

        public void setQuestionid(Long questionid) {
            this.questionid = questionid;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }
    }

    /**
     * A wrongly answered question; unlike the other question bean it has a public no-argument
     * constructor, so it can also be built and filled through setters.
     */
    public static class ErrorListBean implements Parcelable {
        /**
         * id : 33252
         * text : 平台队
         */

        private long id;
        private String text;
        private int sequence;
        private int spenttime;
        private int qtype;
        private int learnStatus;
        private String explain;
        /**
         * A primitive int here, whereas StrongPracticeListBean keeps questionid as a Long.
         */
        private int questionid;
        private List<AnswersBean> answers;
        private String answer;
        private String analysis;
        private String comments;
        private String tempAnswer;
        private double score;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getTempAnswer() {
            return tempAnswer;
        }

        public void setTempAnswer(String tempAnswer) {
            this.tempAnswer = tempAnswer;
        }

        /**
         * Returns the static CREATOR, which is set when the class initializes, before any call to
         * this method can run.
         */
        public static Creator<ErrorListBean> getCREATOR() {
            return CREATOR;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public ErrorListBean() {
        }

        /**
         * Reads fourteen values in the order writeToParcel writes them; comments comes last on
         * both sides even though it is declared before tempAnswer and score, since parcel order is
         * fixed by these two methods, not by field declarations.
         */
        protected ErrorListBean(Parcel in) {
            id = in.readLong();
            text = in.readString();
            sequence = in.readInt();
            spenttime = in.readInt();
            qtype = in.readInt();
            learnStatus = in.readInt();
            explain = in.readString();
            questionid = in.readInt();
            answers = in.createTypedArrayList(AnswersBean.CREATOR);
            answer = in.readString();
            analysis = in.readString();
            tempAnswer = in.readString();
            score = in.readDouble();
            comments = in.readString();
        }

        /**
         * Writes the fields in the same sequence the Parcel constructor reads them; the nested
         * answers go through AnswersBean.writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(text);
            dest.writeInt(sequence);
            dest.writeInt(spenttime);
            dest.writeInt(qtype);
            dest.writeInt(learnStatus);
            dest.writeString(explain);
            dest.writeInt(questionid);
            dest.writeTypedList(answers);
            dest.writeString(answer);
            dest.writeString(analysis);
            dest.writeString(tempAnswer);
            dest.writeDouble(score);
            dest.writeString(comments);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ErrorListBean> CREATOR = new Creator<ErrorListBean>() {
            @Override
            public ErrorListBean createFromParcel(Parcel in) {
                return new ErrorListBean(in);
            }

            @Override
            public ErrorListBean[] newArray(int size) {
                return new ErrorListBean[size];
            }
        };

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getSpenttime() {
            return spenttime;
        }

        public void setSpenttime(int spenttime) {
            this.spenttime = spenttime;
        }

        public int getQtype() {
            return qtype;
        }

        public void setQtype(int qtype) {
            this.qtype = qtype;
        }

        public int getLearnStatus() {
            return learnStatus;
        }

        public void setLearnStatus(int learnStatus) {
            this.learnStatus = learnStatus;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public int getQuestionid() {
            return questionid;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }
    }

    /**
     * One answer choice shared by both question beans; CREATOR is passed to createTypedArrayList
     * when their answer lists are read back.
     */
    public static class AnswersBean implements Parcelable {
        /**
         * rightanswer : 1
         * answertext : $\sqrt{2}$
         * id : 1
         */

        private int rightanswer;
        private String answertext;
        private long id;

        public int getRightanswer() {
            return rightanswer;
        }

        public void setRightanswer(int rightanswer) {
            this.rightanswer = rightanswer;
        }

        public String getAnswertext() {
            return answertext;
        }

        public void setAnswertext(String answertext) {
            this.answertext = answertext;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public AnswersBean() {
        }

        /**
         * Reads id first even though it is declared last; only the match with writeToParcel
         * matters, so both must keep this long, int, String order.
         */
        protected AnswersBean(Parcel in) {
            id = in.readLong();
            rightanswer = in.readInt();
            answertext = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeInt(rightanswer);
            dest.writeString(answertext);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Builds each answer during createTypedArrayList; newArray returns an array of nulls.
         */
        public static final Creator<AnswersBean> CREATOR = new Creator<AnswersBean>() {
            @Override
            public AnswersBean createFromParcel(Parcel in) {
                return new AnswersBean(in);
            }

            @Override
            public AnswersBean[] newArray(int size) {
                return new AnswersBean[size];
            }
        };
    }
}
