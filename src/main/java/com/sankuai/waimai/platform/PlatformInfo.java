package com.sankuai.waimai.platform;

import android.content.Context;
import android.os.Build;

import com.sankuai.waimai.foundation.core.common.CommonInfo;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The device and app information every request and report carries (see DeviceInfo), with the
 * user's id, the push token, the visit and the request sequence.
 */
public final class PlatformInfo extends DeviceInfo {

    private static final PlatformInfo INSTANCE = new PlatformInfo();

    public boolean useAlternateFingerprint;
    private boolean initialized;
    private String pushToken = "";
    private String pushId = "";
    private final String visitId = java.util.UUID.randomUUID().toString();
    private final AtomicInteger wmSeq = new AtomicInteger();
    private boolean userInfoUploaded;

    private PlatformInfo() {
    }

    public static PlatformInfo getInstance() {
        return INSTANCE;
    }

    @Override
    public String getDeviceType() {
        return Build.MODEL == null ? "android" : Build.MODEL;
    }

    @Override
    public void loadSerial(Context context) {
        serial = Build.UNKNOWN;
    }

    public synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        collectDeviceInfo(context);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initChannel(Context context) {
        getChannel();
    }

    public void initMac(Context context) {
        loadMacAddress(context);
    }

    public void initDeviceId(Context context) {
        loadDeviceId(context);
    }

    public void initPushToken(Context context) {
    }

    public void setPushToken(String pushToken, String pushId) {
        this.pushToken = pushToken == null ? "" : pushToken;
        this.pushId = pushId == null ? "" : pushId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getPushId() {
        return pushId;
    }

    public String getApp() {
        return CommonInfo.appType;
    }

    public String getClientType() {
        return CommonInfo.clientType;
    }

    public String getPlatform() {
        return CommonInfo.platformType;
    }

    public String getPartner() {
        return CommonInfo.sourceType;
    }

    @Override
    public String getAppName() {
        return CommonInfo.getInstance().getAppName();
    }

    public String getAppVersion() {
        return CommonInfo.getInstance().getAppVersion();
    }

    public String getVersionName() {
        return getAppVersion();
    }

    public int getVersionCode() {
        return CommonInfo.getInstance().getAppVersionCode();
    }

    public String getDeviceVersion() {
        return getOsVersion();
    }

    public int getScreenWidth() {
        return CommonInfo.getInstance().getScreenWidth();
    }

    public int getScreenHeight() {
        return CommonInfo.getInstance().getScreenHeight();
    }

    public String getHost() {
        return NetConstants.getInstance().getBaseUrl();
    }

    public long getUserId() {
        return UserManager.getInstance().getUserId();
    }

    public String getUid() {
        return String.valueOf(getUserId());
    }

    public String getVisitId() {
        return visitId;
    }

    /** The next number of the request sequence. */
    public int getWmSeq() {
        return wmSeq.incrementAndGet();
    }

    public String getFingerprint() {
        return "";
    }

    public String getAlternateFingerprint() {
        return "";
    }

    public String getWmFingerprint() {
        return "";
    }

    public boolean isWmFingerprintDisabled() {
        return true;
    }

    public String getWMEncryptPrintInfo() {
        return "";
    }

    public String getMTEncryptPrintInfo() {
        return "";
    }

    /** The parameters of the start-up information request (WmApi.getLoadInfo): package name, screen width and height. */
    public String getLoadInfoFirstParam() {
        return getPackageName();
    }

    public int getLoadInfoSecondParam() {
        return getScreenWidth();
    }

    public int getLoadInfoThirdParam() {
        return getScreenHeight();
    }

    /** Adds the device and app parameters to a request's parameters. */
    public void appendParams(Map<String, String> params) {
        params.put("uuid", getUuid());
        params.put("wm_did", getDeviceId());
        params.put("wm_appversion", getAppVersion());
        params.put("wm_channel", getChannel());
    }

    public void onUserInfoUploaded() {
        userInfoUploaded = true;
    }
}
