package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.adapter.TestPagerAdapter;
import com.velvevel.ixrivel.bean.TestPagerBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.view.PracticeTestPager;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.velvevel.ixrivel.widget.ExamFilterPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类描述 模拟真题列表界面
 */

public class PracticeTestActivity extends BaseActivity{
	@Bind(R.id.ll_practice_bottom_button)
	LinearLayout ll_practice_bottom_button; 			// 科目按钮UI
	@Bind(R.id.tv_practice_math)
	TextView tv_practice_math; 							// 数学 tab
	@Bind(R.id.tv_practice_phy)
	TextView tv_practice_phy; 							// 物理
	@Bind(R.id.tv_practice_chm)
	TextView tv_practice_chm; 							// 化学
	@Bind(R.id.rl_practive_math)
	RelativeLayout rl_practive_math; 					// 数学 tab
	@Bind(R.id.rl_practice_phy)
	RelativeLayout rl_practice_phy;
	@Bind(R.id.rl_pratice_chm)
	RelativeLayout rl_pratice_chm;
	@Bind(R.id.ll_practice_search)
	LinearLayout ll_practice_search;					// 搜索栏UI
	@Bind(R.id.iv_practice_search)
	ImageView iv_practice_search; 						// 搜索 图标
	@Bind(R.id.et_practive_search)
	EditText et_practive_search;					    // 搜索显示栏
	@Bind(R.id.viewpager_practice)
	ViewPager viewpager_practice; 						// 滑动页面
	@Bind(R.id.rl_practice_pager_number)
	RelativeLayout rl_practice_pager_number; 			// 数字UI
	@Bind(R.id.tv_practice_left_number)
	TextView tv_practice_left_number;
	@Bind(R.id.tv_practice_middle_number)
	TextView tv_practice_middle_number;
	@Bind(R.id.tv_practice_right_number)
	TextView tv_practice_right_number;
	@Bind(R.id.ll_practice_bottom)
	LinearLayout ll_practice_bottom;
	@Bind(R.id.tv_practice_tips)
	TextView tv_practice_tips;
	private PopupWindow filterPopup; 					// 筛选弹出菜单
	private BaseActivity activity; 						// 需要传入TestPagerAdapter的Activity
	private TestPagerBean pagerBean; 					// 模拟真题的javaBean
	private final int subjectMath = 1; 					// 数学
	private final int subjectPhysics = 2; 				// 物理
	private final int subjectChemistry = 3; 			// 化学
	private List<TextView> subjectTabs; 				// 学科分类
	private int currentIndex = 0; 						// 当前的pager的索引
	public final String TestPaperAddress = "testPaperAddres"; 			// 试卷地址
	public final String AnswerAddress = "testAnswerAddres"; 			// 答案地址
	public final String TestPagerName = "testPagerName";				// 试卷名
	public final String TestPaperId = "paperId"; 						// 试卷id
	public final String PagerNmae = "pagerNmae"; 						// 试卷名称
	public final String PAPERSTATUS = "paperStatus"; 					// 试卷状态
	public final String PhotoNumber = "phtotNumber"; 					// 照片数量
	private final int defaultSubject = subjectMath;		// 默认科目
	private int paperStatus = 0; 						// 筛选的参数
	private int subjectId = 0; 							// 筛选的参数
	private int year = 0; 								// 筛选的参数
	private int cityId = 0; 							// 筛选的参数

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_practice_test);
		activity = this;
	}

	@Override
	protected void init() {
		subjectTabs = new ArrayList<>();
		subjectTabs.add(tv_practice_math);
		subjectTabs.add(tv_practice_phy);
		subjectTabs.add(tv_practice_chm);
		highlightSubject(defaultSubject);
		
		filterPopup = new ExamFilterPopupWindow(this);
		loadPapers(paperStatus, subjectId, year, cityId);
		
		/* 定时刷新 */
		statusPollHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if(pagerBean != null &&pagerBean.getTestPaperList().size() != 0)
						if(pagerBean.getTestPaperList().get(currentIndex).getPaperStatus() == 3){
							queryPaperStatus();
							DebugLog.logInfo("查询当前试卷的状态...");
						}
					Message message = new Message();
					message.what = 1;
					statusPollHandler.sendMessageDelayed(message, 3000);
				}
				super.handleMessage(msg);
			}
		};
		statusPollHandler.sendEmptyMessage(1);
	}

	@Override
	protected void initView() {
		setTitle(0, getResources().getString(R.string.practice_test));
		setRight(0, "筛选");
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		/* 科目按钮UI */
		RelativeLayout.LayoutParams params_button = (RelativeLayout.LayoutParams) ll_practice_bottom_button.getLayoutParams();
		params_button.height = setdp(55);
		ll_practice_bottom_button.setLayoutParams(params_button);
		/* 科目按钮 字体 */
		setTextSize(tv_practice_math, 2);
		setTextSize(tv_practice_phy, 2);
		setTextSize(tv_practice_chm, 2);
		/* 搜索栏UI 高度 边距 */
		LinearLayout.LayoutParams params_search = (LinearLayout.LayoutParams) ll_practice_search.getLayoutParams();
		params_search.height = setdp(30);
		params_search.leftMargin = params_search.rightMargin = params_search.topMargin = params_search.bottomMargin = setdp(15);
		ll_practice_search.setLayoutParams(params_search);
		/* 搜索图标 高度 边距*/
		iv_practice_search.setMaxHeight(22);
		LinearLayout.LayoutParams params_iv_search = (LinearLayout.LayoutParams) iv_practice_search.getLayoutParams();
		params_iv_search.leftMargin = params_iv_search.rightMargin = setdp(10);
		iv_practice_search.setLayoutParams(params_iv_search);
		/* 搜索显示UI　边距 字体 */
		setTextSize(et_practive_search, 3);
		/* 数字UI */
		LinearLayout.LayoutParams params_number = (LinearLayout.LayoutParams) rl_practice_pager_number.getLayoutParams();
		params_number.height = setdp(50);
		rl_practice_pager_number.setLayoutParams(params_number);
		setTextSize(tv_practice_left_number, 3);
		setTextSize(tv_practice_middle_number, 3);
		setTextSize(tv_practice_right_number, 3);
		/* 下拉标签 高度 */
		LayoutUtil.applyLayout(ll_practice_bottom,
				LinearLayout.LayoutParams.MATCH_PARENT, 43);
		/* 下拉标签字体大小 Ui边距 */
		setTextSize(tv_practice_tips, 30);
		LayoutUtil.setTopMargin(viewpager_practice, 35);
	}

	@Override
	protected void setListeners() {
		rl_practive_math.setOnClickListener(this);
		rl_practice_phy.setOnClickListener(this);
		rl_pratice_chm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_practive_math: /* 数学 */
			highlightSubject(subjectMath);
			break;
		case R.id.rl_practice_phy: /* 物理 */
			highlightSubject(subjectPhysics);
			break;
		case R.id.rl_pratice_chm: /* 化学 */
			highlightSubject(subjectChemistry);
			break;
		case R.id.btn_examfilter_finish:/* 筛选完成 */
			applyFilter();
			filterPopup.dismiss();
			currentIndex = 0;/* 重置pager的索引 */
			break;
		case R.id.btn_viewpager_button2: /* pager上 layout里的 按钮2 */
			switch (pagerBean.getTestPaperList().get(currentIndex).getPaperStatus()) {
			case 0: // 手机交卷
				Intent intent_0 = new Intent(PracticeTestActivity.this,HandInPaperActivity.class);
				intent_0.putExtra(TestPaperId, pagerBean.getTestPaperList().get(currentIndex).getId());// 试卷id
				intent_0.putExtra(PhotoNumber,pagerBean.getTestPaperList().get(currentIndex).getAnswerAddress().size());// 照片数量
				startActivityForResult(intent_0,1);
				break;
			case 1:// 正在批改
				break;
			case 2:// 查看成绩
				Intent intent_1 = new Intent(PracticeTestActivity.this,ViewCorrectActivity.class);
				intent_1.putExtra(TestPaperId, pagerBean.getTestPaperList().get(currentIndex).getId());// 试卷id
				intent_1.putExtra(PagerNmae, pagerBean.getTestPaperList().get(currentIndex).getName()); // 试卷名称
				startActivity(intent_1);
				break;
			case 3:// 批改失败，重新扫描
				break;

			default:
				break;
			}
			break;
		case R.id.btn_viewpager_button1: /* pager上 layout里的 按钮1 */
			switch (pagerBean.getTestPaperList().get(currentIndex).getPaperStatus()) {
			case 0: // 录入成绩
				Intent intent0 = new Intent(PracticeTestActivity.this,RegisterScoreActivity.class);
				intent0.putExtra(TestPaperId, pagerBean.getTestPaperList().get(currentIndex).getId());// 试卷id
				intent0.putExtra(PagerNmae, pagerBean.getTestPaperList().get(currentIndex).getName()); // 试卷名称
				startActivityForResult(intent0, 1);
				break;

			default:
				break;
			}
			break;
		case R.id.rl_viewpager_look_page:
			/* 查看试卷 */
			Intent intent_page = new Intent(PracticeTestActivity.this, ViewExamPaperActivity.class);

			List<String> temp = pagerBean.getTestPaperList().get(currentIndex).getTestPaperAddress();
			intent_page.putExtra(TestPaperAddress,
					(String[]) temp.toArray(new String[temp.size()]));

			List<String> temp2 = (List<String>) pagerBean.getTestPaperList().get(currentIndex).getAnswerAddress();
			intent_page.putExtra(AnswerAddress,
					(String[]) temp2.toArray(new String[temp2.size()]));
			/* 试卷标题 */
			intent_page.putExtra(TestPagerName, pagerBean.getTestPaperList().get(currentIndex).getName());
			startActivity(intent_page);
			break;
		default:
			break;
		}
	}

	/* 应用筛选的参数 */
	private void applyFilter() {
		/* 得到筛选参数 */
		int[] filters = ((ExamFilterPopupWindow) filterPopup).getFilterValues();
		for (int i : filters) {
			DebugLog.logInfo("筛选" + i);
		}
		/* 存入缓存 */
		paperStatus = filters[0];
		subjectId = filters[1];
		year = filters[2];
		cityId = filters[3];
		/* 加载试卷 */
		loadPapers(paperStatus, subjectId, year, cityId);
	}
	/* 加载 模拟真题 界面 */
	private void loadPapers(final int status, int subject, final int pagerYear, final int city) {
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("pageSize", "200");
		params.addQueryStringParameter("currentPage", "" + 0);
		params.addQueryStringParameter("paperStatus", "" + status);
		params.addQueryStringParameter("subjectId", "" + subject);
		params.addQueryStringParameter("year", "" + pagerYear);
		params.addQueryStringParameter("cityId", "" + city);
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/v3/filterTestPaper" + AppGlobals.versionQuery, params, 
				new RequestCallBack<String>() {
					private CommonDialog dialog;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode"))
						{
							DebugLog.logInfo("获取试卷 ： " + responseInfo.result);
							LoadingDismiss();
							/* 将数据写入到文件中 */
							writeTextToFile(responseInfo.result);
							/* 解析 */
							pagerBean = GsonHelper.fromJson2(responseInfo.result.trim(), TestPagerBean.class);
							if (pagerBean.getRecode() == 0)// 数据获得成功
							{
								if (pagerBean.getTotal() == 0) {
									viewpager_practice.setAdapter(null);
									tv_practice_left_number.setText("");
									tv_practice_right_number.setText("");
									tv_practice_middle_number.setText("");
									dialog = new CommonDialog(
											PracticeTestActivity.this,
											R.style.dialog,
											"系统提示",
											"暂无试卷",
											"返回",
											"确定",
											new CommonDialog.OnDialogButtonClickListener() {
												@Override
												public void onButtonClick(View view) {
													switch (view.getId()) {
													case R.id.btn_cancel_dialog:/* 返回 */
														dialog.dismiss();
														PracticeTestActivity.this.leftRespond();
														break;
													case R.id.btn_confirm_dialog:/* 确定 */
														if(status == 0 && pagerYear == 0 && city ==  0){
															dialog.dismiss();
															PracticeTestActivity.this.leftRespond();
														}else{
															/* 筛选 */
															dialog.dismiss();
															filterPopup.showAsDropDown(rl_head);
														}
														break;

													default:
														break;
													}
												}
											});
									dialog.show();
								} else {
									tv_practice_left_number.setText("1");
									tv_practice_middle_number.setText("/");
									/* 筛选后悬挂数据 */
									if(AppGlobals.idCountMap == null)
										AppGlobals.idCountMap = new HashMap<>();
									if(paperStatusMap == null){
										paperStatusMap = AppGlobals.idCountMap;
										for (int i = 0; i < pagerBean.getTestPaperList().size(); i++) {
											paperStatusMap.put(pagerBean.getTestPaperList().get(i).getId(), pagerBean.getTestPaperList().get(i).getPaperStatus());
										}
									}else
										for (int i = 0; i < pagerBean.getTestPaperList().size(); i++) {
											TestPagerBean.TestPaperList tLists = pagerBean.getTestPaperList().get(i);
											if(paperStatusMap.get(tLists.getId())!= null){
												if(tLists.getPaperStatus() == 0 && paperStatusMap.get(tLists.getId()) != 0){
													tLists.setPaperStatus(paperStatusMap.get(tLists.getId()));
												}
											}else
												paperStatusMap.put(tLists.getId(), tLists.getPaperStatus());
										}
									TestPagerAdapter testPagerAdapter = new TestPagerAdapter(
											activity,pagerBean.getTestPaperList(), new PracticeTestPager(activity));
									viewpager_practice.setAdapter(testPagerAdapter);
									viewpager_practice.setCurrentItem(currentIndex);
									tv_practice_right_number.setText(""
											+ testPagerAdapter.getCount());
									/* 滑动PAger监听事件 */
									viewpager_practice
											.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
												@Override
												public void onPageScrolled(
														int position,
														float positionOffset,
														int positionOffsetPixels) {
													/* 设置当前的索引 */
													currentIndex = position;
													tv_practice_left_number
															.setText(""
																	+ (position + 1));

												}

												@Override
												public void onPageScrollStateChanged(int state) {

												}

												@Override
												public void onPageSelected(int position) {

												}

											});
								}
							}
							else {
								showShortToast(R.string.server_error);
								leftRespond();
							}
						} else
							showShortToast(R.string.server_error);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showShortToast(R.string.server_error);
					}
				});
	}

	/**
	 * 主题色切换
	 * 
	 * @param subject
	 */
	private void highlightSubject(int subject) {
		/* 一直灰色 */
		for (TextView tab : subjectTabs) {
			tab.setTextColor(getResources().getColor(R.color.gray));
		}
		TextView tabHighlight;
		/* 选中蓝色 */
		switch (subject) {
		case 2:
			tabHighlight = tv_practice_phy;
			break;
		case 3:
			tabHighlight = tv_practice_chm;
			break;
		default:
			tabHighlight = tv_practice_math;
			break;
		}
		tabHighlight.setTextColor(getResources().getColor(R.color.blue));
	}
	/* 查询当前的试卷状态*/
	HashMap<Long, Integer> paperStatusMap = AppGlobals.idCountMap;// id：状态 
	Handler statusPollHandler;
	private void queryPaperStatus(){
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("paperId", "" + pagerBean.getTestPaperList().get(currentIndex).getId());// 此时试卷索引
		getDataNoLoad(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getPaperStatus" + AppGlobals.versionQuery, params, 
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if(responseInfo.result.contains("\"recode\":0")){
							 JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(responseInfo.result);
								DebugLog.logInfo("查询到的试卷："+responseInfo.result);
								 int status = 	jsonObject.getJSONObject("testPaper").getInt("paperStatus");/* 状态 */
								 DebugLog.logInfo("查询到的试卷状态："+status);
								 if(status == 2){/* 被批改 刷新 */
									 paperStatusMap.put(pagerBean.getTestPaperList().get(currentIndex).getId(), status);
									 loadPapers(paperStatus, subjectId, year, cityId);
								 }
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
	/* 筛选按钮响应*/
	@Override
	public void rightRespond() {
		if (filterPopup.isShowing())
			filterPopup.dismiss();
		else
			filterPopup.showAsDropDown(rl_head);
	}
	/* 物体键事件 */
	@Override
	public void onClickBackKey() {
		if (filterPopup.isShowing())
			filterPopup.dismiss();
		else
			leftRespond();
	}
	/* 关闭或摧毁事件 */
	@Override
	public void leftRespond() {
		if(statusPollHandler != null)
			statusPollHandler.removeMessages(1);/* 关闭状态查询 */
		super.leftRespond();
	}
	@Override
	protected void onDestroy() {
		if(statusPollHandler != null)
			statusPollHandler.removeMessages(1);/* 关闭状态查询 */
		super.onDestroy();
	}
	/* 记录返回的试卷状态并重新加载 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data != null){
			int status = data.getIntExtra("paperStatus", 0);
			if(status != 0)
			paperStatusMap.put(pagerBean.getTestPaperList().get(currentIndex).getId(), status);
		}
			loadPapers(paperStatus, subjectId, year, cityId);
		super.onActivityResult(requestCode, resultCode, data);
	}
	/* 将请求到的数据写入到文件中*/
	private void writeTextToFile(String msg){// 将内容写到文件中
		byte [] bytes = msg.getBytes();
		File file = new File(getFilesDir(), "\u0001.log");// 创建存储的文件
	    BufferedOutputStream bos = null;
	    try {
	    	FileOutputStream fos = new FileOutputStream(file); 
	        bos = new BufferedOutputStream(fos);
	        bos.write(bytes); 
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally { 
	        if (bos != null) {
	            try {
	                bos.close(); 
	            } catch (IOException e1) {
	                e1.printStackTrace();
	            }
	        } 
	    } 
	}
}
