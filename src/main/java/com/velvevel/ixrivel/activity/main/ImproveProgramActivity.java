/*
 * Shows a student's score-improvement scheme for one subject: the current predicted score, a
 * target score, the lessons, weeks and cost needed, a written proposal, and when and by which
 * school the scheme was made. The scheme comes from the "bean" intent extra when present,
 * otherwise from a POST request in init, and it can later be replaced by one picked in
 * HistoryProgramActivity. Each source stores it in schemeMap. initView copies it into display
 * strings through bindSchemeData, then sizes and fills every view. View sizes and margins are
 * design pixel values multiplied by AppGlobals.uiScale.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.SchemeBean;
import com.velvevel.ixrivel.bean.SchemeMapBean;
import com.velvevel.ixrivel.bean.UserStudyHighBean;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 提分方案
 */
public class ImproveProgramActivity extends BaseActivity
{
    /**
     * Outer container. It is padded in initView and hidden when the server reports no scheme, so
     * the dialog appears over an empty screen.
     */
    LinearLayout rootLayout;
    private LinearLayout tipLayout;
    private TextView tipText;
    private TextView scoreHintText;
    private LinearLayout predictLayout;
    private TextView targetLabel;
    private GridView gridView;
    private LinearLayout gridLayout;
    private TextView gridTitle;
    private GradientDrawable predictBackground, predictBackgroundAlt;

    private ImageView itemIconFirst, itemIconSecond, itemIconThird;
    private TextView itemLabelFirst, itemLabelSecond, itemLabelThird;
    private TextView itemValueFirst, itemValueSecond, itemValueThird;

    private TextView proposeLabel;
    private TextView proposeContent;
    private LinearLayout createTimeLayout;
    private TextView createTimeView, schoolServiceView;

    /**
     * The display strings below get placeholders in init and are overwritten by bindSchemeData
     * once a scheme is known. The view-filling part of initView reads only these strings, not the
     * bean.
     */
    String userName = "";
    private String subjectName;
    // 当前预测分数
    private String calculateScoreText;
    // 目標分數
    private String highCalculateScoreText;
    /**
     * Each of these keeps its unit suffix (/节, /周, /元) so it can be set straight into its
     * TextView.
     */
    private String lessonCount;
    private String weekCount;
    private String costAmount;
    private String proposeText;
    private String createTimeText;
    private String schoolServiceText;
    private RelativeLayout circleRow;
    private LinearLayout predictCircle;
    private TextView predictLabel;
    private TextView predictScoreText;
    private LinearLayout targetCircle;
    private TextView targetTitle;
    private TextView targetScoreText;

    private SchemeGridAdapter schemeAdapter;
    /**
     * Scheme currently shown. It stays null until one arrives from the intent, the server or the
     * history screen, and it is passed to the history screen as "currentBean".
     */
    SchemeMapBean schemeMap;
    List<UserStudyHighBean> userStudyHighList;
    /**
     * Placed after the API host and followed by AppGlobals.versionQuery to form the request URL in
     * init.
     */
    private String schemePath = "/detector/api/view/s/v4/getstudentscheme";

    /**
     * 绑定方案数据
     */
    private void bindSchemeData(SchemeMapBean bean) {
        // A non-empty AppGlobals.needName takes priority over the logged-in user's own name.
        if (AppGlobals.needName != null && !"".equals(AppGlobals.needName)) {
            userName = AppGlobals.needName;
        } else {
            userName = AppGlobals.currentUser.getUserinfo().getName();
        }
        subjectName = bean.getSubjectname();
        // Adding 0.5 before the int cast rounds half up for non-negative scores: 72.5 becomes 73
        // and 72.4 becomes 72.
        calculateScoreText = (int) (bean.getCalculatescore() + 0.5) + "";
        highCalculateScoreText = (int) (bean.getHighcalculatescore() + 0.5) + "";
        userStudyHighList = bean.getUserstudyhigh();
        // A missing count is shown as 0, whether it is null, the literal text "null" or empty.
        // Weeks and cost below follow the same rule.
        if (bean.getNeedclass() == null || "null".equals(bean.getNeedclass()) || "".equals(bean.getNeedclass())) {
            lessonCount = "0" + "/节";
        } else {
            lessonCount = bean.getNeedclass() + "/节";
        }
        if (bean.getNeedtime() == null || "null".equals(bean.getNeedtime()) || "".equals(bean.getNeedtime())) {
            weekCount = "0" + "/周";
        } else {
            weekCount = bean.getNeedtime() + "/周";
        }
        if (bean.getNeedcos() == null || "null".equals(bean.getNeedcos()) || "".equals(bean.getNeedcos())) {
            costAmount = "0" + "/元";
        } else {
            costAmount = bean.getNeedcos() + "/元";
        }
        // Four leading spaces indent the proposal paragraph; with no proposal, only the spaces
        // remain.
        if (bean.getPropose() == null || "null".equals(bean.getPropose()) || "".equals(bean.getPropose())) {
            proposeText = "    ";
        } else {
            proposeText = "    " + bean.getPropose();
        }
        // Dashes in the server timestamp are turned into dots before it is wrapped in the
        // sentence.
        createTimeText = "方案于" + bean.getCreatetime().replace('-', '.') + " 生成";
        schoolServiceText = bean.getSchoolname() + "为您服务";
        // Dismisses the loading indicator, since binding is the last step before the views are
        // filled.
        LoadingDismiss();
    }

    @Override
    protected void findViews() {
        // Inflates the layout and caches every view this activity resizes or fills.
        // tv_head_context and tv_head_right are not declared here, so they come from BaseActivity.
        setContentView(R.layout.activity_improve_program);
        rootLayout = (LinearLayout) findViewById(R.id.layout_root);
        tv_head_context = (TextView) findViewById(R.id.tv_head_context);
        tv_head_right = (TextView) findViewById(R.id.tv_head_right);
        tipLayout = (LinearLayout) findViewById(R.id.improve_program_welcome_layout);
        tipText = (TextView) findViewById(R.id.improve_program_welcome_text);
        scoreHintText = (TextView) findViewById(R.id.improve_program_score_hint_view);
        circleRow = (RelativeLayout) findViewById(R.id.improve_program_circle_row);
        predictCircle = (LinearLayout) findViewById(R.id.improve_program_predict_circle);
        predictLabel = (TextView) findViewById(R.id.improve_program_predict_circle_first_prompt);
        predictScoreText = (TextView) findViewById(R.id.improve_program_predict_circle_first_score);
        predictBackgroundAlt = (GradientDrawable) predictCircle.getBackground();
        targetCircle = (LinearLayout) findViewById(R.id.improve_program_target_circle);
        targetTitle = (TextView) findViewById(R.id.improve_program_target_circle_second_prompt);
        targetScoreText = (TextView) findViewById(R.id.improve_program_target_circle_second_score);
        predictBackground = (GradientDrawable) predictCircle.getBackground();
        predictLayout = (LinearLayout) findViewById(R.id.improve_program_predict_layout);
        targetLabel = (TextView) findViewById(R.id.improve_program_predict_label);
        gridView = (GridView) findViewById(R.id.improve_program_predict_grid);
        gridLayout = (LinearLayout) findViewById(R.id.improve_program_predict_sub_layout);
        gridTitle = (TextView) findViewById(R.id.improve_program_predict_sub_label);
        itemIconFirst = (ImageView) findViewById(R.id.first_icon);
        itemIconSecond = (ImageView) findViewById(R.id.second_icon);
        itemIconThird = (ImageView) findViewById(R.id.third_icon);
        itemLabelFirst = (TextView) findViewById(R.id.first_label);
        itemLabelSecond = (TextView) findViewById(R.id.second_label);
        itemLabelThird = (TextView) findViewById(R.id.third_label);
        itemValueFirst = (TextView) findViewById(R.id.first_value);
        itemValueSecond = (TextView) findViewById(R.id.second_value);
        itemValueThird = (TextView) findViewById(R.id.third_value);
        proposeLabel = (TextView) findViewById(R.id.propose_layout_prompt);
        proposeContent = (TextView) findViewById(R.id.propose_layout_content);
        createTimeLayout = (LinearLayout) findViewById(R.id.improve_program_createTimeLayout);
        createTimeView = (TextView) findViewById(R.id.improve_program_createTime);
        schoolServiceView = (TextView) findViewById(R.id.improve_program_schoolService);
    }

    @Override
    protected void init() {
        // Placeholder values, shown if the views are filled before any scheme has been bound.
        subjectName = "";
        userName = "";
        calculateScoreText = "0";
        highCalculateScoreText = "100";
        lessonCount = "20" + "/节";
        weekCount = "3" + "/周";
        costAmount = "1000" + "/元";
        proposeText = "";
        createTimeText = "方案于 2015.05.02 18：25 生成";
        schoolServiceText = "";
        userStudyHighList = new ArrayList<UserStudyHighBean>();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A scheme handed over through the "bean" extra (as the push receiver puts it) is
                // used directly, and the network request below is skipped.
                SchemeMapBean pushBean = (SchemeMapBean) bundle.get("bean");
                if (pushBean != null) {
                    schemeMap = pushBean;
                }
            }
        }

        // Only fetches from the server when no scheme came with the intent.
        if (schemeMap == null) {
            String url = "http://api.example" + schemePath + AppGlobals.versionQuery;
            RequestParams params = ContentRequestParamsOne();
            getData(HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    // Clears the loading indicator and reports the failure; the activity stays
                    // open.
                    LoadingDismiss();
                    showShortToast(R.string.load_failure);
                }

                @Override
                public void onSuccess(ResponseInfo<String> result) {
                    // A body without the text "recode" is treated as a failed load and is not
                    // parsed.
                    if (result.result.contains("recode")) {
                        SchemeBean sBean = GsonHelper.fromJson2(result.result.trim(), SchemeBean.class);
                        // recode 0 marks success; any other code shows the load-failure toast.
                        if (sBean.getRecode() == 0) {
                            // A subject id of 0 together with a null userstudyhigh list means the
                            // student has no scheme yet. The page is hidden, and a dialog is shown
                            // whose 确定 button closes the activity.
                            if ((sBean.getSchememap().getSubjectid() == 0)
                                    && sBean.getSchememap().getUserstudyhigh() == null) {
                                rootLayout.setVisibility(View.INVISIBLE);
                                new CommonDialog(
                                        ImproveProgramActivity.this,
                                        R.style.questionTipDialogStyle, "系统提示", "暂无提分方案", null, "确定",
                                        new CommonDialog.OnDialogButtonClickListener() {
                                            @Override
                                            public void onButtonClick(View v) {
                                                finish();
                                            }
                                        }).show();
                            } else {
                                // Stored before initView so that bindSchemeData can read it and
                                // the history screen can receive it later.
                                schemeMap = sBean.getSchememap();
                                initView();
                            }
                        } else {
                            LoadingDismiss();
                            showShortToast(R.string.load_failure);
                        }
                    } else {
                        LoadingDismiss();
                        showShortToast(R.string.load_failure);
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        // This runs again whenever schemeMap changes (network result or history result), so every
        // value is re-bound before the views are refilled.
        if (schemeMap != null) {
            bindSchemeData(schemeMap);
        }
        // 内边距
        rootLayout.setPadding((int) (36 * AppGlobals.uiScale), (int) (52 * AppGlobals.uiScale),
                (int) (36 * AppGlobals.uiScale), (int) (52 * AppGlobals.uiScale));
        tv_head_context.setText("提分方案");
        setRight(0, "历史");

        // Html.fromHtml strips the <u> tags, so in the resulting text the name occupies indices 0
        // to userName.length(), the range the span below covers.
        String tip = "<u>" + userName + "</u>" + " 同学您好：";
        SpannableString str1 = new SpannableString(Html.fromHtml(tip));
        str1.setSpan(new TextAppearanceSpan(this, R.style.answer_explain_title), 0, userName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextSize(tipText, 1);
        tipText.setText(str1, TextView.BufferType.SPANNABLE);

        // The subject appears twice and each score once. The spans below find them by searching
        // the tag-free text.
        String txt = "根据您最近<u>" + subjectName + "</u>"
                + "的学习情况，我们进行了全面的分析特意为您制定了专属于您的<u>" + subjectName + "</u>阶段"
                + "提分方案！当前您的预测分数为<u>" + calculateScoreText + "分</u>，我们为您制定的阶段目标分数是<u>" + highCalculateScoreText
                + "分</u>！ 希望我们共同努力！";

        Spanned span = Html.fromHtml(txt);
        str1 = new SpannableString(span);
        // Finds the first occurrence of the current score and widens it by one character to
        // include the following 分. With calculateScoreText "72" the span covers "72分". Because
        // indexOf returns the first match, the span lands on the score only when no earlier text
        // contains the same digits.
        str1.setSpan(new TextAppearanceSpan(this, R.style.answer_explain_title), span.toString()
                .indexOf(calculateScoreText), span.toString().indexOf(calculateScoreText) + 1
                + calculateScoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Finds the last occurrence of the target score plus its 分. lastIndexOf lands on the
        // target because it is the final number in the sentence.
        str1.setSpan(new TextAppearanceSpan(this, R.style.highlight_bold_blue_text), span.toString()
                .lastIndexOf(highCalculateScoreText), span.toString().lastIndexOf(highCalculateScoreText) + 1
                + highCalculateScoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // indexOf and lastIndexOf pick the two places where the subject name appears: the first
        // near the start, the second just before 阶段.
        str1.setSpan(new TextAppearanceSpan(this, R.style.highlight_bold_blue_text), span.toString().indexOf(
                subjectName), span.toString().indexOf(subjectName) + subjectName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str1.setSpan(new TextAppearanceSpan(this, R.style.highlight_bold_blue_text), span.toString().lastIndexOf(
                subjectName), span.toString().lastIndexOf(subjectName) + subjectName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setTextSize(scoreHintText, 2);
        scoreHintText.setText(str1, TextView.BufferType.SPANNABLE);
        // Every size below is a design pixel value times AppGlobals.uiScale, truncated to int.
        // With uiScale 0.5, the 220 px predict circle becomes 110 px and the 320 px target circle
        // becomes 160 px.
        LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) circleRow.getLayoutParams();
        rowParams.setMargins(0, (int) (32 * AppGlobals.uiScale), 0, (int) (25 * AppGlobals.uiScale));
        RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) predictCircle.getLayoutParams();
        firstParams.setMargins(0, (int) (100 * AppGlobals.uiScale), 0, 0);
        firstParams.width = (int) (220 * AppGlobals.uiScale);
        firstParams.height = (int) (220 * AppGlobals.uiScale);
        predictCircle.setLayoutParams(firstParams);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so these text sizes are raw scaled pixels, not sp.
        predictLabel.setTextSize(0, (int) (32 * AppGlobals.uiScale));
        predictScoreText.setTextSize(0, (int) (75 * AppGlobals.uiScale));
        predictScoreText.setText(calculateScoreText);

        RelativeLayout.LayoutParams lastParams = (RelativeLayout.LayoutParams) targetCircle.getLayoutParams();
        // The predict circle is pushed down 100 px, while the target circle is pushed right 180 px
        // and drawn larger.
        lastParams.setMargins((int) (180 * AppGlobals.uiScale), 0, 0, 0);
        lastParams.width = (int) (320 * AppGlobals.uiScale);
        lastParams.height = (int) (320 * AppGlobals.uiScale);

        targetCircle.setLayoutParams(lastParams);
        setTextSize(targetTitle, 4);
        targetScoreText.setTextSize(0, (int) (118 * AppGlobals.uiScale));
        targetScoreText.setText(highCalculateScoreText);
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) predictLayout.getLayoutParams();
        labelParams.setMargins(0, (int) (52 * AppGlobals.uiScale), 0, (int) (80 * AppGlobals.uiScale));
        predictLayout.setLayoutParams(labelParams);
        setTextSize(targetLabel, 2);
        labelParams = (LinearLayout.LayoutParams) targetLabel.getLayoutParams();
        labelParams.setMargins(0, 0, 0, (int) (40 * AppGlobals.uiScale));
        targetLabel.setLayoutParams(labelParams);
        // A new adapter is created on every initView call, so re-binding after the history screen
        // replaces the grid's adapter.
        schemeAdapter = new SchemeGridAdapter(ImproveProgramActivity.this);
        gridView.setAdapter(schemeAdapter);
        gridView.setVerticalSpacing((int) (30 * AppGlobals.uiScale));
        labelParams = (LinearLayout.LayoutParams) gridTitle.getLayoutParams();
        labelParams.setMargins(0, 0, 0, (int) (60 * AppGlobals.uiScale));
        gridTitle.setLayoutParams(labelParams);
        setTextSize(gridTitle, 2);

        // One LayoutParams object, taken from the first icon, is given to all three icons. They
        // therefore share margins and size, and any later change to it affects all three.
        labelParams = (LinearLayout.LayoutParams) itemIconFirst.getLayoutParams();
        labelParams.setMargins(0, 0, 0, (int) (30 * AppGlobals.uiScale));

        // Each icon side is 65 × uiScale × 3; with uiScale 1 that is 195 px.
        labelParams.height = labelParams.width = (int) (65 * AppGlobals.uiScale * 3);
        itemIconFirst.setLayoutParams(labelParams);
        itemIconSecond.setLayoutParams(labelParams);
        itemIconThird.setLayoutParams(labelParams);

        setTextSize(itemLabelFirst, 2);
        setTextSize(itemLabelSecond, 2);
        setTextSize(itemLabelThird, 2);
        // Shared in the same way as the icons: the first value view's params, with a scaled 15 px
        // top margin, are set on all three value views.
        labelParams = (LinearLayout.LayoutParams) itemValueFirst.getLayoutParams();
        labelParams.setMargins(0, (int) (15 * AppGlobals.uiScale), 0, 0);
        setTextSize(itemValueFirst, 2);
        setTextSize(itemValueSecond, 2);
        setTextSize(itemValueThird, 2);
        // Lessons, weeks and cost go to the first, second and third value views, in that order.
        itemValueFirst.setText(lessonCount);
        itemValueSecond.setText(weekCount);
        itemValueThird.setText(costAmount);
        itemValueFirst.setLayoutParams(labelParams);
        itemValueSecond.setLayoutParams(labelParams);
        itemValueThird.setLayoutParams(labelParams);
        labelParams = (LinearLayout.LayoutParams) proposeLabel.getLayoutParams();
        labelParams.setMargins(0, (int) (90 * AppGlobals.uiScale), 0, (int) (60 * AppGlobals.uiScale));
        proposeLabel.setLayoutParams(labelParams);
        setTextSize(proposeLabel, 2);
        proposeContent.setText(proposeText);
        setTextSize(proposeContent, 2);
        labelParams = (LinearLayout.LayoutParams) createTimeLayout.getLayoutParams();
        labelParams.setMargins(0, (int) (90 * AppGlobals.uiScale), 0, 0);
        createTimeLayout.setLayoutParams(labelParams);
        setTextSize(createTimeView, 4);
        createTimeView.setText(createTimeText);
        setTextSize(schoolServiceView, 4);
        schoolServiceView.setText(schoolServiceText);
        // Stores 1 under LAMP_STATE each time the scheme is shown.
        PrefsUtil.putInt2(this, "LAMP_STATE", 1);
    }

    @Override
    public void onClickBackKey() {
        // Routes the hardware back key through leftRespond, so a back press gets the same fade
        // transition.
        leftRespond();
    }

    @Override
    public void leftRespond() {
        super.leftRespond();
        // Replaces the default screen transition with a fade in and fade out.
        overridePendingTransition(R.anim.activity_alpha_show, R.anim.activity_alpha_disappear);
    }

    @Override
    public void rightRespond() {
        // Passes the shown scheme as "currentBean" (null if none has loaded yet) and waits for a
        // result under request code 110.
        Intent intent = new Intent(ImproveProgramActivity.this, HistoryProgramActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("currentBean", schemeMap);
        intent.putExtras(bundle);
        startActivityForResult(intent, 110);
        overridePendingTransition(R.anim.activity_zoom_show, R.anim.activity_zoom_disappear);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. A result of 100 means the history screen
        // returned a scheme under "bean", which replaces the current one and is re-bound through
        // initView; any other result leaves the page unchanged.
        switch (resultCode) {
            case 100:
                schemeMap = (SchemeMapBean) data.getExtras().get("bean");
                initView();
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }

}
