/*
 * Carries a scored result for one subject and area: area id and name, area and site totals,
 * ranking, score and total score, a list of Rule entries and a Testingarea. Fields are public with
 * matching accessors, and each numeric one is boxed, so an unset number reads as null and unboxing
 * it, for example assigning getScore() to an int, throws NullPointerException.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class DBPInfo {
	public Integer areaid;
	public String areaname;
	/**
	 * Area and site totals are Long, so counts beyond the int range still fit.
	 */
	public Long areatotal;
	public String errmsg;
	/**
	 * Kept as a Float while score and totalscore are Integer.
	 */
	public Float ranking;
	public Integer recode;
	public Integer score;
	public Long sitetotal;
	public Integer subjectid;
	public String subjectname;
	public Integer totalscore;
	public List<Rule> rule;
	public Testingarea testingarea;
	public Integer getAreaid() {
		return areaid;
	}
	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}
	public String getAreaname() {
		return areaname;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
	public Long getAreatotal() {
		return areatotal;
	}
	public void setAreatotal(Long areatotal) {
		this.areatotal = areatotal;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	public Float getRanking() {
		return ranking;
	}
	public void setRanking(Float ranking) {
		this.ranking = ranking;
	}
	public Integer getRecode() {
		return recode;
	}
	public void setRecode(Integer recode) {
		this.recode = recode;
	}
	public Integer getScore() {
		return score;
	}
	public void setScore(Integer score) {
		this.score = score;
	}
	public Long getSitetotal() {
		return sitetotal;
	}
	public void setSitetotal(Long sitetotal) {
		this.sitetotal = sitetotal;
	}
	public Integer getSubjectid() {
		return subjectid;
	}
	public void setSubjectid(Integer subjectid) {
		this.subjectid = subjectid;
	}
	public String getSubjectname() {
		return subjectname;
	}
	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}
	public Integer getTotalscore() {
		return totalscore;
	}
	public void setTotalscore(Integer totalscore) {
		this.totalscore = totalscore;
	}
	public List<Rule> getRule() {
		return rule;
	}
	public void setRule(List<Rule> rule) {
		this.rule = rule;
	}
	
	public Testingarea getTestingarea() {
		return testingarea;
	}
	public void setTestingarea(Testingarea testingarea) {
		this.testingarea = testingarea;
	}
	/**
	 * Prints all thirteen fields in declaration order, with rule and testingarea through their own
	 * toString.
	 */
	@Override
	public String toString() {
		return "DBPInfo [areaid=" + areaid + ", areaname=" + areaname
				+ ", areatotal=" + areatotal + ", errmsg=" + errmsg
				+ ", ranking=" + ranking + ", recode=" + recode + ", score="
				+ score + ", sitetotal=" + sitetotal + ", subjectid="
				+ subjectid + ", subjectname=" + subjectname + ", totalscore="
				+ totalscore + ", rule=" + rule + ", testingarea="
				+ testingarea + "]";
	}
	
	
}
