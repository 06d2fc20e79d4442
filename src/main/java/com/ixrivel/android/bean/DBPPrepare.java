/*
 * Holds a prepare reply: result code, error message, site and area totals, a question list, a
 * Testingarea and a list of Rule entries, each behind a getter and setter. The numeric fields are
 * primitives, so an unset recode or total reads as 0 rather than null, which a caller cannot tell
 * apart from a real zero.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class DBPPrepare {
	private int recode;
	private String errmsg;
	private long sitetotal;
	private long areatotal;
	private List<Questions> questions;
	private Testingarea testingarea;
	private List<Rule> rule;
	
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
	public long getSitetotal() {
		return sitetotal;
	}
	public void setSitetotal(long sitetotal) {
		this.sitetotal = sitetotal;
	}
	public long getAreatotal() {
		return areatotal;
	}
	public void setAreatotal(long areatotal) {
		this.areatotal = areatotal;
	}
	
	public List<Questions> getQuestions() {
		return questions;
	}
	public void setQuestions(List<Questions> questions) {
		this.questions = questions;
	}
	
	public Testingarea getTestingarea() {
		return testingarea;
	}
	public void setTestingarea(Testingarea testingarea) {
		this.testingarea = testingarea;
	}
	public List<Rule> getRule() {
		return rule;
	}
	public void setRule(List<Rule> rule) {
		this.rule = rule;
	}
	
	
	@Override
	public String toString() {
		// Prints all seven fields; the lists and the Testingarea use their own toString.
		return "DBPPrepare [recode=" + recode + ", errmsg=" + errmsg
				+ ", sitetotal=" + sitetotal + ", areatotal=" + areatotal
				+ ", questions=" + questions + ", testingarea=" + testingarea
				+ ", rule=" + rule + "]";
	}
	
	
	
}
