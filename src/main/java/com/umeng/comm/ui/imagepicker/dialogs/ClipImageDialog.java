/*
 * Crops an image picked by URI and uploads the crop as the logged-in user's portrait. The image is
 * decoded into the ClipImageLayout only when the dialog is shown. Pressing save crops it, hands
 * the bitmap to the save listener, and starts the upload. A successful upload writes the new icon
 * URL into the logged-in user, stores that user in the database and saved login info, broadcasts
 * the update and closes the dialog; a failure only shows a toast and leaves the dialog open.
 */
package com.umeng.comm.ui.imagepicker.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.imageloader.utils.BitmapDecoder;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.DeviceUtils;
import com.umeng.comm.core.utils.Log;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.imagepicker.util.BroadcastUtils;
import com.umeng.comm.ui.imagepicker.widgets.ClipImageLayout;

/**
 * 提供裁切图片的Dialog
 */
public class ClipImageDialog extends Dialog implements View.OnClickListener {

	private ClipImageLayout mClipImageLayout;
	/**
	 * Must be set before save is pressed, since clipImage calls it without a null check.
	 */
	private OnClickSaveListener mSaveListener;

	public ClipImageDialog(Context context, Uri uri, int theme) {
		super(context, theme);
		// Only stored here; nothing is decoded until show().
		mImgUri = uri;
		init();
	}

	public void setCloseListener() {
	}

	private void clipImage() {
		Bitmap b = mClipImageLayout.clip();
		// The listener gets the crop before the upload starts, so it receives it even when the
		// upload later fails or there is no network.
		mSaveListener.onClickSave(b);

		updateUserPortrait(b);
	}

	Uri mImgUri = null;

	private BitmapDecoder getBitmapDecoder() {
		// Each call opens a fresh stream from mImgUri; if opening or decoding throws, the trace is
		// printed and null is returned.
		return new BitmapDecoder() {

			@Override
			public Bitmap decodeBitmapWithOption(BitmapFactory.Options options) {
				Bitmap bm = null;
				ContentResolver resolver = getContext().getContentResolver();
				try {
					bm = BitmapFactory.decodeStream(resolver.openInputStream(mImgUri), null, options);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return bm;
			}

		};
	}

	private void init() {
		// Layout and view ids are resolved by resource name at runtime.
		int layoutId = ResFinder.getLayout("umeng_commm_pic_clip");
		int clipId = ResFinder.getId("umeng_comm_clip_layout");
		setContentView(layoutId);
		mClipImageLayout = (ClipImageLayout) findViewById(clipId);

		int backButtonId = ResFinder.getId("umeng_comm_clip_back");
		int saveButtonId = ResFinder.getId("umeng_comm_clip_save");
		findViewById(backButtonId).setOnClickListener(this);
		findViewById(saveButtonId).setOnClickListener(this);
	}

	private void loadImage() {
		BitmapDecoder decoder = getBitmapDecoder();
		// The screen size is passed as the target dimensions for the decode.
		mClipImageLayout.setImageDrawable(decoder.decodeBitmap(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT));
	}

	final void syncUserIconUrlToDB(CommUser user) {
		// 更新数据库中数据
		DatabaseAPI.getInstance().getUserDBAPI().saveUserInfoToDB(user);
	}

	/**
	 * 更新用户的头像：通过网络更新头像，并且保存数据库，通知用户资料更新
	 */
	private void updateUserPortrait(Bitmap bitmap) {

		// Created up front but shown only from onStart and dismissed in onComplete.
		final ProgressDialog progDialog = new ProgressDialog(getContext());
		progDialog.setMessage(ResFinder.getString("umeng_comm_update_user_icon"));
		progDialog.setCanceledOnTouchOutside(false);

		// 如果没有网络连接
		if (!DeviceUtils.isNetworkAvailable(getContext())) {
			// Without a network the upload is not attempted and the dialog stays open.
			ToastMsg.showShortMsgByResName("umeng_comm_update_icon_failed");
			return;
		}

		CommunityFactory.getCommSDK(getContext()).updateUserProtrait(bitmap, new Listeners.SimpleFetchListener<PortraitUploadResponse>() {

			@Override
			public void onComplete(PortraitUploadResponse response) {
				progDialog.dismiss();
				Log.e("xxxxxx", "onComplete");
				// A null response or any nonzero errCode counts as failure; the dialog stays open
				// so save can be pressed again.
				if (response == null || response.errCode != 0) {
					// 用户头像更新失败，给出提示
					ToastMsg.showShortMsgByResName("umeng_comm_update_icon_failed");
					return;
				}

				Log.d("", "头像更新成功 : " + response.mJsonObject.toString());
				// 1. 获取当前登录用户
				CommUser loginedUser = CommConfig.getConfig().loginedUser;

				// 2. 更新头像URL
				loginedUser.iconUrl = response.mIconUrl;
				Log.d("", "#### 登录用户的头像 : " + CommConfig.getConfig().loginedUser.iconUrl);
				// 3.与用户数据库同步
				syncUserIconUrlToDB(loginedUser);
				// 4.保存登录用户资料
				CommonUtils.saveLoginUserInfo(getContext(), loginedUser);

				// 5.通知关心登录用户数据是否改变的Activity更新用户资料
				BroadcastUtils.sendUserUpdateBroadcast(getContext(), loginedUser);

				// The dialog closes only after all of the updates above have run.
				dismiss();
			}

			@Override
			public void onStart() {
				progDialog.show();
			}
		});
	}

	public void onClick(View v) {
		int id = v.getId();
		// Ids are looked up again on every click and compared with the clicked view's id.
		int backButtonId = ResFinder.getId("umeng_comm_clip_back");
		int saveButtonId = ResFinder.getId("umeng_comm_clip_save");
		if (id == backButtonId) {
			dismiss();
		} else if (id == saveButtonId) {
			clipImage();
		}
	}

	public interface OnClickSaveListener {
		/**
		 * 当用户点击保存并裁切时的回调
		 *
		 * @param bitmap
		 *            裁切后的bitmap
		 */
		void onClickSave(Bitmap bitmap);
	}

	public void setOnClickSaveListener(OnClickSaveListener listener) {
		mSaveListener = listener;
	}

	@Override
	public void show() {
		// The image is decoded again on every show.
		super.show();
		loadImage();
	}
}
