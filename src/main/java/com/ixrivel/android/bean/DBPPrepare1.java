/*
 * Holds the same fields as DBPPrepare as public members, but with its own static nested Rule,
 * Questions and Testingarea types, which can be created without a DBPPrepare1 instance.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class DBPPrepare1 {
	public int recode;
	public String errmsg;
	public long sitetotal;
	public long areatotal;
	public List<Questions> questions;
	public Testingarea testingarea;
	public List<Rule> rule;
	
	public static class Rule{
		public String pointname;
		public float probability;
	}
	
	public static class Questions{
		public int index;
		public String isRight;
	}
	
	public static class Testingarea{
		public float gradeA;
		public float gradeB;
		public float gradeC;
		public float gradeD;
		
		public int LegendA;
		public int LegendB;
		public int LegendC;
	}
	
	
	
}
