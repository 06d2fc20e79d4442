/*
 * Holds one learning-record response for a knowledge point: a status code and error message, point
 * ids, fids and names, mastery and forgetting values, video type and purchase flags, price and
 * discount, rating, difficulty, frequency, and a list of ResultmapBean entries. Every field is
 * private and reached only through a plain getter and setter with no checks or derived values, so
 * whatever a caller or deserializer stores comes back unchanged. Fields left unset keep Java
 * defaults: 0 for numbers and null for the strings and the list.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class PointLearnRecodrBean {

	/**
	 * 成功是0
	 */
	private int recode;
	private String name;
	private String fid;
	private String pointname;
	private String pointfid;
	private int pointid;
	/**
	 * 掌握程度
	 */
	private int grade;
	/**
	 * Held apart from grade, with its own accessors; nothing keeps the two values in step.
	 */
	private int ponitgrade;
	private int forget;
	/**
	 * 视频属性: 0基础视频1：拔高视频；
	 */
	private int video;
	/**
	 * 1 代表已购买系统3 代表已购买此视频
	 */
	private int isbuy;
	/**
	 * Paired with recode; the bean sets neither itself, so a fresh instance reads recode 0 and
	 * errmsg null.
	 */
	private String errmsg;
	private int siteadv;
	private int price;
	/**
	 * 每一小阶段的知识点数目
	 */
	private int pointnum;
	/**
	 * Stored beside price as a separate int; no method here applies it to price.
	 */
	private int discount;
	/**
	 * 1.2.3 考试概率
	 */
	private int pointlevel;
	/**
	 * 平均评分
	 */
	private double averagestar;
	/**
	 * 在盒子中的权属
	 */
	private int areaadv;
	/**
	 * 该知识点的难易程度，分为简单、中等、难，1、2、3
	 */
	private String difficulty;
	/**
	 * 频率
	 */
	private double frequency;
	/**
	 * The setter stores the caller's list reference and the getter returns that same reference, so
	 * edits through either are shared; null until set.
	 */
	private List<ResultmapBean> resultmap;

	/**
	 * This accessor pair sits above its field's declaration; Java resolves fields anywhere in the
	 * class, so the order has no effect.
	 */
	public int getFrequencylevel() {
		return frequencylevel;
	}

	public void setFrequencylevel(int frequencylevel) {
		this.frequencylevel = frequencylevel;
	}

	private int frequencylevel;
	private int subunitid;
	private int subject;

	public double getAveragestar() {
		return averagestar;
	}

	public void setAveragestar(double averagestar) {
		this.averagestar = averagestar;
	}

	public int getSubunitid() {
		return subunitid;
	}

	public void setSubunitid(int subunitid) {
		this.subunitid = subunitid;
	}

	public int getSubject() {
		return subject;
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	public int getAreaadv() {
		return areaadv;
	}

	public void setAreaadv(int areaadv) {
		this.areaadv = areaadv;
	}

	/**
	 * The levels are digits but the field is a String, so compare against text such as "2", not
	 * the int 2.
	 */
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

	/**
	 * A separate int from pointid; nothing links the two.
	 */
	private int id;
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIsbuy() {
		return isbuy;
	}

	public void setIsbuy(int isbuy) {
		this.isbuy = isbuy;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getSiteadv() {
		return siteadv;
	}

	public void setSiteadv(int siteadv) {
		this.siteadv = siteadv;
	}

	public int getVideo() {
		return video;
	}

	public void setVideo(int video) {
		this.video = video;
	}

	public int getPointid() {
		return pointid;
	}

	public void setPointid(int pointid) {
		this.pointid = pointid;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getPointfid() {
		return pointfid;
	}

	public void setPointfid(String pointfid) {
		this.pointfid = pointfid;
	}

	public int getForget() {
		return forget;
	}

	public void setForget(int forget) {
		this.forget = forget;
	}

	public int getPonitgrade() {
		return ponitgrade;
	}

	public void setPonitgrade(int ponitgrade) {
		this.ponitgrade = ponitgrade;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getFid() {
		return fid;
	}

	public void setPointnum(int pointnum) {
		this.pointnum = pointnum;
	}

	public int getPointnum() {
		return pointnum;
	}

	public void setResultmap(List<ResultmapBean> resultmap) {
		this.resultmap = resultmap;
	}

	public List<ResultmapBean> getResultmap() {
		return resultmap;
	}

	public void setRecode(int recode) {
		this.recode = recode;
	}

	public int getRecode() {
		return recode;
	}

	public void setPointname(String pointname) {
		this.pointname = pointname;
	}

	public String getPointname() {
		return pointname;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setPointlevel(int pointlevel) {
		this.pointlevel = pointlevel;
	}

	public int getPointlevel() {
		return pointlevel;
	}

}
