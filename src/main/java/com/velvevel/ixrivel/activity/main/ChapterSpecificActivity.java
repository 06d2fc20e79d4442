/*
 * Shows one chapter, fetched by unitid. The title shows the chapter number and name, the right
 * title shows the star count, the body is an always-expanded list built by ChapterPointAdapter,
 * and two footer buttons sit below it. loadPointMap fetches the map, and bindChapter stores it in
 * AppGlobals.pointMap and rebuilds the list. The map reloads on init, on onResume after
 * AppGlobals.pointTestDone is set to 1, and on every onActivityResult. Leaving the screen by
 * either back path returns AppGlobals.childResultCode as the result code.
 */
package com.velvevel.ixrivel.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.adapter.ChapterPointAdapter;
import com.velvevel.ixrivel.bean.PointMap;
import com.ixrivel.android.bean.SubUnit;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.PointTestController;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.SpanUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class ChapterSpecificActivity extends BaseActivity {

	private int unitId;
	
	private LinearLayout titleRow;
	private ExpandableListView chapterList;
	/**
	 * Null until the first successful response. It is replaced on each reload and handed to the
	 * launcher by the record button.
	 */
	private PointMap pointMap;
	private PointTestController launcher;
	public int update_parent=0;
	private List<SubUnit> subUnits;

	@Override
	protected void findViews() {
		setContentView(R.layout.chapter_specific_content);
		chapterList = (ExpandableListView) findViewById(R.id.lv_chapter_content);
		titleRow = (LinearLayout) findViewById(R.id.rl_chapter_row1);
		// The footer is added here, before bindChapter sets the adapter. On older Android
		// versions, a ListView accepts footers only before it has an adapter.
		addFooterButtons();
	}
	
	@Override
	protected void initView() {
		setLeft(0,"");
		setLeftImage(R.drawable.back_white);
		titleRow.setPadding((int)(36 * AppGlobals.uiScale), (int)(14 * AppGlobals.uiScale), (int)(36 * AppGlobals.uiScale), (int)(34 * AppGlobals.uiScale));
	}
	
	@Override
	protected void init() {
		unitId = getIntent().getIntExtra("unitid", 0);
		// Cleared here so that onResume reloads only after the flag is set to 1 again later.
		AppGlobals.pointTestDone = 0;
		loadPointMap();
		launcher = new PointTestController(this);
	}
	
	/**
	 * 重写onResume方法，如果pointTestDone==1，则加载页面数据，并将pointTestDone重置为0，否则不加载页面数据。
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset right after the reload starts, so each completed test triggers a
		// single extra load.
		if (AppGlobals.pointTestDone == 1) {
			loadPointMap();
			AppGlobals.pointTestDone = 0;
		}
	}
	 
	/**
	 * 返回按钮响应事件的回调函数
	 */
	@Override
	public void leftRespond() {
		//点击返回 传childResultCode回去
		update_parent= AppGlobals.childResultCode;
		// AppGlobals.childResultCode is passed back as the result code to the parent screen.
		setResult(update_parent);
		finish();
		// Runs after finish so the back animation replaces the default exit transition.
		overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
	}
	
	 
	/**
	 * 返回按钮响应事件的回调函数
	 */
	@Override
	public void onClickBackKey() {
		// The hardware back key takes the same path as the title back button, so the parent gets
		// the result code either way.
		leftRespond();
	}

	@Override
	protected void setListeners() {
		
	}
	
	private void addFooterButtons() {
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT );
		// One params object with a bottom margin of 20 × uiScale is shared by both buttons.
		params.setMargins(0, 0, 0, (int)(20 * AppGlobals.uiScale));
		
		Button testButton = new Button(this);
		testButton.setLayoutParams(params);
		testButton.setText("整章测试");
		testButton.setFocusable(true);
		testButton.setBackgroundResource(R.drawable.blue_btn);
		testButton.setTextColor(getResources().getColor(R.color.white));
		testButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(ChapterSpecificActivity.this, AnswerNewActivity.class);
				// The unit id comes from AppGlobals.pointMap, which bindChapter sets, so it is the
				// id of the last chapter that loaded. Subunit and point are sent as "0", and
				// request code 105 routes the return through onActivityResult.
				intent.putExtra("type","1");
				intent.putExtra("unit",AppGlobals.pointMap.getUnit().getId()+"");
				intent.putExtra("subunit","0");
				intent.putExtra("point","0");
				startActivityForResult(intent,105);
			} 
		});
		layout.addView(testButton);
		
		Button recordButton = new Button(this);
		recordButton.setLayoutParams(params);
		recordButton.setText("本章答题记录");
		recordButton.setFocusable(true);
		recordButton.setBackgroundResource(R.drawable.blue_btn);
		recordButton.setTextColor(getResources().getColor(R.color.white));
		recordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the launcher whatever pointMap the last successful load stored.
				launcher.checkUnlockAndStart(pointMap); 
			}
		});
		layout.addView(recordButton);
		
		chapterList.addFooterView(layout);
	}
	
	private void loadPointMap() {
		RequestParams requestParams = ContentRequestParamsOne();
		requestParams.addQueryStringParameter("area", AppGlobals.areaId);
		requestParams.addQueryStringParameter("unitid", unitId + "");
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getpointmap" + AppGlobals.versionQuery, requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugLog.logInfo("获取章节信息：" + responseInfo.result);
				// As with the history request, the body is parsed only if it contains "recode",
				// and it is bound only when recode is 0. Both other cases show the server error
				// toast.
				if(responseInfo.result.contains("recode")){
					String jsonStr = responseInfo.result.trim();	
					pointMap = GsonHelper.fromJson2(jsonStr, PointMap.class);
					if (pointMap.getRecode() == 0) {
						bindChapter(pointMap);
					} else {
						showShortToast(R.string.server_error);
					}
				}else{
					showShortToast(R.string.server_error);
				}	
				LoadingDismiss();
			}
			@Override
				public void onFailure(HttpException error, String msg) {
					// The message is chosen from the exception code rather than using the fixed
					// server error text.
					showErrorByCode(error.getExceptionCode());
				}
			});
		}
	
	private void bindChapter(PointMap pointMap) {
		AppGlobals.pointMap = pointMap;
		subUnits = pointMap.getSubunits();
		// Example: chapter 3 named "Force" gives the title "第3章  - Force".
		String title = ("第" + pointMap.getUnit().getChapter() + "章  - "
				+ pointMap.getUnit().getName());
		setTitle(0, title);
		// Only the digits of the earned star count are colored yellow. For 12 of 30 stars the text
		// is "12/30", and the span covers characters 0 to 2.
		setRightColor(0, SpanUtil.colorSpan(pointMap.getUnit().getStar()
				+ "/" + pointMap.getUnit().getStartotal(), 0,
				Integer.toString(pointMap.getUnit().getStar()).length(),
				getResources().getColor(R.color.yellow)));
		ChapterPointAdapter adapter = new ChapterPointAdapter(this,pointMap,this);
        chapterList.setAdapter(adapter);
        int count = chapterList.getCount();
        // Every group is expanded after the adapter is set, so all points are visible at once.
        for(int i = 0;i < count;i++){
            chapterList.expandGroup(i);
        }
        chapterList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Returning true consumes the click, so child rows get no default list handling
				// here.
				return true;
			}
		});
        
        chapterList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Consuming group clicks keeps the expanded groups from collapsing when tapped.
				return true;
			}
		});
        // A transparent selector hides the list's press highlight.
        chapterList.setSelector(R.color.trans);
	}

	 
	/**
	 * 子页面返回回调函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//返回时重新加载该页面数据
		loadPointMap();
		// Reloads for any request and result code, including a cancelled child, before passing the
		// call to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
	}
	
}
