/*
 * Holds fields tied to one answered question: point and quiz finish flags, the question id and
 * right answer, the point's name, status and id, attempt counters, and several price, rating and
 * frequency numbers. It extends BaseBean and adds Parcelable support. writeToParcel writes this
 * class's own fields in one fixed order, and the protected constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.velvevel.ixrivel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitAnswerBean extends BaseBean implements Parcelable{

	/**
	 * Boxed Integer, so it can be null, unlike the primitive fields below, which default to 0 or
	 * false.
	 */
	private Integer isRight;
	private boolean pointfinish;
	private String questionid;
	private boolean quizfinish;
	private String rightanswer;
	private String pointname;
	private int pointstatus; 

	private int questionattemptsid;
	private int questionattempts;
	private int video;
	private int pointid;
	private int isbuy;
	private int price;
	/**
	 * averagestar and frequency are doubles parcelled with writeDouble, while difficulty is a
	 * String even though the fields around it are numeric.
	 */
	private double averagestar;
	private int areaadv;
	private String difficulty;
	private double frequency;
	private int siteadv;

	public int getQuestionattempts() {
		return questionattempts;
	}

	public void setQuestionattempts(int questionattempts) {
		this.questionattempts = questionattempts;
	}

	public int getQuestionattemptsid() {
		return questionattemptsid;
	}

	public void setQuestionattemptsid(int questionattemptsid) {
		this.questionattemptsid = questionattemptsid;
	}

	public double getAveragestar() {
		return averagestar;
	}

	public void setAveragestar(double averagestar) {
		this.averagestar = averagestar;
	}

	public int getAreaadv() {
		return areaadv;
	}

	public void setAreaadv(int areaadv) {
		this.areaadv = areaadv;
	}

	public String getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public double getFrequency() {
		return frequency;
	}

	public void setFrequency(double frequency) {
		this.frequency = frequency;
	}

	public int getSiteadv() {
		return siteadv;
	}

	public void setSiteadv(int siteadv) {
		this.siteadv = siteadv;
	}

	public Integer getIsRight() {
		return isRight;
	}
	public void setIsRight(Integer isRight) {
		this.isRight = isRight;
	}
	public boolean isPointfinish() {
		return pointfinish;
	}
	public void setPointfinish(boolean pointfinish) {
		this.pointfinish = pointfinish;
	}
	public String getQuestionid() {
		return questionid;
	}
	public void setQuestionid(String questionid) {
		this.questionid = questionid;
	}
	public boolean isQuizfinish() {
		return quizfinish;
	}
	public void setQuizfinish(boolean quizfinish) {
		this.quizfinish = quizfinish;
	}
	public String getRightanswer() {
		return rightanswer;
	}
	public void setRightanswer(String rightanswer) {
		this.rightanswer = rightanswer;
	}
	public String getPointname() {
		return pointname;
	}
	public void setPointname(String pointname) {
		this.pointname = pointname;
	}
	public int getPointstatus() {
		return pointstatus;
	}
	public void setPointstatus(int pointstatus) {
		this.pointstatus = pointstatus;
	}

	/**
	 * Prints every field declared in this class and nothing from BaseBean, since super.toString is
	 * not called; a null isRight prints as "null".
	 */
	@Override
	public String toString() {
		return "SubmitAnswerBean [isRight=" + isRight + ", pointfinish="
				+ pointfinish + ", questionid=" + questionid + ", quizfinish="
				+ quizfinish + ", rightanswer=" + rightanswer + ", pointname="
				+ pointname + ", pointstatus=" + pointstatus
				+ ", questionattemptsid=" + questionattemptsid
				+ ", questionattempts=" + questionattempts + ", video=" + video
				+ ", pointid=" + pointid + ", isbuy=" + isbuy + ", price="
				+ price + ", averagestar=" + averagestar + ", areaadv="
				+ areaadv + ", difficulty=" + difficulty + ", frequency="
				+ frequency + ", siteadv=" + siteadv + "]";
	}

	public int getPointid() {
		return pointid;
	}

	public void setPointid(int pointid) {
		this.pointid = pointid;
	}

	public int getIsbuy() {
		return isbuy;
	}

	public void setIsbuy(int isbuy) {
		this.isbuy = isbuy;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getVideo() {
		return video;
	}

	public void setVideo(int video) {
		this.video = video;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each boolean flag is written as one byte, 1 for true and 0 for false; the constructor
		// turns any non-zero byte back into true.
		dest.writeByte(this.pointfinish ? (byte) 1 : (byte) 0);
		dest.writeString(this.questionid);
		dest.writeByte(this.quizfinish ? (byte) 1 : (byte) 0);
		dest.writeString(this.rightanswer);
		dest.writeString(this.pointname);
		// The ints and doubles from here on must keep this exact sequence; a double written where
		// the reader expects an int would shift every later read.
		dest.writeInt(this.pointstatus);
		dest.writeInt(this.questionattemptsid);
		dest.writeInt(this.questionattempts);
		dest.writeInt(this.video);
		dest.writeInt(this.pointid);
		dest.writeInt(this.isbuy);
		dest.writeInt(this.price);
		dest.writeDouble(this.averagestar);
		dest.writeInt(this.areaadv);
		dest.writeString(this.difficulty);
		dest.writeDouble(this.frequency);
		dest.writeInt(this.siteadv);
	}

	/**
	 * Mirrors writeToParcel field for field. For example, pointfinish true is written as byte 1,
	 * and 1 != 0 reads back as true.
	 */
	protected SubmitAnswerBean(Parcel in) {
		this.pointfinish = in.readByte() != 0;
		this.questionid = in.readString();
		this.quizfinish = in.readByte() != 0;
		this.rightanswer = in.readString();
		this.pointname = in.readString();
		this.pointstatus = in.readInt();
		this.questionattemptsid = in.readInt();
		this.questionattempts = in.readInt();
		this.video = in.readInt();
		this.pointid = in.readInt();
		this.isbuy = in.readInt();
		this.price = in.readInt();
		this.averagestar = in.readDouble();
		this.areaadv = in.readInt();
		this.difficulty = in.readString();
		this.frequency = in.readDouble();
		this.siteadv = in.readInt();
	}

	/**
	 * Creator is usable without a prefix because the nested Parcelable.Creator type is inherited
	 * by implementing Parcelable; newArray returns an array of nulls of the requested size.
	 */
	public static final Creator<SubmitAnswerBean> CREATOR = new Creator<SubmitAnswerBean>() {
		@Override
		public SubmitAnswerBean createFromParcel(Parcel source) {
			return new SubmitAnswerBean(source);
		}

		@Override
		public SubmitAnswerBean[] newArray(int size) {
			return new SubmitAnswerBean[size];
		}
	};
}
