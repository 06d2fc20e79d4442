package com.velvevel.ixrivel.bean;

/**
 * 扫描强化练习二维码后加入的提分任务（/detector/api/view/v4/scanCodeIntoRaiseTask 的返回）
 */
public class ScannerImprvoeScoresTasksBean extends BaseBean {
	private long taskid;
	private long homework;
	private String name;
	private int homeworkType;

	public long getTaskid() {
		return taskid;
	}

	public long getHomework() {
		return homework;
	}

	public String getName() {
		return name;
	}

	public int getHomeworkType() {
		return homeworkType;
	}
}
