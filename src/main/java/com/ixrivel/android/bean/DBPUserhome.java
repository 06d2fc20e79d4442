/*
 * Data holder for the contest home response: a result code and error message, the exam area, the
 * participant count, and one SubjectsList per subject.
 */
package com.ixrivel.android.bean;

import java.util.List;

/**
 * 得分能力大比拼首页（dbpuserhome）：考区、参加人数与各学科的成绩
 */
public class DBPUserhome {
	public int recode;
	public String errmsg;
	public int areaid;
	public String areaname;
	public int total;
	public List<SubjectsList> subjects;

	public int getRecode() {
		return recode;
	}

	public String getAreaname() {
		return areaname;
	}

	public int getTotal() {
		return total;
	}

	public List<SubjectsList> getSubjects() {
		return subjects;
	}

	@Override
	public String toString() {
		// Prints every field except errmsg; subjects prints through each SubjectsList's default
		// toString, because SubjectsList does not override it.
		return "DBPUserhome [recode=" + recode + ", areaid=" + areaid + ", areaname=" + areaname
				+ ", total=" + total + ", subjects=" + subjects + "]";
	}

	/**
	 * 一个学科的成绩：得分、总分与超越的同学比例（0 到 1）
	 */
	public static class SubjectsList {
		public int subjectid;
		public String subjectname;
		public int score;
		public int totalscore;
		public float ranking;

		public int getSubjectid() {
			return subjectid;
		}

		public int getScore() {
			return score;
		}

		public int getTotalscore() {
			return totalscore;
		}
	}
}
