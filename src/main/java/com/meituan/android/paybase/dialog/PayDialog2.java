package com.meituan.android.paybase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.paybase.common.dialog.PayDialog;

/** One-call pay dialogs (a message with an OK button) and toasts. */
public final class PayDialog2 {

	public enum ToastType {
		TOAST_TYPE_COMMON, TOAST_TYPE_SUCCESS, TOAST_TYPE_EXCEPTION
	}

	private static final String OK = "知道了";

	private PayDialog2() {
	}

	public static void show(Context context, String message) {
		show(context, message, null, false);
	}

	public static void show(Context context, String message, String errorCode) {
		show(context, message, errorCode, false);
	}

	/** finish: the activity that shows the dialog finishes when the button is clicked. */
	public static void show(Context context, String message, boolean finish) {
		show(context, message, null, finish);
	}

	public static void show(Context context, Object message) {
		show(context, text(context, message), null, false);
	}

	public static void showResource(Context context, Integer resId) {
		show(context, (Object) resId);
	}

	public static void showMessage(Context context, String message) {
		show(context, message, null, false);
	}

	public static void showMessage(Context context, String message, boolean finish) {
		show(context, message, null, finish);
	}

	private static void show(final Context context, String message, String errorCode, final boolean finish) {
		if (context instanceof Activity && ((Activity) context).isFinishing() || TextUtils.isEmpty(message)) {
			return;
		}
		new PayDialog.Builder(context).setMessage(message).setErrorCode(errorCode)
				.setCancelable(!finish)
				.setButton(OK, new BasePayDialog.OnClickListener() {
					@Override
					public void onClick(Dialog dialog) {
						if (finish && context instanceof Activity) {
							((Activity) context).finish();
						}
					}
				}).show();
	}

	public static void showToast(Context context, String message) {
		showToast(context, message, ToastType.TOAST_TYPE_COMMON);
	}

	public static void showToast(Context context, String message, ToastType type) {
		if (context != null && !TextUtils.isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showTypedToast(Context context, String message, ToastType type) {
		showToast(context, message, type);
	}

	public static void showToastRes(Context context, Integer resId) {
		showToast(context, text(context, resId));
	}

	public static void showErrorToast(Context context, String message, String errorCode) {
		showToast(context, TextUtils.isEmpty(errorCode) ? message : message + "(" + errorCode + ")",
				ToastType.TOAST_TYPE_EXCEPTION);
	}

	private static String text(Context context, Object message) {
		if (message instanceof Integer) {
			return context.getString((Integer) message);
		}
		return message == null ? null : message.toString();
	}
}
