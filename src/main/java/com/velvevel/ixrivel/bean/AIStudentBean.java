/*
 * Carries one int flag on top of BaseBean's fields; it reads 0 until a setter runs.
 */
package com.velvevel.ixrivel.bean;

public class AIStudentBean extends BaseBean {
    private int isAIStudent;

    public int getIsAIStudent() {
        return isAIStudent;
    }

    public void setIsAIStudent(int isAIStudent) {
        this.isAIStudent = isAIStudent;
    }
}
