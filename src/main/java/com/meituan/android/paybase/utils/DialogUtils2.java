/*
 * Releases the cancel, dismiss and show Message objects a Dialog holds, on API levels below
 * Lollipop or from Oreo on, by reading Dialog's private fields through reflection and recycling
 * any Message found; other levels do nothing.
 */
package com.meituan.android.paybase.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Message;

import com.meituan.android.paybase.common.analyse.Analytics;

import java.lang.reflect.Field;

public final class DialogUtils2 {

	public static void recycleDialog(final DialogInterface dialog) {
		if (dialog == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			try {
				// A missing field throws here and jumps to the outer catch, so the fields after it
				// in this order are skipped.
				recycleDialogField(Dialog.class.getDeclaredField("mCancelMessage"), dialog);
				recycleDialogField(Dialog.class.getDeclaredField("mDismissMessage"), dialog);
				recycleDialogField(Dialog.class.getDeclaredField("mShowMessage"), dialog);
			} catch (Throwable throwable) {
				Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "DialogUtil_recycleDialog").add("message", throwable.getMessage()).params);
			}
		}
	}

	private static void recycleDialogField(Field field, DialogInterface dialog) {
		try {
			field.setAccessible(true);
			Object object = field.get(dialog);
			// A null or non-Message value is left alone, and an error on one field is reported
			// without stopping the next.
			if (object instanceof Message) {
				((Message) object).recycle();
			}
		} catch (Throwable throwable) {
			Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "DialogUtil_recycle").add("message", throwable.getMessage()).params);
		}
	}

}
