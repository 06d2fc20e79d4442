/*
 * Builds a grade list from the phase code left in AppGlobals.phaseId and shows it through a
 * row-reusing adapter. A tap maps the chosen label to a grade number, which goes into
 * AppGlobals.gradeId and the current user's info, while the label goes back to the caller before
 * the screen closes. loadGradeNames uses listView, so findViews must have run before init. The
 * list is filled once in init and afterwards only read, by the adapter for display and by the
 * click handler by position.
 */
package com.velvevel.ixrivel.activity.setting.studentinfo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the student pick a grade from a list that depends on the phase code in AppGlobals.phaseId.
 * It writes the choice to AppGlobals.gradeId and the user info, then returns it with result
 * code 131.
 */
public class MyGradeActivity extends BaseActivity {

	/**
	 * Row order here is the display order; the click handler indexes this list with the tapped
	 * position, so the adapter and the handler must share it.
	 */
	private List<String> gradeNames = new ArrayList<String>();
	private ListView listView ;
	private GradeAdapter adapter ;
	/**
	 * Number for the tapped row, set only inside the click handler and then copied into the
	 * globals and user info.
	 */
	private int grade ;

	@Override
	protected void findViews() {
		setContentView(R.layout.student_information_common) ;
		listView = (ListView) findViewById(R.id.lv_information_common) ;
	}

	@Override
	protected void initView() {
		// Left padding scales with AppGlobals.uiScale; at a scale of 1.5 it is (int)(1.5 * 52) =
		// 78 pixels.
		listView.setPadding((int)(AppGlobals.uiScale * 52), 0, 0, 0) ;
	}

	@Override
	protected void init() {
		setLeft(0, "");
		setLeftImage(R.drawable.back_white);
		setTitle(0, "年级");
		setRight(0, null);


		// AppGlobals.phaseId holds the phase code here, not a URL. A null value throws in
		// loadGradeNames, and an unknown code leaves the list empty.
		loadGradeNames(AppGlobals.phaseId);
	}

	/**
	 * Appends the labels for one phase code, then attaches a new adapter. Codes "3" to "5" share
	 * the senior-high list and "6" and "7" share the primary list; for example "2" yields four
	 * rows, 六年级 to 九年级. The list is never cleared here, so a second call would append a second
	 * copy.
	 */
	private void loadGradeNames(String sectionNumber){
		if(sectionNumber.equals("1")){
			gradeNames.add("七年级");
			gradeNames.add("八年级");
			gradeNames.add("九年级");

		}else if(sectionNumber.equals("2")){
			gradeNames.add("六年级");
			gradeNames.add("七年级");
			gradeNames.add("八年级");
			gradeNames.add("九年级");

		}else if(sectionNumber.equals("3") || sectionNumber.equals("4")  || sectionNumber.equals("5")){
			gradeNames.add("高一");
			gradeNames.add("高二");
			gradeNames.add("高三");
		}else if(sectionNumber.equals("6") || sectionNumber.equals("7") ){
			gradeNames.add("三年级");
			gradeNames.add("四年级");
			gradeNames.add("五年级");
			gradeNames.add("六年级");
		}
		// The adapter is created only after the list is filled, so its first getCount already sees
		// every row.
		adapter = new GradeAdapter() ;
		listView.setAdapter(adapter);
	}

	@Override
	public void onClickBackKey() {
		leftRespond() ;
	}

	@Override
	protected void setListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(
					AdapterView<?> arg0,
					View arg1,
					int arg2,
					long arg3) {

				// Compares the row's text against fixed labels: 高一 to 高三 give 10 to 12 and the
				// others give their own digit, so 八年级 gives 8.
				if (gradeNames.get(arg2).equals("高一")) {
					grade =10;
				} else if (gradeNames.get(arg2).equals("高二")) {
					grade =11;
				} else if (gradeNames.get(arg2).equals("高三")) {
					grade =12;
				} else if ( gradeNames.get(arg2).equals("一年级") ) {
					grade = 1;
				} else if ( gradeNames.get(arg2).equals("二年级") ) {
					grade = 2;
				} else if ( gradeNames.get(arg2).equals("三年级") ) {
					grade = 3;
				} else if ( gradeNames.get(arg2).equals("四年级") ) {
					grade = 4;
				} else if ( gradeNames.get(arg2).equals("五年级") ) {
					grade = 5;
				} else if ( gradeNames.get(arg2).equals("六年级") ) {
					grade = 6;
				} else if ( gradeNames.get(arg2).equals("七年级") ) {
					grade = 7;
				} else if ( gradeNames.get(arg2).equals("八年级") ) {
					grade = 8;
				} else if ( gradeNames.get(arg2).equals("九年级") ) {
					grade = 9;
				}

				LoadingShow();
				// gradeId carries the grade as a string, for example "高二" gives "11".
				// MyPhaseActivity writes the same field.
				AppGlobals.gradeId = grade + "";
				// Only the in-memory user info is updated; this screen sends no request.
				AppGlobals.currentUser.getUserinfo().setGrade(grade);
				LoadingDismiss();
				Intent intent = new Intent() ;
				// The caller gets the row label under "gradeName" with result code 131; the number
				// travels only through the globals.
				intent.putExtra("gradeName", gradeNames.get(arg2));
				setResult(131, intent);
				MyGradeActivity.this.finish() ;
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Adapter over the activity's gradeNames; rows use the shared list layout and are reused
	 * through a ViewHolder kept in the view's tag.
	 */
	class GradeAdapter extends BaseAdapter {

		private int position = 0 ;

		@Override
		public int getCount() {
			return gradeNames.size() ;
		}

		@Override
		public Object getItem(int position) {
			return gradeNames.size() ;
		}

		@Override
		public long getItemId(int position) {
			return position ;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null ;
			View view = null ;
			if (convertView == null) {
				viewHolder = new ViewHolder() ;
				view = View.inflate(MyGradeActivity.this, R.layout.listview_common_information, null) ;
				viewHolder.nameText = (TextView) view.findViewById(R.id.tv_choice_common) ;
				viewHolder.arrowView = (ImageView) view.findViewById(R.id.iv_information_common_arrow) ;

				AbsListView.LayoutParams lParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT) ;
				// Row height is 146 scaled units, 219 pixels at a scale of 1.5; text size unit 0
				// is raw pixels, so 48 units become 72 pixels at that scale.
				lParams.height = (int)(AppGlobals.uiScale * 146) ;
				view.setLayoutParams(lParams);

				viewHolder.nameText.setTextSize(0,AppGlobals.uiScale * 48);
				view.setTag(viewHolder);
			}else{
				view = convertView ;
				viewHolder = (ViewHolder) view.getTag();
			}

			viewHolder.nameText.setText(gradeNames.get(position));
			// The arrow is hidden on every row, new or reused, so no row shows it.
			viewHolder.arrowView.setVisibility(View.INVISIBLE);
			return view ;
		}

		class ViewHolder{
			TextView nameText ;
			ImageView arrowView ;
		}
	}
}
