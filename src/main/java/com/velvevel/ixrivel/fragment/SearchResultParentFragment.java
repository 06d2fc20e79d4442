/*
 * Shows the profile of a parent found by search and sends a binding request to that parent.
 * onCreateView inflates the result layout and sizes each row, label and the apply button by
 * AppGlobals.uiScale. showParentInfo fills the views from a ParentBean and keeps the bean, and
 * applyForParent posts that parent's id to the bind-parent endpoint. showParentInfo writes to
 * views assigned in onCreateView, so it must run after the view exists. applyForParent does
 * nothing until a parent has been stored.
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
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.ParentBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.helper.AddressFormatter;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 绑定家长,显示搜索到家长的信息，提交绑定
 */

public class SearchResultParentFragment extends BaseFragment {
    private View rootView3;
    private LinearLayout row1Layout;
    private LinearLayout row2Layout;
    private ImageView headPicView;
    private TextView nicknameView;
    private TextView basicInfoView;
    private TextView accountLabel;
    private TextView accountInfoView;
    private TextView emailView;
    private TextView otherInfoLabel;
    private TextView birthdayView;
    private TextView educationView;
    private TextView professionView;
    private Button applyButton;
    /**
     * Set only by showParentInfo when it receives a non-null bean; applyForParent sends its id.
     */
    private ParentBean parent;

    public void showParentInfo(ParentBean parent) {
        if (parent != null) {
            this.parent = parent;
            // A non-blank head URL is loaded into the picture by xUtils BitmapUtils, which fetches
            // the image asynchronously. A null, empty or whitespace-only URL shows the bundled
            // default picture instead.
            if (parent.getHeadurl() != null && parent.getHeadurl().trim().length() != 0) {
                BitmapUtils bitmapUtils = new BitmapUtils(activity);
                bitmapUtils.display(headPicView, parent.getHeadurl());
            } else {
                headPicView.setImageResource(R.drawable.info_head_pic);
            }
            if (parent.getNickname() == null) {
                nicknameView.setText("");
            } else {
                nicknameView.setText(parent.getNickname());
            }
            // The basic-information line is built by AddressFormatter from the whole parent bean.
            basicInfoView.setText(AddressFormatter.formatAddress(parent));
            // The account id and email show an empty string when missing. The birthday, education
            // and occupation fall back to their label instead.
            if (parent.getYoupuid() == null) {
                accountInfoView.setText("");
            } else {
                accountInfoView.setText(parent.getYoupuid());
            }
            if (parent.getEmail() == null) {
                emailView.setText("");
            } else {
                emailView.setText(parent.getEmail());
            }
            if (parent.getBirthday() == null) {
                birthdayView.setText("生日");
            } else {
                birthdayView.setText("生日" + "  " + parent.getBirthday());
            }
            // Education and occupation are numeric codes, and 0 shows only the label. Any other
            // value indexes AppConstants.educationLevels or industryNames, so code 3 shows the
            // label, two spaces and element 3 of that array.
            if (parent.getEducation() == 0) {
                educationView.setText("学历");
            } else {
                educationView.setText("学历" + "  " + AppConstants.educationLevels[parent.getEducation()]);
            }
            if (parent.getOccupation() == 0) {
                professionView.setText("职业");
            } else {
                professionView.setText("职业" + "  " + AppConstants.industryNames[parent.getOccupation()]);
            }
        }
    }

    public void applyForParent() {
        if (parent != null) {
            // The button is disabled while the request runs and is enabled again on every outcome
            // except success, as in applyForClass.
            applyButton.setEnabled(false);
            RequestParams params = buildCommonParams();
            // The parent id is added as a query parameter on top of the common parameters.
            params.addQueryStringParameter("parent", parent.getId());
            sendHttpRequest(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/bindparent" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A body without the text recode is reported as a server error before any
                    // parsing.
                    if (responseInfo.result.contains("recode")) {
                        BaseBean data = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                        // recode 0 tells the user the message was sent and closes the host
                        // activity. Any other code shows the server's errmsg and lets the user try
                        // again.
                        if (data.getRecode() == 0) {
                            activity.showShortToast("消息已发送，请等待对方回复！");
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
                    // A network failure maps its exception code to a message and enables the
                    // button again.
                    activity.showErrorByCode(e.getExceptionCode());
                    applyButton.setEnabled(true);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view field is assigned here, and showParentInfo and applyForParent use them later.
        rootView3 = inflater.inflate(R.layout.fragment_relationship_parent_search_results, container, false);
        row1Layout = (LinearLayout) rootView3.findViewById(R.id.ll_row1);
        row2Layout = (LinearLayout) rootView3.findViewById(R.id.ll_row2);
        headPicView = (ImageView) rootView3.findViewById(R.id.iv_info_head_pic);
        nicknameView = (TextView) rootView3.findViewById(R.id.tv_search_nickname);
        basicInfoView = (TextView) rootView3.findViewById(R.id.tv_basic_information);
        accountLabel = (TextView) rootView3.findViewById(R.id.tv_label_account_information);
        accountInfoView = (TextView) rootView3.findViewById(R.id.tv_account_information);
        emailView = (TextView) rootView3.findViewById(R.id.tv_email_address);
        otherInfoLabel = (TextView) rootView3.findViewById(R.id.tv_label_other_information);
        birthdayView = (TextView) rootView3.findViewById(R.id.tv_birthday);
        educationView = (TextView) rootView3.findViewById(R.id.tv_education_background);
        professionView = (TextView) rootView3.findViewById(R.id.tv_profession);
        applyButton = (Button) rootView3.findViewById(R.id.btn_apply);

        // 设置界面缩放
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) row1Layout.getLayoutParams();
        layoutParams.height = (int) (328 * AppGlobals.uiScale);
        row1Layout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams picLayout = (LinearLayout.LayoutParams) headPicView.getLayoutParams();
        picLayout.height = (int) (216 * AppGlobals.uiScale);
        // The picture's width is the full screen width from AppGlobals rather than a scaled
        // constant. Its height is set to the scaled 216 px.
        picLayout.width = AppGlobals.screenWidth;
        picLayout.setMargins(0, 0, 0, 0);
        // The changed params are written back to the picture. setAdjustViewBounds and setMaxHeight
        // then keep the shown image within the scaled height.
        headPicView.setLayoutParams(picLayout);
        headPicView.setAdjustViewBounds(true);
        headPicView.setMaxHeight((int) (216 * AppGlobals.uiScale));

        nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);

        basicInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);

        accountLabel.setHeight((int) (133 * AppGlobals.uiScale));
        accountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);

        accountInfoView.setHeight((int) (133 * AppGlobals.uiScale));
        accountInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);

        emailView.setHeight((int) (133 * AppGlobals.uiScale));
        emailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);

        otherInfoLabel.setHeight((int) (133 * AppGlobals.uiScale));
        otherInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);

        birthdayView.setHeight((int) (133 * AppGlobals.uiScale));
        birthdayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);

        educationView.setHeight((int) (133 * AppGlobals.uiScale));
        educationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);

        professionView.setHeight((int) (133 * AppGlobals.uiScale));
        professionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);

        layoutParams = (RelativeLayout.LayoutParams) applyButton.getLayoutParams();
        layoutParams.setMargins((int) (40 * AppGlobals.uiScale), 0, (int) (40 * AppGlobals.uiScale), (int) (64 * AppGlobals.uiScale));
        // The text size is cut to an int so that half of it gives whole-pixel padding. With
        // uiScale 1.0 the text is 54 px and the top and bottom padding are 27 px each.
        int textSize = (int) (54 * AppGlobals.uiScale);
        applyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int padding = textSize / 2;
        applyButton.setPadding(0, padding, 0, padding);
        applyButton.setLayoutParams(layoutParams);

        return rootView3;
    }

    /**
     * The BaseFragment hooks are empty; all view setup in this class happens in onCreateView.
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
