/*
 * Describes one scheme for a subject: creation time, a list of UserStudyHighBean, and values such
 * as school name, needed time, recommendation level, scores, cost, id and class count, each behind
 * a plain getter and setter. It implements Serializable, so Java serialization writes every field,
 * including each element of a non-null list. Strings start as empty strings, the boxed Integer
 * fields and the doubles at 0, and the list at null.
 */
package com.velvevel.ixrivel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding or
 * removing fields can stop older serialized data from being read.
 */
public class SchemeMapBean implements Serializable{

	/* 返回的固定字段 */
	private String createtime = "";
	/**
	 * Serializing an instance fails with NotSerializableException if this list holds an element
	 * whose class is not Serializable.
	 */
	private List<UserStudyHighBean> userstudyhigh = null;

	/* 算法与需要的数据 */
	private String schoolname = "";// 边走的学校
	private String needtime = "";// 需要时间
	private String propose = "";// 推荐程度
	private double highcalculatescore = 0;// 历史最高综合提升分
	/**
	 * This and the other Integer fields accept null through their setters, and unboxing a null
	 * into an int throws NullPointerException.
	 */
	private Integer needcos = 0;// 需要的资金
	private Integer schemeid = 0;// 方案的id
	private String subjectname = "";// 学科名字
	private Integer subjectid = 0;// 学科id
	private Integer needclass = 0;// 需要节数
	private double calculatescore = 0;// 最高有效分数

	/**
	 * Output begins with the label SchemeBean, not this class's name.
	 */
	@Override
	public String toString() {
		return "SchemeBean [createtime=" + createtime + ", userstudyhigh=" + userstudyhigh + ", schoolname="
				+ schoolname + ", needtime=" + needtime + ", propose=" + propose + ", highcalculatescore="
				+ highcalculatescore + ", needcos=" + needcos + ", schemeid=" + schemeid + ", subjectname="
				+ subjectname + ", subjectid=" + subjectid + ", needclass=" + needclass + ", calculatescore="
				+ calculatescore + "]";
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public List<UserStudyHighBean> getUserstudyhigh() {
		return userstudyhigh;
	}

	public void setUserstudyhigh(List<UserStudyHighBean> userstudyhigh) {
		this.userstudyhigh = userstudyhigh;
	}

	public String getSchoolname() {
		return schoolname;
	}

	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}

	public String getNeedtime() {
		return needtime;
	}

	public void setNeedtime(String needtime) {
		this.needtime = needtime;
	}

	public String getPropose() {
		return propose;
	}

	public void setPropose(String propose) {
		this.propose = propose;
	}

	public double getHighcalculatescore() {
		return highcalculatescore;
	}

	public void setHighcalculatescore(double highcalculatescore) {
		this.highcalculatescore = highcalculatescore;
	}

	public Integer getNeedcos() {
		return needcos;
	}

	public void setNeedcos(Integer needcos) {
		this.needcos = needcos;
	}

	public Integer getSchemeid() {
		return schemeid;
	}

	public void setSchemeid(Integer schemeid) {
		this.schemeid = schemeid;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}

	public Integer getSubjectid() {
		return subjectid;
	}

	public void setSubjectid(Integer subjectid) {
		this.subjectid = subjectid;
	}

	public Integer getNeedclass() {
		return needclass;
	}

	public void setNeedclass(Integer needclass) {
		this.needclass = needclass;
	}

	public double getCalculatescore() {
		return calculatescore;
	}

	public void setCalculatescore(double calculatescore) {
		this.calculatescore = calculatescore;
	}
	
	

}
