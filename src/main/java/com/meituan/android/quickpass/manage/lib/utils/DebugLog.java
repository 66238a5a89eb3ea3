/*
 * Writes debug messages to the Android log at error level, but only while the shared volatile
 * debugEnabled flag is true. Every method first lets PatchProxy take over the call when a redirect
 * supports it.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DebugLog {
	public static ChangeQuickRedirect __redirect;
	/**
	 * Volatile so a change made on one thread is seen by logging calls on others. It defaults to
	 * false, so nothing is logged until it is set.
	 */
	public static volatile boolean debugEnabled;

	public static void logMessage(String message) {
		Object[] params = {message};
		ChangeQuickRedirect redirect = DebugLog.__redirect;
		// When isSupport returns true, accessDispatch runs the redirect with the same arguments
		// and the local body is skipped.
		if (PatchProxy.isSupport(params, null, redirect, true, "b2b9b6e0ac0f0288271241520ad55102",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(params, null, redirect, true, "b2b9b6e0ac0f0288271241520ad55102");
			return;
		}
		if (debugEnabled) {
			Log.e("HCE_MD", message);
		}
	}

	public static void logWithTag(String tag, String message) {
		Object[] params = {tag, message};
		ChangeQuickRedirect redirect = DebugLog.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "79e68e494d8f2bc7bf26a6fa2554478a",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(params, null, redirect, true, "79e68e494d8f2bc7bf26a6fa2554478a");
			return;
		}
		if (debugEnabled) {
			Log.e(tag, message);
		}
	}

	public static void logTrace(String message) {
		Object[] params = {message};
		ChangeQuickRedirect redirect = DebugLog.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "bdb3203d577c63efc9af52bd890f90ea",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(params, null, redirect, true, "bdb3203d577c63efc9af52bd890f90ea");
			return;
		}
		// Does nothing unless patched.
	}
}
