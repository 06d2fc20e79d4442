/*
 * Shows one knowledge point's learning record: its name, a star rating, the number of past tests
 * and an importance label, with three tabs below for history, wrong answers and resources. init
 * reads pointid and unitid from the intent, shows the history fragment and calls loadHistory,
 * which posts to the server and, on a recode of 0, fills recordBean and calls bindRecordData. The
 * history fragment doubles as resultmapCallback and is handed the record's result list whenever
 * data binds or that tab is shown again. Starting a test sets resultChanged, any returning
 * activity triggers a fresh loadHistory, and leftRespond reports 1 or 0 to the caller from that
 * flag.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.PointLearnRecodrBean;
import com.velvevel.ixrivel.bean.ResultmapBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.PointTestController;
import com.velvevel.ixrivel.fragment.PointHistoryStateFragment;
import com.velvevel.ixrivel.fragment.PointWrongRecordFragment;
import com.velvevel.ixrivel.fragment.ResourceListFragment;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 该类为 知识点学习记录 类
 */

public class PointLearnRecordActivity extends BaseActivity {

    @Bind(R.id.ll_point_record_name)
    TextView ll_point_record_name;

    @Bind(R.id.iv_point_record_stat1)
    ImageView iv_point_record_stat1;

    @Bind(R.id.iv_point_record_stat2)
    ImageView iv_point_record_stat2;

    @Bind(R.id.iv_point_record_stat3)
    ImageView iv_point_record_stat3;

    @Bind(R.id.tv_point_record_time)
    TextView tv_point_record_time;

    @Bind(R.id.tv_point_recodr_inportance)
    TextView tv_point_recodr_inportance;

    @Bind(R.id.ll_point_record_info)
    LinearLayout ll_point_record_info;

    @Bind(R.id.radio_group_point_record)
    RadioGroup radio_group_point_record;

    @Bind(R.id.radio_point_record_left)
    RadioButton radio_point_record_left;

    @Bind(R.id.radio_point_record_middle)
    RadioButton radio_point_record_middle;

    @Bind(R.id.radio_point_record_right)
    RadioButton radio_point_record_right;

    @Bind(R.id.rl_point_record_content)
    RelativeLayout rl_point_record_content;

    @Bind(R.id.tv_point_record_again)
    TextView tv_point_record_again;

    @Bind(R.id.ll_point_record)
    LinearLayout ll_point_record;

    /**
     * Both are constant variables, so switchTab can use them as case labels; 2 selects the
     * wrong-record tab and 3 the resource tab.
     */
    final private int wrongTab = 2;
    final private int resourceTab = 3;

    private int pointId;
    private int unitId;

    /**
     * Null until the first successful loadHistory; showFragment checks for that, while the tab and
     * test handlers read it directly.
     */
    private PointLearnRecodrBean recordBean;
    private PointHistoryStateFragment historyFragment;
    private PointWrongRecordFragment wrongRecordFragment;
    private ResourceListFragment resourceFragment;

    private GestureDetector gestureDetector;
    private ResultmapCallback resultmapCallback;

    /**
     * Set when a test is started; leftRespond turns it into result 1, otherwise 0.
     */
    private boolean resultChanged = false;

    @Override
    protected void findViews() {
        setContentView(R.layout.acitvity_point_learn_record);
    }

    @Override
    protected void init() {
        setTitle(0,"");
        setLeftImage(R.drawable.back_white);
        setLeft(0,"");
        // On success the indicator is dismissed 250 ms after binding in loadHistory.
        LoadingShow();
        pointId = getIntent().getIntExtra("pointid",0);
        unitId = getIntent().getIntExtra("unitid",0);
        if (pointId == 0){
            leftRespond();
        }
        historyFragment = new PointHistoryStateFragment();
        // Assigning the history fragment here requires it to implement ResultmapCallback;
        // bindRecordData and showFragment push the result list through this reference.
        resultmapCallback = historyFragment;
        showFragment(historyFragment);
        loadHistory();
    }

    /**
     * 加载知识点轨迹
     */
    private void loadHistory(){
        // params is an inherited field rebuilt on every call, so a reload after a test starts from
        // fresh request parameters with only pointid added.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("pointid",Integer.toString(pointId));
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl +
                "/detector/api/view/s/getpointhistory" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugLog.logInfo("知识点历史：" + responseInfo.result);
                        // A body without the text "recode" counts as a server error: a toast is
                        // shown and the screen closes through leftRespond, which still reports
                        // resultChanged.
                        if (responseInfo.result.contains("recode")){
                            // 正常返回
                            recordBean = GsonHelper.fromJson2(responseInfo.result,PointLearnRecodrBean.class);
                            // recode 0 means success; any other value shows the server's errmsg
                            // and closes the screen.
                            if (recordBean.getRecode() == 0){
                                bindRecordData();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        LoadingDismiss();
                                    }
                                },250);
                            } else {
                                showShortToast(recordBean.getErrmsg());
                                leftRespond();
                            }
                        }else{
                            // 服务器错误
                            showShortToast(R.string.server_error);
                            leftRespond();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Failure only reports the exception code; recordBean keeps any value from
                        // an earlier load.
                        showErrorByCode(e.getExceptionCode());
                    }
                });
    }

    /**
     * 绑定知识点学习记录数据
     */
    private void bindRecordData(){
        ll_point_record_name.setText(recordBean.getPointname()); //知识点名字
        // All three stars are reset to visible and yellow first, because a reload may follow an
        // unknown-level bind that hid two of them.
        iv_point_record_stat1.setVisibility(View.VISIBLE);
        iv_point_record_stat2.setVisibility(View.VISIBLE);
        iv_point_record_stat3.setVisibility(View.VISIBLE);
        iv_point_record_stat1.setImageResource(R.drawable.star_yellow);
        iv_point_record_stat2.setImageResource(R.drawable.star_yellow);
        iv_point_record_stat3.setImageResource(R.drawable.star_yellow);
        // The cases fall through, so a level greys every star from its own position up to the
        // third: level 1 greys all three, level 2 keeps star 1 yellow and greys 2 and 3, level 3
        // greys only star 3, and level 4 keeps all yellow. Any other level, such as 0, shows the
        // unknown-state icon in star 1 and hides stars 2 and 3.
        switch (recordBean.getPointlevel()){
            case 1:
                iv_point_record_stat1.setImageResource(R.drawable.star_gray_small);
            case 2:
                iv_point_record_stat2.setImageResource(R.drawable.star_gray_small);
            case 3:
                iv_point_record_stat3.setImageResource(R.drawable.star_gray_small);
            case 4:
                break;
            default:
                iv_point_record_stat1.setImageResource(R.drawable.pointunknownstate_icon1);
                iv_point_record_stat2.setVisibility(View.INVISIBLE);
                iv_point_record_stat3.setVisibility(View.INVISIBLE);
                break;
        }
        // A null resultmap counts as zero tests; otherwise the count is the list size, so 3
        // entries show 测评次数：3.
        if (recordBean.getResultmap() == null){
            tv_point_record_time.setText("测评次数：0");
        } else {
            tv_point_record_time.setText("测评次数：" + recordBean.getResultmap().size()); //测评次数
        }
        //重要程度
        String grade = "";
        // Grades 1 to 4 map to fixed labels; any other value, including 0, gets 暂无数据.
        switch (recordBean.getPonitgrade()){   //重要程度
            case 1:
                grade = "一般";
                break;
            case 2:
                grade = "高";
                break;
            case 3:
                grade = "很高";
                break;
            case 4:
                grade = "非常重要";
                break;
            default:
                grade = "暂无数据";
                break;
        }
        tv_point_recodr_inportance.setText("重要度："+grade);
        // The list is passed as it is, so the history fragment may receive null when the record
        // has no results.
        resultmapCallback.onResultmaps(recordBean.getResultmap());
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        // Each star is 18 by 18 with top margin 18; the first has left margin 8 and the next two
        // 3, so the three sit as a tight row after the name.
        BaseActivity.screenAdapter.setPadding(rl_point_record_content,25,20,25,20);
        BaseActivity.screenAdapter.setTextSizeLevel(ll_point_record_name,3);
        BaseActivity.screenAdapter.setSize(iv_point_record_stat1,18,18);
        BaseActivity.screenAdapter.setLeftMargin((View) iv_point_record_stat1,8);
        BaseActivity.screenAdapter.setTopMargin(iv_point_record_stat1,18);
        BaseActivity.screenAdapter.setSize(iv_point_record_stat2,18,18);
        BaseActivity.screenAdapter.setLeftMargin((View) iv_point_record_stat2,3);
        BaseActivity.screenAdapter.setTopMargin(iv_point_record_stat2,18);
        BaseActivity.screenAdapter.setSize(iv_point_record_stat3,18,18);
        BaseActivity.screenAdapter.setLeftMargin((View) iv_point_record_stat3,3);
        BaseActivity.screenAdapter.setTopMargin(iv_point_record_stat3,18);
        BaseActivity.screenAdapter.setTopMargin(ll_point_record_info,10);
        BaseActivity.screenAdapter.setTextSizeLevel(tv_point_record_time,4);
        BaseActivity.screenAdapter.setTextSizeLevel(tv_point_recodr_inportance,4);
        BaseActivity.screenAdapter.setLeftMargin(tv_point_recodr_inportance,20);
        BaseActivity.screenAdapter.setSize(radio_group_point_record,auto,35);
        BaseActivity.screenAdapter.setMargins(radio_group_point_record,0,20,0,20);
        BaseActivity.screenAdapter.setTextSizeLevel(radio_point_record_left,3);
        BaseActivity.screenAdapter.setTextSizeLevel(radio_point_record_middle,3);
        BaseActivity.screenAdapter.setTextSizeLevel(radio_point_record_right,3);
        BaseActivity.screenAdapter.setTextSizeLevel(tv_point_record_again,3);
        BaseActivity.screenAdapter.setTopMargin((View) tv_point_record_again,15);
    }

    @Override
    public void onClickBackKey() {
        // The back key takes the same path as the title bar's left button, so the result code is
        // set either way.
        leftRespond();
    }

    @Override
    public void leftRespond() {
        setResult(resultChanged?1:0);
        super.leftRespond();
    }

    @Override
    @OnClick({R.id.radio_point_record_left, R.id.radio_point_record_middle, R.id.radio_point_record_right,R.id.tv_point_record_again})
    public void onClick(View view) {
        // Only the left tab shows its fragment directly; the middle tab may first need a purchase
        // check, and the right tab goes through switchTab so its fragment is created on first use.
        switch (view.getId()) {
            case R.id.radio_point_record_left:
                showFragment(historyFragment);
                break;
            case R.id.radio_point_record_middle:
                onMiddleTabClick();
                break;
            case R.id.radio_point_record_right:
                switchTab(resourceTab);
                break;
            case R.id.tv_point_record_again:
                openPointTest();
                break;
        }
    }

    /**
     * 中间Tab点击处理
     */
    private void onMiddleTabClick() {
        // isbuy 0 means not bought. checkBuyAndRecode runs with the record's id, price and 6;
        // confirm marks the local record bought so a second tap goes straight to the wrong tab,
        // while cancel re-checks the left button and restores history so the radio state matches
        // the fragment shown.
        if (recordBean.getIsbuy() == 0) {
            new PointTestController(PointLearnRecordActivity.this, new PointTestController.ResultCallback() {
                @Override
                public void onConfirm() {
                    recordBean.setIsbuy(1);
                    switchTab(wrongTab);
                }

                @Override
                public void onCancel() {
                    radio_point_record_left.setChecked(true);
                    showFragment(historyFragment);
                }
            }).checkBuyAndRecode(recordBean.getId(),recordBean.getPrice(),6);
        } else {
            switchTab(wrongTab);
        }
    }

    /**
     * 开始测评
     */
    private void openPointTest() {
        // Copies the record's fields into a PointBean for the test; unitid comes from the intent
        // rather than from the record.
        PointBean pbean = new PointBean();
        pbean.setAreaadv(recordBean.getAreaadv());  		//知识点地区特色
        pbean.setAveragestar(recordBean.getAveragestar()); 	// 该知识点的平均星级
        pbean.setDifficulty(recordBean.getDifficulty());
        pbean.setDiscount(recordBean.getDiscount());    	//折扣
        pbean.setFrequency(recordBean.getFrequency());   //出现频率
        pbean.setGrade(recordBean.getGrade());   			//所属年级
        pbean.setIsbuy(recordBean.getIsbuy());      			// 该知识点是否已经购买   1 ; 未购买 0
        pbean.setForget(recordBean.getForget());
        pbean.setName(recordBean.getName());    			// 知识点名字
        pbean.setPrice(recordBean.getPrice());    			//知识点价格
        pbean.setVideo(recordBean.getVideo());    			//视频
        pbean.setUnitid(unitId);
        pbean.setSiteadv(recordBean.getSiteadv());   		// 知识点站点特色
        pbean.setSubject(recordBean.getSubject());   		//知识点所属科目
        pbean.setSubunitid(recordBean.getSubunitid());    	//知识点所属子单元
        pbean.setId(recordBean.getId());
        new PointTestController(mActivity).startPointTest(pbean, 6);
        // Set right after the test is started, before any outcome is known, so even an abandoned
        // test yields result 1.
        resultChanged = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning activity, whatever its request or result code, reloads the record so
        // stars, count and history reflect a finished test.
        loadHistory();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 切换Tab
     * @param index
     */
    private void switchTab(int index) {
        // Each tab fragment is created once with pointid in its arguments and reused on later
        // switches; any index other than the two constants does nothing.
        switch (index) {
            case wrongTab:
                if (wrongRecordFragment == null) {
                    Bundle b = new Bundle();
                    b.putInt("pointid", pointId);
                    wrongRecordFragment = new PointWrongRecordFragment();
                    wrongRecordFragment.setArguments(b);
                }
                showFragment(wrongRecordFragment);
                break;
            case resourceTab:
                if (resourceFragment == null) {
                    Bundle b = new Bundle();
                    b.putInt("pointid", pointId);
                    resourceFragment = new ResourceListFragment();
                    resourceFragment.setArguments(b);
                }
                showFragment(resourceFragment);
                break;
        }
    }

    /**
     * 显示Fragment
     *
     * @param fragment
     */
    private void showFragment(Fragment fragment) {
        Bundle b = new Bundle();
        b.putInt("pointid", pointId);
        // When history is shown again after data has loaded, the result list is pushed to it 100
        // ms later, after the replace below has had time to attach it; on the first show
        // recordBean is still null and bindRecordData delivers the list instead.
        if (fragment == historyFragment && recordBean!=null){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resultmapCallback.onResultmaps(recordBean.getResultmap());
                }
            },100);
        }
        // commit is asynchronous, so the fragment is not yet attached when this method returns.
        getFragmentManager().beginTransaction().replace(R.id.ll_point_record, fragment).commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to gestureDetector when one is set; otherwise the event is reported as
        // consumed.
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The history fragment receives the record's test results through this; the list may be null.
     */
    public interface ResultmapCallback{
        void onResultmaps(List<ResultmapBean> resultmaps);
    }
}
