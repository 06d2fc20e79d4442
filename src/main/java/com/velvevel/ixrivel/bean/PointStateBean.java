/*
 * Records the state of one knowledge point after a test: mastery grade, point id, video type and
 * purchase flags, price, rating, ownership, difficulty, frequency and question count. getName and
 * setName read and write the same pointname field as getPointname and setPointname, so both pairs
 * change one value.
 */
package com.velvevel.ixrivel.bean;

public class PointStateBean {
	/**
	 * 掌握程度：(0,1,2,3,4)
	 */
	private String grade;
	/**
	 * 知识点id
	 */
	private String point;
	/**
	 * 1代表有系统升华卡或者已经为此视频付过钱0，代表没有有视频升华
	 */
	private Integer siteadv;
	private String pointname;
	/**
	 * 0，系统的讲题视频。1，系统的升华视频
	 */
	private int video;
	/**
	 * 是否购买的当前视频,0代表没有,1代表已购
	 */
	private int isbuy;
	private int price;
	/**
	 * 平均评分
	 */
	private double averagestar;
	/**
	 * 在盒子中的权属,0代表没有权属，1代表有权属
	 */
	private int areaadv;
	/**
	 * No fixed values are checked; callers get back the exact string that was set.
	 */
	private String difficulty;
	/**
	 * 频率
	 */
	private double frequency;
	/**
	 * 试卷题目数量
	 */
	private int questiontotal;

	public String getPointname() {
		return pointname;
	}

	public void setPointname(String pointname) {
		this.pointname = pointname;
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

	/**
	 * The levels are digits but stored as a String, so compare as text.
	 */
	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	/**
	 * Returns a boxed Integer that is null until set; unboxing it into an int then throws
	 * NullPointerException.
	 */
	public Integer getSiteadv() {
		return siteadv;
	}

	public void setSiteadv(Integer siteadv) {
		this.siteadv = siteadv;
	}

	/**
	 * String concatenation prints a null grade, point, siteadv, pointname or difficulty as the
	 * text null rather than throwing.
	 */
	@Override
	public String toString() {
		return "PointStateBean [grade=" + grade + ", point=" + point
				+ ", siteadv=" + siteadv + ", pointname=" + pointname
				+ ", video=" + video + ", isbuy=" + isbuy + ", price=" + price
				+ ", averagestar=" + averagestar + ", areaadv=" + areaadv
				+ ", difficulty=" + difficulty + ", frequency=" + frequency
				+ ", questiontotal=" + questiontotal + "]";
	}

	public String getName() {
		return pointname;
	}

	public void setName(String name) {
		this.pointname = name;
	}

	public int getVideo() {
		return video;
	}

	public void setVideo(int video) {
		this.video = video;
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

}
