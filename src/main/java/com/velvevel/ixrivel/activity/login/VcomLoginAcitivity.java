/*
 * Runs a login screen that either fetches a list of login areas or, when started with the
 * Auto_login extra, logs in at once with credentials saved in preferences. On the manual path an
 * AsyncTask downloads the areas as JSON. parseAreas turns that JSON into areaList and gives the
 * area names to a picker, and the picker's callback stores the chosen index in selectedArea. The
 * login button then checks that selection and both text fields, and passes user, password and the
 * chosen area's sso_url and tms_url to LoginHelper.vkmLogin.
 */
package com.velvevel.ixrivel.activity.login;

import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.YouJiaoAreaBean;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.HttpGetClient;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class VcomLoginAcitivity extends BaseActivity {
	@Bind(R.id.ll_vcom_login)
	LinearLayout ll_vcom_login;
	@Bind(R.id.ll_vcom_input_username)
	LinearLayout ll_vcom_input_username;
	@Bind(R.id.rl_vcom_input_username)
	RelativeLayout rl_vcom_input_username;
	@Bind(R.id.iv_vcom_login_username)
	ImageView iv_vcom_login_username;
	@Bind(R.id.et_vcom_input_username_photo)
	EditText et_vcom_input_username_photo;
	@Bind(R.id.ll_vcom_input_password)
	LinearLayout ll_vcom_input_password;
	@Bind(R.id.rl_vcom_input_password)
	RelativeLayout rl_vcom_input_password;
	@Bind(R.id.iv_vcom_input_password)
	ImageView iv_vcom_input_password;
	@Bind(R.id.et_vcom_input_password)
	EditText et_vcom_input_password;
	@Bind(R.id.rl_vcom_area)
	RelativeLayout rl_vcom_area;
	@Bind(R.id.rl_vcom_input_area)
	RelativeLayout rl_vcom_input_area;
	@Bind(R.id.iv_vcom_input_area)
	ImageView iv_vcom_input_area;
	@Bind(R.id.tv_vcom_input_area)
	TextView tv_vcom_input_area;
	@Bind(R.id.iv_vcom_triangle_area)
	ImageView iv_vcom_triangle_area;
	@Bind(R.id.tv_vcom_login)
	TextView tv_vcom_login;
	
	View maskView;
	
	/**
	 * Created in findViews, so it exists before any click, but it holds options only after
	 * setupAreaPicker has run.
	 */
	com.bigkoo.pickerview.OptionsPickerView<String> areaPicker;
	/**
	 * Indexes both areaList and the picker's name list; -1 means nothing has been chosen yet,
	 * which login() rejects.
	 */
	private int selectedArea = -1;
	/**
	 * Set only by parseAreas. login() reads it only after a selection has been made, so by then it
	 * has been filled.
	 */
	private List<YouJiaoAreaBean> areaList;
	@Override
	protected void findViews() {
		// The layout must be set before findViewById can return vMasker.
		setContentView(R.layout.activity_login_vcom);
		
		maskView = findViewById(R.id.vMasker);
		areaPicker = new com.bigkoo.pickerview.OptionsPickerView<String>(this);
	}

	@Override
	protected void init() {
		// A missing extra defaults to false, so a plain launch loads the areas. The two paths
		// exclude each other, so an auto-login launch never fills the picker.
		if(getIntent().getBooleanExtra("Auto_login", false)){
			autoLogin();
		}else{
			loadAreas();
		}
	}

	@Override
	protected void initView() {
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setTitle(0, "优教登陆");
		
		ll_vcom_login.setPadding(setdp(15), setdp(30), setdp(15), 0);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_vcom_input_username.getLayoutParams();
		layoutParams.height = setdp(50);
		ll_vcom_input_username.setLayoutParams(layoutParams);
		
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rl_vcom_input_username.getLayoutParams();
		layoutParams2.width = setdp(60);
		rl_vcom_input_username.setLayoutParams(layoutParams2);
		iv_vcom_login_username.setMaxHeight(setdp(25));
		setTextSize(et_vcom_input_username_photo, 3);
		
		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ll_vcom_input_password.getLayoutParams();
		layoutParams3.height = setdp(50);
		ll_vcom_input_password.setLayoutParams(layoutParams3);
		
		LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) rl_vcom_input_password.getLayoutParams();
		layoutParams4.width = setdp(60);
		rl_vcom_input_password.setLayoutParams(layoutParams4);
		iv_vcom_input_password.setMaxHeight(setdp(25));
		setTextSize(et_vcom_input_password, 3);
		
		LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) rl_vcom_area.getLayoutParams();
		layoutParams5.height = setdp(50);
		rl_vcom_area.setLayoutParams(layoutParams5);
		
		// Each cast follows the view's parent: rl_vcom_area uses LinearLayout.LayoutParams, while
		// the views inside it use RelativeLayout.LayoutParams. Moving a view to another parent in
		// the layout would make its cast throw.
		RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) rl_vcom_input_area.getLayoutParams();
		layoutParams6.width = setdp(60);
		rl_vcom_input_area.setLayoutParams(layoutParams6);
		iv_vcom_triangle_area.setMaxHeight(setdp(20));
		
		RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams) iv_vcom_triangle_area.getLayoutParams();
		layoutParams10.rightMargin = setdp(15);
		iv_vcom_triangle_area.setLayoutParams(layoutParams10);
		
		iv_vcom_input_area.setMaxHeight(setdp(25));
		setTextSize(tv_vcom_input_area, 3);
		
		LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) tv_vcom_login.getLayoutParams();
		layoutParams7.height = setdp(50);
		layoutParams7.topMargin = setdp(45);
		layoutParams7.bottomMargin = setdp(10);
		tv_vcom_login.setLayoutParams(layoutParams7);
		setTextSize(tv_vcom_login, 1);
	}

	@Override
	protected void setListeners() {
		// The activity itself is the listener, so both clicks arrive in onClick and are told apart
		// by view id.
		tv_vcom_login.setOnClickListener(this);
		rl_vcom_area.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_vcom_area:
			// The keyboard is closed first so it does not stay over the picker. getCurrentFocus
			// returns null when no view has focus, hence the check.
			InputMethodManager imm = (InputMethodManager) getSystemService(VcomLoginAcitivity.INPUT_METHOD_SERVICE); 
			View focus = getCurrentFocus();
			if (focus != null) {
				imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// show the area picker
			areaPicker.show();
			break;
		case R.id.tv_vcom_login:
			login();
			break;
		}
	}

	private void autoLogin() {
		LoadingShow();
		// Each value falls back to null if it was never saved, and all four are passed on
		// unchecked.
		String user = PrefsUtil.getString(getApplicationContext(), "youpuusername", null);
		String pwd = PrefsUtil.getString(getApplicationContext(), "youpupwd", null);
		String ssourl = PrefsUtil.getString(getApplicationContext(), "sso_url", null);
		String tmsurl = PrefsUtil.getString(getApplicationContext(), "tms_url", null);
		LoginHelper.vkmLogin(mActivity, user, pwd, ssourl, tmsurl);
	}
	
	private void login(){
		// The area is checked before the fields. Input is trimmed before the blank check, so a
		// password of "  " becomes "" and is rejected.
		if(selectedArea < 0){
			showShortToast("请选择登陆地区");
			return;
		}
		String user = et_vcom_input_username_photo.getText().toString().trim();
		String pwd = et_vcom_input_password.getText().toString().trim();
		if(user.equals("") || pwd.equals("")){
			showShortToast("用户名或密码不能为空");
			return;
		}
		// selectedArea can index areaList directly because the picker's names were built from
		// areaList in the same order.
		LoginHelper.vkmLogin(mActivity, user, pwd, areaList.get(selectedArea).getSso_url(), areaList.get(selectedArea).getTms_url());
	}
	
	private void loadAreas() {
		LoadingShow();
		// The argument is ignored. The request runs off the UI thread, and onPostExecute handles
		// the result on the UI thread, where toasts and view changes are allowed.
		new AreaFetchTask().execute("");
	}

	class AreaFetchTask extends AsyncTask<String, Integer, String> {


		@Override
		protected String doInBackground(String... params) {
			return fetchAreaUrl(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
			super.onPostExecute(result);
		}

		protected String fetchAreaUrl(String... params) {
			String result = "";
			HttpGetClient httpgetClient = HttpGetClient.getInstance();
			result = httpgetClient.httpGet("http://www.schoolportal.example/get_yx_url.php");
			return result;
		}

		protected void handleResult(String result) {
			parseAreas(result);
		}
	}
	
	private void parseAreas(String result) {
		// An empty response exits. JSON that parses to null, or a list whose first entry has an
		// empty area name, shows a server error and exits. Anything else, including an empty list,
		// goes to the picker.
		if(!result.equals("")){
			Gson gson = new Gson();
			areaList = gson.fromJson(result.trim(), new TypeToken<List<YouJiaoAreaBean>>() {}.getType());
			if(areaList == null || (!areaList.isEmpty() && "".equals(areaList.get(0).getAreaName()))){
				showShortToast(R.string.server_error);
				exit();
			}else{
				ArrayList<String> areas = new ArrayList<String>(); 
				// Names are added in areaList order, so a picker index equals an areaList index.
				for(int i = 0;i < areaList.size(); i++){
					areas.add(areaList.get(i).getAreaName());
				}
				setupAreaPicker(areas);
			}
		}else{
			exit();
		}
		// Reached on every path, so the loading indicator is dismissed whatever the outcome.
		LoadingDismiss();
	}

	private void setupAreaPicker(final ArrayList<String> areas) {
		areaPicker.setPicker(areas);
		areaPicker.setTitle("选择地区");
		areaPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int option1, int option2, int options3) {
				// Only the first column is used. For example, picking the third name gives option1
				// = 2, so login() later uses areaList.get(2)'s urls.
				selectedArea = option1;
				tv_vcom_input_area.setText(areas.get(option1));
				maskView.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Dismisses the loading indicator before finishing, so it is not left showing.
	 */
	private void exit(){
		LoadingDismiss();
		finish();
	}
	
	@Override
	public void onClickBackKey() {
		leftRespond();
	}

}
