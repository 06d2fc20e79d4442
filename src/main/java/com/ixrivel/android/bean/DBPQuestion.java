/*
 * Holds a question list with result code, error message, total score, question count and a Long
 * total time spent, all as public fields. Questions and its Answers are inner, non-static classes,
 * so creating one with new needs an enclosing DBPQuestion or Questions instance.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class DBPQuestion {
	
	public String errmsg;

	public List<Questions> questionList;

	public Integer recode;

	public Integer totalScore;

	public Integer totalquestion;

	public Long totalspenttime;

	@Override
	public String toString() {
		return "DBPQuestion [errmsg=" + errmsg + ", questionList="
				+ questionList + ", recode=" + recode + ", totalScore="
				+ totalScore + ", totalquestion=" + totalquestion
				+ ", totalspenttime=" + totalspenttime + "]";
	}

	public class Questions {
		public List<Answers> answers;

		public Double difficulty;

		public Long id;

		public Integer pointid;

		public Integer qtype;

		public Integer spenttime;

		public String text;
		
		/**
		 * Nested Questions; null unless assigned.
		 */
		public Questions question;

		@Override
		public String toString() {
			// Prints the nested question and the answers list, both through their own toString.
			return "Questions [question=" + question + ", answers=" + answers
					+ ", difficulty=" + difficulty + ", id=" + id
					+ ", pointid=" + pointid + ", qtype=" + qtype
					+ ", spenttime=" + spenttime + ", text=" + text + "]";
		}

		public class Answers {
			public Long id;
			public String answertext;
			public Integer rightanswer;
			@Override
			public String toString() {
				return "Answers [id=" + id + ", answertext=" + answertext
						+ ", rightanswer=" + rightanswer + "]";
			}
		}
	}
}
