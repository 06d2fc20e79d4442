package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 知识点答题记录中的一题（/detector/api/view/s/v4/getponithistory 的返回）
 */
public class PonitHistoryBean extends BaseBean {
	private int total; // 记录总数
	private Question question;

	public int getTotal() {
		return total;
	}

	public Question getQuestion() {
		return question;
	}

	/** 题目及本人的作答 */
	public static class Question {
		private int qtype; // 1 单选, 2 多选, 3 填空, 4 解答
		private String text;
		private String analysis;
		private String comments;
		private String explain;
		private List<AnswerItems> answers;
		private String answer; // 本人的答案：选项 id（-1 未作答）或图片地址
		private int subjectiveitemscores; // 主观题自评分，-1 未打分
		private int time; // 答题用时
		private int spenttime; // 答题用时（秒）

		public int getQtype() {
			return qtype;
		}

		public String getText() {
			return text;
		}

		public String getAnalysis() {
			return analysis;
		}

		public String getComments() {
			return comments;
		}

		public String getExplain() {
			return explain;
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
	}
}
