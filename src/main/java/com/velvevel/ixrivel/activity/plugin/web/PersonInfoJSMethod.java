/*
 * Copies profile edits from the web page into shared state: the current user's info in AppGlobals
 * and fields of AppGlobals and GloableParams. Most ids are kept twice, as a number on the user
 * info and as a decimal string in the globals. Area and course updates also record the kind of
 * change in web_flag. close(int) turns that flag, or the code the page passes, into the activity's
 * result and then finishes it.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.bean.CourseBean;

public class PersonInfoJSMethod extends BaseJSMethod {
	/**
	 * close compares its argument only with 501 and 502; 400 and 503 reach the result through
	 * web_flag.
	 */
	public final static int user_area = 400;//地区已改
	public final static int USER_INFO_NOCHANGE =500;
	public final static int USER_INFO_CHANGED =501;
	public final static int USER_IMPORTANT_INFO_CHANGED =502;
	public final static int subjectname =503;
	public final static int user_phase_changed =506;
	/**
	 * Starts at 0, which matches no case in close. A later area or course update overwrites an
	 * earlier one.
	 */
	private int web_flag =0;//标记信息变化种类，如~科目、地区
	BaseActivity mainpage =null;
	public PersonInfoJSMethod(WebPersonInfoActivity mActivity) {
		super(mActivity);
	}
	
	/**
	 * Overwrites all four account totals with the page's values, without comparing them to the old
	 * ones.
	 */
	@JavascriptInterface
	public void updateAccount(int Balance, int CoinBalance, int Diamond,int FreezeDiamond) {
		AppGlobals.currentUser.getUserinfo().getAccount().setBalance(Balance);
		AppGlobals.currentUser.getUserinfo().getAccount().setCoin(CoinBalance);
		AppGlobals.currentUser.getUserinfo().getAccount().setDiamond(Diamond);
		AppGlobals.currentUser.getUserinfo().getAccount().setFreeze(FreezeDiamond);
		if (mainpage != null) {
			mainpage.tv_ability_num.setText("sssss");
		}
	}
	
	@JavascriptInterface
	public void updateMath(int MathId, String MathLogo, String MathName) {
		// The string id is stored even when it is 0. An id of 0 clears the course, and any other
		// id builds a new CourseBean from the id, logo and name.
		GloableParams.MATHID = Integer.toString(MathId);
		if(MathId==0)
		{
			AppGlobals.currentUser.getUserinfo().setMath(null);
		}
		else
		{
			CourseBean mathcourse =new CourseBean();
			mathcourse.setId((long) MathId);
			mathcourse.setImg(MathLogo);
			mathcourse.setName(MathName);
			AppGlobals.currentUser.getUserinfo().setMath(mathcourse);
		}
		
		// Example: updateMath(3, logo, name) followed by close(500) sets result 503.
		web_flag = subjectname;
	}
	
	@JavascriptInterface
	public void updatePhys(int PhysId, String PhysLogo, String PhysName) {
		// This follows the same pattern as updateMath, for the physics course.
		GloableParams.PHYID = Integer.toString(PhysId);
		if(PhysId==0)
		{
			AppGlobals.currentUser.getUserinfo().setPhy(null);
		}
		else
		{
			CourseBean phycourse =new CourseBean();
			phycourse.setId((long) PhysId);
			phycourse.setImg(PhysLogo);
			phycourse.setName(PhysName);
			AppGlobals.currentUser.getUserinfo().setPhy(phycourse);
		}
		web_flag = subjectname;
	}
	
	@JavascriptInterface
	public void updateChem(int ChemId, String ChemLogo, String ChemName) {
		// This follows the same pattern as updateMath, for the chemistry course.
		GloableParams.CHMID = Integer.toString(ChemId);
		if(ChemId==0)
		{
			AppGlobals.currentUser.getUserinfo().setChm(null);
		}
		else
		{
			CourseBean ChMcourse =new CourseBean();
			ChMcourse.setId((long) ChemId);
			ChMcourse.setImg(ChemLogo);
			ChMcourse.setName(ChemName);
			AppGlobals.currentUser.getUserinfo().setChm(ChMcourse);
		}
		web_flag = subjectname;
	}
	
	@JavascriptInterface
	public void updateArea(int AreaId, String AreaName) {
		AppGlobals.areaId = Integer.toString(AreaId);
		GloableParams.AREANAME = AreaName;
		AppGlobals.currentUser.getUserinfo().setArea(AreaId);
		// The last update wins: updateMath followed by updateArea, then close(500), sets result
		// 400.
		web_flag = user_area;
	}
	
	@JavascriptInterface
	public void updatePhase(String PhaseId, String PhaseName) {
		// Phase is kept only in the globals, and web_flag stays as it was.
		AppGlobals.phaseId = PhaseId;
		GloableParams.PHASENMAE = PhaseName;
	}
	
	@JavascriptInterface
	public void updateName(String Name) {
		AppGlobals.currentUser.getUserinfo().setName(Name);
	}
	
	@JavascriptInterface
	public void updateUserName(String UserName) {
		AppGlobals.userName = UserName;
		AppGlobals.currentUser.getUserinfo().setUsername(UserName);
	}
	
	@JavascriptInterface
	public void updateGrade(int GradeId, String GradeName) {
		AppGlobals.gradeId = Integer.toString(GradeId);
		GloableParams.GRADENAME = GradeName;
		AppGlobals.currentUser.getUserinfo().setGrade(GradeId);
	}
	
	@JavascriptInterface
	public void updateProvince(int ProvinceId) {
		AppGlobals.provinceId = Integer.toString(ProvinceId);
		// Province, city and county each keep a string id in AppGlobals and a long on the user
		// info.
		AppGlobals.currentUser.getUserinfo().setProvice((long) ProvinceId);
	}
	
	@JavascriptInterface
	public void updateCity(int CityId) {
		AppGlobals.cityId = Integer.toString(CityId);
		AppGlobals.currentUser.getUserinfo().setCity((long) CityId);
	}
	
	@JavascriptInterface
	public void updateCounty(int CountyId) {
		AppGlobals.districtId = Integer.toString(CountyId);
		AppGlobals.currentUser.getUserinfo().setCounty((long) CountyId);
	}
	
	@JavascriptInterface
	public void updateSchool(int SchoolId) {
		// School, birthday and email go only into AppGlobals and never onto the user info.
		AppGlobals.schoolId = Integer.toString(SchoolId);
		
	}
	
	@JavascriptInterface
	public void updateBirthday(String Birthday) {
		AppGlobals.birthday = Birthday;
		
	}
	
	@JavascriptInterface
	public void updateEmail(String Email) {
		AppGlobals.email = Email;
		
	}
	
	@JavascriptInterface
	public void updateGender(int Gender) {
		AppGlobals.sex = Integer.toString(Gender);
		AppGlobals.currentUser.getUserinfo().setGender(Gender);
	}
	
	@JavascriptInterface
	public void updateGift(int Gift) {
		// Gift is stored on the user info as a decimal string.
		AppGlobals.currentUser.getUserinfo().setGift(Integer.toString(Gift));
	}
	
	@JavascriptInterface
	public void updateHeadURL(String HeadURL) {
		AppGlobals.currentUser.getUserinfo().setHeadurl(HeadURL);
	}
	
	@JavascriptInterface
	public void updateVIP(int Vip) {
		AppGlobals.currentUser.getUserinfo().setIsvip(Vip);
	}
	
	@JavascriptInterface
	public void updateMobile(String Mobile) {
		GloableParams.MOBILE = Mobile;
		AppGlobals.currentUser.getUserinfo().setMobile(Mobile);
	}
	
	@JavascriptInterface
	public void updateQQbobinding(int QQbobinding) {
		AppGlobals.currentUser.getUserinfo().setQqbobinding(QQbobinding);
	}
	
	@JavascriptInterface
	public void updateWeibobinding(int Weibobinding) {
		AppGlobals.currentUser.getUserinfo().setWeibobinding(Weibobinding);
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
	
	/**
	 * With 502 no result is set, and with 501 the result is 506. Any other value falls back to
	 * web_flag. For example, close(500) right after updateArea gives 400, while close(500) with
	 * web_flag still 0 sets no result.
	 */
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
 		// The activity is finished on every path, whether or not a result was set.
 		mActivity.finish();
	}
}
