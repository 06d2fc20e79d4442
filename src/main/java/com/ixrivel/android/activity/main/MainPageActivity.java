/*
 * Runs the student main page: once logged in it saves the credentials, fetches the user's profile,
 * fills a left sliding menu and builds a pager of subject pages from the user's phase. It then
 * either shows a placeholder or fetches per-subject competition data to draw a score and ranking
 * ring, followed by daily-limited announcement dialogs. Shared state runs through AppGlobals and
 * GloableParams: the fetched user, phase, subject id and area name. It also uses the fields index,
 * mFlag and userHome. Menu rows and pager buttons open other screens, and the result codes they
 * return refresh parts of this page.
 */
package com.ixrivel.android.activity.main;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.ixrivel.android.activity.AbilityOverActivity;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;
import com.ixrivel.android.activity.setting.MyBillActivity;
import com.ixrivel.android.activity.setting.RechargeActivity;
import com.ixrivel.android.activity.setting.SettingActivity;
import com.ixrivel.android.activity.setting.UserUnlockActivity;
import com.velvevel.ixrivel.bean.AnnouncementListBean;
import com.ixrivel.android.bean.DBPUserhome;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.ixrivel.android.widget.NumberCircleProgressBar;
import com.ixrivel.android.widget.IxriVelDialog;
import com.velvevel.ixrivel.widget.IxriVelWebDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Call order matters here: findViews builds the menu, init starts the profile request, and
 * everything else depends on that request's success callback.
 */
public class MainPageActivity extends BaseActivity {

	private RelativeLayout rl_setting_personal_data;
	private RelativeLayout rl_setting_relationship_management;
	private RelativeLayout rl_setting_message_center;
	private RelativeLayout rl_setting_account_recharge_pay;
	private RelativeLayout rl_setting_already_unlock;
	private RelativeLayout rl_setting_my_pay_bills;
	private RelativeLayout rl_setting_center;
	private SlidingMenu menu;
	private TextView setting_user_nickname;
	private TextView tv_setting_username;
	private TextView tv_main_abilityspell_title;
	private TextView tv_user_gold_coin_number;
	private TextView tv_user_diamond_number;
	private ImageView iv_setting_center_head_pic;
	private TextView tv_main_page_examination_district;
	private TextView tv_main_page_score_data;
	private TextView tv_main_page_score_ranking;
	private TextView tv_attend_number;
	private TextView tv_subject_version;
	private ImageView im_subject_review;
	private ImageView im_subject_version;
	private LinearLayout ll_honor_exhibition;
	private LinearLayout ll_abilityspell_tatol;
	private ViewPager vp_main_pager;
	/**
	 * Pager positions for the three indicator dots; setViewPagerDot matches the selected page
	 * against them.
	 */
	protected static final int dian_one = 0;
	protected static final int dian_two = 1;
	protected static final int dian_three = 2;
	private ImageView iv_dian_one;
	private ImageView iv_dian_two;
	private ImageView iv_dian_three;
	private ImageView iv_score_particulars_icon;
	private IxriVelWebDialog announcement;
	private NumberCircleProgressBar relay_ablitityspell_rpb;//圆环
	private FrameLayout fl_ablitityspell_rpb;//放圆环的布局
	private TextView tv_ablitity_right;//正确数;

	/**
	 * Percentage of classmates beaten, computed from the fractional ranking in dbpBottomShow.
	 */
	private int ranking;//排名
	/**
	 * Position of the selected pager page (0 math, 1 physics, 2 chemistry), passed to the
	 * textbook, map and review screens.
	 */
	public int index = 0;
	/**
	 * True only while competition data is shown for the current subject; sent to
	 * AbilityOverActivity.
	 */
	private boolean ablitityspell_flag = false;
	/**
	 * Position in userHome's subject list of the last subject getSubjectById matched; stays -1
	 * until a match and is not reset on a miss.
	 */
	private int mFlag = -1;
	/**
	 * Index of the next announcement for showAnnouncement; it only moves forward when a dialog is
	 * dismissed.
	 */
	private int i = 0;
	/**
	 * Subject ids compared with getSubjectid() on the competition data; AppGlobals.subjectId holds
	 * the same numbers as strings.
	 */
	private final static int JUNIOR_HIGH_MATH = 1;
	private final static int JUNIOR_HIGH_PHY = 2;
	private final static int JUNIOR_HIGH_CHM = 3;
	private final static int SENIOR_HIGH_MATH = 4;
	private final static int PRIMARY_MATH = 5;

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_ixrivel_main_page);
		setLeftMenu();
		// The settings rows sit in the sliding menu's own layout, not the activity layout, so they
		// are looked up through the menu root.
		View menuroot = menu.getMenu();
		
		//设置页面
		rl_setting_personal_data = (RelativeLayout)menuroot.findViewById(R.id.rl_setting_personal_data);//编辑资料
		rl_setting_relationship_management = (RelativeLayout)menuroot.findViewById(R.id.rl_setting_relationship_management);//关系管理
		rl_setting_message_center = (RelativeLayout)menuroot.findViewById(R.id.rl_setting_message_center);//消息中心
		rl_setting_account_recharge_pay = (RelativeLayout)menuroot.findViewById(R.id.rl_setting_account_recharge_pay);//账户充值
		rl_setting_already_unlock = (RelativeLayout)menuroot.findViewById(R.id.rl_setting_already_unlock);//已解锁
		rl_setting_my_pay_bills = (RelativeLayout)menuroot.findViewById(R.id.rl_setting_my_pay_bills);//我的账单
		rl_setting_center = (RelativeLayout)menuroot.findViewById(R.id.rl_setting_center);//设置
		setting_user_nickname = (TextView)menuroot.findViewById(R.id.setting_user_nickname);//用户昵称
		tv_setting_username = (TextView)menuroot.findViewById(R.id.tv_setting_username);//用户姓名
		tv_user_gold_coin_number = (TextView)menuroot.findViewById(R.id.tv_user_gold_coin_number);//金币数
		tv_user_diamond_number = (TextView)menuroot.findViewById(R.id.tv_user_diamond_number);//钻石数
		iv_setting_center_head_pic = (ImageView)menuroot.findViewById(R.id.iv_setting_center_head_pic);//用户头像
		
		//首页
		tv_main_abilityspell_title = (TextView)findViewById(R.id.tv_main_abilityspell_title);//能力大比拼
		tv_main_page_examination_district = (TextView)findViewById(R.id.tv_main_page_examination_district);//考区
		tv_main_page_score_data = (TextView)findViewById(R.id.tv_main_page_score_data);//分数
		tv_main_page_score_ranking = (TextView)findViewById(R.id.tv_main_page_score_ranking);
		tv_attend_number = (TextView)findViewById(R.id.tv_attend_number);
		ll_honor_exhibition = (LinearLayout)findViewById(R.id.ll_honor_exhibition);
		ll_abilityspell_tatol = (LinearLayout)findViewById(R.id.ll_abilityspell_tatol);
		vp_main_pager = (ViewPager)findViewById(R.id.vp_main_pager);
		iv_dian_one = (ImageView)findViewById(R.id.iv_dian_one);
		iv_dian_two = (ImageView)findViewById(R.id.iv_dian_two);
		iv_dian_three = (ImageView)findViewById(R.id.iv_dian_three);
		iv_score_particulars_icon = (ImageView)findViewById(R.id.iv_score_particulars_icon);

		
		//能力大比拼控件
		relay_ablitityspell_rpb = (NumberCircleProgressBar)findViewById(R.id.relay_ablitityspell_rpb);//得分能力大比拼圆环
		fl_ablitityspell_rpb = (FrameLayout)findViewById(R.id.fl_ablitityspell_rpb);//得分能力大比拼圆环
		tv_ablitity_right = (TextView)findViewById(R.id.tv_ablitity_right);//得分能力大比拼实时得分
		
	}
   
	@Override
	protected void init() {		
		// loggedIn also gates showAnnouncement, which clears it once every announcement has been
		// gone through.
		AppGlobals.loggedIn = true;
		PrefsUtil.putString2(getApplicationContext(), "youpuusername", AppGlobals.userName);
		PrefsUtil.putString2(getApplicationContext(), "youpupwd", AppGlobals.password);
		hideAllBtn();
		setTile("有谱_学生版");
		// The loading indicator stays up until dbpShow or dbpBottomShow dismisses it after the
		// data arrives.
		LoadingShow();
		getUserInfo();
	}
	@Override
	protected void setListeners() {
		// The subject version and review buttons are not registered here because they live in
		// pager pages that are inflated later.
		ll_honor_exhibition.setOnClickListener(this);
		rl_setting_personal_data.setOnClickListener(this);
		rl_setting_relationship_management.setOnClickListener(this);
		rl_setting_message_center.setOnClickListener(this);
		rl_setting_account_recharge_pay.setOnClickListener(this);
		rl_setting_already_unlock.setOnClickListener(this);
		rl_setting_my_pay_bills.setOnClickListener(this);
		rl_setting_center.setOnClickListener(this);
		ll_abilityspell_tatol.setOnClickListener(this);
	}	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		// Shared intent for the web-backed pages; its "type" extra (210, 216, 217) selects which
		// page WebPersonInfoActivity shows.
		Intent WebTest = new Intent();
		switch (v.getId()) {
		//个人设置中心页面
		case R.id.rl_setting_personal_data :
			WebTest.putExtra("type", 210);
			WebTest.setClass(MainPageActivity.this,WebPersonInfoActivity.class);
			// Opened for a result; onActivityResult still branches on the result code, not on this
			// request code.
			startActivityForResult(WebTest, 103);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.rl_setting_relationship_management :
			WebTest.putExtra("type", 216);
			WebTest.setClass(MainPageActivity.this,WebPersonInfoActivity.class);
			startActivity(WebTest);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.rl_setting_message_center :
			WebTest.putExtra("type", 217);
			WebTest.setClass(MainPageActivity.this,WebPersonInfoActivity.class);
			startActivity(WebTest);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.rl_setting_account_recharge_pay :
			Intent recharge = new Intent();
			recharge.setClass(MainPageActivity.this,RechargeActivity.class);
			startActivity(recharge);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.rl_setting_already_unlock :
			Intent unlock = new Intent();
			unlock.setClass(MainPageActivity.this,UserUnlockActivity.class);
			startActivity(unlock);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.rl_setting_my_pay_bills :
			Intent bills = new Intent();
			bills.setClass(MainPageActivity.this,MyBillActivity.class);
			startActivity(bills);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.rl_setting_center:
			Intent settingCenter = new Intent();
			settingCenter.setClass(MainPageActivity.this,SettingActivity.class);
			startActivity(settingCenter);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		//荣耀殿堂	
		case R.id.ll_honor_exhibition:
			WebTest.setClass(this, HonorHallActivity.class);
			startActivity(WebTest);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		//能力大比拼总览
		case R.id.ll_abilityspell_tatol:
			Intent intentAbility = new Intent();
			intentAbility.putExtra("ablitityspell_flag", ablitityspell_flag);
			intentAbility.putExtra("mFlag", mFlag);
			intentAbility.setClass(this, AbilityOverActivity.class);
			startActivityForResult(intentAbility, 200);
			break;
		case R.id.im_subject_version:
			// An id of 0, whether the subject's id was null or index was outside 0–2, means no
			// textbook is chosen and the choice dialog opens.
			Long mid=0L;
			switch(index){
			case 0:
				mid = (AppGlobals.currentUser.getUserinfo().getMath().getId()!=null?AppGlobals.currentUser.getUserinfo().getMath().getId():0L);
				break;
			case 1:
				mid = (AppGlobals.currentUser.getUserinfo().getPhy().getId()!=null?AppGlobals.currentUser.getUserinfo().getPhy().getId():0L);
				break;
			case 2:
				mid = (AppGlobals.currentUser.getUserinfo().getChm().getId()!=null?AppGlobals.currentUser.getUserinfo().getChm().getId():0L);
				break;
			}
			if(mid == 0){
				choiceMaterialDialog();
			}else{
				intent = new Intent();
				intent.putExtra("index", index);
				intent.setClass(this, KnowledgeMapActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.im_subject_review:
			Intent mIntent = new Intent();
			mIntent.setClass(this, SpaceMapActivity.class);
			mIntent.putExtra("index", index);
			startActivity(mIntent);
			break;

		default:
			break;
		}
	}
	private void choiceMaterialDialog() {
		// Confirming opens the textbook list for the current index; its result is handled by
		// result code in onActivityResult.
		youDialog = new IxriVelDialog(this, R.style.dialog,"你还木有设置教材版本哦，立即设置？", "取消", "确定", new IxriVelDialog.IxriVelDialogListener() {
			@Override
			public void onClick(View v) {	
				Intent intent = new Intent();
				switch(v.getId()){
				case R.id.btn_cancel_dialog:
					youDialog.dismiss();
					break;
				case R.id.btn_confirm_dialog:
					intent.putExtra("index", index);
					intent.setClass(MainPageActivity.this, ChoiceMaterialListActivity.class);
					startActivityForResult(intent, 100);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					youDialog.dismiss();
					break;
				}
			
			}
		});
		youDialog.show();
		
		
		
	}
	/**
	 * Fills the pager with three fixed images instead of inflated subject layouts.
	 */
	private void getViewPagerData() {
		List<View> lists = new ArrayList<>();
		ImageView imageView1 = new ImageView(this);
		imageView1.setImageResource(R.drawable.main_page_math_default);
		ImageView imageView2 = new ImageView(this);
		imageView2.setImageResource(R.drawable.main_page_math_click);
		ImageView imageView3 = new ImageView(this);
		imageView3.setImageResource(R.drawable.main_page_chem_default);
		lists.add(imageView1);
		lists.add(imageView2);
		lists.add(imageView3);
		
		ViewPagerAdapter adapter = new ViewPagerAdapter(lists);
		vp_main_pager.setAdapter(adapter);
	}
	/**
	 * Builds the subject pages: three pages (math, physics, chemistry) for phase "1" or "2",
	 * otherwise a single math page.
	 */
	private void getViewPagerDataTwo() {	
		LayoutInflater mInflater = getLayoutInflater();
		// Replaces the inflater obtained on the line above.
		mInflater = LayoutInflater.from(this);
		View mathView = mInflater.inflate(R.layout.viewpager_main_math, null);
		View physView = mInflater.inflate(R.layout.viewpager_main_phys, null);
		View chemView = mInflater.inflate(R.layout.viewpager_main_chem, null);
		final List<View> viewList = new ArrayList<View>();// 将要分页显示的View装入数组中	
			if (AppGlobals.currentUser.getUserinfo().getPhase().equals("1")||AppGlobals.currentUser.getUserinfo().getPhase().equals("2")) {
				viewList.add(mathView);
				viewList.add(physView);
				viewList.add(chemView);
			} else {
				viewList.add(mathView);
			}
			ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
			vp_main_pager.setAdapter(adapter);	
			vp_main_pager.setCurrentItem(0);
			// The first page's buttons are wired by hand here, because the listener below only
			// runs when the user changes page.
			View view = viewList.get(0);
			tv_subject_version = (TextView)view.findViewById(R.id.tv_subject_version);
			im_subject_version = (ImageView) view.findViewById(R.id.im_subject_version);
			im_subject_version.setOnClickListener(this);
			im_subject_review = (ImageView) view.findViewById(R.id.im_subject_review);
			im_subject_review.setOnClickListener(this);
			// Page 0 is always math, so the math textbook name is shown first.
			tv_subject_version.setText(AppGlobals.currentUser.getUserinfo().getMath().getName());
			vp_main_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					// Each page change rebinds the shared view fields to the selected page, so
					// onClick and result code 503 act on the visible page.
					index = position;
					View view = viewList.get(position);
					tv_subject_version = (TextView)view.findViewById(R.id.tv_subject_version);
					im_subject_version = (ImageView) view.findViewById(R.id.im_subject_version);
					im_subject_version.setOnClickListener(MainPageActivity.this);
					im_subject_review = (ImageView) view.findViewById(R.id.im_subject_review);
					im_subject_review.setOnClickListener(MainPageActivity.this);
					setViewPagerDot(position);
					Debug.println("MainPageActivity=========subjectid--" + AppGlobals.subjectId);
				}
	
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
	
				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
	
		}
   //切换页面圆点和当前科目
	private void setViewPagerDot(int index) {
		int subjectType = 0;
		switch (index) {
		case dian_one:
			iv_dian_one.setImageResource(R.drawable.main_choose_dian);
			iv_dian_two.setImageResource(R.drawable.main_unchoose_dian);
			iv_dian_three.setImageResource(R.drawable.main_unchoose_dian);
			tv_subject_version.setText(AppGlobals.currentUser.getUserinfo().getMath().getName());
			subjectType = JUNIOR_HIGH_MATH;
			break;
		case dian_two:
			iv_dian_one.setImageResource(R.drawable.main_unchoose_dian);
			iv_dian_two.setImageResource(R.drawable.main_choose_dian);
			iv_dian_three.setImageResource(R.drawable.main_unchoose_dian);
			tv_subject_version.setText(AppGlobals.currentUser.getUserinfo().getPhy().getName());
			subjectType = JUNIOR_HIGH_PHY;
			break;
		case dian_three:
			iv_dian_one.setImageResource(R.drawable.main_unchoose_dian);
			iv_dian_two.setImageResource(R.drawable.main_unchoose_dian);
			iv_dian_three.setImageResource(R.drawable.main_choose_dian);
			tv_subject_version.setText(AppGlobals.currentUser.getUserinfo().getChm().getName());
			subjectType = JUNIOR_HIGH_CHM;
			break;
		default:
			break;
		}
		AppGlobals.subjectId=""+subjectType;
		// Reads the userHome loaded by getUserHome; a subject with no entry gets null, and the
		// panel switches to its empty state.
		subjectsList = getSubjectById(userHome, subjectType);
		dbpBottomShow(subjectsList);
	}
	//根据科目id查找能力大比拼的科目数据（得分，排名，正确数）
	private DBPUserhome.SubjectsList getSubjectById(DBPUserhome userHome,int subjectType){
		for(int i = 0; i < userHome.getSubjects().size(); i++){
			if(subjectType == userHome.getSubjects().get(i).getSubjectid()){
				mFlag = i;
				return userHome.getSubjects().get(i);
			}
		}
		return null;
	}
	
	@Override
	public void back() {
		super.back();
		ll_ability_main_slip= (LinearLayout) findViewById(R.id.ll_ability_main_slip);
		ll_ability_main_slip.setVisibility(View.VISIBLE);
		ll_ability_main_slip.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				menu.toggle();
			}
		});
	}
	/**
	 * Adapter over a fixed list of ready-made views: instantiateItem adds the stored view and
	 * returns it, so isViewFromObject can compare by identity.
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		private List<View> pages;
		public ViewPagerAdapter(List<View> lists){
			pages = lists;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view=pages.get(position);
			ViewPager viewPager = (ViewPager) container;
			viewPager.addView(view);
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}	
	/**
	 * Left-side menu that only opens by dragging from the screen edge, fading at 0.35 and attached
	 * over the whole window.
	 */
	private void setLeftMenu() {
		menu = new SlidingMenu(this);
		menu.setMenu(R.layout.person_setting_center_home);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeEnabled(true);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
	}
	/**
	 * Runs after a successful profile fetch. initGlobalData must come before dbpShow, because
	 * dbpShow branches on the phase name it sets.
	 */
	private void setDataToMenu(LoginUserBean userBean){
		setting_user_nickname.setText(userBean.getUserinfo().getUsername());
		tv_setting_username.setText(userBean.getUserinfo().getName());
		tv_user_gold_coin_number.setText(""+userBean.getUserinfo().getAccount().getCoin());
		tv_user_diamond_number.setText(""+userBean.getUserinfo().getAccount().getDiamond());
		tv_user_diamond_number.setText(""+userBean.getUserinfo().getAccount().getDiamond());
		// xUtils BitmapUtils loads the head picture from its URL into the image view.
		BitmapUtils bitmapUtils = new BitmapUtils(this.getApplicationContext());
		bitmapUtils.display(iv_setting_center_head_pic, userBean.getUserinfo().getHeadurl());
		initGlobalData();
		judgeToShow();
		getViewPagerDataTwo();
		dbpShow();
	}
	//小学暂未开通大比拼，其他学段请求大比拼数据
	private void dbpShow() {
		if(GloableParams.PHASENMAE.equals("小学")){
			ablitityspell_flag = false;
			iv_score_particulars_icon.setVisibility(View.VISIBLE);
			fl_ablitityspell_rpb.setVisibility(View.GONE);
			tv_attend_number.setText("176549");
			tv_main_page_examination_district.setText("未知");
			tv_main_page_score_data.setText("暂无数据");
			tv_main_page_score_ranking.setText("暂无开通");
			ll_abilityspell_tatol.setEnabled(false);
			LoadingDismiss();
		}else{
			ll_abilityspell_tatol.setEnabled(true);
			getUserHome();
		}
	}
	/**
	 * Maps the phase id to a phase name and a default subject: "1"/"2" → 中考, subject "1"; "3"–"5"
	 * → 高考, subject "4"; anything else, including no phase, → 小学, subject "5". Only the 中考 case
	 * shows the second and third dots.
	 */
	private void initGlobalData(){
		if(AppGlobals.currentUser != null){
		  if(AppGlobals.currentUser.getUserinfo().getArea()!=null){
			  AppGlobals.areaId =  Integer.toString(AppGlobals.currentUser.getUserinfo().getArea());
		  }
		  // A null phase keeps whatever phaseId was already held in AppGlobals.
		  if(AppGlobals.currentUser.getUserinfo().getPhase()!=null){
				AppGlobals.phaseId = AppGlobals.currentUser.getUserinfo().getPhase();
		}
		  if("1".equals(AppGlobals.phaseId) || "2".equals(AppGlobals.phaseId)){
			    GloableParams.PHASENMAE = "中考";
				AppGlobals.subjectId = "1";
				iv_dian_two.setVisibility(View.VISIBLE);
				iv_dian_three.setVisibility(View.VISIBLE);
			}else if("3".equals(AppGlobals.phaseId) || "4".equals(AppGlobals.phaseId) || "5".equals(AppGlobals.phaseId)){
				GloableParams.PHASENMAE = "高考";
				AppGlobals.subjectId = "4";
				iv_dian_two.setVisibility(View.GONE);
				iv_dian_three.setVisibility(View.GONE);
			}else{
				GloableParams.PHASENMAE = "小学";
				AppGlobals.subjectId = "5";
				iv_dian_two.setVisibility(View.GONE);
				iv_dian_three.setVisibility(View.GONE);
			} 
		  tv_main_abilityspell_title.setText(GloableParams.PHASENMAE+"得分能力大比拼");
		}
	}
	/**
	 * Shows the 6000-coin reward only when the user's csfirstlogin value equals 1; null or any
	 * other value shows nothing.
	 */
	private void judgeToShow(){
		if(AppGlobals.currentUser != null){
			if(AppGlobals.currentUser.getCsfirstlogin() != null){
				if(AppGlobals.currentUser.getCsfirstlogin() == 1){
					showGlodCoins(6000);
				}
			}
		}
	}
	/**
	 * POSTs for the competition overview and stores it in userHome, which setViewPagerDot also
	 * reads later. A reply is parsed only if its text contains "recode", and is used only when
	 * recode is 0.
	 */
	public void getUserHome() {
		RequestParams params = ContentRequestParams();
		String url = "http://api.app.example//detector/api/view/s/dbpuserhome"+AppGlobals.versionQuery;
		getDataNoLoad(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.result.contains("recode")) {
					userHome = GsonHelper.fromJson2(responseInfo.result.trim(), DBPUserhome.class);				
						Debug.println(userHome.toString());
						if (userHome.getRecode() == 0) {//操作成功
							GloableParams.AREANAME = userHome.getAreaname();
							// The default subject from initGlobalData is parsed back to an int;
							// for example, "1" finds the junior-high math entry.
							DBPUserhome.SubjectsList subjects = getSubjectById(userHome,Integer.valueOf(AppGlobals.subjectId));
							dbpBottomShow(subjects);
							tv_main_page_examination_district.setText(userHome.getAreaname());
							tv_attend_number.setText(""+userHome.getTotal());
							// Announcements are shown only after competition data has loaded, so
							// the dialogs appear over a filled page.
							showAnnouncement();
						} else {
							ToastUtil
									.showToast(
											getApplicationContext(),
											R.string.server_error);
						}

				} else {
					ToastUtil
							.showToast(
									getApplicationContext(),
									R.string.server_error);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				showErrorByCode(error.getExceptionCode());
			}
		});
	}
	//显示公告
	private void showAnnouncement(){
		if (AppGlobals.loggedIn
				&& AppGlobals.currentUser != null
				&& AppGlobals.currentUser.getAnnouncement() != null
				&& AppGlobals.currentUser
						.getAnnouncement().size() > 0) {
			List<AnnouncementListBean> annouList = AppGlobals.currentUser
					.getAnnouncement();
			// The per-day date in the key gives each announcement a fresh counter each day.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = new Date(System.currentTimeMillis());
			String date = sDateFormat.format(curDate);
			Debug.println("date-------" + date);
			// The counter key joins user id, announcement id and date. Counts 0 through 3 show the
			// dialog, so an announcement appears at most four times a day.
			if(annouList.size() > i){
				int announ_count = PrefsUtil
						.getInt(getApplicationContext(), "Announ" + AppGlobals.userId
								+ annouList.get(i).getId() + date, 0);
				if (announ_count <= 3) {
	
					String body = annouList.get(i).getText();
					String title = annouList.get(i).getTitle();
					announcement = new IxriVelWebDialog(this,R.style.dialog,title, body, null, "知道了", new IxriVelWebDialog.IxriVelWebDialogListener() {
							@Override
							public void onClick(View v) {
									announcement.dismiss();
								i++;
								showAnnouncement();
							}
						});
						announcement.show();
					}
					// The counter goes up on every call, even when the count is already above 3
					// and no dialog is shown.
					PrefsUtil
							.putInt2(getApplicationContext(), "Announ" + AppGlobals.userId
									+ annouList.get(i).getId() + date, (announ_count + 1));
				}else{
					AppGlobals.loggedIn = false;
				}
		}
	}
	//下面分数数据
	private void dbpBottomShow(DBPUserhome.SubjectsList subjectsList) {
		if(subjectsList != null){
			iv_score_particulars_icon.setVisibility(View.GONE);
			fl_ablitityspell_rpb.setVisibility(View.VISIBLE);
			ablitityspell_flag = true;
			tv_main_page_score_data.setText(""+subjectsList.getScore()+"分/"+subjectsList.getTotalscore()+"分");
			relay_ablitityspell_rpb.setProgress(subjectsList.score*360/subjectsList.totalscore);
			// The int cast drops the fraction, so 0.739 shows as 73, not 74.
			ranking = (int)(subjectsList.ranking*100);
			tv_main_page_score_ranking.setText("超越了"+ranking+"%的同学");	         
			relay_ablitityspell_rpb.setRoundProgress(ranking*360/100);  
			tv_ablitity_right.setText(""+subjectsList.getScore());//正确数;
		}else{
			iv_score_particulars_icon.setVisibility(View.VISIBLE);
			fl_ablitityspell_rpb.setVisibility(View.GONE);
			ablitityspell_flag = false;
			tv_main_page_score_data.setText("暂无数据");
			tv_main_page_score_ranking.setText("未参加过大比拼");
		}
		// Called on both branches so the loading started in init always ends once the panel is
		// drawn.
		LoadingDismiss();
	}
	
	/**
	 * 获取用户信息
	 */
	public void getUserInfo() {
		RequestParams params = ContentRequestParamsOne();
		String url = "http://api.app.example/detector/api/view/s/getuserinfo"+AppGlobals.versionQuery;
		getDataNoLoad(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					private LoginUserBean userBean;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							userBean = GsonHelper
									.fromJson2(
											responseInfo.result.trim(),
											LoginUserBean.class);
							Debug.println("----MainPageActivity---userBean------------" + userBean.toString());
							if (userBean.getRecode() == 0) {//操作成功	
								// Stored globally before setDataToMenu, because the globals setup,
								// the pager and the announcements all read AppGlobals.currentUser.
								AppGlobals.currentUser = userBean;
								setDataToMenu(userBean);
							} else {
								ToastUtil
										.showToast(
												getApplicationContext(),
												R.string.server_error);
							}

						} else {
							ToastUtil
									.showToast(
											getApplicationContext(),
											R.string.server_error);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
					}
				});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 106:
			dbpShow();
			break;
		case 501:
			getUserInfo();
			break;
		case 506:
			getUserInfo();
			break;
		case 503:
			switch(index){
			case 0:
				tv_subject_version.setText(AppGlobals.currentUser.getUserinfo().getMath().getName());
				break;
			case 1:
				tv_subject_version.setText(AppGlobals.currentUser.getUserinfo().getPhy().getName());
				break;
			case 2:
				tv_subject_version.setText(AppGlobals.currentUser.getUserinfo().getChm().getName());
				break;
			}
			break;
		case 400:
			tv_main_page_examination_district.setText(GloableParams.AREANAME);
			break;
		case 401:
			tv_main_page_examination_district.setText(GloableParams.AREANAME);
			break;
	}
}
}
