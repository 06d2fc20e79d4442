/*
 * Shows one class received as the Parcelable intent extra "banji" and lets the user leave that
 * class. findViews binds the views, and init fills them through setClassBean. initView scales
 * sizes by AppGlobals.uiScale. The quit button opens a confirmation dialog, and confirming posts
 * the class id. Success returns result code 102 and finishes the activity; any other outcome
 * re-enables the button.
 */
package com.velvevel.ixrivel.activity.setting;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.ClassBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 班级信息界面
 */
public class BanJiInfoActivity extends BaseActivity {

    private LinearLayout row1, row2;

    private ImageView headImage;

    private TextView classNameText, classInfoLabel, classCodeText, creatorText,
            otherInfoLabel, createDateText;

    /**
     * Set from the intent in init; quitClass reads its id, so it must be non-null by the time
     * quitting is confirmed.
     */
    private ClassBean classBean;

    private Button quitButton;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_relationship_banji_info);

        row1 = (LinearLayout) findViewById(R.id.ll_row1);
        row2 = (LinearLayout) findViewById(R.id.ll_row2);
        headImage = (ImageView) findViewById(R.id.iv_info_head_pic);
        classNameText = (TextView) findViewById(R.id.tv_class_name);
        classInfoLabel = (TextView) findViewById(R.id.tv_label_class_information);
        classCodeText = (TextView) findViewById(R.id.tv_class_code);
        creatorText = (TextView) findViewById(R.id.tv_class_creator);
        otherInfoLabel = (TextView) findViewById(R.id.tv_label_other_information);
        createDateText = (TextView) findViewById(R.id.tv_class_create_date);

        quitButton = (Button) findViewById(R.id.btn_quit);
    }

    @Override
    protected void init() {
        // setClassBean ignores null, so a missing extra leaves the layout's own text showing and
        // classBean null.
        classBean = getIntent().getParcelableExtra("banji");
        setClassBean(classBean);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initView() {
        // The cast assumes row1 sits inside a RelativeLayout; a different parent would throw
        // ClassCastException.
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) row1
                .getLayoutParams();
        relLayoutParams.height = (int) (328 * AppGlobals.uiScale);
        row1.setLayoutParams(relLayoutParams);

        LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) headImage.getLayoutParams();
        linParams.height = (int) (216 * AppGlobals.uiScale);
        // The head image width is set to AppGlobals.screenWidth, twice the width of the selector in
        // the tab screen, and its height is capped at 216 scaled px.
        linParams.width = AppGlobals.screenWidth;
        headImage.setLayoutParams(linParams);
        // With adjustViewBounds, the image keeps its aspect ratio across the full width, and
        // setMaxHeight caps its height at 216 * uiScale px.
        headImage.setAdjustViewBounds(true);
        headImage.setMaxHeight((int) (216 * AppGlobals.uiScale));

        classNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                54 * AppGlobals.uiScale);
        classInfoLabel.setHeight((int) (133 * AppGlobals.uiScale));
        classInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                48 * AppGlobals.uiScale);
        classCodeText.setHeight((int) (133 * AppGlobals.uiScale));
        classCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                48 * AppGlobals.uiScale);
        creatorText.setHeight((int) (133 * AppGlobals.uiScale));
        creatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                48 * AppGlobals.uiScale);
        otherInfoLabel.setHeight((int) (133 * AppGlobals.uiScale));
        otherInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                48 * AppGlobals.uiScale);
        createDateText.setHeight((int) (133 * AppGlobals.uiScale));
        createDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                48 * AppGlobals.uiScale);

        relLayoutParams = (RelativeLayout.LayoutParams) quitButton.getLayoutParams();
        relLayoutParams.setMargins((int) (40 * AppGlobals.uiScale), 0, (int) (40 * AppGlobals.uiScale),
                (int) (64 * AppGlobals.uiScale));
        // The size is truncated to int so that halving it gives whole pixels; with uiScale 1 the
        // text is 54 px, with 27 px of padding above and below.
        int textSize = (int)(54 * AppGlobals.uiScale);
        quitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        quitButton.setPadding(0, textSize/2, 0, textSize/2);
        quitButton.setLayoutParams(relLayoutParams);

        setTitle(0, "班级资料");
        setRight(0, "");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
    }

    /**
     * 退出班级
     */
    private void quitClass() {
        // The button is disabled so that a second request cannot start while one is pending. It is
        // re-enabled on every path except success, where the activity finishes.
        quitButton.setEnabled(false);

        RequestParams prams = ContentRequestParamsOne();
        // The class id is sent as a decimal string in the "class" query parameter.
        prams.addQueryStringParameter("class", Integer.toString(classBean.getId()));
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl
                + "/detector/api/submit/s/quitclass" + AppGlobals.versionQuery, prams,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("recode")) {
                            BaseBean baseBean = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                            if (baseBean.getRecode() == 0) {
                                // The caller receives result code 102 once the server has
                                // confirmed the quit.
                                setResult(102);
                                finish();
                            } else {
                                showShortToast(baseBean.getErrmsg());
                                quitButton.setEnabled(true);
                            }
                        } else {
                            showShortToast(R.string.server_error);
                            quitButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        showErrorByCode(e.getExceptionCode());
                        quitButton.setEnabled(true);
                    }
                });
    }

    /**
     * 设置班级数据
     * @param classBean 班级数据
     */
    public void setClassBean(ClassBean classBean) {
        // A null argument is ignored. A null name shows an empty string, and each other null field
        // shows its label with no value.
        if (classBean != null) {
            this.classBean = classBean;
            if(classBean.getName() == null) {
                classNameText.setText("");
            } else {
                classNameText.setText(classBean.getName());
            }
            if (classBean.getBanjiKey() == null) {
                classCodeText.setText("班级编号");
            } else {
                // For example, banjiKey "12345678" shows as "班级编号  12345678", with two spaces
                // between label and value.
                classCodeText.setText("班级编号  " + classBean.getBanjiKey());
            }
            if (classBean.getCreator() == null) {
                creatorText.setText("创建者");
            } else {
                creatorText.setText("创建者  " + classBean.getCreator());
            }
            if (classBean.getCreatedate() == null) {
                createDateText.setText("创建日期");
            } else {
                createDateText.setText("创建日期  " + classBean.getCreatedate());
            }
        }
    }

	@Override
	public void onClick(View v) {
	}

    /**
     * 点击退出班级按钮
     * 
     * @param view 退出班级按钮
     */
    public void btnClassQuit_Click(View view) {
        // The left button "确认" runs quitClass, and the right button "取消" does nothing, so nothing
        // is sent until the user confirms.
        CommonNewDialog.create(mActivity)
                .setContent("确认要退出班级吗？")
                .setButtonTexts("确认","取消")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {
                        quitClass();
                    }
                    @Override
                    public void onClickRightButton() {

                    }
                })
                .show();
    }
}
