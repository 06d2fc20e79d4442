/*
 * Collects numeric IDs into per-category lists and turns them into a hand-built JSON object with
 * the arrays subject, module, unit, subunit and point. addRid decodes prefixed IDs into the right
 * list. No method adds to the subject list, so its array is always empty.
 */
package com.velvevel.spaceview.bean;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseValueOf")
public class SkyMapRequestBean {
	/*知识点ID列表*/
	private List<Integer> point = new ArrayList<Integer>();
	/*小单元ID列表*/
	private List<Integer> subunit = new ArrayList<Integer>();
	/*单元ID列表*/
	private List<Integer> unit = new ArrayList<Integer>();
	/*模块ID列表*/
	private List<Integer> module = new ArrayList<Integer>();
	/**
	 * 科目ID列表
	 */
	private List<Integer> subject = new ArrayList<Integer>();
	
	public void addPoint(int pid){
		point.add(Integer.valueOf(pid));
	}
	public void addSubunit(int uid){
		subunit.add(Integer.valueOf(uid));
	}
	public void addUnit(int uid){
		unit.add(Integer.valueOf(uid));
	}
	public void addModule(int uid){
		module.add(Integer.valueOf(uid));
	}
	
	/**
	 * "p12" adds 12 to point; "u7" adds 7 to module at level 2, to unit at level 3 and to subunit
	 * at level 4. Other levels, other prefixes and suffixes that are not numbers are silently
	 * dropped.
	 */
	public void addRid(String rid, int level){
		if(rid.startsWith("p")){
			//考点ID
			try{
				int pid = Integer.parseInt(rid.substring(1));
				addPoint(pid);
			}
			catch(NumberFormatException e){
				
			}
		}
		else if(rid.startsWith("u")){
			try{
				int uid = Integer.parseInt(rid.substring(1));
				switch(level){
				case 2:
					addModule(uid);
					break;
				case 3:
					addUnit(uid);
					break;
				case 4:
					addSubunit(uid);
					break;
				}
			}catch(NumberFormatException e){
				
			}
		}
	}
	/**
	 * With points 3 and 5 added, the result is
	 * {"subject":[],"module":[],"unit":[],"subunit":[],"point":[3,5]}; duplicate IDs are kept.
	 */
	public String getJSON(){
		String rStr = "{";
		rStr += "\"subject\":" + listToJson(subject) + ",";
		rStr += "\"module\":" + listToJson(module) + ",";
		rStr += "\"unit\":" + listToJson(unit) + ",";
		rStr += "\"subunit\":" + listToJson(subunit) + ",";
		rStr += "\"point\":" + listToJson(point) + "";
		rStr += "}";
		
		return rStr;
	}
	/**
	 * The first element is written without a comma and every later one with a comma in front; an
	 * empty list gives [].
	 */
	private String listToJson(List<Integer> list){
		String rStr = "[";
		if(list.size() > 0){
			rStr += list.get(0).intValue();
			for(int i = 1; i < list.size(); i++){
				rStr += ("," + list.get(i).intValue());
			}
		}
		rStr += "]";
		return rStr;
	}
}
