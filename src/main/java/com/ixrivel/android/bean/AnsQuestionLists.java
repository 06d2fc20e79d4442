/*
 * Wraps one list of AnsQuestions under the name question; toString prints it through each
 * element's own toString.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class AnsQuestionLists {
	
	public List<AnsQuestions> question ;

	public List<AnsQuestions> getQuestion() {
		return question;
	}

	public void setQuestion(List<AnsQuestions> question) {
		this.question = question;
	}

	@Override
	public String toString() {
		return "AnsQuestionLists [question=" + question + "]";
	}
}
