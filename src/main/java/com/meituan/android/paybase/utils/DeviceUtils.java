package com.meituan.android.paybase.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.android.paybase.common.analyse.Analytics;

public final class DeviceUtils {

	/**
	 * 是否支持HCE
	 *
	 */
	public static boolean isHceSupported(Activity activity) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return false;
		}
		if (Build.CPU_ABI == null || !Build.CPU_ABI.contains("armeabi-v7a")) {
			return false;
		}
		try {
			PackageManager packageManager = activity.getPackageManager();
			if (packageManager == null) {
				return false;
			}
			return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
					&& packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
		} catch (Throwable e) {
			Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "DeviceUtils_isSupportHCE").add("message", e.getMessage()).params);
			return false;
		}
	}
}
