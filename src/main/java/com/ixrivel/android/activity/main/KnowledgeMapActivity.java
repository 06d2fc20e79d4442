/*
 * Shows a subject's knowledge map as a circular menu, with a detail panel for whichever node the
 * menu reports as selected, and launches tests, history, videos and unit purchases from it. init
 * picks the subject id from the launching intent. getUnitlist then posts that id and, on a zero
 * recode, setData hands the units to the CircleLayout. The menu calls onUnitChange,
 * onSubUnitChange and onPointChange, which record the node level and ids in fields that onClick
 * later reads to build intents. Buying a locked unit runs through unlockDialog, unLockUnit and
 * SuccessBuyDialog, and the last of these reloads the list.
 */
package com.ixrivel.android.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvevel.circlemenu.view.CircleLayout;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.activity.VideoTeachActivity;
import com.ixrivel.android.activity.VideoTeachActivityList;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;
import com.ixrivel.android.activity.setting.RechargeActivity;
import com.ixrivel.android.bean.PointBean;
import com.ixrivel.android.bean.SubUnit;
import com.velvevel.ixrivel.bean.UnLockUnit;
import com.velvevel.ixrivel.bean.UnitBean;
import com.velvevel.ixrivel.bean.UnitListBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.ixrivel.android.widget.IxriVelDialog;

/**
 * Registered as the CircleLayout's listener in findViews, so the three change callbacks below
 * drive all selection state.
 */
public class KnowledgeMapActivity extends BaseActivity implements
		CircleLayout.CircleMenuEventListener {

	private CircleLayout circleMenu;

	private ProgressBar pb_knowledge_area;
	private ProgressBar pb_knowledge_all;

	private TextView tv_knowledge_chapter_name;
	private TextView tv_knowledge_section_name;
	private TextView tv_knowledge_point_name;
	private TextView tv_knowledge_all_num;
	private TextView tv_knowledge_area_num;
	private TextView tv_knowledge_learn_sum;
	private TextView tv_knowledge_learn_num;

	private ImageView iv_knowledge_learn_star1;
	private ImageView iv_knowledge_learn_star2;
	private ImageView iv_knowledge_learn_star3;
	private ImageView iv_knowledge_history;
	private ImageView iv_knowledge_vedio;
	private ImageView iv_knowledge_battle;

	private Button btn_knowledge_test_start, btn_knowledge_learn_analysis,btn_knowledge_test_lock;
	/**
	 * Id of the chosen subject, set in init from the current user's info and sent as the mid
	 * parameter of getUnitlist.
	 */
	private Long mid;//学科类型判断
	private int subunitid; //二级节点id
	private int unitid; //一级节点id
	private int pointid; //三级节点id
	/**
	 * Id of the last unit or subunit selected, as a string; selecting a point leaves it as it was.
	 */
	private String nodeid;//二级和一级节点id
	/**
	 * Holds "1", "2" or "3" for unit, subunit or point; it starts at "1" and is switched by the
	 * three change callbacks, and onClick picks the test type and video screen from it.
	 */
	private String level = "1"; //节点级数
	private int videoid = 0;//视频元素id
	private IxriVelDialog unlockDialog;
	/**
	 * Price of the current unit, copied in onUnitChange; unlockDialog shows it and a tenth of it
	 * by integer division, so 155 shows as 15, and compares the coin balance against it.
	 */
	private int coinPrice = 0; //相应一级节点的金币价格
	/**
	 * Chapter number of the current unit, kept so onSubUnitChange can prefix section labels:
	 * chapter 3 with subchapter 2 gives "3.2 name".
	 */
	private int unitchapter; //一级节点章节号

	@Override
	protected void findViews() {
		// The layout must be set before the lookups below, which search it for each view.
		setContentView(R.layout.activity_knowledge_map);
		circleMenu = (CircleLayout) findViewById(R.id.main_circle_layout);
		circleMenu.setCircleMenuEventListener(this);

		tv_knowledge_chapter_name = (TextView) findViewById(R.id.tv_knowledge_chapter_name);
		tv_knowledge_section_name = (TextView) findViewById(R.id.tv_knowledge_section_name);
		tv_knowledge_point_name = (TextView) findViewById(R.id.tv_knowledge_point_name);
		tv_knowledge_all_num = (TextView) findViewById(R.id.tv_knowledge_all_num);
		tv_knowledge_area_num = (TextView) findViewById(R.id.tv_knowledge_area_num);
		tv_knowledge_learn_sum = (TextView) findViewById(R.id.tv_knowledge_learn_sum);
		tv_knowledge_learn_num = (TextView) findViewById(R.id.tv_knowledge_learn_num);

		iv_knowledge_learn_star1 = (ImageView) findViewById(R.id.iv_knowledge_learn_star1);
		iv_knowledge_learn_star2 = (ImageView) findViewById(R.id.iv_knowledge_learn_star2);
		iv_knowledge_learn_star3 = (ImageView) findViewById(R.id.iv_knowledge_learn_star3);
		iv_knowledge_history = (ImageView) findViewById(R.id.iv_knowledge_history);
		iv_knowledge_vedio = (ImageView) findViewById(R.id.iv_knowledge_vedio);
		iv_knowledge_battle = (ImageView) findViewById(R.id.iv_knowledge_battle);
		btn_knowledge_test_start = (Button) findViewById(R.id.btn_knowledge_test_start);
		btn_knowledge_learn_analysis = (Button) findViewById(R.id.btn_knowledge_learn_analysis);
		
		btn_knowledge_test_lock = (Button) findViewById(R.id.btn_knowledge_test_lock);

		pb_knowledge_area = (ProgressBar) findViewById(R.id.pb_knowledge_area);
		pb_knowledge_all = (ProgressBar) findViewById(R.id.pb_knowledge_all);

	}

	@Override
	protected void init() {
		shareBtnHide();
		LoadingShow();
		Intent intent = getIntent();
		// A missing extra defaults to 0, so the map opens on math.
		int index = intent.getIntExtra("index", 0);
		switch (index) {
		case 0: // 数学
			mid = Long.valueOf(AppGlobals.currentUser.getUserinfo()
					.getMath().getId());
			setTile("数学");
			break;
		case 1: // 物理
			setTile("物理");
			mid = Long
					.valueOf(AppGlobals.currentUser.getUserinfo().getPhy()
							.getId());
			break;
		case 2: // 化学
			setTile("化学");
			mid = Long.valueOf(AppGlobals.currentUser.getUserinfo()
					.getChm().getId());
			break;
		}

		// The request runs asynchronously; the loading indicator shown above stays up until
		// setData dismisses it.
		getUnitlist();

	}

	@Override
	protected void setListeners() {
		btn_knowledge_test_start.setOnClickListener(this);
		btn_knowledge_learn_analysis.setOnClickListener(this);
		iv_knowledge_history.setOnClickListener(this);
		iv_knowledge_vedio.setOnClickListener(this);
		iv_knowledge_battle.setOnClickListener(this);
		btn_knowledge_test_lock.setOnClickListener(this);
	}

	/**
	 * After super.back() the back view gets a home icon, and tapping it finishes this screen with
	 * the in_from_left and out_from_right transition.
	 */
	@Override
	public void back() {
		super.back();
		tv_ability_back = (TextView) findViewById(R.id.tv_ability_back);
		tv_ability_back.setBackgroundResource(R.drawable.home);
		if (tv_ability_back != null) {
			tv_ability_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_from_right);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// One intent serves the test and history branches; unitid is attached before the switch,
		// whatever the level.
		Intent WebTest = new Intent();
		WebTest.putExtra("unitid", unitid);
		switch (v.getId()) {
		// Extras grow with depth: level 1 sends only unitid, level 2 adds subunitid, level 3 adds
		// subunitid and pointid, each with its own type code.
		case R.id.btn_knowledge_test_start: // 开始测试
			// 根据等级进入不同测试
			if (level.equals("1")) {
				WebTest.putExtra("type", 211);
			} else if (level.equals("2")) {
				WebTest.putExtra("subunitid", subunitid);
				WebTest.putExtra("type", 212);
			} else if (level.equals("3")) {
				WebTest.putExtra("subunitid", subunitid);
				WebTest.putExtra("pointid", pointid);
				WebTest.putExtra("type", 213);
			}
			// 设置当前科目信息
			int subjectid = 1;
			// AppGlobals.subjectId is parsed as an integer; if parsing throws, as on a non-numeric
			// or null value, subject 1 is kept.
			try {
				subjectid = Integer.parseInt(AppGlobals.subjectId);
			} catch (Exception e) {
			}
			GloableParams.CURRENTSUBJECT = subjectid;
			WebTest.setClass(this, WebPersonInfoActivity.class);
			// Started for a result so onActivityResult can reload the map when a result code of
			// 425 comes back.
			startActivityForResult(WebTest, 110);
			break;
			
		   // Reached while the unit is unbought, because onUnitChange shows the lock button
		   // instead of the start button in that case.
		   case R.id.btn_knowledge_test_lock: //解锁
			   unlockDialog();
			 break;   	
			
		// History uses the last point id; the view is invisible at levels 1 and 2, and
		// onPointChange disables it for grade 0.
		case R.id.iv_knowledge_history: // 历史
			WebTest.putExtra("type", 214);
			WebTest.putExtra("pointid", pointid);
			WebTest.putExtra("subject", pointid);
			WebTest.setClass(this, WebPersonInfoActivity.class);
			startActivity(WebTest);
			break;

		case R.id.iv_knowledge_vedio: // 进入视频
			Intent intent1 = new Intent();
			intent1.putExtra("level", level);
			intent1.putExtra("nodeid", nodeid);
			// Units and subunits open a video list keyed by nodeid; a point opens its single
			// video, and a point whose video id is 0 does nothing.
			if (level.equals("1") || level.equals("2")) {
				intent1.setClass(this, VideoTeachActivityList.class);
				startActivity(intent1);
			} else if (level.equals("3")) {
				if (videoid != 0) {
					intent1.putExtra("videoid", videoid);
					intent1.setClass(this, VideoTeachActivity.class);
					startActivity(intent1);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on a successful unit-list response: configures the menu with the subject and units,
	 * ends the loading state, and on this user's first visit shows the two-step tip overlay.
	 */
	private void setData(UnitListBean bean) {
		int subjectid = 1;
		try {
			subjectid = Integer.parseInt(AppGlobals.subjectId);
		} catch (Exception e) {

		}
		circleMenu.setSubject(subjectid);
		circleMenu.setUnitList(bean.getUnits());
		LoadingDismiss();
		// The first-run flag is stored per user id, so each account sees the tips once; it is
		// cleared right after the first tip is shown.
		Boolean flagFirst = PrefsUtil.getBoolean(
				getApplicationContext(), "app_first" + AppGlobals.userId, true);
		if(flagFirst){
			showDescriptionForMap(R.layout.activity_knowledge_tip_one,true);
			//保存信息
			PrefsUtil.putBoolean2(getApplicationContext(), "app_first"+AppGlobals.userId, false);
		}
		
	}
	
	/**
	 * Inflates a tip layout into a full-screen popup shown at window position 0,0 with the circle
	 * menu as parent; tapping its know button dismisses it and, when flagshow is true, opens the
	 * second tip with flagshow false, so the chain stops after two.
	 */
	private void showDescriptionForMap(int layoutActivity, final boolean flagshow) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View topWindow = mLayoutInflater.inflate(
				layoutActivity, null);
		final PopupWindow mPopupWindow = new PopupWindow(topWindow,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mPopupWindow.setOutsideTouchable(false);
		topWindow.findViewById(R.id.iv_knowledge_tip_know).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
						if(flagshow){
							showDescriptionForMap(R.layout.activity_knowledge_tip_two,false);
						}
					}
		});
		mPopupWindow.showAtLocation((View) findViewById(R.id.main_circle_layout), Gravity.NO_GRAVITY,
				0, 0);
	}

	/**
	 * Posts grade 0, volume 0 and the subject id; the response is parsed only when its text
	 * contains recode, only recode 0 reaches setData, and any other outcome shows a server error
	 * toast.
	 */
	public void getUnitlist() {
		// 封装请求参数
		RequestParams params = ContentRequestParams();
		params.addQueryStringParameter("grade", "0");
		params.addQueryStringParameter("volume", "0");
		params.addQueryStringParameter("mid", "" + mid);

		getDataNoLoad(
				HttpRequest.HttpMethod.POST,
				"http://api.learning-service.example/detector/api/view/s/getunitlist"
						+ AppGlobals.versionQuery,
				params,
				new RequestCallBack<String>() {
					private UnitListBean bean;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							bean = GsonHelper.fromJson2(
									responseInfo.result.trim(),
									UnitListBean.class);
							Debug.println("-------------------"
									+ bean.toString());
							if (bean.getRecode() == 0) {
								 setData(bean); //处理数据
							} else {
								ToastUtil.showToast(
										getApplicationContext(),
										R.string.server_error);
							}
						} else {
							ToastUtil.showToast(getApplicationContext(),
									R.string.server_error);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// HTTP and network failures are reported through showErrorByCode using the
						// exception code.
						showErrorByCode(error.getExceptionCode());
					}
				});
	}
	
	
	/**
	 * 解锁单元格
	 */
	public void unLockUnit() {
		// 封装请求参数
		RequestParams params = ContentRequestParamsOne();
		// Sends the unit id recorded by the last onUnitChange, so the unlock applies to the unit
		// currently shown.
		params.addQueryStringParameter("unitid", "" + unitid);
		getDataNoLoad(
				HttpRequest.HttpMethod.POST,
				"http://api.learning-service.example/detector/api/submit/s/unlockunit"
						+ AppGlobals.versionQuery,
				params,
				new RequestCallBack<String>() {
					private UnLockUnit bean;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							bean = GsonHelper.fromJson2(
									responseInfo.result.trim(),
									UnLockUnit.class);
							Debug.println("-------------------"
									+ bean.toString());
							// On success the buttons are swapped at once, so the test can start
							// without waiting for the reload that the success dialog triggers.
							if (bean.getRecode()==0) {
								SuccessBuyDialog();
								btn_knowledge_test_lock.setVisibility(View.GONE);
								btn_knowledge_test_start.setVisibility(View.VISIBLE);
								
							} else {
								ToastUtil.showToast(
										getApplicationContext(),
										R.string.server_error);
							}
						} else {
							ToastUtil.showToast(getApplicationContext(),
									R.string.server_error);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
					}
				});
	}

	/**
	 * Selecting a unit resets to level 1, records its id, price and chapter, hides the section and
	 * point labels, and shows buy or start depending on isbuy, where 0 means not bought.
	 */
	@Override
	public void onUnitChange(UnitBean unit) {
		level = "1";
		unitid = unit.getId();
		coinPrice = unit.getPrice();
		nodeid = Integer.toString(unit.getId());
		unitchapter = unit.getChapter();
		tv_knowledge_section_name.setVisibility(View.INVISIBLE);
		tv_knowledge_point_name.setVisibility(View.INVISIBLE);
		// The primary-school phase shows the bare name; other phases prefix the chapter, so
		// chapter 3 gives "第3章-name".
		if (GloableParams.PHASENMAE.equals("小学")) {
			tv_knowledge_chapter_name.setText(unit.getName());
		} else {
			tv_knowledge_chapter_name.setText("第" + unit.getChapter() + "章"
					+ "-" + unit.getName());
		}

		tv_knowledge_area_num.setText(unit.getAreaadv() + "%");
		tv_knowledge_all_num.setText(unit.getSiteadv() + "%");
		tv_knowledge_learn_num.setText("" + unit.getStar());
		tv_knowledge_learn_sum.setText("/" + unit.getStartotal());
		judgeVedioByInt(unit.getVideo());	
		if(unit.getIsbuy()==0){
			//说明没有解锁
			btn_knowledge_test_lock.setVisibility(View.VISIBLE);
			btn_knowledge_test_start.setVisibility(View.GONE);
		}else{
			btn_knowledge_test_lock.setVisibility(View.GONE);
			btn_knowledge_test_start.setVisibility(View.VISIBLE);
		}

		// Units and subunits show one star image with earned over total stars; the other two star
		// images are made visible only by onPointChange.
		iv_knowledge_learn_star1.setImageResource(R.drawable.star2);
		iv_knowledge_learn_star2.setVisibility(View.INVISIBLE);
		iv_knowledge_learn_star3.setVisibility(View.INVISIBLE);

		pb_knowledge_area.setProgress(unit.getAreaadv());
		pb_knowledge_all.setProgress(unit.getSiteadv());

		iv_knowledge_history.setVisibility(View.INVISIBLE);
		tv_knowledge_learn_num.setVisibility(View.VISIBLE);

	}

	/**
	 * Level 2 keeps unitid and unitchapter from the preceding unit selection, so the section label
	 * and the test intent both depend on onUnitChange having run first.
	 */
	@Override
	public void onSubUnitChange(SubUnit subunit) {
		level = "2";
		subunitid = subunit.getId();
		nodeid = Integer.toString(subunit.getId());
		tv_knowledge_section_name.setVisibility(View.VISIBLE);
		tv_knowledge_point_name.setVisibility(View.INVISIBLE);
		if (GloableParams.PHASENMAE.equals("小学")) {
			tv_knowledge_section_name.setText(subunit.getName());
		} else {
			tv_knowledge_section_name.setText(unitchapter + "."
					+ subunit.getChapter() + " " + subunit.getName());
		}

		tv_knowledge_area_num.setText(subunit.getAreaadv() + "%");
		tv_knowledge_all_num.setText(subunit.getSiteadv() + "%");
		tv_knowledge_learn_num.setText("" + subunit.getStar());
		tv_knowledge_learn_sum.setText("/" + subunit.getStartotal());

		iv_knowledge_learn_star1.setImageResource(R.drawable.star2);
		iv_knowledge_learn_star2.setVisibility(View.INVISIBLE);
		iv_knowledge_learn_star3.setVisibility(View.INVISIBLE);

		iv_knowledge_history.setVisibility(View.INVISIBLE);
		tv_knowledge_learn_num.setVisibility(View.VISIBLE);

		judgeVedioByInt(subunit.getVideo());

		pb_knowledge_area.setProgress(subunit.getAreaadv());
		pb_knowledge_all.setProgress(subunit.getSiteadv());

	}

	/**
	 * Level 3 keeps the unit and subunit ids, stores the point id and video id for onClick, and
	 * draws a grade from 0 to 4 as three star images plus a one-word rating.
	 */
	@Override
	public void onPointChange(PointBean point) {

		level = "3";
		pointid = point.getId();
		tv_knowledge_point_name.setVisibility(View.VISIBLE);
		tv_knowledge_point_name.setText("" + point.getName());
		tv_knowledge_area_num.setText(point.getAreaadv() + "%");
		tv_knowledge_all_num.setText(point.getSiteadv() + "%");

		pb_knowledge_area.setProgress(point.getAreaadv());
		pb_knowledge_all.setProgress(point.getSiteadv());

		iv_knowledge_learn_star2.setVisibility(View.VISIBLE);
		iv_knowledge_learn_star3.setVisibility(View.VISIBLE);

		iv_knowledge_history.setVisibility(View.VISIBLE);

		judgeVedioByInt(point.getVideo());
		videoid = point.getVideo();
		tv_knowledge_learn_num.setVisibility(View.INVISIBLE);

		// Grade 0 disables history and grade 1 uses no star2 image, while grades 2, 3 and 4 use
		// one, two and three; a grade outside 0 to 4 leaves the images, rating and history state
		// from the previous selection.
		switch (point.getGrade()) {
		case 0:
			iv_knowledge_history.setImageResource(R.drawable.map_history_no);
			iv_knowledge_history.setEnabled(false);
			iv_knowledge_learn_star1.setImageResource(R.drawable.star0);
			iv_knowledge_learn_star2.setImageResource(R.drawable.star0);
			iv_knowledge_learn_star3.setImageResource(R.drawable.star0);
			tv_knowledge_learn_sum.setText("无");
			break;
		case 1:
			iv_knowledge_history.setImageResource(R.drawable.map_history_have);
			iv_knowledge_learn_star1.setImageResource(R.drawable.star1);
			iv_knowledge_learn_star2.setImageResource(R.drawable.star1);
			iv_knowledge_learn_star3.setImageResource(R.drawable.star1);
			tv_knowledge_learn_sum.setText("差");
			iv_knowledge_history.setEnabled(true);
			break;
		case 2:
			iv_knowledge_history.setImageResource(R.drawable.map_history_have);
			iv_knowledge_learn_star1.setImageResource(R.drawable.star2);
			iv_knowledge_learn_star2.setImageResource(R.drawable.star1);
			iv_knowledge_learn_star3.setImageResource(R.drawable.star1);
			tv_knowledge_learn_sum.setText("中");
			iv_knowledge_history.setEnabled(true);
			break;
		case 3:
			iv_knowledge_history.setImageResource(R.drawable.map_history_have);
			iv_knowledge_learn_star1.setImageResource(R.drawable.star2);
			iv_knowledge_learn_star2.setImageResource(R.drawable.star2);
			iv_knowledge_learn_star3.setImageResource(R.drawable.star1);
			tv_knowledge_learn_sum.setText("良");
			iv_knowledge_history.setEnabled(true);
			break;
		case 4:
			iv_knowledge_history.setImageResource(R.drawable.map_history_have);
			iv_knowledge_learn_star1.setImageResource(R.drawable.star2);
			iv_knowledge_learn_star2.setImageResource(R.drawable.star2);
			iv_knowledge_learn_star3.setImageResource(R.drawable.star2);
			tv_knowledge_learn_sum.setText("优");
			iv_knowledge_history.setEnabled(true);
			break;
		}

	}

	/**
	 * Video id 0 selects the no-video background; any other id selects the available one.
	 */
	private void judgeVedioByInt(int videoId) {
		if (videoId == 0) {
			iv_knowledge_vedio.setBackgroundResource(R.drawable.map_vedio_no);
		} else {
			iv_knowledge_vedio.setBackgroundResource(R.drawable.map_vedio_have);
		}
	}
	
	/**
	 * Builds a new confirm dialog on each call; confirming compares the coin balance with
	 * coinPrice, so a price of 200 with a balance of 150 opens the recharge prompt, while a
	 * balance of 200 calls unLockUnit.
	 */
	private void unlockDialog(){
		unlockDialog = new IxriVelDialog(this, R.style.dialog, "是否花费"+coinPrice+"金币或"+(coinPrice/10)+"钻石解锁本章？",
				"取消", "确定", new IxriVelDialog.IxriVelDialogListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btn_cancel_dialog:
							unlockDialog.dismiss();
							break;
						case R.id.btn_confirm_dialog:
							//判断金币是否足够
							if(AppGlobals.currentUser.getUserinfo().getAccount().getBalance()<coinPrice){
								buyCoinDialog();
								unlockDialog.dismiss();
							}else{
								unLockUnit();
								unlockDialog.dismiss();
							}
							break;
						}
					}
				});
		unlockDialog.show();
	}
	
	/**
	 * Confirming opens RechargeActivity with startActivity, so no result comes back to
	 * onActivityResult.
	 */
	private void buyCoinDialog() {
		youDialog = new IxriVelDialog(this, R.style.dialog, "余额不足,是否跳转到充值？", "取消",
				"确定", new IxriVelDialog.IxriVelDialogListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btn_cancel_dialog:
							youDialog.dismiss();
							break;
						case R.id.btn_confirm_dialog:
							Intent intent = new Intent();
							intent.setClass(KnowledgeMapActivity.this,
									RechargeActivity.class);
							startActivity(intent);
							youDialog.dismiss();
							break;
						}
					}
				});
		youDialog.show();
	}
	
	/**
	 * Has no cancel button; confirming reloads the unit list so the purchased unit's isbuy state
	 * comes from the server.
	 */
	private void SuccessBuyDialog() {
		youDialog = new IxriVelDialog(this, R.style.dialog, "购买成功",
				null, "确定", new IxriVelDialog.IxriVelDialogListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btn_confirm_dialog:
							getUnitlist();
							youDialog.dismiss();
							break;
						}
					}
				});
		youDialog.show();
	}
	
	/**
	 * Dispatches on resultCode rather than requestCode, so a result of 425 from any screen started
	 * for a result reloads the unit list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 425:
			getUnitlist();
			break;
		}
	}
}
