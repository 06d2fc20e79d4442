/*
 * Reply with recode, errmsg and one question object, which is null when absent.
 */
package com.velvevel.ixrivel.bean;

/**
 * 取题（getquestion）的返回：一道题
 */
public class GetQuestionBean extends BaseBean {
    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }
}
