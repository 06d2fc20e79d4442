package com.velvevel.ixrivel;

import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.bean.PointMap;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class AppGlobals {

    public static final Integer pressImgIndex = null;
    public static boolean hasCourseChanged;
    public static long getdata;
    public static String channel = "1";
    public static int edition = 1;
    public static boolean changeshow;
    public static String postRequest;

    public static LoginUserBean user;
    public static LoginUserBean loginUser;
    public static PointMap pointMap;

    public static String knowledgeMap = "";
    public static int courseNum;
    public static int imageViewMarginLeftH;
    public static int viewMarginLeftH;
    public static float uiScale;
    public static boolean isToday;
    public static float mScale;

    public static String sessionId = "";
    public static String userId = "";
    public static String visitForm = "0";
    public static String wonderfulUrl = "";
    public static String themeUrl = "";
    public static String shareUrl = "";
    public static String company = "";
    public static String imageUrl = "";
    public static String message = "";
    public static String standard = "?v=4.3.5&d=2&t=1&&c=" + channel;

    public static int synchronize;
    public static int scan_step;
    public static int scan_add;
    public static String ExperienceUrl = "";
    public static String resType = "0";
    public static String scanUrl = "";
    public static String accTerminal = "";
    public static String time = "";
    public static String ss = "";
    public static String platId = "";
    public static String localconnId = "";
    public static String nyearfact = "";
    public static String nyearfactday = "";
    public static String nyearfactpic = "";
    public static String nyearfactwb = "";
    public static String nyearfactwx1 = "";
    public static String stuId = "1";
    public static int autoSyn;
    public static String scanId = "";
    public static String alldayUrl = "";
    public static String goId = "";
    public static int getPictureid;
    public static Long courseId;
    public static String scan_godo;
    public static String note;

    public static boolean ishas;
    public static int prikjjkid;
    public static int gradeIndex;
    public static int subjectIndex;
    public static int pageIndex;
    public static float textscale;
    public static float imageScale;
    public static int selectedIndex;
    public static Hashtable<String, List<MaterialBean>> kcltable;
    public static int textyoupuid;
    public static String knowledgereman = "";
    public static int isentry;
    public static HashMap<Long, Integer> kgMap;
}
