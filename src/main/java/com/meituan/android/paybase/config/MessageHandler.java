package com.meituan.android.paybase.config;

import android.app.Activity;

/**
 * Shows a message of the pay modules to the user; the type tells a toast from a dialog.
 */
public interface MessageHandler {

	int TYPE_TOAST = 0;
	int TYPE_DIALOG = 1;

	void showMessage(Activity context, int type, String message);
}
