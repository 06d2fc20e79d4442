/*
 * Drives the point and unit test flow for a host Activity. It builds a BeginTestDialog whose
 * buttons play a video, start or retry a test, open answer records or close, and it puts record
 * viewing behind unlock purchases. A purchase goes through an UnlockPrompt and compares the cached
 * balance in AppGlobals.currentUser with the price. If the balance is short it shows the recharge
 * prompt; otherwise it POSTs an unlock request, and on success it updates the account and shows a
 * confirmation that leads to AnswerRecodeActivity or AnswerRecodePointListActivity. The from code
 * passes through every step and decides navigation and how the host finishes.
 */
package com.velvevel.ixrivel.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velvevel.spaceview.KnowledgeSkyLayer;
import com.velvevel.spaceview.bean.PathIds;
import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.spaceview.bean.ViewData;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.AnswerNewActivity;
import com.velvevel.ixrivel.activity.main.AnswerRecodeActivity;
import com.velvevel.ixrivel.activity.main.AnswerRecodePointListActivity;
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
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.BeginTestDialog;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.velvevel.ixrivel.widget.UnlockPrompt;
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
 * 点测试流程控制器（测试对话框、解锁购买、答题记录）
 */
public class PointTestController {

    /**
     * Host Activity behind every dialog, Intent, startActivity and finish/setResult call; it is
     * set only in the constructors.
     */
    private Activity activity;
    /**
     * Latest dialog from showTestDialog. The record-fetch and purchase-success paths dismiss it,
     * so a test dialog must have been shown before those paths run.
     */
    private BeginTestDialog testDialog;
    /**
     * Latest unlock prompt, replaced by each call to checkUnlockAndStart or checkBuyAndRecode and
     * used here only to show it.
     */
    private UnlockPrompt buyDialog;
    /**
     * Optional; only the two-argument constructor sets it. It is null-checked at each use and
     * hears onCancel when the point prompt is declined and onConfirm after a point purchase or
     * mock unlock.
     */
    private ResultCallback resultCallback;
    /**
     * When set, it is called instead of opening a new answer page when Continue is pressed in a
     * post-submit dialog.
     */
    private RetryListener retryListener;

    public final int typeUnit = 2;
    public final int typeSubunit = 3;
    public final int typePoint = 4;

    public PointTestController(Activity activity) {
        this.activity = activity;
    }

    public PointTestController(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.resultCallback = callback;
    }

    /**
     * 检查单元是否需要解锁，然后打开答题记录点列表
     */
    public void checkUnlockAndStart(final PointMap pointMap) {
        // The unit prompt appears only when the unit itself is unbought and still has locked
        // points: notbuynumber 3 with isbuy 0 shows it, while notbuynumber 0 or isbuy 1 goes
        // straight to the list.
        if (pointMap.getUnit().getNotbuynumber() > 0 && pointMap.getUnit().getIsbuy() != 1) { // 单元未购买，且单元下有未解锁的点
            buyDialog = new UnlockPrompt(activity, pointMap.getUnit().getPrice(), pointMap.getUnit().getNotbuynumber(),
                    new CommonNewDialog.ButtonClickListener() {
                        @Override
                        public void onClickLeftButton() {
                            // Declining still opens the list, which then holds only points that
                            // are already bought and graded.
                            openRecodePointList(pointMap);
                        }
                        @Override
                        public void onClickRightButton() {
                            UnitBean unit = pointMap.getUnit();
                            // Balance comes from the cached user object, not the server: with
                            // balance 5 and price 10 the recharge prompt appears and no request is
                            // sent.
                            if (AppGlobals.currentUser.getUserinfo().getAccount().getBalance() < unit.getPrice()) { //钱不够
                                onCancel();
                            } else {
                                unlockUnit(activity, pointMap);
                            }
                        }
                    });
            buyDialog.show();
        } else {
            openRecodePointList(pointMap);
        }
    }

    /**
     * 显示测试对话框
     * Unified test dialog logic.
     *
     * @param bean         Point data.
     * @param from         The source of calling. What it represents depends on the context.
     * @param testMode     Title of the test button. Empty string means automatic.
     * @param shouldPurchase Whether the dialog is shown after submitting answers.
     * @param type         int  1 unit 2 subunit 3 point.
     */
    public BeginTestDialog showTestDialog(final PointBean bean, final int from, String testMode,
                                          final boolean shouldPurchase, final int type) {
        String testModeTitle;
        // An empty testMode picks the button title from the grade, so a grade above 0 offers a
        // retest and grade 0 a first test.
        if ("".equals(testMode)) {
            if (bean.getGrade() > 0) {
                testModeTitle = "重新测试";
            } else {
                testModeTitle = "开始测试";
            }
        } else {
            testModeTitle = testMode;
        }

        // The anonymous listener closes over bean, from, shouldPurchase and type, so each dialog
        // keeps the context it was built with even if testDialog is later replaced.
        this.testDialog = new BeginTestDialog(activity, bean.getName(), bean.getGrade(), bean.getVideo(),
                testModeTitle, bean.getFrequency(), bean.getSiteadv(), new BeginTestDialog.ActionListener() {

            // Shared by the listener methods and reassigned before each use.
            Intent intent;

            @Override
            public void onPlayVideo() {
                // play video
                intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("videoid", bean.getVideo());
                activity.startActivity(intent);
                testDialog.dismiss();
                // In a post-submit dialog, playing the video also sets the global pointTestDone
                // flag and closes the screen that showed the result.
                if (shouldPurchase) {
                    AppGlobals.pointTestDone = 1;
                    activity.finish();
                }
            }

            @Override
            public void onContinueTest() {
                // start test
                if (shouldPurchase) {
                    // After a submit, Continue hands control back through retryListener, and
                    // nothing happens if none is set; otherwise a new answer page starts with this
                    // dialog's type and ids.
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                } else {
                    openAnswerPage(type, bean.getUnitid(), bean.getSubunitid(), bean.getId(), from);
                }
                testDialog.dismiss();
            }

            @Override
            public void onHistoryTest() {
                // recode
                if (bean.getGrade() == 0) {
                    ToastUtil.showMessage(activity, "这个知识点下还没有答题记录");
                } else {
                    // A unit dialog (type 1) has no single point record, so the button does
                    // nothing and the dialog is not dismissed.
                    if (type == 1) {
                        return;
                    }
                    // For an unbought point, a post-submit dialog or from 2 goes straight to the
                    // unlock prompt. Other sources first refetch the point, because the server may
                    // already list it as bought.
                    if (bean.getIsbuy() == 0) {
                        if (shouldPurchase) {
                            checkBuyAndRecode(bean.getId(), bean.getPrice(), from);
                        } else {
                            if (from != 2) {
                                fetchPointRecord(bean, from);
                            } else {
                                checkBuyAndRecode(bean.getId(), bean.getPrice(), from);
                            }
                        }
                    } else {
                        // A bought point opens its records with request code 301, the same code
                        // openAnswerPage uses, and from 2 also closes the host Activity.
                        intent = new Intent(activity, AnswerRecodeActivity.class);
                        intent.putExtra("pointid", bean.getId());
                        intent.putExtra("from", from);
                        activity.startActivityForResult(intent, 301);
                        testDialog.dismiss();
                        if (from == 2) {
                            activity.finish();
                        }
                        testDialog.dismiss();
                    }
                }
            }

            @Override
            public void onClose() {
                // Closing a post-submit dialog also ends the host through finishWithResult; other
                // dialogs just close.
                if (shouldPurchase) {
                    finishWithResult(from);
                }
                testDialog.dismiss();
            }
        });
        testDialog.show();
        return testDialog;
    }

    public BeginTestDialog showPointTestDialog(PointBean bean, int from) {
        // Type 3 makes openAnswerPage send unit, subunit and point ids.
        return showTestDialog(bean, from, "", false, 3);
    }

    public BeginTestDialog showUnitTestDialog(UnitBean bean) {
        // Wraps the unit in a PointBean so the shared dialog can be reused. Subunit and point ids
        // are 0, and type 1 sends only the unit id to the answer page and turns off the record
        // button.
        PointBean pointBean = new PointBean();
        pointBean.setName(bean.getName());
        pointBean.setGrade(bean.getGrade());
        pointBean.setVideo(bean.getVideo());
        pointBean.setFrequency(bean.getFrequency());
        pointBean.setSiteadv(bean.getSiteadv());
        pointBean.setUnitid(bean.getId());
        pointBean.setSubunitid(0);
        pointBean.setId(0);
        pointBean.setIsbuy(bean.getIsbuy());
        return showTestDialog(pointBean, 1, "", false, 1);
    }

    public BeginTestDialog showDefaultTestDialog(PointBean bean) {
        // Uses from 1.
        return showPointTestDialog(bean, 1);
    }

    /**
     * 开始点测试
     *
     * @param from 来源
     */
    public void startPointTest(PointBean bean, int from) {
        showPointTestDialog(bean, from);
    }

    public void startPointTestDefault(PointBean bean) {
        // Uses from 2, which sends unbought points straight to the unlock prompt and finishes the
        // host after bought records are opened.
        showPointTestDialog(bean, 2);
    }

    public void showSubmitResultDialog(SubmitAnswerBean bean, String testMode, int from) {
        // Recasts a submit result as a PointBean, with pointstatus used as the grade. Passing
        // shouldPurchase true and type 0 makes the buttons retry, finish or unlock rather than
        // open a new answer page.
        PointBean pointBean = new PointBean();
        pointBean.setName(bean.getPointname());
        pointBean.setGrade(bean.getPointstatus());
        pointBean.setVideo(bean.getVideo());
        pointBean.setFrequency(bean.getFrequency());
        pointBean.setSiteadv(bean.getSiteadv());
        pointBean.setSubunitid(0);
        pointBean.setId(bean.getPointid());
        pointBean.setPrice(bean.getPrice());
        pointBean.setIsbuy(bean.getIsbuy());
        showTestDialog(pointBean, from, testMode, true, 0);
    }

    private void openAnswerPage(int type, int unitId, int subunitId, int pointId, int from) {
        // Ids go as strings in the extras. Type 2 leaves out point, type 1 leaves out subunit and
        // point, and any other type starts the page with only from.
        Intent intent = new Intent();
        intent.setClass(activity, AnswerNewActivity.class);
        intent.putExtra("from", from);
        if (type == 3) {
            intent.putExtra("type", "3");
            intent.putExtra("unit", unitId + "");
            intent.putExtra("subunit", subunitId + "");
            intent.putExtra("point", pointId + "");
        } else if (type == 2) {
            intent.putExtra("type", "2");
            intent.putExtra("unit", unitId + "");
            intent.putExtra("subunit", subunitId + "");
        } else if (type == 1) {
            intent.putExtra("type", "1");
            intent.putExtra("unit", unitId + "");
        }
        activity.startActivityForResult(intent, 301);
    }

    private void finishWithResult(int from) {
        Intent intent = new Intent();
        // Maps from to how the host ends: 4 returns result 101, 2 returns 301 and sets
        // childResultCode to 104, and the rest just finish. For from 2, AppGlobals.pointMap must
        // be set because its unit id is read.
        switch (from) {
            case 4:
                activity.setResult(101);
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                AppGlobals.childResultCode = 104;
                intent.putExtra("unitid", AppGlobals.pointMap.getUnit().getId());
                activity.setResult(301);
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }

    /**
     * 弹出解锁提示框，解锁后查看答题记录
     *
     * @param pointId 点ID
     * @param price   价格
     */
    public void checkBuyAndRecode(final int pointId, final int price, final int from) {
        // With mockData on, no purchase happens. The record page opens at once, except for from 5
        // and 6, and resultCallback is confirmed just as after a real purchase.
        if (AppConstants.mockData) {
            switch (from) {
                case 5:
                case 6:
                    break;
                default:
                    Intent intent = new Intent();
                    intent.setClass(activity, AnswerRecodeActivity.class);
                    intent.putExtra("from", from);
                    intent.putExtra("pointid", pointId);
                    activity.startActivity(intent);
                    // When the host is the answer screen itself, it closes behind the record page.
                    if (activity instanceof AnswerNewActivity) {
                        activity.finish();
                    }
                    break;
            }
            if (resultCallback != null) {
                resultCallback.onConfirm();
            }
            return;
        }
        // Declining only reports onCancel to resultCallback; no navigation follows.
        buyDialog = new UnlockPrompt(activity, price, new CommonNewDialog.ButtonClickListener() {
            @Override
            public void onClickLeftButton() {
                if (resultCallback != null) {
                    resultCallback.onCancel();
                }
            }
            @Override
            public void onClickRightButton() {
                // Same cached-balance check as the unit path; the unlock request is sent only when
                // the balance covers the price.
                if (AppGlobals.currentUser.getUserinfo().getAccount().getBalance() < price) { // 余额不足，提示充值
                    onCancel();
                } else {
                    unlockPoint(activity, pointId, from);
                }
            }
        });
        buyDialog.show();
    }

    private void fetchPointRecord(final PointBean pointBean, final int from) {
        SpaceRecord spaceMap = new SpaceRecord();
        // The point is targeted as "p" plus its id at level 5, and requestPointRecord sends this
        // to the server.
        spaceMap.setTarget("p" + pointBean.getId());
        spaceMap.setLevel(5);
        requestPointRecord(activity, spaceMap, from);
    }

    /**
     * 请求点历史
     *
     * @param context    活动实例
     * @param spaceMap 查询目标
     * @param from       来源
     */
    private void requestPointRecord(final Context context, SpaceRecord spaceMap, final int from) {
        String url = AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getknowledgeskyMap" + AppGlobals.versionQuery;

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        PathIds pathIds = new PathIds();
        pathIds.parseId(spaceMap.getTarget(), spaceMap.getLevel());
        // PathIds turns the target and level into the JSON sent as the knowledgeskyMap query
        // parameter.
        params.addQueryStringParameter("knowledgeskyMap", pathIds.toJson());

        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String arg1) {
                // HTTP 500 shows a server error, and any other failure shows a network error.
                if (e.getExceptionCode() == 500) {
                    ToastUtil.showResMessage(context, R.string.server_error);
                } else {
                    ToastUtil.showResMessage(context, R.string.net_error);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // A body without the text recode, an unparsable body, or a stage other than 0 all
                // show the server error toast.
                if (info.result.contains("recode")) {
                    ViewData mapBean = null;
                    try {
                        mapBean = GsonHelper.fromJson2(info.result.trim(), ViewData.class);
                    } catch (JsonSyntaxException e) {
                        DebugLog.logError(e);
                    }
                    if (mapBean != null && mapBean.getStage() == 0) {
                        List<PointBean> pointBeans = mapBean.getPoints();
                        // An empty or missing point list ends the request silently, with no
                        // message and no navigation.
                        if (pointBeans != null && pointBeans.size() > 0) {
                            // The first returned point refreshes the sky item "p" plus its id
                            // before the decision. If it is bought, the records open with from 1;
                            // if not, the unlock prompt follows with the original from.
                            KnowledgeSkyLayer.updateItem("p" + pointBeans.get(0).getId(), 2, pointBeans.get(0).getGrade(),
                                    pointBeans.get(0).getStar(), pointBeans.get(0).getStartotal(), pointBeans.get(0).getErrtotal(),
                                    pointBeans.get(0).getIsbuy(), 0, pointBeans.get(0).getVideo());
                            if (pointBeans.get(0).getIsbuy() != 0) {
                                Intent intent = new Intent();
                                intent.setClass(context, AnswerRecodeActivity.class);
                                intent.putExtra("pointid", pointBeans.get(0).getId());
                                intent.putExtra("from", 1);
                                context.startActivity(intent);
                                testDialog.dismiss();
                            } else {
                                checkBuyAndRecode(pointBeans.get(0).getId(), pointBeans.get(0).getPrice(), from);
                            }
                        }
                    } else {
                        ToastUtil.showResMessage(context, R.string.server_error);
                    }
                } else {
                    ToastUtil.showResMessage(context, R.string.server_error);
                }
            }
        });
    }

    public void onCancel() {
        // Low-balance prompt shared by both unlock paths; only the right button opens
        // TreasureRechargeActivity.
        CommonNewDialog.create(activity).setTitle("友情提示").setContent("余额不足,是否跳转到充值？")
                .setButtonTexts("取消", "确定").setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
            @Override
            public void onClickRightButton() {
                Intent intent = new Intent();
                intent.setClass(activity, TreasureRechargeActivity.class);
                activity.startActivity(intent);
            }
            @Override
            public void onClickLeftButton() {
            }
        }).show();
    }

    /**
     * 单元解锁
     *
     * @param context 活动实例
     * @param pointMap 单元测试bean
     */
    public void unlockUnit(final Context context, final PointMap pointMap) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        params.addQueryStringParameter("unitid", pointMap.getUnit().getId() + "");
        new HttpUtils().send(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/submit/s/unlockunit" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {
                    private UnLockUnit unLockUnit;

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // On recode 0 the account is refreshed, pointTestDone is set, and the
                        // local map is marked bought so that the list that follows includes its
                        // graded points.
                        if (info.result.contains("recode")) {
                            unLockUnit = GsonHelper.fromJson2(info.result.trim(), UnLockUnit.class);
                            if (unLockUnit.getRecode() == 0) {
                                AccountUpdater.updateAccount(unLockUnit.getAccount());
                                AppGlobals.pointTestDone = 1;
                                PointMap newMap = markMapUnlocked(pointMap);
                                showPurchaseSuccess(newMap);
                            } else {
                                ToastUtil.showResMessage(context, R.string.server_error);
                            }
                        } else {
                            ToastUtil.showResMessage(context, R.string.server_error);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String arg1) {
                        // The HTTP exception code is passed to ToastUtil.showErrorCode.
                        ToastUtil.showErrorCode(context, e.getExceptionCode());
                    }
                });
    }

    /**
     * 单点解锁
     *
     * @param context 活动实例
     * @param pointid 点ID
     * @param from 来源
     */
    public void unlockPoint(final Context context, final int pointid, final int from) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        params.addQueryStringParameter("pointid", pointid + "");
        new HttpUtils().send(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/submit/v3/unlockpoint" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {
                    private UnLockPoint unLockPoint;

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // On recode 0 the account is refreshed and the success dialog leads to the
                        // records; any other recode, or a body without recode, shows a server
                        // error.
                        if (info.result.contains("recode")) {
                            unLockPoint = GsonHelper.fromJson2(info.result.trim(), UnLockPoint.class);
                            if (unLockPoint.getRecode() == 0) {
                                AccountUpdater.updateAccount(unLockPoint.getAccount());
                                showPurchaseSuccessAndGo(pointid, from);
                            } else {
                                ToastUtil.showResMessage(context, R.string.server_error);
                            }
                        } else {
                            ToastUtil.showResMessage(context, R.string.server_error);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String arg1) {
                        ToastUtil.showErrorCode(context, e.getExceptionCode());
                    }
                });
    }

    public void showPurchaseSuccessAndGo(final int pointid, final int from) {
        // Confirming opens the point's records, except for from 5 and 6. It then notifies
        // resultCallback and dismisses testDialog, which must exist by this point.
        CommonNewDialog.create(activity).setTitle("友情提示").setContent("购买成功").setButtonTexts(null, "确定")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickRightButton() {
                        switch (from) {
                            case 5:
                            case 6:
                                break;
                            default:
                                Intent intent = new Intent();
                                intent.setClass(activity, AnswerRecodeActivity.class);
                                intent.putExtra("from", from);
                                intent.putExtra("pointid", pointid);
                                activity.startActivity(intent);
                                if (activity instanceof AnswerNewActivity) {
                                    activity.finish();
                                }
                                break;
                        }
                        if (resultCallback != null) {
                            resultCallback.onConfirm();
                        }
                        testDialog.dismiss();
                    }
                    @Override
                    public void onClickLeftButton() {
                    }
                }).show();
    }

    public void showPurchaseSuccess(final PointMap pointMap) {
        // Receives the map already marked bought by markMapUnlocked, so the list shows every
        // graded point of the unit.
        CommonNewDialog.create(activity).setTitle("友情提示").setContent("购买成功").setButtonTexts(null, "确定")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickRightButton() {
                        openRecodePointList(pointMap);
                    }
                    @Override
                    public void onClickLeftButton() {
                    }
                }).show();
    }

    /**
     * 打开已解锁且有成绩的点列表
     *
     * @param map 单元点数据
     */
    public void openRecodePointList(PointMap map) {
        // Collects points with isbuy 1 and a grade above 0 from all subunits, in subunit then
        // point order. An empty result still opens the list, and the subunit and point lists must
        // not be null.
        List<SubUnit> subUnits = map.getSubunits();
        ArrayList<PointBean> pointBeans = new ArrayList<PointBean>();
        for (int i = 0; i < subUnits.size(); i++) {
            List<PointBean> points = subUnits.get(i).getPoints();
            for (int j = 0; j < points.size(); j++) {
                PointBean point = points.get(j);
                if (point.getIsbuy() == 1 && point.getGrade() > 0) {
                    pointBeans.add(point);
                }
            }
        }
        Intent intent = new Intent();
        intent.setClass(activity, AnswerRecodePointListActivity.class);
        intent.putParcelableArrayListExtra("pointBeans", pointBeans);
        activity.startActivity(intent);
    }

    private PointMap markMapUnlocked(PointMap map) {
        // Changes the given map in place and returns the same object; the unit and every point
        // under every subunit get isbuy 1.
        map.getUnit().setIsbuy(1);
        List<SubUnit> subUnits = map.getSubunits();
        for (int i = 0; i < subUnits.size(); i++) {
            List<PointBean> points = subUnits.get(i).getPoints();
            for (int j = 0; j < points.size(); j++) {
                PointBean point = points.get(j);
                point.setIsbuy(1);
            }
        }
        return map;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Gives a post-submit dialog's Continue button back to the caller.
     */
    public interface RetryListener {
        void onRetry();
    }

    /**
     * Results of the point unlock prompt and of opening records after an unlock.
     */
    public interface ResultCallback {
        void onCancel();
        void onConfirm();
    }

}
