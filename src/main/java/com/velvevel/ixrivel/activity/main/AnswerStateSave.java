/*
 * Holds a single static, process-wide set of answer fields plus a haveState flag that starts
 * false.
 */
package com.velvevel.ixrivel.activity.main;

public class AnswerStateSave {
	public static boolean haveState = false;
	public static int from;
	public static String unitid;
	public static String subunitid;
	public static String pointid;
	public static String type;

}
