/*
 * One task with its id, title, type, status, coin reward and a desc value, all boxed so absent
 * values stay null.
 */
package com.velvevel.ixrivel.bean;

/**
 * 任务盒子中的一项任务（type 2 新手任务，3 每日任务；status 1 未完成，2 可领奖，3 已完成）
 */
public class AssignmentBean {

	private Integer assignmentid;
	private String title;
	private Integer type;
	private Integer status;
	private Integer coin;
	private Integer desc;

	public Integer getAssignmentid() {
		return assignmentid;
	}

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * The only setter; it lets a shown task change state in place, for example from 2 to 3.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCoin() {
		return coin;
	}

	public Integer getDesc() {
		return desc;
	}
}
