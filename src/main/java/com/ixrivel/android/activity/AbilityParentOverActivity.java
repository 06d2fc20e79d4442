/*
 * Shows a parent a child's result in a score-ability contest for one subject. The screen has a
 * title giving the share of classmates surpassed, the score against the total, a four-slice pie
 * chart of how students spread over grades, and participant counts for the province and the exam
 * area. getParentData copies intent extras into AppGlobals. init then either shows a
 * no-participation message or selects the subject tab and posts a request. The JSON reply is
 * parsed into dbpInfo, which setInfoToUI renders and the detail button forwards to
 * AbilitySecretActivity. Tab taps slide a selector image and request that subject again. init and
 * setListeners use the views that findViews binds.
 */
package com.ixrivel.android.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.ixrivel.android.bean.DBPInfo;
import com.ixrivel.android.bean.StudUserInfo;
import com.ixrivel.android.bean.Testingarea;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.ixrivel.android.widget.PieChart;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 家长端得分能力比拼页 适用于中考与高考
 */
public class AbilityParentOverActivity extends BaseActivity {

    /**
     * RGB triples handed to the pie chart. setInfoToUI uses green, blue, orange and red for grades
     * D, C, B and A, in that order.
     */
    private final int[] greencolor = {118, 190, 52};//绿色
    private final int[] bluecolor = {77, 166, 255};//蓝色
    private final int[] redcolor = {231, 99, 63};//红色
    private final int[] orangecolor = {242, 165, 31};//橙色

    /**
     * Built in setInfoToUI in the same order as arrPer, so index i of both arrays describes the
     * same slice.
     */
    private int[][] arrColor;//每个扇形对应的三原色数组

    /**
     * Each entry is a grade's share of all students times 100, so the entries add up to about 100.
     */
    private float[] arrPer;//每个扇形对应的百分比数组

    private TextView tv_parent_a, tv_parent_b;
    private TextView tv_parent_c, tv_parent_d;

    private TextView tv_parent_look_jibie, tv_parent_look_jibietwo;
    private TextView tv_parent_look_score, tv_parent_look_totalscore, tv_parent_look_desscore;
    private TextView tv_ability_list_up, mTextView, mTextViewBg;

    private TextView tv_parent_look_name, tv_parent_look_describe;

    private TextView tv_ability_sub;

    private RelativeLayout myRelativeLayout;

    private LinearLayout lilaout_ablitityspell_title;
    private TextView tv_ablitityspell_title, tv_ablitityspell_detail;

    private TextView mMath, mPhy, mChm; //数学 物理 化学
    private ImageView selectImg; //tab选中图片
    /**
     * Starts at 0, the left edge. tabChange sets it to the target x so the next slide begins where
     * the last one ended.
     */
    private int mTabImagX; //记录上一次滚动的位置
    private int mWidth;  //屏幕的宽度
    /**
     * Used only by tabChange to pick which tab's left edge the selector slides to.
     */
    private static final int MATH_INDEX = 0;
    private static final int PHY_INDEX = 1;
    private static final int CHM_INDEX = 2;

    //科目id
    private static final int JUNIOR_MATH = 1;
    private static final int JUNIOR_PHY = 2;
    private static final int JUNIOR_CHM = 3;
    /**
     * Ids 1 to 3 are 中考 subjects and 4 is the only 高考 one. They are compared with the subjectid
     * string from the intent and sent to the server as strings.
     */
    private static final int SENIOR_MATH = 4;

    private PieChart pieChart;

    /**
     * Null until the first parsed reply. It is overwritten by every reply, whether it succeeded or
     * not, so it always reflects the last tab requested.
     */
    private DBPInfo dbpInfo;//本考区的能力比拼信息

    private TextView tv_sitetotal_rank, tv_sitetotal_num;
    private TextView tv_areatotal_rank, tv_areatotal_num;

    private String childid;

    private int totalscore;

    @Override
    protected void findViews() {
        // The layout must be set before showPieChart looks up its container and before any
        // findViewById call.
        setContentView(R.layout.activity_abilityspell_rank_parent);
        showPieChart();
        //全部控件初始化
        tv_ability_sub = (TextView) findViewById(R.id.tv_ability_sub);
        tv_ability_sub.setText("数学");

        DisplayMetrics display = getResources().getDisplayMetrics();
        // Screen width in pixels. It must be read before initTabImgScreen runs below, because that
        // method divides it into tab slots.
        mWidth = display.widthPixels;

        tv_ability_list_up = (TextView) findViewById(R.id.tv_ability_list_up);

        mTextView = (TextView) findViewById(R.id.tv_ability_list_down);

        //明细按钮
        tv_ablitityspell_detail = (TextView) findViewById(R.id.tv_ablitityspell_detail);

        mTextViewBg = (TextView) findViewById(R.id.tv_gray_bg);

        myRelativeLayout = (RelativeLayout) findViewById(R.id.relaout_tab);

        lilaout_ablitityspell_title = (LinearLayout) findViewById(R.id.lilaout_ablitityspell_title);

        //初始化数 物 化
        mMath = (TextView) findViewById(R.id.tv_match);
        mPhy = (TextView) findViewById(R.id.tv_phy);
        mChm = (TextView) findViewById(R.id.tv_chm);

        tv_parent_look_name = (TextView) findViewById(R.id.tv_parent_look_name);
        tv_parent_look_describe = (TextView) findViewById(R.id.tv_parent_look_describe);

        tv_parent_look_score = (TextView) findViewById(R.id.tv_parent_look_score);
        tv_parent_look_totalscore = (TextView) findViewById(R.id.tv_parent_look_totalscore);
        tv_parent_look_jibietwo = (TextView) findViewById(R.id.tv_parent_look_jibietwo);
        tv_parent_look_desscore = (TextView) findViewById(R.id.tv_parent_look_desscore);

        tv_parent_a = (TextView) findViewById(R.id.tv_parent_a);
        tv_parent_b = (TextView) findViewById(R.id.tv_parent_b);
        tv_parent_c = (TextView) findViewById(R.id.tv_parent_c);
        tv_parent_d = (TextView) findViewById(R.id.tv_parent_d);
        tv_sitetotal_rank = (TextView) findViewById(R.id.tv_sitetotal_rank);
        tv_parent_look_jibie = (TextView) findViewById(R.id.tv_parent_look_jibie);
        tv_sitetotal_num = (TextView) findViewById(R.id.tv_sitetotal_num);
        tv_areatotal_rank = (TextView) findViewById(R.id.tv_areatotal_rank);
        tv_areatotal_num = (TextView) findViewById(R.id.tv_areatotal_num);
        tv_areatotal_rank = (TextView) findViewById(R.id.tv_areatotal_rank);

        tv_areatotal_rank = (TextView) findViewById(R.id.tv_areatotal_rank);

        tv_ablitityspell_title = (TextView) findViewById(R.id.tv_ablitityspell_title);

        //初始化滑动的view
        selectImg = (ImageView) findViewById(R.id.tab_selected_img);
        // Sizes the selector to one third of the screen, one slot per tab.
        initTabImgScreen();

    }

    @Override
    protected void init() {
        //读取传递过来的userinfo 和 孩子的ID
        getParentData();
        //隐藏掉分享按钮
        shareBtnHide();
        //显示科目按钮
        showSubjectBtn();
        //判断是否参加过
        if ("0".equals(AppGlobals.subjectId) || StringUtils.isEmpty(AppGlobals.areaId)) {
            // A subject id of "0" or an empty area id means the child has no record. No request is
            // made and only the placeholder text is shown.
            ToastUtil.showToast(this, "还没有参加过大比拼哦");
            setChildNoDataUI();
        } else {
            // subjectId must be a decimal integer string here, because Integer.valueOf throws on
            // anything else.
            showSubBySubjectId(Integer.valueOf(AppGlobals.subjectId));
        }
        // PHASENMAE was set by getParentData. For example, subjectid "2" gives the title
        // "中考得分能力比拼".
        setTile(GloableParams.PHASENMAE+"得分能力比拼");
    }

    /**
     * Copies session, user, version, subject and area values from the intent into AppGlobals,
     * where the request and the checks in init read them. The header extra becomes a query suffix;
     * for example, "v=2" turns into "?v=2".
     */
    private void getParentData() {
        Intent getIt = getIntent();
        jSON_userinfo = getIt.getStringExtra("JSON_userinfo");
        childid = getIt.getStringExtra("childid");
        AppGlobals.sessionId = getIt.getStringExtra("sid");
        AppGlobals.userId = getIt.getStringExtra("uid");
        AppGlobals.versionQuery = "?" + getIt.getStringExtra("header");
        AppGlobals.subjectId = getIt.getStringExtra("subjectid");
        AppGlobals.areaId = getIt.getStringExtra("areaid");
        userInfo = GsonHelper.fromJson2(jSON_userinfo, StudUserInfo.class);
        // Chooses the phase word used in all titles. "1" to "3" give 中考 and "4" gives 高考. Any
        // other value, including null, gives an empty string, because the literal-first equals
        // calls never throw.
        if ("1".equals(AppGlobals.subjectId) || "2".equals(AppGlobals.subjectId) || "3".equals(AppGlobals.subjectId)) {
            GloableParams.PHASENMAE = "中考";
        } else if ("4".equals(AppGlobals.subjectId)) {
            GloableParams.PHASENMAE = "高考";
        } else {
            GloableParams.PHASENMAE = "";
        }
    }
    /**
     * 通过科目展示数据
     *
     * @param subjectid 科目id
     */
    private void showSubBySubjectId(int subjectid) {
        // Moves the selector and sets the subject label. An id outside 1 to 4 changes neither, so
        // the label keeps "数学" from findViews, but the request below still goes out.
        switch (subjectid) {
            case JUNIOR_MATH:
                tabChange(MATH_INDEX);
                tv_ability_sub.setText("数学");
                break;
            case JUNIOR_PHY:
                tabChange(PHY_INDEX);
                tv_ability_sub.setText("物理");
                break;
            case JUNIOR_CHM:
                tabChange(CHM_INDEX);
                tv_ability_sub.setText("化学");
                break;
            case SENIOR_MATH:
                tabChange(MATH_INDEX);
                // 高考 has only math, so the physics and chemistry tabs and the selector are hidden.
                mPhy.setVisibility(View.GONE);
                mChm.setVisibility(View.GONE);
                selectImg.setVisibility(View.GONE);
                tv_ability_sub.setText("数学");
        }
        // Requests with the raw subject string from the intent, not the int used by the switch.
        getDataFromServer(AppGlobals.subjectId);
    }

    /**
     * 去网络上获取数据
     */
    private void getDataFromServer(String param) {

        //组装url
        String url = "http://api.edu-app.example//detector/api/view/p/dbpinfo" + AppGlobals.versionQuery;
        // All values are added as query-string parameters even though the request method is POST.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        params.addQueryStringParameter("child", childid);
        params.addQueryStringParameter("areaid", AppGlobals.areaId);
        params.addQueryStringParameter("subjectid", param);//传子科目id

        getDataNoLoad(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is trimmed before parsing. If parsing gives null, nothing is shown and
                // no toast appears.
                dbpInfo = GsonHelper.fromJson2(responseInfo.result.trim(), DBPInfo.class);
                Debug.println(String.valueOf(dbpInfo));
                // A recode of 0 means success. Any other recode shows the server's errmsg and
                // leaves the screen as it was.
                if (dbpInfo != null && dbpInfo.recode == 0) {
                    //获取数据成功
                    setInfoToUI();
                } else if (dbpInfo != null) {
                    ToastUtil.showToast(AbilityParentOverActivity.this, dbpInfo.errmsg);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                // Only code 500 gets the server-error toast. Every other failure gets the
                // network-error toast.
                if (error.getExceptionCode() == 500) {
                    ToastUtil.showToast(AbilityParentOverActivity.this, R.string.server_error);
                } else {
                    ToastUtil.showToast(AbilityParentOverActivity.this, R.string.net_error);
                }

            }
        });
    }

    //没有参加过大比拼
    public void setChildNoDataUI() {
        //标题栏
        lilaout_ablitityspell_title.setBackgroundResource(R.drawable.abilityspell_bg1);
        // Placeholder shown before any request. It uses the bg1 title background and blanks the
        // score texts beside the pie chart.
        tv_ablitityspell_title.setText("Ta还未参加过" + GloableParams.PHASENMAE + "得分能力比拼呢!");
        //周围提示语
        tv_parent_look_name.setText(userInfo.username);
        tv_parent_look_describe.setText("还没有参加过" + GloableParams.PHASENMAE + "得分能力比拼! 快来提醒Ta参加吧!");
        //与圆饼图之间的说明文字
        tv_parent_look_totalscore.setText("");
        tv_parent_look_score.setText("");
        tv_parent_look_desscore.setText("");

        // setFlags replaces the paint's whole flag set with just the underline flag.
        tv_parent_look_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    //设置界面的数据
    private void setInfoToUI() {
        //总分为0,没有参加
        if (dbpInfo == null || dbpInfo.totalscore == 0) {
            //标题栏
            lilaout_ablitityspell_title.setBackgroundResource(R.drawable.abilityspell_bg1);
            // A total score of 0 is treated the same as not having taken part.
            tv_ablitityspell_title.setText("Ta还未参加过" + GloableParams.PHASENMAE + "得分能力比拼呢!");
            //周围提示语
            tv_parent_look_name.setText(userInfo.name);
            tv_parent_look_describe.setText("还没有参加过" + GloableParams.PHASENMAE + "得分能力比拼! 快来提醒Ta参加吧!");
            //与圆饼图之间的说明文字
            tv_parent_look_totalscore.setText("");
            tv_parent_look_score.setText("");
            tv_parent_look_desscore.setText("");
        } else {
            lilaout_ablitityspell_title.setBackgroundResource(R.drawable.abilityspell_bg2);

            //超过多少人
            int ranking = (int) (dbpInfo.ranking * 100.0F);
            tv_ablitityspell_title.setText("可喜可贺! TA在本考区超越" + ranking + "%的同学!");
            //周围提示语
            tv_parent_look_name.setText(userInfo.name);
            tv_parent_look_describe.setText("在本次的" + GloableParams.PHASENMAE + "得分能力比拼");
            tv_parent_look_desscore.setText("中获得");
            tv_parent_look_score.setText(dbpInfo.score + "分");
            tv_parent_look_totalscore.setText("(总分：" + dbpInfo.totalscore + "分)!");

            tv_parent_look_score.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            tv_parent_look_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        }

        //设置圆饼图4个级别的分数
        Testingarea tear = dbpInfo.testingarea;
        // Each grade's range ends one below the floor of the grade above. With legendA 120, B 90,
        // C 72 and a total of 150, the legends read 120-150, 90-119, 72-89 and 0-71.
        tv_parent_a.setText(tear.getLegendA() + "-" + dbpInfo.totalscore);
        tv_parent_b.setText(tear.getLegendB() + "-" + (tear.getLegendA() - 1));
        tv_parent_c.setText(tear.getLegendC() + "-" + (tear.getLegendB() - 1));
        tv_parent_d.setText("0-" + (tear.getLegendC() - 1));
        //设置每个级别的比例
        float total = tear.getGradeA() + tear.getGradeB() + tear.getGradeC() + tear.getGradeD();
        // The check is on the truncated sum, so a sum below 1 also skips the update, and the chart
        // keeps whatever slices it had before.
        if ((int) total != 0) {
            float gradeAred = tear.getGradeA() * 100.0F / total;
            float gradeBorange = tear.getGradeB() * 100.0F / total;
            float gradeCbule = tear.getGradeC() * 100.0F / total;
            float gradeDgreen = tear.getGradeD() * 100.0F / total;
            arrColor = new int[][]{ greencolor, bluecolor, orangecolor, redcolor};
            arrPer = new float[]{gradeDgreen, gradeCbule, gradeBorange, gradeAred};
            pieChart.setArrPer(arrPer);
            pieChart.setArrColorRgb(arrColor);
        }

        //设置区科目校的文本
        tv_parent_look_jibie.setText("参加“" + GloableParams.PHASENMAE + "”得分能力比拼”的同学有");
        tv_parent_look_jibietwo.setText("参加“" + GloableParams.PHASENMAE + "”得分能力比拼”的同学有");

        //省考区人数
        tv_sitetotal_num.setText(dbpInfo.sitetotal + "");
        tv_sitetotal_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //各个考区的人数
        tv_areatotal_rank.setText(dbpInfo.areaname + "考区");
        tv_areatotal_rank.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_areatotal_num.setText(dbpInfo.areatotal + "");
        tv_areatotal_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tv_sitetotal_rank.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void setListeners() {
        mTextView.setOnClickListener(this);
        mMath.setOnClickListener(this);
        mPhy.setOnClickListener(this);
        mChm.setOnClickListener(this);
        tv_ablitityspell_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the subject list and a gray backdrop. Both are hidden again when a tab's slide
            // animation ends.
            case R.id.tv_ability_list_down:
                myRelativeLayout.setVisibility(View.VISIBLE);
                mTextViewBg.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_ablitityspell_detail:
                //明细按钮----点击跳转
                //传值: 规则 考区 科目
                if (dbpInfo == null) {
                    ToastUtil.showToast(this, "获取数据失败");
                    return;
                }
                Intent intent = new Intent(this, AbilitySecretActivity.class);
                // The raw cast only works if getRule returns an ArrayList. Any other list type
                // throws ClassCastException here.
                intent.putCharSequenceArrayListExtra("DBPPREPARE_RULE", (ArrayList) dbpInfo.getRule());
                intent.putExtra("AREANAME", dbpInfo.areaname);
                if (dbpInfo != null) {
                    intent.putExtra("SUBJECTNAME", dbpInfo.subjectname);
                } else {
                    String subjectname = null;
                    switch (Integer.valueOf(AppGlobals.subjectId)) {
                        case JUNIOR_MATH:
                            subjectname = "数学";
                            break;
                        case JUNIOR_PHY:
                            subjectname = "物理";
                            break;
                        case JUNIOR_CHM:
                            subjectname = "化学";
                            break;
                        case SENIOR_MATH:
                            subjectname = "数学";
                            break;

                    }
                    intent.putExtra("SUBJECTNAME", subjectname);
                }
                startActivity(intent);

                break;

            case R.id.tv_match:
                //数学
                tabChange(MATH_INDEX);
                tv_ability_sub.setText("数学");
                // The tabs request junior subject ids 1 to 3. For 高考 only the math tab
                // stays visible, and it sends "4".
                getDataFromServer("4".equals(AppGlobals.subjectId) ? "4" : "1");
                break;
            case R.id.tv_phy:
                //物理
                tabChange(PHY_INDEX);
                tv_ability_sub.setText("物理");
                // Physics and chemistry always send their junior ids, because these tabs are
                // hidden for 高考.
                getDataFromServer("2");
                break;
            case R.id.tv_chm:
                //化学
                tabChange(CHM_INDEX);
                tv_ability_sub.setText("化学");
                getDataFromServer("3");
                break;
        }
    }

    /**
     * 根据输入下标，设置滚动到的位置
     *
     * @param index
     */
    private void tabChange(int index) {

        // An unknown index leaves this at 0, which slides the selector to the left edge.
        int xPosition = 0;
        switch (index) {
            case MATH_INDEX:
                // getLeft returns 0 until the tab is laid out, so a call made before layout slides
                // to x 0.
                xPosition = mMath.getLeft();
                break;
            case PHY_INDEX:
                xPosition = mPhy.getLeft();
                break;
            case CHM_INDEX:
                xPosition = mChm.getLeft();
                break;
            default:
                break;
        }
        // Slides horizontally from the last recorded x to the new one over 500 ms. fillAfter keeps
        // the image at the end position, because the animation does not move the view's layout.
        TranslateAnimation localTranslateAnimation = new TranslateAnimation(mTabImagX, xPosition, 0.0F, 0.0F);
        localTranslateAnimation.setFillAfter(true);
        localTranslateAnimation.setDuration(500L);
        localTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束时 灰色背景消失
                mTextViewBg.setVisibility(View.GONE);
                //动画结束后 tab列表RelativeLayout 消失
                myRelativeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        selectImg.startAnimation(localTranslateAnimation);
        // Recorded right away rather than in onAnimationEnd, so a tap during a slide starts the
        // next slide from this target.
        mTabImagX = xPosition;

    }

    /**
     * 初始化滑动的view及参数
     */
    private void initTabImgScreen() {

        ViewGroup.LayoutParams lp = selectImg.getLayoutParams();
        // One third of the screen width, matching the three tabs.
        lp.width = mWidth / 3;
        selectImg.setLayoutParams(lp);

    }

    private void showPieChart() {
        // The chart is created in code and added to the container. Its slices are set later by
        // setInfoToUI.
        pieChart = new PieChart(this);
        LinearLayout ll_pieChart = (LinearLayout) findViewById(R.id.ll_pieChart);
        ll_pieChart.addView(pieChart);
    }

}
