/*
 * Describes one question: its answers, difficulty, id, point id, type, time spent and text, plus
 * an optional nested question. Each field is a public reference type, so any value never set stays
 * null.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class AnsQuestions {
	public List<AnsAnswers> answers;

	public Double difficulty;

	public Long id;

	public Integer pointid;

	public Integer qtype;

	public Integer spenttime;

	public String text;
	
	/**
	 * The nested AnsQuestions; null until it is set.
	 */
	public AnsQuestions question;

	public List<AnsAnswers> getAnswers() {
		return answers;
	}

	public void setAnswers(List<AnsAnswers> answers) {
		this.answers = answers;
	}

	public Double getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Double difficulty) {
		this.difficulty = difficulty;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getPointid() {
		return pointid;
	}

	public void setPointid(Integer pointid) {
		this.pointid = pointid;
	}

	public Integer getQtype() {
		return qtype;
	}

	public void setQtype(Integer qtype) {
		this.qtype = qtype;
	}

	public Integer getSpenttime() {
		return spenttime;
	}

	public void setSpenttime(Integer spenttime) {
		this.spenttime = spenttime;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		// Includes the nested question, which prints recursively through its own toString, but
		// leaves out the answers list.
		return "AnsQuestions [question=" + question + ", difficulty="
				+ difficulty + ", id=" + id + ", pointid=" + pointid
				+ ", qtype=" + qtype + ", spenttime=" + spenttime + ", text="
				+ text + "]";
	}
}
