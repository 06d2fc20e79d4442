package com.velvevel.ixrivel.util;

import android.content.Context;
import android.widget.Toast;

import com.velvevel.ixrivel.R;

/**
 * 吐司工具：同一时间只显示一个吐司，新的内容替换正在显示的内容
 */
public class ToastUtil {
    private static Toast toast;

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showResMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showLongMessage(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showText(Context context, String text) {
        showToast(context, text);
    }

    public static void showTextRes(Context context, int resId) {
        showToast(context, resId);
    }

    /**
     * 按请求失败的状态码提示：500 为服务器错误，其他为网络错误
     */
    public static void showErrorCode(Context context, int code) {
        showToast(context, code == 500 ? R.string.server_error : R.string.net_error);
    }

    public static void showToastCode(Context context, int code) {
        showErrorCode(context, code);
    }

    private static void show(Context context, String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
