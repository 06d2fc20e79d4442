/*
 * A sign-in task with its status, reward coins and running total. Every number is boxed.
 */
package com.velvevel.ixrivel.bean;

/**
 * 签到任务（每日签到、累计签到28天），total 为累计签到天数
 */
public class SignminListBean {

	private Integer assignmentid;
	private String title;
	private Integer status;
	private Integer coin;
	/**
	 * Boxed like the other number fields: a missing value is null, and unboxing it throws.
	 */
	private Integer total;

	public Integer getAssignmentid() {
		return assignmentid;
	}

	public String getTitle() {
		return title;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getCoin() {
		return coin;
	}

	public Integer getTotal() {
		return total;
	}
}
