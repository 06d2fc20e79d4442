/*
 * Mutable record for one row of the relation table, filled by RelationDao's loaders. It holds the
 * source and target keys, two coordinate pairs, a label, a level, the grade and star progress,
 * per-grade point counters, purchase flags and extended statistics. Unset fields stay at 0 or
 * null, except notBuyNumber, which starts at -1. Apart from setDate, which wraps a millisecond
 * count in a Date, and toString, every member is a plain getter or setter.
 */
package com.velvevel.spaceview.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SpaceRecord {

	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private int id = 0;

	/**
	 * RelationDao uses source to climb to the parent record. It looks the parent up as the row
	 * whose target equals this source.
	 */
	private String source = null;

	/**
	 * RelationDao keys loaded records by target, and point rows carry targets of the form "p" plus
	 * the point id.
	 */
	private String target = null;

	private int type = 0;

	private float x0 = 0;

	private float y0 = 0;

	private float x1 = 0;

	private float y1 = 0;

	private String label = null;

	/**
	 * The loaders filter rows by level, keeping those at or below a given maximum.
	 * updatePointStates climbs one extra ancestor only when a grandparent's level is above 2.
	 */
	private int level = 0;

	/**
	 * Held as a float, but every loader reads it through getInt, so any fraction is dropped on
	 * load.
	 */
	private float siteadv = 0;

	private int video = 0;

	/**
	 * updatePointStates treats grades 0 to 4 as buckets counted in pointNumGrade0 to 4. It derives
	 * star as grade minus 1 when grade is above 1.
	 */
	private int grade = 0;

	private Date date = null;

	private int star = 0;

	/**
	 * Serves as the upper bound when star and grade-count changes are added to this record as an
	 * ancestor.
	 */
	private int startotal = 0;
	
	/**
	 * No RelationDao query selects these counters and updateRecord does not write them. Each
	 * loaded record therefore starts them at 0, and the adjustments updatePointStates makes stay
	 * on the in-memory object.
	 */
	private int pointNumGrade0 = 0;
	
	private int pointNumGrade1 = 0;
	
	private int pointNumGrade2 = 0;
	
	private int pointNumGrade3 = 0;
	
	private int pointNumGrade4 = 0;

	private int isBuy = 0;
	/**
	 * The -1 remains whenever the loading query does not select notbuynumber, as in
	 * loadRelationById.
	 */
	private int notBuyNumber = -1;
	/**
	 * loadRelationsByLevel and loadRelationsWithSharedTarget read this through getInt, dropping
	 * any fraction. loadRelationByTarget reads it as a double.
	 */
	private double averagestar;
	private int areaadv;
	private String difficulty;
	private double frequency;
	/**
	 * No loader selects this and updateRecord does not write it. Only updatePointStates sets it,
	 * on the in-memory object.
	 */
	private int questiontotal;

	public int getId() {

		return id;
	}
	
	@Override
	public String toString() {

		// The label text reads "SpaceRecodeBean" as written. A null date prints "null", and a set
		// date prints through Date.toString.
		return "SpaceRecodeBean [sdf=" + sdf + "," 
				+ " id=" + id + ","
				+ " source=" + source + "," 
				+ " target=" + target + ","
				+ " type=" + type + "," 
				+ " x0=" + x0 + "," 
				+ " y0=" + y0 + "," 
				+ " x1=" + x1 + "," 
				+ " y1=" + y1 + ","
				+ " label=" + label + ","
				+ " level=" + level + "," 
				+ " siteadv=" + siteadv + "," 
				+ " video=" + video + "," 
				+ " grade=" + grade + "," 
				+ " date=" + date + "," 
				+ " star=" + star + "," 
				+ " startotal=" + startotal + "," 
				+ " averagestar=" + averagestar + "," 
				+ " areaadv=" + areaadv + "," 
				+ " difficulty=" + difficulty + "," 
				+ " frequency=" + frequency + "," 
				+ " questiontotal=" + questiontotal + "," 
				+ " pointNumGrade0=" + pointNumGrade0 + "," 
				+ " pointNumGrade1=" + pointNumGrade1 + "," 
				+ " pointNumGrade2=" + pointNumGrade2 + "," 
				+ " pointNumGrade3=" + pointNumGrade3 + "," 
				+ " pointNumGrade4=" + pointNumGrade4 + "," 
				+ " isBuy=" + isBuy + "," 
				+ " notbuynumber=" + notBuyNumber + "]";
	}

	public void setId(int id) {

		this.id = id;
	}

	public String getSource() {

		return source;
	}

	public void setSource(String source) {

		this.source = source;
	}

	public String getTarget() {

		return target;
	}

	public void setTarget(String target) {

		this.target = target;
	}

	public void setType(int type) {

		this.type = type;
	}

	public float getX0() {

		return x0;
	}

	public void setX0(float x0) {

		this.x0 = x0;
	}

	public float getY0() {

		return y0;
	}

	public void setY0(float y0) {

		this.y0 = y0;
	}

	public float getX1() {

		return x1;
	}

	public void setX1(float x1) {

		this.x1 = x1;
	}

	public float getY1() {

		return y1;
	}

	public void setY1(float y1) {

		this.y1 = y1;
	}

	public String getLabel() {

		return label;
	}

	public void setLabel(String label) {

		this.label = label;
	}

	public int getLevel() {

		return level;
	}

	public void setLevel(int level) {

		this.level = level;
	}

	public float getSiteadv() {

		return siteadv;
	}

	public void setSiteadv(float siteadv) {

		this.siteadv = siteadv;
	}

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

	public Date getDate() {

		// Returns the stored Date instance itself, so a caller that mutates it changes this
		// record.
		return date;
	}

	/**
	 * The value is taken as milliseconds since the epoch.
	 */
	public void setDate(long date) {

		// A new Date is built on each call, so once this has been called getDate never returns
		// null; 0 gives the epoch.
		this.date = new Date(date);
	}

	public int getStar() {

		return star;
	}

	public void setStar(int star) {

		this.star = star;
	}

	public int getStartotal() {

		return startotal;
	}

	public void setStartotal(int startotal) {

		this.startotal = startotal;
	}

	public int getPointNumGrade0() {
		return pointNumGrade0;
	}

	public void setPointNumGrade0(int grade0) {
		this.pointNumGrade0 = grade0;
	}

	public int getPointNumGrade1() {
		return pointNumGrade1;
	}

	public void setPointNumGrade1(int grade1) {
		this.pointNumGrade1 = grade1;
	}

	public int getPointNumGrade2() {
		return pointNumGrade2;
	}

	public void setPointNumGrade2(int grade2) {
		this.pointNumGrade2 = grade2;
	}

	public int getPointNumGrade3() {
		return pointNumGrade3;
	}

	public void setPointNumGrade3(int pointNumGrade3) {
		this.pointNumGrade3 = pointNumGrade3;
	}

	public int getPointNumGrade4() {
		return pointNumGrade4;
	}

	public void setPointNumGrade4(int pointNumGrade4) {
		this.pointNumGrade4 = pointNumGrade4;
	}

	public int getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}

	public int getNotBuyNumber() {
		return notBuyNumber;
	}

	public void setNotBuyNumber(int notBuyNumber) {
		this.notBuyNumber = notBuyNumber;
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

	public int getQuestiontotal() {
		return questiontotal;
	}

	public void setQuestiontotal(int questiontotal) {
		this.questiontotal = questiontotal;
	}
}
