/*
 * Holds the wrong questions returned for a knowledge point: a status code, a count, an error
 * message and a list of QuestionBean, where each question carries its own list of Answers with
 * feedback, a score fraction and a right-answer flag. All three types are plain holders of private
 * fields behind getters and setters.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class PointWrongQuestionBean {
	/**
	 * 成功0
	 */
	private int recode;
	/**
	 * 错题数量
	 */
	private int num;
	private String errmsg;
	private List<QuestionBean> resultmap;

	public void setResultmap(List<QuestionBean> resultmap) {
		this.resultmap = resultmap;
	}

	public List<QuestionBean> getResultmap() {
		return resultmap;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * The count is stored separately from resultmap; nothing makes it match the list's size.
	 */
	public int getNum() {
		return num;
	}

	public void setRecode(int recode) {
		this.recode = recode;
	}

	public int getRecode() {
		return recode;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getErrmsg() {
		return errmsg;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing PointWrongQuestionBean and is
	 * created as outer.new QuestionBean().
	 */
	public class QuestionBean {
		private String answer;
		/**
		 * 这道题花费时间
		 */
		private int spenttime;
		private String text;

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setTime(int time) {
			this.time = time;
		}

		public int getTime() {
			return time;
		}

		/**
		 * Separate from spenttime; neither is computed from the other and each has its own
		 * accessors.
		 */
		private int time;
		/**
		 * 做题正确与不正确,1：正确2:不正确
		 */
		private int escore;
		/**
		 * Kept as raw text; nothing here parses it.
		 */
		private String timestamp;

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public String getTimestamp() {
			return timestamp;
		}

		private List<Answers> answers;

		/**
		 * 题目类型，1是选择，2是问答，3是判断
		 */
		private int qtype;

		public void setEscore(int escore) {
			this.escore = escore;
		}

		public int getEscore() {
			return escore;
		}

		public void setAnswers(List<Answers> answers) {
			this.answers = answers;
		}

		public List<Answers> getAnswers() {
			return answers;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public String getAnswer() {
			return answer;
		}

		public void setSpenttime(int spenttime) {
			this.spenttime = spenttime;
		}

		public int getSpenttime() {
			return spenttime;
		}

		public void setQtype(int qtype) {
			this.qtype = qtype;
		}

		public int getQtype() {
			return qtype;
		}

	}

	/**
	 * Also non-static, so it needs an enclosing PointWrongQuestionBean even when it sits in a
	 * QuestionBean's list.
	 */
	public class Answers {
		private String answer;
		private String feedback;

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public String getAnswer() {
			return answer;
		}

		public void setFeedback(String feedback) {
			this.feedback = feedback;
		}

		public String getFeedback() {
			return feedback;
		}

		public void setFeedbackformat(int feedbackformat) {
			this.feedbackformat = feedbackformat;
		}

		public int getFeedbackformat() {
			return feedbackformat;
		}

		public void setFraction(double fraction) {
			this.fraction = fraction;
		}

		public double getFraction() {
			return fraction;
		}

		/**
		 * 反馈字段格式 1代表html,0代表moodle
		 */
		private int feedbackformat;
		/**
		 * A double, while isrightanswer below is a separate int flag; the class does not derive
		 * one from the other.
		 */
		private double fraction;
		private int id;
		private int indexs;
		private int isrightanswer;
		/**
		 * Separate from answer above; both are stored exactly as given.
		 */
		private String newanswer;
		/**
		 * An int id with no check that it matches the question whose list holds this answer.
		 */
		private int question;

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setIndexs(int indexs) {
			this.indexs = indexs;
		}

		public int getIndexs() {
			return indexs;
		}

		public void setIsrightanswer(int isrightanswer) {
			this.isrightanswer = isrightanswer;
		}

		public int getIsrightanswer() {
			return isrightanswer;
		}

		public void setNewanswer(String newanswer) {
			this.newanswer = newanswer;
		}

		public String getNewanswer() {
			return newanswer;
		}

		public void setQuestion(int question) {
			this.question = question;
		}

		public int getQuestion() {
			return question;
		}

	}

}
