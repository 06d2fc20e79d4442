/*
 * Handles JPush broadcasts: every intent is logged with its extras, and only notification arrival
 * and notification taps lead to further work. For those two, the extras JSON is stripped down to
 * find a scheme id, which is posted with the session id and user id to the scheme endpoint; the
 * asynchronous reply is parsed into a SchemeBean and, depending on whether the app is in the
 * foreground and which action fired, opens a scheme screen. Failure paths fall back to
 * launchWelcomeIfBackground, which acts only on a tap while the app is in the background. State
 * passes through the fields schemeId, requestParams and schemeBean, which the callback reads after
 * onReceive has returned.
 */
package com.velvevel.ixrivel.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.StartPageActivity;
import com.velvevel.ixrivel.activity.main.GetNewSchemePushActivity;
import com.velvevel.ixrivel.activity.main.ImproveProgramActivity;
import com.velvevel.ixrivel.bean.SchemeBean;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Set by buildCommonParams; handleSchemePush sends whatever this holds right after building
     * it.
     */
    public RequestParams requestParams;
    /**
     * Overwritten on each push with the text between "schemeid:" and the next comma.
     */
    private String schemeId;//推送的任务id
    /**
     * Joined to the base address and AppGlobals.versionQuery to form the request URL.
     */
    private String schemeApiPath = "/detector/api/view/s/v4/getstudentschemepush";

    /**
     * Written by the success callback and read there to build the activity extras.
     */
    SchemeBean schemeBean;

    /**
     * Only two keys get typed reads (the notification id as int, the connection flag as boolean);
     * every other value is read with getString, so it logs as null when it is not a String.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        Bundle bundle = intent.getExtras();
        // All extras are logged before the action is examined.
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        // Registration, custom message, rich push and connection-change intents are only logged;
        // nothing is stored or forwarded.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.d("JPush", "message:" + message);
            // Arrival and tap of the same notification both pass through handleSchemePush, so one
            // notification can trigger two requests; on arrival the fallback does nothing because
            // launchWelcomeIfBackground acts only on taps.
            if (message != null && !"".equals(message)) {
                handleSchemePush(context, intent, message);
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.d("JPush", "message:" + message);
            if (message != null && !"".equals(message)) {
                handleSchemePush(context, intent, message);
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
    /**
     * 处理推送过来的方案信息
     */
    private  void handleSchemePush( final Context context, final Intent intent, String message) {
        // extract the schemeid
        message = message.replace("\"", "").replace("{", "").replace("}", "").replace("\\", "").trim();
        Log.d("JPush", "---- message replace " + message);
        // After stripping, a message made only of braces and quotes, such as {}, becomes empty and
        // goes straight to the fallback.
        if (!"".equals(message)) {
            // Example: extras {"schemeid":"42","type":"1"} become schemeid:42,type:1; splitting on
            // "schemeid:" leaves 42,type:1 as the second part, and the text before its first
            // comma, 42, becomes schemeId. Without the marker the split yields one part and the
            // fallback runs.
            if (message.split("schemeid:").length > 1) {
                schemeId = message.split("schemeid:")[1].split(",")[0];
                Log.d("JPush", "shchemeid:" + schemeId);
                // An empty id, as in schemeid:,type:1, is not sent.
                if (!"".equals(schemeId)) {
                    // buildCommonParams also assigns the field requestParams, which is the object
                    // passed to sendRequest on the next line, so the schemeid added here goes into
                    // the request.
                    buildCommonParams().addQueryStringParameter("schemeid", schemeId);
                    // The call is asynchronous; its callbacks run after onReceive has returned,
                    // using the captured context and intent.
                    sendRequest(HttpMethod.POST, "http://api.service.example"+schemeApiPath+AppGlobals.versionQuery, requestParams, new RequestCallBack<String>() {


                        @Override
                        public void onFailure(HttpException e, String s) {
                            // A connection failure shows a toast and, for a tap while the app is
                            // in the background, opens the start page.
                            Toast.makeText(context, R.string.connect_failure_msg, Toast.LENGTH_SHORT).show();
                            launchWelcomeIfBackground(context, intent);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.d("JPush", responseInfo.result);
                            // The body is parsed only when it contains the text recode; any other
                            // body is handled as a failure.
                            if (responseInfo.result.contains("recode")) {
                                schemeBean = GsonHelper.fromJson2(responseInfo.result.trim(), SchemeBean.class);
                                // A recode of 0 marks success; any other value takes the same path
                                // as a network error.
                                if (schemeBean.getRecode()==0)  {
                                    boolean isBackground = isAppInBackground(context);
                                    // In the foreground, arrival and tap alike open
                                    // GetNewSchemePushActivity with the scheme map under the key
                                    // pushBean.
                                    if (!isBackground) {
                                        Log.d("JPush", "---no run in background");
                                        Intent toMineIntent = new Intent(context, GetNewSchemePushActivity.class);
                                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity
                                        // from the receiver's non-Activity context; CLEAR_TOP
                                        // removes activities above an existing instance of the
                                        // target.
                                        toMineIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("pushBean", schemeBean.getSchememap());
                                        Log.d("JPush", "schemeBean -: " + schemeBean.toString());
                                        Log.d("JPush", "Schememap -:" + schemeBean.getSchememap().toString());
                                        toMineIntent.putExtras(bundle);
                                        context.startActivity(toMineIntent);
                                    } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                                        Log.d("JPush", "--- run in background");
                                        Intent improveProgramIntent = new Intent(context, ImproveProgramActivity.class);
                                        improveProgramIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", schemeBean.getSchememap());
                                        improveProgramIntent.putExtras(bundle);
                                        context.startActivity(improveProgramIntent);
                                    }
                                } else {
                                    launchWelcomeIfBackground(context, intent);
                                    Toast.makeText(context, R.string.connect_failure_msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                launchWelcomeIfBackground(context, intent);
                                Toast.makeText(context, R.string.connect_failure_msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }else {
                    launchWelcomeIfBackground(context, intent);
                }
            } else {
                launchWelcomeIfBackground(context, intent);
            }
        } else {
            launchWelcomeIfBackground(context, intent);
        }
    }

    /**
     * Creates a fresh parameter set holding the global session id and user id, and stores it in
     * requestParams as well as returning it.
     */
    public RequestParams buildCommonParams() {
        requestParams = new RequestParams();
        requestParams.addQueryStringParameter("sid", AppGlobals.sessionId);
        requestParams.addQueryStringParameter("uid", AppGlobals.userId);
        return requestParams;
    }

    public void sendRequest(HttpMethod method, String url,
                            RequestParams params, RequestCallBack<String> requestCallBack) {
        // A new client per request; the callback gets the response body as a String.
        HttpUtils http = new HttpUtils();
        http.send(method, url, params, requestCallBack);
    }
    /**
     * 判断应用程序是否在后台运 行
     */

    public boolean isAppInBackground(Context context) {
        // Starts as foreground, so an empty task list counts as not in the background.
        boolean background = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is inspected; the app counts as in the background when
        // that task's top activity belongs to another package.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                background = true;
            }
        }
        return background;
    }

    final void launchWelcomeIfBackground(Context context, Intent intent) {
        // Only a tap acts; on arrival this method does nothing, so arrival failures stay silent
        // apart from any toast.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            boolean isBackground = isAppInBackground(context);
            // In the foreground nothing is started, leaving the user on the current screen.
            if (isBackground) {
                Log.d("JPush", "--- run in background and param is null");
                // Opens StartPageActivity without extras, so no scheme data is passed on.
                Intent improveProgramIntent = new Intent(context, StartPageActivity.class);
                improveProgramIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(improveProgramIntent);
            }
        }
    }
}
