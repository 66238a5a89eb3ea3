package com.meituan.android.quickpass.manage.lib.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Patch hook of the quick-pass start (QuickPassInit runs the start itself).
 */
public final class InitUtils {
	public static ChangeQuickRedirect redirectTarget;

	private InitUtils() {
	}
}
