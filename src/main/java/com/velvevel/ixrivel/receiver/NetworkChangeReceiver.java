/*
 * Shows a toast describing connectivity whenever a broadcast is received. Below API 21 it queries
 * the Wi-Fi and mobile NetworkInfo directly and reports one of four connected or disconnected
 * combinations. From API 21 it walks every network the ConnectivityManager knows and logs link
 * bandwidth when capabilities are available. It builds toast text only for Wi-Fi networks.
 */
package com.velvevel.ixrivel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.velvevel.ixrivel.util.DebugLog;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < 21) {
            NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A missing mobile NetworkInfo counts as disconnected. The Wi-Fi info is used without
            // such a check.
            boolean mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();

            // The four branches cover every pair of Wi-Fi and mobile states, so exactly one toast
            // is shown.
            if (wifiNetworkInfo.isConnected() && mobileConnected) {
                Toast.makeText(context, "WIFI已连接,移动数据已连接", Toast.LENGTH_SHORT).show();
            } else if (wifiNetworkInfo.isConnected() && !mobileConnected) {
                Toast.makeText(context, "WIFI已连接,移动数据已断开", Toast.LENGTH_SHORT).show();
            } else if (!wifiNetworkInfo.isConnected() && mobileConnected) {
                Toast.makeText(context, "WIFI已断开,移动数据已连接", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "WIFI已断开,移动数据已断开", Toast.LENGTH_SHORT).show();
            }
        } else {

            Network[] networks = manager.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            // 通过循环将网络信息逐个取出来
            StringBuilder toastText = new StringBuilder();
            for (int i = 0; i < networks.length; i++) {
                // 获取ConnectivityManager对象对应的NetworkInfo对象
                NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);
                // Networks whose info is null are skipped entirely, including the bandwidth log.
                if (networkInfo != null) {
                    NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(networks[i]);
                    // Capabilities can be null for a network that vanishes between the two calls,
                    // so the bandwidth is only logged when they are present.
                    if (networkCapabilities != null)
                        DebugLog.logInfo("downstreamBandwidthKbps:" + networkCapabilities.getLinkDownstreamBandwidthKbps() +
                                " upstreamBandwidthKbps:" + networkCapabilities.getLinkUpstreamBandwidthKbps());

                    String typeName = networkInfo.getTypeName();
                    String subtypeName = networkInfo.getSubtypeName();
                    int type = networkInfo.getType();
                    int subtype = networkInfo.getSubtype();
                    String extraInfo = networkInfo.getExtraInfo();
                    NetworkInfo.State state = networkInfo.getState();
                    boolean connected = networkInfo.isConnected();
                    String typeText = null;
                    // Only Wi-Fi networks add text, combining the extra info with success or
                    // failure from isConnected. Mobile and other types contribute nothing.
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        typeText = "wifi连接至" + extraInfo + (connected ? "成功" : "失败");
                    }
                    if (!TextUtils.isEmpty(typeText)) {
                        toastText.append(typeText);
                    }
                }
            }
            // With no Wi-Fi network found no toast is shown, so this branch can stay silent,
            // unlike the older-API branch.
            if (toastText.length() != 0)
                Toast.makeText(context, toastText.toString(), Toast.LENGTH_SHORT).show();
        }
    }


}
