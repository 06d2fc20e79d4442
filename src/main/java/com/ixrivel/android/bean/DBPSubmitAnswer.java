/*
 * Holds one submitted answer: answers, difficulty, point id, qid and time spent, all private
 * behind getters and setters.
 */
package com.ixrivel.android.bean;

public class DBPSubmitAnswer {

	/**
	 * The only boxed field, so it can be null while the primitive fields default to 0.
	 */
	private  Long answers;
	private  double difficulty;
	private  long pointid;
	private  long qid;
	private  long spenttime;
	
	public Long getAnswers() {
		return answers;
	}
	public void setAnswers(Long answers) {
		this.answers = answers;
	}
	public double getDifficulty() {
		return difficulty;
	}
	public void setDifficulty(double difficulty) {
		this.difficulty = difficulty;
	}
	public long getPointid() {
		return pointid;
	}
	public void setPointid(long pointid) {
		this.pointid = pointid;
	}
	public long getQid() {
		return qid;
	}
	public void setQid(long qid) {
		this.qid = qid;
	}
	public long getSpenttime() {
		return spenttime;
	}
	public void setSpenttime(long spenttime) {
		this.spenttime = spenttime;
	}
	
	/**
	 * Prints all five fields in declaration order.
	 */
	@Override
	public String toString() {
		return "DBPSubmitAnswer [answers=" + answers + ", difficulty="
				+ difficulty + ", pointid=" + pointid + ", qid=" + qid
				+ ", spenttime=" + spenttime + "]";
	}
	
	
	
}
