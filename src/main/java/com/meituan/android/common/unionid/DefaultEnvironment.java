/*
 * Gathers device identifiers and build properties into a string map describing the current device.
 * The constructor keeps a Context, and getDefaultEnvironment then calls the private getters for
 * the Android ID, IMEI, WLAN MAC, Bluetooth MAC and a pseudo ID derived from build fields. Each
 * getter catches its own exceptions and returns "" when nothing is found, so one failing source
 * does not stop the others. Every method first asks PatchProxy whether a patch handles the call
 * and, if so, returns the patch's result instead.
 */
package com.meituan.android.common.unionid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class DefaultEnvironment implements IEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used by getAndroidId, getWlanMac and getIMEI to reach system services; the Bluetooth and
     * build-field lookups do not need it.
     */
    private Context mContext;

    public DefaultEnvironment(Context context) {
        Object[] args = {context};
        // Robust hotfix hook: a loaded patch may replace each method of this class
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2eed77c27b3c1d49d352f240a418d13c",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2eed77c27b3c1d49d352f240a418d13c");
            // Returning here skips the assignments below, so TAG_LOG and mContext are set in this
            // body only when no patch takes over construction.
            return;
        }
        TAG_LOG = DefaultEnvironment.class.getSimpleName();
        mContext = context;
    }

    /**
     * Log tag passed to Log.e by each getter's catch block.
     */
    private String TAG_LOG;

    @Override
    public Map<String, String> getDefaultEnvironment() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "971c42fdbd6438f9d11740fc7b673c2b",
                4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "971c42fdbd6438f9d11740fc7b673c2b");
        }
        // A new map is built on every call, so the caller can modify the result without affecting
        // later calls.
        Map<String, String> environment = new HashMap<>();
        environment.put("android_id", getAndroidId());
        // Build fields are added only when non-empty, so these three keys can be missing, while
        // the getter keys below are present on every unpatched call, holding "" on failure.
        if (!TextUtils.isEmpty(Build.SERIAL)) {
            environment.put("serial_number", Build.SERIAL);
        }
        if (!TextUtils.isEmpty(Build.BRAND)) {
            environment.put("brand", Build.BRAND);
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            environment.put("model", Build.MODEL);
        }
        environment.put("imei", getIMEI());
        environment.put("wlan_mac", getWlanMac());
        environment.put("bluetooth_mac", getBlueToothMac());
        environment.put("pseudo_uniqueid", getPseudoUniqueId());
        // Constant platform marker, the same on every device.
        environment.put("type", "Android");
        return environment;
    }

    /**
     * android id:获取方式ProvidersAPI(系统级相关的Providers)
     * getAndroidId和getiMEI一样，部分手机同样存在获取失败的情况。返回值可能会是空字符串("")或者是固定值
     * @return android id
     */
    @SuppressLint("HardwareIds")
    private String getAndroidId() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9e21ebf80f656259ccbdf014f996e8a8",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "9e21ebf80f656259ccbdf014f996e8a8");
        }
        // A null mContext or a failing content resolver throws here; the catch logs it and the
        // method falls through to "".
        try {
            String androidId = Settings.Secure.getString(
                    mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Settings.Secure.getString returns null when the setting is absent, which also ends
            // in "".
            if (androidId != null) {
                return androidId;
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "DefaultEnvironment - getAndroidId is error");
        }
        return "";
    }

    /**
     * WLAN MAC:获取方式为：WifiAPI
     * wlan_mac为android-based手机用作wifi网络时的mac地址。
     * wlan_mac在部分低端机型、以及root机型上可能会获取失败，返回值可能为:02:00:00:00:00:00,也可能是空字符串("")
     * @return wlan mac
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    private String getWlanMac() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f08adef8b02adffe6baa98cde325e478",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "f08adef8b02adffe6baa98cde325e478");
        }
        try {
            // The connection info is fetched twice, once for the null check and once for the MAC;
            // a null service, null info or null MAC each leads to "".
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                if (wifiManager.getConnectionInfo() != null) {
                    String mac = wifiManager.getConnectionInfo().getMacAddress();
                    if (mac != null) {
                        return mac;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "DefaultEnvironment - getWlanMac is error");
        }
        return "";
    }

    /**
     * Bluetooth MAC:获取方式为：BluetoothAPI
     * mac为android-based手机用作蓝牙功能时使用的mac地址。
     * blueTooth_mac在部分低端机型、以及root机型上可能会获取失败，返回值可能为:02:00:00:00:00:00,也可能是空字符串("")
     * @return blue tooth mac
     */
    @SuppressLint("HardwareIds")
    private String getBlueToothMac() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "012fff18cc48591244aec0effaee6772",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "012fff18cc48591244aec0effaee6772");
        }
        try {
            // The default adapter comes from a static call, not from mContext, and is null on
            // devices without Bluetooth, which gives "".
            BluetoothAdapter BT = BluetoothAdapter.getDefaultAdapter();
            if (BT != null) {
                String blueToothMac = BT.getAddress();
                if (blueToothMac != null) {
                    return blueToothMac;
                }
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "DefaultEnvironment - getBlueToothMac is error");
        }
        return "";
    }

    /**
     * IMEI:获取方式为：TelephonyManagerAPI
     * getIMEI在低端机型或者部分低端高质芯片上存在获取失败的情况，返回值可能会是空字符串("")。
     * 在单卡模拟器上返回固定值: 000000000000000
     * @return imei
     */
    @SuppressLint("HardwareIds")
    private String getIMEI() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "704437efdb864ac9dafc4f041f3bdf06",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "704437efdb864ac9dafc4f041f3bdf06");
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String deviceId = null;
                // Without READ_PHONE_STATE granted, deviceId stays null and the method returns ""
                // instead of calling getDeviceId and hitting a SecurityException.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // TelephonyManager.getDeviceId() requires either
                    // Manifest.permission.READ_PRIVILEGED_PHONE_STATE or Manifest.permission.READ_PHONE_STATE,
                    // however, the former is granted only to pre-installed system components. So Manifest.permission.READ_PHONE_STATE
                    // is default in user applications.
                    deviceId = telephonyManager.getDeviceId();
                }
                if (deviceId != null) {
                    return deviceId;
                }
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "DefaultEnvironment - getIMEI is error");
        }
        return "";
    }

    /**
     * 伪虚拟deviceId
     *
     * @return 返回虚拟deviceId
     */
    private String getPseudoUniqueId() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c061cba2699fb0f148957e978dc435d0",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "c061cba2699fb0f148957e978dc435d0");
        }
        // Each term is a field length mod 10, so it adds exactly one digit, and the result is "35"
        // plus 13 digits, 15 characters. For example, BOARD "msm8998" (7) gives 7, BRAND "Google"
        // (6) gives 6, and a 12-character field gives 2. A null Build field throws a
        // NullPointerException, which the empty catch swallows before "" is returned.
        try {
            /**
             *
             * 伪虚拟deviceId生成规则：15位数字，"35" 加上各字段长度对10取余
             * BOARD: 主板 DEVICE: 设备 HOST :主机地址 ID：修订版本列表，可作为Android OS 编译时间唯一的认证。
             * MANUFACTURER：生产厂商
             * USER:编译这一条系统的USER。比如: android-build
             * PRODUCT：最终的产品名字，和编译器命令行选择的 PRODUCT:内部代码名称
             * BRAND: 这一条系统基于或制定的系列名。比如: Google
             * TAGS: 编译的标签，它们是用逗号分隔开的每一个的值。比如: unsigned
             * TYPE : build.Type的枚举值,指定指定编译的VARIANT类型。比如: eng
             * CPU_ABI :  已知的应用程序二进制接口列表（按优先顺序）已被该设备CPU支持。
             */
            return "35" +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.CPU_ABI.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.DISPLAY.length() % 10 +
                    Build.HOST.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MANUFACTURER.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.TAGS.length() % 10 +
                    Build.TYPE.length() % 10 +
                    Build.USER.length() % 10;
        } catch (Exception ignore) {

        }
        // Reached only when building the digit string threw.
        return  "";
    }
}
