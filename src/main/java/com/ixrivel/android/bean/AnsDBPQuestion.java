/*
 * Holds one question result set with result code, error message, total score, question count and
 * total time spent. Fields are public and also have getters and setters; the boxed Integer fields
 * stay null when never assigned, and totalspenttime is kept as a String.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class AnsDBPQuestion {
	public String errmsg;

	public List<AnsQuestions> questionList;

	public Integer recode;

	public Integer totalScore;

	public Integer totalquestion;

	public String totalspenttime;

	public String getTotalspenttime() {
		return totalspenttime;
	}

	public void setTotalspenttime(String totalspenttime) {
		this.totalspenttime = totalspenttime;
	}

	public String getErrmsg() {
		return this.errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public List<AnsQuestions> getQuestionList() {
		return this.questionList;
	}

	public void setQuestionList(List<AnsQuestions> questionList) {
		this.questionList = questionList;
	}

	public Integer getRecode() {
		return this.recode;
	}

	public void setRecode(Integer recode) {
		this.recode = recode;
	}

	public Integer getTotalScore() {
		return this.totalScore;
	}

	public void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}

	public Integer getTotalquestion() {
		return this.totalquestion;
	}

	public void setTotalquestion(Integer totalquestion) {
		this.totalquestion = totalquestion;
	}

	@Override
	public String toString() {
		// Prints all six fields, expanding questionList through each AnsQuestions element's
		// toString.
		return "AnsDBPQuestion [errmsg=" + errmsg + ", questionList="
				+ questionList + ", recode=" + recode + ", totalScore="
				+ totalScore + ", totalquestion=" + totalquestion
				+ ", totalspenttime=" + totalspenttime + "]";
	}
}
