package com.meituan.android.paybase.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

	private KeyboardUtils() {
	}

	public static void showSoftInput(View view) {
		InputMethodManager manager = manager(view);
		if (manager != null) {
			view.requestFocus();
			manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void hideSoftInput(View view) {
		InputMethodManager manager = manager(view);
		if (manager != null) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	private static InputMethodManager manager(View view) {
		return view == null ? null
				: (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
