package com.meituan.android.paycommon.lib.config;

import android.location.Location;
import android.os.Build;

/**
 * What the host app tells the pay modules: its pay server, the user and the device. The host sets
 * its own through {@link ConfigManager#setConfig}; each value here is the one used when it gives
 * none.
 */
public abstract class PayConfig {

	/** The pay server that the pay requests go to. */
	public String getBaseUrl() {
		return "https://npay.example";
	}

	/** The web host of the pay pages. */
	public String getHost() {
		return getBaseUrl();
	}

	public abstract String getUserId();

	public abstract String getUserToken();

	public String getFingerprint() {
		return "";
	}

	public String getAppName() {
		return "flashbuy";
	}

	public String getAppVersion() {
		return "";
	}

	public String getAppKey() {
		return "";
	}

	public String getCityId() {
		return "";
	}

	public String getChannel() {
		return "";
	}

	public String getCampaign() {
		return "";
	}

	public String getDeviceId() {
		return "";
	}

	public String getUuid() {
		return "";
	}

	public String getPlatform() {
		return "android";
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public Location getLocation() {
		return null;
	}

	public String getWxAppId() {
		return "";
	}

	public String getPayExtraParam() {
		return "";
	}

	public String getCommonParam() {
		return "";
	}
}
