/*
 * Shows a fixed grid of numbered cells and a button that opens AbilityAnswerActivity. On start it
 * parses the user-info and user-home JSON from the launching intent. It then copies the session,
 * user, subject and area identifiers into AppGlobals.
 */
package com.ixrivel.android.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.bean.DBPUserhome;
import com.ixrivel.android.bean.StudUserInfo;
import com.velvevel.ixrivel.util.GsonHelper;

public class AbilityNoActivity extends BaseActivity {

	private Button btn_ablitityspell_next;
	private GridView gw_ablitityspell_ball;
	
	/**
	 * Twelve cells labelled 1 to 12 from their zero-based positions. A new view is inflated for
	 * every position, and getItem returns null.
	 */
	class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {

			return 12;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = View.inflate(getApplicationContext(),
					R.layout.answer_gridview_item, null);
			
			TextView text=(TextView) v.findViewById(R.id.ItemText);
			text.setText("" + (+position + 1));

			return v;
		}
	}
	
	@Override
	protected void findViews() {
		setContentView(R.layout.activity_abilityspell_middle);
		
		btn_ablitityspell_next=(Button) findViewById(R.id.btn_ablitityspell_next);
		gw_ablitityspell_ball=(GridView) findViewById(R.id.gw_ablitityspell_ball);
	}

	@Override
	protected void init() {
		Intent getIt=getIntent();
		jSON_userinfo=getIt.getStringExtra("JSON_userinfo");
		jSON_dbpuserhome=getIt.getStringExtra("JSON_dbpuserhome");
		
		userInfo=GsonHelper.fromJson2(jSON_userinfo, StudUserInfo.class);
		userHome=GsonHelper.fromJson2(jSON_dbpuserhome, DBPUserhome.class);
		
		// The subject id defaults to 1 when the extra is missing. The area id reads the parsed
		// user home, so userHome must not be null at this point.
		AppGlobals.sessionId=getIt.getStringExtra("sid");
		AppGlobals.userId=getIt.getStringExtra("uid");
		AppGlobals.subjectId=Integer.toString(getIt.getIntExtra("subjectid", 1));
		AppGlobals.areaId=Integer.toString(userHome.areaid);
		
		ImageAdapter adapter=new ImageAdapter();
		gw_ablitityspell_ball.setAdapter(adapter);
	}

	@Override
	protected void setListeners() {
		btn_ablitityspell_next.setOnClickListener(this);
		// Returning true consumes every touch, so the grid neither scrolls nor reacts to taps.
		gw_ablitityspell_ball.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_ablitityspell_next:
			// No extras are attached; the identifiers set in init are held in AppGlobals.
			Intent intent=new Intent();
			intent.setClass(AbilityNoActivity.this, AbilityAnswerActivity.class);
			startActivity(intent);
			break;
		}
	}

}
