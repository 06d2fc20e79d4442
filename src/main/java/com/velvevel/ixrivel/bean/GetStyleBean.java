/*
 * Holds one String-to-String map on top of BaseBean; the map is null until set, and nothing here
 * limits which keys it holds.
 */
package com.velvevel.ixrivel.bean;

import java.util.Map;

public class GetStyleBean extends BaseBean{
	
	private Map<String, String > conclusion;

	public Map<String, String> getConclusion() {
		return conclusion;
	}

	public void setConclusion(Map<String, String> conclusion) {
		this.conclusion = conclusion;
	}

	@Override
	public String toString() {
		return "GetStyleBean [conclusion=" + conclusion + "]";
	}
	
	

}
