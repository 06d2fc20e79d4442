/*
 * Shows one linked parent's profile and lets the user edit the comment name for that parent or end
 * the link. init reads the list index and a ParentBean from the launching intent and fills the
 * views through setParentBean, so findViews must have run first. The comment button opens
 * ModifyParentCommentActivity; a result code of 103 updates the bean, redraws the views and marks
 * the screen modified. Leaving after that returns the index and new comment under
 * UPDATE_PARENT_COMMENT. Confirming the quit dialog posts dissolveparent and, on success, finishes
 * with result code 101.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.ParentBean;
import com.velvevel.ixrivel.helper.AddressFormatter;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ParentInfoActivity extends BaseActivity {
    /**
     * Result code sent back to the launching screen when the comment changed; onActivityResult
     * checks for the same value, 103, as a literal.
     */
    public static final int UPDATE_PARENT_COMMENT = 103;

	private LinearLayout row1Layout;
	private ImageView headImage;
	private TextView nicknameView;
	private TextView basicInfoView;
	private LinearLayout row2Layout;
	private TextView accountLabel;
	private TextView accountView;
	private TextView emailView;
	private TextView mobileLabel;
	private TextView mobileView;
	private TextView otherLabel;
	private TextView birthdayView;
	private TextView educationView;
	private TextView professionView;
	private Button quitButton;
	private Button commentButton;
	/**
	 * The bean passed in by the launching screen; it is updated in place when the comment changes.
	 */
	private ParentBean parent;
	/**
	 * Position taken from the launching intent, defaulting to 0, and returned unchanged together
	 * with the new comment.
	 */
	private int index;
	
	/**
	 * Set only after a comment edit comes back, and it decides whether leftRespond sends a result.
	 */
	private boolean modified = false;
	
	@Override
	public void leftRespond() {
		// Without an edit the screen finishes with no result set; with one it returns the index
		// and the current comment under UPDATE_PARENT_COMMENT.
		if (modified) {
			Intent data = new Intent();
			data.putExtra("index", index);
			data.putExtra("comment", this.parent.getComment());
			this.setResult(UPDATE_PARENT_COMMENT, data);
			this.finish();
		} else
			this.finish();
	}

    /**
     * The quit button is disabled while the request is pending so a second tap cannot send another
     * dissolve, and each failure path turns it back on. Success needs the reply to contain
     * "recode" and have recode 0; the screen then finishes with result code 101.
     */
    private void dissolveParent() {
        quitButton.setEnabled(false);
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("parent", this.parent.getId());
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/dissolveparent" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    BaseBean bean = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                    if (bean.getRecode() == 0) {
                        setResult(101);
                        finish();
                    } else {
                        showShortToast(bean.getErrmsg());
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

	@Override
	protected void findViews() {
		// Every view used by initView and setParentBean is looked up here, so this has to run
		// before both of them.
		setContentView(R.layout.setting_relationship_parent_info);
		row1Layout = (LinearLayout) this.findViewById(R.id.ll_row1);
		row2Layout = (LinearLayout) this.findViewById(R.id.ll_row2);
		headImage = (ImageView) this.findViewById(R.id.iv_info_head_pic);
		nicknameView = (TextView) this.findViewById(R.id.tv_search_nickname);
		basicInfoView = (TextView) this.findViewById(R.id.tv_basic_information);
		accountLabel = (TextView) this.findViewById(R.id.tv_label_account_information);
		accountView = (TextView) this.findViewById(R.id.tv_account_information);
		emailView = (TextView) this.findViewById(R.id.tv_email_address);
		mobileLabel = (TextView) this.findViewById(R.id.tv_label_mobile);
		mobileView = (TextView) this.findViewById(R.id.tv_parent_mobile);
		otherLabel = (TextView) this.findViewById(R.id.tv_label_other_information);
		birthdayView = (TextView) this.findViewById(R.id.tv_birthday);
		educationView = (TextView) this.findViewById(R.id.tv_education_background);
		professionView = (TextView) this.findViewById(R.id.tv_profession);
		quitButton = (Button) this.findViewById(R.id.btn_quit);
		commentButton = (Button) this.findViewById(R.id.btn_comment);
	}

	@Override
	protected void init() {
		Intent intent = this.getIntent();
		// A missing index falls back to 0, and a missing parent leaves the bean null, which
		// setParentBean ignores.
		this.index = intent.getIntExtra("index", 0);
		this.parent = (ParentBean) intent.getParcelableExtra("parent");
		this.setParentBean(this.parent);
	}

	@Override
	protected void setListeners() {}

	@Override
	protected void initView() {
		// Every size is a design value multiplied by AppGlobals.uiScale and truncated to int; with
		// uiScale 0.5, row 1 is 164 px tall and the head image 108 px.
		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) row1Layout.getLayoutParams();
		layoutParams1.height = (int) (328.0f * AppGlobals.uiScale);
		row1Layout.setLayoutParams(layoutParams1);
		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) headImage.getLayoutParams();
		layoutParams3.height = (int) (216.0f * AppGlobals.uiScale);
		// The width comes from AppGlobals.screenWidth as it stands, not from uiScale.
		layoutParams3.width = AppGlobals.screenWidth;
		headImage.setLayoutParams(layoutParams3);
		// Adjusting view bounds together with the max height keeps the image's aspect ratio
		// without letting it grow past the scaled 216 height.
		this.headImage.setAdjustViewBounds(true);
		this.headImage.setMaxHeight((int) (216.0f * AppGlobals.uiScale));
		// Text sizes are given as raw pixels because the values are already multiplied by uiScale.
		nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54.0f * AppGlobals.uiScale);
		basicInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		accountLabel.setHeight((int) (133.0f * AppGlobals.uiScale));
		accountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		accountView.setHeight((int) (133.0f * AppGlobals.uiScale));
		accountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		emailView.setHeight((int) (133.0f * AppGlobals.uiScale));
		emailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		mobileLabel.setHeight((int) (133.0f * AppGlobals.uiScale));
		mobileLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		mobileView.setHeight((int) (133.0f * AppGlobals.uiScale));
		mobileView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		otherLabel.setHeight((int) (133.0f * AppGlobals.uiScale));
		otherLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		birthdayView.setHeight((int) (133.0f * AppGlobals.uiScale));
		birthdayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		educationView.setHeight((int) (133.0f * AppGlobals.uiScale));
		educationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		professionView.setHeight((int) (133.0f * AppGlobals.uiScale));
		professionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppGlobals.uiScale);
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) quitButton.getLayoutParams();
		layoutParams2.setMargins((int) (40.0f * AppGlobals.uiScale), 0, (int) (40.0f * AppGlobals.uiScale), (int) (64.0f * AppGlobals.uiScale));
		// The padding is half the font size above and below: with uiScale 0.5 the font is 27 px
		// and each vertical padding is 13 px after integer division.
		int fontSize = (int) (54.0f * AppGlobals.uiScale);
		quitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		quitButton.setPadding(0, fontSize / 2, 0, fontSize /2);
		quitButton.setLayoutParams(layoutParams2);
		layoutParams2 = (RelativeLayout.LayoutParams) this.commentButton.getLayoutParams();
		layoutParams2.setMargins(0, 0, (int) (38.0f * AppGlobals.uiScale), 0);
		// fontSize is reused for the comment button: 38 × 0.5 gives 19 px, so the side padding is
		// 19 px and the top and bottom padding 9 px.
		fontSize = (int) (38.0f * AppGlobals.uiScale);
		this.commentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		this.commentButton.setPadding(fontSize, fontSize / 2, fontSize, fontSize / 2);
		this.commentButton.setLayoutParams(layoutParams2);
		super.setLeft(0, "");
		super.setTitle(0, "个人资料");
		super.setRight(0, "");
		super.setLeftImage(R.drawable.back_white);
	}

	/**
	 * Does nothing for null input. Otherwise it redraws every view from the bean, with a blank or
	 * label-only text when a value is missing. It runs both at startup and after a comment edit.
	 */
	public void setParentBean(ParentBean parent) {
		if (parent != null) {
			this.parent = parent;
			if (null == parent.getHeadurl() || parent.getHeadurl().trim().length() == 0) // 没上传头像
				headImage.setImageResource(R.drawable.info_head_pic);
			else { //从服务器取过来的头像
				BitmapUtils bitmapUtils = new BitmapUtils(this);
				bitmapUtils.display(headImage, parent.getHeadurl());
			}
			// The title prefers a non-blank comment, then a non-blank nickname, then a non-blank
			// youpuid, and otherwise stays empty; a blank comment with nickname "abc" shows "abc".
			if (null != parent.getComment() && parent.getComment().trim().length() > 0)
				nicknameView.setText(parent.getComment());
			else if (null != parent.getNickname() && parent.getNickname().trim().length() > 0)
				nicknameView.setText(parent.getNickname());
			else if (null != parent.getYoupuid() && parent.getYoupuid().trim().length() > 0)
				nicknameView.setText(parent.getYoupuid());
			else
				nicknameView.setText("");
			// The basic-information line is built by AddressFormatter from the whole bean.
			basicInfoView.setText(AddressFormatter.formatAddress(parent));
			if (null == parent.getYoupuid())
				accountView.setText("");
			else
				accountView.setText(parent.getYoupuid());
			// Only the part before the first hyphen is shown, so "abc-12" shows "abc", and a value
			// with no hyphen shows whole.
			if (null == parent.getMobile())
				mobileView.setText("");
			else
				mobileView.setText(parent.getMobile().split("-")[0]);
			if (null == parent.getEmail())
				emailView.setText("");
			else
				emailView.setText(parent.getEmail());
			// With no birthday only the label is shown; otherwise it shows the label, two spaces
			// and the value.
			if (null == parent.getBirthday())
				birthdayView.setText("生日");
			else
				birthdayView.setText("生日  " + parent.getBirthday());
			// Education 0 shows only the label; any other value is used as an index into
			// AppConstants.educationLevels, so 2 shows educationLevels[2].
			if (0 == parent.getEducation())
				educationView.setText("学历");
			else
				educationView.setText("学历  " + AppConstants.educationLevels[parent.getEducation()]);
			// Occupation follows the same rule, indexing AppConstants.industryNames.
			if (0 == parent.getOccupation())
				professionView.setText("职业");
			else
				professionView.setText("职业  " + AppConstants.industryNames[parent.getOccupation()]);
		}
	}
	
	@Override
    public void onClick(View arg0) {}

    /**
     * Asks for confirmation first: only the left button, which carries the confirm text, starts
     * dissolveParent, and the right button's handler does nothing.
     */
    public void btnParentQuit_Click(View v) {
        CommonNewDialog.create(mActivity)
                .setContent("确认要解除绑定关系吗？")
                .setButtonTexts("确认", "取消")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {
                        dissolveParent();
                    }
                    @Override
                    public void onClickRightButton() {
                    }
                })
                .show();
    }

	/**
	 * Opens the comment editor with request code 1, passing from 201, the list index, the current
	 * comment and the parent id; nothing happens if no bean was loaded.
	 */
	public void btnParentComment_Click(View v) {
		if (null != this.parent) {
			Intent intent = new Intent();
			intent.putExtra("from", 201);
			intent.putExtra("index", index);
			intent.putExtra("comment", this.parent.getComment());
			intent.putExtra("parentid", this.parent.getId());
			intent.setClass(this, ModifyParentCommentActivity.class);
			this.startActivityForResult(intent, 1);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted, and only result code 103 is acted on. The returned comment
		// then replaces the bean's comment, the views are redrawn, and modified is set so that
		// leaving reports the change.
		if (resultCode == 103) {
			this.parent.setComment(data.getStringExtra("comment"));
			this.setParentBean(this.parent);
			this.modified = true;
		}
	}
}
