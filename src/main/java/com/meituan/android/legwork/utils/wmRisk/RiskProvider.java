/*
 * Collects a snapshot of device, network, storage, media and installed-app signals and serializes
 * it as one flat JSON string keyed by short names. Builder copies caller-supplied identity
 * strings, a listener and an accelerometer sample list into a new RiskProvider, whose constructor
 * first caches four system services that later helpers read. toJson fills the keys in a fixed
 * order, calling private helpers that mostly turn missing data or their own errors into "unknown",
 * "" or a default, while any exception that escapes a helper abandons the whole object and yields
 * "". report() hands work to an Observable created from RiskProvider2.create(this) and subscribed
 * on the io scheduler. Most methods first ask PatchProxy whether patchRedirect handles them and,
 * if so, return the dispatched result instead of running their own body.
 */
package com.meituan.android.legwork.utils.wmRisk;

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
import android.net.Uri;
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

import com.meituan.android.common.fingerprint.info.AccelerometerInfo;
import com.meituan.android.common.fingerprint.info.CellInfo;
import com.meituan.android.common.fingerprint.info.ConnectWifiInfo;
import com.meituan.android.common.fingerprint.info.HashInfo;
import com.meituan.android.common.fingerprint.info.WifiMacInfo;
import com.meituan.android.common.fingerprint.utils.StringUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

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


import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Silences the lint check for the telephony, Wi-Fi and connectivity calls below; at run time a
 * missing permission still surfaces as an exception, which the helpers catch as Throwable or leave
 * to toJson's outer catch.
 */
@SuppressLint("MissingPermission")
public final class RiskProvider {
    /**
     * Hot-patch hook shared by all instances because it is static: when PatchProxy.isSupport
     * reports a redirect for a method's key, that method returns PatchProxy.accessDispatch's
     * result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by Builder.build from Builder.callback.
     */
    public OnResultListener callback;

    /**
     * Source of system services, resources, the package manager, battery broadcasts and media
     * queries; package-private rather than private.
     */
    Context context;
    /**
     * Cached once by the constructor; each service stays null if its lookup throws, and the code
     * using it either null-checks, catches the exception, or lets it reach toJson's outer catch.
     */
    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;
    private WifiManager wifiManager;
    private AudioManager audioManager;

    /**
     * Caller-supplied strings written to "version", "ch", "uuid" and "dtk_token"; the constructor
     * sets them to "" but Builder.build overwrites them, possibly with null.
     */
    public String version;
    public String channel;
    public String uuid;
    public String dtkToken;
    /**
     * Only the first three samples are serialized under "gyro"; a null list makes that helper
     * return "unknown".
     */
    public List<AccelerometerInfo> accelerometerInfos;

    /**
     * Sets the four identity strings to "" and caches the system services, looked up by the string
     * names behind Context's service constants.
     */
    public RiskProvider(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a redirect handles the constructor, the early return skips every assignment below,
        // so the strings stay null and no service is cached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "440de382d3b9c6a33297310ea3bd85e4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "440de382d3b9c6a33297310ea3bd85e4");
            return;
        }
        this.version = "";
        this.channel = "";
        this.uuid = "";
        this.dtkToken = "";
        this.context = context;
        // The lookups run in order inside one try, so an exception on the phone lookup also leaves
        // the Wi-Fi and audio managers null.
        try {
            this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
            // The Wi-Fi manager alone is taken from the application context rather than the given
            // context.
            this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            this.audioManager = (AudioManager) context.getSystemService("audio");
        } catch (Exception e) {
        }
    }

    /**
     * Returns at once: the Observable built from RiskProvider2.create(this) is subscribed on
     * Schedulers.io(), so its work runs on an I/O thread, and the no-argument subscribe() attaches
     * no onNext or onError handler.
     */
    public final void report() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "391957711e2184617ae5652748b7498e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "391957711e2184617ae5652748b7498e");
        } else {
            Observable.create(RiskProvider2.create(this)).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Several values are computed inline here, each behind its own PatchProxy check with a
     * separate key, so a redirect can replace a single field while the rest of the method still
     * runs.
     */
    String toJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        String str;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76e8c392c7b43f9e51d366b5a2db8d1e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76e8c392c7b43f9e51d366b5a2db8d1e");
        }
        // An exception not handled inside a helper or inline block, such as from the unguarded
        // audio or activity manager calls, abandons the whole object and the method returns ""
        // rather than a partial JSON.
        try {
            JSONObject jSONObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null uuid or dtkToken from
            // the Builder leaves that key out.
            jSONObject.put("uuid", uuid);
            jSONObject.put("dtk_token", dtkToken);
            jSONObject.put("wifimac",getWifiConnectionJson());
            jSONObject.put("wifimaclist", getScanWifiListJson());
            jSONObject.put("gyro", getAccelerometerJson());
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "aa86f8757f326464200f22a56de8309a", 4611686018427387904L)) {
                str = (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "aa86f8757f326464200f22a56de8309a");
            } else {
                // Boot time in epoch seconds: wall-clock milliseconds minus milliseconds since
                // boot, divided by 1000; 5,000,000 ms now and 2,000,000 ms since boot give "3000".
                str = String.valueOf((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000);
            }
            jSONObject.put("boottime", str);
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            String json;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "2cfd26b0ec9f60f0edf33067b1001168", 4611686018427387904L)) {
                json = (String) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "2cfd26b0ec9f60f0edf33067b1001168");
            } else {
                // For this one model string the cell lookup is skipped and "unknown" is stored
                // instead.
                if ("M040".equals(Build.MODEL)) {
                    json = "unknown";
                } else {
                    json = getCellInfoJson(this.telephonyManager);
                }
            }
            jSONObject.put("cell", json);
            jSONObject.put("model", Build.MODEL);
            jSONObject.put("brand", Build.BRAND);
            // Stored as the integer 1 or 0, not as a boolean.
            jSONObject.put("root", getRootFlag());
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
            long j;
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "f041dbea886ed34b04e0daacc6984246", 4611686018427387904L)) {
                j = ((Long) PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "f041dbea886ed34b04e0daacc6984246")).longValue();
            } else {
                // Bytes derived from the first line of /proc/meminfo, or 0 if the file cannot be
                // read.
                j = getTotalMemory();
            }
            jSONObject.put("ram_total", j);
            Object[] objArr5 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
            if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "a764343eda95fb8e19cb329775ef3bb0", 4611686018427387904L)) {
                j = ((Long) PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "a764343eda95fb8e19cb329775ef3bb0")).longValue();
            } else {
                // availMem is in bytes, matching ram_total; a null activity manager throws here
                // and ends in the outer catch.
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ((ActivityManager) this.context.getSystemService("activity")).getMemoryInfo(memoryInfo);
                j = memoryInfo.availMem;
            }
            jSONObject.put("ram_available", j);
            Object[] objArr6 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
            if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect6, false, "9147303a5dd9fb27c3792c9cc5784658", 4611686018427387904L)) {
                str = (String) PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect6, false, "9147303a5dd9fb27c3792c9cc5784658");
            } else {
                DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
                // Width and height are concatenated as text with no separator: 1080 by 1920 gives
                // "10801920".
                str = "" + displayMetrics.widthPixels + displayMetrics.heightPixels;
            }
            jSONObject.put("sc", str);
            // Integer percentage read from the sticky battery broadcast.
            jSONObject.put("batterylevel", getBatteryLevel());
            Object[] objArr7 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
            if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "078a623a4f888338618d0d0a33117680", 4611686018427387904L)) {
                json = (String) PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "078a623a4f888338618d0d0a33117680");
            } else {
                json = getBatteryStatus(this.context);
            }
            jSONObject.put("batterystate", json);
            jSONObject.put("imei", getImei());
            jSONObject.put("net", getNetworkType());
            Object[] objArr8 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect8 = patchRedirect;
            int intValue;
            if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect8, false, "f5341133a949445e0baff04d323db49e", 4611686018427387904L)) {
                intValue = ((Integer) PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect8, false, "f5341133a949445e0baff04d323db49e")).intValue();
            } else {
                // Percentage of stream 1 (STREAM_SYSTEM) volume using integer division: 5 of a
                // maximum 7 gives 500 / 7 = 71; audioManager is not null-checked, so a failed
                // constructor lookup ends in the outer catch.
                intValue = (this.audioManager.getStreamVolume(1) * 100) / this.audioManager.getStreamMaxVolume(1);
            }
            jSONObject.put("systemvolume", intValue);
            Object[] objArr9 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect9 = patchRedirect;
            if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect9, false, "da5c7ad3b47a714717579bf2d0000910", 4611686018427387904L)) {
                json = (String) PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect9, false, "da5c7ad3b47a714717579bf2d0000910");
            } else {
                // The data-partition and external-storage figures are joined as two strings each
                // ending in "G", for example "25.5G12.0G"; "" if either lookup throws.
                json = getTotalCapacity();
            }
            jSONObject.put("totalcapacity", json);
            Object[] objArr10 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect10 = patchRedirect;
            if (PatchProxy.isSupport(objArr10, this, changeQuickRedirect10, false, "e2a6ea26f946b1a589d588e6c63b701a", 4611686018427387904L)) {
                json = (String) PatchProxy.accessDispatch(objArr10, this, changeQuickRedirect10, false, "e2a6ea26f946b1a589d588e6c63b701a");
            } else {
                json = getAvailableCapacity();
            }
            jSONObject.put("availablecapacity", json);
            Object[] objArr11 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect11 = patchRedirect;
            if (PatchProxy.isSupport(objArr11, this, changeQuickRedirect11, false, "9b2a12356ff346ace4410ee287d8218a", 4611686018427387904L)) {
                json = (String) PatchProxy.accessDispatch(objArr11, this, changeQuickRedirect11, false, "9b2a12356ff346ace4410ee287d8218a");
            } else {
                // The image and audio hash lists are each stored as a JSON string value, not as a
                // nested JSON object.
                json = getMediaImageHashes(this.context);
            }
            jSONObject.put("photo_hash", json);
            Object[] objArr12 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect12 = patchRedirect;
            if (PatchProxy.isSupport(objArr12, this, changeQuickRedirect12, false, "92db84c9ca0d6836f0451eb0b3e082ff", 4611686018427387904L)) {
                json = (String) PatchProxy.accessDispatch(objArr12, this, changeQuickRedirect12, false, "92db84c9ca0d6836f0451eb0b3e082ff");
            } else {
                json = getMediaAudioHashes(this.context);
            }
            jSONObject.put("music_hash", json);
            Object[] objArr13 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect13 = patchRedirect;
            if (PatchProxy.isSupport(objArr13, this, changeQuickRedirect13, false, "b340e74fe62a4dc5a0abd546e2626eb4", 4611686018427387904L)) {
                json = (String) PatchProxy.accessDispatch(objArr13, this, changeQuickRedirect13, false, "b340e74fe62a4dc5a0abd546e2626eb4");
            } else {
                // Last-modified time of the installed APK file in epoch milliseconds;
                // File.lastModified gives 0 when the path does not exist.
                json = String.valueOf(new File(this.context.getApplicationInfo().sourceDir).lastModified());
            }
            jSONObject.put("install_time", json);
            Object[] objArr14 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect14 = patchRedirect;
            if (PatchProxy.isSupport(objArr14, this, changeQuickRedirect14, false, "89272b7e086fac32c1d1a80469711b80", 4611686018427387904L)) {
                str = (String) PatchProxy.accessDispatch(objArr14, this, changeQuickRedirect14, false, "89272b7e086fac32c1d1a80469711b80");
            } else {
                // An exception from this call or a null result maps to "unknown".
                String subscriberId;
                try {
                    subscriberId = this.telephonyManager.getSubscriberId();
                } catch (Throwable e) {
                    subscriberId = null;
                }
                if (subscriberId == null) {
                    subscriberId = "unknown";
                }
                str = subscriberId;
            }
            jSONObject.put("imsi", str);
            // iccid falls back to "unknown"; for mac, a null address from WifiInfo is passed
            // through, and put with null then drops the "mac" key.
            jSONObject.put("iccid", getIccid());
            jSONObject.put("mac", getMacAddress());
            Object[] objArr15 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect15 = patchRedirect;
            if (PatchProxy.isSupport(objArr15, this, changeQuickRedirect15, false, "bda40f5b74dc9dfbd307021266f04acf", 4611686018427387904L)) {
                str = (String) PatchProxy.accessDispatch(objArr15, this, changeQuickRedirect15, false, "bda40f5b74dc9dfbd307021266f04acf");
            } else {
                // Default HTTP user agent from the system property.
                str = System.getProperty("http.agent");
                if (TextUtils.isEmpty(str)) {
                    str = "unknown";
                }
            }
            jSONObject.put("ua", str);
            Object[] objArr16 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect16 = patchRedirect;
            if (PatchProxy.isSupport(objArr16, this, changeQuickRedirect16, false, "f9714aac15cc5518f3f081028daa3e5f", 4611686018427387904L)) {
                intValue = ((Integer) PatchProxy.accessDispatch(objArr16, this, changeQuickRedirect16, false, "f9714aac15cc5518f3f081028daa3e5f")).intValue();
            } else {
                // Flag 128 is PackageManager.GET_META_DATA; only the size of the returned list is
                // used.
                intValue = this.context.getPackageManager().getInstalledApplications(128).size();
            }
            jSONObject.put("app_num", intValue);
            jSONObject.put("kernel_version", getKernelVersion());
            Object[] objArr17 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect17 = patchRedirect;
            if (PatchProxy.isSupport(objArr17, this, changeQuickRedirect17, false, "b6bcfac4b91daddfa92252cc40daf9cd", 4611686018427387904L)) {
                json = (String) PatchProxy.accessDispatch(objArr17, this, changeQuickRedirect17, false, "b6bcfac4b91daddfa92252cc40daf9cd");
            } else {
                // "androidapp10" receives up to ten system-flagged package names and
                // "androidsysapp10" up to ten packages without that flag, each list joined with
                // '-'.
                json = getSystemAppNames(this.context.getPackageManager(), 10);
            }
            jSONObject.put("androidapp10", json);
            Object[] objArr18 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect18 = patchRedirect;
            if (PatchProxy.isSupport(objArr18, this, changeQuickRedirect18, false, "70f714a95ede45f7f775091cf8bfa013", 4611686018427387904L)) {
                str = (String) PatchProxy.accessDispatch(objArr18, this, changeQuickRedirect18, false, "70f714a95ede45f7f775091cf8bfa013");
            } else {
                str = getUserAppNames(this.context.getPackageManager(), 10);
            }
            jSONObject.put("androidsysapp10", str);
            // version goes in as it is, so a null drops the key, while "" + channel turns a null
            // channel into the text "null", so "ch" is always present.
            jSONObject.put("version", this.version);
            jSONObject.put("ch", "" + this.channel);
            return jSONObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds {"bssid","ssid"} for the connected access point, or "unknown" when there is no
     * context, manager, connection info or BSSID; it asks the passed context for a fresh manager
     * instead of using the cached wifiManager field.
     */
    private String getWifiConnectionJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e974c02a7d2c955c9eb36915f30bd6f3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e974c02a7d2c955c9eb36915f30bd6f3");
        }
        List wifiEntityList;
        Context context = this.context;
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        ConnectWifiInfo connectWifiInfo;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "73e266ab6924d86ff78fdd814e242c2a", 4611686018427387904L)) {
            connectWifiInfo = (ConnectWifiInfo) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "73e266ab6924d86ff78fdd814e242c2a");
        } else {
            connectWifiInfo = null;
            if (context != null) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    // A non-null BSSID is the test for being associated; connection info with a
                    // null BSSID counts as no connection.
                    if (!(connectionInfo == null || connectionInfo.getBSSID() == null)) {
                        connectWifiInfo = new ConnectWifiInfo(connectionInfo.getSSID(), connectionInfo.getBSSID(), connectionInfo.getRssi());
                    }
                }
            }
        }
        // Wrapping the single result in a list lets the code below treat the none and one cases
        // the same way.
        if (connectWifiInfo == null) {
            wifiEntityList = new ArrayList();
        } else {
            wifiEntityList = Collections.singletonList(connectWifiInfo);
        }
        if (wifiEntityList.isEmpty()) {
            return "unknown";
        }
        ConnectWifiInfo info = (ConnectWifiInfo) wifiEntityList.get(0);
        String str = "unknown";
        if (info == null) {
            return str;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("bssid", info.bssid);
            jSONObject.put("ssid", info.ssid);
            // The rssi held in the info object is not serialized; only bssid and ssid are.
            return jSONObject.toString();
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Serializes the three strongest networks from the Wi-Fi scan results as a JSON array of
     * {bssid, ssid}; no context, no manager or no results give "[]" rather than "unknown".
     */
    private String getScanWifiListJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4be9db2cc79bc092859a231ea00307e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4be9db2cc79bc092859a231ea00307e");
        }
        List<ScanResult> list;
        Context context = this.context;
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "3452001ba7031035d4bcee4b0d090883", 4611686018427387904L)) {
            list = (List) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "3452001ba7031035d4bcee4b0d090883");
        } else {
            list = new ArrayList<>();
            if (context != null) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    // getScanResults returns the results of the latest scan; no new scan is
                    // started here.
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    if (scanResults != null) {
                        list = scanResults;
                    }
                }
            }
        }
        // This call sorts the scan list in place before taking the top three.
        List<WifiMacInfo> topWifiMacInfos = getTopWifiMacInfos(list);
        if (topWifiMacInfos == null) {
            return "unknown";
        }
        try {
            JSONArray jSONArray = new JSONArray();
            for (WifiMacInfo wifiMacInfo : topWifiMacInfos) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("bssid", wifiMacInfo.bssid);
                jSONObject.put("ssid", wifiMacInfo.ssid);
                jSONArray.put(jSONObject);
            }
            return jSONArray.toString();
        } catch (Exception e) {
            return "unknown";
        }
    }

    // Returns 1 when an "su" binary exists in one of the usual locations.
    private int getRootFlag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38267940dd0126face834312bcffe985", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38267940dd0126face834312bcffe985")).intValue();
        }
        // Only the existence of an "su" file is checked, one directory at a time; the first hit
        // returns 1 without checking the rest.
        String[] paths = new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String str : paths) {
            if (new File(str + "su").exists()) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Serializes at most the first three accelerometer samples as [{x,y,z},...]; an empty list
     * gives "[]", and a null list throws at the loop and is caught, giving "unknown".
     */
    private String getAccelerometerJson() {
        int limitCount = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0314b1500cc618f19a52580039cc25df", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0314b1500cc618f19a52580039cc25df");
        }
        try {
            JSONArray jSONArray = new JSONArray();
            for (AccelerometerInfo info : this.accelerometerInfos) {
                // Checked before each add, so counts 0, 1 and 2 add an object and 3 stops the
                // loop.
                if (limitCount == 3) {
                    break;
                }
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("x", info.getX());
                jSONObject.put("y", info.getY());
                jSONObject.put("z", info.getZ());
                jSONArray.put(jSONObject);
                limitCount++;
            }
            return jSONArray.toString();
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent; registerReceiver with a null receiver
     * returns the last broadcast without registering anything, so nothing needs unregistering.
     */
    private int getBatteryLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffd7ba52ddfeb9053f14b5c4b69ebb40", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffd7ba52ddfeb9053f14b5c4b69ebb40")).intValue();
        } else {
            Intent intent;
            IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            try {
                intent = this.context.registerReceiver(null, intentFilter);
            } catch (IllegalArgumentException e) {
                // A registration failure is logged and treated as no intent, so the level comes
                // out as 0 instead of an exception.
                LogUtils3.logError("RiskProvider", "registerReceiver fail!", e);
                intent = null;
            }
            // Percentage as level * 100 / scale in integer math: level 45 of scale 100 gives 45,
            // level 3 of scale 4 gives 75; a null intent uses the defaults 0 and 100, giving 0.
            return (getIntExtra(intent, "level", 0) * 100) / getIntExtra(intent, "scale", 100);
        }
    }

    /**
     * getDeviceId is called twice, once for the empty check and once for the result; a
     * SecurityException or any other Throwable gives "unknown".
     */
    private String getImei() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25fd6fa557016a0bfc944411fc485455", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25fd6fa557016a0bfc944411fc485455");
        } else {
            try {
                if (TextUtils.isEmpty(this.telephonyManager.getDeviceId())) {
                    return "unknown";
                }
                return this.telephonyManager.getDeviceId();
            } catch (Throwable e) {
                return "unknown";
            }
        }
    }

    /**
     * Returns the active network's type name, replaced by the subtype name for mobile data: MOBILE
     * with subtype LTE gives "LTE", WIFI gives "WIFI"; no active network gives "", while a null
     * manager gives "unknown".
     */
    private String getNetworkType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b2cb9fab3e1021bad91382f47eaa71d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b2cb9fab3e1021bad91382f47eaa71d");
        } else {
            try {
                ConnectivityManager connectivityManager = this.connectivityManager;
                Object[] objArr2 = new Object[1];
                objArr2[0] = connectivityManager;
                changeQuickRedirect = patchRedirect;
                String str;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect, true, "ec239ed0c323d06e46ec73e105648625", 4611686018427387904L)) {
                    str = (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect, true, "ec239ed0c323d06e46ec73e105648625");
                } else if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    String typeName = activeNetworkInfo == null ? "" : activeNetworkInfo.getTypeName();
                    String subtypeName = activeNetworkInfo == null ? "" : activeNetworkInfo.getSubtypeName();
                    if ("MOBILE".equals(typeName) && !TextUtils.isEmpty(subtypeName)) {
                        typeName = subtypeName;
                    }
                    str = typeName;
                } else {
                    str = "unknown";
                }
                return str;
            } catch (Throwable e) {
                return "unknown";
            }
        }
    }

    /**
     * A null serial or any Throwable gives "unknown"; an empty string is returned as it is.
     */
    private String getIccid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3cdc54e232826d44ea3c30b7398b2149", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3cdc54e232826d44ea3c30b7398b2149");
        } else {
            try {
                String simSerialNumber = this.telephonyManager.getSimSerialNumber();
                return simSerialNumber == null ? "unknown" : simSerialNumber;
            } catch (Throwable e) {
                return "unknown";
            }
        }
    }

    /**
     * Reads the MAC from the cached wifiManager's connection info; a null manager or null info
     * gives "unknown", but a null MAC inside the info is returned as null.
     */
    private String getMacAddress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3940f56a18544b2f2bc7ce0f7a26b4de", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3940f56a18544b2f2bc7ce0f7a26b4de");
        } else {
            try {
                String macAddress;
                if (this.wifiManager != null) {
                    WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        macAddress = connectionInfo.getMacAddress();
                        return macAddress;
                    }
                }
                macAddress = "unknown";
                return macAddress;
            } catch (Throwable e) {
                return "unknown";
            }
        }
    }

    /**
     * Turns the first line of /proc/version into three lines: the kernel release, then the text in
     * the first parentheses and the "#N" build number, then the rest from the weekday onward, e.g.
     * "4.14.0\nuser@host #1\nMon ...".
     */
    private String getKernelVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbd9567a2bc67f8faf2c7d0eed87a3bc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbd9567a2bc67f8faf2c7d0eed87a3bc");
        }
        try {
            String readFirstLine = readFirstLine("/proc/version");
            Object[] objArr2 = new Object[1];
            objArr2[0] = readFirstLine;
            changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect, true, "5d52b92cf912b1c308ace53f5b3b52d4", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect, true, "5d52b92cf912b1c308ace53f5b3b52d4");
            }
            // Groups: 1 the release, 2 the non-space text in the first parentheses, 3 the "#N"
            // build number, 4 everything from the first weekday name; the gcc parenthesis and any
            // text between the build number and the weekday are matched but not captured.
            Matcher matcher = Pattern.compile("Linux version (\\S+) \\((\\S+?)\\) (?:\\(gcc.+? \\)) (#\\d+) (?:.*?)?((Sun|Mon|Tue|Wed|Thu|Fri|Sat).+)").matcher(readFirstLine);
            if (matcher.matches() && matcher.groupCount() < 4) {
                return "unknown";
            }
            // A line that does not match makes group() throw and ends in "unknown".
            return matcher.group(1) + "\n" + matcher.group(2) + " " + matcher.group(3) + "\n" + matcher.group(4);
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * Returns the first line, or null for an empty file; the reader is closed in finally, and an
     * IOException from opening or reading goes to the caller.
     */
    private static String readFirstLine(String str) throws IOException {
        Object[] objArr = new Object[1];
        objArr[0] = str;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "695516410cf531ae7995883505e2ee35", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "695516410cf531ae7995883505e2ee35");
        }
        BufferedReader bufferedReader = new BufferedReader(new FileReader(str), 256);
        try {
            String readLine = bufferedReader.readLine();
            return readLine;
        } finally {
            bufferedReader.close();
        }
    }

    /**
     * Sorts the given list in place by descending signal level, so the caller's list is reordered,
     * then copies SSID and BSSID of up to the first three; null or empty input gives an empty
     * list.
     */
    private static List<WifiMacInfo> getTopWifiMacInfos(List<ScanResult> list) {
        Object[] objArr = new Object[1];
        objArr[0] = list;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "42e7f11ae774779a6c6a37f706f3a2a9", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "42e7f11ae774779a6c6a37f706f3a2a9");
        }
        List<WifiMacInfo> arrayList = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return arrayList;
        }
        Collections.sort(list, new WifiLevelComparator());
        // Both bounds are checked, so a scan with two networks yields two entries.
        for (int i = 0; i < 3 && i < list.size(); i++) {
            arrayList.add(new WifiMacInfo(list.get(i).SSID, list.get(i).BSSID));
        }
        return arrayList;
    }

    /**
     * Maps the "status" extra of the sticky battery intent: 2 (charging) gives "Charging", 5
     * (full) gives "Fully Charged", a missing intent or extra (-1) gives "unknown", and every
     * other value, including discharging and not charging, gives "Unplugged".
     */
    private static String getBatteryStatus(Context context) {
        Object[] objArr = new Object[1];
        objArr[0] = context;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f223c630df930de5c16d80e35c5faf1c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f223c630df930de5c16d80e35c5faf1c");
        }
        Intent intent;
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        try {
            intent = context.registerReceiver(null, intentFilter);
        } catch (IllegalArgumentException e) {
            // Logged and treated as no intent, which leads to "unknown".
            LogUtils3.logError("RiskProvider", "registerReceiver fail!", e);
            intent = null;
        }
        int intExtra = getIntExtra(intent, "status", -1);
        if (intExtra == -1) {
            return "unknown";
        }
        if (intExtra == 2) {
            return "Charging";
        }
        return intExtra != 5 ? "Unplugged" : "Fully Charged";
    }

    /**
     * Collects package names whose ApplicationInfo.flags has bit 1 (FLAG_SYSTEM) set, in the order
     * the package manager lists them, stopping at ten, then joins them with '-'; the limit is the
     * literal 10, so the second argument does not change it, and no matches give "".
     */
    private static String getSystemAppNames(PackageManager packageManager, int i) {
        Object[] objArr = new Object[]{packageManager, Integer.valueOf(10)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "458467dd31d7c27af3d3ea55eb8b8154", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "458467dd31d7c27af3d3ea55eb8b8154");
        }
        List<String> arrayList = new ArrayList<>();
        for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(128)) {
            if ((applicationInfo.flags & 1) > 0) {
                arrayList.add(applicationInfo.packageName);
                if (arrayList.size() >= 10) {
                    break;
                }
            }
        }
        String str = "unknown";
        if (arrayList.size() < 0) {
            return str;
        }
        return joinNames(arrayList, '-');
    }

    /**
     * Same as getSystemAppNames but keeps packages whose FLAG_SYSTEM bit is clear.
     */
    private static String getUserAppNames(PackageManager packageManager, int i) {
        Object[] objArr = new Object[]{packageManager, Integer.valueOf(10)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "95566630edb7a92ba5e022b7078bbe4b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "95566630edb7a92ba5e022b7078bbe4b");
        }
        List<String> arrayList = new ArrayList<>();
        for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(128)) {
            if ((applicationInfo.flags & 1) == 0) {
                arrayList.add(applicationInfo.packageName);
                if (arrayList.size() >= 10) {
                    break;
                }
            }
        }
        if (arrayList.size() < 0) {
            return "unknown";
        }
        return joinNames(arrayList, '-');
    }

    /**
     * Appends each name followed by '-' and then removes the final dash: ["a","b"] becomes "a-b-"
     * and then "a-b"; an empty collection gives "", and the separator is always '-', whatever char
     * is passed.
     */
    private static String joinNames(Collection<String> collection, char c) {
        Object[] objArr = new Object[]{collection, Character.valueOf('-')};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "28af58873f1b089f6570f8138d7493ac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "28af58873f1b089f6570f8138d7493ac");
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : collection) {
            stringBuilder.append(str);
            stringBuilder.append('-');
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns a JSON array of {cid, lac, mcc, mnc, rt} for the serving cell, then on GSM each
     * neighbouring cell. A null manager, an empty operator string, or a location that is neither
     * GSM nor CDMA gives "unknown".
     */
    private static String getCellInfoJson(TelephonyManager telephonyManager) {
        GsmCellLocation gsmCellLocation;
        Object[] objArr = new Object[1];
        objArr[0] = telephonyManager;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7626c64444d515b23a9e40e20322408a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7626c64444d515b23a9e40e20322408a");
        }
        List<CellInfo> arrayList = new ArrayList<>();
        if (telephonyManager == null) {
            return "unknown";
        }
        CdmaCellLocation cdmaCellLocation;
        CellInfo cellInfo;
        int fallbackType;
        int networkType;
        // getCellLocation is fetched again for each test and cast; a null location or one of
        // another type matches neither branch, adds nothing, and ends in "unknown".
        if (telephonyManager.getCellLocation() instanceof GsmCellLocation) {
            gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            if (gsmCellLocation == null) {
                return "unknown";
            }
            if (telephonyManager.getNetworkOperator() == null || telephonyManager.getNetworkOperator().length() == 0) {
                return "unknown";
            }
            String str;
            cellInfo = new CellInfo();
            try {
                // The first three characters of the operator string are parsed as mcc and the next
                // two as mnc: "12345" gives mcc 123 and mnc 45.
                cellInfo.setMcc(Integer.parseInt(telephonyManager.getNetworkOperator().substring(0, 3)));
                cellInfo.setMnc(Integer.parseInt(telephonyManager.getNetworkOperator().substring(3, 5)));
            } catch (Exception e) {
                // On any parse failure, such as an operator string shorter than five characters,
                // mcc becomes 460 even if it had parsed, and mnc becomes 0 for network types 1 and
                // 2 (GPRS, EDGE) or 1 otherwise.
                cellInfo.setMcc(460);
                fallbackType = telephonyManager.getNetworkType();
                if (fallbackType == 1 || fallbackType == 2) {
                    cellInfo.setMnc(0);
                } else {
                    cellInfo.setMnc(1);
                }
            }
            // Network types 1 and 2 (GPRS and EDGE) are labelled "gsm"; every other type, LTE
            // included, is labelled "wcdma".
            networkType = telephonyManager.getNetworkType();
            if (networkType == 1 || networkType == 2) {
                str = "gsm";
            } else {
                str = "wcdma";
            }
            cellInfo.setCid(gsmCellLocation.getCid());
            cellInfo.setLac(gsmCellLocation.getLac());
            cellInfo.setRadioType(str);
            arrayList.add(cellInfo);
            // Neighbour entries take cid and lac from NeighboringCellInfo and copy mcc, mnc and
            // the radio label from the serving cell; a null neighbour list adds none.
            List<NeighboringCellInfo> neighboringCellInfo = telephonyManager.getNeighboringCellInfo();
            if (neighboringCellInfo != null) {
                for (NeighboringCellInfo neighboringCellInfo2 : neighboringCellInfo) {
                    CellInfo cellInfo2 = new CellInfo();
                    cellInfo2.setCid(neighboringCellInfo2.getCid());
                    cellInfo2.setMcc(cellInfo.getMcc());
                    cellInfo2.setMnc(cellInfo.getMnc());
                    cellInfo2.setLac(neighboringCellInfo2.getLac());
                    cellInfo2.setRadioType(str);
                    arrayList.add(cellInfo2);
                }
            }
        } else if (telephonyManager.getCellLocation() instanceof CdmaCellLocation) {
            cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
            if (cdmaCellLocation == null) {
                return "unknown";
            }
            if (telephonyManager.getNetworkOperator() == null || telephonyManager.getNetworkOperator().length() == 0) {
                return "unknown";
            }
            cellInfo = new CellInfo();
            try {
                cellInfo.setMcc(Integer.parseInt(telephonyManager.getNetworkOperator().substring(0, 3)));
            } catch (Exception e) {
                cellInfo.setMcc(460);
            }
            // The CDMA branch parses only mcc; cid comes from the base-station id, lac from the
            // network id and mnc from the system id.
            cellInfo.setCid(cdmaCellLocation.getBaseStationId());
            cellInfo.setLac(cdmaCellLocation.getNetworkId());
            cellInfo.setMnc(cdmaCellLocation.getSystemId());
            cellInfo.setRadioType("cdma");
            arrayList.add(cellInfo);
        }
        if (arrayList.isEmpty()) {
            return "unknown";
        }
        try {
            JSONArray jSONArray = new JSONArray();
            for (CellInfo cellInfo3 : arrayList) {
                JSONObject jSONObject = new JSONObject();
                // Entries are written in the order the list was built, serving cell first, then
                // neighbours, each with keys cid, lac, mcc, mnc and rt.
                jSONObject.put("cid", cellInfo3.getCid()).put("lac", cellInfo3.getLac()).put("mcc", cellInfo3.getMcc()).put("mnc", cellInfo3.getMnc()).put("rt", cellInfo3.getRadioType());
                jSONArray.put(jSONObject);
            }
            return jSONArray.toString();
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * Hashes up to five external audio files, oldest date_modified first, with "limit 5" carried
     * by the sort-order argument; each hash is the MD5 of display name, size and timestamp
     * concatenated, so "a.mp3", 2048 and 1600 hash the text "a.mp320481600".
     */
    private static String getMediaAudioHashes(Context context) {
        Object[] objArr = new Object[1];
        objArr[0] = context;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3b1c6dcf4bda1af6ce5734c6b3859e63", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3b1c6dcf4bda1af6ce5734c6b3859e63");
        }
        ArrayList<HashInfo> hashInfos = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_id", "_display_name", "date_modified", "_size"}, null, null, "date_modified asc limit 5");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.getCount();
                cursor.moveToFirst();
                do {
                    String name = cursor.getString(cursor.getColumnIndex("_display_name"));
                    long size = cursor.getLong(cursor.getColumnIndex("_size"));
                    // The timestamp is the date_modified value integer-divided by 1000, and that
                    // same figure is both hashed and stored as ts.
                    long timestamp = cursor.getLong(cursor.getColumnIndex("date_modified")) / 1000;
                    String md5 = StringUtils.md5(name + size + timestamp);
                    hashInfos.add(new HashInfo(md5, timestamp));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // An exception inside the loop keeps the hashes gathered so far, since the catch is
            // empty; the cursor is closed here on every path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return toHashJson(hashInfos);
    }

    /**
     * Same scheme for up to five images whose _data path contains "DCIM", oldest date_modified
     * first; of the eleven requested columns only name, size and datetaken are read.
     */
    private static String getMediaImageHashes(Context context) {
        Object[] objArr = new Object[1];
        objArr[0] = context;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4ec9e52fbf2387f0e8a643cf4c3c4200", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4ec9e52fbf2387f0e8a643cf4c3c4200");
        }
        List<HashInfo> hashInfos = new ArrayList<>();
        String sortOrder = "date_modified asc limit 5";
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_id", "_display_name", "_data", "_size", "bucket_display_name", "bucket_id", "datetaken", "description", "latitude", "longitude", "orientation"}, "_data LIKE \"%DCIM%\"", null, sortOrder);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.getCount();
                cursor.moveToFirst();
                do {
                    String name = cursor.getString(cursor.getColumnIndex("_display_name"));
                    long size = cursor.getLong(cursor.getColumnIndex("_size"));
                    // datetaken is in milliseconds, so this division yields seconds for both the
                    // hash input and ts.
                    long timestamp = cursor.getLong(cursor.getColumnIndex("datetaken")) / 1000;
                    String md5 = StringUtils.md5(name + size + timestamp);
                    hashInfos.add(new HashInfo(md5, timestamp));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return toHashJson(hashInfos);
    }

    /**
     * Wraps the list as {"hashInfo":[{"hash":...,"ts":...}]}; an empty list gives {"hashInfo":[]}
     * and a serialization error gives "".
     */
    private static String toHashJson(List<HashInfo> list) {
        Object[] objArr = new Object[1];
        objArr[0] = list;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "62485d553dfcb4c70578bb4c7d6e9930", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "62485d553dfcb4c70578bb4c7d6e9930");
        }
        String str = "";
        try {
            JSONArray jSONArray = new JSONArray();
            for (HashInfo hashInfo : list) {
                JSONObject hashJson = new JSONObject();
                hashJson.put("hash", hashInfo.getHash());
                hashJson.put("ts", hashInfo.getTs());
                jSONArray.put(hashJson);
            }
            JSONObject resultJson = new JSONObject();
            resultJson.put("hashInfo", jSONArray);
            return resultJson.toString();
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * An exception from either StatFs lookup is logged and leaves the result as "".
     */
    private static String getTotalCapacity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c1ff4d8ee68068872fbdc8cb31a267b7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c1ff4d8ee68068872fbdc8cb31a267b7");
        }
        String str = "";
        try {
            str = getStorageTotal(Environment.getDataDirectory()) + getStorageTotal(Environment.getExternalStorageDirectory());
        } catch (Exception e) {
            LogUtils3.logMessage("RiskProvider", e.getLocalizedMessage());
        }
        return str;
    }

    private static String getAvailableCapacity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "99f7d97d01ec34ab92a0fa0e718915db", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "99f7d97d01ec34ab92a0fa0e718915db");
        }
        String str = "";
        try {
            str = getStorageAvailable(Environment.getDataDirectory()) + getStorageAvailable(Environment.getExternalStorageDirectory());
        } catch (Exception e) {
            LogUtils3.logMessage("RiskProvider", e.getLocalizedMessage());
        }
        return str;
    }

    /**
     * Total size in gibibytes as a float string with a "G" suffix; a missing directory gives "0G".
     */
    private static String getStorageTotal(File file) {
        Object[] objArr = new Object[1];
        objArr[0] = file;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a06c0d185399b04ba5b53cbdb70df787", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a06c0d185399b04ba5b53cbdb70df787");
        } else if (!file.exists()) {
            return "0G";
        } else {
            StatFs statFs = new StatFs(file.getPath());
            // Below API 18 the int block count is cast to long before multiplying so the product
            // cannot overflow int; from API 18 the long getters are used. 1,000,000 blocks of 4096
            // bytes is 4,096,000,000 bytes, about 3.8146973 after three divisions by 1024, giving
            // "3.8146973G".
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? (long) statFs.getBlockCount() * statFs.getBlockSize() / 1024.0f / 1024.0f / 1024.0f : statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 1024.0f / 1024.0f / 1024.0f) + "G";
        }
    }

    private static String getStorageAvailable(File file) {
        Object[] objArr = new Object[1];
        objArr[0] = file;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6b1f51162d33101b6673b3a56153d746", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6b1f51162d33101b6673b3a56153d746");
        } else if (!file.exists()) {
            return "0G";
        } else {
            StatFs statFs = new StatFs(file.getPath());
            // Same arithmetic over available blocks, the blocks usable by the app rather than all
            // free blocks.
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? (long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1024.0f / 1024.0f / 1024.0f : statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024.0f / 1024.0f / 1024.0f) + "G";
        }
    }

    /**
     * Takes the second whitespace-separated token of the first /proc/meminfo line, normally
     * "MemTotal: <n> kB", and multiplies by 1024: "MemTotal: 2048000 kB" gives 2,097,152,000
     * bytes; only IOException is caught here.
     */
    private static long getTotalMemory() {
        long j = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9b91819109b4e88e3127406b0c24e9ef", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9b91819109b4e88e3127406b0c24e9ef")).longValue();
        }
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            j = parseLongOrDefault(bufferedReader.readLine().split("\\s+")[1], 0) * 1024;
            bufferedReader.close();
        } catch (IOException e) {
        }
        return j;
    }

    /**
     * A null intent, or any exception from BundleUtils.getIntExtra, returns the supplied default.
     */
    private static int getIntExtra(Intent intent, String str, int i) {
        Object[] objArr = new Object[]{intent, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "79ce295830fa3369ad1c5035436b7367", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "79ce295830fa3369ad1c5035436b7367")).intValue();
        }
        if (intent == null) {
            return i;
        }
        try {
            return BundleUtils.getIntExtra(intent, str, i);
        } catch (Exception e) {
            return i;
        }
    }

    /**
     * Trims and parses the text; null, blank or non-numeric input gives 0 on every path whatever
     * the second argument, so " 42 " gives 42 and "4k" gives 0.
     */
    private static long parseLongOrDefault(String str, long j) {
        Object[] objArr = new Object[]{str, Long.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6d71ace508edc5239b7290b723903f24", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6d71ace508edc5239b7290b723903f24")).longValue();
        }
        if (!TextUtils.isEmpty(str)) {
            String trim = str.trim();
            try {
                if (TextUtils.isEmpty(trim)) {
                    return 0;
                }
                return Long.parseLong(trim);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Orders ScanResults by descending level in dBm: first -70 and second -40 give -40 - (-70) =
     * 30, a positive result, so the -40 network sorts first.
     */
    public static final class WifiLevelComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ((ScanResult) second).level - ((ScanResult) first).level;
        }
    }

    /**
     * Single-method callback taking a String; Builder passes it through to RiskProvider.callback.
     */
    public interface OnResultListener {
        void onResult(String str);
    }

    /**
     * Plain public fields set by the caller; build copies all six into a new RiskProvider,
     * overwriting the constructor's "" defaults even with null, and shares the accelerometer list
     * reference rather than copying it.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;

        public String channel;
        public String uuid;
        public String dtkToken;
        public OnResultListener callback;
        public String version;
        public List<AccelerometerInfo> accelerometerInfos;

        public final RiskProvider build(Context context) {
            Object[] objArr = new Object[1];
            objArr[0] = context;
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99fa4ef877007100f334314f7a9ee443", 4611686018427387904L)) {
                return (RiskProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99fa4ef877007100f334314f7a9ee443");
            }
            // The constructor runs first so the system services are cached before the caller's
            // values replace the defaults.
            RiskProvider riskProvider = new RiskProvider(context);
            riskProvider.version = this.version;
            riskProvider.channel = this.channel;
            riskProvider.uuid = this.uuid;
            riskProvider.dtkToken = this.dtkToken;
            riskProvider.accelerometerInfos = this.accelerometerInfos;
            riskProvider.callback = this.callback;
            return riskProvider;
        }
    }
}
