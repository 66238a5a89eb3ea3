/*
 * Gathers a one-shot snapshot of device, network, storage, media and installed-app signals and
 * turns it into a single JSON string through toJson. Callers set the public string fields and
 * accelerometerInfos first. The constructor stores the context and looks up the connectivity,
 * telephony, Wi-Fi and audio services once, and the getters read those shared references. Many
 * getters turn their own failures into a fallback such as "unknown", "0G" or 0. Any exception that
 * escapes a getter, or a JSON error, makes toJson return an empty string instead of a partial
 * object. Every method first offers its arguments to the PatchProxy hook and returns the
 * dispatched result when a patch claims the call.
 */
package com.sankuai.waimai.kit.risk;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.info.AccelerometerInfo;
import com.meituan.android.common.fingerprint.info.CellInfo;
import com.meituan.android.common.fingerprint.info.ConnectWifiInfo;
import com.meituan.android.common.fingerprint.info.HashInfo;
import com.meituan.android.common.fingerprint.info.WifiMacInfo;
import com.meituan.android.common.fingerprint.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lint's missing-permission check is suppressed for the whole class. A denied permission shows up
 * either as the catch fallback in the getters that wrap their calls, or, where a getter has no
 * catch, as an empty toJson result.
 */
@SuppressLint({"MissingPermission"})
public final class RiskInfoCollector {

    // Shared patch hook for every method in this class. When PatchProxy.isSupport accepts a call
    // for the given method key, the method returns whatever PatchProxy.accessDispatch yields and
    // skips its own body.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Read by RiskReportListener, which passes it the encrypted toJson output. When this is null,
    // that listener skips encryption and delivery.
    public RiskCallback callback;
    // version, channel, uuid and dtkToken start as empty strings in the constructor and are copied
    // into toJson under version, ch, uuid and dtk_token. channel goes through "" + channel, so a
    // null channel is written as the text null.
    public String version;
    public String channel;
    public String uuid;
    public String dtkToken;
    public String partnerId;
    public String appName;
    public String platformId;
    public FingerprintInfoProvider provider;
    // Must be set before toJson runs. getGyroJson reports the first three entries, and a null list
    // makes that getter return unknown.
    public List<AccelerometerInfo> accelerometerInfos;
    // Package-private so that RiskReportListener can read string resources through it. It is also
    // used here for display metrics, the package manager, the content resolver and battery
    // broadcasts.
    Context context;
    // These four services are resolved once in the constructor and are null if the lookup failed.
    // Most getters absorb a null manager through a null check or a catch block; getMusicVolume
    // does not, so its exception reaches toJson.
    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;
    private WifiManager wifiManager;
    private AudioManager audioManager;

    // Stores the context and then resolves the system services. An exception during the lookups is
    // swallowed, so services fetched before the failure stay set and the rest stay null.
    public RiskInfoCollector(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        // When patched, the whole constructor body is skipped, leaving every field null, including
        // the string fields that toJson writes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1f7b65f3cdb08ca671cad88518e7832", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1f7b65f3cdb08ca671cad88518e7832");
            return;
        }
        // These defaults give toJson a string for each of these keys even when the caller sets
        // nothing.
        this.version = "";
        this.channel = "";
        this.uuid = "";
        this.dtkToken = "";
        this.context = context;
        try {
            // The service names are the literal values of the Context constants, for example
            // connectivity for CONNECTIVITY_SERVICE and phone for TELEPHONY_SERVICE.
            this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
            this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            this.audioManager = (AudioManager) context.getSystemService("audio");
        } catch (Exception unused) {
        }
    }

    // Builds the whole report as one chained JSONObject, calling the getters in key order. The
    // chain stops at the first exception, and the catch then discards everything built so far.
    // Getters without their own catch, such as getScreenSize, getAvailableMem,
    // getAppPackageNumber, getBatterylevel and getMusicVolume, can end the chain this way.
    final String toJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a9695974b797500f098ab9b1908444d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a9695974b797500f098ab9b1908444d");
        }
        // The key androidapp10 receives getSystemAppNames (packages with FLAG_SYSTEM set), and
        // androidsysapp10 receives getUserAppNames (packages without it). Both lists are capped at
        // ten names.
        try {
            return new JSONObject().put("uuid", this.uuid).put("dtk_token", this.dtkToken).put("wifimac", getWifiInfoJson()).put("wifimaclist", getWifiMacListJson()).put("gyro", getGyroJson()).put("boottime", getBoottime()).put("cell", getCell()).put("model", Build.MODEL).put("brand", Build.BRAND).put("root", isRooted()).put("ram_total", getTotalMemory()).put("ram_available", getAvailableMem()).put("sc", getScreenSize()).put("batterylevel", getBatterylevel()).put("batterystate", getBatteryInfo(this.context)).put("imei", getImei()).put("net", getNetworkType()).put("systemvolume", getMusicVolume()).put("totalcapacity", getTotalStorage()).put("availablecapacity", getAvailableStorage()).put("photo_hash", getPhotoHashes(this.context)).put("music_hash", getAudioHashes(this.context)).put("install_time", getAppInstallDate()).put("imsi", getImsi()).put("iccid", getIccid()).put("mac", getMacAddress()).put("ua", getUserAgent()).put("app_num", getAppPackageNumber()).put("kernel_version", getKernelVersion()).put("androidapp10", getSystemAppNames(this.context.getPackageManager(), 10)).put("androidsysapp10", getUserAppNames(this.context.getPackageManager(), 10)).put("version", this.version).put("ch", "" + this.channel).toString();
        } catch (Exception unused) {
            // The empty string, not unknown, is the failure value for the whole report.
            // RiskReportListener still encrypts and delivers it.
            return "";
        }
    }

    // The unpatched path returns a new list, and a null or empty scan gives an empty list. Sorting
    // reorders the caller's list itself, so the scan list passed in comes back reordered.
    private static List<WifiMacInfo> getWifiMacInfos(List<ScanResult> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8c27c586cfd3f1d8b66810eb3a8c2487", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8c27c586cfd3f1d8b66810eb3a8c2487");
        }
        ArrayList arrayList = new ArrayList();
        if (list == null || list.size() <= 0) {
            return arrayList;
        }
        // strongest signals first, keep the top three
        Collections.sort(list, new WifiLevelComparator());
        // With levels -40, -75, -55 and -60 the sorted order is -40, -55, -60, -75, and the first
        // three become WifiMacInfo entries of SSID and BSSID. When there are fewer than three
        // results, all of them are kept.
        for (int i = 0; i < 3 && i < list.size(); i++) {
            arrayList.add(new WifiMacInfo(list.get(i).SSID, list.get(i).BSSID));
        }
        return arrayList;
    }

    // Reports the currently connected access point as a JSON object with bssid and ssid. The RSSI
    // captured in ConnectWifiInfo is not written. A missing context, Wi-Fi manager, connection or
    // BSSID yields unknown.
    private String getWifiInfoJson() {
        ConnectWifiInfo connectWifiInfo;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98f92df1b39a0ba50311b52faa076479", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98f92df1b39a0ba50311b52faa076479");
        }
        Context context = this.context;
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect2 = RiskInfoCollector.changeQuickRedirect;
        // This second patch point covers only the connection lookup, so a patch may replace the
        // ConnectWifiInfo while this method still formats it.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "edd58d3df35adee656cd602c13281ec2", 4611686018427387904L)) {
            connectWifiInfo = (ConnectWifiInfo) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "edd58d3df35adee656cd602c13281ec2");
        } else {
            ConnectWifiInfo connectWifiInfo2 = null;
            if (context != null) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    // A null BSSID is treated as no connection, so no ConnectWifiInfo is built.
                    if (!(connectionInfo == null || connectionInfo.getBSSID() == null)) {
                        connectWifiInfo2 = new ConnectWifiInfo(connectionInfo.getSSID(), connectionInfo.getBSSID(), connectionInfo.getRssi());
                    }
                }
            }
            connectWifiInfo = connectWifiInfo2;
        }
        // Wrapping the value in a list lets one empty check cover both the no-connection case and
        // a null returned by a patched lookup.
        List arrayList = connectWifiInfo == null ? new ArrayList() : Collections.singletonList(connectWifiInfo);
        if (arrayList.isEmpty()) {
            return "unknown";
        }
        ConnectWifiInfo firstInfo = (ConnectWifiInfo) arrayList.get(0);
        if (firstInfo == null) {
            return "unknown";
        }
        try {
            return new JSONObject().put("bssid", firstInfo.bssid).put("ssid", firstInfo.ssid).toString();
        } catch (Exception unused) {
            return "unknown";
        }
    }

    // Serializes the three strongest scanned access points as a JSON array of bssid and ssid
    // objects. A missing context, manager or scan list becomes an empty list, so the result is []
    // in that case. unknown comes only from a JSON error or a null returned by a patched
    // getWifiMacInfos.
    private String getWifiMacListJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "afb2d192baba300d70375d776ebebc04", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "afb2d192baba300d70375d776ebebc04");
        }
        Context context = this.context;
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect2 = RiskInfoCollector.changeQuickRedirect;
        List list = null;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "1813c1aeb530ba97a269ce3e682a91af", 4611686018427387904L)) {
            list = (List) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "1813c1aeb530ba97a269ce3e682a91af");
        } else {
            List arrayList = new ArrayList();
            if (context != null) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    // getScanResults returns the results of the latest scan; this code does not
                    // start a new scan.
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    if (scanResults != null) {
                        arrayList = scanResults;
                    }
                }
            }
            list = arrayList;
        }
        List<WifiMacInfo> wifiMacInfos = getWifiMacInfos(list);
        if (wifiMacInfos == null) {
            return "unknown";
        }
        try {
            JSONArray wifiArray = new JSONArray();
            for (WifiMacInfo wifiMacInfo : wifiMacInfos) {
                JSONObject wifiObject = new JSONObject();
                wifiObject.put("bssid", wifiMacInfo.bssid);
                wifiObject.put("ssid", wifiMacInfo.ssid);
                wifiArray.put(wifiObject);
            }
            return wifiArray.toString();
        } catch (Exception unused) {
            return "unknown";
        }
    }

    // Builds a JSON array whose first entry is the serving cell. For GSM-style locations, the
    // remaining entries are the neighbouring cells the radio reports. Each entry carries cid, lac,
    // mcc, mnc and rt. A null manager, an empty operator code, or a location that is neither GSM
    // nor CDMA (including null) gives unknown.
    private static String getCellInfoJson(TelephonyManager telephonyManager) {
        Object[] objArr = {telephonyManager};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4194bdc2fef0c02acbdbc1975d4b8f02", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4194bdc2fef0c02acbdbc1975d4b8f02");
        }
        List cellInfos = new ArrayList();
        if (telephonyManager == null) {
            return "unknown";
        }
        String radioType = "gsm";
        // getCellLocation is not inside a try here, so an exception from it leaves this method and
        // ends toJson with an empty string.
        if (telephonyManager.getCellLocation() instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            if (gsmCellLocation == null || telephonyManager.getNetworkOperator() == null || telephonyManager.getNetworkOperator().length() == 0) {
                return "unknown";
            }
            CellInfo cellInfo = new CellInfo();
            try {
                // The operator code is read as three MCC digits followed by two MNC digits: 46001
                // gives mcc 460 and mnc 1 (from 01), and 310260 keeps only 26 as mnc. A shorter or
                // non-numeric code throws and falls through to the defaults below.
                cellInfo.setMcc(Integer.parseInt(telephonyManager.getNetworkOperator().substring(0, 3)));
                cellInfo.setMnc(Integer.parseInt(telephonyManager.getNetworkOperator().substring(3, 5)));
            } catch (Exception unused) {
                // Fallback values are mcc 460, plus mnc 0 when the network type is 1 or 2
                // (NETWORK_TYPE_GPRS or NETWORK_TYPE_EDGE) and mnc 1 otherwise.
                cellInfo.setMcc(460);
                switch (telephonyManager.getNetworkType()) {
                    case 1:
                    case 2:
                        cellInfo.setMnc(0);
                        break;
                    default:
                        cellInfo.setMnc(1);
                        break;
                }
            }
            // The radio type stays gsm only for network types 1 and 2. Every other type, including
            // 0, is labelled wcdma, and that label is shared by the serving cell and every
            // neighbour.
            switch (telephonyManager.getNetworkType()) {
                case 1:
                case 2:
                    break;
                default:
                    radioType = "wcdma";
                    break;
            }
            cellInfo.setCid(gsmCellLocation.getCid());
            cellInfo.setLac(gsmCellLocation.getLac());
            cellInfo.setRadioType(radioType);
            cellInfos.add(cellInfo);
            // If getNeighboringCellInfo throws, only the serving cell is reported. Only cid and
            // lac are read from each neighbour record, so every neighbour takes the serving cell's
            // mcc and mnc.
            List<NeighboringCellInfo> neighbors = null;
            try {
                neighbors = telephonyManager.getNeighboringCellInfo();
            } catch (Exception unused2) {
            }
            if (neighbors != null) {
                for (NeighboringCellInfo neighboringCellInfo : neighbors) {
                    CellInfo neighborInfo = new CellInfo();
                    neighborInfo.setCid(neighboringCellInfo.getCid());
                    neighborInfo.setMcc(cellInfo.getMcc());
                    neighborInfo.setMnc(cellInfo.getMnc());
                    neighborInfo.setLac(neighboringCellInfo.getLac());
                    neighborInfo.setRadioType(radioType);
                    cellInfos.add(neighborInfo);
                }
            }
        } else if (telephonyManager.getCellLocation() instanceof CdmaCellLocation) {
            // CDMA uses a different mapping: base station id goes to cid, network id to lac and
            // system id to mnc. The mcc is parsed from the whole operator string, so 46003 becomes
            // mcc 46003, and a non-numeric operator falls back to 460.
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
            if (cdmaCellLocation == null || telephonyManager.getNetworkOperator() == null || telephonyManager.getNetworkOperator().length() == 0) {
                return "unknown";
            }
            CellInfo cdmaInfo = new CellInfo();
            try {
                cdmaInfo.setMcc(Integer.parseInt(telephonyManager.getNetworkOperator()));
            } catch (Exception unused3) {
                cdmaInfo.setMcc(460);
            }
            cdmaInfo.setCid(cdmaCellLocation.getBaseStationId());
            cdmaInfo.setLac(cdmaCellLocation.getNetworkId());
            cdmaInfo.setMnc(cdmaCellLocation.getSystemId());
            cdmaInfo.setRadioType("cdma");
            cellInfos.add(cdmaInfo);
        }
        // The list is empty here only when the location is neither a GSM nor a CDMA location.
        if (cellInfos.isEmpty()) {
            return "unknown";
        }
        try {
            JSONArray cellArray = new JSONArray();
            for (CellInfo info : (List<CellInfo>) cellInfos) {
                JSONObject cellObject = new JSONObject();
                cellObject.put("cid", info.getCid()).put("lac", info.getLac()).put("mcc", info.getMcc()).put("mnc", info.getMnc()).put("rt", info.getRadioType());
                cellArray.put(cellObject);
            }
            return cellArray.toString();
        } catch (Exception unused4) {
            return "unknown";
        }
    }

    // Returns unknown for devices whose Build.MODEL is exactly M040, without touching the
    // telephony service. All other models go through getCellInfoJson with the manager cached by
    // the constructor.
    private String getCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f2e95847f6a00b62306fe5185593ea4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f2e95847f6a00b62306fe5185593ea4");
        } else if ("M040".equals(Build.MODEL)) {
            return "unknown";
        } else {
            return getCellInfoJson(this.telephonyManager);
        }
    }

    // Returns 1 as soon as a file named su exists in any of the eight listed directories, and 0
    // otherwise. Only existence is checked. Each directory already ends in a slash, so
    // /system/xbin/ plus su gives /system/xbin/su.
    private int isRooted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8042846d1f266f6b7c2827fb17e15711", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8042846d1f266f6b7c2827fb17e15711")).intValue();
        }
        for (String dir : new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"}) {
            if (new File(dir + "su").exists()) {
                return 1;
            }
        }
        return 0;
    }

    // Writes x, y and z for at most the first three entries of accelerometerInfos as a JSON array,
    // in list order. An empty list gives []. A null list throws inside the try and gives unknown.
    private String getGyroJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e4902bc4bf578c2f89711042c7a6cbb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e4902bc4bf578c2f89711042c7a6cbb");
        }
        try {
            JSONArray gyroArray = new JSONArray();
            int count = 0;
            for (AccelerometerInfo accelerometerInfo : this.accelerometerInfos) {
                if (count == 3) {
                    break;
                }
                JSONObject gyroObject = new JSONObject();
                gyroObject.put("x", accelerometerInfo.getX());
                gyroObject.put("y", accelerometerInfo.getY());
                gyroObject.put("z", accelerometerInfo.getZ());
                gyroArray.put(gyroObject);
                count++;
            }
            return gyroArray.toString();
        } catch (Exception unused) {
            return "unknown";
        }
    }

    // Derives the boot moment as wall-clock time minus time since boot, in whole seconds. With
    // currentTimeMillis 5,000,000 and elapsedRealtime 2,000,000 the result is 3,000,000 / 1000 =
    // "3000". Changing the wall clock shifts this value without a reboot.
    private String getBoottime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5c0727c672c79fd0563c8e44f7d8c3c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5c0727c672c79fd0563c8e44f7d8c3c");
        }
        return String.valueOf((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000);
    }

    // Asks the telephony manager for the device id twice, once to test it and once to return it.
    // An empty or null id, a null manager, or any Throwable such as a SecurityException all give
    // unknown.
    private String getImei() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82e50a594a16de46999e75de2c2bd9a3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82e50a594a16de46999e75de2c2bd9a3");
        }
        try {
            if (TextUtils.isEmpty(this.telephonyManager.getDeviceId())) {
                return "unknown";
            }
            return this.telephonyManager.getDeviceId();
        } catch (Throwable unused) {
            return "unknown";
        }
    }

    // Returns unknown only when the connectivity manager is null or a call throws. With a manager
    // but no active network, both names are empty and the result is the empty string. For example,
    // MOBILE with subtype LTE gives LTE, MOBILE with an empty subtype gives MOBILE, and WIFI gives
    // WIFI.
    private String getNetworkType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4ac52bf05e707ed598d28b1f084908f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4ac52bf05e707ed598d28b1f084908f");
        }
        String str = "unknown";
        try {
            ConnectivityManager connectivityManager = this.connectivityManager;
            Object[] objArr2 = {connectivityManager};
            ChangeQuickRedirect changeQuickRedirect2 = RiskInfoCollector.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "f208bb42ca9ed404354cbabb6c2b200b", 4611686018427387904L)) {
                str = (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "f208bb42ca9ed404354cbabb6c2b200b");
            } else if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                String typeName = activeNetworkInfo == null ? "" : activeNetworkInfo.getTypeName();
                String subtypeName = activeNetworkInfo == null ? "" : activeNetworkInfo.getSubtypeName();
                // mobile connections report their subtype (e.g. LTE), others their type
                if (!("MOBILE".equals(typeName) && !TextUtils.isEmpty(subtypeName))) {
                    subtypeName = typeName;
                }
                str = subtypeName;
            }
        } catch (Throwable unused) {
        }
        return str;
    }

    // Returns the SIM serial number. A null value, a null manager or a thrown error gives unknown,
    // but an empty string is returned as it is.
    private String getIccid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ac75e23605ed4d0b355b14fe5571df4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ac75e23605ed4d0b355b14fe5571df4");
        }
        try {
            String simSerialNumber = this.telephonyManager.getSimSerialNumber();
            return simSerialNumber == null ? "unknown" : simSerialNumber;
        } catch (Throwable unused) {
            return "unknown";
        }
    }

    // Returns the subscriber id with the same fallbacks as getIccid: null or a throw gives
    // unknown, and an empty value passes through.
    private String getImsi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1ca7b8c82078d2caf9794709587f422", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1ca7b8c82078d2caf9794709587f422");
        }
        try {
            String subscriberId = this.telephonyManager.getSubscriberId();
            return subscriberId == null ? "unknown" : subscriberId;
        } catch (Throwable unused) {
            return "unknown";
        }
    }

    // Reads the MAC address from the current Wi-Fi connection info. A null manager, a null
    // connection or a throw gives unknown, while a null address from getMacAddress is passed on
    // unchanged.
    private String getMacAddress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5d100ee60415a1f96ac792dcc9dd7fb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5d100ee60415a1f96ac792dcc9dd7fb");
        }
        try {
            if (this.wifiManager != null) {
                WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    return connectionInfo.getMacAddress();
                }
            }
            return "unknown";
        } catch (Throwable unused) {
            return "unknown";
        }
    }

    // Width and height in pixels are appended with no separator, so 1080 by 1920 becomes 10801920.
    // There is no catch here, so a failure ends toJson.
    private String getScreenSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87379a64b72404583e92843b5b33e1f4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87379a64b72404583e92843b5b33e1f4");
        }
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        StringBuilder sb = new StringBuilder();
        sb.append(displayMetrics.widthPixels);
        sb.append(displayMetrics.heightPixels);
        return sb.toString();
    }

    // Uses the http.agent system property; an unset or empty property gives unknown.
    private String getUserAgent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ed9fd8cb26240f7925686cb54d5d0c8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ed9fd8cb26240f7925686cb54d5d0c8");
        }
        String property = System.getProperty("http.agent");
        return TextUtils.isEmpty(property) ? "unknown" : property;
    }

    // Returns the bytes the system reports in ActivityManager.MemoryInfo.availMem. This getter has
    // no catch, so a failure here empties the whole toJson result.
    private long getAvailableMem() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ba2e7e9494ab6f15e12a0087caac3a8", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ba2e7e9494ab6f15e12a0087caac3a8")).longValue();
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) this.context.getSystemService("activity")).getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    // Counts every installed application returned with flag 128 (GET_META_DATA), system and user
    // apps alike. With the two name helpers, the package list is fetched three times per report.
    private int getAppPackageNumber() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29353c951697cb94f32b4df67c6d3c49", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29353c951697cb94f32b4df67c6d3c49")).intValue();
        }
        return this.context.getPackageManager().getInstalledApplications(128).size();
    }

    // Reads the first line of /proc/version and reformats it as three lines: the release; the
    // builder and build number; and the build-time text from the weekday name onward. For Linux
    // version 4.9.0 (b@h) (gcc version 4.9 ) #1 SMP followed by a weekday, the result is 4.9.0,
    // then b@h #1, then the weekday text.
    private String getKernelVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2952817839895db5145c03c0666b08ad", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2952817839895db5145c03c0666b08ad");
        }
        try {
            String readFirstLine = readFirstLine("/proc/version");
            Object[] objArr2 = {readFirstLine};
            ChangeQuickRedirect changeQuickRedirect2 = RiskInfoCollector.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "c0847b497015ff93d6a2842b657bd003", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "c0847b497015ff93d6a2842b657bd003");
            }
            // extracts release, builder, build number and build date from /proc/version
            Matcher matcher = Pattern.compile("Linux version (\\S+) \\((\\S+?)\\) (?:\\(gcc.+? \\)) (#\\d+) (?:.*?)?((Sun|Mon|Tue|Wed|Thu|Fri|Sat).+)").matcher(readFirstLine);
            // matches() must cover the whole line. When it does not, group(1) throws
            // IllegalStateException and the catch returns unknown.
            if (!matcher.matches() || matcher.groupCount() >= 4) {
                return matcher.group(1) + "\n" + matcher.group(2) + " " + matcher.group(3) + "\n" + matcher.group(4);
            }
            return "unknown";
        } catch (Exception unused) {
            return "unknown";
        }
    }

    // Returns the first line of the file, or null for an empty file. The reader is closed in
    // finally even when readLine throws, and a failure to open the file propagates as an
    // IOException.
    private static String readFirstLine(String str) throws IOException {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "334a5a29e47dccec226c945eac9f7031", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "334a5a29e47dccec226c945eac9f7031");
        }
        BufferedReader bufferedReader = new BufferedReader(new FileReader(str), 256);
        try {
            return bufferedReader.readLine();
        } finally {
            bufferedReader.close();
        }
    }

    // Collects the package names of installed apps whose FLAG_SYSTEM bit (1) is set, in the order
    // the package manager returns them, stopping at ten. i is not read, so the cap stays at ten.
    // The names are joined with '-', and no matching apps give an empty string.
    private static String getSystemAppNames(PackageManager packageManager, int i) {
        Object[] objArr = {packageManager, 10};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ff6c1ead8a9a6abe4553295ed9e21ee9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ff6c1ead8a9a6abe4553295ed9e21ee9");
        }
        ArrayList arrayList = new ArrayList();
        for (ApplicationInfo next : packageManager.getInstalledApplications(128)) {
            if ((next.flags & 1) > 0) {
                arrayList.add(next.packageName);
                if (arrayList.size() >= 10) {
                    break;
                }
            }
        }
        if (arrayList.size() >= 0) {
            return joinNames(arrayList, '-');
        }
        return "unknown";
    }

    // Same walk as getSystemAppNames, but keeps apps whose FLAG_SYSTEM bit is clear, again capped
    // at ten and joined with '-'.
    private static String getUserAppNames(PackageManager packageManager, int i) {
        Object[] objArr = {packageManager, 10};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b474eb195784da61f738b1596801fae5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b474eb195784da61f738b1596801fae5");
        }
        ArrayList arrayList = new ArrayList();
        for (ApplicationInfo next : packageManager.getInstalledApplications(128)) {
            if ((next.flags & 1) == 0) {
                arrayList.add(next.packageName);
                if (arrayList.size() >= 10) {
                    break;
                }
            }
        }
        if (arrayList.size() >= 0) {
            return joinNames(arrayList, '-');
        }
        return "unknown";
    }

    // Appends each name followed by a hyphen, then drops the last character, so [a, b, c] becomes
    // a-b-c and an empty collection stays empty. The separator is always '-', whatever c holds.
    private static String joinNames(Collection<String> collection, char c) {
        Object[] objArr = {collection, '-'};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1013db1a770521ea2f350613854a6949", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1013db1a770521ea2f350613854a6949");
        }
        StringBuilder sb = new StringBuilder();
        for (String name : collection) {
            sb.append(name);
            sb.append('-');
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    // Returns the last-modified time of this app's APK at sourceDir, in milliseconds since the
    // epoch, as a string. A missing file gives "0", since File.lastModified returns 0.
    private String getAppInstallDate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbbf10d90416a250bdbc99978047889b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbbf10d90416a250bdbc99978047889b");
        }
        return String.valueOf(new File(this.context.getApplicationInfo().sourceDir).lastModified());
    }

    // Queries external-storage audio for at most five entries, oldest date_modified first, with
    // the limit carried inside the sort-order string. Each hash is the MD5 of display name, size
    // and date_modified / 1000 joined as text, and ts is that same quotient. For a.mp3 with size
    // 2048 and date_modified 1500000, the hashed text is a.mp320481500 and ts is 1500.
    private static String getAudioHashes(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ac3ed03ccff514f2eff5dba8621e1fc8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ac3ed03ccff514f2eff5dba8621e1fc8");
        }
        List<HashInfo> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "date_modified", "_size"}, null, null, "date_modified asc limit 5");
            // The cursor is read only when it holds at least one row. moveToFirst comes before the
            // do-while so that the first row is included.
            if (!(cursor == null || cursor.getCount() <= 0 || cursor == null)) {
                cursor.getCount();
                cursor.moveToFirst();
                do {
                    arrayList.add(new HashInfo(StringUtils.md5(cursor.getString(cursor.getColumnIndex("_display_name")) + cursor.getLong(cursor.getColumnIndex("_size")) + (cursor.getLong(cursor.getColumnIndex("date_modified")) / 1000)), cursor.getLong(cursor.getColumnIndex("date_modified")) / 1000));
                } while (cursor.moveToNext());
            }
            // The cursor is closed on the normal path and in both catch paths. An Exception is
            // swallowed and the hashes gathered before it are still returned; any other Throwable
            // is rethrown after closing.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception unused) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        return hashListToJson(arrayList);
    }

    // Same flow as getAudioHashes, but limited to image rows whose _data path contains DCIM, and
    // it hashes datetaken / 1000 instead of date_modified.
    private static String getPhotoHashes(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "153d71370e839e66ff5ad9b0d05da2ef", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "153d71370e839e66ff5ad9b0d05da2ef");
        }
        List<HashInfo> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "_data", "_size", "bucket_display_name", "bucket_id", "datetaken", "description", "latitude", "longitude", "orientation"}, "_data LIKE \"%DCIM%\"", null, "date_modified asc limit 5");
            if (!(cursor == null || cursor.getCount() <= 0 || cursor == null)) {
                cursor.getCount();
                cursor.moveToFirst();
                do {
                    // A photo IMG_1.jpg of size 4096 with datetaken 1500000000 hashes the text
                    // IMG_1.jpg40961500000 and gets ts 1500000.
                    arrayList.add(new HashInfo(StringUtils.md5(cursor.getString(cursor.getColumnIndex("_display_name")) + cursor.getLong(cursor.getColumnIndex("_size")) + (cursor.getLong(cursor.getColumnIndex("datetaken")) / 1000)), cursor.getLong(cursor.getColumnIndex("datetaken")) / 1000));
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception unused) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        return hashListToJson(arrayList);
    }

    // Wraps the entries as {"hashInfo":[{"hash":...,"ts":...}]}, so an empty list still yields an
    // object with an empty array. Only a JSON error gives the empty string.
    private static String hashListToJson(List<HashInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ed247a77e659f9771b5e3302b7477fec", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ed247a77e659f9771b5e3302b7477fec");
        }
        try {
            JSONArray hashArray = new JSONArray();
            for (HashInfo hashInfo : list) {
                JSONObject hashObject = new JSONObject();
                hashObject.put("hash", hashInfo.getHash());
                hashObject.put("ts", hashInfo.getTs());
                hashArray.put(hashObject);
            }
            return new JSONObject().put("hashInfo", hashArray).toString();
        } catch (Exception unused) {
            return "";
        }
    }

    // Concatenates the free space of the data partition and of external storage with no separator,
    // so 12.5G and 3.25G give 12.5G3.25G.
    private String getAvailableStorage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81de3a8b040cddbbc515b66c274a9e68", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81de3a8b040cddbbc515b66c274a9e68");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "7b7971cfb6a38bfdfce26d0bd8279dbe", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "7b7971cfb6a38bfdfce26d0bd8279dbe");
        }
        return getAvailableStorage(Environment.getDataDirectory()) + getAvailableStorage(Environment.getExternalStorageDirectory());
    }

    // Free space is available blocks times block size, turned into GiB by three float divisions by
    // 1024. For 2,000,000 blocks of 4096 bytes: 8,192,000,000 bytes, 7812.5 after two divisions,
    // and 7.6293945G as text. A missing directory gives 0G. API levels below 18 use the int
    // getters widened to long.
    private static String getAvailableStorage(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a0c9400709776c3394f5c70d51890948", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a0c9400709776c3394f5c70d51890948");
        } else if (!file.exists()) {
            return "0G";
        } else {
            StatFs statFs = new StatFs(file.getPath());
            float f = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? ((long) statFs.getAvailableBlocks()) * ((long) statFs.getBlockSize()) / 1024.0f / 1024.0f : statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024.0f / 1024.0f;
            return (f / 1024.0f) + "G";
        }
    }

    // Returns the data partition total followed directly by the external storage total, with no
    // separator.
    private String getTotalStorage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee4df4120e53ff7dc2c6e7aaee187066", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee4df4120e53ff7dc2c6e7aaee187066");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "48f1bfafa930360642d70abde046847a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "48f1bfafa930360642d70abde046847a");
        }
        return getTotalStorage(Environment.getDataDirectory()) + getTotalStorage(Environment.getExternalStorageDirectory());
    }

    // Same arithmetic as the free-space variant, but with the total block count, so the result is
    // the partition size in GiB followed by G.
    private static String getTotalStorage(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4c59c95f6a2f2c3c3843f2001d9a1404", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4c59c95f6a2f2c3c3843f2001d9a1404");
        } else if (!file.exists()) {
            return "0G";
        } else {
            StatFs statFs = new StatFs(file.getPath());
            float f = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? ((long) statFs.getBlockCount()) * ((long) statFs.getBlockSize()) / 1024.0f / 1024.0f : statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 1024.0f / 1024.0f;
            return (f / 1024.0f) + "G";
        }
    }

    // Takes the second whitespace-separated token of the first /proc/meminfo line and multiplies
    // it by 1024. MemTotal: 3882456 kB splits into MemTotal:, 3882456 and kB, giving 3,975,634,944
    // bytes. parseLong is passed 0 as its fallback, and an IOException returns 0. Other runtime
    // exceptions are not caught here and end toJson.
    private static long getTotalMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "35ad99afb292965124aea52868a7c993", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "35ad99afb292965124aea52868a7c993")).longValue();
        }
        long j = 0;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            // first line is "MemTotal: <n> kB"
            j = 1024L * NumberUtils2.parseLong(bufferedReader.readLine().split("\\s+")[1], 0L);
            bufferedReader.close();
            return j;
        } catch (IOException unused) {
            return j;
        }
    }

    // Reads the sticky battery-changed broadcast by registering a null receiver, which returns the
    // last such intent without keeping a registration. Status 2 gives Charging, 5 gives Fully
    // Charged, and -1 (the default passed for an absent extra) gives unknown. Any other status
    // gives Unplugged. The context argument is used, not this.context.
    private String getBatteryInfo(Context context) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97ceec30f74b2c517645c3131478a9a7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97ceec30f74b2c517645c3131478a9a7");
        }
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect2 = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "89123659469b197264f952fc5d16199a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "89123659469b197264f952fc5d16199a");
        }
        int status = BundleUtils.getIntExtra(context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")), "status", -1);
        return status != -1 ? status != 2 ? status != 5 ? "Unplugged" : "Fully Charged" : "Charging" : "unknown";
    }

    // Computes the battery percentage from the same sticky intent as level × 100 / scale in
    // integer math. Level 45 of scale 100 gives 45, and level 3 of scale 5 gives 60. The defaults
    // are 0 for level and 100 for scale. A scale of 0 throws and empties the toJson result.
    private int getBatterylevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8449245169d3c45f0ab408ccfd9a7091", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8449245169d3c45f0ab408ccfd9a7091")).intValue();
        }
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent registerReceiver = this.context.registerReceiver(null, intentFilter);
        return (BundleUtils.getIntExtra(registerReceiver, "level", 0) * 100) / BundleUtils.getIntExtra(registerReceiver, "scale", 100);
    }

    // Reads stream 1 (STREAM_SYSTEM), reported under systemvolume, as a percentage of that
    // stream's maximum: volume 5 of 7 gives 500 / 7 = 71. A null audioManager throws here with no
    // catch, which makes toJson return an empty string.
    private int getMusicVolume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskInfoCollector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c4188f2d1d1ee7f9134ed96ab3d3199", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c4188f2d1d1ee7f9134ed96ab3d3199")).intValue();
        }
        return (this.audioManager.getStreamVolume(1) * 100) / this.audioManager.getStreamMaxVolume(1);
    }

    // Orders scan results by descending level. -40 against -70 gives -70 - (-40) = -30, so -40
    // sorts first. Signal levels are small, so the subtraction stays within int range.
    public static final class WifiLevelComparator implements Comparator<ScanResult> {
        @Override
        public final int compare(ScanResult o, ScanResult o2) {
            return o2.level - o.level;
        }
    }

    // Receives the Base64 DES ciphertext of the report from RiskReportListener.run, and only when
    // encryption succeeds.
    public interface RiskCallback {
        void onResult(String str);
    }

    // Mirrors the collector's public settings field for field, including its own patch-hook field.
    public static final class RiskParams {

        public static ChangeQuickRedirect changeQuickRedirect;
        public RiskCallback callback;
        public String version;
        public String channel;
        public String uuid;
        public String dtkToken;
        public String partnerId;
        public String appName;
        public String platformId;
        public FingerprintInfoProvider provider;
        public List<AccelerometerInfo> accelerometerInfos;
    }
}
