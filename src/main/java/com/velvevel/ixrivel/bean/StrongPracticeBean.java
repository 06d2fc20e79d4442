/*
 * Holds one question of a strengthening practice and implements `Parcelable` so it can be passed
 * between components with its options. The `Parcel` constructor and `writeToParcel` must move the
 * fields in the same order and with the same types. `AnswersBean` follows the same rule, and the
 * typed-list calls link the two.
 */
package com.velvevel.ixrivel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 强化练习的一道题（学情报告的提分练习）：题目、选项、学生的作答与得分
 */
public class StrongPracticeBean implements Parcelable {
	/**
	 * The practice record id, separate from `questionId`, which identifies the question itself.
	 */
	private long strongPracticeId;
	private long questionId;
	private int qtype;
	private String text;
	private String analysis;
	private String comments;
	private String explain;
	/** 学生的作答 */
	private String answer;
	/**
	 * The score is text; parse it before doing arithmetic.
	 */
	private String score;
	/** 1 答对 */
	private int isright;
	private List<AnswersBean> answers;

	/**
	 * The only constructor and it is `protected`, so instances come from `CREATOR` or from code
	 * that can call it without going through `new` in another package.
	 */
	protected StrongPracticeBean(Parcel in) {
		strongPracticeId = in.readLong();
		questionId = in.readLong();
		qtype = in.readInt();
		text = in.readString();
		analysis = in.readString();
		comments = in.readString();
		explain = in.readString();
		answer = in.readString();
		score = in.readString();
		isright = in.readInt();
		// Pairs with `writeTypedList` below; a null list comes back as null, and each element is
		// rebuilt through `AnswersBean.CREATOR`.
		answers = in.createTypedArrayList(AnswersBean.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes in the same order the constructor reads; changing one side alone shifts every
		// field after the change.
		dest.writeLong(strongPracticeId);
		dest.writeLong(questionId);
		dest.writeInt(qtype);
		dest.writeString(text);
		dest.writeString(analysis);
		dest.writeString(comments);
		dest.writeString(explain);
		dest.writeString(answer);
		dest.writeString(score);
		dest.writeInt(isright);
		dest.writeTypedList(answers);
	}

	@Override
	public int describeContents() {
		// Nothing here holds a file descriptor, so no content flags are reported.
		return 0;
	}

	/**
	 * Android looks this up by the name `CREATOR`; it must stay `public static final`.
	 */
	public static final Creator<StrongPracticeBean> CREATOR = new Creator<StrongPracticeBean>() {
		@Override
		public StrongPracticeBean createFromParcel(Parcel in) {
			return new StrongPracticeBean(in);
		}

		@Override
		public StrongPracticeBean[] newArray(int size) {
			return new StrongPracticeBean[size];
		}
	};

	public long getStrongPracticeId() {
		return strongPracticeId;
	}

	public long getQuestionId() {
		return questionId;
	}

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

	public String getAnswer() {
		return answer;
	}

	public String getScore() {
		return score;
	}

	public int getIsright() {
		return isright;
	}

	public List<AnswersBean> getAnswers() {
		return answers;
	}

	/**
	 * 一个选项；isrightanswer 为 1 表示正确选项
	 */
	public static class AnswersBean implements Parcelable {
		/**
		 * The option id, matched against the student's answer to find the chosen option.
		 */
		private long answerId;
		private String answer;
		private int isrightanswer;

		/**
		 * Reads the fields in the order `writeToParcel` writes them: the id, then the text, then
		 * the flag.
		 */
		protected AnswersBean(Parcel in) {
			answerId = in.readLong();
			answer = in.readString();
			isrightanswer = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(answerId);
			dest.writeString(answer);
			dest.writeInt(isrightanswer);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<AnswersBean> CREATOR = new Creator<AnswersBean>() {
			@Override
			public AnswersBean createFromParcel(Parcel in) {
				return new AnswersBean(in);
			}

			@Override
			public AnswersBean[] newArray(int size) {
				return new AnswersBean[size];
			}
		};

		public long getAnswerId() {
			return answerId;
		}

		public String getAnswer() {
			return answer;
		}

		public int getIsrightanswer() {
			return isrightanswer;
		}
	}
}
