/*
 * Shows the signed-in user's profile page: head icon, nickname, account id, current address,
 * parent and class badges, and rows that open other screens. BaseFragment hooks drive it: getScale
 * names the layout, initView2 fills user data and starts location updates, and initData sizes the
 * views and wires up clicks. The profile comes from AppGlobals.currentUser, a POST to the notice
 * endpoint fills the badge counts and names, and AMap callbacks fill the address line. Returning
 * from a screen opened for a result reloads the icon, counts and nickname. onDestroyView releases
 * the location client.
 */
package com.velvevel.ixrivel.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.ContactClassActivity;
import com.velvevel.ixrivel.activity.setting.ContactParentActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AboutUsActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementNewActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.SettingCenterActivity;
import com.velvevel.ixrivel.bean.UserInfoBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.LayoutUtil.Margins;
import com.velvevel.ixrivel.util.LayoutUtil.Padding;
import com.velvevel.ixrivel.mvp.main.setting.moneycenter.MoneyCenterActivity;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoActivity;
import com.velvevel.ixrivel.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息首页
 * 
 * */

public class UserInfoFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener{

	@Bind(R.id.rl_userinfo_fragment_row1)
	RelativeLayout rl_userinfo_fragment_row1;//第一行父layout
	@Bind(R.id.iv_userinfo_fragment_head_icon)
	RoundImageView iv_userinfo_fragment_head_icon;//用户头像
	@Bind(R.id.ll_userinfo_fragment_username)
	LinearLayout ll_userinfo_fragment_username;//用户名,昵称布局
	@Bind(R.id.tv_userinfo_fragment_nickname)
	TextView tv_userinfo_fragment_nickname;//用户昵称
	@Bind(R.id.tv_userinfo_fragment_username)
	TextView tv_userinfo_fragment_username;//用户名
    @Bind(R.id.ll_userinfo_fragment_position)
    LinearLayout ll_userinfo_fragment_position;//位置
	@Bind(R.id.iv_userinfo_fragment_position)
	ImageView iv_userinfo_fragment_position;//位置
    @Bind(R.id.tv_userinfo_fragment_position)
    TextView tv_userinfo_fragment_position;//位置
	@Bind(R.id.ll_userinfo_fragment_studentinfo)
	LinearLayout ll_userinfo_fragment_studentinfo;//学生信息
	@Bind(R.id.tv_userinfo_fragment_garde)
	TextView tv_userinfo_fragment_garde;//年级显示
	@Bind(R.id.iv_userinfo_fragment_garde_back)
	ImageView iv_userinfo_fragment_garde_back;
	
	@Bind(R.id.ll_userinfo_fragment_row2)
	LinearLayout ll_userinfo_fragment_row2;//第二行父layout
	@Bind(R.id.ll_userinfo_fragment_account_manager_item)
	LinearLayout ll_userinfo_fragment_account_manager_item;//账号管理layout
	@Bind(R.id.ll_userinfo_fragment_account_manager)
	LinearLayout ll_userinfo_fragment_account_manager;//账号管理layout
	@Bind(R.id.iv_userinfo_fragment_account_manage)
	ImageView iv_userinfo_fragment_account_manage;//账号管理图标
	@Bind(R.id.tv_userinfo_fragment_account_manage)
	TextView tv_userinfo_fragment_account_manage;//账号管理文字
	@Bind(R.id.iv_userinfo_fragment_account_manage_arrow)
	ImageView iv_userinfo_fragment_account_manage_arrow;//账号管理箭头
	@Bind(R.id.ll_userinfo_fragment_contact_parent_item)
	LinearLayout ll_userinfo_fragment_contact_parent_item;//联系家长layout
	@Bind(R.id.ll_userinfo_fragment_contact_parent_icon)
	LinearLayout ll_userinfo_fragment_contact_parent_icon;//联系家长layout
	@Bind(R.id.iv_userinfo_fragment_contact_parent)
	ImageView iv_userinfo_fragment_contact_parent;//联系家长图标
	@Bind(R.id.tv_userinfo_fragment_contact_parent)
	TextView tv_userinfo_fragment_contact_parent;//联系家长文字
	@Bind(R.id.tv_userinfo_fragment_contact_parent_remind)
	TextView tv_userinfo_fragment_contact_parent_remind;//家长数量
	@Bind(R.id.iv_userinfo_fragment_contact_parent_arrow)
	ImageView iv_userinfo_fragment_contact_parent_arrow;//联系家长箭头
	@Bind(R.id.tv_userinfo_fragment_contact_parent_content)
	TextView tv_userinfo_fragment_contact_parent_content;//联系家长内容
	@Bind(R.id.ll_userinfo_fragment_contact_class_item)
	LinearLayout ll_userinfo_fragment_contact_class_item;//联系班级layout
	@Bind(R.id.ll_userinfo_fragment_contact_class_icon)
	LinearLayout ll_userinfo_fragment_contact_class_icon;//联系班级layout
	@Bind(R.id.iv_userinfo_fragment_contact_class)
	ImageView iv_userinfo_fragment_contact_class;//联系班级图标
	@Bind(R.id.tv_userinfo_fragment_contact_class)
	TextView tv_userinfo_fragment_contact_class;//联系班级文字
	@Bind(R.id.tv_userinfo_fragment_contact_class_remind)
	TextView tv_userinfo_fragment_contact_class_remind;//班级数量
	@Bind(R.id.iv_userinfo_fragment_contact_class_arrow)
	ImageView iv_userinfo_fragment_contact_class_arrow;//联系班级箭头
	@Bind(R.id.tv_userinfo_fragment_contact_class_content)
	TextView tv_userinfo_fragment_contact_class_content;//联系班级内容
	
	/**
	 * The field keeps an rl_ prefix but is a LinearLayout bound from the ll_ id. The binder casts
	 * to this declared type.
	 */
	@Bind(R.id.ll_userinfo_fragment_row3)
	LinearLayout rl_userinfo_fragment_row3;//第三行布局
	@Bind(R.id.ll_userinfo_fragment_treasure_center_item)
	LinearLayout ll_userinfo_fragment_treasure_center_item;//宝贝中心layout
	@Bind(R.id.ll_userinfo_fragment_treasure_center)
	LinearLayout ll_userinfo_fragment_treasure_center;//宝贝中心layout
	@Bind(R.id.iv_userinfo_fragment_treasur_center)
	ImageView iv_userinfo_fragment_treasur_center;//宝贝中心图标
	@Bind(R.id.tv_userinfo_fragment_treasure_center)
	TextView tv_userinfo_fragment_treasure_center;//宝贝中心文字
	@Bind(R.id.iv_userinfo_fragment_treasure_center_arrow)
	ImageView iv_userinfo_fragment_treasure_center_arrow;//宝贝中心箭头
	@Bind(R.id.ll_userinfo_fragment_setting_center_item)
	LinearLayout ll_userinfo_fragment_setting_center_item;//设置中心layout
	@Bind(R.id.ll_userinfo_fragment_setting_center)
	LinearLayout ll_userinfo_fragment_setting_center;//设置中心layout
	@Bind(R.id.iv_userinfo_fragment_setting_center)
	ImageView iv_userinfo_fragment_setting_center;//设置中心图标
	@Bind(R.id.tv_userinfo_fragment_setting_center)
	TextView tv_userinfo_fragment_setting_center;//设置中心文字
	@Bind(R.id.iv_userinfo_fragment_setting_center_arrow)
	ImageView iv_userinfo_fragment_setting_center_arrow;//设置中心箭头
	@Bind(R.id.ll_userinfo_fragment_about_us_item)
	LinearLayout ll_userinfo_fragment_about_us_item;//关于我们layout
	@Bind(R.id.ll_userinfo_fragment_about_us)
	LinearLayout ll_userinfo_fragment_about_us;//关于我们layout
	@Bind(R.id.iv_userinfo_fragment_about_us)
	ImageView iv_userinfo_fragment_about_us;//关于我们图标
	@Bind(R.id.tv_userinfo_fragment_about_us)
	TextView tv_userinfo_fragment_about_us;//关于我们文字
	@Bind(R.id.iv_userinfo_fragment_about_us_arrow)
	ImageView iv_userinfo_fragment_about_us_arrow;//关于我们箭头
	
	@Bind(R.id.tv_userinfo_fragment_log_out)
	TextView tv_userinfo_fragment_log_out;//退出登录
	/**
	 * Created in initView2, then destroyed and nulled in onDestroyView. It is the source of the
	 * onLocationChanged(AMapLocation) callbacks.
	 */
	private LocationManagerProxy locationClient;
	
	/**
	 * Only hands R.layout.fragment_user_info to setLayoutResId. It sets no sizes; sizing happens
	 * in initData.
	 */
	@Override
	protected void getScale() {
		setLayoutResId(R.layout.fragment_user_info);
	}

	
	/**
	 * Fills the parts of the page that come from the logged-in user and starts location updates.
	 * The account line reads AppGlobals.currentUser.getUserinfo() without a null check, so a
	 * current user with user info must exist when this runs.
	 */
	@Override
	protected void initView2() {
		headLeftText.setText("");
        // The proxy is taken from the application context, not the activity, and is destroyed in
        // onDestroyView. In the request below, 5000 and 10 are the minimum time in milliseconds
        // and the minimum distance in metres between updates.
        locationClient = LocationManagerProxy.getInstance(getActivity().getApplicationContext());
        // Passing this registers the fragment as the listener, so position updates arrive through
        // onLocationChanged(AMapLocation) below.
        locationClient.requestLocationData("lbs", 5000, 10, this);
        // The position stays blank until the first callback in onLocationChanged(AMapLocation) fills it.
        tv_userinfo_fragment_position.setText("");
		// These three loads are the same ones onActivityResult repeats. loadNoticeCount is
		// asynchronous, so the badges appear only once its reply comes back.
		loadHeadIcon();
		showNickname();
		// The account line always shows getYoupuid with a fixed prefix. When showNickname has
		// fallen back to that same id, both lines show it.
		tv_userinfo_fragment_username.setText("有谱账号："+AppGlobals.currentUser.getUserinfo().getYoupuid());
		loadNoticeCount();
		headTitle.setText("我");
	}


	/**
	 * When the nickname is null or empty, the ixrivel id is shown instead, so this line is never
	 * left blank.
	 */
	private void showNickname() {
		// Example: a nickname of null or "" makes the nickname line show getYoupuid, while a
		// nickname of "abc" shows abc.
		if (AppGlobals.currentUser.getUserinfo().getNickname()==null||AppGlobals.currentUser.getUserinfo().getNickname().equals("")) {
			tv_userinfo_fragment_nickname.setText(AppGlobals.currentUser.getUserinfo().getYoupuid());
		}else {
			tv_userinfo_fragment_nickname.setText(AppGlobals.currentUser.getUserinfo().getNickname());
		}
	}
	
	/**
	 * Applies sizes and spacing to each row through HeadScaler, then registers this fragment as
	 * the click listener. ImageView heights pass through HeadScaler.scaleSize before setMaxHeight,
	 * and the other numbers are passed to HeadScaler as they are. Nine views get the listener, and
	 * onClick tells them apart by id.
	 */
	@Override
	protected void initData() {
		//第一行布局
		HeadScaler.setLeftMargin((View) iv_userinfo_fragment_head_icon, 13);
		// ImageView.setMaxHeight only limits the height when adjustViewBounds is enabled on the
		// view. Otherwise these caps have no effect.
		iv_userinfo_fragment_head_icon.setMaxHeight(HeadScaler.scaleSize(70));
		HeadScaler.applyPadding(rl_userinfo_fragment_row1,new Padding(10, 0, 15, 0));
		HeadScaler.applyLayout(rl_userinfo_fragment_row1, LayoutParams.MATCH_PARENT, 110);
		HeadScaler.applyMargins(ll_userinfo_fragment_username, new Margins(10, 0, 0, 0));
		HeadScaler.applyPadding(ll_userinfo_fragment_username,new Padding(0,30,0,0));
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_nickname, 2);
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_username, 4);
        HeadScaler.setTopMargin(ll_userinfo_fragment_position, 3);
        HeadScaler.setLeftMargin(ll_userinfo_fragment_position, 2);
        iv_userinfo_fragment_position.setMaxHeight(HeadScaler.scaleSize(10));
        HeadScaler.setTextSizeLevel(tv_userinfo_fragment_position, 9);
        HeadScaler.setLeftMargin(tv_userinfo_fragment_position, 5);
		HeadScaler.applyLayout(ll_userinfo_fragment_studentinfo, LayoutParams.MATCH_PARENT, 50);
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_garde, 4);
		iv_userinfo_fragment_garde_back.setMaxHeight(HeadScaler.scaleSize(15));
		HeadScaler.setLeftMargin((View) iv_userinfo_fragment_garde_back, 15);
		//第二行布局
		HeadScaler.setTopMargin(ll_userinfo_fragment_row2, 5);
		HeadScaler.applyLayout(ll_userinfo_fragment_account_manager, 60, 50);
		iv_userinfo_fragment_account_manage.setMaxHeight(HeadScaler.scaleSize(20));
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_account_manage, 3);
		iv_userinfo_fragment_account_manage_arrow.setMaxHeight(HeadScaler.scaleSize(15));
		HeadScaler.applyMargins(iv_userinfo_fragment_account_manage_arrow, new Margins(5, 0, 15, 0));
		HeadScaler.applyLayout(ll_userinfo_fragment_contact_parent_icon, 60, 50);
		iv_userinfo_fragment_contact_parent.setMaxHeight(HeadScaler.scaleSize(20));
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_contact_parent, 3);
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_contact_parent_remind, 7);
		HeadScaler.setTopMargin((View) tv_userinfo_fragment_contact_parent_remind, 14);
		// The badge gets the same width and height, 10 by 10, with text size level 7 and a top
		// margin of 14. Its number is written by the notice callback.
		HeadScaler.applyLayout(tv_userinfo_fragment_contact_parent_remind, 10, 10);
		iv_userinfo_fragment_contact_parent_arrow.setMaxHeight(HeadScaler.scaleSize(15));
		HeadScaler.applyMargins(iv_userinfo_fragment_contact_parent_arrow, new Margins(5, 0, 15, 0));
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_contact_parent_content, 3);
		HeadScaler.applyLayout(ll_userinfo_fragment_contact_class_icon, 60, 50);
		iv_userinfo_fragment_contact_class.setMaxHeight(HeadScaler.scaleSize(20));
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_contact_class, 3);
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_contact_class_remind, 7);
		HeadScaler.setTopMargin((View) tv_userinfo_fragment_contact_class_remind, 14);
		HeadScaler.applyLayout(tv_userinfo_fragment_contact_class_remind, 10, 10);
		iv_userinfo_fragment_contact_class_arrow.setMaxHeight(HeadScaler.scaleSize(15));
		HeadScaler.applyMargins(iv_userinfo_fragment_contact_class_arrow, new Margins(5, 0, 15, 0));
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_contact_class_content, 3);
		//第三行布局
		HeadScaler.setTopMargin(rl_userinfo_fragment_row3, 10);
		HeadScaler.applyLayout(ll_userinfo_fragment_treasure_center, 60, 50);
		iv_userinfo_fragment_treasur_center.setMaxHeight(HeadScaler.scaleSize(20));
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_treasure_center, 3);
		iv_userinfo_fragment_treasure_center_arrow.setMaxHeight(HeadScaler.scaleSize(15));
		HeadScaler.applyMargins(iv_userinfo_fragment_treasure_center_arrow, new Margins(5, 0, 15, 0));
		HeadScaler.applyLayout(ll_userinfo_fragment_setting_center, 60, 50);
		iv_userinfo_fragment_setting_center.setMaxHeight(HeadScaler.scaleSize(20));
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_setting_center, 3);
		iv_userinfo_fragment_setting_center_arrow.setMaxHeight(HeadScaler.scaleSize(15));
		HeadScaler.applyMargins(iv_userinfo_fragment_setting_center_arrow, new Margins(5, 0, 15, 0));
		HeadScaler.applyLayout(ll_userinfo_fragment_about_us, 60, 50);
		iv_userinfo_fragment_about_us.setMaxHeight(HeadScaler.scaleSize(20));
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_about_us, 3);
		iv_userinfo_fragment_about_us_arrow.setMaxHeight(HeadScaler.scaleSize(15));
		HeadScaler.applyMargins(iv_userinfo_fragment_about_us_arrow, new Margins(5, 0, 15, 0));
		//退出登录layout
		HeadScaler.setTextSizeLevel(tv_userinfo_fragment_log_out, 3);
		HeadScaler.applyLayout(tv_userinfo_fragment_log_out, LayoutParams.MATCH_PARENT, 50);
		HeadScaler.setTopMargin((View) tv_userinfo_fragment_log_out, 10);
		
		// The student info row and the top row share one case in onClick. The listeners go on the
		// _item wrappers, not on the inner containers sized above, because the wrapper ids are the
		// case labels.
		ll_userinfo_fragment_studentinfo.setOnClickListener(this);
		rl_userinfo_fragment_row1.setOnClickListener(this);
		ll_userinfo_fragment_account_manager_item.setOnClickListener(this);
		ll_userinfo_fragment_contact_parent_item.setOnClickListener(this);
		ll_userinfo_fragment_contact_class_item.setOnClickListener(this);
		ll_userinfo_fragment_treasure_center_item.setOnClickListener(this);
		ll_userinfo_fragment_setting_center_item.setOnClickListener(this);
		ll_userinfo_fragment_about_us_item.setOnClickListener(this);
		tv_userinfo_fragment_log_out.setOnClickListener(this);
         
	}
	
	/**
	 * Shows the current user's head image from getHeadurl through xUtils BitmapUtils, and shows
	 * nothing when there is no user info. While the view field is null, it re-posts itself every
	 * 2000 ms until the field is set, with no limit on tries.
	 */
	public void loadHeadIcon(){
		if(iv_userinfo_fragment_head_icon != null){
			BitmapUtils bitmapUtils = new BitmapUtils(activity);
			UserInfoBean userInfoBean = AppGlobals.currentUser.getUserinfo();
			if (userInfoBean != null) {
				bitmapUtils.display(this.iv_userinfo_fragment_head_icon, userInfoBean.getHeadurl());
			}
		}else{
			// new Handler() attaches to the calling thread's Looper, so this must be called on a
			// thread that has one. The retry also runs on that thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadHeadIcon();
				}
			}, 2000);
		}
	}

	@Override
	public void onClick(View v) {
		// Request code 10 is used only for the student info screen, and 0 for the other screens
		// opened for a result. onActivityResult ignores both codes and refreshes either way.
		switch (v.getId()) {
		case R.id.ll_userinfo_fragment_studentinfo:
		case R.id.rl_userinfo_fragment_row1://头像
			startActivityForResult(new Intent(activity,StudentInfoActivity.class), 10);
			break;
		case R.id.ll_userinfo_fragment_account_manager_item:
			startActivityForResult(new Intent(activity,AccountManagementNewActivity.class), 0);
			break;
		case R.id.ll_userinfo_fragment_contact_parent_item://联系家长
			startActivityForResult(new Intent(activity,ContactParentActivity.class), 0);
			break;
		case R.id.ll_userinfo_fragment_contact_class_item://联系班级
			startActivityForResult(new Intent(activity,ContactClassActivity.class), 0);
			break;
		case R.id.ll_userinfo_fragment_treasure_center_item://宝贝中心
			// Started without asking for a result, like About Us below, so coming back from these
			// two screens does not trigger the refresh in onActivityResult.
			startActivity(new Intent(activity,MoneyCenterActivity.class));
			break;
		case R.id.ll_userinfo_fragment_setting_center_item://设置中心
			startActivityForResult(new Intent(activity,SettingCenterActivity.class), 0);
			break;
		case R.id.ll_userinfo_fragment_about_us_item://关于我们
			startActivity(new Intent(activity,AboutUsActivity.class));
			break;
		case R.id.tv_userinfo_fragment_log_out://退出登录
			// Only delegates to LoginHelper with the hosting activity; this method clears nothing
			// on the page itself.
			logout();
			break;

		default:
			break;
		}
	}
	
	//获取待解决信息数量
	private void loadNoticeCount() {
		// Starts from the shared parameters built by buildCommonParams and adds Uid as a
		// query-string parameter, even though the method is POST. The request is sent
		// asynchronously, so the badge views keep their previous state until the callback runs.
		RequestParams params = buildCommonParams();
		params.addQueryStringParameter("Uid", AppGlobals.userId);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				AppConstants.apiBaseUrl+"/detector/api/submit/s/replynoticemessage"+AppGlobals.versionQuery,
				params,
				new RequestCallBack<String>() {
					
					@Override
					public void onSuccess(final ResponseInfo<String> responseInfo) {
						DebugLog.logInfo("用户信息页面新消息提示："+responseInfo.result);
						// A literal substring test runs before any parsing. Only a body containing
						// "recode":0 with no space after the colon is parsed. Any other body,
						// error codes included, is dropped without changing the badges.
						if (responseInfo.result.contains("\"recode\":"+"0")) {
							JSONObject object;
							try {
								object = new JSONObject(responseInfo.result.trim());
								// getInt and getString throw JSONException on a missing key. A
								// reply that lacks any of the four fields therefore changes
								// nothing and only prints a stack trace.
								int recode = object.getInt("recode");
								if (recode == 0) {
									int parentsnum = object.getInt("parentsnum");
									String parentsname = object.getString("parentsname");
									int classnum = object.getInt("classnum");
									String classname = object.getString("classname");
									
									if (tv_userinfo_fragment_contact_parent_remind != null&&tv_userinfo_fragment_contact_parent_content != null&&tv_userinfo_fragment_contact_class_content != null) {
										// Example: a parentsnum of 3 shows "3" and makes the badge
										// visible, while 0 makes it INVISIBLE. INVISIBLE still
										// keeps the badge's space in the layout, unlike GONE.
										if (parentsnum != 0) {
											tv_userinfo_fragment_contact_parent_remind.setText(Integer.toString(parentsnum));
											tv_userinfo_fragment_contact_parent_remind.setVisibility(View.VISIBLE);
										}else {
											tv_userinfo_fragment_contact_parent_remind.setVisibility(View.INVISIBLE);
										}
										// Either branch leaves the text equal to parentsname, so
										// an empty name clears the line.
										if (!"".equals(parentsname)) {
											tv_userinfo_fragment_contact_parent_content.setText(parentsname);
										}else {
											tv_userinfo_fragment_contact_parent_content.setText("");
										}
										if (classnum != 0) {
											tv_userinfo_fragment_contact_class_remind.setText(Integer.toString(classnum));
											tv_userinfo_fragment_contact_class_remind.setVisibility(View.VISIBLE);
										}else {
											tv_userinfo_fragment_contact_class_remind.setVisibility(View.INVISIBLE);
										}
										if (!"".equals(classname)) {
											tv_userinfo_fragment_contact_class_content.setText(classname);
										}else {
											tv_userinfo_fragment_contact_class_content.setText("");
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					// A network failure is ignored, and the badges and names keep whatever the
					// last successful reply set.
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
	
	/**
	 * 退出登录
	 * */
	private void logout(){
		LoginHelper.logout(getActivity());
	}


	/**
	 * Runs for every result sent back to this fragment, whatever the request or result code. It
	 * refreshes the icon, counts and nickname, then passes the call on to the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 刷新用户信息首页用户相关数据。
		loadHeadIcon();
		loadNoticeCount();
		showNickname();
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * The client is destroyed after the superclass has run, and the field is then nulled. A second
	 * call finds null and skips the destroy, and the next initView2 obtains the client again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (locationClient!= null) {
			locationClient.destroy();
			locationClient = null;
		}
	}

    /**
     * The four Location methods below are required by the implemented interface and do nothing.
     * Updates are handled in onLocationChanged(AMapLocation).
     */
    @Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onProviderDisabled(String provider) {

    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An update counts as valid only when the location is non-null and its AMapException error
        // code is 0. The null test comes first, so a null location takes the else branch instead
        // of throwing.
        Log.d("onLocationChanged","changed");
        // 定位成功回调信息，设置相关消息
        if(aMapLocation != null && aMapLocation.getAMapException().getErrorCode()==0) {
            iv_userinfo_fragment_position.setVisibility(View.VISIBLE);
            tv_userinfo_fragment_position.setText(aMapLocation.getAddress());
        } else {
            // On failure, the pin is hidden with INVISIBLE, which keeps its space, and the address
            // text is blanked. Any earlier address is gone until a later update succeeds.
            iv_userinfo_fragment_position.setVisibility(View.INVISIBLE);
            tv_userinfo_fragment_position.setText("");
        }

    }

}
