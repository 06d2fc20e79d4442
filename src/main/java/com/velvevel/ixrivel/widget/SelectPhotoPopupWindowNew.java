/*
 * Bottom popup that lets the user take a photo with the camera or pick one from the gallery, then
 * turns the activity result into a URI string. The constructor inflates and binds the layout, then
 * sets up the window, the sizes and the click handlers in that order. A camera click keeps the
 * target file URI in photoUri and also in preferences. The host activity must forward its
 * onActivityResult request code and data to handleActivityResult, which reads that URI back.
 */
package com.velvevel.ixrivel.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.PrefsUtil;

import java.io.File;

/**
 * 打开相册或相机的popup窗口
 */

public class SelectPhotoPopupWindowNew extends PopupWindow implements View.OnClickListener{
    @Bind(R.id.ll_popup_select_photo)
    LinearLayout ll_popup_select_photo;
    @Bind(R.id.ll_popup_select_photo_camera)
    LinearLayout ll_popup_select_photo_camera;
    @Bind(R.id.bt_popup_select_photo_camera_item)
    Button bt_popup_select_photo_camera_item;
    @Bind(R.id.ll_popup_select_photo_photo)
    LinearLayout ll_popup_select_photo_photo;
    @Bind(R.id.bt_popup_select_photo_item)
    Button bt_popup_select_photo_item;
    @Bind(R.id.bt_popup_select_photo_cancel_item)
    Button bt_popup_select_photo_cancel_item;

    private Uri photoUri;

    BaseActivity activity;
    private View contentView;

    /**
     * The host must pass these codes back to handleActivityResult unchanged; any other code skips
     * both branches there.
     */
    private final int cameraRequestCode = 101;
    private final int albumRequestCode = 102;

    public SelectPhotoPopupWindowNew(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(R.layout.popup_answer_select_photo_from, null);
        // Binding comes before the other setup steps because they use the bound views, and
        // initWindow needs contentView already inflated.
        ButterKnife.bind(this, contentView);
        initWindow();
        initViewSizes();
        bindClickListeners();
    }

    private void initWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
    }

    private void initViewSizes() {
        // Each row and button gets full width and a height of 55, and each button a top margin of
        // 2, in whatever units LayoutUtil applies.
        LayoutUtil.applyLayout(ll_popup_select_photo_camera, ViewGroup.LayoutParams.MATCH_PARENT, 55);
        LayoutUtil.applyLayout(bt_popup_select_photo_camera_item, ViewGroup.LayoutParams.MATCH_PARENT, 55);
        LayoutUtil.setTopMargin(bt_popup_select_photo_camera_item, 2);
        LayoutUtil.applyLayout(ll_popup_select_photo_photo, ViewGroup.LayoutParams.MATCH_PARENT, 55);
        LayoutUtil.applyLayout(bt_popup_select_photo_item, ViewGroup.LayoutParams.MATCH_PARENT, 55);
        LayoutUtil.setTopMargin(bt_popup_select_photo_item, 2);
        LayoutUtil.applyLayout(bt_popup_select_photo_cancel_item, ViewGroup.LayoutParams.MATCH_PARENT, 55);
        LayoutUtil.setTopMargin(bt_popup_select_photo_cancel_item, 2);
    }

    private void bindClickListeners() {
        bt_popup_select_photo_camera_item.setOnClickListener(this);
        bt_popup_select_photo_item.setOnClickListener(this);
        bt_popup_select_photo_cancel_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_popup_select_photo_camera_item:// 打开相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("orientation", 0);
                // The file is named after the current time in milliseconds inside the external
                // cache directory. Its URI is saved under photoUri in preferences before the
                // camera starts, so it can be recovered if the result comes back with null data.
                String path = String.valueOf(System.currentTimeMillis()).trim();
                photoUri = Uri.fromFile(new File(activity.getExternalCacheDir(), path));
                PrefsUtil.putString2(activity, "photoUri", String.valueOf(photoUri));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                activity.startActivityForResult(intent, cameraRequestCode);
                dismiss();
                break;
            case R.id.bt_popup_select_photo_item:// 打开相册
                dismiss();
                Intent album = new Intent(Intent.ACTION_PICK);
                album.setType("image/*");
                activity.startActivityForResult(album, albumRequestCode);
                break;
            case R.id.bt_popup_select_photo_cancel_item:// 取消
                dismiss();
                break;
        }
    }

    public void show() {
        ll_popup_select_photo.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // super.dismiss runs only in onAnimationEnd, so the window stays on screen until the
        // slide-out finishes.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.activity_translate_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SelectPhotoPopupWindowNew.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_popup_select_photo.startAnimation(animation);
    }

    /**
     * 处理onActivityResult回调的方法
     */
    public String handleActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case cameraRequestCode:
                // With no data, the camera result falls back to the URI string saved in
                // preferences. If the URI's file has length 0, which File.length also reports for
                // a file that does not exist, the method returns an empty string instead of the
                // URI.
                if (data == null) {
                    photoUri = Uri.parse(PrefsUtil.getString(activity, "photoUri", ""));
                }
                if (photoUri == null || new File(getPathFromUri(activity, photoUri)).length() == 0) {
                    return "";
                }
                break;
            case albumRequestCode:
                // The gallery result must carry the chosen image URI in data; without data the
                // method returns an empty string, and photoUri keeps its old value.
                if (data != null) {
                    photoUri = data.getData();
                } else {
                    return "";
                }
                break;
        }
        // Returns the URI string, not a file path; an unknown request code returns whatever
        // photoUri last held.
        return photoUri != null ? photoUri.toString() : "";
    }


    /**
     * 获取 uri 对应的本地地址
     */
    public String getPathFromUri(Context context, Uri uri) {
        if (null == uri)
            return null;
        String scheme = uri.getScheme();
        String data = null;
        // A URI with no scheme or the file scheme is read as a plain path, content URIs are
        // resolved through MediaStore's DATA column, and any other scheme gives null.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.ImageColumns.DATA }, null,
                    null, null);
            if (null != cursor) {
                // Only the first row is read; an empty cursor or a missing column leaves data
                // null, and the cursor is closed either way.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        DebugLog.logInfo("Uri " + uri.toString() + " to " + data);
        return data;
    }
}
