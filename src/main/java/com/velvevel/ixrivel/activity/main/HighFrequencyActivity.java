/*
 * Fetches a catalogue of high-frequency knowledge points for one subject from a web endpoint,
 * shows it in an expandable list with every group opened, and lets the user switch subject, leave
 * for other screens, or start a point test. A popup opened from the left menu button holds the
 * subject and navigation buttons, and the popupWindow field is null whenever no popup is held.
 * AppGlobals.subjectId and AppGlobals.mainResultCode are shared with other screens; loadSubject
 * rewrites both on each load. A point test starts either from a scanner result returned through
 * onActivityResult or from loadPoint, which fetches one point by id.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.adapter.BaesExpandableAdapterForHighFrequency;
import com.velvevel.ixrivel.bean.HighFrequencyBean;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.engine.PointTestController;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.widget.PopupUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HighFrequencyActivity extends BaseActivity{
	
	private LinearLayout containerLayout;
	private ExpandableListView expandableListView;
	/**
	 * Set only by showPopup and reset to null after dismissal on most paths, which is how the menu
	 * button knows whether to open or close it.
	 */
	private PopupWindow popupWindow;
	private TextView tv_mod, tv_subject;
	private ImageView iv_left_menu;
	
	@Override
	protected void findViews() {

		// The layout must be inflated before the findViewById calls, or they would return null.
		setContentView(R.layout.ac_highfrequency_point);
		tv_mod = (TextView) findViewById(R.id.tv_mod);
		tv_subject = (TextView) findViewById(R.id.tv_subject);
		iv_left_menu = (ImageView) findViewById(R.id.iv_left_menu);
		
		containerLayout = (LinearLayout)findViewById(R.id.container_layout);
		expandableListView = (ExpandableListView)findViewById(R.id.highfrequency_list);
		
	}
	
	@Override
	protected void init() {
		// The first load uses whichever subject id is currently held in AppGlobals.subjectId.
		loadSubject(AppGlobals.subjectId);
		
	}

	@Override
	protected void initView() {
		tv_mod.setText(getResources().getString(R.string.high_frequency_knowledge));
		// Shows the subject from before the first load; loadSubject sets this label again once a
		// subject is loaded.
		tv_subject.setText(GradeSubjectUtil.getSubjectName(AppGlobals.subjectId));
		
		// The cast holds only when the container's parent is a LinearLayout; any other parent type
		// gives a ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
		// Margins scale with uiScale. For example, with a scale of 2.0 the left, top, right
		// and bottom margins become 72, 28, 72 and 68.
		params.setMargins((int)(AppGlobals.uiScale*36.0F),(int)(AppGlobals.uiScale*14.0F),(int)(AppGlobals.uiScale*36.0F),(int)(AppGlobals.uiScale*34.0F));
		containerLayout.setLayoutParams(params);
		
	}

	@Override
	protected void setListeners() {

		// The activity is its own click listener, so each click is routed by view id in onClick.
		iv_left_menu.setOnClickListener(this);
	      
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code, not the request code: 101 and 105 reload the current
		// subject, and 110 expects an Intent carrying a PointBean under "pointBean".
		switch (resultCode) {
		case 101:
		case 105:
			loadSubject(AppGlobals.subjectId);
			break;
        case 110:
        	PointBean pointBean = (PointBean) data.getParcelableExtra("pointBean");
			new PointTestController(this).startPointTest(pointBean, 4);
			break;
		default:
			break;
		}
		// The parent handler still runs after the branch, whatever the result code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 切换窗口
		case R.id.iv_left_menu:
             // Pressing the menu button while a popup is held closes it and clears the field, so
             // the next press builds a new popup.
             if(popupWindow == null){
            	 showPopup();
			}else{
				popupWindow.dismiss();
				popupWindow = null;
			}
			break;
		case R.id.close_layout:
			dismissPopup();
			break;
		case R.id.popup_main:
		case 2131493597:
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;

			}
			break;
		case R.id.btn_subject1:
			// Each subject button maps its code through GradeSubjectUtil, and loadSubject stores the
			// resulting id in AppGlobals.subjectId again.
			AppGlobals.subjectId = GradeSubjectUtil.toGradeCode("1");
			loadSubject(AppGlobals.subjectId);
			break;
		case R.id.btn_subject2:
			AppGlobals.subjectId = GradeSubjectUtil.toGradeCode("2");
			loadSubject(AppGlobals.subjectId);
			break;
		case R.id.btn_subject3:
			AppGlobals.subjectId = GradeSubjectUtil.toGradeCode("3");
			loadSubject(AppGlobals.subjectId);
			break;
		case R.id.btn_subject8:
			AppGlobals.subjectId = GradeSubjectUtil.toGradeCode("8");
			loadSubject(AppGlobals.subjectId);
			break;
		case R.id.btn_subject9:
			AppGlobals.subjectId = GradeSubjectUtil.toGradeCode("9");
			loadSubject(AppGlobals.subjectId);
			break;
		// 切换到主界面
		case R.id.btn_mainview:
			intent = new Intent();
			intent.setClass(HighFrequencyActivity.this, MainNewActivity.class);
			// Returns AppGlobals.mainResultCode to the caller; after any loadSubject call in this
			// screen that value is 104.
			HighFrequencyActivity.this.setResult(AppGlobals.mainResultCode);
			this.finish();
			break;
		// 切换学习空间
		case R.id.btn_space:
			intent = new Intent();
			intent.setClass(this, SpaceActivity.class);
			this.startActivity(intent);
			popupWindow.dismiss();
			this.finish();
			break;
		// 调用扫描
		case R.id.btn_scanner:
			// The scanner is opened with request code 110, and its result code 110 is handled in
			// onActivityResult.
			if(popupWindow != null){
				popupWindow.dismiss();
			}
			intent = new Intent();
			intent.setClass(HighFrequencyActivity.this, ScannerActivity.class);
			HighFrequencyActivity.this.startActivityForResult(intent, 110);
			break;
		default:
			break;
		}

	}
	
	private void dismissPopup() {
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
			popupWindow = null;
		}
		
	}

	private void showPopup() {
		popupWindow = PopupUtils.createPopup(this, 3);
	}

	private void loadSubject(String subject) {
		// Records 104 as the result this screen hands back, then makes the given subject current
		// so later reloads and the subject label use it.
		AppGlobals.mainResultCode = 104;
		AppGlobals.subjectId = subject;
		
		if(popupWindow != null){
			popupWindow.dismiss();
			popupWindow = null;
		}
		tv_subject.setText(GradeSubjectUtil.getSubjectName(subject));
		
		String url = "http://api.learning.example/detector/api/view/v3/highfrequencypoints"+AppGlobals.versionQuery;
		
		LoadingShow();
		
		// The subject goes in as a query parameter on a POST request built from the base request
		// parameters.
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("subject", subject);
		
		getData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDismiss();
				showErrorByCode(arg0.getExceptionCode());
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				String resultString = response.result;
				// A cheap text check for a zero recode comes before Gson parsing; a body carrying
				// "recode":1, for example, goes straight to the error toast without being parsed.
				if(resultString.contains("\"recode\":0")){
					HighFrequencyBean bean = GsonHelper.fromJson2(resultString.trim(), HighFrequencyBean.class);
					if(bean.getRecode() == 0){
						showCatalogue(bean);
					}else{
						showShortToast(R.string.request_result_error);
					}
				}else{
					showShortToast(R.string.request_result_error);
				}
				
				// The loading indicator is closed on every success outcome, including both error
				// toasts.
				LoadingDismiss();
			}

		});
		
	}
	
	private void showCatalogue(HighFrequencyBean bean) {
		bean.getCatalogueList();
		BaesExpandableAdapterForHighFrequency adapter = new BaesExpandableAdapterForHighFrequency(this,bean);
		expandableListView.setAdapter(adapter);
		// Read before expanding: with every group collapsed the list count equals the group count,
		// so 3 groups give size 3 and groups 0, 1 and 2 are expanded; the count grows as groups
		// open but the loop bound does not.
		int size = expandableListView.getCount();
		for (int i = 0; i < size; i++) {  
			expandableListView.expandGroup(i); 
        }  
		
	}
	
	/**
	 * Requests a single point by id with book set to "1", using the inherited params field; the id
	 * is joined to an empty string, so a null id is sent as the text "null".
	 */
	public void loadPoint(String pointId){
		this.ContentRequestParamsOne();
        this.params.addQueryStringParameter("point", "" + pointId);
        this.params.addQueryStringParameter("book", "1");
        String url = "http://api.learning.example/detector/api/view/s/getpoint" + AppGlobals.versionQuery;
        getData(HttpRequest.HttpMethod.POST, url, this.params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String arg1) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String resultString = responseInfo.result;
                DebugLog.print(new Object[]{"resultString : " + resultString});
                if (resultString.contains("\"recode\":0")) {
                    PointBean pointBean = GsonHelper.fromJson2(resultString, PointBean.class);
                    DebugLog.print(new Object[]{"pointBean : " + pointBean});
                    // A missing bean or an empty name is answered with one toast, and a response
                    // without a zero recode gets a different one.
                    if (pointBean == null || pointBean.getName().equals("")) {
                        HighFrequencyActivity.this.showShortToast("\u60a8\u7684\u5b66\u6bb5\u548c\u626b\u63cf\u5230\u7684\u5b66\u6bb5\u4e0d\u7b26\uff0c\u8bf7\u786e\u8ba4\u540e\u91cd\u65b0\u626b\u63cf");
                    } else {
						// The subunit id is copied into the unit id before the test starts in mode
						// 4, the same mode the scanner path uses.
						pointBean.setUnitid(pointBean.getSubunitid());
						new PointTestController(HighFrequencyActivity.this).startPointTest(pointBean, 4);
                    }
                } else {
                    HighFrequencyActivity.this.showShortToast("\u5e76\u672a\u627e\u5230\u5bf9\u5e94\u7684\u77e5\u8bc6\u70b9,\u8bf7\u786e\u8ba4\u60a8\u626b\u63cf\u7684\u4e8c\u7ef4\u7801\u662f\u5426\u6b63\u786e");
                }
                HighFrequencyActivity.this.LoadingDismiss();
            }
        });
    }

}
