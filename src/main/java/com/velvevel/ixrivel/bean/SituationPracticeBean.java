/*
 * Adds a list of StrongPracticeBean entries to the BaseBean fields; unlike ScannerPracticeBean it
 * does not implement Parcelable.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class SituationPracticeBean extends BaseBean {

	private List<StrongPracticeBean> strongPractice;

	public List<StrongPracticeBean> getStrongPractice() {
		return strongPractice;
	}

	public void setStrongPractice(List<StrongPracticeBean> strongPractice) {
		this.strongPractice = strongPractice;
	}

}
