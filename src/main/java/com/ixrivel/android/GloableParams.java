/*
 * Keeps process-wide session and profile state in mutable static fields that any class can read or
 * overwrite, with no locking, so each field holds whatever the last writer stored. Fields start as
 * empty, zero, false or null until code elsewhere fills them.
 */
package com.ixrivel.android;

import android.content.Context;
import android.os.Bundle;

import com.ixrivel.android.bean.LoginUserBean;

public class GloableParams {
    /**
     * Final and set to null, so it stays null for the life of the process.
     */
    public static final Integer USERID=null;
    public static boolean isWap = false;
    public static Bundle bundle;
    public static Context context=null;
    public static boolean LOGIN_FLAG = false;
    /**
     * Unlike most strings here, this and USERNAME start as null rather than empty, so a read
     * before login must handle null.
     */
    public static String LOGIN_PWD=null;
    public static LoginUserBean LOGINUSERINFO=null;
    public static LoginUserBean USERINFO=null;
    public static String PROXY_IP="";
    public static int PROXY_PORT=0;
    public static int WIN_WIDTH = 0;
    public static int WIN_HEIGHT = 0;

    public static boolean isLogin=false;
    public static float MONEY=0;

    public static String SID = "";
    public static String UID = "";
    public static String AREAID = "";
    public static String SUBJECTID = "";
    public static String PHASEID = "";
    public static String PHASENMAE = "";
    public static String GRADENAME = "";
    public static String AREANAME = "";
    public static String TOTALSPENTTIME = "";
    /**
     * Starts equal to ConstantValue.HEADERS, but because it is not final it can be replaced at run
     * time.
     */
    public static String HEADER = "?v=2.5&d=2&c=5&t=1&";

    public static int RANKING = 0;
    public static int USER_TYPE = 0;
    public static int CHOICE_PERIOD = 0;

    public static String USERNAME = null;
    /**
     * Gender and grade default to the string "0" rather than empty.
     */
    public static String GENDER = "0";
    public static String PROVINCE = "";
    public static String CITY = "";
    public static String COUNTY = "";
    public static String SCHOOLID = "";
    public static String GRADE = "0";
    public static String MOBILE = "";
    public static String EMAIL = "";
    public static String BIRTHDAY = "";
    public static String EDUCATION = "";
    public static String OCCUPATION = "";

    public static String MATHID = "";
    public static String PHYID = "";
    public static String CHMID = "";
        //模考推荐
    public  static  String RECOMMENDED="";
    public static  String NEEDNAME="1";//需传参数
    // 开始答题 模考诊断
    public static int DBPTEST=0;
    public static int CURRENTSUBJECT=0;

}
