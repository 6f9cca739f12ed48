/*
 * Receives broadcasts and passes each one to NetWorkHelper's network-availability check. It also
 * offers a static helper that reports the current Wi-Fi signal as a coarse level.
 */
package quararen.fgxfy.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import quararen.fgxfy.utils.NetWorkHelper;

public class NetBroadCastReciver extends BroadcastReceiver {
    private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;

    /**
     * Returns 0 when the connection info has no BSSID; otherwise Android sorts the raw RSSI into
     * five levels. A very weak link also yields 0, so callers cannot tell it apart from having no
     * BSSID.
     */
    public static int getStrength(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        int rssi = 0;
        if (info.getBSSID() != null) {
            rssi = WifiManager.calculateSignalLevel(info.getRssi(), 5);//强度值为0-4
        }
        return rssi;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetWorkHelper.isNetworkAvailable(context);
    }


}
