/*
 * Plain answer option: its id, its text and a right-answer flag.
 */
package com.ixrivel.android.bean;

/**
 * AnsQuestions 的一个选项
 */
public class AnsAnswers {
	public Long id;
	public String answertext;
	public Integer rightanswer;
}
