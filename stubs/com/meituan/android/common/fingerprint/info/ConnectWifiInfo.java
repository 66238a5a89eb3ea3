// Stand-in for the maker's device fingerprint library (com.meituan.android.common.fingerprint), written from its callers: called members only.
// ConnectWifiInfo: the Wi-Fi network the device is connected to.
package com.meituan.android.common.fingerprint.info;

public class ConnectWifiInfo {
    public String ssid;
    public String bssid;
    public int rssi;

    public ConnectWifiInfo(String ssid, String bssid, int rssi) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.rssi = rssi;
    }
}
