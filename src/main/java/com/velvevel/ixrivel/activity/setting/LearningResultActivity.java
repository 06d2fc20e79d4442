/*
 * Shows the learning-style result: the side of each style dimension the user leans toward. The
 * data comes from the intent in one of two forms. One is a JSON GetStyleBean under "getstylebean",
 * whose conclusion map is turned back into A/B counts; the other is a ready list under
 * "learnTypeResult". Each LearnType's style number then indexes the names from
 * LearnTypeResultLoader. A recode of 2 adds a retake button below the list, and back navigation
 * returns to DiscoverActivity.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppConfig;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.TextSizes;
import com.velvevel.ixrivel.activity.main.DiscoverActivity;
import com.velvevel.ixrivel.bean.GetStyleBean;
import com.velvevel.ixrivel.bean.LearnType;
import com.velvevel.ixrivel.bean.LearnTypeResult;
import com.velvevel.ixrivel.data.LearnTypeResultLoader;
import com.velvevel.ixrivel.util.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang3.StringUtils;

public class LearningResultActivity extends BaseActivity {
	private ListView resultList;
	private TextView preferenceText;
	/**
	 * Filled by init from one of the two intent sources; each entry holds a style number and its A
	 * and B counts.
	 */
	ArrayList<LearnType> learnTypes;
	List<LearnTypeResult> learnTypeResults;
	/**
	 * Collects the preferred names, each followed by "、"; the trailing one is stripped when the
	 * text is shown.
	 */
	private String preferenceNames = "";
	private GetStyleBean styleBean;
	private Intent intent;
	private LearningResultAdapter adapter;
	private boolean selectionFlag = false;
	final List<LearningResultItem> styleItems = new ArrayList<LearningResultItem>();
	private int styleKey;
	
	@Override
	public void onClick(View v) {
		intent = new Intent();
		switch (v.getId()) {
		case R.id.select_def:
			showShortToast("dddddddd");
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_note_search);
		preferenceText = (TextView) findViewById(R.id.learning_preference);
		resultList = (ListView) findViewById(R.id.learning_result_list);
		com_wrap_first = (RelativeLayout) findViewById(R.id.com_wrap_first);
	}

	@Override
	protected void init() {
		setTitle(0, "你的学习风格");
		
		learnTypes = new ArrayList<LearnType>();
		Intent temIntent = getIntent();
		String bean = temIntent.getStringExtra("getstylebean");
		if (bean == null) {
			ArrayList<CharSequence> learnTypeResults = temIntent.getCharSequenceArrayListExtra("learnTypeResult");
			learnTypes = (ArrayList<LearnType>) (ArrayList) learnTypeResults;
		}else {
			styleBean = JsonParser.parse(bean, GetStyleBean.class);
			buildLearnTypes(styleBean);
			// Only a recode of 2 adds the retake footer.
			if (styleBean.getRecode() == 2) {
				addRetryButton();
			}
		}

		adapter = new LearningResultAdapter(this);
		resultList.setAdapter(adapter);
		
		learnTypeResults = new LearnTypeResultLoader(this).load();
		// Style numbers start at 1, so style n reads entry n-1 of the loaded names. A side must
		// win strictly: A=7 and B=4 picks the A name, while a tie takes the B name.
		for (int i = 0; i < learnTypes.size(); i++) {
			if (learnTypes.get(i).getA() > learnTypes.get(i).getB()) {
				preferenceNames += learnTypeResults.get(learnTypes.get(i).getStyle()-1).getStyleA() + "、";
			}else {
				preferenceNames += learnTypeResults.get(learnTypes.get(i).getStyle()-1).getStyleB() + "、";
			}
		}
		
		preferenceText.setText("你学习风格偏好是：" + StringUtils.stripEnd(preferenceNames,"、"));
		
	}
	
	/**
	 * Adds the retake button as the list's footer, so it scrolls after the last result; tapping it
	 * opens the test and leaves this screen on the back stack.
	 */
	private void addRetryButton(){
		final Button button=new Button(this);
		button.setText("重新测试");
		button.setFocusable(true);
		button.setBackgroundResource(R.drawable.button_selector);
		button.setTextColor(getResources().getColor(R.color.WHITE));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizes.headTextSize);
		// Padding is half the header text size on every side.
		button.setPadding(TextSizes.headTextSize/2,TextSizes.headTextSize/2,TextSizes.headTextSize/2,TextSizes.headTextSize/2);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();	
				intent.setClass(LearningResultActivity.this,LearningStyleTestActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_from_left);
			}
		});
		resultList.addFooterView(button);
	}
	
	/**
	 * Each key is a style number. The rebuild assumes a + b = 11, so "5b" gives b = (11+5)/2 = 8
	 * and a = 3, with integer division rounding down.
	 */
	private void buildLearnTypes(GetStyleBean result) {
		// each value holds the A/B difference and the winning side, e.g. "3a"; rebuild the counts out of 11 answers
		Iterator<Entry<String, String>> it = result.getConclusion().entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
			// styleKey is overwritten for each entry and ends up holding the last key visited.
			styleKey = Integer.valueOf(entry.getKey().toString());
			String temOString = entry.getValue().toString();
			int a, b;
			if (temOString.contains("a")) {
				a = (11 + Integer.valueOf(StringUtils.removeEnd(temOString, "a")))/2;
				b = 11 - a;
			}else {
				b = (11 + Integer.valueOf(StringUtils.removeEnd(temOString, "b")))/2;
				a = 11 - b;
			}
			LearnType learnType = new LearnType();
			learnType.setA(a);
			learnType.setB(b);
			learnType.setStyle(Integer.valueOf(entry.getKey().toString()));
			learnTypes.add(learnType);
		}
	}
	
	@Override
	protected void initView() {
		RelativeLayout.LayoutParams com_wrap_first_params = (RelativeLayout.LayoutParams) com_wrap_first.getLayoutParams();
		// Margins scale with screenScale; at a scale of 1.5 the sides get 54 px and the top and
		// bottom 96 px.
		com_wrap_first_params.setMargins((int)(36*AppConfig.screenScale), (int)(64*AppConfig.screenScale), (int)(36*AppConfig.screenScale), (int)(64*AppConfig.screenScale));
		com_wrap_first.setLayoutParams(com_wrap_first_params);

		preferenceText.setPadding(0, 0, 0, (int)(30*AppConfig.screenScale));
		setTextSize(this.preferenceText, 2);

	}

	@Override
	protected void setListeners() {
	}
	
	/**
	 * 左侧按钮事件
	 */
	public void leftRespond() {
		Intent newIntent = new Intent();
		newIntent.setClass(this, DiscoverActivity.class);
		// CLEAR_TOP removes the activities above an existing DiscoverActivity instance, so result
		// and test screens stacked over it are dropped.
		newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
		super.leftRespond();
		overridePendingTransition(R.anim.translate_up_in, R.anim.translate_up_out);
	}
	
	@Override
	public void onClickBackKey() {
		// The hardware back key takes the same path as the title's left button.
		leftRespond();
	}

	@Override
	public void rightRespond() {
		super.rightRespond();
	}
}
