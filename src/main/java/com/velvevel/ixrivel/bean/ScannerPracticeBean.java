/*
 * Holds a practice-question response, with status code, practice type, error message, report id
 * and a list of StrongPracticeBean, and implements Parcelable so it can move between Android
 * components. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them.
 */
package com.velvevel.ixrivel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScannerPracticeBean implements Parcelable {
	/**
	 * 成功是1
	 */
	private int recode;
	/**
	 *1 知识点强化练习 2 知识点拔高测试3 测试报告强化练习 4 假日、周末推荐题目	5 老师跟踪的学生去做的题目
	 */
	private int type;
	private String errmsg;
	/**
	 * Written with writeLong and read with readLong, so the full 64-bit value survives the round
	 * trip.
	 */
	private long reportId;
	private List<StrongPracticeBean> strongPractice;

	/**
	 * Reading order must mirror writeToParcel; the list is rebuilt with
	 * StrongPracticeBean.CREATOR, and a null list written by writeTypedList comes back as null.
	 */
	protected ScannerPracticeBean(Parcel in) {
		recode = in.readInt();
		type = in.readInt();
		errmsg = in.readString();
		reportId = in.readLong();
		strongPractice = in.createTypedArrayList(StrongPracticeBean.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(recode);
		dest.writeInt(type);
		dest.writeString(errmsg);
		dest.writeLong(reportId);
		dest.writeTypedList(strongPractice);
	}

	public long getReportId() {
		return reportId;
	}

	public void setReportId(long reportId) {
		this.reportId = reportId;
	}

	public int getRecode() {
		return recode;
	}

	public void setRecode(int recode) {
		this.recode = recode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public List<StrongPracticeBean> getStrongPractice() {
		return strongPractice;
	}

	public void setStrongPractice(List<StrongPracticeBean> strongPractice) {
		this.strongPractice = strongPractice;
	}

	public static final Creator<ScannerPracticeBean> CREATOR = new Creator<ScannerPracticeBean>() {
		@Override
		public ScannerPracticeBean createFromParcel(Parcel in) {
			return new ScannerPracticeBean(in);
		}

		@Override
		public ScannerPracticeBean[] newArray(int size) {
			return new ScannerPracticeBean[size];
		}
	};
}
