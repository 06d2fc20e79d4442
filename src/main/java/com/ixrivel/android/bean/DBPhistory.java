/*
 * Holds one history record: result code, error message, scope and a Question with its answer
 * choices. Question is an inner class and needs a DBPhistory instance to be built with new, while
 * answerItems is static nested and stands alone. Fields are public, and the numeric ones are
 * primitives that default to 0.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class DBPhistory {
	public String errmsg;

	public Question question;

	public int recode;

	public String scope;

	@Override
	public String toString() {
		return "DBPhistory [errmsg=" + errmsg + ", question=" + question
				+ ", recode=" + recode + ", scope=" + scope + "]";
	}
	public class Question {

		public String analysis;

		public long answer;

		public List<answerItems> answers;

		public String comments;

		public float difficulty;

		public int escore;

		public String explain;

		public String from;

		public int hasexplain;

		public int isright;

		public int qtype;

		public int score;

		public int spenttime;

		public String text;

		/**
		 * A numeric time and a String timestamp are both kept, and toString prints each.
		 */
		public long time;

		public String timestamp;

		@Override
		public String toString() {
			return "Question [analysis=" + analysis + ", answer=" + answer
					+ ", answers=" + answers + ", comments=" + comments
					+ ", difficulty=" + difficulty + ", escore=" + escore
					+ ", explain=" + explain + ", from=" + from
					+ ", hasexplain=" + hasexplain + ", isright=" + isright
					+ ", qtype=" + qtype + ", score=" + score + ", spenttime="
					+ spenttime + ", text=" + text + ", time=" + time
					+ ", timestamp=" + timestamp + "]";
		}

	}

	public static class answerItems {
		public String answer;

		public String feedback;

		public int feedbackformat;

		public String fraction;

		public long id;

		public int index;

		public int isrightanswer;

		public long question;

		@Override
		public String toString() {
			// Prints every field, and Question.toString shows its answers list through this
			// method.
			return "answerItems [answer=" + answer + ", feedback=" + feedback
					+ ", feedbackformat=" + feedbackformat + ", fraction="
					+ fraction + ", id=" + id + ", index=" + index
					+ ", isrightanswer=" + isrightanswer + ", question="
					+ question + "]";
		}

	}
}
