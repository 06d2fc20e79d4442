/*
 * One option of an answered question, read-only, with an int id, the option text and a flag where
 * 1 marks the correct option.
 */
package com.velvevel.ixrivel.bean;

/**
 * 答题记录中题目的一个选项（PonitHistoryBean 的 answers）
 */
public class AnswerItems {
	private int id;
	private String answer; // 选项内容
	private int isrightanswer; // 1 正确答案

	public int getId() {
		return id;
	}

	public String getAnswer() {
		return answer;
	}

	public int getIsrightanswer() {
		return isrightanswer;
	}
}
