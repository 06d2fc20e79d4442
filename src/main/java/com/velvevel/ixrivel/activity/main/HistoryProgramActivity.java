/*
 * Shows a student's earlier study schemes as a cover-flow carousel and hands the one the user taps
 * back to the calling activity. init posts a request and parses the reply into a
 * SchemeHistoryBean. buildBitmaps then inflates one card view per scheme and snapshots each card
 * to a Bitmap, and setupCoverFlow passes these to the carousel through SchemeCoverAdapter. The
 * cards are built in two copies, so each cover position is reduced modulo schemeList.size() to
 * find its scheme. Tapping the top cover finishes with result 100 and the scheme under "bean"; the
 * back button finishes with result 110.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dolphinwang.imagecoverflow.CoverFlowView;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.SchemeHistoryBean;
import com.velvevel.ixrivel.bean.SchemeMapBean;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryProgramActivity extends BaseActivity {

	/**
	 * Server path, which init joins to the host and AppGlobals.versionQuery to form the request
	 * URL.
	 */
	private String apiPath = "/detector/api/view/s/v4/getstudentschemehistory";

	private CoverFlowView<SchemeCoverAdapter> coverFlow;
	private TextView backButton, titleText;
	TextView indexText, totalText, createTimeLabel, schoolLabel;

	SchemeHistoryBean historyBean;
	List<SchemeMapBean> schemeList;
	/**
	 * Card snapshots in cover order. It holds two copies of every scheme, so its size is twice
	 * that of schemeList, and onDestroy sets it to null.
	 */
	List<Bitmap> bitmaps;

	private SchemeCoverAdapter adapter;
	private LinearLayout headerLayout, footerLayout;

	/**
	 * These card view fields are reassigned by each createItemView call, so after buildBitmaps
	 * they refer only to the last card built.
	 */
	private View itemView;
	private LinearLayout circleLayout;
	private LinearLayout rightLayout;
	private RelativeLayout bodyLayout;
    private RelativeLayout row1Layout;
    private RelativeLayout row2Layout;
    private RelativeLayout row3Layout;
    private TextView subjectText;
    private TextView extraText;
    private TextView labelText;
    private TextView rightText;
    private TextView calcScoreText;
    private TextView highScoreText;
    private TextView needClassText;
    private TextView needTimeText;
    private TextView needCostText;
    private TextView createTimeText;
    private TextView schoolText;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
	private FrameLayout frameLayout;

	@Override
	protected void findViews() {

		setContentView(R.layout.activity_cover_flow);
		coverFlow = (CoverFlowView) findViewById(R.id.cover_flow_view);
		backButton = (TextView)findViewById(R.id.textView_backButton);
		headerLayout = (LinearLayout)findViewById(R.id.layout_header);
		indexText = (TextView)findViewById(R.id.text_index);
		totalText = (TextView)findViewById(R.id.textView_total);
		titleText = (TextView)findViewById(R.id.text_title);
		createTimeLabel = (TextView)findViewById(R.id.label_createTime);
		schoolLabel = (TextView)findViewById(R.id.label_school);
		footerLayout = (LinearLayout)findViewById(R.id.layout_footer);
		
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void init() {

		// The list must exist before the request's onSuccess calls buildBitmaps, which adds to it.
		bitmaps = new ArrayList<Bitmap>();
		getData(HttpRequest.HttpMethod.POST, "http://api.studyapp.example" + apiPath + AppGlobals.versionQuery,
				ContentRequestParamsOne(), new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						LoadingDismiss();
						showShortToast(R.string.network_error);
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						LoadingDismiss();
						// The reply is parsed only if it contains "recode". Any other reply, or a
						// recode other than 0, dismisses the loading indicator, shows the network
						// error toast and closes the screen.
						if (arg0.result.contains("recode")) {
							historyBean = GsonHelper.fromJson2(arg0.result.trim(),
									SchemeHistoryBean.class);

							if (historyBean.getRecode() == 0) {
								System.out.println("--- historyBean : " + historyBean);
								schemeList = historyBean.getSchemelist();
								buildBitmaps();
								setupCoverFlow();
								// The count is halved because each scheme is drawn twice: 3
								// schemes give 6 bitmaps and the header shows "/3".
								totalText.setText("/"+bitmaps.size()/2);
							} else {
								LoadingDismiss();
								showShortToast(R.string.network_error);
								finish();
							}
						} else {
							LoadingDismiss();
							showShortToast(R.string.network_error);
							finish();
						}
					}
				});
	}

	protected void setupCoverFlow() {
		// The adapter and listener are attached only when there is at least one card. buildBitmaps
		// leaves the list empty when there are fewer than two schemes.
		if (bitmaps != null && bitmaps.size() > 0) {
			adapter = new SchemeCoverAdapter(this);
			coverFlow.setAdapter(adapter);
			coverFlow.setCoverFlowListener(new CoverFlowView.CoverFlowListener<SchemeCoverAdapter>() {
				public void invalidationCompleted() {
				}

				@Override
				public void topImageClicked(CoverFlowView<SchemeCoverAdapter> coverFlow_, int position) {

					// Maps a position in either copy back to its scheme. For example, with 3
					// schemes, position 4 gives index 1, the second scheme.
					int index = position % schemeList.size();

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("bean", (Serializable)schemeList.get(index));
					intent.putExtras(bundle);
					// Result code 100, together with the chosen scheme in the extras, tells the
					// caller which scheme was picked.
					setResult(100, intent);

					finish();
				}

				@Override
				public void imageOnTop(CoverFlowView<SchemeCoverAdapter> coverFlowView,
						int position, float offset, float angle, float rotation, float depth) {

					if(schemeList != null){
						int index = position % schemeList.size();
						// Shows a 1-based index in the header. The footer labels carry the date
						// and school of the top card, because createItemView hides the card's own
						// copies of these texts.
						indexText.setText(""+(index+1));
						// Dashes in the creation time become dots, so "a-b-c" is shown as "a.b.c".
						createTimeLabel.setText("方案于 "+schemeList.get(index).getCreatetime().replace('-', '.') + " 生成");
						schoolLabel.setText(schemeList.get(index).getSchoolname() + " 为您服务");
					}

				}

			});
		}

		// These carousel settings are applied whether or not an adapter was attached above.
		coverFlow.setVisibleImage(3);
		coverFlow.setReflectionHeight(0);
		coverFlow.setSelection(0);
	}

	@SuppressWarnings("deprecation")
	public static Bitmap renderToBitmap(View v) {

		// An inflated view without a parent has not been measured or laid out yet. UNSPECIFIED
		// specs let it take its own desired size, and the layout call then gives it that size
		// before its drawing cache is built.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

		v.buildDrawingCache();
		
		// Returns the view's drawing cache itself; this drawing-cache API is deprecated, which is
		// why the warning is suppressed.
		return v.getDrawingCache();
	}

	private View createItemView(SchemeMapBean bean) {

		// Inflated with no parent, so the card's size comes only from the layout params set below
		// and from the measure pass in renderToBitmap.
		itemView = View.inflate(this, R.layout.scheme_cover_item, null);

		calcScoreText = (TextView) itemView.findViewById(R.id.text_calcScore);
		highScoreText = (TextView) itemView.findViewById(R.id.text_highScore);
		needClassText = (TextView) itemView.findViewById(R.id.text_needclass);
		needTimeText = (TextView) itemView.findViewById(R.id.text_needtime);
		needCostText = (TextView) itemView.findViewById(R.id.text_needcost);
		createTimeText = (TextView) itemView.findViewById(R.id.text_createTime);		
		schoolText = (TextView) itemView.findViewById(R.id.text_school);
		
		icon1 = (ImageView)itemView.findViewById(R.id.icon1);
		icon2 = (ImageView)itemView.findViewById(R.id.icon2);
		icon3 = (ImageView)itemView.findViewById(R.id.icon3);
		
		frameLayout = (FrameLayout)itemView.findViewById(R.id.layout_body);
		
		subjectText = (TextView)itemView.findViewById(R.id.subjectName);
		extraText = (TextView)itemView.findViewById(R.id.text_extra);
		bodyLayout= (RelativeLayout)itemView.findViewById(R.id.layout_row);

		circleLayout = (LinearLayout) itemView.findViewById(R.id.layout_calcScore);
		labelText = (TextView) itemView.findViewById(R.id.text_label);

		rightLayout = (LinearLayout) itemView.findViewById(R.id.layout_holdingScore);
		rightText = (TextView) itemView.findViewById(R.id.text_label2);

		row1Layout = (RelativeLayout)itemView.findViewById(R.id.row1Layout);
		row2Layout = (RelativeLayout)itemView.findViewById(R.id.row2Layout);
		row3Layout = (RelativeLayout)itemView.findViewById(R.id.row3Layout);
		
		subjectText.setText(bean.getSubjectname());
		// Unit 0 is COMPLEX_UNIT_PX, so these sizes are pixels scaled by AppGlobals.uiScale
		// rather than sp.
		subjectText.setTextSize(0, 66 * AppGlobals.uiScale);
		extraText.setVisibility(View.GONE);
		extraText.setTextSize(0, 66 * AppGlobals.uiScale);
		RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams)subjectText.getLayoutParams();
		tParams.setMargins(setdp(20), (int)AppGlobals.uiScale*50, (int)AppGlobals.uiScale*30, (int)AppGlobals.uiScale*30);
		subjectText.setLayoutParams(tParams);
		tParams = (RelativeLayout.LayoutParams)extraText.getLayoutParams();
		tParams.setMargins((int)AppGlobals.uiScale*30, (int)AppGlobals.uiScale*30, (int)AppGlobals.uiScale*30, (int)AppGlobals.uiScale*30);
		extraText.setLayoutParams(tParams);
		
        bodyLayout.setPadding(0, (int) AppGlobals.uiScale * 30, 0, (int)(150 * AppGlobals.uiScale));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleLayout.getLayoutParams();
		// Makes the score circle a square 210 * uiScale on each side.
		params.width = params.height = (int) (210 * AppGlobals.uiScale);
		params.setMargins(0, (int)(90 * AppGlobals.uiScale), 0, 0);
		circleLayout.setLayoutParams(params);

		labelText.setTextSize(0, 30 * AppGlobals.uiScale);
		calcScoreText.setTextSize(0, 66 * AppGlobals.uiScale);

		params = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
		params.width = params.height = (int) (300 * AppGlobals.uiScale);
		params.setMargins((int)(180 * AppGlobals.uiScale), 0, 0, 0);
		rightText.setTextSize(0, 38 * AppGlobals.uiScale);

		highScoreText.setTextSize(0, 108 * AppGlobals.uiScale);
		
		row1Layout.setPadding(0, (int)(90 * AppGlobals.uiScale), 0, (int) (30 * AppGlobals.uiScale));
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)row1Layout.getLayoutParams();
		params1.setMargins(0, (int)(120 * AppGlobals.uiScale), 0, 0);
		row1Layout.setLayoutParams(params1);
		LinearLayout.LayoutParams iParams = (LinearLayout.LayoutParams)icon1.getLayoutParams();
		iParams.height = iParams.width = (int)(150 * AppGlobals.uiScale);
		iParams.setMargins(0, 0, (int)(60 * AppGlobals.uiScale), 0);
		
		// All three icons share one params object, so they get the same size and right margin.
		icon1.setLayoutParams(iParams);
		icon2.setLayoutParams(iParams);
		icon3.setLayoutParams(iParams);
		
		row2Layout.setPadding(0, (int)(30 * AppGlobals.uiScale), 0, (int)(30 * AppGlobals.uiScale));
		row3Layout.setPadding(0, (int)(30 * AppGlobals.uiScale), 0, (int)(30 * AppGlobals.uiScale));

		needClassText.setTextSize(0, 48 * AppGlobals.uiScale);
		needTimeText.setTextSize(0, 48 * AppGlobals.uiScale);
		needCostText.setTextSize(0, 48 * AppGlobals.uiScale);

		LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)needClassText.getLayoutParams();
		// This same width, 450 * uiScale, is shared by all three requirement rows.
		lParams.width = (int)(450 * AppGlobals.uiScale);
        needClassText.setLayoutParams(lParams);
        needTimeText.setLayoutParams(lParams);
        needCostText.setLayoutParams(lParams);

		// Adding 0.5 and then truncating rounds half up for non-negative scores: 87.5 shows as 88
		// and 87.4 as 87.
		calcScoreText.setText(""+(int)(bean.getCalculatescore()+0.5));
		highScoreText.setText(""+(int)(bean.getHighcalculatescore()+0.5));
		
		// A missing or zero class count is shown as 0.
		if(bean.getNeedclass() == null || bean.getNeedclass() == 0){
            needClassText.setText("所需课时 ：0/节");
        } else {
            needClassText.setText("所需课时 ：" + bean.getNeedclass() + "/节");
        }
		
		// The literal string "null", an empty string or null all show as 0 weeks. The literal
		// equals calls come first and return false for null, so nothing is thrown before the null
		// test.
		if ("null".equals(bean.getNeedtime()) || "".equals(bean.getNeedtime()) || bean.getNeedtime() == null){
		    needTimeText.setText("所需时间 ： 0/周");
		} else {
			needTimeText.setText("所需时间 ： " + bean.getNeedtime() + "/周");
		}

		// A missing or zero cost is shown as 0.
		if (bean.getNeedcos() == null || bean.getNeedcos() == 0) {
		    needCostText.setText("预计费用 : 0/元");
		} else {
			needCostText.setText("预计费用 : " + bean.getNeedcos() + "/元");
		}

		createTimeText.setText("方案于 " + bean.getCreatetime().replace('-', '.') + " 生成");
		schoolText.setText(bean.getSchoolname() + " 为您服务");

		// Hidden on the card itself; for the top cover, imageOnTop writes the same values into the
		// footer labels instead.
		createTimeText.setVisibility(View.INVISIBLE);
		schoolText.setVisibility(View.INVISIBLE);

		LinearLayout.LayoutParams fParams = (LinearLayout.LayoutParams)frameLayout.getLayoutParams();
		// 90% of a 1080 by 1920 reference size. At a uiScale of 1, the card is 972 by 1728 px.
		fParams.width = (int)(AppGlobals.uiScale * 1080 * 0.9);
		fParams.height = (int)(AppGlobals.uiScale * 1920 * 0.9);
		frameLayout.setLayoutParams(fParams);
		
		return itemView;
	}

	// Every scheme is rendered twice; cover positions are mapped back with a modulo.
	final void buildBitmaps() {

		// With fewer than two schemes, a toast says only the current scheme exists and the screen
		// closes, leaving bitmaps empty.
		if(schemeList.size() > 1){
		
		for (SchemeMapBean bean : schemeList) {
			Bitmap bitmap = renderToBitmap(createItemView(bean));
			bitmaps.add(bitmap);
		}

		// The second pass inflates and renders fresh views again, because each bitmap is a drawing
		// cache owned by its own view.
		for (SchemeMapBean bean : schemeList) {
			Bitmap bitmap = renderToBitmap(createItemView(bean));
			bitmaps.add(bitmap);
		}
		
		} else {
			ToastUtil.showToast(this, "只有当前这一个方案");
			finish();
		}
		
	}

	@Override
	protected void initView() {
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)coverFlow.getLayoutParams();
		params.setMargins((int)(75 * AppGlobals.uiScale), (int)(75 * AppGlobals.uiScale), (int)(75 * AppGlobals.uiScale), 0);
		coverFlow.setLayoutParams(params);
		coverFlow.setPadding((int)(60 * AppGlobals.uiScale), 0, (int)(60 * AppGlobals.uiScale), 0);
		
		headerLayout.setPadding((int)(30 * AppGlobals.uiScale), (int)(50 * AppGlobals.uiScale), (int)(30 * AppGlobals.uiScale), (int)(30 * AppGlobals.uiScale));
		
		backButton.setTextSize(0, 66 * AppGlobals.uiScale);
		indexText.setTextSize(0, 66 * AppGlobals.uiScale);
		totalText.setTextSize(0, 48 * AppGlobals.uiScale);
		// onSuccess later overwrites this text with half the bitmap count.
		totalText.setText("/"+bitmaps.size());
		titleText.setTextSize(0, 66 * AppGlobals.uiScale);
		params = (LinearLayout.LayoutParams)titleText.getLayoutParams();
		params.setMargins((int)(60 * AppGlobals.uiScale), (int)(60 * AppGlobals.uiScale), (int)(60 * AppGlobals.uiScale), (int)(60 * AppGlobals.uiScale));
		titleText.setLayoutParams(params);
		
		params = (LinearLayout.LayoutParams)footerLayout.getLayoutParams();
		params.setMargins(0, (int)(80 * AppGlobals.uiScale), 0, (int)(50 * AppGlobals.uiScale));
		footerLayout.setLayoutParams(params);
		
		createTimeLabel.setTextSize(0, 38 * AppGlobals.uiScale);
		schoolLabel.setTextSize(0, 38 * AppGlobals.uiScale);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_backButton:
			// Result code 110 with no data tells the caller the user left without picking a
			// scheme.
			setResult(110);
			finish();
			break;
		}
	}

	@Override
	public void leftRespond() {
		super.leftRespond();
		// Runs the base behaviour first, then replaces the exit transition with a slide-down
		// animation.
		overridePendingTransition(R.anim._no, R.anim._down_out);
	}

	@Override
	public void onClickBackKey() {
		// The hardware back key takes the leftRespond path, not the result-110 path of the back
		// button.
		leftRespond();
	}
	
	@Override
	protected void onDestroy() {
		// Drops the references to the card bitmaps when the activity is destroyed.
		bitmaps = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
        int index = 0;
        // Assumes the launching intent carries extras. The current scheme is read from them under
        // "currentBean".
        SchemeMapBean bean = (SchemeMapBean)getIntent().getExtras().get("currentBean");
        if (bean != null) {
            // Select the matching cover in the second copy of the list.
            index = schemeList != null ? (schemeList.indexOf(bean) + schemeList.size()) : 0;
            // For example, with 3 schemes and the bean at index 1, the selection is 4. A negative
            // result falls back to 0.
            index = index < 0 ? 0 : index;
        }
        // Selection happens only once setupCoverFlow has attached an adapter, that is, after a
        // load that produced cards.
        if (coverFlow != null && adapter != null) {
            coverFlow.setSelection(index);
        }
	}
}
