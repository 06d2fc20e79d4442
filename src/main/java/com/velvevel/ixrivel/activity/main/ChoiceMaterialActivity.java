/*
 * Lets the user pick a textbook edition for the current subject and phase and hands the pick back
 * to the caller. init first normalizes AppGlobals.subjectId for the phase. getMaterialList then
 * fills the list from MaterialCache or, on a miss, from a POST to getmateriallist, and appends a
 * footer row that cannot be clicked. A click sends the choice to updateMaterial through
 * saveMaterialList, writes the id and name to AppGlobals and to the matching slot of the current
 * user's info, and finishes with result code 102. The click handler, the adapter and both load
 * paths all share the materials list.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.helper.MaterialCache;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;

public class ChoiceMaterialActivity extends BaseActivity{

	private ListView materialListView;
	
	/**
	 * Entries shown in the list; after either load path the last one is the footer row, which
	 * carries only a name.
	 */
	private List<MaterialBean> materials;
	
	/**
	 * Created only once a non-empty list is loaded, so it stays null until then; the click handler
	 * checks for that.
	 */
	private MaterialAdapter adapter;
	
	@Override
	protected void initView() {
	}
	
	@Override
	public void onClick(View arg0) {
		
	}


	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.material_version);
		materialListView = (ListView) findViewById(R.id.lv_materials_version);
		materialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The last position is the footer, so clicks on it are ignored; with three
				// materials plus the footer the size is 4 and position 3 does nothing.
				if (arg2 != materials.size() - 1) {
					if (adapter != null) {
						// Marks the row and redraws the list so the check icon moves to the
						// clicked entry.
						adapter.setSelectedPosition(arg2);
					}
					MaterialBean clickBean = materials.get(arg2);
					// Sends the choice to the server asynchronously; the local state below is
					// updated whatever the reply turns out to be.
					saveMaterialList(clickBean.getId());
					Intent i = new Intent();
					// The id is stored as a string; the adapter later parses it back with
					// Long.valueOf, so it must stay numeric.
					AppGlobals.materialId = clickBean.getId()+"";
					AppGlobals.materialName = clickBean.getName();
					// The caller reads the choice from these two extras.
					i.putExtra("midID", AppGlobals.materialId);
					i.putExtra("midName", AppGlobals.materialName);
					// Subject codes fall into five groups, each with its own slot in the user
					// info: 1, 4 and 5 go to getMath, 2 and 6 to getPhy, 3 and 7 to getChm, 8 to
					// getMas1 and 9 to getMas2; any other code updates no slot.
					if (clickBean.getSubject()==1
							||clickBean.getSubject()==4
							||clickBean.getSubject()==5) {
						AppGlobals.currentUser.getUserinfo().getMath().setId(clickBean.getId());
						AppGlobals.currentUser.getUserinfo().getMath().setName(clickBean.getName());
					}else if (clickBean.getSubject()==2
							||clickBean.getSubject()==6) {
						AppGlobals.currentUser.getUserinfo().getPhy().setId(clickBean.getId());
						AppGlobals.currentUser.getUserinfo().getPhy().setName(clickBean.getName());
					}else if (clickBean.getSubject()==3
							||clickBean.getSubject()==7) {
						AppGlobals.currentUser.getUserinfo().getChm().setId(clickBean.getId());
						AppGlobals.currentUser.getUserinfo().getChm().setName(clickBean.getName());
					}else if (clickBean.getSubject()==8 ) {
						AppGlobals.currentUser.getUserinfo().getMas1().setId(clickBean.getId());
						AppGlobals.currentUser.getUserinfo().getMas1().setName(clickBean.getName());
					}else if (clickBean.getSubject()==9 ) {
						AppGlobals.currentUser.getUserinfo().getMas2().setId(clickBean.getId());
						AppGlobals.currentUser.getUserinfo().getMas2().setName(clickBean.getName());
					}
					// Result code 102 together with the extras above reaches the caller's
					// onActivityResult.
					setResult(102, i);
					finish();
					overridePendingTransition(R.anim.down_up_in, R.anim.down_up_out);
				}
			}
			
		});
	}

	@Override
	protected void init() {
		setTitle(0, "教材版本");
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setRight(0, null);
		// Both globals must hold integer strings, or parseInt throws NumberFormatException.
		int subject = Integer.parseInt(AppGlobals.subjectId);
		int phase = Integer.parseInt(AppGlobals.phaseId);
		// subject normalized for the current phase; 0 keeps the stored one
		int normalizedSubject = 0;
		
		// Maps the subject onto the code used for this phase. Phase 4 with subject 2 gives 6,
		// phase 1 with subject 6 gives 2, and phase 6 or 7 gives 5 for any subject. A phase or
		// subject outside these cases leaves 0.
		switch (phase) {
		case 1:
		case 2:
			switch (subject) {
			case 1:
			case 4:
			case 5:
				normalizedSubject = 1;
				break;
			case 2:
			case 6:
				normalizedSubject = 2;
				break;
			case 3:
			case 7:
				normalizedSubject = 3;
				break;
			}
			break;
		case 3:
		case 4:
		case 5:
			switch (subject) {
			case 1:
			case 4:
			case 5:
				normalizedSubject = 4;
				break;
			case 2:
			case 6:
				normalizedSubject = 6;
				break;
			case 3:
			case 7:
				normalizedSubject = 7;
				break;
			}
			break;
		case 6:
		case 7:
			normalizedSubject = 5;
			break;
		}
		if (normalizedSubject!=0) {
			
			AppGlobals.subjectId = normalizedSubject+"";
		}
		
		// The list is loaded only after the subject is normalized, because both the cache and the
		// request use AppGlobals.subjectId.
		getMaterialList();
	}


	public void getMaterialList(){
		// The cache and the request below are both keyed by the same subject and phase pair.
		materials = MaterialCache.getCachedMaterials(AppGlobals.subjectId, AppGlobals.phaseId);
		if (materials!=null&&materials.size()!=0) {
			// Adds the footer only when the list doesn't already end with it, so a list that
			// already ends with the footer keeps just one.
			if (!materials.get(materials.size()-1).getName().equals("没有更多了...")) {
				MaterialBean m = new MaterialBean();
				m.setName("没有更多了...");
				materials.add(m);
			}
			adapter = new MaterialAdapter();
			materialListView.setAdapter(adapter);
		}else{
			RequestParams params = ContentRequestParamsOne();
			params.addQueryStringParameter("subject", AppGlobals.subjectId);
			params.addQueryStringParameter("phase", AppGlobals.phaseId);
			// On a cache miss the list is fetched by POST, with subject and phase as query
			// parameters.
			getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/getmateriallist"+AppGlobals.versionQuery, params, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> response) {
					// A reply without the substring id counts as a server error and is not parsed;
					// an empty JSON array, for example, fails here rather than at the size check.
					if (response.result.contains("id")) {
						Gson g = new Gson();
						Type t = new TypeToken<List<MaterialBean>>() {
						}.getType();
						materials = g.fromJson(response.result.trim(), t);
						if (materials.size()>0) {
							// The list is cached before the footer is appended.
							MaterialCache.putCachedMaterials(AppGlobals.subjectId, AppGlobals.phaseId, materials);
							MaterialBean m = new MaterialBean();
							m.setName("没有更多了...");
							materials.add(m);
							adapter = new MaterialAdapter();
							materialListView.setAdapter(adapter);
						}else{
							showShortToast(R.string.server_error);
						}
					}else{
						showShortToast(R.string.server_error);
					}
					// Dismisses the loading indicator on every success path, including the two
					// error toasts above.
					LoadingDismiss();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// Transport failures are reported by exception code through showErrorByCode
					// instead of the server error toast.
					showErrorByCode(error.getExceptionCode());
				}
			});
		}
	}
	
	
	@Override
	public void leftRespond() {
		finish();
		overridePendingTransition(R.anim.down_up_in, R.anim.down_up_out);
	}
	
	class MaterialAdapter extends BaseAdapter {

		/**
		 * A value of -1 means no row has been clicked yet, so rows get their highlight only from
		 * the id match.
		 */
		private int selectedPosition = -1;
		
		@Override
		public int getCount() {
			return materials.size();
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return materials.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// New rows get their sizes once, scaled by AppGlobals.uiScale: with a scale of 2
				// the icon is capped at 70 px high and indented 96 px, and the title gets 98 px of
				// padding above and below.
				convertView = View.inflate(ChoiceMaterialActivity.this, R.layout.listview_materil_version, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_material_version);
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_is_choice);
				holder.iconView.setAdjustViewBounds(true);
				holder.iconView.setMaxHeight((int)(35*AppGlobals.uiScale));
				holder.iconView.setPadding((int)(48 * AppGlobals.uiScale), 0, 0, 0);
				holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
				holder.titleView.setPadding(0,(int)(49*AppGlobals.uiScale), 0, (int)(49*AppGlobals.uiScale));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			// Recycled rows keep the state of the row they last showed, so the text color and icon
			// are reset before the highlight test.
			holder.titleView.setText(materials.get(position).getName());
			holder.titleView.setTextColor(getResources().getColor(R.color.gray));
			holder.iconView.setVisibility(View.INVISIBLE);
			// The footer's id is never set, so its getId() is most likely null and Long.equals
			// returns false for it.
			if (position == selectedPosition || Long.valueOf(AppGlobals.materialId).equals(materials.get(position).getId())) {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.titleView.setTextColor(getResources().getColor(R.color.blue));
			}
			// The footer row gets the tabHeight text size instead of smallTitleHeight.
			if (position==materials.size()-1) {
				holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.tabHeight);
			}
			
			return convertView;
		}
		
		class ViewHolder {
			TextView titleView;
			ImageView iconView;
		}
		
	}
	
	/**
	 * Posts the chosen material id along with the current subject and phase. A reply counts as
	 * success only if it contains recode and parses to a recode of 0; anything else shows the
	 * server error toast.
	 */
	public void saveMaterialList(Long ID){
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("subject", AppGlobals.subjectId);
		params.addQueryStringParameter("phase", AppGlobals.phaseId);
		params.addQueryStringParameter("material", ID+"");
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/updateMaterial"+AppGlobals.versionQuery, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				if (response.result.contains("recode")) {
					BaseBean base = GsonHelper.fromJson2(response.result, BaseBean.class);
					if (base.getRecode() != 0) {
						showShortToast(R.string.server_error);
					}
				}else{
					showShortToast(R.string.server_error);
				}
				LoadingDismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				showErrorByCode(error.getExceptionCode());
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		if (adapter!=null) {
		adapter = null;
		}
		super.onDestroy();
	}
	


}
