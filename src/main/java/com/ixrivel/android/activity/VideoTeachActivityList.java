/*
 * Shows a two-level expandable list of sub-units and their points, loaded from the server by a
 * node id. init picks the request from the level extra: level 1 queries by unitid and level 2 by
 * subunitid. Both callbacks parse the same UnitVideoBean and attach VideoListExpAdapter only when
 * the sub-unit list is non-empty. Groups show how many of their points have a video, and children
 * show whether a video is available. Tapping a point that has a video opens VideoTeachActivity
 * with that id, and the intent field blocks repeat launches until onResume clears it.
 */
package com.ixrivel.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixrivel.android.bean.SubUnitsListBean;
import com.ixrivel.android.bean.UnitVideoBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;

import java.util.List;

/**
 * 视频教学列表页面 javabean UnitVideoBean 学科视频列表
 */
public class VideoTeachActivityList extends BaseActivity {

	/**
	 * Set from the response; the expandable adapter and the child click handler index into it, so
	 * it is non-null whenever the adapter is attached.
	 */
	private List<SubUnitsListBean> subunits;//小单元列表
	private ExpandableListView mListView;//学科视频列表
	private String nodeid;//节点值
	private UnitVideoBean unitvideo;//服务器返回的小单元数据	
	/**
	 * Non-null while a launch is pending; onChildClick sets it and onResume clears it.
	 */
	private Intent intent;//意图

	/**
	 * 完成View的设置
	 */
	@Override
	protected void findViews() {
		setContentView(R.layout.activity_video_teach_list);
		mListView = (ExpandableListView) findViewById(R.id.elv_video_teachlist_elistview);
	}

	/**
	 * 完成数据加载及逻辑处理
	 */
	@Override
	protected void init() {
		shareBtnHide();
		Intent getIt = getIntent();//得到意图
		// The level extra must be present, since a null would fail on equals; values other than 1
		// or 2 load nothing and leave the list empty.
		String level = getIt.getStringExtra("level");//初始化单元值
		nodeid = getIt.getStringExtra("nodeid");//初始化节点值
		if (level.equals("1")) {//判断等级为1的单元
			getServerUnitData();//1级
		} else if (level.equals("2")) {//判断等级为2的小单元
			getServerSubData();//2级
		}
	}

	/**
	 * 一级单元的网络数据
	 */
	private void getServerUnitData() {
		ContentRequestParamsOne();
		// Level 1 sends the node id as unitid; getServerSubData sends the same id as subunitid to
		// another path, and both parse the same bean shape.
		params.addQueryStringParameter("unitid", nodeid);//将单元id添加到参数
		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.video-lessons.example//detector/api/view/s/findUnitVideo" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {//判断返回的数据是否包换recode
							unitvideo = (UnitVideoBean) GsonHelper.fromJson2(
									responseInfo.result, UnitVideoBean.class);//将返回值转化为bean
							Debug.println(unitvideo.toString());
							// A non-zero recode or an empty sub-unit list leaves the list without
							// an adapter and shows no message.
							if (unitvideo.getRecode() == 0) {
								subunits = unitvideo.getSubunits();//小单元列表
								if (subunits != null && subunits.size() > 0) {
									VideoListExpAdapter adapter = new VideoListExpAdapter();
									mListView.setAdapter(adapter);//设置适配器
								}
							}
						} else {
							// 后台未响应recode数据
							ToastUtil.showToast(getApplicationContext(),
									R.string.server_error);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(getApplicationContext(),
								R.string.net_error);
					}
				});
	}

	/**
	 * 二级子单元的网络数据
	 */
	private void getServerSubData() {//过程和上面一样
		ContentRequestParamsOne();
		params.addQueryStringParameter("subunitid", nodeid);
		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.video-lessons.example//detector/api/view/s/findSubUnitVideo" + AppGlobals.versionQuery,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							unitvideo = (UnitVideoBean) GsonHelper.fromJson2(
									responseInfo.result, UnitVideoBean.class);
							Debug.println(unitvideo.toString());
							if (unitvideo.getRecode() == 0) {
								subunits = unitvideo.getSubunits();
								if (subunits != null && subunits.size() > 0) {
									VideoListExpAdapter adapter = new VideoListExpAdapter();
									mListView.setAdapter(adapter);
								}
							}
						} else {
							// 后台未响应recode数据
							ToastUtil.showToast(getApplicationContext(),
									R.string.server_error);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

						// Unlike the level-1 request, failures here go through BaseActivity's
						// code-based error display instead of a fixed network toast.
						showErrorByCode(error.getExceptionCode());
					}
				});
	}

	/**
	 * 完成View的点击事件等监听事件
	 */
	@Override
	protected void setListeners() {
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// The intent guard keeps repeated taps to one start until onResume.
				if (subunits.get(groupPosition)
						.getPoints().get(childPosition)
						.getVideo() != 0) {
					if (intent==null) {
						intent = new Intent();
						// The point's video id becomes the videoid extra that VideoTeachActivity
						// reads in init.
						intent.putExtra("videoid", subunits
								.get(groupPosition).getPoints()
								.get(childPosition).getVideo());
						intent.setClass(VideoTeachActivityList.this,
								VideoTeachActivity.class);
						startActivity(intent);
					}
					// True marks the click as consumed even when the guard skipped the launch;
					// points whose video id is 0 return false, so the list handles the click as
					// usual.
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		// Clearing the pending intent on each return to this screen lets the next tap launch
		// again.
		if (intent!=null) {
			intent=null;
		}
		super.onResume();
	}

	/**
	 * 拿到小单元下可播放视频的数量
	 * 
	 * @param groupPosition
	 *            小单元position
	 * @return 具体小单元的可播放视频数量
	 */
	public int getHaveVideoCount(int groupPosition) {
		// Counts points with a non-zero video id: for ids 0, 15, 0 and 22 the result is 2, and an
		// empty points list gives 0.
		List<SubUnitsListBean.PointsListBean> pointsList = subunits.get(groupPosition).getPoints();
		int num = 0;
		for (int j = 0; j < pointsList.size(); j++) {
			if (pointsList.get(j).video != 0) {
				num++;
			}
		}
		return num;
	}

	/**
	 * 学科视频列表适配器
	 */
	class VideoListAdapter extends BaseAdapter 

	{
		@Override
		public int getCount() {
			return 3;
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
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(VideoTeachActivityList.this,
						R.layout.listview_video_teachlist__item, null);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			return convertView;
		}

		class ViewHolder {
			ImageView im_video_teachlist_play;
			ImageView im_video_teachlist_arrow;
			TextView im_video_teachlist_desc;
		}
	}

	/**
	 * 列表布局填充器
	 */
	class VideoListExpAdapter extends BaseExpandableListAdapter {

		/**
		 * Scratch slot for the point being bound in getChildView; each call overwrites it.
		 */
		private SubUnitsListBean.PointsListBean pointsList;

		/**
		 * 1级单元/小单元的数量
		 */
		@Override
		public int getGroupCount() {
			// Groups are the sub-units, and children are each sub-unit's points.
			return subunits.size();
		}

		/**
		 * 2级小单元/小知识点的数量
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			return subunits.get(groupPosition).getPoints()
					.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			// Reads through unitvideo rather than the subunits field; both are set from the same
			// response in the callbacks.
			return unitvideo.getSubunits().get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return subunits.get(groupPosition).getPoints()
					.get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are plain positions, which shift when the data changes, so they are not reported
			// as stable.
			return false;
		}

		/**
		 * 大单元/小单元父布局
		 */
		@SuppressLint("ResourceAsColor")
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			// A new row is inflated on every call, so the count-0 branch can set gray text without
			// the other branch needing to reset it.
			View view = View.inflate(getApplicationContext(),
					R.layout.expandablelistview_video_teach__groups, null);
			TextView tv_videolist_num = (TextView) view
					.findViewById(R.id.tv_videolist_num);
			TextView tv_videolist_desc = (TextView) view
					.findViewById(R.id.tv_videolist_desc);
			int count = getHaveVideoCount(groupPosition);
			// A group with no playable points shows an empty number on the no-video background;
			// otherwise the count is shown on a round badge.
			if (count == 0) {
				tv_videolist_num.setText("");
				tv_videolist_desc.setTextColor(getResources().getColor(R.color.gray));
				tv_videolist_num
						.setBackgroundResource(R.drawable.video_teachlist_group_no);
			} else {
				tv_videolist_num.setText(count + "");
				tv_videolist_num
				.setBackgroundResource(R.drawable.video_teachlist_group_round);
			}

			tv_videolist_desc.setText(subunits.get(groupPosition)
					.getName());
			
			// Fixes each group row at 150 pixels high, filling the width.
			AbsListView.LayoutParams lp=new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, 150);
			view.setLayoutParams(lp);
			return view;
		}

		/**
		 * 小知识点子布局填充器
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(VideoTeachActivityList.this,
						R.layout.listview_video_teachlist__item, null);

				holder.im_video_teachlist_play = (ImageView) convertView
						.findViewById(R.id.im_video_teachlist_play);
				holder.im_video_teachlist_arrow = (ImageView) convertView
						.findViewById(R.id.im_video_teachlist_arrow);
				holder.im_video_teachlist_desc = (TextView) convertView
						.findViewById(R.id.im_video_teachlist_desc);
				holder.im_video_teachlist_maxline = (ImageView) convertView
						.findViewById(R.id.im_video_teachlist_maxline);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			pointsList = subunits.get(groupPosition)
					.getPoints().get(childPosition);	
			// Video id 0 means there is no playable video, the same test used in onChildClick and
			// getHaveVideoCount.
			if (pointsList.getVideo() == 0) {
				holder.im_video_teachlist_play
						.setBackgroundResource(R.drawable.video_teachlist_min_no);
			} else {
				holder.im_video_teachlist_play
						.setBackgroundResource(R.drawable.video_teachlist_min_have);
			}
			holder.im_video_teachlist_desc.setText(pointsList
					.getName());
			// Only the last child shows the bottom line; INVISIBLE keeps the line's space, so
			// every child row keeps the same height.
			if (isLastChild) {
				holder.im_video_teachlist_maxline.setVisibility(View.VISIBLE);
			} else {
				holder.im_video_teachlist_maxline.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		/**
		 * 知识点是否可点击，点击由列表的子项点击监听处理
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class ViewHolder {
			/** 播放图标 */
			ImageView im_video_teachlist_play;
			/** 右侧的箭头 */
			ImageView im_video_teachlist_arrow;
			/** 每个小知识点的描述 */
			TextView im_video_teachlist_desc;
			/**
			 * Line shown under the last point of each group.
			 */
			ImageView im_video_teachlist_maxline;
		}
	}

}
