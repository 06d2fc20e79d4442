/*
 * Holds process-wide mutable state in public static fields that any class reads and writes
 * directly: screen metrics and scale ratios, session and visitor ids, the logged-in profile and
 * refresh flags. Nothing here is synchronized or reset by this class, so values persist until
 * assigned, and readers must handle the defaults below.
 */
package com.velvevel.ixrivel;

import android.content.Context;
import android.os.Bundle;

import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.bean.PointMap;

import java.util.Hashtable;
import java.util.List;

/**
 * 全局静态变量
 * @ClassName: GloableParams
 */
public class GloableParams {
	public static float DENSITY ;
	public static int displayWidth,  displayHeight;
	/**
	 * Null until assigned; a Hashtable also rejects null keys and values.
	 */
	public static Hashtable<String,List<MaterialBean>>materialList;
	/**
	 * Final and null, so it never holds an id.
	 */
	public final static Integer USERID = null;
	public static boolean isWap = false;
	public static Context context = null;
	public static int BUTTON_FLAG = 1;
	public static boolean LOGIN_FLAG = false;
	public static String LOGIN_PWD = null;
	public static LoginUserBean LOGINUSERINFO = null;
	public static LoginUserBean USERINFO = null;
	public static PointMap POINTMAP = null;
	/**
	 * ConstantValue reads this once for its scaled font sizes, so it must be set before that
	 * interface initializes; lowercase ratio is a separate field.
	 */
	public static float RATIO;
	public static float WIDTHRATIO;
	public static float ratio;//手机密度
	public static String PROXY_IP = "";
	public static int PROXY_PORT = 0;
	public static int WIN_WIDTH = 0;
	public static int WIN_HEIGHT = 0;
	public static boolean isLogin = false;
	public static float MONEY = 0 ;
	/**
	 * No initializer, so null until assigned; unboxing it earlier throws NullPointerException.
	 */
	public static Long coin ;
	public static String SID = "";
	public static String UID = "";
	public static String AREAID = "0";
	public static String SUBJECTID = "";	
	public static String PHASEID = "";
	public static String PHASENMAE = "";
	public static String GRADENAME = "";
	public static String AREANAME = "";
	public static String TOTALSPENTTIME = "";
	/**
	 * Same text as ConstantValue.HEADERS but not final, so changing it at runtime leaves that
	 * constant alone.
	 */
	public static String HEADER = "?v=3.8&d=2&c=1&t=1&";
	public static int RANKING = 0;
	public static int USER_TYPE = 0;
	public static int CHOICE_PERIOD = 0;
	public static Bundle bundle;
	public static String USERNAME = "";
	public static String GENDER = "0";
	public static String PROVINCE = "";
	public static String CITY = "";
	public static String COUNTY = "";
	public static String SCHOOLID = "";
	public static String GRADE = "";
	public static String MOBILE = "";
	public static String EMAIL = "";
	public static String BIRTHDAY = "";
	public static String EDUCATION = "";
	public static String OCCUPATION = "";
	public static String RECOMMENDED = "";
	public static String NEEDNAME = "1";
	public static int DBPTEST = 0;
	public static String MIDID = "";
	public static String MIDNAME = "";
	public static String NICKNAME = "";
	public static  int BingdingPhone = 0 ;

	/**
	 * Visitor ids start null, whereas SID and UID start empty, so checks must handle both.
	 */
	public static String VISITOR_UID = null;
	public static String VISITOR_SID = null;
	public static boolean VISITOR_FLAG = false;
	public static int MAIN_REFRESH = 0;
	public static int MAIN_TASKREFRESH=0;
	public static int mScore=-1;
	public static  int  MAIN_AREA = 0 ;
	public static String WRONG_ACTIVITY_FATHER = "";
	public static int DENSITYDPI = 0;
	public static int ChapterSpecificActivity_Need_Refresh = 0;
	public static boolean buyBookShowAgain = true;
	// 旧版（com.ixrivel.android）页面所用：家长页所选孩子的各学科教材与星图当前学科
	public static String MATHID = "";
	public static String PHYID = "";
	public static String CHMID = "";
	public static int CURRENTSUBJECT = 0;
}
