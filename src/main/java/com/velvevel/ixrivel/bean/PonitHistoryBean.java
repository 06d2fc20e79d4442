/*
 * Wraps one question from a knowledge point's answer history, together with the total number of
 * records. `Question` holds both the question content and this student's attempt, including
 * whether it was right, the time spent, and any self-given score.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 知识点答题记录中的一题（/detector/api/view/s/v4/getponithistory 的返回）
 */
public class PonitHistoryBean extends BaseBean {
	/**
	 * The total is a count across all records, while only one question is carried per response;
	 * use it to page through the records.
	 */
	private int total; // 记录总数
	private Question question;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public Question getQuestion() {
		return question;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	/** 题目及本人的作答 */
	public static class Question {
		/**
		 * Values 1 and 2 mean the answer holds an option id, while 3 and 4 mean it holds an image
		 * address.
		 */
		private int qtype; // 1 单选, 2 多选, 3 填空, 4 解答
		private String text;
		private String analysis;
		private String comments;
		private String explain;
		private List<AnswerItems> answers;
		/**
		 * Check for -1 before matching this against option ids, because -1 means the question was
		 * not answered.
		 */
		private String answer; // 本人的答案：选项 id（-1 未作答）或图片地址
		/**
		 * An `int` here, whereas `SituationRecodeBean` keeps the same key as text.
		 */
		private int subjectiveitemscores; // 主观题自评分，-1 未打分
		/**
		 * This has no stated unit, unlike `spenttime` below, so do not mix the two.
		 */
		private int time; // 答题用时
		private int spenttime; // 答题用时（秒）
		private String timestamp; // 作答时间
		private int isright; // 1 答对, 0 答错
		/**
		 * The attempt record id that must go with a self-marked score.
		 */
		private int questionattempts; // 这次作答的记录 id（自评分时提交）

		public int getQtype() {
			return qtype;
		}

		public void setQtype(int qtype) {
			this.qtype = qtype;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getAnalysis() {
			return analysis;
		}

		public void setAnalysis(String analysis) {
			this.analysis = analysis;
		}

		public String getComments() {
			return comments;
		}

		public void setComments(String comments) {
			this.comments = comments;
		}

		public String getExplain() {
			return explain;
		}

		public void setExplain(String explain) {
			this.explain = explain;
		}

		public List<AnswerItems> getAnswers() {
			return answers;
		}

		public String getAnswer() {
			return answer;
		}

		public int getSubjectiveitemscores() {
			return subjectiveitemscores;
		}

		public int getTime() {
			return time;
		}

		public int getSpenttime() {
			return spenttime;
		}

		public void setSpenttime(int spenttime) {
			this.spenttime = spenttime;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public int getIsright() {
			return isright;
		}

		public int getQuestionattempts() {
			return questionattempts;
		}
	}
}
