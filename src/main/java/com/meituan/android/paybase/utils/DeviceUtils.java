/*
 * Reads device facts from Build and the package manager. It reports whether host card emulation
 * can be used, builds a JSON summary of the hardware and screen, and checks whether a su binary
 * exists on common paths. The methods share no state.
 */
package com.meituan.android.paybase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.android.paybase.common.analyse.Analytics;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtils {

	/**
	 * 是否支持HCE
	 *
	 */
	public static boolean isHceSupported(Activity activity) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return false;
		}
		// A null ABI, or one such as arm64-v8a that lacks the armeabi-v7a substring, returns false
		// before the package manager is asked.
		if (Build.CPU_ABI == null || !Build.CPU_ABI.contains("armeabi-v7a")) {
			return false;
		}
		try {
			PackageManager packageManager = activity.getPackageManager();
			if (packageManager == null) {
				return false;
			}
			// NFC alone is not enough; the host-card-emulation feature must be present too.
			return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
					&& packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
		} catch (Throwable e) {
			// Any throwable, including the one from a null activity, is reported and becomes
			// false.
			Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "DeviceUtils_isSupportHCE").add("message", e.getMessage()).params);
			return false;
		}
	}

	/** The device facts a pay request carries, as JSON: model, system and screen. */
	public static String getDeviceInfo(Context context) {
		JSONObject info = new JSONObject();
		try {
			info.put("brand", Build.BRAND);
			info.put("model", Build.MODEL);
			info.put("os_version", Build.VERSION.RELEASE);
			info.put("sdk", Build.VERSION.SDK_INT);
			// Without a context the JSON still holds brand, model, OS version and SDK level, but
			// no screen size.
			if (context != null) {
				info.put("screen_width", context.getResources().getDisplayMetrics().widthPixels);
				info.put("screen_height", context.getResources().getDisplayMetrics().heightPixels);
			}
		} catch (JSONException e) {
			Analytics.logException(e, "DeviceUtils_getDeviceInfo", null);
		}
		return info.toString();
	}

	/** Whether a su binary is on one of the usual paths. */
	public static boolean isRooted() {
		for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/"}) {
			if (new File(dir + "su").exists()) {
				return true;
			}
		}
		return false;
	}
}
