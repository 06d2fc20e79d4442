/*
 * Holds process-wide mutable state as public static fields that any class reads and writes
 * directly: session identity, login and profile form values, screen metrics and scale factors,
 * result codes passed between pages, and caches. Fields without an initializer start as 0, false
 * or null, while most String fields start as "" instead. uiScale has to be assigned before any
 * code that sizes views from it runs, and MainApplication.onCreate does this first. No field is
 * volatile or guarded by a lock, so a value written on one thread is only reliably seen on another
 * through the callers' own synchronization.
 */
package com.velvevel.ixrivel;

import android.app.Activity;

import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.bean.PointMap;
import com.velvevel.ixrivel.util.AppCache;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class AppGlobals {

    /**
     * A constant null: every read sees null, and unboxing it to an int throws
     * NullPointerException.
     */
    public static final Integer pressImgIndex = null;
    public static boolean hasCourseChanged;
    public static long getdata;
    public static String channel = "1";
    public static int edition = 1;
    public static boolean changeshow;
    public static String postRequest;

    public static LoginUserBean user;
    public static LoginUserBean currentUser;
    public static PointMap pointMap;

    public static String knowledgeMap = "";
    public static int courseNum;
    public static int imageViewMarginLeftH;
    public static int viewMarginLeftH;
    /**
     * Assigned in MainApplication.onCreate as the screen height in pixels divided by 1920; a
     * 1080-pixel-high screen gives 0.5625, so BaseFragment's 66-unit header text becomes about 37
     * px.
     */
    public static float uiScale;
    public static boolean isToday;
    public static float mScale;

    /**
     * BaseFragment.buildCommonParams sends this as the "sid" query parameter and userId as "uid",
     * so both must hold the current login before any request is built.
     */
    public static String sessionId = "";
    public static String userId = "";
    public static String visitForm = "0";
    public static String wonderfulUrl = "";
    public static String themeUrl = "";
    public static String areaName = "";
    public static String company = "";
    public static String materialId = "";
    public static String message = "";
    /**
     * The concatenation runs once, at class initialization, while channel is still "1"; assigning
     * channel later does not update this string.
     */
    public static String versionQuery = "?v=4.3.5&d=2&t=1&&c=" + channel;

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
    /**
     * A boxed Long that stays null until assigned, so unboxing it to a long before then throws
     * NullPointerException.
     */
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
    /**
     * Hashtable rejects null keys and values with NullPointerException, and each single call is
     * synchronized.
     */
    public static Hashtable<String, List<MaterialBean>> kcltable;
    public static int textyoupuid;
    public static String knowledgereman = "";
    public static int isentry;
    /**
     * Unlike the Hashtable fields, HashMap accepts a null key and null values and has no locking.
     */
    public static HashMap<Long, Integer> kgMap;
    public static HashMap<Long, Integer> idCountMap;// 模拟试卷 id：状态

    // 屏幕
    public static int screenWidth;// 屏幕宽度
    public static int screenHeight;// 屏幕高度
    public static float widthScale;// 屏幕宽度与设计宽度之比
    public static int screenDpi;// 屏幕dpi
    public static float screenDensity;// 屏幕像素比例

    // 登录
    public static boolean loggedIn;
    public static String userName = "";// 登录账号
    public static String password = "";// 登录密码
    public static String verifiedPhone = "";// 找回密码时验证过的手机号
    public static int registerType = 1;// 注册身份
    public static int bindPhoneFrom;// 80: 从账号管理绑定手机

    // 资料（updateuserinfo 所传的值）
    public static String areaId = "";// 地区
    public static String subjectId = "";// 学科
    public static String phaseId = "";// 学段
    public static String gradeId = "";// 年级
    public static String provinceId = "";// 省
    public static String cityId = "";// 市
    public static String districtId = "";// 区县
    public static String schoolId = "";// 学校
    public static String sex = "";// 性别
    public static String email = "";// 邮箱
    public static String needName = "";
    public static String birthday = "";// 生日
    public static String education = "";// 学历
    public static String profession = "";// 职业

    // 主界面各页面所用
    public static float videoScale;// 视频播放页的尺寸缩放比例
    public static int childResultCode;// 子页面返回给上一页的结果码（102/104/105 等）
    public static String materialName = "";// 当前教材名称
    public static int pointTestDone;// 知识点测试完成后为 1，章节页据此刷新
    public static Hashtable<String, List<MaterialBean>> materialCache;// 教材版本缓存，键 "s"+学生+"p"+学科
    public static String newNickName = "";// 新改的昵称
    public static int areaResultCode;// 选地区后为 106
    public static int mainResultCode;// 返回主页时的结果码（109 重新加载）
    /**
     * Null until a reward is collected; code that unboxes it must check for null first.
     */
    public static Integer awardCoin;// 领取任务奖励后的金币数
    public static int payType;// 支付类型（2 为测评报告）
    public static int adaptiveResultCode;// 自适应测试结束后的结果码
    public static String outTradeNo;// 支付订单号 out_trade_no

    // 旧页面（根包 BaseActivity）所用
    public static Activity currentActivity;// 当前页面
    public static AppCache appCache;
    public static int selfGradeScore = -1;// 主观题自评的分数（SelfGradeActivity 打分后由 AnswerWrongActivity 显示，-1 为未打分）
    public static String sourceActivity = "";// 打开答题记录的页面，"SpaceActivity" 时返回即关闭
}
