/*
 * Holds four float grades and three int legend values, and implements Serializable so instances
 * can be written by Java serialization. gradeA and gradeD each have an extra int setter that
 * widens the argument to float.
 */
package com.ixrivel.android.bean;

import java.io.Serializable;

public class Testingarea implements Serializable {

	private float gradeA;

	private float gradeB;

	private float gradeC;

	private float gradeD;

	/**
	 * The legend fields start with capitals, so setLegendC can assign its field without this,
	 * because its parameter name differs in case.
	 */
	private int LegendA;

	private int LegendB;

	private int LegendC;

	public float getGradeA() {
		return gradeA;
	}

	public void setGradeA(float gradeA) {
		this.gradeA = gradeA;
	}

	public float getGradeB() {
		return gradeB;
	}

	public void setGradeB(float gradeB) {
		this.gradeB = gradeB;
	}

	public float getGradeC() {
		return gradeC;
	}

	public void setGradeC(float gradeC) {
		this.gradeC = gradeC;
	}

	public float getGradeD() {
		return gradeD;
	}

	public void setGradeD(float gradeD) {
		this.gradeD = gradeD;
	}

	/**
	 * With both overloads present, a call such as setGradeD(3) picks this int version and stores
	 * 3.0f. Ints above 16777216 can lose precision in the widening: for example, 16777217 is
	 * stored as 16777216.0f.
	 */
	public void setGradeD(int gradeD) {
		this.gradeD = gradeD;
	}

	public void setGradeA(int gradeA) {
		this.gradeA = gradeA;
	}

	public int getLegendB() {
		return LegendB;
	}

	public int getLegendA() {
		return LegendA;
	}

	public void setLegendA(int legendA) {
		this.LegendA = legendA;
	}

	public void setLegendB(int legendB) {
		this.LegendB = legendB;
	}

	public int getLegendC() {
		return LegendC;
	}

	public void setLegendC(int legendC) {
		LegendC = legendC;
	}

	@Override
	public String toString() {
		return "Testingarea [gradeA=" + gradeA + ", gradeB=" + gradeB
				+ ", gradeC=" + gradeC + ", gradeD=" + gradeD + ", LegendA="
				+ LegendA + ", LegendB=" + LegendB + ", LegendC=" + LegendC
				+ "]";
	}

}
