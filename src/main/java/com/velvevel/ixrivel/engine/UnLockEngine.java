/*
 * Builds the dialogs that let a learner start or retake a test, watch a video, open answer
 * records, and pay to unlock a point or a unit. Each showTest* method creates a BeginTestDialogNew
 * and stores it in the shared beginTest field. Its clicks lead to btnBeginTest, VideoPlayActivity,
 * AnswerWrongActivity, or to the unlock flow through showUnlockDialog or checkPointIsBuy.
 * Confirming an unlock compares the global account balance with the price: a short balance opens
 * buyCoin, otherwise unLockPoint or unLockUnit is posted, and success shows SuccessBuyDialog,
 * which opens the records. Each call overwrites the dialog fields, so listeners always dismiss the
 * most recently created instance.
 */
package com.velvevel.ixrivel.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvevel.spaceview.KnowledgeSkyLayer;
import com.velvevel.spaceview.bean.PathIds;
import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.spaceview.bean.ViewData;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.main.AnswerActivity;
import com.velvevel.ixrivel.activity.main.AnswerRecodePointListActivity;
import com.velvevel.ixrivel.activity.main.AnswerWrongActivity;
import com.velvevel.ixrivel.activity.main.VideoPlayActivity;
import com.velvevel.ixrivel.activity.setting.TreasureRechargeActivity;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.PointMap;
import com.ixrivel.android.bean.SubUnit;
import com.velvevel.ixrivel.bean.SubmitAnswerBean;
import com.velvevel.ixrivel.bean.UnLockPoint;
import com.velvevel.ixrivel.bean.UnLockUnit;
import com.velvevel.ixrivel.bean.UnitBean;
import com.velvevel.ixrivel.helper.AccountUpdater;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.BeginTestDialogNew;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.velvevel.ixrivel.widget.UnlockDialog;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 通关战略
 * 第一章:开始测试、重新测试、答题记录 Dialog
 * 第三章:答题记录
 * 第四章:单元战况、答题记录、知识点各个地方返回答题记录
 */
public class UnLockEngine {
	
	/**
	 * Shared by viewAnswerRecordInChapter and both showUnlockDialog overloads; each call replaces
	 * it, and the listeners dismiss whichever instance the field holds at click time.
	 */
	private UnlockDialog unlockDialog;
	/**
	 * Recharge prompt created by buyCoin; its own listener dismisses it on either button.
	 */
	private CommonDialog buyCoinDialog;
	/**
	 * Holds the success dialog from either SuccessBuyDialog overload; the newest call replaces it.
	 */
	private CommonDialog commonDialog;
	/**
	 * Host activity used to build intents, start activities and own the dialogs; several paths
	 * cast it to AnswerActivity or BaseActivity, so those paths need a host of that type.
	 */
	private Activity mActivity;
	
	/** 开始测试、重新测试、答题记录 Dialog */
	private BeginTestDialogNew beginTest;
	private PointMap bean;
	public UnLockEngine(Activity context){
		mActivity = context;
	}
	
	public UnLockEngine(Activity context, PointMap bean){
		mActivity = context;
		this.bean = bean;
	}
	
	/**
	 * 第四章:单元战况、答题记录
	 * 判断是否购买单元
	 */
	public void viewAnswerRecordInChapter(final PointMap pointMap){
		// The prompt appears only when the unit still has unbought points and is not bought as a
		// whole, e.g. notbuynumber 3 and isbuy 0 shows it, while notbuynumber 0 goes straight to
		// the record list.
		if(pointMap.getUnit().getNotbuynumber()>0&&pointMap.getUnit().getIsbuy()!=1){
			unlockDialog = new UnlockDialog(mActivity, pointMap.getUnit().getPrice(), pointMap.getUnit().getNotbuynumber(), new UnlockDialog.UnlockDialogListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.btn_confirm_dialog:

						UnitBean unit = pointMap.getUnit();
						// Uses a strict less-than, so a balance equal to the unit price is enough
						// to post the unlock; a lower balance opens the recharge prompt instead.
						if (AppGlobals.currentUser.getUserinfo().getAccount().getBalance() < unit.getPrice()) {
							buyCoin();
						}else{
							unLockUnit(mActivity, pointMap);
						}
						// Runs in both branches right after the request or prompt is started; the
						// unlock result arrives later in the HTTP callback.
						unlockDialog.dismiss();
						break;
					case R.id.btn_cancel_dialog:
						if(unlockDialog!=null){
                        	unlockDialog.dismiss();
                        }
						// Cancelling still opens the record list, which then holds only points
						// that are already bought and graded.
						gotoAnswerRecodePointList(pointMap);
						break;
					}
				}
			});
			unlockDialog.show();
		}else{
			gotoAnswerRecodePointList(pointMap);
		}
	}

	/**
	 * Planet判断开始测试、重新测试、答题记录
	 * @param pointBean
	 */
	
	public BeginTestDialogNew showTestInSpace(final PointBean pointBean){
		String rightName = "开始测试";
		// A grade above zero means the point has a result, so the right button shows the retest
		// text instead of the start text.
		if (pointBean.getGrade() > 0) {
			rightName = "重新测试";
		}
		// Assigned to beginTest before show so the listener, which runs later, can dismiss this
		// same instance through the field.
		beginTest = new BeginTestDialogNew(mActivity, pointBean.getName(), pointBean.getStar(), pointBean.getGrade(), pointBean.getVideo(), 
				"答题记录", rightName, 1, 3, pointBean.getAveragestar(), pointBean.getAreaadv(), pointBean.getDifficulty(), pointBean.getFrequency(), pointBean.getSiteadv(),new BeginTestDialogNew.CommenDialogListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				
				switch (v.getId()) {
					case R.id.tv_head_right_begin:// "叉"
						beginTest.dismiss();
						break;
						
					case R.id.tv_start_now_begin:// "立刻学习"
						mIntent.setClass(mActivity, VideoPlayActivity.class);
						// The video player gets the point's video id under the "videoid" key.
						mIntent.putExtra("videoid", pointBean.getVideo());
						mActivity.startActivity(mIntent);
						
						beginTest.dismiss();
						break;
						
					case R.id.tv_recode_begin:// "答题记录"
						// With grade 0 the record button does nothing; otherwise an unbought point
						// (isbuy 0) is checked again with the server through checkPointIsBuy, and
						// a bought one opens AnswerWrongActivity directly.
						if (pointBean.getGrade() != 0) {
							if (pointBean.getIsbuy() == 0)
								checkPointIsBuy(pointBean, 1);
							else {
								mIntent.setClass(mActivity, AnswerWrongActivity.class);
								mIntent.putExtra("pointid", pointBean.getId());
								mIntent.putExtra("from", 1);
								mActivity.startActivity(mIntent);
								beginTest.dismiss();
							}
						}
						break;
						
					case R.id.rl4_begin:// "开始测试"
						// Point-level test (type 3) with unit, subunit and point ids and from
						// fixed at 1; the dialog is dismissed after the answer screen is started.
						btnBeginTest(3, pointBean.getUnitid(), pointBean.getSubunitid(), pointBean.getId(), 1);
						beginTest.dismiss();
						break;
						
					default:
						break;
					}					
				}
				
				@Override
				public void onClickBack() {
					beginTest.dismiss();
				}
			});
		
		beginTest.show();
		return beginTest;
	}
	
	/**
	 * 判断开始测试、重新测试、答题记录
	 * @param pointBean
	 * @param from
	 */
	public void showTest(final PointBean pointBean, final int from){
		String rightName = "开始测试";
		if (pointBean.getGrade() > 0) {
			rightName = "重新测试";
		}
		// Same flow as the point version of showTestInSpace, but the caller's from value goes to
		// the dialog, to checkPointIsBuy and to btnBeginTest.
		beginTest = new BeginTestDialogNew(mActivity, pointBean.getName(), pointBean.getStar(), pointBean.getGrade(), pointBean.getVideo(), 
				"答题记录", rightName, from, 3, pointBean.getAveragestar(), pointBean.getAreaadv(), pointBean.getDifficulty(), pointBean.getFrequency(), pointBean.getSiteadv(), new BeginTestDialogNew.CommenDialogListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				
				switch (v.getId()) {
					case R.id.tv_head_right_begin:// "叉"
						beginTest.dismiss();
						break;
						
					case R.id.tv_start_now_begin:// "立刻学习"
						mIntent.setClass(mActivity, VideoPlayActivity.class);
						mIntent.putExtra("videoid", pointBean.getVideo());
						mActivity.startActivity(mIntent);
						
						beginTest.dismiss();
						break;
						
					case R.id.tv_recode_begin:// "答题记录"
						if (pointBean.getGrade() != 0) {
							if (pointBean.getIsbuy() == 0)
								checkPointIsBuy(pointBean, from);
							else {
								mIntent.setClass(mActivity, AnswerWrongActivity.class);
								mIntent.putExtra("pointid", pointBean.getId());
								// The direct record path sends from 1 whatever value the method
								// received.
								mIntent.putExtra("from", 1);
								mActivity.startActivity(mIntent);
								beginTest.dismiss();
							}
						}
						break;
						
					case R.id.rl4_begin:// "开始测试"
						btnBeginTest(3, pointBean.getUnitid(), pointBean.getSubunitid(), pointBean.getId(), from);
						beginTest.dismiss();
						break;
						
					default:
						break;
					}					
				}
				
				@Override
				public void onClickBack() {
					beginTest.dismiss();
				}
			});
		
		beginTest.show();
	}
	
	public BeginTestDialogNew showTestInSpace(final UnitBean unitBean){
		String rightName = "开始测试";
		if (unitBean.getGrade() > 0) {
			rightName = "重新测试";
		}
		// Unit version: the star count is passed as 0 and the listener has no record-button case,
		// so that click falls to default and does nothing.
		beginTest = new BeginTestDialogNew(mActivity, unitBean.getName(), 0, unitBean.getGrade(), unitBean.getVideo(), 
				"答题记录", rightName, 1, 1, unitBean.getAveragestar(), unitBean.getAreaadv(), unitBean.getDifficulty(), unitBean.getFrequency(), unitBean.getSiteadv(), new BeginTestDialogNew.CommenDialogListener() {
				
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent();
					
					switch (v.getId()) {
					case R.id.tv_head_right_begin:// "叉"
						beginTest.dismiss();
						break;
						
					case R.id.tv_start_now_begin:// "立刻学习"
						mIntent.setClass(mActivity, VideoPlayActivity.class);
						mIntent.putExtra("videoid", unitBean.getVideo());
						mActivity.startActivity(mIntent);
						
						beginTest.dismiss();
						break;
						
					case R.id.rl4_begin:// "开始测试"
						// Type 1 puts only the unit id in the intent, so the two zero ids are not
						// sent.
						btnBeginTest(1, unitBean.getId(), 0, 0, 1);
						beginTest.dismiss();
						break;
						
					default:
						break;
					}					
				}
				
				@Override
				public void onClickBack() {
					beginTest.dismiss();
				}
			});
		
		beginTest.show();
		return beginTest;
	}
	
	/**
	 * 第三章小节战况:判断开始测试、重新测试、答题记录
	 * @param pointBean
	 */
	public void showTestInChapter(final PointBean pointBean){
		String rightName = "开始测试";
		if (pointBean.getGrade() > 0) {
			rightName = "重新测试";
		}
		// Chapter version with from fixed at 2; an unbought point goes straight to
		// showUnlockDialog with the point's local price and skips the server check used in the
		// other versions.
		beginTest = new BeginTestDialogNew(mActivity, pointBean.getName(), pointBean.getStar(), pointBean.getGrade(), pointBean.getVideo(), "答题记录", rightName, 2, 3, pointBean.getAveragestar(), pointBean.getAreaadv(), pointBean.getDifficulty(), pointBean.getFrequency(), pointBean.getSiteadv(), new BeginTestDialogNew.CommenDialogListener() {
			
			@Override
			public void onClick(View v) {
					Intent mIntent = new Intent();
						
					switch (v.getId()) {
						case R.id.tv_head_right_begin:// "叉"
							beginTest.dismiss();
							break;
								
						case R.id.tv_start_now_begin:// "立刻学习"
							mIntent.setClass(mActivity, VideoPlayActivity.class);
							mIntent.putExtra("videoid", pointBean.getVideo());
							mActivity.startActivity(mIntent);
								
							beginTest.dismiss();
							break;
								
						case R.id.tv_recode_begin:// "答题记录"
							if (pointBean.getGrade() != 0) {
								if (pointBean.getIsbuy() == 0) 
									showUnlockDialog(pointBean.getId(), pointBean.getPrice(), 2);
								else {
									mIntent.setClass(mActivity, AnswerWrongActivity.class);
									mIntent.putExtra("pointid", pointBean.getId());
									// Records opened from the chapter view carry from 2, the same
									// value showUnlockDialog passes on to unLockPoint and
									// SuccessBuyDialog.
									mIntent.putExtra("from", 2);
									mActivity.startActivity(mIntent);
									beginTest.dismiss();
								}
							}
							break;
								
						case R.id.rl4_begin:// "开始测试"
							btnBeginTest(3, pointBean.getUnitid(), pointBean.getSubunitid(), pointBean.getId(), 2);
							beginTest.dismiss();
							break;
								
						default:
							break;
					}					
				}
					
				@Override
				public void onClickBack() {
					beginTest.dismiss();
				}
			});
		
		beginTest.show();
	
	}
	
	
	/**
	 * 第一章知识点战况:重新测试、开始测试、答题记录
	 * @param submitBean 
	 * @param rightName
	 * @param from
	 */
	public void showTestInAnswer(final SubmitAnswerBean submitBean, String rightName, final int from){
		// The star count comes from the point status through getStarByGrade, e.g. status 3 gives 2
		// stars and status 1 gives 0.
		int star = getStarByGrade(submitBean.getPointstatus());
		beginTest = new BeginTestDialogNew(mActivity, submitBean.getPointname(), star, submitBean.getPointstatus(), submitBean.getVideo()
			, "答题记录", rightName, from, 3, submitBean.getAveragestar(), submitBean.getAreaadv(), submitBean.getDifficulty(), submitBean.getFrequency(), submitBean.getSiteadv(), new BeginTestDialogNew.CommenDialogListener() {
					
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent();
						
						switch (v.getId()) {
							case R.id.tv_head_right_begin:// "叉"
								// Closing runs btnCancelTest first, which finishes the host or
								// sets its result depending on from, then dismisses the dialog.
								btnCancelTest(from);
								beginTest.dismiss();
								break;
									
							case R.id.tv_start_now_begin:// "立刻学习"
								mIntent.setClass(mActivity, VideoPlayActivity.class);
								mIntent.putExtra("videoid", submitBean.getVideo());
								mActivity.startActivity(mIntent);
									
								beginTest.dismiss();
								// Flags the global state and finishes the answer screen after the
								// video starts; unLockUnit sets the same flag.
								AppGlobals.pointTestDone = 1;
								mActivity.finish();
								break;
									
							case R.id.tv_recode_begin:// "答题记录"
								if (submitBean.getPointstatus() != 0) {
									if (submitBean.getIsbuy() == 0){
										// An unbought point opens the unlock prompt with the
										// submitted point's id, price and the caller's from.
										showUnlockDialog(submitBean.getPointid(), submitBean.getPrice(), from);
									}else{
										mIntent.setClass(mActivity, AnswerWrongActivity.class);
										mIntent.putExtra("pointid", submitBean.getPointid());
										mIntent.putExtra("from", from);
										mActivity.startActivity(mIntent);
										beginTest.dismiss();
										// The host answer screen is finished once the record
										// screen has started.
										mActivity.finish();
									}
								}
								break;
									
							case R.id.rl4_begin:// "开始测试"
								// Calls the no-argument overload, which reloads questions in the
								// current AnswerActivity instead of starting a new one, so the
								// host must be an AnswerActivity here.
								btnBeginTest();
								beginTest.dismiss();
								break;
									
							default:
								break;
						}					
					}
					
					@Override
					public void onClickBack() {
						btnCancelTest(from);
						beginTest.dismiss();
					}
				});
		
		beginTest.show();
	}
	
	/**
	 * 在答题模块中，开始测试按钮的点击事件
	 */
	private void btnBeginTest(){
		((AnswerActivity) mActivity).attemptCount = 1;
		((AnswerActivity) mActivity).loadQuestion(1, null);
	}
	
	/**
	 * 在答题模块之后，开始测试按钮的点击事件
	 * mIntent参数设置  type：字符串，例："3"
	 *                 from：int 类型
	 * @param type: 1:单元      2:小关卡      3：知识点
	 * @param unitId: 单元ID
	 * @param subunitId： 小关卡ID
	 * @param pointId: 知识点ID
	 * @param from: 比如从空间栏目、或则从书返回
	 */
	private void btnBeginTest(int type, int unitId, int subunitId, int pointId, int from) {
		// Builds the answer-screen intent; every id is sent as a string, e.g. unitId 12 becomes
		// "12", and a type outside 1 to 3 leaves only the from extra.
		Intent mIntent = new Intent();
		mIntent.setClass(mActivity, AnswerActivity.class);
		mIntent.putExtra("from", from);
		if (type == 3) {
			mIntent.putExtra("type", "3");
			mIntent.putExtra("unit", "" + unitId);
			mIntent.putExtra("subunit", "" + subunitId);
			mIntent.putExtra("point", "" + pointId);
		} else if (type == 2) {
			mIntent.putExtra("type", "2");
			mIntent.putExtra("unit", "" + unitId);
			mIntent.putExtra("subunit", "" + subunitId);
		} else if (type == 1) {
			mIntent.putExtra("type", "1");
			mIntent.putExtra("unit", "" + unitId);
		}
		// Started for result with request code 0x83 so the host activity receives what the answer
		// screen returns.
		mActivity.startActivityForResult(mIntent, 0x83);
	
	}
	
	/**
	 * "开始测试"界面栏目的点击事件处理函数
	 * 
	 * @param from
	 *            ： 从哪里来
	 */
	private void btnCancelTest(int from) {
		Intent mIntent = new Intent();
		// from 1 finishes an AnswerActivity, 2 sets a global child code and result 301, 4 sets
		// result 101, and any other value just finishes; the BaseActivity cast needs such a host.
		switch (from) {
	    // 清楚自己而已
		case 1:
			((AnswerActivity) mActivity).finish();
			break;
		// 回到小节
		case 2:
			// The global childResultCode is set before the activity finishes so other screens can
			// read it afterwards.
			AppGlobals.childResultCode = 104;
			mIntent.putExtra("unitid", AppGlobals.pointMap.getUnit().getId());
			((BaseActivity) mActivity).setResult(301);
			((BaseActivity) mActivity).finish();
			break;
		case 4:
			((BaseActivity) mActivity).setResult(101);
			((BaseActivity) mActivity).finish();
			break;
		default:
			((BaseActivity) mActivity).finish();
			break;
		}
	}
	
	/**
	 * 知识点点击解锁展示
	 */
	public void showUnlockDialog(final int pointId, final int pointPrice, final int from) {
		// Point unlock prompt; confirm checks the balance against pointPrice with the same strict
		// less-than rule as units, and cancel only dismisses.
		unlockDialog = new UnlockDialog(mActivity, pointPrice, new UnlockDialog.UnlockDialogListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_confirm_dialog:
					if (AppGlobals.currentUser.getUserinfo().getAccount().getBalance() < pointPrice) {
						buyCoin();
					}else{
						// The caller's from reaches the success dialog, which sends it on to
						// AnswerWrongActivity.
						unLockPoint(mActivity, pointId, from);
					}
					unlockDialog.dismiss();
					break;
				case R.id.btn_cancel_dialog:
					if(unlockDialog!=null){
						unlockDialog.dismiss();
					}
					break;
				}
			}
		});
		unlockDialog.show();
	}
	/**
	 * 大关级解锁
	 *
	 * @param unitId
	 * @param unitPrice
	 * @param notbuynumber
	 * @param from
	 */
	public void showUnlockDialog(final int unitId, final int unitPrice, int notbuynumber, final int from) {
		// Unit prompt whose listener only dismisses on any click; it posts no request.
		unlockDialog = new UnlockDialog(mActivity, unitPrice, notbuynumber, new UnlockDialog.UnlockDialogListener() {
			@Override
			public void onClick(View v) {
				unlockDialog.dismiss();
			}
		});
		unlockDialog.show();
	}
	
	/**
	 * Planet展示解锁知识点
	 * 
	 * @param pointBean
	 * @param from
	 */
	private void checkPointIsBuy(final PointBean pointBean, final int from) {
		//判定该知识点是否购买
		SpaceRecord bean = new SpaceRecord();
		// The target is "p" followed by the point id, e.g. id 42 gives "p42", sent with level 5;
		// checkRecodeIsBuy turns it into the request path through PathIds.
		bean.setTarget("p" + pointBean.getId());
		bean.setLevel(5);
		checkRecodeIsBuy(mActivity, bean, from);
	}
	
	/**
	 * Planet展示解锁单元
	 * 
	 * @param unitBean
	 * @param from
	 */
	private void checkUnitIsBuy(final UnitBean unitBean, final int from) {
		//判定该单元是否购买
		SpaceRecord bean = new SpaceRecord();
		// The same pattern with a "u" prefix and the unit's own level.
		bean.setTarget("u" + unitBean.getId());
		bean.setLevel(unitBean.getLevel());
		checkRecodeIsBuy(mActivity, bean, from);
	}
	
	/**
	 * 判断Recode是否购买
	 * @param context
	 * @param spaceRecode
	 * @param from
	 */
	private void checkRecodeIsBuy(final Context context, SpaceRecord spaceRecode, final int from){
		String url = "http://api.learning.example/detector/api/view/s/v3/getknowledgeskyMap" + GloableParams.HEADER;
		
		RequestParams params = new RequestParams();
		// Session and user ids go in the query together with the JSON path built from the target
		// and level below.
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
			
		PathIds smrBean = new PathIds();
		smrBean.parseId(spaceRecode.getTarget(), spaceRecode.getLevel());
		params.addQueryStringParameter("knowledgeskyMap", smrBean.toJson());
			
		HttpUtils httpUtils = new HttpUtils();
		// The POST runs asynchronously, so this method returns at once and the callbacks decide
		// which dialog or screen follows.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, 
				params, 
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// HTTP code 500 shows the server-error toast; any other failure shows the
						// network-error toast.
						if (error.getExceptionCode() == 500) {
							ToastUtil.showToast(context, R.string.server_error);
						}
						else {
							ToastUtil.showToast(context, R.string.net_error);
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> res) {
						// The body must contain the text "recode" to be parsed at all; otherwise
						// the server-error toast is shown.
						if (res.result.contains("recode")) {
							ViewData result = null;
							try{
								// A parse error is logged and leaves result null, which leads to
								// the server-error toast below.
								result = GsonHelper.fromJson2(res.result.trim(), ViewData.class);
							}catch(JsonSyntaxException e){
								DebugLog.println(e);
							}
							// Only stage 0 counts as success, and only the first returned point is
							// used; an empty point list does nothing.
							if (result != null && result.getStage() == 0) {
								List<PointBean> pointBeans = result.getPoints();
								if (pointBeans != null && pointBeans.size() > 0) {
									// Refreshes that point's item in the knowledge sky with the
									// server's grade, stars, totals, buy flag and video before
									// deciding what to show.
									KnowledgeSkyLayer.updateItem("p" + pointBeans.get(0).getId(), 2, pointBeans.get(0).getGrade(), 
											pointBeans.get(0).getStar(), pointBeans.get(0).getStartotal(), 
											pointBeans.get(0).getErrtotal(), pointBeans.get(0).getIsbuy(), 0, pointBeans.get(0).getVideo());
									// A point still unbought opens the unlock prompt with the
									// server price; a bought one opens records with from 1 and
									// dismisses beginTest, so a showTest* call must have created
									// that dialog.
									if (pointBeans.get(0).getIsbuy() == 0) {
										showUnlockDialog(pointBeans.get(0).getId(), pointBeans.get(0).getPrice(), from);
									}
									else {
										Intent mIntent = new Intent();
										mIntent.setClass(context, AnswerWrongActivity.class);
										mIntent.putExtra("pointid", pointBeans.get(0).getId());
										mIntent.putExtra("from", 1);
										context.startActivity(mIntent);
										beginTest.dismiss();
									}
								}
							}
							else {
								ToastUtil.showToast(context, R.string.server_error);
							}
									
						}else {
							ToastUtil.showToast(context, R.string.server_error);
						}
					}
				});
	}
	
	/**
	 * 购买小金币
	 */
	public void buyCoin() {
		// Confirm opens TreasureRechargeActivity and cancel only closes; the dialog is dismissed
		// on both buttons.
		buyCoinDialog = new CommonDialog(mActivity, R.style.dialog, "友情提示", "余额不足,是否跳转到充值？", "取消", "确定", new CommonDialog.OnDialogButtonClickListener() {
			@Override
			public void onButtonClick(View v) {

				switch (v.getId()) {
				case R.id.btn_cancel_dialog:
					buyCoinDialog.dismiss();
					break;
				case R.id.btn_confirm_dialog:
					Intent intent = new Intent();
					intent.setClass(mActivity, TreasureRechargeActivity.class);
					mActivity.startActivity(intent);
					buyCoinDialog.dismiss();
					break;
				}
			}
		});
		buyCoinDialog.show();
	}
	
	/**
	 * 解锁单元
	 *
	 * @param context
	 * @param pointMap
	 */

	public void unLockUnit(final Context context, final PointMap pointMap) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
		// The unit id is the only id sent; session and user ids identify the buyer.
		params.addQueryStringParameter("unitid",""+pointMap.getUnit().getId());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.learning.example/detector/api/submit/s/unlockunit" + GloableParams.HEADER, params, new RequestCallBack<String>() {
			private UnLockUnit bean;
			@Override
			public void onSuccess(ResponseInfo<String> res) {
				// A body without "recode" text, or a recode other than 0, shows the server-error
				// toast and changes nothing locally.
				if (res.result.contains("recode")) {
					bean = GsonHelper.fromJson2(res.result.trim(), UnLockUnit.class);
					// On success the global account is refreshed, the flag is set for other
					// screens, every point in the map is marked bought, and the success dialog
					// leads to the record list.
					if (bean.getRecode() == 0) {
						// 更新全局Account信息
						AccountUpdater.updateAccount(bean.getAccount());
						//CHAPTER PAGE NEED UPDATE
						AppGlobals.pointTestDone = 1;
						// updatePointMap changes the given map in place and returns the same
						// object, so the caller's map also shows the bought state.
						PointMap pointMapNew1 = updatePointMap(pointMap);
						SuccessBuyDialog(pointMapNew1);
					} else {
						ToastUtil.showToast(context, R.string.server_error);
					}
				} else {
					ToastUtil.showToast(context, R.string.server_error);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// The toast is chosen from the HTTP exception code.
				ToastUtil.showErrorCode(context, error.getExceptionCode());
			}
		});

	}
	
	/**
	 * 解锁知识点
	 * @param context
	 * @param pointid
	 * @param from
	 */
	public void unLockPoint(final Context context, final int pointid, final int from) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
		// The point id is sent as a string, e.g. 42 becomes "42".
		params.addQueryStringParameter("pointid", "" + pointid);
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.learning.example/detector/api/submit/v3/unlockpoint" + GloableParams.HEADER, params, new RequestCallBack<String>() {

			private UnLockPoint bean;
			
			@Override
			public void onSuccess(ResponseInfo<String> res) {
				if (res.result.contains("recode")) {
					bean = GsonHelper.fromJson2(res.result.trim(), UnLockPoint.class);
					// recode 0 updates the global account and shows the success dialog; any other
					// recode shows the server-error toast.
					if (bean.getRecode() == 0) {
						// 更新全局个人数据
						AccountUpdater.updateAccount(bean.getAccount());
						SuccessBuyDialog(pointid, from);
					}else {
						ToastUtil.showToast(context, R.string.server_error);
					}				
				}else{
					ToastUtil.showToast(context, R.string.server_error);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showErrorCode(context, error.getExceptionCode());
			}
		});
	}
	
	/**
	 * 解锁成功Dialog
	 * @param pointid
	 * @param from
	 */
	public void SuccessBuyDialog(final int pointid, final int from){
		
		// Only confirm is handled; it opens AnswerWrongActivity with the given point and from, and
		// finishes the host only when it is an AnswerActivity.
		commonDialog = new CommonDialog(mActivity, R.style.dialog, "友情提示", "购买成功", null, "确定", new CommonDialog.OnDialogButtonClickListener() {
			
			@Override
			public void onButtonClick(View v) {
				switch (v.getId()) {
				case R.id.btn_confirm_dialog:
					Intent mIntent = new Intent();
					mIntent.setClass(mActivity, AnswerWrongActivity.class);
					mIntent.putExtra("from", from);
					mIntent.putExtra("pointid", pointid);
					mActivity.startActivity(mIntent);
					commonDialog.dismiss();
					if(mActivity instanceof AnswerActivity ){
						mActivity.finish();
					}
					break;

				default:
					break;
				}	
			}
		});
		commonDialog.show();
	}
	public void SuccessBuyDialog(final PointMap pointMap){
		
		// Unit success dialog; confirm dismisses it and opens the record list built from the
		// already updated map.
		commonDialog = new CommonDialog(mActivity, R.style.dialog, "友情提示", "购买成功", null, "确定", new CommonDialog.OnDialogButtonClickListener() {
			
			@Override
			public void onButtonClick(View v) {
				switch (v.getId()) {
				case R.id.btn_confirm_dialog:
					commonDialog.dismiss();
					gotoAnswerRecodePointList(pointMap);
					break;

				default:
					break;
				}	
			}
		});
		commonDialog.show();
	}
	
	/**
	 * 第四章单元战况中的查看答题记录按钮
	 *跳转的是 该单元下 所有知识点的列表
	 */
	public void gotoAnswerRecodePointList(PointMap pointMap){	
		// Walks every subunit's points in order and keeps only those with isbuy 1 and grade above
		// 0, e.g. points (bought, grade 2), (unbought, grade 3) and (bought, grade 0) yield one
		// entry.
		List<SubUnit> subunits = pointMap.getSubunits();
		
		ArrayList<PointBean> pointBeans = new ArrayList<PointBean>();
		
		// 分别可获取到 大关级 列表下面的 小关卡 列表
		for(int i=0;i<subunits.size();i++){
			// 小关卡的知识点列表
			List<PointBean> points = subunits.get(i).getPoints();
			for(int j=0;j<points.size();j++){
				// 一个知识点
				PointBean point = points.get(j);
				// 只保留已购买且已有成绩的知识点
				if(point.getIsbuy()==1&&point.getGrade()>0){
					pointBeans.add(point);
				}
			}
		}
		
		Intent mIntent = new Intent();
		mIntent.setClass(mActivity, AnswerRecodePointListActivity.class);
		// 把 list 集合以 ArrayList 的形式传递 
		mIntent.putParcelableArrayListExtra("pointBeans", pointBeans);
		
		// The list starts the activity even when it is empty; it travels as a parcelable list
		// under "pointBeans".
		mActivity.startActivity(mIntent);
	}
	
	/**
	 * 获取星级别
	 * 
	 * @param pointStatus
	 * @return
	 */
	protected int getStarByGrade(int pointStatus) {
		// Status 0 and 1 give 0 stars, 2 gives 1, 3 gives 2, 4 gives 3, and any other value falls
		// through to 0.
		int star = 0;
		switch (pointStatus) {
		case 0:
			star = 0;
			break;
		case 1:
			star = 0;
			break;
		case 2:
			star = 1;
			break;
		case 3:
			star = 2;
			break;
		case 4:
			star = 3;
			break;
		}

		return star;
	}

	/**
	 * 解锁单元后更新PointMap的购买状态
	 */
	private PointMap updatePointMap(PointMap pointMap){
		
		// The unit and every point in all subunits are set to isbuy 1, so a list built from this
		// map afterwards filters on grade alone.
		pointMap.getUnit().setIsbuy(1);
		
		// 小关卡列表
		List<SubUnit> subunits = pointMap.getSubunits();
		for(int i=0;i<subunits.size();i++){
			// 知识点列表
			List<PointBean> points = subunits.get(i).getPoints();
			for(int j=0;j<points.size();j++){
				// 单个知识点
				points.get(j).setIsbuy(1);
			}
		}
		return pointMap;
	}
	
}
