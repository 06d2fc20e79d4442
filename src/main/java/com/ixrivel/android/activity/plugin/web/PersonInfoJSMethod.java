package com.ixrivel.android.activity.plugin.web;

import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.ixrivel.android.GloableParams;
import com.ixrivel.android.activity.main.MainPageActivity;
import com.ixrivel.android.bean.CourseBean;

public class PersonInfoJSMethod extends BaseJSMethod {
	public final static int user_area = 400;//地区已改
	public final static int USER_INFO_NOCHANGE =500;
	public final static int USER_INFO_CHANGED =501;
	public final static int USER_IMPORTANT_INFO_CHANGED =502;
	public final static int subjectname =503;
	public final static int user_phase_changed =506;
	private int web_flag =0;//标记信息变化种类，如~科目、地区
	MainPageActivity mainpage =null;
	public PersonInfoJSMethod(WebPersonInfoActivity mActivity) {
		super(mActivity);
	}
	
	@JavascriptInterface
	public void updateAccount(int Balance, int CoinBalance, int Diamond,int FreezeDiamond) {
		GloableParams.USERINFO.getUserinfo().getAccount().setBalance(Balance);
		GloableParams.USERINFO.getUserinfo().getAccount().setCoin(CoinBalance);
		GloableParams.USERINFO.getUserinfo().getAccount().setDiamond(Diamond);
		GloableParams.USERINFO.getUserinfo().getAccount().setFreeze(FreezeDiamond);
		mainpage.tv_ability_num.setText("sssss");
	}
	
	@JavascriptInterface
	public void updateMath(int MathId, String MathLogo, String MathName) {
		GloableParams.MATHID = Integer.toString(MathId);
		if(MathId==0)
		{
			GloableParams.USERINFO.getUserinfo().setMath(null);
		}
		else
		{
			CourseBean mathcourse =new CourseBean();
			mathcourse.setId(MathId);
			mathcourse.setImg(MathLogo);
			mathcourse.setName(MathName);
			GloableParams.USERINFO.getUserinfo().setMath(mathcourse);
		}
		
		web_flag = subjectname;
	}
	
	@JavascriptInterface
	public void updatePhys(int PhysId, String PhysLogo, String PhysName) {
		GloableParams.PHYID = Integer.toString(PhysId);
		if(PhysId==0)
		{
			GloableParams.USERINFO.getUserinfo().setPhy(null);
		}
		else
		{
			CourseBean phycourse =new CourseBean();
			phycourse.setId(PhysId);
			phycourse.setImg(PhysLogo);
			phycourse.setName(PhysName);
			GloableParams.USERINFO.getUserinfo().setPhy(phycourse);
		}
		web_flag = subjectname;
	}
	
	@JavascriptInterface
	public void updateChem(int ChemId, String ChemLogo, String ChemName) {
		GloableParams.CHMID = Integer.toString(ChemId);
		if(ChemId==0)
		{
			GloableParams.USERINFO.getUserinfo().setChm(null);
		}
		else
		{
			CourseBean ChMcourse =new CourseBean();
			ChMcourse.setId(ChemId);
			ChMcourse.setImg(ChemLogo);
			ChMcourse.setName(ChemName);
			GloableParams.USERINFO.getUserinfo().setChm(ChMcourse);
		}
		web_flag = subjectname;
	}
	
	@JavascriptInterface
	public void updateArea(int AreaId, String AreaName) {
		GloableParams.AREAID = Integer.toString(AreaId);
		GloableParams.AREANAME = AreaName;
		GloableParams.USERINFO.getUserinfo().setArea(AreaId);
		web_flag = user_area;
	}
	
	@JavascriptInterface
	public void updatePhase(String PhaseId, String PhaseName) {
		GloableParams.PHASEID = PhaseId;
		GloableParams.PHASENMAE = PhaseName;
	}
	
	@JavascriptInterface
	public void updateName(String Name) {
		GloableParams.USERINFO.getUserinfo().setName(Name);
	}
	
	@JavascriptInterface
	public void updateUserName(String UserName) {
		GloableParams.USERNAME = UserName;
		GloableParams.USERINFO.getUserinfo().setUsername(UserName);
	}
	
	@JavascriptInterface
	public void updateGrade(int GradeId, String GradeName) {
		GloableParams.GRADE = Integer.toString(GradeId);
		GloableParams.GRADENAME = GradeName;
		GloableParams.USERINFO.getUserinfo().setGrade(GradeId);
	}
	
	@JavascriptInterface
	public void updateProvince(int ProvinceId) {
		GloableParams.PROVINCE = Integer.toString(ProvinceId);
		GloableParams.USERINFO.getUserinfo().setProvice(ProvinceId);
	}
	
	@JavascriptInterface
	public void updateCity(int CityId) {
		GloableParams.CITY = Integer.toString(CityId);
		GloableParams.USERINFO.getUserinfo().setCity(CityId);
	}
	
	@JavascriptInterface
	public void updateCounty(int CountyId) {
		GloableParams.COUNTY = Integer.toString(CountyId);
		GloableParams.USERINFO.getUserinfo().setCounty(CountyId);
	}
	
	@JavascriptInterface
	public void updateSchool(int SchoolId) {
		GloableParams.SCHOOLID = Integer.toString(SchoolId);
		
	}
	
	@JavascriptInterface
	public void updateBirthday(String Birthday) {
		GloableParams.BIRTHDAY = Birthday;
		
	}
	
	@JavascriptInterface
	public void updateEmail(String Email) {
		GloableParams.EMAIL = Email;
		
	}
	
	@JavascriptInterface
	public void updateGender(int Gender) {
		GloableParams.GENDER = Integer.toString(Gender);
		GloableParams.USERINFO.getUserinfo().setGender(Gender);
	}
	
	@JavascriptInterface
	public void updateGift(int Gift) {
		GloableParams.USERINFO.getUserinfo().setGift(Integer.toString(Gift));
	}
	
	@JavascriptInterface
	public void updateHeadURL(String HeadURL) {
		GloableParams.USERINFO.getUserinfo().setHeadurl(HeadURL);
	}
	
	@JavascriptInterface
	public void updateVIP(int Vip) {
		GloableParams.USERINFO.getUserinfo().setIsvip(Vip);
	}
	
	@JavascriptInterface
	public void updateMobile(String Mobile) {
		GloableParams.MOBILE = Mobile;
		GloableParams.USERINFO.getUserinfo().setMobile(Mobile);
	}
	
	@JavascriptInterface
	public void updateQQbobinding(int QQbobinding) {
		GloableParams.USERINFO.getUserinfo().setQqbobinding(QQbobinding);
	}
	
	@JavascriptInterface
	public void updateWeibobinding(int Weibobinding) {
		GloableParams.USERINFO.getUserinfo().setWeibobinding(Weibobinding);
	}
	
	@JavascriptInterface
	public void QQLogin(){
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(mActivity);
		qzone.authorize();
	}
	@JavascriptInterface
	public void WeiboLogin(){
		Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
		sina.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		sina.setPlatformActionListener(mActivity);
		sina.authorize();
	}
	
	@JavascriptInterface
	public void close(int x) {
		if(x == USER_IMPORTANT_INFO_CHANGED)
		{
			// no result is set for important changes
 		}
		else if(x==USER_INFO_CHANGED)
		{
 			mActivity.setResult(user_phase_changed);
		}
		else 
		{
 			switch (web_flag) {
			case user_area:
				mActivity.setResult(user_area);
				break;
			case subjectname:
				mActivity.setResult(subjectname);
				break;
			case user_phase_changed:
				mActivity.setResult(user_phase_changed);
				break;
			default:
				break;
			}
 		}
 		mActivity.finish();
	}
}
