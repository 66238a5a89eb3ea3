// Stand-in for the maker's device fingerprint library (com.meituan.android.common.fingerprint), written from its callers: called members only.
// WifiMacInfo: a Wi-Fi network seen in a scan.
package com.meituan.android.common.fingerprint.info;

public class WifiMacInfo {
    public String ssid;
    public String bssid;

    public WifiMacInfo(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }
}
