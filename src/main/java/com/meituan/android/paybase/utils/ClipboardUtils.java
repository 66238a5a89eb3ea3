package com.meituan.android.paybase.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {

	private ClipboardUtils() {
	}

	/** Puts the text on the clipboard. */
	public static void copy(Context context, String text) {
		if (context == null || text == null) {
			return;
		}
		ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (manager != null) {
			manager.setPrimaryClip(ClipData.newPlainText(null, text));
		}
	}
}
