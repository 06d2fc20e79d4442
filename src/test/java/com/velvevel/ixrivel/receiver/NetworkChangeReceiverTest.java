/*
 * Checks the app's network-change receiver. The test fakes one wifi network in Robolectric's
 * ConnectivityManager shadow, broadcasts CONNECTIVITY_ACTION and reads the latest toast. wifi()
 * replaces every known network before each broadcast, so the receiver sees only the state just
 * set.
 */
package com.velvevel.ixrivel.receiver;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The receiver the manifest registers for network changes tells the wifi's state in a toast. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    private static void wifi(ConnectivityManager manager, int id, NetworkInfo.DetailedState state) {
        Network network = ShadowNetwork.newInstance(id);
        // Reports connected only for CONNECTED; the extra info keeps its quotes, and the toast
        // repeats it with them.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED);
        shadowOf(info).setExtraInfo("\"home\"");
        // Clearing first stops the previous network from staying visible next to the new one.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(network, info);
        // Capabilities are attached empty, with no transports set.
        shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
    }

    @Test
    public void aNetworkChangeShowsTheWifiState() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifi(manager, 100, NetworkInfo.DetailedState.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivery is queued; idling the main looper runs onReceive before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wifi连接至\"home\"成功", ShadowToast.getTextOfLatestToast());

        // A new id gives a separate Network object for the disconnected state.
        wifi(manager, 101, NetworkInfo.DetailedState.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wifi连接至\"home\"失败", ShadowToast.getTextOfLatestToast());
    }
}
