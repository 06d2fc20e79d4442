/*
 * Shows the student's linked classes in a ListView. onCreateView builds the views and adapter and
 * starts a load, and refresh can start another one later. Each load posts to getstuclassinfo with
 * the fragment's common parameters. On a recode of 0, the reply's group list replaces the groups
 * field, which the inner adapter reads directly. notifyDataSetChanged then redraws the rows and
 * toggles the empty-list text. Errors appear as toasts through the hosting activity.
 */
package com.velvevel.ixrivel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.BindClassInfoBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 我的关系 - 我的班级：列出学生关联的班级（班级名与地址）
 */
public class ClassListFragment extends BaseFragment {

	private View rootView;
	private ListView classListView;
	private TextView emptyText;

	private List<BindClassInfoBean.Group> groups;
	private ClassAdapter classAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_relationship_class_list, container, false);
		classListView = (ListView) rootView.findViewById(R.id.lv_class_list);
		emptyText = (TextView) rootView.findViewById(R.id.tv_class_nomore);

		// The adapter is attached before loadClasses, so the reply's notifyDataSetChanged always
		// has an adapter to refresh.
		classAdapter = new ClassAdapter(getActivity());
		classListView.setAdapter(classAdapter);

		loadClasses();
		return rootView;
	}

	/**
	 * Uses classAdapter, so it relies on onCreateView having run first.
	 */
	public void refresh() {
		loadClasses();
	}

	private void loadClasses() {
		RequestParams params = buildCommonParams();

		sendHttpRequest(HttpRequest.HttpMethod.POST,
				AppConstants.apiBaseUrl + "/detector/api/view/s/usergroup/getstuclassinfo" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A body without the text recode is not parsed and gets the generic server-error
				// toast instead.
				if (responseInfo.result.contains("recode")) {
					BindClassInfoBean bean = GsonHelper.fromJson2(responseInfo.result.trim(), BindClassInfoBean.class);
					if (bean.getRecode() == 0) {
						// The whole list is replaced, not merged; a null group list shows as empty
						// through getCount.
						groups = bean.getGroup();
						classAdapter.notifyDataSetChanged();
					} else {
						activity.showShortToast(bean.getErrmsg());
					}
				} else {
					activity.showShortToast(R.string.server_error);
				}
			}

			public void onFailure(HttpException error, String msg) {
				activity.showErrorByCode(error.getExceptionCode());
			}
		});
	}

	@Override
	protected void getScale() {

	}

	@Override
	protected void initView2() {

	}

	@Override
	protected void initData() {

	}

	/**
	 * A non-static inner class, so it can read the fragment's groups and emptyText fields
	 * directly.
	 */
	class ClassAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public ClassAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// groups stays null until the first successful reply, so the list starts empty.
			if (groups == null)
				return 0;
			return groups.size();
		}

		@Override
		public Object getItem(int position) {
			// No null check is needed, because the list asks only for positions below getCount,
			// which is 0 while groups is null.
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// 没有班级时显示提示
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			// Visibility is set only here, so before the first successful reply the empty text
			// keeps the visibility from its layout.
			emptyText.setVisibility(getCount() == 0 ? View.VISIBLE : View.GONE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ClassViewHolder holder;
			// Rows are recycled: a row's views are looked up once when it is inflated, then reused
			// through the holder stored in the view tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listview_item_relationship_class, parent, false);
				holder = new ClassViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_class_name);
				holder.addressText = (TextView) convertView.findViewById(R.id.tv_class_address);
				convertView.setTag(holder);
			} else {
				holder = (ClassViewHolder) convertView.getTag();
			}
			BindClassInfoBean.Group group = groups.get(position);
			holder.nameText.setText(group.getName());
			holder.addressText.setText(group.getAddress());
			return convertView;
		}

		class ClassViewHolder {
			TextView nameText;
			TextView addressText;
		}
	}
}
