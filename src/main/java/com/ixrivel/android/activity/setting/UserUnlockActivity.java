/*
 * Shows the units the user has unlocked. findViews inflates the layout and finds the ListView.
 * init sets the title, hides the share button and sends one POST for the bought list. The callback
 * parses the reply into unlockUnitBean and only then attaches a new UserUnlockAdapter, which reads
 * straight from that shared field, so the list stays empty until a reply with recode 0 arrives.
 */
package com.ixrivel.android.activity.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.bean.UnlockUnitBean;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;

/**
 * 用户已经解锁的专题
 */
public class UserUnlockActivity extends BaseActivity{
	
	private ListView lv_user_unlocked;
	/**
	 * Assigned only in onSuccess, and the adapter is created after that assignment, so getCount
	 * and getView never see it unset.
	 */
	private UnlockUnitBean unlockUnitBean;
	private UserUnlockAdapter adapter;
	
	@Override
	protected void findViews() {
		setContentView(R.layout.setting_unlocked);
		lv_user_unlocked = (ListView) findViewById(R.id.lv_user_unlocked);
	}

	@Override
	protected void init() {
		setTile("已经解锁");
		shareBtnHide();
		getBuyEdList();
	}

	@Override
	protected void setListeners() {
	}
	
	private void getBuyEdList(){
		RequestParams params = ContentRequestParamsOne();
		// POSTs the params from ContentRequestParamsOne to the bought-list endpoint with
		// AppGlobals.versionQuery appended; a reply lacking the substring recode and a reply with
		// a nonzero recode both end in the same server-error toast.
		getDataNoLoad(HttpRequest.HttpMethod.POST, "http://api.quizapp.example/detector/api/view/s/getbuyedlist" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				//检验服务器返回值是否正常
				if(responseInfo.result.contains("recode")){
					unlockUnitBean = GsonHelper.fromJson2(responseInfo.result.trim(), UnlockUnitBean.class);
					// Only recode 0 builds the adapter; each later successful reply replaces both
					// the bean and the adapter, so the list shows the latest result.
					if(unlockUnitBean.getRecode() == 0){
						adapter = new UserUnlockAdapter();
						lv_user_unlocked.setAdapter(adapter);
					}
					else
						ToastUtil.showToast(getApplicationContext(), R.string.server_error);
				}
				else
					ToastUtil.showToast(getApplicationContext(), R.string.server_error);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Transport failures go to showErrorByCode with the exception's code instead of
				// the server-error toast.
				showErrorByCode(error.getExceptionCode());
			}
		});
	}

	/**
	 * Reads unlockUnitBean from the enclosing activity on every call, so it may only be set on the
	 * ListView after that field holds a parsed reply.
	 */
	class UserUnlockAdapter extends BaseAdapter {
		private int index = 0;

		@Override
		public int getCount() {
			return unlockUnitBean.getResult().size();
		}

		public void setIndex(int index) {
			this.index = index;
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated and its four TextViews cached in a ViewHolder stored as the
			// view's tag; a recycled row gets its holder back from the tag, so findViewById runs
			// once per inflated row.
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(UserUnlockActivity.this, R.layout.list_user_unlocked_item, null);
				holder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
				holder.tv_subject_version = (TextView) convertView.findViewById(R.id.tv_subject_version);
				holder.tv_subject_section = (TextView) convertView.findViewById(R.id.tv_subject_section);
				holder.tv_subject_section_content = (TextView) convertView.findViewById(R.id.tv_subject_section_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//填充数据
			if(unlockUnitBean.getResult().get(position).getSubject() == 1)
				holder.tv_subject.setText("数学  -  ");
			else if(unlockUnitBean.getResult().get(position).getSubject() == 2)
				holder.tv_subject.setText("物理  -  ");
			else
				holder.tv_subject.setText("化学  -  ");
			// Subject 1 gets the math label, 2 the physics label, and any other value, 0 or 3
			// included, the chemistry label. Example: subject 2, name N, chapter 4, uname U shows
			// the physics label, then N and the separator, then 第4章, then the separator and U.
			holder.tv_subject_version.setText(unlockUnitBean.getResult().get(position).getName() + "  -  ");
			holder.tv_subject_section.setText("第" + unlockUnitBean.getResult().get(position).getChapter() +"章");
			holder.tv_subject_section_content.setText("  -  " + unlockUnitBean.getResult().get(position).getUname());
			
			return convertView;
		}

		class ViewHolder {
			TextView tv_subject;
			TextView tv_subject_version;
			TextView tv_subject_section;
			TextView tv_subject_section_content;
		}
	}

}
