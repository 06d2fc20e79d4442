/*
 * Shows a bottom-sheet popup with camera, photo and cancel buttons. The constructor inflates
 * item_popupwindows, then in order looks up the views, configures the window, resizes rows and
 * buttons with the activity's setdp, and attaches listeners; bindViews must run first because the
 * other steps use its fields. Camera and photo clicks go to the hosting BaseActivity, and cancel
 * closes the popup. showPopup slides the panel in at the bottom of the screen, and dismiss plays a
 * slide-out animation before the window is removed.
 */
package com.velvevel.ixrivel.widget;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.config.AppConstants;

/**
 * 选择图片
 */
public class PhotoPickerPopupWindow extends PopupWindow {

    private LinearLayout cameraContainer;
    private Button cameraButton;
    private LinearLayout photoContainer;
    private Button photoButton;
    private Button cancelButton;
    private LinearLayout popupContainer;
    private View contentView;
    /**
     * Provides setdp for sizing and also acts as the click listener for the camera and photo
     * buttons.
     */
    BaseActivity activity;

    public PhotoPickerPopupWindow(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with a null parent, so the root's XML layout attributes are not applied; the
        // window size comes from setupWindow instead.
        contentView = activity.getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        bindViews();
        setupWindow();
        adjustSizes();
        bindListeners();
    }

    private void bindViews() {
        cameraContainer = (LinearLayout) contentView.findViewById(R.id.ll_camera_popuwindows);
        popupContainer = (LinearLayout) contentView.findViewById(R.id.ll_popup);
        cameraButton = (Button) contentView
                .findViewById(R.id.bt_popupwindows_camera_item);
        photoButton = (Button) contentView
                .findViewById(R.id.bt_popupwindows_Photo_item);
        cancelButton = (Button) contentView
                .findViewById(R.id.bt_popupwindows_cancel_item);
        photoContainer = (LinearLayout) contentView
                .findViewById(R.id.ll_photo_popupwindows);
    }

    private void setupWindow() {
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The non-null background lets the window respond to outside touches and the back key.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(contentView);
    }

    private void adjustSizes() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraContainer.getLayoutParams();
        // Each of the five views gets the same height, setdp(55). Buttons also get a pixel text
        // size of AppConstants.smallTitleHeight.
        params.height = activity.setdp(55);
        cameraContainer.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) cameraButton.getLayoutParams();
        params.height = activity.setdp(55);
        cameraButton.setLayoutParams(params);
        cameraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);

        params = (LinearLayout.LayoutParams) photoContainer.getLayoutParams();
        params.height = activity.setdp(55);
        photoContainer.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) photoButton.getLayoutParams();
        params.height = activity.setdp(55);
        photoButton.setLayoutParams(params);
        photoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);

        params = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        params.height = activity.setdp(55);
        cancelButton.setLayoutParams(params);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
    }

    private void bindListeners() {
        // The popup does not close itself on camera or photo clicks; the activity decides whether
        // to call dismiss.
        cameraButton.setOnClickListener(activity);
        photoButton.setOnClickListener(activity);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showPopup() {
        // The slide-in starts on the inner panel just before the window is shown, so it plays as
        // the popup appears.
        popupContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void dismiss() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.activity_translate_out);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the parent's dismiss directly; calling this class's dismiss here would
                // start the animation again and never close.
                PhotoPickerPopupWindow.super.dismiss();
            }
        });
        popupContainer.startAnimation(animation);
    }
}
