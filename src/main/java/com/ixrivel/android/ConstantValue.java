/*
 * Holds the app's fixed configuration as interface constants: a base host, relative request paths,
 * a shared query string and its parts, HTML wrappers for rendered content, and integer codes for
 * user roles, school levels, registration kinds, ability states and UI events. Any class can read
 * them by name or by implementing the interface, since interface fields are implicitly public,
 * static and final.
 */
package com.ixrivel.android;

public interface ConstantValue {


    // 接口信息
    public static final String COMMON = "https://api.app-service.example";
    public static final String IMAGE = "https://img.app-service.example";
    public static final String VERSION = "/version";
    /**
     * Most paths sit under /detector/api and split into submit and view branches, some with an
     * extra s or p segment.
     */
    public static final String REGISTER = "/detector/api/submit/register"; // 注册
    public static final String LOGIN = "/detector/api/submit/login"; // 登陆
    /**
     * These short paths lack the /detector prefix that most of the others carry.
     */
    public static final String ADDRESSAREA = "/addressarea"; // 省市县
    public static final String AREAALL = "/areaall"; // 地区树
    public static final String AREADETAIL = "/areadetail"; // 某一地区详细信息
    public static final String USERINFO = "/userinfo"; // 个人信息
    public static final String FEEDBACK = "/detector/api/submit/feedback"; // 意见反馈
    public static final String QQLOGIN = "/detector/QQLogin"; // QQ登陆
    public static final String WEIBOLOGIN = "/detector/WeiboLogin"; // 微博登陆
    public static final String SMSECODE = "/detector/api/submit/SMSecode"; // 重置密码
    public static final String MODIFYPASSWORD = "/detector/api/submit/modifypassword"; // 修改密码
    public static final String UPDATEUSERINFO = "/detector/api/submit/s/updateuserinfo"; // 完善信息
    public static final String CHECKUPDATE = "/detector/api/view/checkupdate"; // 检查更新
    public static final String GETPARENTS = "/detector/api/view/s/getparents"; // 家长列表
    public static final String GIFT = "/detector/api/submit/gift"; // 赠送优钻
    public static final String GETMATERIALLIST="/detector/api/view/getmateriallist";//获取素材列表
    public static final String UPDATEMATERIAL="/detector/api/submit/s/updateMaterial";//修改素材
   public static final String GETUSERINFO="/detector/api/view/s/getuserinfo";//个人信息
   public static final String GETAREA="/detector/api/view/getarea";//得到所有地区
    public static final String CREATORDER="/detector/api/order/creatOrder";//生成订单
    public static final String MYBILLS="/detector/api/view/s/getaccounthistory";//我的账单
   public static  final  String FINDUNITVIDEO="//detector/api/view/s/findUnitVideo";//获取微课列表
   public static  final  String GETVIDEO="//detector/api/view/s/getVideo";//获取微课详情
   public static  final  String FINDSUBUNITVIDEO="//detector/api/view/s/findSubUnitVideo";//获取微课子列表
    public static final String GETSKYMAP="/detector/api/view/s/getknowledgeskyMap";//得到知识点天空图
    public static final String GETPOINTMAP="/detector/api/view/s/getpointmap";//得到知识点地图图
    public static final String GETUNITLIST="/detector/api/view/s/getunitlist";//获取章节列表
    /**
     *获取模考列表 判断是否购买
     */
    public static final String UNLOCK="/detector/api/view/s/getbuyedlist";//判断是否解锁
    public static final String UNLOCKUNIT="/detector/api/submit/s/unlockunit";//解锁单元


    public static final String QUIZFINISH = "/detector/api/submit/s/quizfinish"; // 完成测验
    /**
     *
     * 模考诊断
     */
    public static final String DBPINFO = "//detector/api/view/p/dbpinfo"; // 模考列表
    public static final String DBPQUESTION = "//detector/api/view/s/dbpquestion"; // 模考诊断
    public static final String DBPPREPARE = "//detector/api/view/s/dbpprepare"; // 诊断准备
    public static final String DBPSUBMITANSWER = "/detector/api/submit/s/dbpsubmitanswer"; // 模考诊断提交
    public static final String DBPHISTORY = "/detector/api/view/s/dbphistory"; // 模考历史
    public static final String DBPUSERHOME = "//detector/api/view/s/dbpuserhome";//模考首页


    public static final String ORDERINPUT = "/orderinput"; // 订单准备
    public static final String ORDERSUMBIT = "/ordersumbit"; // 订单提交
    public static final String SENDVALIDATECODE="/detector/api/submit/sendvalidatecode";//发送验证码

    public static final String FAVORITES = "/favorites"; // 我的收藏
    public static final String FAVORITESCLEAR = "/favoritesclear"; // 清空收藏
    public static final String ADDRESSLIST = "/addresslist"; // 地址列表
    public static final String ADDRESSSAVE = "/addresssave"; // 地址修改和新增
    public static final String ADDRESSDELETE = "/addressdelete"; // 删除地址
    public static final String ADDRESSDEFAULT = "/addressdefault"; // 设置默认地址

    /**
     * Carries the same values as the version, device, channel and apitype constants below (v=2.5,
     * d=2, c=5, t=1). It opens with '?' and ends with '&' so further key=value pairs can follow
     * directly.
     */
    public static final String HEADERS = "?v=2.5&d=2&c=5&t=1&"; // 公共头（参数）
     //家长
    public static final String GETHONORS="/detector/api/view/s/gethonors";//家长获取荣誉称号
    public static final String UPDATEPARENTINFO="/detector/api/submit/p/updateuserinfo";//家长完善资料
     //通知
     public static final String USERMESSAGES="/detector/api/view/s/getmessages";//用户获取通知列表

    public static final String ERROR = "error"; // 错误显示
    /**
     * A standard charset name that Java's charset lookup accepts.
     */
    public static final String ENCODING = "UTF-8";

    public static final String HTML_PREFIX = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/style.css\"/></head><body>";
    /**
     * Closes a div, then body and html; the prefix opens no div, so content placed between the two
     * must open one. A trailing space follows the closing tag.
     */
    public static final String HTML_SUFFIX = "</div></body></html> ";

    /**
     * Same shape as HTML_PREFIX, with the link attributes in another order and no type attribute;
     * it is paired with ANALYSIS_SUFFIX.
     */
    public static final String ANALYSIS_PREFIX = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/css/style.css\" /></head><body>";
    public static final String ANALYSIS_SUFFIX = "</div></body></html>";

    /**
     * Although declared without modifiers, these are still public static final, as every interface
     * field is.
     */
    int STUDENT = 1; // 学生
    int PARENT = 2;  // 家长

    /**
     * These are the separate pieces of the HEADERS query string, which repeats the same values.
     */
    public static final String version = "2.5";
    public static final String device = "2";
    public static final String apitype = "1";
    public static final String channel = "5";
    public static final String channel_update_url = "https://download.app-vendor.example/app";

    /**
     * No two integer codes in this interface share a value, even across groups.
     */
    public static final int PRIMARY_SCHOOL = 21;
    public static final int JUNIOR_HIGH_SCHOOL = 22;
    public static final int SENIOR_HIGH_SCHOOL = 23;

    // regist type
    public static final int QQREGIST_TYPE = 71;
    public static final int SINAREGIST_TYPE = 72;
    public static final int SELF_REGIST_TYPE = 73;
    public static final String SETUSERTYPE="/detector/api/submit/setusertype";
    // ability type
    public static final int ABILITY_NO = 101;
    public static final int ABILITY_ANSWERUI = 102;
    public static final int ABILITY_RANK = 103;
    public static final int ABLITITY_SECRETUI = 104;
    public static final int ABILITY_OVER = 105;
    public static final int HAVE_ANWSER = 106;

    //topic detail type
    public static final int TOPICBULLETIN=112;
    //validate code countdown
    public static final int COUNTDOWN_VALIDATECODE=121;
}
