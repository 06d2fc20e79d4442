/*
 * Checks the server for a newer app version, offers an update dialog, downloads the APK to
 * external storage and launches the installer. checkUpdate compares the returned version with the
 * installed versionName. When both content and url are present, it shows a dialog: confirm starts
 * downloadAndInstall and cancel clears the static enabled flag. downloadUrl is written by
 * checkUpdate and read by downloadAndInstall, so a download only follows a successful check.
 * Outcomes reach the caller through UpdateResultListener.
 */
package com.velvevel.ixrivel.engine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.MainApplication;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.AppActivityStack;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.velvevel.ixrivel.widget.ProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责判断版本，下载最新版本，安装，以及强制更新逻辑
 */
public class VersionUpdater {

    /**
     * Set to null after either button, so each check that finds an update builds a new dialog.
     */
    private CommonDialog updateDialog;
    private ProgressDialog downloadDialog;
    private Context context;
    /**
     * downloadUrl comes from the last check; apkPath is set to ixrivel.apk at the external storage
     * root when a download starts.
     */
    private String downloadUrl, apkPath;

    /**
     * Static, so one cancel stops checks from every VersionUpdater instance until the process
     * restarts.
     */
    public static boolean enabled = true; // 用户取消更新后本次运行不再检查

    public VersionUpdater(Context context) {
        this.context = context;
    }

    /**
     * Check has updates.
     *
     * @param listener   version check callback
     */
    public void checkUpdate(final UpdateResultListener listener) {
        if (!enabled) {
            return;
        }

        Log.d("VersionEngine", "update...");
        RequestParams params = new RequestParams();
        if (AppConstants.mockData) {
            // Mock mode asks for id 3, and real mode for id 1.
            params.addQueryStringParameter("id", "3");
        } else {
            params.addQueryStringParameter("id", "1");
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/view/version/searchById" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        DebugLog.logInfo("获取版本号信息：" + info.result);
                        // Only bodies containing the exact text "recode":0 are parsed; any other
                        // body is dropped without calling the listener.
                        if (info.result.contains("\"recode\":0")) {
                            try {
                                JSONObject jsonObject = new JSONObject(info.result.trim());
                                if (jsonObject.getInt("recode") == 0) {
                                    String version = jsonObject.getString("version");
                                    boolean r = isNewerVersion(MainApplication.getInstance(), version);
                                    if (r) {
                                        String update = jsonObject.getString("update"); // "2" 表示强制更新（无取消按钮）
                                        String content = jsonObject.getString("content");
                                        downloadUrl = jsonObject.getString("url");
                                        // The dialog appears only when content and url are both
                                        // non-empty and not the text null. A newer version without
                                        // them still reports true to the listener.
                                        if (isValidUrl(content) && isValidUrl(downloadUrl)) {
                                            Log.d("VersionEngine", "need update...");
                                            final String cancelText;
                                            if (update.equals("2")) {
                                                cancelText = null;
                                            } else {
                                                cancelText = "稍后再说";
                                            }
                                            // Escaped \n sequences in the content become real line
                                            // breaks.
                                            updateDialog = new CommonDialog(context, R.style.dialog,"更新提示",
                                                    content.replace("\\n", "\n"), cancelText, "现在更新",
                                                    new CommonDialog.OnDialogButtonClickListener() {
                                                        @Override
                                                        public void onButtonClick(View v) {
                                                            switch (v.getId()) {
                                                                case R.id.btn_cancel_dialog:
                                                                    // Cancel turns off further checks and reports
                                                                    // cancelled. The listener already had its first
                                                                    // result when the dialog was shown, so this is a
                                                                    // second call.
                                                                    enabled = false;
                                                                    if (listener != null) {
                                                                        listener.onResult(false, true);
                                                                    }
                                                                    updateDialog.dismiss();
                                                                    updateDialog = null;
                                                                    break;
                                                                case R.id.btn_confirm_dialog:
                                                                    downloadAndInstall();
                                                                    updateDialog.dismiss();
                                                                    updateDialog = null;
                                                                    break;
                                                            }
                                                        }
                                                    });
                                            updateDialog.show();
                                        }
                                    }
                                    // Runs right after the dialog is shown, before any button
                                    // press, with r telling whether the server version is newer.
                                    if (listener != null) {
                                        listener.onResult(r, false);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String arg1) {
                        // A failed request reports no new version and no cancel.
                        if (listener != null) {
                            listener.onResult(false, false);
                        }
                    }

                    public boolean isValidUrl(String url) {
                        return url != null && !"".equals(url) && !"null".equals(url);
                    }

                });
    }

    /**
     * 下载安装包, 安装.
     */
    private void downloadAndInstall() {
        // Needs mounted external storage; otherwise only a long toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            apkPath = Environment.getExternalStorageDirectory().toString() + "/ixrivel.apk";
            File file = new File(apkPath);
            // Any earlier file at the same path is deleted before the download.
            if (file.exists()) {
                file.delete();
            }
            downloadDialog = new ProgressDialog(context, "正在下载...", 0);
            downloadDialog.hideProgressLabels();
            DebugLog.logInfo("下载url: " + downloadUrl + "\n储存路径： " + apkPath);
            // HttpUtils is built with a 10 * 1000 ms timeout.
            HttpUtils httpUtils = new HttpUtils(10 * 1000);
            httpUtils.download(downloadUrl, apkPath, true, false, new RequestCallBack<File>() {

                @Override
                public void onStart() {
                    downloadDialog.show();
                    super.onStart();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // Byte counts are cast to int before going to the progress dialog.
                    downloadDialog.updateProgress((int) current);
                    downloadDialog.setMaxProgress((int) total);
                    super.onLoading(total, current, isUploading);
                }

                @Override
                public void onSuccess(ResponseInfo<File> info) {
                    DebugLog.logInfo("apk下载成功 返回：" + info.result);
                    downloadDialog.dismiss();
                    // Hands the saved file to the system with the package-archive MIME type so the
                    // installer opens, then finishes every Activity in the app stack.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                            "application/vnd.android.package-archive");
                    context.startActivity(intent);
                    AppActivityStack.getInstance().finishAll();
                }

                @Override
                public void onFailure(HttpException e, String arg1) {
                    if (e.getExceptionCode() == 500) {
                        ToastUtil.showResMessage(context, R.string.server_error);
                    } else {
                        ToastUtil.showResMessage(context, R.string.net_error);
                    }
                    // The progress dialog closes after the error toast.
                    downloadDialog.dismiss();
                }

            });
        } else {
            ToastUtil.showLongMessage(context, "没有检测到内存卡，无法自动更新");
        }
    }

    // 新版本比当前版本新
    private static boolean isNewerVersion(Context context, String newVersion)
            throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
        String oldVersion = packageInfo.versionName;
        // If the name contains v or V, its first character is dropped, so "v1.2.0" becomes
        // "1.2.0".
        if (oldVersion.contains("v") || oldVersion.contains("V")) {
            oldVersion = oldVersion.substring(1);
        }
        if (oldVersion == null || newVersion == null) {
            return false;
        }
        // True only when the installed version sorts strictly below the server's; equal versions
        // give false.
        return compareVersions(oldVersion, newVersion) < 0;
    }

    // 按点分段逐段比较，数字段按数值比较
    private static int compareVersions(String a, String b) {
        // Missing segments count as 0, so "1.2" equals "1.2.0". Numeric segments compare as
        // numbers, so "1.10" is above "1.9". If either segment is not a number, both compare as
        // case-insensitive text, so "2a" against "10" is positive because '2' sorts after '1'.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareToIgnoreCase(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * cancelled true comes only from the cancel button, and false/false from a failed request.
     */
    public interface UpdateResultListener {
        void onResult(boolean hasNewVersion, boolean cancelled);
    }

}
