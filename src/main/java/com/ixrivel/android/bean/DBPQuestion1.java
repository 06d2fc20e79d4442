/*
 * Holds the question list as JsonItem entries, each wrapping a list of Mafan questions with their
 * own Answers. Numbers are primitives, so missing values read as 0, and difficulty is a String
 * here. The nested classes are inner and need an enclosing instance to be created with new.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class DBPQuestion1 {

	public String errmsg;

	public List<JsonItem> questionList;

	public int recode;

	public int totalScore;

	public int totalquestion;

	public int totalspenttime;

	@Override
	public String toString() {
		return "DBPQuestion1 [errmsg=" + errmsg + ", questionList="
				+ questionList + ", recode=" + recode + ", totalScore="
				+ totalScore + ", totalquestion=" + totalquestion
				+ ", totalspenttime=" + totalspenttime + "]";
	}

	public class JsonItem {
		public List<Mafan> question;

		@Override
		public String toString() {
			return "JsonItem [question=" + question + "]";
		}

		public class Mafan {
			public List<Answers> answers;

			public String difficulty;

			public int id;

			public int pointid;

			public int qtype;

			public int spenttime;

			public String text;

			@Override
			public String toString() {
				return "Mafan [answers=" + answers + ", difficulty="
						+ difficulty + ", id=" + id + ", pointid=" + pointid
						+ ", qtype=" + qtype + ", spenttime=" + spenttime
						+ ", text=" + text + "]";
			}

			/**
			 * No toString override, so Mafan.toString prints each answer in Object's default
			 * class-and-hash form.
			 */
			public class Answers {
				public int id;
				public String answertext;
				public int rightanswer;
			}
		}
	}
}
