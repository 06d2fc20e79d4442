/*
 * Shows a list screen for testing. onCreate inflates setting_user_message, finds its ListView and
 * attaches a VideoAdapter that reports eleven rows. Each row is the listview_video_teach__item
 * layout. getView inflates a row only when the list hands it no recycled view, and stores a
 * ViewHolder in that view's tag so a recycled row gives back the same holder.
 */
package com.ixrivel.android.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;

public class AycListviewModelTestUI extends Activity {
	private Button bt;
	private ListView lv_user_message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_user_message);
		lv_user_message=(ListView) findViewById(R.id.lv_user_message);
		//设置适配器
		VideoAdapter adapter=new VideoAdapter();
		lv_user_message.setAdapter(adapter);
	}

	class VideoAdapter extends BaseAdapter{

		private int index=0;
		@Override
		public int getCount() {
			// The count is fixed, so the list always shows eleven rows whatever the position.
			return 11;
		}
		/**
		 * notifyDataSetChanged makes the ListView call getView again for its visible rows after
		 * the index changes.
		 */
		public void setIndex(int index){
			this.index=index;
			//刷新界面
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// A null convertView means there is no row to reuse, so a new row is inflated and
			// tagged. Otherwise the tag set here earlier is read back.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=View.inflate(AycListviewModelTestUI.this, R.layout.listview_video_teach__item, null);
				//将holder对象设置给converView
				convertView.setTag(holder);
			}else{
				//取出viewhoder中的对象
				holder=(ViewHolder) convertView.getTag();
				
			}
			return convertView;
		}


		class ViewHolder{

			TextView tv_list_video_desc;

			TextView tv_list_video_time;
		}
	}
}
