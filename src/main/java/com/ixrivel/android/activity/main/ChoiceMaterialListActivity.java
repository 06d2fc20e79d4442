/*
 * Lets the user pick a textbook version for one subject. init reads which subject slot to change,
 * then requests the version list for the subject and phase held in AppGlobals. When that succeeds,
 * the list fills beanList and an adapter shows each name. A tap sends the chosen id to the server,
 * copies id, name and image into the matching subject of AppGlobals.currentUser, returns result
 * 503 and closes without waiting for the server's answer. beanList is shared by the response
 * callback, the adapter and the tap handler.
 */
package com.ixrivel.android.activity.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

public class ChoiceMaterialListActivity extends BaseActivity{
	
	private TextView tv_change_nickname;
	private ListView list_choice_materiallist;
	private RelativeLayout rl_basic_information_username,rl_basic_information_user_sex;//用户名，性别
	private RelativeLayout rl_basic_information_user_city,rl_basic_information_user_bound_account;//城市，绑定账号
	/**
	 * Stays null until the list request succeeds; the adapter is only attached after it is filled,
	 * so taps and row drawing always see a list.
	 */
	private List<MaterialBean> beanList;
	/**
	 * Subject slot from the "index" extra, default 0: 0 updates math, 1 phy, 2 chm, and any other
	 * value leaves the user info unchanged.
	 */
	private int index;

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_choice_materiallist);
		tv_change_nickname = (TextView) findViewById(R.id.tv_change_nickname);
		list_choice_materiallist = (ListView) findViewById(R.id.list_choice_materiallist);
		list_choice_materiallist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The update request runs asynchronously; the local user copy changes and the
				// screen closes right after, whatever the server later replies.
				saveMaterialList(beanList.get(position).getId());
				switch (index) {
				case 0:
					// Example: with index 1 and the second row tapped, the id, name and img of
					// beanList.get(1) go into getPhy() instead.
					AppGlobals.currentUser.getUserinfo().getMath().setId(beanList.get(position).getId());
					AppGlobals.currentUser.getUserinfo().getMath().setName(beanList.get(position).getName());
					AppGlobals.currentUser.getUserinfo().getMath().setImg(beanList.get(position).getImg());
					break;
				case 1:
					AppGlobals.currentUser.getUserinfo().getPhy().setId(beanList.get(position).getId());
					AppGlobals.currentUser.getUserinfo().getPhy().setName(beanList.get(position).getName());
					AppGlobals.currentUser.getUserinfo().getPhy().setImg(beanList.get(position).getImg());
					break;
				case 2:
					AppGlobals.currentUser.getUserinfo().getChm().setId(beanList.get(position).getId());
					AppGlobals.currentUser.getUserinfo().getChm().setName(beanList.get(position).getName());
					AppGlobals.currentUser.getUserinfo().getChm().setImg(beanList.get(position).getImg());
					break;
				default:
					break;
				}
				
				// No Intent data is attached, so the caller must read the new choice from
				// AppGlobals.currentUser.
				setResult(503);
				finish();
			}
		});
		
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void init() {
		setTile("请选择");		
		shareBtnHide();
		// Read before the request so the tap handler knows which subject to update.
		index = getIntent().getIntExtra("index", 0);
		getMaterialList();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_change_nickname:
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取教材版本
	 */
	public void getMaterialList() {
		// Subject and phase come from AppGlobals, so they must be set before this screen opens.
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("subject", AppGlobals.subjectId);
		Debug.println("=========subjectid--"+AppGlobals.subjectId);
		params.addQueryStringParameter("phase", AppGlobals.phaseId);
		getDataNoLoad(HttpRequest.HttpMethod.POST, "http://api.learning.example/detector/api/view/getmateriallist"+
				AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// This is a substring check, not a JSON check: any body containing "id" is parsed,
				// and anything else shows the server error toast.
				if (responseInfo.result.contains("id")) {
					Gson gson = new Gson();
					// TypeToken keeps the generic List<MaterialBean> type so Gson builds
					// MaterialBean elements rather than plain maps.
					Type type = new TypeToken<List<MaterialBean>>(){}.getType();
					beanList = gson.fromJson(responseInfo.result.trim(), type);
					Debug.println(beanList.toString());
					// An empty array counts as a server error and no adapter is set, so the list
					// stays blank.
					if (beanList.size() > 0) {
						MaterialListAdapter adapter = new MaterialListAdapter();
						list_choice_materiallist.setAdapter(adapter);
						
					}else {
						ToastUtil.showToast(getApplicationContext(), R.string.server_error);
					}
				}	else {
					ToastUtil.showToast(getApplicationContext(), R.string.server_error);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// The failure's exception code is passed to showErrorByCode from BaseActivity.
				showErrorByCode(error.getExceptionCode());	
			}
		});
	}
	
	/**
	 *  根据用户选择，更换学科的教材版本
	 * @param material
	 */
	public void saveMaterialList(final Long material) {
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("subject", AppGlobals.subjectId);
		params.addQueryStringParameter("phase", AppGlobals.phaseId);
		// String concatenation turns the Long into its decimal text; a null id would be sent as
		// "null".
		params.addQueryStringParameter("material", material+"");
		getDataNoLoad(HttpRequest.HttpMethod.POST, "http://api.learning.example/detector/api/submit/s/updateMaterial"+
				AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Parsing only happens if the body contains "recode"; recode 0 counts as success
				// and shows nothing, and any other value shows the server error toast.
				if (responseInfo.result.contains("recode")) {
					BaseBean bean = GsonHelper.fromJson2(responseInfo.result, BaseBean.class);
					if (bean.getRecode() != 0) {
						ToastUtil.showToast(getApplicationContext(), R.string.server_error);
					}
				}else {
					ToastUtil.showToast(getApplicationContext(), R.string.server_error);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				showErrorByCode(error.getExceptionCode());
				
			}
		});
	}
	
	/**
	 * Row count and contents come straight from beanList, so the adapter must only be attached
	 * once the list is set.
	 */
	class MaterialListAdapter extends BaseAdapter{
		private int index = 0;
		@Override
		public int getCount() {
			return beanList.size();
		}
		public void setIndex(int i){
			index = i;
			notifyDataSetChanged();
		}
		@Override
		public Object getItem(int position) {
			return beanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id; the tap handler also indexes beanList by
			// position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the ViewHolder kept in the view's tag, which avoids inflating
			// and looking up the TextView again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(ChoiceMaterialListActivity.this, 
						R.layout.list_setting_teaching_material_item, null);
				holder.tv_select_teaching_material = (TextView) convertView
						.findViewById(R.id.tv_select_teaching_material);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the name is shown; id and img are used only when a row is tapped.
			holder.tv_select_teaching_material.setText(beanList.get(position).getName());
			
			return convertView;
		}
		
		class ViewHolder {
			TextView tv_select_teaching_material;

		}

	}

	
}
