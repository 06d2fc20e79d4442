/*
 * Shows and edits a student's profile in one screen, and sends it to the server when the user
 * leaves. showUserInfo fills each row from AppGlobals.currentUser and copies the region ids into
 * AppGlobals. Tapping a row opens a chooser activity for a result; onActivityResult writes the
 * returned values into the labels and into shared AppGlobals ids. The back action calls
 * saveUserInfo, which posts those globals and finishes only when the server accepts them. The
 * avatar row opens a bottom popup for camera or gallery, then passes the image to an upload screen
 * and shows the cached result. findViews must run before init and initView, because both use the
 * views it binds.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.TextSizes;
import com.velvevel.ixrivel.activity.main.UpLoadPictureActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceAreaActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceGenderActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceMaterialSujectAcitvity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceSchoolActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.MyGradeActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.MyPhaseActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.SetNickNameActivity;
import com.velvevel.ixrivel.bean.CourseBean;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.SchoolBean;
import com.velvevel.ixrivel.engine.impl.PhaseGradeMapper;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.RegionDao;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 
 * 功能描述：学生页面的编辑信息页面
 * 
 */
public class StudentInformationActivity extends BaseActivity {

	private LinearLayout listContainer;
	private LinearLayout sectionHeader;
	private LinearLayout lastSection;
	private RelativeLayout avatarRow;
	private TextView avatarLabel;
	private ImageView avatarImage;
	private RelativeLayout nicknameRow;
	private TextView nicknameLabel;
	private TextView nicknameValue;
	private ImageView nicknameArrow;
	private RelativeLayout ixrivelIdRow;
	private TextView ixrivelIdLabel;
	private TextView ixrivelIdValue;
	private RelativeLayout phaseRow;
	private TextView phaseLabel;
	private TextView phaseValue;
	private ImageView phaseArrow;
	private RelativeLayout gradeRow;
	private TextView gradeLabel;
	private TextView gradeValue;
	private ImageView gradeArrow;
	private RelativeLayout genderRow;
	private TextView genderLabel;
	private TextView genderValue;
	private ImageView genderArrow;
	private RelativeLayout areaRow;
	private TextView areaLabel;
	private TextView areaValue;
	private ImageView areaArrow;
	private RelativeLayout schoolRow;
	private TextView schoolLabel;
	TextView schoolValue;
	private ImageView schoolArrow;
	private RelativeLayout subjectRow;
	private TextView subjectLabel;
	private TextView subjectValue;
	private ImageView subjectArrow;
	
	/**
	 * A scratch parameter object that initView replaces several times; the last instance is shared
	 * by all eight list rows.
	 */
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * Holds the "province city county" display text that showUserInfo builds from RegionDao
	 * lookups.
	 */
	private String regionText = "";
    /**
     * Filled by loadSchools from the server response; it is only used to find the name that
     * matches the user's school id.
     */
    List<SchoolBean> schoolList;
    
	/**
	 * The avatar popup. It is created in findViews, configured in initView and shown by onClick,
	 * so it must not be shown before initView has set its content view.
	 */
	PopupWindow photoPopup;
	private View popupView;
	private RelativeLayout popupOverlay;
	private LinearLayout popupHeader;
	private Button takePhotoButton;
	private LinearLayout popupFooter;
	private Button pickPhotoButton;
	private Button cancelButton;
	private LinearLayout popupBody;

	/* 照相完成后，返回的Intent消息序号 */
	private final int cameraRequestCode = 1;
	/* 从相册里完成选择之后,返回的Intent消息序号 */
	private final int pickRequestCode = 2;
	/* 头像处理完成之后的消息序号 */
	private final int cropRequestCode = 3;
	
	/**
	 * Created in showUserInfo to turn the stored phase and grade codes into display names.
	 */
	private PhaseGradeMapper educationHelper;
	/**
	 * Kept in a field so the dialog's own button listener can dismiss the instance it belongs to.
	 */
	private CommonDialog commonDialog;

	/* 拍照或从相册选择的图片Uri */
	private Uri photoUri;

	/**
	 * Every row and popup button sends its clicks here, and the switch on the view id picks the
	 * action. The chooser rows start activities with the codes 123 and 130 to 135.
	 * onActivityResult handles their answers by result code, so these request codes only matter
	 * for the photo paths, which match on requestCode.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Passes the current nickname so the editor can start from it; the new value comes back
		// under result code 136.
		case R.id.nickname_row:
			intent = new Intent();
			intent.putExtra("nickname", AppGlobals.currentUser.getUserinfo()
					.getNickname());
			intent.setClass(this, SetNickNameActivity.class);
			startActivityForResult(intent, 123);
			break;
		case R.id.phase_row:
			Intent mPhaseIntent = new Intent(StudentInformationActivity.this,
					MyPhaseActivity.class);
			startActivityForResult(mPhaseIntent, 130);
			overridePendingTransition(R.anim.shade_in, R.anim.push_right_out);
			break;
		case R.id.grade_row:
			Intent mGradeIntent = new Intent(StudentInformationActivity.this,
					MyGradeActivity.class);
			startActivityForResult(mGradeIntent, 132);
			overridePendingTransition(R.anim.shade_in, R.anim.push_right_out);
			break;
		case R.id.gender_row:
			Intent mGenderIntent = new Intent(StudentInformationActivity.this,
					ChoiceGenderActivity.class);
			startActivityForResult(mGenderIntent, 133);
			overridePendingTransition(R.anim.shade_in, R.anim.push_right_out);
			break;
		case R.id.area_row:
			Intent mAreaIntent = new Intent(StudentInformationActivity.this,
					ChoiceAreaActivity.class);
			startActivityForResult(mAreaIntent, 134);
			overridePendingTransition(R.anim.shade_in, R.anim.push_right_out);
			break;
		case R.id.subject_row:
			Intent mSubjectIntent = new Intent(StudentInformationActivity.this,
					ChoiceMaterialSujectAcitvity.class);
			startActivityForResult(mSubjectIntent, 135);
			overridePendingTransition(R.anim.shade_in, R.anim.push_right_out);
			break;
		// Starts the slide-in animation on the popup body, then shows the popup anchored to the
		// bottom of the window.
		case R.id.avatar_row:
			popupBody.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_bottom_in));
			photoPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.popup_take_photo:
			// The camera writes its picture to the Uri given in EXTRA_OUTPUT. That Uri is kept in
			// photoUri because onActivityResult reads it from the field rather than from the
			// returned Intent.
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// 设置拍照方向：
			cameraIntent.putExtra("orientation", 0);
			// 定义照片存储名称+路径：
			String pictureName = String.valueOf(System.currentTimeMillis());
			// 定义输出图片文件的路径等信息
			File outDir = getExternalCacheDir();
			// The file name is the current time in milliseconds, for example "1700000000000", so
			// each capture gets a new file in the external cache directory.
			File outFile = new File(outDir, pictureName);
			photoUri = Uri.fromFile(outFile);
			// 为Intent添加额外参数，为照片的存储位置：
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(cameraIntent,cameraRequestCode);
			// The popup is dismissed right away and its animation cleared, so no animation is left
			// running while the camera is open.
			photoPopup.dismiss();
			popupBody.clearAnimation();
			break;
		case R.id.popup_pick_photo:
			// Asks for any image type; onActivityResult takes the chosen Uri from the returned
			// Intent's data.
			Intent picturePickIntent = new Intent(Intent.ACTION_PICK);
			picturePickIntent.setType("image/*");
			startActivityForResult(picturePickIntent,pickRequestCode);
			photoPopup.dismiss();
			popupBody.clearAnimation();
			break;
		case R.id.popup_cancel:
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.push_bottom_out);
			// The popup is dismissed only when the slide-out animation ends, so the user sees it
			// leave before it disappears.
			animation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					photoPopup.dismiss();
				}
			});
			popupBody.startAnimation(animation);
			break;
		// A school can only be chosen after a region exists, either on the stored user or in
		// AppGlobals.districtId set by an earlier area choice. Otherwise a dialog with a single
		// confirm button asks for the area first.
		case R.id.school_row:
			if (AppGlobals.currentUser.getUserinfo().getCounty() == null
					&& AppGlobals.currentUser.getUserinfo().getCounty() == null && AppGlobals.districtId.equals("")) {
				commonDialog = new CommonDialog(StudentInformationActivity.this,
		                R.style.Theme_dialog, "系统提示", "请选择地区，后再选择学校", null, "确定", new CommonDialog.OnDialogButtonClickListener() {

		                    @Override
		                    public void onButtonClick(View v) {
		                        switch (v.getId()) {
		                            case R.id.btn_confirm_dialog:
		                                commonDialog.dismiss();
		                                break;
		                        }
		                    }
		                });
		                commonDialog.show();

				
			} else {
				// Uses the same request code as the subject row; this is harmless here because
				// results are told apart by resultCode.
				Intent mSchoolIntent = new Intent(StudentInformationActivity.this,
						ChoiceSchoolActivity.class);
				startActivityForResult(mSchoolIntent, 135);
				overridePendingTransition(R.anim.shade_in, R.anim.push_right_out);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClickBackKey() {
		// The hardware back key takes the same path as the title bar's left button, so both save
		// before leaving.
		leftRespond();
	}

	/**
	 * The three popup buttons also register this activity, so popup actions go through the same
	 * onClick switch as the rows.
	 */
	@Override
	protected void setListeners() {
		nicknameRow.setOnClickListener(this);
		phaseRow.setOnClickListener(this);
		gradeRow.setOnClickListener(this);
		genderRow.setOnClickListener(this);
		areaRow.setOnClickListener(this);
		schoolRow.setOnClickListener(this);
		subjectRow.setOnClickListener(this);
		avatarRow.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Binds the layout's views and inflates the popup layout with no parent. The popup's own views
	 * come from popupView, not from the activity layout.
	 */
	@Override
	protected void findViews() {
		setContentView(R.layout.activity_student_infromation);

		listContainer = (LinearLayout) findViewById(R.id.list_container);
		sectionHeader = (LinearLayout) findViewById(R.id.section_header);
		lastSection = (LinearLayout) findViewById(R.id.last_section);
		avatarRow = (RelativeLayout) findViewById(R.id.avatar_row);
		avatarLabel = (TextView) findViewById(R.id.avatar_label);
		avatarImage = (ImageView) findViewById(R.id.avatar_image);
		nicknameRow = (RelativeLayout) findViewById(R.id.nickname_row);
		nicknameLabel = (TextView) findViewById(R.id.nickname_label);
		nicknameValue = (TextView) findViewById(R.id.nickname_value);
		nicknameArrow = (ImageView) findViewById(R.id.nickname_arrow);
		ixrivelIdRow = (RelativeLayout) findViewById(R.id.ixrivel_id_row);
		ixrivelIdLabel = (TextView) findViewById(R.id.ixrivel_id_label);
		ixrivelIdValue = (TextView) findViewById(R.id.ixrivel_id_value);
		phaseRow = (RelativeLayout) findViewById(R.id.phase_row);
		phaseLabel = (TextView) findViewById(R.id.phase_label);
		phaseValue = (TextView) findViewById(R.id.phase_value);
		phaseArrow = (ImageView) findViewById(R.id.phase_arrow);
		gradeRow = (RelativeLayout) findViewById(R.id.grade_row);
		gradeLabel = (TextView) findViewById(R.id.grade_label);
		gradeValue = (TextView) findViewById(R.id.grade_value);
		gradeArrow = (ImageView) findViewById(R.id.grade_arrow);
		genderRow = (RelativeLayout) findViewById(R.id.gender_row);
		genderLabel = (TextView) findViewById(R.id.gender_label);
		genderValue = (TextView) findViewById(R.id.gender_value);
		genderArrow = (ImageView) findViewById(R.id.gender_arrow);
		areaRow = (RelativeLayout) findViewById(R.id.area_row);
		areaLabel = (TextView) findViewById(R.id.area_label);
		areaValue = (TextView) findViewById(R.id.area_value);
		areaArrow = (ImageView) findViewById(R.id.area_arrow);
		schoolRow = (RelativeLayout) findViewById(R.id.school_row);
		schoolLabel = (TextView) findViewById(R.id.school_label);
		schoolValue = (TextView) findViewById(R.id.school_value);
		schoolArrow = (ImageView) findViewById(R.id.school_arrow);
		subjectRow = (RelativeLayout) findViewById(R.id.subject_row);
		subjectLabel = (TextView) findViewById(R.id.subject_label);
		subjectValue = (TextView) findViewById(R.id.subject_value);
		subjectArrow = (ImageView) findViewById(R.id.subject_arrow);

		photoPopup = new PopupWindow(this);
		popupView = getLayoutInflater().inflate(R.layout.popup_photo, null);
		popupHeader = (LinearLayout) popupView
				.findViewById(R.id.popup_header);
		popupBody = (LinearLayout) popupView.findViewById(R.id.popup_body);
		popupOverlay = (RelativeLayout) popupView
				.findViewById(R.id.popup_overlay);
		takePhotoButton = (Button) popupView.findViewById(R.id.popup_take_photo);
		pickPhotoButton = (Button) popupView.findViewById(R.id.popup_pick_photo);
		cancelButton = (Button) popupView.findViewById(R.id.popup_cancel);
		popupFooter = (LinearLayout) popupView.findViewById(R.id.popup_footer);
	}

	/**
	 * Sets the title bar, then resets both global result codes so that values from an earlier
	 * visit do not leak in. childResultCode then takes the caller's "main_refresh" extra, 0 if it
	 * is absent. showUserInfo runs last because it needs the views bound by findViews.
	 */
	@Override
	protected void init() {
		super.setLeft(0, "返回");
		super.setTitle(0, "学生信息");
		super.setRight(0, null);
		Intent intent = getIntent();
		AppGlobals.childResultCode = 0;
		AppGlobals.areaResultCode = 0;
		AppGlobals.childResultCode = intent.getIntExtra("main_refresh", 0);
		showUserInfo();
	}

	/**
	 * Sizes come from fixed design values multiplied by AppGlobals.uiScale and truncated to int
	 * pixels. With uiScale 0.5, the 52 padding becomes 26 px, the avatar row 137 px and the list
	 * rows 74 px. Text sizes use COMPLEX_UNIT_PX, so they scale the same way and do not follow the
	 * system font size.
	 */
	@Override
	protected void initView() {
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = (int) (40f * AppGlobals.uiScale);
		listContainer.setLayoutParams(layoutParams);
		listContainer.setPadding((int) (52f * AppGlobals.uiScale), 0, 0, 0);
		lastSection.setPadding((int) (52f * AppGlobals.uiScale), 0, 0, 0);

		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		layoutParams.height = (int) (52f * AppGlobals.uiScale);
		sectionHeader.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.height = (int) (274f * AppGlobals.uiScale);
		avatarRow.setLayoutParams(layoutParams);
		avatarRow.setPadding(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		avatarLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f
				* AppGlobals.uiScale);

		RelativeLayout.LayoutParams layout2 = (RelativeLayout.LayoutParams) avatarImage
				.getLayoutParams();
		layout2.height = (int) (216f * AppGlobals.uiScale);
		layout2.width = (int) (216f * AppGlobals.uiScale);
		layout2.setMargins(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		avatarImage.setLayoutParams(layout2);
		avatarImage.setAdjustViewBounds(true);
		avatarImage.setMaxHeight((int) (216f * AppGlobals.uiScale));

		// This one LayoutParams instance goes to all eight list rows, so changing it later would
		// resize every row together.
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.height = (int) (148f * AppGlobals.uiScale);
		nicknameRow.setLayoutParams(layoutParams);
		ixrivelIdRow.setLayoutParams(layoutParams);
		phaseRow.setLayoutParams(layoutParams);
		gradeRow.setLayoutParams(layoutParams);
		genderRow.setLayoutParams(layoutParams);
		areaRow.setLayoutParams(layoutParams);
		schoolRow.setLayoutParams(layoutParams);
		subjectRow.setLayoutParams(layoutParams);

		nicknameRow
				.setPadding(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		nicknameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f
				* AppGlobals.uiScale);
		nicknameValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f
				* AppGlobals.uiScale);
		nicknameValue.setPadding(0, 0, (int) (40f * AppGlobals.uiScale), 0);
		nicknameArrow.setAdjustViewBounds(true);
		nicknameArrow.setMaxHeight((int) (26f * AppGlobals.uiScale));

		ixrivelIdRow
				.setPadding(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		ixrivelIdLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f
				* AppGlobals.uiScale);
		ixrivelIdValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f
				* AppGlobals.uiScale);

		phaseRow.setPadding(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		phaseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f
				* AppGlobals.uiScale);
		phaseValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f
				* AppGlobals.uiScale);
		phaseValue.setPadding(0, 0, (int) (40f * AppGlobals.uiScale), 0);
		phaseArrow.setAdjustViewBounds(true);
		phaseArrow.setMaxHeight((int) (26f * AppGlobals.uiScale));

		gradeRow.setPadding(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f
				* AppGlobals.uiScale);
		gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f
				* AppGlobals.uiScale);
		gradeValue.setPadding(0, 0, (int) (40f * AppGlobals.uiScale), 0);
		gradeArrow.setAdjustViewBounds(true);
		gradeArrow.setMaxHeight((int) (26f * AppGlobals.uiScale));

		genderRow.setPadding(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		genderLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f
				* AppGlobals.uiScale);
		genderValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f
				* AppGlobals.uiScale);
		genderValue.setPadding(0, 0, (int) (40f * AppGlobals.uiScale), 0);
		genderArrow.setAdjustViewBounds(true);
		genderArrow.setMaxHeight((int) (26f * AppGlobals.uiScale));

		areaRow.setPadding(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		areaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f
				* AppGlobals.uiScale);
		areaValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f
				* AppGlobals.uiScale);
		areaValue.setPadding(0, 0, (int) (40f * AppGlobals.uiScale), 0);
		areaArrow.setAdjustViewBounds(true);
		areaArrow.setMaxHeight((int) (26f * AppGlobals.uiScale));

		schoolRow.setPadding(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		schoolLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f
				* AppGlobals.uiScale);
		schoolValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f
				* AppGlobals.uiScale);
		schoolValue.setPadding(0, 0, (int) (40f * AppGlobals.uiScale), 0);
		schoolArrow.setAdjustViewBounds(true);
		schoolArrow.setMaxHeight((int) (26f * AppGlobals.uiScale));

		subjectRow
				.setPadding(0, 0, (int) (52f * AppGlobals.uiScale), 0);
		subjectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f
				* AppGlobals.uiScale);
		subjectValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f
				* AppGlobals.uiScale);
		subjectValue.setPadding(0, 0, (int) (40f * AppGlobals.uiScale), 0);
		subjectArrow.setAdjustViewBounds(true);
		subjectArrow.setMaxHeight((int) (26f * AppGlobals.uiScale));

		// The popup's header, footer and buttons use setdp(55) rather than uiScale, and the
		// buttons use the shared TextSizes.buttonSize.
		LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) popupHeader
				.getLayoutParams();
		layout.height = setdp(55);
		popupHeader.setLayoutParams(layout);

		layout = (LinearLayout.LayoutParams) takePhotoButton.getLayoutParams();
		layout.height = setdp(55);
		takePhotoButton.setLayoutParams(layout);
		takePhotoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizes.buttonSize);

		layout = (LinearLayout.LayoutParams) popupFooter.getLayoutParams();
		layout.height = setdp(55);
		popupFooter.setLayoutParams(layout);

		layout = (LinearLayout.LayoutParams) pickPhotoButton.getLayoutParams();
		layout.height = setdp(55);
		pickPhotoButton.setLayoutParams(layout);
		pickPhotoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizes.buttonSize);

		layout = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
		layout.height = setdp(55);
		cancelButton.setLayoutParams(layout);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizes.buttonSize);

		/* 构造PopupWindow弹窗 */
		photoPopup.setWidth(LayoutParams.MATCH_PARENT);
		photoPopup.setHeight(LayoutParams.WRAP_CONTENT);
		// The popup is focusable and accepts outside touches, so tapping outside closes it; the
		// popupView set here is what onClick shows.
		photoPopup.setBackgroundDrawable(new BitmapDrawable());
		photoPopup.setFocusable(true);
		photoPopup.setOutsideTouchable(true);
		photoPopup.setContentView(popupView);
	}

	/**
	 * Sets the result code first, then starts the save. finish is called only from the save's
	 * success callback, so when the save fails the screen stays open with the user's edits.
	 */
	@Override
	public void leftRespond() {
		setResult(AppGlobals.childResultCode);
		saveUserInfo();
	}

	/**
	 * Two switches run on every call: the first on resultCode for the profile choosers, the second
	 * on requestCode for the photo steps. After them, the area block is checked. A chooser is
	 * expected to send the extra that belongs to its result code, for example "gender" with 132 or
	 * "schoolname" with 134.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String result;
		switch (resultCode) {
		case 132:
			result = data.getStringExtra("gender");
			genderValue.setText(result);
			break;
		case 134:
			result = data.getStringExtra("schoolname");
			schoolValue.setText(result);
			break;
		// A phase change marks a refresh (105) and resets the grade label and the subject, phase
		// and grade ids to fixed defaults. For a "初中" result, the grade shows "七年级" and the ids
		// become 1, 1 and 7; any name not matched by the first two tests takes the last branch.
		// All five course selections are replaced with empty CourseBean objects, and saveUserInfo
		// then sends their ids.
		case 130:
			AppGlobals.childResultCode = 105;
			result = data.getStringExtra("phaseName");
			phaseValue.setText(result);
			if (data.getStringExtra("phaseName").equals("小学")) {
				gradeValue.setText("三年级");
				AppGlobals.subjectId = "5";
				AppGlobals.phaseId = "6";
				AppGlobals.gradeId = "3";
			} else if (data.getStringExtra("phaseName").equals("初中")) {
				gradeValue.setText("七年级");
				AppGlobals.subjectId = "1";
				AppGlobals.phaseId = "1";
				AppGlobals.gradeId = "7";
			} else {
				gradeValue.setText("高一");
				AppGlobals.subjectId = "9";
				AppGlobals.phaseId = "3";
				AppGlobals.gradeId = "10";
			}
			AppGlobals.currentUser.getUserinfo().setMath(new CourseBean());
			AppGlobals.currentUser.getUserinfo().setPhy(new CourseBean());
			AppGlobals.currentUser.getUserinfo().setChm(new CourseBean());
			AppGlobals.currentUser.getUserinfo().setMas1(new CourseBean());
			AppGlobals.currentUser.getUserinfo().setMas2(new CourseBean());
			break;
		case 131:
			result = data.getStringExtra("gradeName");
			gradeValue.setText(result);
			break;
		// Result codes 133 and 135 carry no data here; they only set the code that leftRespond
		// later returns to the caller.
		case 133:
			AppGlobals.childResultCode = 105;
			break;
		case 135:
			AppGlobals.childResultCode = 102;
			break;
		case 136:
			/* 修改昵称后，更新nickname的文字显示 */
			result = data.getStringExtra("nickname");
			nicknameValue.setText(result);
			break;
		}

		switch (requestCode) {
		// After storing the gallery Uri there is no break, so control falls into the camera case
		// and both sources share the same file check.
		case pickRequestCode:
			/* 从相册选择完毕之后，从返回的Intent中获取图片Uri */
			if (data != null) {
				photoUri = data.getData();
			}
		case cameraRequestCode:
			/* 照片拍摄完毕之后 */
			if (photoUri != null) {
				/*
				 * 为了避免在APP中显示图片，却因找不到图片而出现APP崩溃的情况，添加本判断，判断该URI所指向的路径文件是否存在
				 */
				String path = getPathFromUri(this, photoUri);
				// File.length returns 0 for a file that does not exist, so this test rejects both
				// a missing file and an empty one. That covers, for example, a camera that was
				// cancelled before writing to photoUri.
				if (path != null && new File(path).length() > 0) {
					Intent intent = new Intent(this, UpLoadPictureActivity.class);
					intent.setData(photoUri);
					// The "from" extra of 2 is passed to the upload screen together with the image
					// Uri; its answer comes back under cropRequestCode.
					intent.putExtra("from", 2);
					startActivityForResult(intent, cropRequestCode);
				}
			}
			break;
		// Looks for a file named "headicom" in the external cache directory. If it exists, it is
		// decoded into the avatar and then deleted, so a later return does not show the same
		// picture again.
		case cropRequestCode:
			File file1 = getExternalCacheDir();
			File file = new File(file1, "headicom");
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
				avatarImage.setImageBitmap(bitmap);
				file.delete();
			}
		}

		/* 地区已变更时，显示新地区并清空学校显示 */
		if (AppGlobals.areaResultCode == 106) {
			if (resultCode != 134) {
				areaValue.setText(AppGlobals.areaName);
				schoolValue.setText("未设置");
			}
		}

	}

	/**
	 * Sends the county id as a string, so a county of 42 becomes "county"="42". On success, a
	 * response is accepted only if it contains the text "id". The school label changes only when a
	 * listed school's id equals the user's school id, and it keeps its current text if none
	 * matches. The loading indicator is dismissed on every outcome.
	 */
	private void loadSchools(Long areaId) {
		RequestParams params=ContentRequestParamsOne();
		params.addQueryStringParameter("county",areaId + "");
		getData(HttpMethod.POST, "http://api.learning.example/detector/api/view/getschools"
				+ AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			public void onFailure(HttpException arg0, String message) {
				showShortToast(R.string.network_error);
				LoadingDismiss();
			}

			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.result.contains("id")) {
					Gson gson = new Gson();
					Type listtype = new TypeToken<List<SchoolBean>>() {
					}.getType(); // 指定集合对象属性
					schoolList = gson.fromJson(responseInfo.result.trim(), listtype);
					for (int i = 0; i < schoolList.size(); i++) {
						if (schoolList.get(i).getId()
								.equals(AppGlobals.currentUser.getUserinfo().getSchool())) {
							schoolValue.setText(schoolList.get(i).getSchool());
						}
					}
				} else {
					showShortToast(R.string.error_no);
				}
				LoadingDismiss();
			}
		});

	}

	/**
	 * Builds the update request from the AppGlobals and GloableParams values that the chooser
	 * results and showUserInfo have set. The five course ids are always sent; "chmnew" and "en"
	 * are added only when the user has them. The reply must contain "recode" and parse with recode
	 * 0. Only then does it replace AppGlobals.currentUser and close the screen; any other reply
	 * shows an error toast and leaves the screen open.
	 */
	private void saveUserInfo() {
		RequestParams params=ContentRequestParamsOne();
		params.addQueryStringParameter("gender",AppGlobals.sex );
		params.addQueryStringParameter("province",AppGlobals.provinceId );
		params.addQueryStringParameter("city",AppGlobals.cityId );
		params.addQueryStringParameter("county",AppGlobals.districtId );
		params.addQueryStringParameter("mobile",GloableParams.MOBILE );
		params.addQueryStringParameter("email",AppGlobals.email );
		params.addQueryStringParameter("needname",AppGlobals.needName );
		params.addQueryStringParameter("recommended",GloableParams.RECOMMENDED );
		params.addQueryStringParameter("grade",AppGlobals.gradeId );
		params.addQueryStringParameter("school",AppGlobals.schoolId );
		params.addQueryStringParameter("phase",AppGlobals.phaseId );
		params.addQueryStringParameter("area",AppGlobals.areaId );
		params.addQueryStringParameter("math","" + AppGlobals.currentUser.getUserinfo().getMath().getId());
		params.addQueryStringParameter("phy","" + AppGlobals.currentUser.getUserinfo().getPhy().getId());
		params.addQueryStringParameter("chm","" + AppGlobals.currentUser.getUserinfo().getChm().getId());
		params.addQueryStringParameter("mas1","" + AppGlobals.currentUser.getUserinfo().getMas1().getId());
		params.addQueryStringParameter("mas2","" + AppGlobals.currentUser.getUserinfo().getMas2().getId());
		if (AppGlobals.currentUser.getUserinfo().getChmnew() != null) {
			params.addQueryStringParameter("chmnew","" + AppGlobals.currentUser.getUserinfo().getChmnew().getId());
		}
		if (AppGlobals.currentUser.getUserinfo().getEn() != null) {
			params.addQueryStringParameter("en","" + AppGlobals.currentUser.getUserinfo().getEn().getId());
		}
		getData(HttpMethod.POST, "http://api.learning.example/detector/api/submit/s/updateuserinfo"
				+ AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					private LoginUserBean loginUser;

					@Override
					public void onSuccess(ResponseInfo<String> responseBean) {
						if (responseBean.result.contains("recode")) {
							loginUser = GsonHelper.fromJson2(
									responseBean.result.trim(),
									LoginUserBean.class);
							if (loginUser.getRecode() == 0) {
								AppGlobals.currentUser = loginUser;
								LoadingDismiss();
								finish();
								overridePendingTransition(
										R.anim.close_enter,
										R.anim.close_exit);
							} else {
								showShortToast(R.string.error_no);
							}
						} else {
							showShortToast(R.string.error_no);
						}
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
						LoadingDismiss();
					}
				});
	}

	/*
	 * 根据URI获取图片的实际路径名:
	 * 先获取Intent的getData().getScheme()判断是file路径还是content路径.如果是file路径，则只用getData().getPath()即可获取路径名。
	 * 如果是content路径，则需要用ContentProvider来获取图片的路径
	 */
	public String getPathFromUri(Context ctx, Uri uri) {
		String path = null;
		if (uri != null) {
			String scheme = uri.getScheme();
			if (scheme == null)
				path = uri.getPath();
			else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				path = uri.getPath();
			} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				Cursor cursor = ctx.getContentResolver().query(uri,
						new String[] { ImageColumns.DATA }, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int index = cursor.getColumnIndex(ImageColumns.DATA);
						if (index > -1) {
							path = cursor.getString(index);
						}
					}
					cursor.close();
				}
			}
		}
		return path;
	}

	/* 更新现在显示的用户信息 */
	public void showUserInfo() {
		// With no logged-in user or no user info, nothing is filled in and only the loading
		// indicator is dismissed.
		if (AppGlobals.currentUser == null
				|| AppGlobals.currentUser.getUserinfo() == null) {
			LoadingDismiss();
		} else {
			// BitmapUtils loads the avatar from the head image URL and puts it into avatarImage
			// itself, so no further handling is needed here.
			BitmapUtils bitmap=new BitmapUtils(StudentInformationActivity.this);
			bitmap.display(avatarImage,
					AppGlobals.currentUser.getUserinfo().getHeadurl());

			if (AppGlobals.currentUser.getUserinfo().getNickname() == null) {
				nicknameValue.setText("");
			} else {
				nicknameValue.setText(AppGlobals.currentUser.getUserinfo()
						.getNickname());
			}

			ixrivelIdValue.setText(AppGlobals.currentUser.getUserinfo().getYoupuid());
			educationHelper = new PhaseGradeMapper();
			// The stored phase is a string that must hold an integer, because Integer.parseInt
			// throws on any other text. The mapper turns the number into the phase name shown.
			int phase = Integer.parseInt(AppGlobals.currentUser.getUserinfo().getPhase());
			String phaseName = educationHelper.phaseName(phase);
			phaseValue.setText(phaseName);
			educationHelper.gradeName(AppGlobals.currentUser.getUserinfo().getGrade());
			String gradeName = educationHelper.gradeName(AppGlobals.currentUser.getUserinfo()
					.getGrade());

			gradeValue.setText(gradeName);

			// A missing gender and a gender of 0 both show "男"; any other value shows "女".
			if (AppGlobals.currentUser.getUserinfo().getGender() == null) {
				genderValue.setText("男");
			} else {
				genderValue.setText((AppGlobals.currentUser.getUserinfo().getGender() == 0) ? "男" : "女");
			}

			// When a county is stored, the province, city and county ids are copied into
			// AppGlobals as strings, and saveUserInfo sends these. This also sets the districtId
			// that the school row checks. The label joins the three RegionDao names with single
			// spaces.
			if (AppGlobals.currentUser.getUserinfo().getCounty() == null) {
				areaValue.setText("未设置");
			} else {
				AppGlobals.provinceId=AppGlobals.currentUser.getUserinfo().getProvice() + "";
				AppGlobals.cityId=AppGlobals.currentUser.getUserinfo().getCity() + "";
				AppGlobals.districtId=AppGlobals.currentUser.getUserinfo().getCounty() + "";
				regionText = RegionDao.getProvinceName(AppGlobals.provinceId);
				regionText += " " + RegionDao.getCityName(AppGlobals.cityId);
				regionText += " " + RegionDao.getCountyName(AppGlobals.districtId);
				areaValue.setText(regionText);
			}
			// The school name is not stored on the user, so it is fetched for the user's county;
			// the label is filled later by the loadSchools callback.
			if (AppGlobals.currentUser.getUserinfo().getSchool() == null) {
				schoolValue.setText("未设置");
			} else {
				loadSchools(AppGlobals.currentUser.getUserinfo().getCounty());
			}

			// The subject row always shows a fixed prompt instead of the current subjects.
			subjectValue.setText("点击修改");

		}
		LoadingDismiss();
	}

}
