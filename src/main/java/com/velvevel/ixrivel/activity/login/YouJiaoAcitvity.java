/*
 * Lays out a login form with username, password, an area picker and a submit row, sizing text,
 * margins and padding through inherited helpers and GloableParams.RATIO. Tapping the area row
 * opens ChoiceAreaActivity for a result with a flag saying where it came from. When any result
 * comes back, the city label is filled with the name RegionDao gives for AppGlobals.cityId. The
 * view fields bound in findViews are read by initView, setListeners and onActivityResult, so
 * findViews must run first.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceAreaActivity;
import com.velvevel.ixrivel.util.RegionDao;

public class YouJiaoAcitvity extends BaseActivity {

	private TextView tv_title_youjiao, tv_account_youjiao, tv_pwd_youjiao,tv_select_area;
	private ImageView iv_triangle_youjiao;
	private EditText et_username_youjiao, et_pwd_youjiao;
	private TextView tv_city_youjiao, tv_submit_youjiao;
	private LinearLayout ll_username_youjiao, ll_pwd_youjiao,ll_login_youjiao,
			ll_content_youjiao;
	private RelativeLayout rl_area_youjiao, rl_submit_youjiao;

	@Override
	protected void findViews() {
		// The layout must be set before the lookups below, or findViewById finds no views.
		setContentView(R.layout.login_youjiao);
		ll_content_youjiao = (LinearLayout) findViewById(R.id.ll_content_youjiao);
		tv_title_youjiao = (TextView) findViewById(R.id.tv_title_youjiao);
		ll_login_youjiao=(LinearLayout) findViewById(R.id.ll_login_youjiao);
		ll_username_youjiao = (LinearLayout) findViewById(R.id.ll_username_youjiao);
		tv_account_youjiao = (TextView) findViewById(R.id.tv_account_youjiao);
		et_username_youjiao = (EditText) findViewById(R.id.et_username_youjiao);
		ll_pwd_youjiao = (LinearLayout) findViewById(R.id.ll_pwd_youjiao);
		tv_pwd_youjiao = (TextView) findViewById(R.id.tv_pwd_youjiao);
		et_pwd_youjiao = (EditText) findViewById(R.id.et_pwd_youjiao);
		tv_select_area = (TextView) findViewById(R.id.tv_select_area);
		rl_area_youjiao = (RelativeLayout) findViewById(R.id.rl_area_youjiao);
		tv_city_youjiao = (TextView) findViewById(R.id.tv_city_youjiao);
		iv_triangle_youjiao = (ImageView) findViewById(R.id.iv_triangle_youjiao);
		rl_submit_youjiao = (RelativeLayout) findViewById(R.id.rl_submit_youjiao);
		tv_submit_youjiao = (TextView) findViewById(R.id.tv_submit_youjiao);
	}

	@Override
	protected void init() {
		getResources().getDrawable(R.drawable.blue_btn_stroke);
	}

	@Override
	protected void initView() {
		setTitle(0, "优教·同步学习网");

		// All four sides get the same padding, and the username and password rows below follow the
		// same pattern.
		ll_content_youjiao.setPadding(setdp(15), setdp(15), setdp(15), setdp(15));
		setTextSize(tv_title_youjiao, 3);
		
		// Each getLayoutParams cast in this method assumes the view's parent is a LinearLayout; a
		// different parent would throw ClassCastException.
		LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams) ll_login_youjiao.getLayoutParams();
		ll.setMargins(0, setdp(15), 0, 0);
		ll_login_youjiao.setLayoutParams(ll);
		
		ll_username_youjiao.setPadding(setdp(10), setdp(15), setdp(10), setdp(15));
		setTextSize(tv_account_youjiao, 2);
		
		// The size is in pixels as a float, so it is not truncated, e.g. RATIO 1.5 gives 81 px.
		et_username_youjiao.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54*GloableParams.RATIO);
		LinearLayout.LayoutParams ll1=(LinearLayout.LayoutParams) et_username_youjiao.getLayoutParams();
		// A left margin alone separates each input from its label.
		ll1.setMargins(setdp(20),0, 0, 0);
		et_username_youjiao.setLayoutParams(ll1);
		
		ll_pwd_youjiao.setPadding(setdp(10), setdp(15), setdp(10), setdp(15));
		setTextSize(tv_pwd_youjiao, 2);
		
		et_pwd_youjiao.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54*GloableParams.RATIO);
		LinearLayout.LayoutParams ll2=(LinearLayout.LayoutParams) et_pwd_youjiao.getLayoutParams();
		ll2.setMargins(setdp(20), 0, 0,0);
		et_pwd_youjiao.setLayoutParams(ll2);
		
		setTextSize(tv_select_area,3);
		LinearLayout.LayoutParams ll3=(LinearLayout.LayoutParams) tv_select_area.getLayoutParams();
		// Space above and below the area heading sets it apart from the login box and the picker
		// row.
		ll3.setMargins(0, setdp(17), 0, setdp(10));
		tv_select_area.setLayoutParams(ll3);
		
		rl_area_youjiao.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
		setTextSize(tv_city_youjiao,2);
		
		// ImageView applies setMaxHeight only when adjustViewBounds is enabled.
		iv_triangle_youjiao.setMaxHeight(setdp(15));
		
		LinearLayout.LayoutParams ll4=(LinearLayout.LayoutParams) rl_submit_youjiao.getLayoutParams();
		ll4.setMargins(0, setdp(20), 0, 0);
		rl_submit_youjiao.setLayoutParams(ll4);
		rl_submit_youjiao.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
		setTextSize(tv_submit_youjiao,2);
	}

	@Override
	protected void setListeners() {
		// Both rows send clicks to onClick, which tells them apart by view id.
		rl_area_youjiao.setOnClickListener(this);
		rl_submit_youjiao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_area_youjiao:
			// The boolean extra tells ChoiceAreaActivity it was opened from this screen. Request
			// code 101 goes with the launch, but onActivityResult does not check it.
			Intent mIntent=new Intent(this, ChoiceAreaActivity.class);
			mIntent.putExtra("isFromYouJiaoActivity",true);
			startActivityForResult(mIntent, 101);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The city label is refreshed from the picked city (AppGlobals.cityId) on every result,
		// whatever the request or result code, including a cancelled pick. The value shown is
		// whatever the city already holds.
		tv_city_youjiao.setText(RegionDao.getCityName(AppGlobals.cityId));
		// The label is updated before the call to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
