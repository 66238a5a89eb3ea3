package com.meituan.android.paybase.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.paybase.common.analyse.Analytics;

/**
 * Opens a link (a page of this app or a web address) in the activity that handles it.
 */
public final class UriUtils {

	private UriUtils() {
	}

	public static void open(Context context, String url) {
		openUrl(context, url, false);
	}

	/** finish: the calling activity finishes once the link is opened. */
	public static void openUrl(Context context, String url, boolean finish) {
		Intent intent = intent(context, url);
		if (intent == null) {
			return;
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Analytics.logException(e, "UriUtils_openUrl", null);
			return;
		}
		if (finish && context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	public static void openUrlForResult(Activity activity, String url, int requestCode) {
		Intent intent = intent(activity, url);
		if (intent == null) {
			return;
		}
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Analytics.logException(e, "UriUtils_openUrlForResult", null);
		}
	}

	private static Intent intent(Context context, String url) {
		if (context == null || TextUtils.isEmpty(url)) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setPackage(context.getPackageName());
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			// not a page of this app: hand it to whoever shows it
			intent.setPackage(null);
		}
		return intent;
	}
}
