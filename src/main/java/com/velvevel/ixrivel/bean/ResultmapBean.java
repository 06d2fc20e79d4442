/*
 * Stores a count, a completion time and an hour string, and implements Android Parcelable so
 * instances can be flattened into a Parcel and rebuilt through CREATOR.
 */
package com.velvevel.ixrivel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultmapBean implements Parcelable{
	private int num;
	private String compeltetime;
	private String hour;
	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public void setCompeltetime(String compeltetime) {
		this.compeltetime = compeltetime;
	}

	public String getCompeltetime() {
		return compeltetime;
	}


	/**
	 * The only constructor, and it is protected; it must read num, compeltetime and hour in the
	 * order writeToParcel writes them, or values land in the wrong fields.
	 */
	protected ResultmapBean(Parcel in) {
		num = in.readInt();
		compeltetime = in.readString();
		hour = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(num);
		dest.writeString(compeltetime);
		dest.writeString(hour);
	}

	public static final Parcelable.Creator<ResultmapBean> CREATOR = new Parcelable.Creator<ResultmapBean>() {
		@Override
		public ResultmapBean createFromParcel(Parcel in) {
			return new ResultmapBean(in);
		}

		@Override
		public ResultmapBean[] newArray(int size) {
			return new ResultmapBean[size];
		}
	};
}
