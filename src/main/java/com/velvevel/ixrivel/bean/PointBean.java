/*
 * Holds one point's data (ids, name, grade, star, purchase and price values, and several
 * statistics) and lets Android pass it between components as a Parcelable. writeToParcel writes a
 * fixed sequence of fields, and the Parcel constructor, which CREATOR calls when unparceling,
 * reads them back in exactly the same order and types. Only fields in that sequence travel, since
 * discount, subject, recode and errmsg are not written; a copy rebuilt from a parcel therefore
 * holds their initial values: discount 10, subject and recode 0, errmsg null.
 */
package com.velvevel.ixrivel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PointBean implements Parcelable {
	/**
	 * These fields start at 0 or an empty name, so a bean made with the no-arg constructor returns
	 * defined values before any setter runs.
	 */
	private int grade = 0;
	private int id = 0;
	private String name = "";
	private int star = 0;
	private int unitid = 0;
	private int subunitid = 0;
	private int video = 0;
	private int forget = 0;
	private int isbuy = 0;
	private int price = 0; // 价格
	/**
	 * Starts at 10, unlike the other initialized numeric fields, which start at 0.
	 */
	private int discount = 10; // 折扣
	
	/**
	 * Fields from here down have no initializer, so they start at 0, 0.0 or null; difficulty in
	 * particular can be null, which writeString accepts.
	 */
	private int startotal;
	private int errtotal;
	private double averagestar; // 平均星级
	private int notbuynumber;
	private int areaadv;
	private String difficulty;  // 掌握难度
	private double frequency;   //   考察频率
	private int siteadv;
	private int questiontotal;  // 题目总数
	private int subject;
	private int recode;
	private String errmsg;
	
	public int getVideo() {
		return video;
	}
	public void setVideo(int video) {
		this.video = video;
	}
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getStar() {
		return star;
	}
	public void setStar(int star) {
		this.star = star;
	}
	
	public int getSubunitid() {
		return subunitid;
	}
	public void setSubunitid(int subunitid) {
		this.subunitid = subunitid;
	}
	
	@Override
	public String toString() {
		// Includes discount and subject, which the parcel sequence leaves out, but omits recode
		// and errmsg.
		return "PointBean [grade=" + grade + ", id=" + id + ", name=" + name
				+ ", star=" + star + ", unitid=" + unitid + ", subunitid="
				+ subunitid + ", video=" + video + ", forget=" + forget
				+ ", isbuy=" + isbuy + ", price=" + price + ", discount="
				+ discount + ", startotal=" + startotal + ", errtotal="
				+ errtotal + ", averagestar=" + averagestar + ", notbuynumber="
				+ notbuynumber + ", areaadv=" + areaadv + ", difficulty="
				+ difficulty + ", frequency=" + frequency + ", siteadv="
				+ siteadv + ", questiontotal=" + questiontotal + ", subject="
				+ subject + "]";
	}
	public int getForget() {
		return forget;
	}
	public void setForget(int forget) {
		this.forget = forget;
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
	public int getDiscount() {
		return discount;
	}
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	/**
	 * Android finds this public static CREATOR field by name to rebuild PointBean objects;
	 * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
	 * nulls.
	 */
	public static final Creator<PointBean> CREATOR = new Creator<PointBean>() {
		
		@Override
		public PointBean[] newArray(int size) {
			return new PointBean[size];
		}
		
		@Override
		public PointBean createFromParcel(Parcel source) {
			return new PointBean(source);
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because none of the written fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order and types here define the parcel layout: id, name, grade, star, subunitid,
		// video, forget, isbuy, price, unitid, then the statistics. Any field added, removed or
		// moved here must change the same way in PointBean(Parcel), or every later read gets the
		// wrong data, for example averagestar read with readInt.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(grade);
		dest.writeInt(star);
		dest.writeInt(subunitid);
		dest.writeInt(video);
		dest.writeInt(forget);
		dest.writeInt(isbuy);
		dest.writeInt(price);
		dest.writeInt(unitid);
		dest.writeInt(startotal);
		dest.writeInt(errtotal);
		dest.writeDouble(averagestar);     
		dest.writeInt(notbuynumber);
		dest.writeInt(areaadv);
		dest.writeString(difficulty);
		dest.writeDouble(frequency);  // 频率
		dest.writeInt(siteadv);
		dest.writeInt(questiontotal);
	}
	
	/**
	 * Needed because declaring the Parcel constructor removes Java's implicit default one; new
	 * PointBean() keeps the field initializers.
	 */
	public PointBean() {

	}

	public PointBean(Parcel source) {
		// Reads must mirror writeToParcel one for one; a String read where an int was written, or
		// a skipped double, shifts every value that follows.
		this.id = source.readInt();
		this.name = source.readString();
		this.grade = source.readInt();
		this.star = source.readInt();
		this.subunitid = source.readInt();
		this.video = source.readInt();
		this.forget = source.readInt();
		this.isbuy = source.readInt();
		this.price = source.readInt();
		this.unitid = source.readInt();
		
		this.startotal = source.readInt();
		this.errtotal = source.readInt();
		// averagestar and frequency are doubles, read with readDouble to match the writeDouble
		// calls.
		this.averagestar = source.readDouble();
		this.notbuynumber = source.readInt();
		this.areaadv = source.readInt();
		this.difficulty = source.readString();
		this.frequency = source.readDouble();
		this.siteadv = source.readInt();
		this.questiontotal = source.readInt();
	}
	public int getUnitid() {
		return unitid;
	}
	public void setUnitid(int unitid) {
		this.unitid = unitid;
	}
	public int getStartotal() {
		return startotal;
	}
	public void setStartotal(int startotal) {
		this.startotal = startotal;
	}
	public int getErrtotal() {
		return errtotal;
	}
	public void setErrtotal(int errtotal) {
		this.errtotal = errtotal;
	}
	public double getAveragestar() {
		return averagestar;
	}
	public void setAveragestar(double averagestar) {
		this.averagestar = averagestar;
	}
	public int getNotbuynumber() {
		return notbuynumber;
	}
	public void setNotbuynumber(int notbuynumber) {
		this.notbuynumber = notbuynumber;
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
	public int getQuestiontotal() {
		return questiontotal;
	}
	public void setQuestiontotal(int questiontotal) {
		this.questiontotal = questiontotal;
	}
	public int getSubject() {
		return subject;
	}
	public void setSubject(int subject) {
		this.subject = subject;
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
	
	
}
