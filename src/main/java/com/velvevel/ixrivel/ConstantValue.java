/*
 * Gathers shared constants: server base addresses, relative API paths, request query defaults, an
 * HTML wrapper that renders question text with MathJax, font sizes, label arrays and integer
 * codes. Most fields are compile-time constants copied into every class that reads them, so
 * changing one means recompiling those readers. The scaled font sizes and the arrays are
 * different: they are set once, when this interface is first initialized.
 */
package com.velvevel.ixrivel;

public interface ConstantValue {
	/**
	 * Base addresses end without a slash and every path below starts with one, so joining the two
	 * needs no extra separator.
	 */
	String COMMON = "http://api.studyapp.example";
	String IMAGE = "http://img.studyapp.example";
	String UPDATE_LOVEMATH = "http://download.vendor.example/app";
	String channel_update_url = "http://download.vendor.example/app";

	/**
	 * Relative endpoint paths, carrying neither host nor query string.
	 */
	String LOGIN = "/detector/api/submit/login";
	String GETQUESTION = "/detector/api/view/s/getquestion";
	/**
	 * Differs from GETQUESTION only by the v4 segment.
	 */
	String GETQUESTION3_8 = "/detector/api/view/s/v4/getquestion";
	String GETPOINTINFO = "/detector/api/view/s/getpoint";
	String SUBMITANSWER = "/detector/api/submit/s/submitanswer";
	String GETUSERINFO = "/detector/api/view/s/getuserinfo";
	String GETSTUDYSTYLE = "/detector/api/view/s/v3/getstudystyle";
	String GETVIDEO = "/detector/api/view/s/v3/getvideo";
	String GETPOINTMAP = "/detector/api/view/s/v3/getpointmap";
	String USERMESSAGES = "/detector/api/view/s/getmessages";
	String SUBMITLOCATION ="/detector/api/submit/submitposition";
	String GETAREA ="/detector/api/view/getarea";
	String GETPARENTLIST ="/detector/api/view/s/v3/getparentlist";
	String GETPARENTS ="/detector/api/view/s/getparents";
	String SEARCHPARENT ="/detector/api/view/s/searchparents";
	String SEARCHCLASS ="/detector/api/view/s/searchclass";
	String GETCLASSLIST ="/detector/api/view/s/v3/getclasseslist";
	String UPDATESTUDYSTYLE ="/detector/api/submit/s/v3/updatestudystyle";
	String BINDPARENT ="/detector/api/submit/s/bindparent";
	String BINDCLASS ="/detector/api/submit/s/bindclass";
	String SAFETREEBINDING ="/detector/api/submit/safetreebinding";
	String SAFETREELOGIN ="/detector/api/submit/safetreelogin";
	String DISSOLVEPARENT ="/detector/api/submit/s/dissolveparent";
	String COMMENTPARENT ="/detector/api/submit/s/commentparent";
	String SAVEVIDEOPRAISE ="/detector/api/submit/s/v3/savevideopraise";
	String SAVEUSERVIDEO ="/detector/api/submit/s/v3/saveuservideo";
	String QUITCLASS ="/detector/api/submit/s/quitclass";
	String HIGHFREQUENCYPOINTS ="/detector/api/view/v3/highfrequencypoints";
	String RECOMMENDATION ="/detector/api/view/v3/recommendation";
	/**
	 * The third-party login paths sit directly under detector with no api segment, unlike the
	 * matching binding paths.
	 */
	String WEIBOLOGIN = "/detector/WeiboLogin";
	String WEIBOBINDING = "/detector/api/submit/Weibobinding";
	String UNLOCKUNIT = "/detector/api/submit/s/unlockunit";
	String UPDATENICKNAME ="/detector/api/submit/updatenickname";
	String REGISTER = "/detector/api/submit/register";
	String EMAILBINDING = "/detector/api/submit/emailbinding";
	String VALIDATECODE = "/detector/api/submit/validatecode";
	String MODIFYPASSWORD ="/detector/api/submit/modifypassword";
	String VALIDATEPASSWORD ="/detector/api/submit/validatepassword";
	String UPDATEPASSWORD ="/detector/api/submit/updatepassword";
	String REPLYMESSAGE ="/detector/api/submit/s/replymessage";
	String ENCODING = "UTF-8";
	String apitype = "1";
	String channel = "1";
	String device = "2";
	String version = "3.8";
	/**
	 * Its values 3.8, 2, 1 and 1 match version, device, channel and apitype above, but they are
	 * typed out rather than built from those fields, so editing those fields leaves this string
	 * unchanged; the trailing ampersand lets more parameters follow.
	 */
	String HEADERS = "?v=3.8&d=2&c=1&t=1&";
	String FEEDBACK ="/detector/api/submit/feedback";
	String UPDATEUSERINFO ="/detector/api/submit/s/updateuserinfo";
	/**
	 * Differs from UPDATEUSERINFO only by p in place of s.
	 */
	String UPDATEPARENTINFO ="/detector/api/submit/p/updateuserinfo";
	String GETSCHOOLS = "/detector/api/view/getschools";
	String GETPROVINCES = "/detector/api/view/getprovinces";
	String GETCITIES = "/detector/api/view/getcities";
	String GETCOUNTIES = "/detector/api/view/getcounties";
	/**
	 * Role codes 1 and 2 reuse values from the login types 1 to 5 below, while registration types
	 * take 71 to 73, so a code only has meaning with the field it came from.
	 */
	int PARENT = 2;
	int STUDENT = 1;
	int SELF_REGIST_TYPE = 73;
	int SINAREGIST_TYPE = 72;
	int QQREGIST_TYPE = 71;
	int LOGIN_TYPE_SELF = 1;
	int LOGIN_TYPE_QQ = 2;
	int LOGIN_TYPE_SINA = 3;
	int LOGIN_TYPE_WECHAT = 4;
	int LOGIN_TYPE_SAFETREE = 5;
	String SENDVALIDATECODE = "/detector/api/submit/sendvalidatecode";
	String SMSECODE = "/detector/api/submit/SMSecode";
	String GETUNITLIST = "/detector/api/view/s/v3/getunitlist";
	String SETUSERTYPE = "/detector/api/submit/setusertype";
	String UNLOCK = "/detector/api/view/s/getbuyedlist";
	String GETMATERIALLIST = "/detector/api/view/getmateriallist";
	String FINDSUBUNITVIDEO = "//detector/api/view/s/findSubUnitVideo";
	String FINDUNITVIDEO = "//detector/api/view/s/findUnitVideo";
	String UNLOCKPOINT = "/detector/api/submit/v3/unlockpoint";
	String UPDATELASTPOSITION = "/detector/api/submit/s/updateLastposition";
	String UPDATEMATERIAL = "/detector/api/submit/s/updateMaterial";
	String GETSKYMAP = "/detector/api/view/s/v3/getknowledgeskyMap";
	String CHECKUPDATE = "/detector/api/view/checkupdate";
	String GETHONORS = "/detector/api/view/s/gethonors";
	String GETPONITHISTORY = "/detector/api/view/s/v4/getponithistory";
	String MYBILLS = "/detector/api/view/s/getaccounthistory";
	String CREATORDER ="/detector/api/order/creatOrder";
	String GIFT = "/detector/api/submit/gift";
	String GETASSIGNMENTLIST = "/detector/api/view/s/v3/getassignmentlist";
	String ASSIGNMENTAWARD = "/detector/api/submit/s/v3/getassignmentaward";
	String QUIZFINISH = "/detector/api/submit/s/quizfinish";
	String WRONGTOPICQUESTIOIN = "/detector/api/view/s/wrongTopicQuestioin";

	String SUBJECTIVESUBMIT = "/detector/api/submit/s/subjectiveanswer";
	String SUBJECTIVEITEMSCORES ="/detector/api/submit/s/subjectiveitemscores";
	String ERROR = "error";
	String HEADIMAGE = "/detector/loveMath/submit/headimage";
	String QQBINDING = "/detector/api/submit/QQbinding";
	String WECHATBINDING = "/detector/api/submit/weixinbinding";
	String QQLOGIN = "/detector/QQLogin";
	String WECHATLOGIN = "/detector/WeixinLogin";
	String DBPUSERHOME = "//detector/api/view/s/dbpuserhome";
	String DBPPREPARE = "//detector/api/view/s/dbpprepare";
	String DBPQUESTION = "//detector/api/view/s/dbpquestion";
	String DBPSUBMITANSWER = "/detector/api/submit/s/dbpsubmitanswer";
	String DBPHISTORY = "/detector/api/view/s/dbphistory";
	String DBPINFO = "//detector/api/view/p/dbpinfo";

	/**
	 * Opens a page: it links the local stylesheet, declares UTF-8 and device width, and configures
	 * MathJax to read text between $( and )$ as inline TeX with menus and progress messages off.
	 * It then loads MathJax and jQuery from local assets. The queued function shows elements of
	 * class hide_div after typesetting, so content can use that class to stay hidden until its
	 * formulas render. The string ends inside an open body element.
	 */
	String ANALYSIS_PREFIX = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>" +
			"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"+
			"<meta name=\"viewport\" content=\"width=device-width\" />"+
			"<script type=\"text/x-mathjax-config\">"+
			"MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});"+
			"MathJax.Hub.Config({"+
			"showProcessingMessages: false,"+
			"messageStyle: \"none\","+
			"showMathMenu: false,"+
			"showMathMenuMSIE: false,"+
			"menuSettings: {"+
			"zoom: \"Click\","+
			"zscale: \"200%\","+
			"font: \"Auto\","+
			"context: \"MathJax\","+
			"mpContext: false,"+
			"mpMouse: false,"+
			"texHints: true,"+
			"semantics: false"+
			"},"+
			"extensions: [\"tex2jax.js\",\"MathZoom.js\"],"+
			"jax: [\"input/TeX\",\"output/HTML-CSS\"],"+
			"tex2jax: {inlineMath: [[\"$(\",\")$\"]]}"+
			"});"+
			"</script><script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script></head><body>";
	/**
	 * Same text as ANALYSIS_PREFIX, kept as a separate field, so an edit to one does not reach the
	 * other.
	 */
	String HTML_PREFIX ="<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>" +
			"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"+
			"<meta name=\"viewport\" content=\"width=device-width\" />"+
			"<script type=\"text/x-mathjax-config\">"+
			"MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});"+
			"MathJax.Hub.Config({"+
			"showProcessingMessages: false,"+
			"messageStyle: \"none\","+
			"showMathMenu: false,"+
			"showMathMenuMSIE: false,"+
			"menuSettings: {"+
			"zoom: \"Click\","+
			"zscale: \"200%\","+
			"font: \"Auto\","+
			"context: \"MathJax\","+
			"mpContext: false,"+
			"mpMouse: false,"+
			"texHints: true,"+
			"semantics: false"+
			"},"+
			"extensions: [\"tex2jax.js\",\"MathZoom.js\"],"+
			"jax: [\"input/TeX\",\"output/HTML-CSS\"],"+
			"tex2jax: {inlineMath: [[\"$(\",\")$\"]]}"+
			"});"+
			"</script><script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script></head><body>";
	/**
	 * Closes a div that neither prefix opens, so content placed between prefix and suffix must
	 * open one div itself for the markup to balance.
	 */
	String ANALYSIS_SUFFIX = "</div></body></html>";
	/**
	 * Same as ANALYSIS_SUFFIX plus one trailing space.
	 */
	String HTML_SUFFIX = "</div></body></html> ";
	/**
	 * Design sizes before screen scaling.
	 */
	int FONT1_SIZE = 66;//题目题干字体大小
	int FONT2_SIZE = 54;//正文字体大小
	int FONT3_SIZE = 48;//正文数字字体大小
	int FONT4_SIZE = 38;//正文数字字体大小（数学上标）
	int LABEL_FONT_SIZE = 30;//标签字体大小		
	/**
	 * Computed from GloableParams.RATIO once, at interface initialization, which reading either
	 * these sizes or the arrays below triggers; if RATIO is still 0 then, all four stay 0. The
	 * cast truncates: RATIO 0.75 with FONT2_SIZE 54 gives 40.5, stored as 40.
	 */
	int FONT_SIZE_ONE = (int)(GloableParams.RATIO*FONT1_SIZE); //手机屏幕字体像素大小
	int FONT_SIZE_TWO = (int)(GloableParams.RATIO*FONT2_SIZE);
	int FONT_SIZE_THREE = (int)(GloableParams.RATIO*FONT3_SIZE);
	int FONT_SIZE_FOUR = (int)(GloableParams.RATIO*FONT4_SIZE);

	/**
	 * Labels in fixed order; a vertical bar inside an entry is part of its text, not a separator.
	 * The array references are final, but their elements can still be reassigned.
	 */
	String[] occupation = {"IT|通信|电子|互联网","金融业","房地产|建筑业","商业服务","贸易|批发|零售|租赁业","文体教育|工艺美术","生产|加工|制造","交通|运输|物流|仓储","服务业","文化|传媒|娱乐|体育","能源|矿产|环保","政府|非盈利机构","农|林|牧|渔|其他"}; 
	/**
	 * Index 0 is an empty label, so the five levels occupy indices 1 to 5.
	 */
	String[] education = {"","高中或以下","专科","本科","硕士","博士"};
	String[] gender = {"男","女"};


	/**
	 * Subject codes 1 to 9; junior-high subjects take 1 to 3, and the rest are not grouped by
	 * school level.
	 */
	int JUNIOR_HIGH_MATH = 1;
	int JUNIOR_HIGH_PHY = 2;
	int JUNIOR_HIGH_CHM = 3;

	int SENIOR_HIGH_MATH = 4;
	int PRIMARY_MATH = 5;
	int SENIOR_HIGH_PHY = 6;
	int SENIOR_HIGH_CHM = 7;
	int HIGH_MATH_LIBERALARTS = 8;
	int HIGH_MATH_SCIENCE = 9;
	/**
	 * Codes 101 to 106, 112 and 121 are distinct and overlap neither the subject codes 1 to 9 nor
	 * the school level codes 21 to 23.
	 */
	int ABILITY_NO = 101;
	int ABILITY_ANSWERUI = 102;
	int ABILITY_RANK = 103;
	int ABLITITY_SECRETUI = 104;
	int ABILITY_OVER = 105;
	int HAVE_ANWSER = 106;
	int TOPICBULLETIN = 112;
	int COUNTDOWN_VALIDATECODE = 121;

	int PRIMARY_SCHOOL = 21;
	int JUNIOR_HIGH_SCHOOL = 22;
	int SENIOR_HIGH_SCHOOL = 23;
	
}
