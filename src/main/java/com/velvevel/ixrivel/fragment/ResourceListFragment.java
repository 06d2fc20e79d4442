/*
 * Fetches the learning resources for one point id and lists them, and tapping a row opens
 * VideoPlayActivity with that resource's video id. getScale creates the ListView and sets it as
 * the root view, and initView2 reads the "pointid" argument and posts the request. initData styles
 * the list and attaches the click handler, so listView must already exist when it and the request
 * callback run. The parsed LearnResourceBean is shared state: the adapter and the click handler
 * both index its resultmap by list position.
 */
package com.velvevel.ixrivel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.VideoPlayActivity;
import com.velvevel.ixrivel.bean.LearnResourceBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 学习资源
 * 
 */
public class ResourceListFragment extends BaseFragment {
	
	private ListView listView;
	
	private int pointId;
	
	private LearnResourceBean learnResource;

	@Override
	protected void getScale() {
		// Created here and used by initData and by the request callback, so this hook has to run
		// before them.
		listView = new ListView(activity);
		setRootView(listView);
	}
	
	@Override
	protected void initView2() {
		// Arguments must be supplied; with the key absent, Bundle.getInt returns 0.
		pointId = getArguments().getInt("pointid");
		loadResources();
	}
	
	private void loadResources() {
		// The inherited requestParams is rebuilt for each load, with pointid sent as a query
		// parameter on the POST.
		requestParams = buildCommonParams();
		requestParams.addQueryStringParameter("pointid", Integer.toString(pointId));
		
		sendHttpRequest(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl+"/detector/api/view/s/getresourcestudy"+AppGlobals.versionQuery, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				showToastRes(R.string.server_error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				DebugLog.logInfo("获取学习资源返回:"+info.result);
				// Checking for "recode" before parsing lets replies that are not the expected JSON
				// envelope fall through to the server-error toast.
				if(info.result.contains("recode")) {
					learnResource = GsonHelper.fromJson2(info.result, LearnResourceBean.class);
					
					// A recode of 0 means success; any other value shows the server's errmsg.
					if(learnResource.getRecode() == 0) {
						if(learnResource.getResultmap().size()>0) {
							// The adapter is attached only for a non-empty list, so an empty
							// result leaves the list blank with a message.
							listView.setAdapter(new ResourceAdapter());
						} else {
							showMessageToast("暂无学习资源");
						}
					} else {
						showMessageToast(learnResource.getErrmsg());
					}
				} else {
					showToastRes(R.string.server_error);
				}
			}
		});
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void initData() {
		listView.setDivider(null);
		listView.setScrollBarSize(0);
		// An empty ColorDrawable removes the visible press highlight on rows.
		listView.setSelector(new ColorDrawable());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent intent = new Intent(activity, VideoPlayActivity.class);
				// pos indexes resultmap directly, matching the adapter's order; rows exist only
				// after a successful load, so learnResource is set whenever this runs.
				intent.putExtra("videoid", learnResource.getResultmap().get(pos).getVideoId());
				startActivity(intent);
			}
		});
	}
	
	/** 资源列表适配器 */
	class ResourceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is read live from the shared bean, not from a copy.
			return learnResource.getResultmap().size();
		}

		@Override
		public Object getItem(int pos) {
			// getItem returns the position itself, not the resource bean.
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			// Lookups and size tuning happen only for a newly inflated row; recycled rows get
			// their holder back from the tag with these settings already applied.
			if (view == null) {
				view = View.inflate(activity, R.layout.list_video_item, null);
				holder = new ViewHolder();
				holder.title = (TextView) view.findViewById(R.id.iv_videoitem_name);
				holder.num = (TextView) view.findViewById(R.id.iv_videoitem_num);
				holder.mark = (TextView) view.findViewById(R.id.iv_videoitem_mark);
				holder.pic = (ImageView) view.findViewById(R.id.iv_videoitem_pic);
				holder.playButton = (TextView) view.findViewById(R.id.tv_videoitem_pic_play);
				holder.row1 = (LinearLayout) view.findViewById(R.id.ll_videoitem_row1);

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.row1.getLayoutParams();
				// Example: with uiScale 1.5, the left margin is 30 px.
				params.setMargins((int) (20 * AppGlobals.uiScale), 0, 0, 0);
				holder.row1.setLayoutParams(params);
				// Sizes are given in raw pixels taken from AppConstants, so they are not rescaled
				// by the system font size.
				holder.playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight);
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
				holder.num.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.itemHeight);
				holder.num.setPadding(0, (int) (20 * AppGlobals.uiScale), 0, (int) (20 * AppGlobals.uiScale));
				holder.mark.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.itemHeight);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
			LearnResourceBean.Resource resource = learnResource.getResultmap().get(pos);
			// A new BitmapUtils is made on every bind, and the display call replaces whatever
			// image a recycled row showed.
			BitmapUtils bu = new BitmapUtils(activity);
			bu.display(holder.pic, resource.getImg());
			holder.title.setText(resource.getName());
			// The leading space separates the count from its icon; for example, a quantity of 12
			// shows " 12".
			holder.num.setText(" " + Integer.toString(resource.getQuantity()));
			Drawable icon = getResources().getDrawable(R.drawable.video_play);
			// setCompoundDrawables draws only drawables that have bounds, so the bounds must be
			// set before the icon is attached.
			icon.setBounds(0, 0, HeadScaler.scaleSize(12 ), HeadScaler.scaleSize(12 ));
			holder.num.setCompoundDrawables(icon, null, null, null);
			holder.mark.setText("来源于：" + resource.getFrom());
			holder.playButton.setText("");

			return view;
		}

		/**
		 * Caches the row's child views so getView skips findViewById on recycled rows.
		 */
		class ViewHolder {
			TextView title;
			TextView num;
			TextView mark;
			ImageView pic;
			TextView playButton;
			LinearLayout row1;
		}
		
		/**
		 * A single holder field is shared by all getView calls and reassigned on each one, so it
		 * is valid only within the current call.
		 */
		private ViewHolder holder;
	}
}
