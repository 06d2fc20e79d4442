/*
 * Searches relations by label as the user types and hands the chosen row back through SkyConfig.
 * SearchTextWatcher queries RelationDao for SkyConfig.subjectId once the trimmed input is longer
 * than one character, and swaps the resulting cursor into a SimpleCursorAdapter. Its viewBinder
 * shows each label with every occurrence of the keyword colored by highlightKeyword. A click
 * stores the row id in SkyConfig.searchedRecordId and finishes the activity.
 */
package com.velvevel.ixrivel.activity.main;

import android.database.Cursor;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.velvevel.spaceview.SkyConfig;
import com.velvevel.spaceview.dao.RelationDao;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

/** * 搜索框界面
 * @ClassName: SearchActivity
 * */

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private ListView resultListView;
	private EditText inputEditText;
	private SimpleCursorAdapter adapter;
	private String keyword;
	private RelativeLayout headLayout;
	private LinearLayout centerLayout,leftLayout;
	private TextView leftText;

	@Override
	protected void initView() {
		// Sets margins of setdp(10) on both sides of the header's center block and on the left of
		// the left label.
		RelativeLayout.LayoutParams centerparam = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
		centerparam.setMargins(setdp(10), 0, setdp(10), 0);
		centerLayout.setLayoutParams(centerparam);
		LinearLayout.LayoutParams c=(LinearLayout.LayoutParams) leftText.getLayoutParams();
		c.setMargins(setdp(10), 0, 0,0);
		leftText.setLayoutParams(c);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_header_left:
			finish();
			break;
		}
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_search);
		resultListView = (ListView) findViewById(R.id.lv_search_result);
		inputEditText = (EditText) findViewById(R.id.et_search_input);
		headLayout=(RelativeLayout) findViewById(R.id.rl_head);
		centerLayout=(LinearLayout) findViewById(R.id.ll_header_center);
		leftLayout=(LinearLayout) findViewById(R.id.ll_header_left);
		leftText=(TextView) findViewById(R.id.tv_left);
		
	}

	@Override
	protected void init() {
		// Starts with no cursor and flag 0, so the list stays empty until a search and is not
		// requeried on its own; any cursor given to it must have an _id column, as CursorAdapter
		// requires.
		adapter = new SimpleCursorAdapter(this,R.layout.listview_common_information_search,null,new String[] { "label" }, new int[] { R.id.tv_choice_common },0);
		adapter.setViewBinder(viewBinder);
		resultListView.setAdapter(adapter);
	}

	private SimpleCursorAdapter.ViewBinder viewBinder=new SimpleCursorAdapter.ViewBinder() {
		
		@Override
		public boolean setViewValue(View v, Cursor c, int columnIndex) {
			// Returning true for the label column makes the styled text replace the adapter's
			// default binding; other columns bind as usual.
			if (c.getColumnIndex("label") == columnIndex) {
				String text = c.getString(columnIndex);
				CharSequence str = highlightKeyword(keyword, text,
						0xfff2a51f
						);
				((TextView) v).setText(str);
				return true;
			}
			return false;
		}
	};
  
	@Override
	protected void setListeners() {
		inputEditText.addTextChangedListener(new SearchTextWatcher());
		resultListView.setOnItemClickListener(this);
		leftLayout.setOnClickListener(this);
	}

	/*** 关键词高亮处理	 */
	private SpannableString highlightKeyword(String keyWord, String str,
			int color) {
		// Colors each non-overlapping match in turn, so keyWord ab in abab gives spans 0 to 2 and
		// 2 to 4. keyWord must not be empty: indexOf would return i, j would equal i, and i would
		// never advance.
		SpannableString ss = new SpannableString(str);
		int i = 0;
		do {
			i = str.indexOf(keyWord, i);
			if (i < 0)
				break;
			int j = i + keyWord.length();
			ss.setSpan(new ForegroundColorSpan(color), i, j,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			i = j;
		} while (true);
		return ss;
	}

	class SearchTextWatcher implements TextWatcher {

		int beforeLength = 0;
		int afterLength = 0;
		boolean changed = false;
		int count = 0;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Records the length before the edit, to be compared with the length after it.
			beforeLength = s.length();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			afterLength = s.length();
			// Only edits that change the length trigger a search; replacing one selected character
			// with another keeps the length the same, so no query runs.
			if (afterLength != beforeLength && changed == false) {
				changed = true;
			} else {
				changed = false;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (changed == true) {
				keyword = s.toString();
				// The untrimmed text goes to the query, while input of at most one character after
				// trimming, such as a single letter with spaces, clears the list.
				if (keyword.trim().length() > 1) {
					Cursor cursor = RelationDao.searchRelationsByLabel(
							SkyConfig.subjectId, keyword);
					// changeCursor closes the old cursor after replacing it.
					adapter.changeCursor(cursor);
				} else {
					adapter.changeCursor(null);
				}
				changed = false;
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, which is the cursor's _id, is passed back through SkyConfig.searchedRecordId,
		// truncated to int.
		SkyConfig.searchedRecordId =(int) id;
		finish();
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}

}
