package com.velvevel.ixrivel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.velvevel.ixrivel.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：上传前压缩答案图片，分享时取分享用的图片
 */
public class BitmapUtil {

	/**
	 * 把 srcPath 的图片压成不大于 maxKb KB 的 JPEG 写到 destPath
	 *
	 * @return 是否写成
	 */
	public static boolean compressImage(String srcPath, int maxKb, String destPath) {
		if (srcPath == null || destPath == null) {
			return false;
		}
		// 先按边长缩小到 1280 以内再解码
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int sampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return false;
		}
		// 质量从 90 起每次降 10，直到不大于 maxKb
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() / 1024 > maxKb && quality > 10) {
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		bitmap.recycle();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(destPath);
			out.writeTo(fos);
			return true;
		} catch (IOException e) {
			DebugLog.println(e);
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					DebugLog.println(e);
				}
			}
		}
	}

	/**
	 * 分享用的图片（应用图标），第一次用时写到图片缓存目录
	 *
	 * @return 图片文件的路径
	 */
	public static String getShareImagePath(Context context) {
		File file = new File(FileUtils.getImageCacheDir(context), "share_icon.png");
		if (!file.exists()) {
			Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ixrivel_icon);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				icon.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} catch (IOException e) {
				DebugLog.println(e);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						DebugLog.println(e);
					}
				}
			}
		}
		return file.getPath();
	}

	/**
	 * 按横向 sx、纵向 sy 的比例缩放图片
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float sx, float sy) {
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
