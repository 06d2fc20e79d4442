/*
 * Pairs a point name with a float probability and orders rules by that probability in ascending
 * order.
 */
package com.ixrivel.android.bean;

import java.io.Serializable;

@SuppressWarnings("rawtypes")
public class Rule implements Serializable, Comparable {
	private String pointname;
	private float probability;

	public String getPointname() {
		return pointname;
	}

	public void setPointname(String pointname) {
		this.pointname = pointname;
	}

	public float getProbability() {
		return probability;
	}

	public void setProbability(float probability) {
		this.probability = probability;
	}

	@Override
	public String toString() {
		return "Rule [pointname=" + pointname + ", probability=" + probability
				+ "]";
	}

	@Override
	public int compareTo(Object other) {

		// The cast throws ClassCastException for any non-Rule argument. A null argument passes the
		// cast but then fails with NullPointerException on getProbability.
		Rule rule = (Rule) other;
		// Returns -1, 0 or 1 by ascending probability: 0.2f against 0.5f gives -1, so sorting
		// rules with Collections.sort would place lower probabilities first.
		return this.probability < rule.getProbability() ? -1
				: this.probability == rule.getProbability() ? 0 : 1;
	}

}
