/*
 * Mirrors one homework result: student, school and class names, score and test time as text, the
 * class rate as a double, and a list of per-question results. Only the inner ResultlistBean is
 * Parcelable. The list is an ArrayList, so it fits Intent methods that take an ArrayList of
 * Parcelables, while the outer bean itself does not implement Parcelable.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次作业的答题详情（appgetoverpaperhomeworkinfo / getpointhomeworkinfo）：学生信息、得分、
 * 班级正确率和每道题的作答结果。题目列表可放进 Intent 传给答题记录页。
 */
public class ImproveScoresTasksDetailBean extends BaseBean {

    private String studentname;
    private String score;
    private String testTime;
    private String testWeek;
    private String schoolName;
    private String className;
    /**
     * classrate is a primitive double and reads 0.0 when the reply omits it; score stays a String.
     */
    private double classrate;
    private ArrayList<ResultlistBean> resultlist;

    public String getStudentname() {
        return studentname;
    }

    public String getScore() {
        return score;
    }

    public String getTestTime() {
        return testTime;
    }

    public String getTestWeek() {
        return testWeek;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassName() {
        return className;
    }

    public double getClassrate() {
        return classrate;
    }

    public ArrayList<ResultlistBean> getResultlist() {
        return resultlist;
    }

    /**
     * 一道题的作答结果：num 是题号（从 1 开始），type 是题型，istrue 为 "1"/"1.0" 对、"0"/"2" 错，
     * 其他为半对。Parcel 的读写顺序必须一致。
     */
    public static class ResultlistBean implements Parcelable {
        private long questionid;
        private int type;
        private int num;
        /**
         * istrue is text, so checks must match strings such as "1" and "1.0" rather than a number.
         */
        private String istrue;
        private String text;
        private String answer;
        private String explain;
        private String score;
        /**
         * Options reuse ImproveScoresTasksBean.AnswersBean, whose own CREATOR is used to read them
         * back.
         */
        private List<ImproveScoresTasksBean.AnswersBean> answers;

        /**
         * Reads in the write order: the long questionid, the ints type and num, five strings, then
         * the options list.
         */
        protected ResultlistBean(Parcel in) {
            questionid = in.readLong();
            type = in.readInt();
            num = in.readInt();
            istrue = in.readString();
            text = in.readString();
            answer = in.readString();
            explain = in.readString();
            score = in.readString();
            // createTypedArrayList returns null when writeTypedList was given null, so a question
            // without options still has null answers after the round trip.
            answers = in.createTypedArrayList(ImproveScoresTasksBean.AnswersBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(questionid);
            dest.writeInt(type);
            dest.writeInt(num);
            dest.writeString(istrue);
            dest.writeString(text);
            dest.writeString(answer);
            dest.writeString(explain);
            dest.writeString(score);
            dest.writeTypedList(answers);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static CREATOR by name when these results travel in an Intent. A list
         * of 20 is rebuilt by calling createFromParcel 20 times.
         */
        public static final Creator<ResultlistBean> CREATOR = new Creator<ResultlistBean>() {
            @Override
            public ResultlistBean createFromParcel(Parcel in) {
                return new ResultlistBean(in);
            }

            @Override
            public ResultlistBean[] newArray(int size) {
                return new ResultlistBean[size];
            }
        };

        public long getQuestionid() {
            return questionid;
        }

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }

        public String getIstrue() {
            return istrue;
        }

        public String getText() {
            return text;
        }

        public String getAnswer() {
            return answer;
        }

        public String getExplain() {
            return explain;
        }

        public String getScore() {
            return score;
        }

        public List<ImproveScoresTasksBean.AnswersBean> getAnswers() {
            return answers;
        }
    }
}
