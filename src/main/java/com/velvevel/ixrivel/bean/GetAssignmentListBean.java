/*
 * Holds two lists, AssignmentBean entries and SignminListBean entries, on top of BaseBean, with
 * getters, setters and a toString over both.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class GetAssignmentListBean extends BaseBean {

	private List<AssignmentBean> assignmentlist;
	private List<SignminListBean> signminlist;

	public List<AssignmentBean> getAssignmentlist() {
		return assignmentlist;
	}

	public void setAssignmentlist(List<AssignmentBean> assignmentlist) {
		this.assignmentlist = assignmentlist;
	}

	public List<SignminListBean> getSignminlist() {
		return signminlist;
	}

	public void setSignminlist(List<SignminListBean> signminlist) {
		this.signminlist = signminlist;
	}

	@Override
	public String toString() {
		// Only the two lists are printed; super.toString is not called, so no fields inherited
		// from BaseBean appear in the text.
		return "GetAssignmentListBean{" +
				"assignmentlist=" + assignmentlist +
				", signminlist=" + signminlist +
				'}';
	}
}
