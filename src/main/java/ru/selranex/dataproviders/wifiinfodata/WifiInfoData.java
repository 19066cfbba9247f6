/*
 * Snapshot of one Wi-Fi scan result, including how long ago it was seen.
 */
package ru.selranex.dataproviders.wifiinfodata;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiSsid;
import android.os.Build;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;

public class WifiInfoData {
    public final String bssid;
    public final String ssid;
    public final int rssi;
    public final long timestamp;
    public final long lastSeen;
    public WifiInfoData(ScanResult result) {
        bssid = result.BSSID;
        rssi = result.level;
        // From API 33 the SSID is decoded from the raw WifiSsid bytes as UTF-8, and a null
        // WifiSsid gives an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WifiSsid wifiSsid = result.getWifiSsid();
            if (wifiSsid == null) {
                ssid = "";
            } else {
                ssid = new String(wifiSsid.getBytes(), StandardCharsets.UTF_8);
            }
        } else {
            ssid = result.SSID;
        }
        final long currentTime = SystemClock.elapsedRealtime();
        timestamp = result.timestamp / 1000; // microseconds to millis
        // For example, 5000000 µs gives 5000 ms, and at elapsedRealtime 8000 lastSeen is 3000 ms.
        lastSeen = currentTime - timestamp;
    }
}
