package com.meituan.android.paybase.dialog;

import android.content.Context;

/** Toasts of the pay pages. */
public final class ToastUtils {

	private ToastUtils() {
	}

	public static void showToast(Context context, String message) {
		PayDialog2.showToast(context, message);
	}
}
