/*
 * Holds a test-question response: a status code, an error message and a list of TestQuestionList
 * items, each with an id, score, question text and spacing value, all behind plain getters and
 * setters.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

//测试题目：
public class RegisterQuestionBean {
	private int recode;
	private List<TestQuestionList> testQuestionList;
	private String errmsg;

	public void setRecode(int recode) {
		this.recode = recode;
	}

	public int getRecode() {
		return recode;
	}

	public void setTestQuestionList(List<TestQuestionList> testQuestionList) {
		this.testQuestionList = testQuestionList;
	}

	public List<TestQuestionList> getTestQuestionList() {
		return testQuestionList;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getErrmsg() {
		return errmsg;
	}

	/**
	 * A non-static inner class, so each item needs an enclosing RegisterQuestionBean to be
	 * created.
	 */
	public class TestQuestionList {
		/**
		 * 序号
		 */
		private long id;

		/**
		 * 分数
		 */
		private int score;

		/**
		 * 题目
		 */
		private String number;

		/**
		 * 第二段分数间隔
		 */
		private double space;

		public void setId(long id) {
			this.id = id;
		}

		/**
		 * Held as a long, so ids beyond the int range fit.
		 */
		public long getId() {
			return id;
		}

		public void setScore(int score) {
			this.score = score;
		}

		public int getScore() {
			return score;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getNumber() {
			return number;
		}

		public void setSpace(double space) {
			this.space = space;
		}

		public double getSpace() {
			return space;
		}

	}

}
