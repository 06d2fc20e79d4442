/*
 * Shows the details of a class found by search and sends a request to join it. onCreateView
 * inflates the result layout and sizes its rows, picture, labels and apply button by
 * AppGlobals.uiScale. showClassInfo then fills the text views from a BanJiBean and keeps the bean,
 * and applyForClass posts that class's id to the bind-class endpoint. showClassInfo writes to
 * views assigned in onCreateView, so it must be called after the view exists. applyForClass does
 * nothing until showClassInfo has stored a class.
 */
package com.velvevel.ixrivel.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.BanJiBean;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 绑定班级,显示搜索到班级的信息，提交申请
 */

public class SearchResultClassFragment extends BaseFragment {
    private View rootView2;
    private LinearLayout row1Layout;
    private LinearLayout row2Layout;
    private ImageView headPicView;
    private TextView classNameView;
    private TextView classCreatorView;
    private TextView classCodeView;
    private TextView classInfoLabel;
    private TextView otherInfoLabel;
    private TextView createDateView;
    private Button applyButton;
    /**
     * Set only by showClassInfo when it receives a non-null bean; applyForClass sends its id.
     */
    private BanJiBean banJi;

    /**
     * A null bean is ignored, and the class shown before stays in place.
     */
    public void showClassInfo(BanJiBean banJi) {
        if (banJi != null) {
            this.banJi = banJi;
            if (banJi.getName() == null) {
                classNameView.setText("");
            } else {
                classNameView.setText(banJi.getName());
            }
            // A missing value shows only the field label. A present value is appended after two
            // spaces, so key 12345 gives "班级编号  12345".
            if (banJi.getBanjiKey() == null) {
                classCodeView.setText("班级编号");
            } else {
                classCodeView.setText("班级编号" + "  " + banJi.getBanjiKey());
            }
            if (banJi.getCreator() == null) {
                classCreatorView.setText("创建者");
            } else {
                classCreatorView.setText("创建者" + "  " + banJi.getCreator());
            }
            if (banJi.getCreatedate() == null) {
                createDateView.setText("创建日期");
            } else {
                createDateView.setText("创建日期" + "  " + banJi.getCreatedate());
            }
        }
    }

    public void applyForClass() {
        if (banJi != null) {
            // The button is disabled before sending so that repeated taps can't submit several
            // applications. Every outcome other than success enables it again.
            applyButton.setEnabled(false);
            RequestParams params = buildCommonParams();
            // The class id is added as a query parameter on top of the common parameters from
            // buildCommonParams.
            params.addQueryStringParameter("class", banJi.getId().toString());
            sendHttpRequest(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl +
                    "/detector/api/submit/s/bindclass" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A body that lacks the text recode counts as a server error and is never
                    // parsed, so replies without it never reach GsonHelper.
                    if (responseInfo.result.contains("recode")) {
                        BaseBean data = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                        // recode 0 means the server accepted the request: the user is told to wait
                        // for approval and the host activity closes. Any other code shows the
                        // server's errmsg.
                        if (data.getRecode() == 0) {
                            activity.showShortToast("申请已提交，请等待班级管理员审批！");
                            activity.finish();
                        } else {
                            activity.showShortToast(data.getErrmsg());
                            applyButton.setEnabled(true);
                        }
                    } else {
                        activity.showShortToast(R.string.server_error);
                        applyButton.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure is turned into a message from its exception code, and the
                    // button is enabled again so the user can retry.
                    activity.showErrorByCode(e.getExceptionCode());
                    applyButton.setEnabled(true);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_relationship_class_search_results, container, false);

        row1Layout = (LinearLayout) rootView2.findViewById(R.id.ll_row1);
        row2Layout = (LinearLayout) rootView2.findViewById(R.id.ll_row2);
        headPicView = (ImageView) rootView2.findViewById(R.id.iv_info_head_pic);
        classNameView = (TextView) rootView2.findViewById(R.id.tv_class_name);
        classInfoLabel = (TextView) rootView2.findViewById(R.id.tv_label_class_information);
        classCodeView = (TextView) rootView2.findViewById(R.id.tv_class_code);
        classCreatorView = (TextView) rootView2.findViewById(R.id.tv_class_creator);
        otherInfoLabel = (TextView) rootView2.findViewById(R.id.tv_label_other_information);
        createDateView = (TextView) rootView2.findViewById(R.id.tv_class_create_date);
        applyButton = (Button) rootView2.findViewById(R.id.btn_apply);

        // 设置界面缩放
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) row1Layout.getLayoutParams();
        // Base sizes are pixels multiplied by uiScale. With uiScale 1.5 the first row is
        // (int)(328*1.5)=492 px high.
        layoutParams.height = (int) (328 * AppGlobals.uiScale);
        row1Layout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams picLayout = (LinearLayout.LayoutParams) headPicView.getLayoutParams();
        picLayout.height = (int) (216 * AppGlobals.uiScale);
        // The width comes from AppGlobals.screenWidth rather than from a scaled value.
        picLayout.width = AppGlobals.screenWidth;
        picLayout.setMargins(0, 0, 0, 0);
        headPicView.setAdjustViewBounds(true);
        headPicView.setMaxHeight((int) (216 * AppGlobals.uiScale));

        classNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);

        classInfoLabel.setHeight((int) (133 * AppGlobals.uiScale));
        classInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);

        classCodeView.setHeight((int) (133 * AppGlobals.uiScale));
        classCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);

        classCreatorView.setHeight((int) (133 * AppGlobals.uiScale));
        classCreatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);

        otherInfoLabel.setHeight((int) (133 * AppGlobals.uiScale));
        otherInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);

        createDateView.setHeight((int) (133 * AppGlobals.uiScale));
        createDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);

        layoutParams = (RelativeLayout.LayoutParams) applyButton.getLayoutParams();
        layoutParams.setMargins((int) (40 * AppGlobals.uiScale), 0, (int) (40 * AppGlobals.uiScale), (int) (64 * AppGlobals.uiScale));
        // textSize is cut to an int first, so the padding derived from it is whole pixels. With
        // uiScale 0.75 the text is 40 px and the top and bottom padding are 20 px each.
        int textSize = (int) (54 * AppGlobals.uiScale);
        applyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int padding = textSize / 2;
        applyButton.setPadding(0, padding, 0, padding);
        applyButton.setLayoutParams(layoutParams);

        return rootView2;
    }

    /**
     * The BaseFragment hooks are empty here; all view setup in this class happens in onCreateView.
     */
    @Override
    protected void getScale() {
    }

    @Override
    protected void initView2() {
    }

    @Override
    protected void initData() {
    }
}
