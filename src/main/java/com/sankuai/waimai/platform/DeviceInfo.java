/*
 * Collects and caches device and app identifiers for an Android app, as an abstract base whose
 * subclasses supply the device-type storage key and the serial loader. collectDeviceInfo loads the
 * MAC address, device id and serial in that order, but each of those getters also loads its value
 * lazily through AppContextHolder.context while it is still empty, so callers need not call
 * collectDeviceInfo first. Loaded MAC, device id, model, OS version and package name are published
 * to the shared CommonInfo singleton, and most other getters simply delegate to it. Nearly every
 * method first asks PatchProxy whether a Robust patch handles the call and, if so, returns the
 * patch's result instead of running its own body. A static extras map shared by all instances
 * holds caller-supplied key/value pairs.
 */
package com.sankuai.waimai.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.common.CommonInfo;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DeviceInfo {
    /**
     * Generated lazily by getUuid and held only in memory by this class; each generateUuid call
     * replaces it with a new random value.
     */
    protected String uuid;
    /**
     * Static, so every DeviceInfo instance reads and writes the same map, while each access
     * synchronizes on the calling instance's own lock object.
     */
    private static HashMap<String, String> extras;
    // Set by the Robust hot-fix framework to redirect calls to a patch.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stays empty until setUserId is called; getUserIdOrDefault reports an empty or null value as
     * "0".
     */
    private String userId;
    /**
     * Starts empty, which isInvalidId counts as invalid, so getDeviceId keeps calling loadDeviceId
     * until a valid id has been stored here.
     */
    protected String deviceId;
    /**
     * Filled only by the subclass's loadSerial; getSerial calls it again whenever this is still
     * empty.
     */
    protected String serial;
    private String macAddress;
    /**
     * Counter behind nextSequence, starting at 0.
     */
    private AtomicInteger sequence;
    /**
     * Only returned by getOperator; nothing in this class assigns it after the constructor, so
     * subclasses must set it.
     */
    protected String operator;
    /**
     * Monitor for the extras map; note it belongs to the instance while the map is static.
     */
    private Object lock;
    protected String clientId;
    /**
     * Only initialized to false here and reported by isLoaded; this class never sets it to true.
     */
    protected boolean loaded;
    protected boolean active;

    static {
        // Creates the shared map once per class load, so ensureExtras normally finds it already
        // present.
        DeviceInfo.extras = new HashMap<String, String>();
    }

    public DeviceInfo() {
        final Object[] args = new Object[0];
        // When a patch claims the constructor, the patch runs instead and none of the defaults
        // below are assigned unless the patch sets them, leaving these fields null.
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
            return;
        }
        this.userId = "";
        this.deviceId = "";
        this.serial = "";
        this.macAddress = "";
        this.sequence = new AtomicInteger();
        this.operator = "";
        this.clientId = "";
        this.lock = new Object();
        this.loaded = false;
        this.active = false;
    }

    public void collectDeviceInfo(final Context context) {
        final Object[] args = {context};
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
            return;
        }
        // Each loader is also invoked lazily by its getter, so this call only warms all three
        // values up front.
        this.loadMacAddress(context);
        this.loadDeviceId(context);
        this.loadSerial(context);
    }

    @SuppressLint({ "MissingPermission" })
    public void loadMacAddress(final Context context) {
        final Object[] args = {context};
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
            return;
        }
        // Runs only while no address is cached and a context exists; any Throwable, such as a
        // SecurityException from the system service, is logged and swallowed, leaving the cached
        // address unchanged.
        if (TextUtils.isEmpty(this.macAddress) && context != null) {
            try {
                final WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
                if (wifiManager != null) {
                    final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        // A non-empty address is persisted; a null or empty one is replaced by
                        // whatever is stored under the "mac" key, which defaults to empty.
                        this.macAddress = connectionInfo.getMacAddress();
                        if (!TextUtils.isEmpty(this.macAddress)) {
                            SpUtils.putString(context, "", this.macAddress);
                        }
                        else {
                            this.macAddress = SpUtils.getString(context, "mac", "");
                        }
                    }
                }
            }
            catch (Throwable t) {
                LogUtils2.e("getMac", t.getMessage());
            }
        }
        // Publishes the address to CommonInfo, which has its own patch hook; an empty address
        // leaves CommonInfo's existing value untouched, and this part runs even when the address
        // was already cached.
        final CommonInfo commonInfo = CommonInfo.getInstance();
        final String mac = this.macAddress;
        final Object[] infoArgs = {mac};
        if (PatchProxy.isSupport(infoArgs, commonInfo, CommonInfo.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(infoArgs, commonInfo, CommonInfo.quickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(mac)) {
            commonInfo.macAddress = mac;
        }
    }

    @SuppressLint({ "MissingPermission" })
    public void loadDeviceId(final Context context) {
        final Object[] args = {context};
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
            return;
        }
        // Without READ_PHONE_STATE nothing is loaded or published and deviceId keeps its previous
        // value, so getDeviceId retries on its next call.
        if (PermissionHelper.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            // A valid id already persisted under the subclass's device-type key wins, so a
            // previously generated UUID stays the same across launches.
            this.deviceId = SpUtils.getString(context, this.getDeviceType(), "");
            if (isInvalidId(this.deviceId)) {
                // Below Android 10 (Q) the telephony device id is tried; from Q on, or when no
                // TelephonyManager is available, ANDROID_ID is used instead. An exception in
                // either leaves the value read from storage.
                if (telephonyManager != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    try {
                        this.deviceId = telephonyManager.getDeviceId();
                    }
                    catch (Exception ex) {}
                }
                else {
                    try {
                        this.deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    }
                    catch (Exception ex2) {}
                }
                // Only this random fallback is written to storage; a telephony or ANDROID_ID value
                // is never persisted, so the stored value stays invalid and the id is re-read from
                // the system on each load.
                if (isInvalidId(this.deviceId)) {
                    this.deviceId = UUID.randomUUID().toString();
                    SpUtils.putString(context, this.getDeviceType(), this.deviceId);
                }
            }
            // Published on every permitted load, including when the id came from storage.
            CommonInfo.getInstance().setDeviceId(this.deviceId);
            return;
        }
        LogUtils2.e("Permission", "has no READ_PHONE_STATE permission");
    }

    // Treats empty ids and ids made only of '-' and '0' as invalid.
    private static boolean isInvalidId(final String str) {
        final Object[] args = {str};
        if (PatchProxy.isSupport(args, null, DeviceInfo.quickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(args, null, DeviceInfo.quickRedirect, true, "");
        }
        // For example "0000-0000" reduces to "" and is invalid, while "a0-1" reduces to "a1" and
        // is valid.
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.replaceAll("-", "").replaceAll("0", ""));
    }

    /**
     * Key under which loadDeviceId persists and reads the device id through SpUtils.
     */
    public abstract String getDeviceType();

    /**
     * Subclasses must fill serial here; getSerial calls it with AppContextHolder.context whenever
     * serial is empty.
     */
    public abstract void loadSerial(final Context p0);

    public String getDeviceId() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        // Lazy load uses the global application context, so AppContextHolder.context must already
        // be set when the id is still invalid.
        if (isInvalidId(this.deviceId)) {
            this.loadDeviceId(AppContextHolder.context);
        }
        return this.deviceId;
    }

    public String getMacAddress() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        // Retries the load on each call while the address stays empty, for example when Wi-Fi
        // reports none and nothing was persisted.
        if (TextUtils.isEmpty(this.macAddress)) {
            this.loadMacAddress(AppContextHolder.context);
        }
        return this.macAddress;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getSerial() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        if (TextUtils.isEmpty(this.serial)) {
            this.loadSerial(AppContextHolder.context);
        }
        return this.serial;
    }

    public void generateUuid() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
            return;
        }
        // Not persisted here, so a fresh value appears after each process start or explicit call.
        this.uuid = UUID.randomUUID().toString();
    }

    public String getUuid() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        // Generates on first use only; later calls return the same value until generateUuid is
        // called again.
        if (TextUtils.isEmpty(this.uuid)) {
            this.generateUuid();
        }
        return this.uuid;
    }

    public String getModel() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        final CommonInfo commonInfo = CommonInfo.getInstance();
        final Object[] infoArgs = new Object[0];
        if (PatchProxy.isSupport(infoArgs, commonInfo, CommonInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(infoArgs, commonInfo, CommonInfo.quickRedirect, false, "");
        }
        // The model is cached in CommonInfo; an empty Build.MODEL is stored as "", so this check
        // stays true and Build.MODEL is read again on the next call.
        if (TextUtils.isEmpty(commonInfo.model)) {
            final Object[] loadArgs = new Object[0];
            if (PatchProxy.isSupport(loadArgs, commonInfo, CommonInfo.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(loadArgs, commonInfo, CommonInfo.quickRedirect, false, "");
            }
            else {
                commonInfo.model = Build.MODEL;
                if (TextUtils.isEmpty(commonInfo.model)) {
                    commonInfo.model = "";
                }
            }
        }
        return commonInfo.model;
    }

    public String getOsVersion() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        final CommonInfo commonInfo = CommonInfo.getInstance();
        final Object[] infoArgs = new Object[0];
        if (PatchProxy.isSupport(infoArgs, commonInfo, CommonInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(infoArgs, commonInfo, CommonInfo.quickRedirect, false, "");
        }
        if (TextUtils.isEmpty(commonInfo.osVersion)) {
            final Object[] loadArgs = new Object[0];
            if (PatchProxy.isSupport(loadArgs, commonInfo, CommonInfo.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(loadArgs, commonInfo, CommonInfo.quickRedirect, false, "");
            }
            else {
                // Joins the SDK level and release name with an underscore, for example SDK "29"
                // and RELEASE "10" give "29_10"; once set it is never recomputed.
                commonInfo.osVersion = Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;
            }
        }
        return commonInfo.osVersion;
    }

    public String getAppName() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getAppName();
    }

    public int getAppVersionCode() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getAppVersionCode();
    }

    public String getPackageName() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        final CommonInfo commonInfo = CommonInfo.getInstance();
        final Object[] infoArgs = new Object[0];
        if (PatchProxy.isSupport(infoArgs, commonInfo, CommonInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(infoArgs, commonInfo, CommonInfo.quickRedirect, false, "");
        }
        if (TextUtils.isEmpty(commonInfo.packageName)) {
            final Object[] loadArgs = new Object[0];
            if (PatchProxy.isSupport(loadArgs, commonInfo, CommonInfo.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(loadArgs, commonInfo, CommonInfo.quickRedirect, false, "");
            }
            else {
                // Requires AppContextHolder.context to be non-null on the first call; the result
                // is then cached in CommonInfo.
                commonInfo.packageName = AppContextHolder.context.getPackageName();
            }
        }
        return commonInfo.packageName;
    }

    public int getBuildNumber() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getBuildNumber();
    }

    public int getNetworkType() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getNetworkType();
    }

    public String getAppSecret() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getAppSecret();
    }

    public int nextSequence() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        // Returns the value before incrementing, so the first call gives 0 and the next 1;
        // concurrent callers each get a distinct number, and after Integer.MAX_VALUE the counter
        // wraps to Integer.MIN_VALUE.
        return this.sequence.getAndIncrement();
    }

    public String getSessionKey() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getSessionKey();
    }

    public String getAppToken() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getAppToken();
    }

    private static void ensureExtras() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, DeviceInfo.quickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, DeviceInfo.quickRedirect, true, "");
            return;
        }
        // Recreates the map only if it became null.
        if (DeviceInfo.extras == null) {
            DeviceInfo.extras = new HashMap<String, String>();
        }
    }

    public void clearExtras() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
            return;
        }
        // Empties the shared map, so the pairs disappear for every DeviceInfo instance, not just
        // this one.
        synchronized (this.lock) {
            if (DeviceInfo.extras != null) {
                DeviceInfo.extras.clear();
            }
        }
    }

    public void putExtras(final Map<String, String> map) {
        final Object[] args = {map};
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
            return;
        }
        // A null map is ignored; keys already present are overwritten by the incoming values.
        if (map != null) {
            ensureExtras();
            synchronized (this.lock) {
                DeviceInfo.extras.putAll(map);
            }
        }
    }

    public void copyExtras(final Map<String, String> map) {
        final Object[] args = {map};
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
            return;
        }
        if (map != null) {
            ensureExtras();
            synchronized (this.lock) {
                // Copies into the caller's map, replacing caller entries with the same keys; the
                // shared extras are left unchanged.
                map.putAll(DeviceInfo.extras);
            }
        }
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getUserIdOrDefault() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        // Falls back to "0" when no user id was set, or it was set to null or empty.
        return TextUtils.isEmpty(this.userId) ? "0" : this.userId;
    }

    public String getSystemKey() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getSystemKey();
    }

    public String getSystemSecret() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getSystemSecret();
    }

    public String getChannel() {
        final Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, DeviceInfo.quickRedirect, false, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, DeviceInfo.quickRedirect, false, "");
        }
        return CommonInfo.getInstance().getChannel();
    }

    public static boolean hasPermission(final Context context) {
        final Object[] args = {context};
        if (PatchProxy.isSupport(args, null, DeviceInfo.quickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(args, null, DeviceInfo.quickRedirect, true, "");
        }
        // Static, so it can be used without an instance; the check itself is delegated to
        // CommonInfo.
        return CommonInfo.getInstance().hasPermission(context);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Plain flag for callers; nothing else in this class reads or changes it.
     */
    public void setActive(final boolean active) {
        this.active = active;
    }
}
