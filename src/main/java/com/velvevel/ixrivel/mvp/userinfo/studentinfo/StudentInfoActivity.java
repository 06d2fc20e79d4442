/*
 * Shows and edits the student's profile on one screen of rows: nickname, account, phase, grade,
 * gender, area, school and textbook version. The BaseActivity hooks do the setup: findViews binds
 * the rows, initView sizes them by uiScale, init builds a StudentInfoPresenter and runs it, and
 * setListeners wires the clicks. Data reaches the rows through the StudentInfoView setters. Each
 * editable row opens a picker activity for a result. onActivityResult handles the photo codes
 * itself, sending a picked or taken photo to UpLoadPictureActivity and reloading the avatar from a
 * cache file afterwards. Other codes go to the presenter unless the AppGlobals area flag redirects
 * them.
 */
package com.velvevel.ixrivel.mvp.userinfo.studentinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.main.UpLoadPictureActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceAreaActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceGenderActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceMaterialSujectAcitvity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceSchoolActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.MyGradeActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.MyPhaseActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.SetNickNameActivity;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.FileUtils;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.velvevel.ixrivel.widget.SelectPhotoPopupWindowNew;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;

import static com.velvevel.ixrivel.AppGlobals.uiScale;

//学生信息页面
public class StudentInfoActivity extends BaseActivity implements StudentInfoContract.StudentInfoView {
    /**
     * onActivityResult treats this code as the camera result and sends it through the same upload
     * steps as a gallery pick.
     */
    private final int REQUEST_TAKE_PHOTO = 101;//拍照回调
    /**
     * This case falls through into the camera case, so a picked photo reaches the same result
     * check and upload.
     */
    private final int REQUEST_PICK_PHOTO = 102;//相册选图回调
    /**
     * This equals the literal 3 used when starting UpLoadPictureActivity, so that activity's
     * result lands in the avatar-reload branch.
     */
    private final int REQUEST_UPLOAD_PICTURE = 3; //上传头像页面回调

    //页面主界面
    private LinearLayout pageTotalLayout, nullAllLayout, basicInfoLayout;
    //头部头像布局
    private RelativeLayout headerLayout;
    private TextView headPortraitLabel;
    private ImageView headerImage;

    //昵称布局
    private RelativeLayout nicknameLayout;
    private TextView nickLabel, nicknameValue;
    private ImageView nicknameArrow;
    //有朴账号布局
    private RelativeLayout accountLayout;
    private TextView accountLabel, accountValue;
    //所在阶段布局
    private RelativeLayout phaseLayout;
    private TextView phaseLabel, phaseValue;
    private ImageView phaseArrow;
    //年级布局
    private RelativeLayout gradeLayout;
    private TextView gradeLabel, gradeValue;
    private ImageView gradeArrow;
    //性别布局
    private RelativeLayout genderLayout;
    private TextView genderLabel, genderValue;
    private ImageView genderArrow;
    //所在地区布局
    private RelativeLayout areaLayout;
    private TextView areaLabel, areaValue;
    private ImageView areaArrow;
    //学校
    private RelativeLayout schoolLayout;
    private TextView schoolLabel, schoolName;
    private ImageView schoolArrow;
    //所学教材版本
    private RelativeLayout materialVersionLayout;
    private TextView materialVersionLabel, materialVersionName;
    private ImageView materialVersionArrow;

    /**
     * Scratch params that initView reassigns with a new object before each row, because a view
     * keeps the params reference it is given and sharing one instance would let a later height
     * write alter rows already set.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Set from the gallery result, or restored from the "photoUri" preference when a camera result
     * arrives without an Intent.
     */
    private Uri photoUri;
    private StudentInfoPresenter presenter;
    private SelectPhotoPopupWindowNew photoPopup;

    @Override
    protected void findViews() {
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.setting_student_information);
        // The casts must match the view types in the XML, or a ClassCastException is thrown here.
        pageTotalLayout = (LinearLayout) findViewById(R.id.ll_page_total);
        nullAllLayout = (LinearLayout) findViewById(R.id.ll_null_all);
        basicInfoLayout = (LinearLayout) findViewById(R.id.ll_basic_info);

        headerLayout = (RelativeLayout) findViewById(R.id.rl_student_information_header);
        headPortraitLabel = (TextView) findViewById(R.id.tv_head_portrait);
        headerImage = (ImageView) findViewById(R.id.iv_student_information_header);

        nicknameLayout = (RelativeLayout) findViewById(R.id.rl_nickname);
        nickLabel = (TextView) findViewById(R.id.tv_nick);
        nicknameValue = (TextView) findViewById(R.id.tv_nickname);
        nicknameArrow = (ImageView) findViewById(R.id.iv_arrow_1);

        accountLayout = (RelativeLayout) findViewById(R.id.rl_ixrivel_account);
        accountLabel = (TextView) findViewById(R.id.tv_ixrivel_account);
        accountValue = (TextView) findViewById(R.id.tv_account);

        phaseLayout = (RelativeLayout) findViewById(R.id.rl_my_phase);
        phaseLabel = (TextView) findViewById(R.id.tv_phase);
        phaseValue = (TextView) findViewById(R.id.tv_phase_studying);
        phaseArrow = (ImageView) findViewById(R.id.iv_phase_arrow);

        gradeLayout = (RelativeLayout) findViewById(R.id.rl_my_grade);
        gradeLabel = (TextView) findViewById(R.id.tv_my_grade);
        gradeValue = (TextView) findViewById(R.id.tv_my_grade_number);
        gradeArrow = (ImageView) findViewById(R.id.iv_grade_arrow);

        genderLayout = (RelativeLayout) findViewById(R.id.rl_gender);
        genderLabel = (TextView) findViewById(R.id.tv_gender_1);
        genderValue = (TextView) findViewById(R.id.tv_gender);
        genderArrow = (ImageView) findViewById(R.id.iv_sex_arrow);

        areaLayout = (RelativeLayout) findViewById(R.id.rl_area);
        areaLabel = (TextView) findViewById(R.id.tv_area);
        areaValue = (TextView) findViewById(R.id.tv_counties_name);
        areaArrow = (ImageView) findViewById(R.id.iv_area_arrow);

        schoolLayout = (RelativeLayout) findViewById(R.id.rl_school);
        schoolLabel = (TextView) findViewById(R.id.tv_school);
        schoolName = (TextView) findViewById(R.id.tv_school_name);
        schoolArrow = (ImageView) findViewById(R.id.iv_school_arrow);

        materialVersionLayout = (RelativeLayout) findViewById(R.id.rl_teaching_material_version);
        materialVersionLabel = (TextView) findViewById(R.id.tv_teaching_material_version);
        materialVersionName = (TextView) findViewById(R.id.tv_teaching_material_version_name);
        materialVersionArrow = (ImageView) findViewById(R.id.iv_material_version_arrow);
    }

    @Override
    protected void initView() {
        // 页面美化
        // 1.设置页面主体布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every size is a design-pixel count multiplied by uiScale and cut down by the int cast:
        // with uiScale 0.5 this margin is 20 px, and with 0.75 the 52 padding below becomes 39 px.
        layoutParams.topMargin = (int) (uiScale * 40);
        pageTotalLayout.setLayoutParams(layoutParams);
        pageTotalLayout.setPadding((int) (uiScale * 52), 0, 0, 0);
        basicInfoLayout.setPadding((int) (uiScale * 52), 0, 0, 0);

        // The MATCH_PARENT height is overwritten on the next line, so this strip gets a fixed
        // height of 52*uiScale.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = (int) (uiScale * 52);
        nullAllLayout.setLayoutParams(layoutParams);

        // 2. 设置头部头像信息布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The header row is 274 units tall, more than the 216-unit square avatar it holds.
        layoutParams.height = (int) (uiScale * 274);
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setPadding(0, 0, (int) (uiScale * 52), 0);
        // 设置字体
        headPortraitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 48);
        // 设置头像图片
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
        params.height = (int) (uiScale * 216);
        params.width = (int) (uiScale * 216);
        params.setMargins(0, 0, (int) (uiScale * 52), 0);
        headerImage.setLayoutParams(params);
        // setMaxHeight only takes effect while adjustViewBounds is true, which is why this is
        // turned on first; the arrows below follow the same pair.
        headerImage.setAdjustViewBounds(true);
        headerImage.setMaxHeight((int) (uiScale * 216));

        // 3. 设置昵称布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (uiScale * 148);
        nicknameLayout.setLayoutParams(layoutParams);

        // 4. 设置有朴账号布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (uiScale * 148);
        accountLayout.setLayoutParams(layoutParams);

        // 5. 设置所在阶段布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (uiScale * 148);
        phaseLayout.setLayoutParams(layoutParams);

        // 6. 设置就读年级布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (uiScale * 148);
        gradeLayout.setLayoutParams(layoutParams);

        // 7. 设置性别布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (uiScale * 148);
        genderLayout.setLayoutParams(layoutParams);

        // 8. 设置所在地区布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (uiScale * 148);
        areaLayout.setLayoutParams(layoutParams);

        // 9. 设置所属学校布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (uiScale * 148);
        schoolLayout.setLayoutParams(layoutParams);

        // 10.设置所学教材版本布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (uiScale * 148);
        materialVersionLayout.setLayoutParams(layoutParams);


        // 设置页面字体和内部边距
        // 1.昵称
        nicknameLayout.setPadding(0, 0, (int) (uiScale * 52), 0);
        nickLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 48);
        nicknameValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 38);
        nicknameValue.setPadding(0, 0, (int) (uiScale * 40), 0);
        nicknameArrow.setAdjustViewBounds(true);
        nicknameArrow.setMaxHeight((int) (uiScale * 26));
        // 2.有朴账号
        accountLayout.setPadding(0, 0, (int) (uiScale * 52), 0);
        accountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 48);
        accountValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 38);
        // 3.所在阶段
        phaseLayout.setPadding(0, 0, (int) (uiScale * 52), 0);
        phaseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 48);
        phaseValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 38);
        phaseValue.setPadding(0, 0, (int) (uiScale * 40), 0);
        phaseArrow.setAdjustViewBounds(true);
        phaseArrow.setMaxHeight((int) (uiScale * 26));
        // 4.就读年级
        gradeLayout.setPadding(0, 0, (int) (uiScale * 52), 0);
        gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 48);
        gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 38);
        gradeValue.setPadding(0, 0, (int) (uiScale * 40), 0);
        gradeArrow.setAdjustViewBounds(true);
        gradeArrow.setMaxHeight((int) (uiScale * 26));
        // 5.性别
        genderLayout.setPadding(0, 0, (int) (uiScale * 52), 0);
        genderLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 48);
        genderValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 38);
        genderValue.setPadding(0, 0, (int) (uiScale * 40), 0);
        genderArrow.setAdjustViewBounds(true);
        genderArrow.setMaxHeight((int) (uiScale * 26));
        // 6.所在地区
        areaLayout.setPadding(0, 0, (int) (uiScale * 52), 0);
        areaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 48);
        areaValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 38);
        areaValue.setPadding(0, 0, (int) (uiScale * 40), 0);
        areaArrow.setAdjustViewBounds(true);
        areaArrow.setMaxHeight((int) (uiScale * 26));
        // 7.所属学校
        schoolLayout.setPadding(0, 0, (int) (uiScale * 52), 0);
        schoolLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 48);
        schoolName.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiScale * 38);
        schoolName.setPadding(0, 0, (int) (uiScale * 40), 0);
        schoolArrow.setAdjustViewBounds(true);
        schoolArrow.setMaxHeight((int) (uiScale * 26));
        // 8.所学教材版本
        materialVersionLayout.setPadding(0, 0, (int) (uiScale * 52), 0);
        materialVersionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * uiScale);
        materialVersionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * uiScale);
        materialVersionName.setPadding(0, 0, (int) (uiScale * 40), 0);
        materialVersionArrow.setAdjustViewBounds(true);
        materialVersionArrow.setMaxHeight((int) (uiScale * 26));

        // + 设置数据
        if (AppConstants.mockData) {
            nicknameArrow.setVisibility(View.INVISIBLE);
            phaseArrow.setVisibility(View.INVISIBLE);
            gradeArrow.setVisibility(View.INVISIBLE);
            genderArrow.setVisibility(View.INVISIBLE);
            areaArrow.setVisibility(View.INVISIBLE);
            schoolArrow.setVisibility(View.INVISIBLE);
        }
        // Fixed starting text: setStrudentInfo does not fill school or textbook version, and the
        // school text changes only through setSchoolName or the area branch in onActivityResult.
        schoolName.setText("未设置");
        materialVersionName.setText("点击修改");
    }

    @Override
    protected void init() {
        // The presenter is created first because the rest of init, ending with run, depends on it.
        // The popup is built with mActivity.
        presenter = new StudentInfoPresenter(this);
        photoPopup = new SelectPhotoPopupWindowNew(mActivity);
        //设置标题栏
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        setTitle(0, "学生信息");
        setRight(0, null);
        //获取主界面刷新标识
        Intent intent = getIntent();
        // The caller's "main_refresh" extra, or 0 when it is missing or there is no intent, is
        // kept so leftRespond can hand it back through setResult.
        if (intent != null) {
            AppGlobals.childResultCode = intent.getIntExtra("main_refresh", 0);
        } else {
            AppGlobals.childResultCode = 0;
        }
        // areaResultCode is reset here because the default branch of onActivityResult tests it for
        // 106. A stale value from an earlier screen would wrongly take the area-refresh path.
        AppGlobals.areaResultCode = 0;
        // run comes last, after both AppGlobals flags have been reset.
        presenter.run();
    }

    @Override
    public void leftRespond() {
        //把主界面刷新标识作为返回结果
        setResult(AppGlobals.childResultCode);
        presenter.reloadUserInfo();
    }

    @Override
    protected void setListeners() {
        // The header and textbook-version rows are clickable even when mockData is set.
        headerLayout.setOnClickListener(this);
        materialVersionLayout.setOnClickListener(this);
        if (!AppConstants.mockData) {
            gradeLayout.setOnClickListener(this);
            nicknameLayout.setOnClickListener(this);
            genderLayout.setOnClickListener(this);
            phaseLayout.setOnClickListener(this);
            areaLayout.setOnClickListener(this);
            schoolLayout.setOnClickListener(this);
        }
    }

    //具体点击事件代码
    @Override
    public void onClick(View v) {
        // Picker rows start activities for a result with codes 123, 130, 132, 133, 134 and 135.
        // None of these match a photo case, so all of them reach the default branch of
        // onActivityResult.
        switch (v.getId()) {
            case R.id.rl_student_information_header:
                photoPopup.show();
                break;
            case R.id.rl_nickname:
                //完成界面跳转
                Intent modifyNick = new Intent();
                // The current nickname is passed as the "nickname" extra. A null currentUser or
                // userinfo throws a NullPointerException here.
                modifyNick.putExtra("nickname", AppGlobals.currentUser.getUserinfo().getNickname());
                modifyNick.setClass(this, SetNickNameActivity.class);
                startActivityForResult(modifyNick, 123);
                break;
            case R.id.rl_my_phase:
                Intent intent_phase = new Intent(this, MyPhaseActivity.class);
                startActivityForResult(intent_phase, 130);
                // The slide pair is applied right after starting the picker; viewFinish plays the
                // reverse pair when closing.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_my_grade:
                Intent intent_grade = new Intent(this, MyGradeActivity.class);
                startActivityForResult(intent_grade, 132);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_gender:
                Intent intent_gender = new Intent(this, ChoiceGenderActivity.class);
                startActivityForResult(intent_gender, 133);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_area:
                Intent intent_area = new Intent(this, ChoiceAreaActivity.class);
                startActivityForResult(intent_area, 134);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_school:
                //判断区域为空 不掉接口
                if(AppGlobals.currentUser.getUserinfo().getCounty() == null && AppGlobals.currentUser.getUserinfo().getCounty() == null && AppGlobals.districtId.equals("")){
                    CommonNewDialog
                            .create(mActivity)
                            .setTitle("系统提示")
                            .setContent("请选择地区，后再选择学校")
                            .setButtonTexts(null, "确定")
                            .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                                @Override
                                public void onClickLeftButton() {

                                }

                                @Override
                                public void onClickRightButton() {

                                }
                            }).show();
                    return;
                }
                Intent intent_school = new Intent(mActivity, ChoiceSchoolActivity.class);
                startActivityForResult(intent_school, 135);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_teaching_material_version:
                Intent intent_material = new Intent(this, ChoiceMaterialSujectAcitvity.class);
                startActivityForResult(intent_material, 135);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }
    }

    //返回键被点击后的响应
    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    /**
     * 调用底层对他的面板，包括拍照与本地上传  回调要在这个方法里面完成
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so BaseActivity also sees every result.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_UPLOAD_PICTURE:
                // The upload screen's image is read from the "headicom" file in the external cache
                // dir, shown, then deleted, so a later result cannot show it again.
                File dir = getExternalCacheDir();
                File f = new File(dir, "headicom");
                if (f.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(f.toString());
                    headerImage.setImageBitmap(bitmap);
                    f.delete();
                }
                break;
            case REQUEST_PICK_PHOTO:
                if (data != null) {
                    photoUri = data.getData();
                }
                // 与拍照共用后续的上传处理
            case REQUEST_TAKE_PHOTO:
                // A cancelled camera or gallery result stops here, although a picked Uri has
                // already been stored in photoUri.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // A camera result can come back with a null Intent, so the Uri is read back from
                // the "photoUri" preference instead.
                if (data == null) {
                    photoUri = Uri.parse(PrefsUtil.getString(this, "photoUri", ""));
                }
                if (photoUri != null) {
                    File file = new File(FileUtils.getPathFromUri(this, photoUri));
                    // Only a non-empty file is uploaded. length() is 0 for a missing file, so a
                    // path that does not resolve also skips the upload.
                    if (file.length() > 0) {
                        Intent intent = new Intent(this, UpLoadPictureActivity.class);
                        intent.setData(photoUri);
                        // Code 3 equals REQUEST_UPLOAD_PICTURE, so the upload's result comes back
                        // to the avatar branch above.
                        intent.putExtra("from", 2);
                        startActivityForResult(intent, 3);
                    }
                }
                break;
            default:
                //刷新区域信息
                if (AppGlobals.areaResultCode == 106 && resultCode != 134) {
                    areaValue.setText(AppGlobals.areaName);
                    schoolName.setText("未设置");
                } else {
                    presenter.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * 显示学生基本信息
     * */
    @Override
    public void setStrudentInfo(String avatarUrl, String nickname, String countNumber, String phase, String grade, String areaAddress, String gender) {
        //加载头像
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        // A new BitmapUtils is created on each call to load avatarUrl into the header image.
        bitmapUtils.display(headerImage, avatarUrl);
        //填充昵称
        nicknameValue.setText(nickname);
        //填充账号
        accountValue.setText(countNumber);
        //填充所在阶段
        phaseValue.setText(phase);
        //填充所在年级
        gradeValue.setText(grade);
        //填充性别
        genderValue.setText(gender);
        //填充所在地区
        areaValue.setText(areaAddress);
    }

    @Override
    public void setPhase(String phase) {
        //更改所在阶段
        phaseValue.setText(phase);
    }

    @Override
    public void setGrade(String grade) {
        //更改所在年级
        gradeValue.setText(grade);
    }

    @Override
    public void setGender(String gender) {
        //更改性别
        genderValue.setText(gender);
    }

    @Override
    public void setNickname(String nickname) {
        //更改昵称
        nicknameValue.setText(nickname);
    }

    @Override
    public void loadingShow() {
        // These map the contract's method names onto BaseActivity's LoadingShow and
        // LoadingDismiss.
        LoadingShow();
    }

    @Override
    public void loadingDismiss() {
        LoadingDismiss();
    }

    @Override
    public void showToast(int messageId) {
        // Both showToast overloads forward to showShortToastOne, one with a resource id and one
        // with literal text.
        showShortToastOne(messageId);
    }

    @Override
    public void showToast(String message) {
        showShortToastOne(message);
    }

    @Override
    public void setSchoolName(String schoolName) {
        // this. is needed because the parameter shadows the schoolName TextView field.
        this.schoolName.setText(schoolName);
    }

    @Override
    public void viewFinish() {
        finish();
        // The in_from_left/out_from_right pair reverses the slide used when a picker is opened.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * This does nothing; the presenter field is set in init instead.
     */
    public void setPresenter(StudentInfoContract.StudentInfoPresenter presenter) {
    }
}
