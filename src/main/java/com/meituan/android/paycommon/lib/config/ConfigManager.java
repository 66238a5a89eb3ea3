package com.meituan.android.paycommon.lib.config;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.meituan.android.paybase.config.MessageHandler;
import com.meituan.android.paybase.dialog.PayDialog2;

/**
 * The pay modules' view of the host's settings ({@link PayConfig}): the pay server, which is the
 * pay host setting, the user and the device. Until the host sets its config, the user is logged
 * out and the server is PayConfig's.
 */
public final class ConfigManager {

	private static final ConfigManager INSTANCE = new ConfigManager();

	private static Context context;
	private static volatile PayConfig config = new PayConfig() {
		@Override
		public String getUserId() {
			return "";
		}

		@Override
		public String getUserToken() {
			return "";
		}
	};
	private static volatile boolean login;

	/** The server's public key for the fields that requests send encrypted; empty: sent plain. */
	public String encryptConfig = "";

	private ConfigManager() {
	}

	public static ConfigManager getInstance() {
		return INSTANCE;
	}

	public static void initialize(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static void setConfig(PayConfig payConfig) {
		config = payConfig;
	}

	public static PayConfig getConfig() {
		return config;
	}

	public static void onLoginStatusChanged(boolean isLogin) {
		login = isLogin;
	}

	public boolean isLogin() {
		return login && !TextUtils.isEmpty(getUserToken());
	}

	public static void showMessage(Activity activity, int type, String message) {
		if (type == MessageHandler.TYPE_DIALOG) {
			PayDialog2.show(activity, message);
		} else {
			PayDialog2.showToast(activity, message);
		}
	}

	public PayConfig.ImageLoader getImageLoader() {
		return config.getImageLoader();
	}

	public java.util.Map<ResourceConfig.ConfigKey, Integer> getResourceMap() {
		return config.getResourceMap();
	}

	public String getBaseUrl() {
		return config.getBaseUrl();
	}

	public String getHost() {
		return config.getHost();
	}

	public String getUserId() {
		return config.getUserId();
	}

	public String getUserToken() {
		return config.getUserToken();
	}

	public String getFingerprint() {
		return config.getFingerprint();
	}

	public String getAppName() {
		return config.getAppName();
	}

	public String getAppVersion() {
		return config.getAppVersion();
	}

	public String getAppKey() {
		return config.getAppKey();
	}

	public String getCityId() {
		return config.getCityId();
	}

	public String getChannel() {
		return config.getChannel();
	}

	public String getCampaign() {
		return config.getCampaign();
	}

	public String getDeviceId() {
		return config.getDeviceId();
	}

	public String getUuid() {
		return config.getUuid();
	}

	public String getPlatform() {
		return config.getPlatform();
	}

	public String getOsVersion() {
		return config.getOsVersion();
	}

	public Location getLocation() {
		return config.getLocation();
	}

	public String getWxAppId() {
		return config.getWxAppId();
	}

	public String getPayExtraParam() {
		return config.getPayExtraParam();
	}

	public String getCommonParam() {
		return config.getCommonParam();
	}
}
