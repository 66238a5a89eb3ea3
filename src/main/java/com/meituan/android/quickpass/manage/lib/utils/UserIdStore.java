/*
 * Stores and reads a user ID string in the private SharedPreferences file quick_pass_hce_sp,
 * through one shared instance held by a nested holder class. Both accessors go through getPrefs,
 * which fills the context from the application controller the first time it is missing. Failures
 * are logged through DebugLog and never thrown to the caller.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.meituan.android.quickpass.manage.lib.controler.CpApplicationController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserIdStore {
	public static ChangeQuickRedirect __redirect;
	/**
	 * Public, so callers may set it directly. If it is left null, getPrefs fills it from the
	 * application controller.
	 */
	public Context context;

	/**
	 * The instance is created when this holder class is first used, which class initialization
	 * does once across threads.
	 */
	public static final class SingletonHolder {
		@SuppressLint("StaticFieldLeak")
		private static UserIdStore instance = new UserIdStore();

		public static UserIdStore getInstance() {
			return instance;
		}
	}


	private UserIdStore() {
		super();
	}

	private SharedPreferences getPrefs() throws Exception {
		Object[] params = {};
		ChangeQuickRedirect redirect = UserIdStore.__redirect;
		if (PatchProxy.isSupport(params, this, redirect, false, "fbac2a74d107354ce4633dbb686c3cdb",
				4611686018427387904L)) {
			return (SharedPreferences) PatchProxy.accessDispatch(params, this, redirect, false,
					"fbac2a74d107354ce4633dbb686c3cdb");
		}
		if (context == null) {
			context = CpApplicationController.getInstance2().appContext;
		}
		// A context that is still null after the lookup means the store cannot work, so the NPE is
		// thrown for the public methods to catch.
		if (context == null) {
			DebugLog.logMessage("获取不到APPContext");
			throw new NullPointerException();
		}
		return context.getSharedPreferences("quick_pass_hce_sp", Context.MODE_PRIVATE);
	}

	public final String getUserId() {
		Object[] params = {};
		ChangeQuickRedirect redirect = UserIdStore.__redirect;
		if (PatchProxy.isSupport(params, this, redirect, false, "3eb87cf80515d81dd11be011593a0317",
				4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(params, this, redirect, false,
					"3eb87cf80515d81dd11be011593a0317");
		}
		try {
			// Returns null when no ID was ever saved, but an empty string when preferences could
			// not be opened.
			return getPrefs().getString("quick_pass_userID", null);
		} catch (Exception e) {
			DebugLog.logMessage(Log.getStackTraceString(e));
			return "";
		}
	}

	public final void setUserId(String userId) {
		Object[] params = {userId};
		ChangeQuickRedirect redirect = UserIdStore.__redirect;
		if (PatchProxy.isSupport(params, this, redirect, false, "7c25f7326e5593b2f85b9561a1a4a399",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(params, this, redirect, false, "7c25f7326e5593b2f85b9561a1a4a399");
			return;
		}
		try {
			SharedPreferences.Editor editor = getPrefs().edit();
			editor.putString("quick_pass_userID", userId);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so the call returns before the value is stored.
			editor.apply();
		} catch (Exception e) {
			DebugLog.logMessage(Log.getStackTraceString(e));
		}
	}

	public static UserIdStore getInstance() {
		Object[] params = {};
		ChangeQuickRedirect redirect = UserIdStore.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "65fc5d9f607edd9e306d787a390388db",
				4611686018427387904L)) {
			return (UserIdStore) PatchProxy.accessDispatch(params, null, redirect, true,
					"65fc5d9f607edd9e306d787a390388db");
		}
		return SingletonHolder.getInstance();
	}
}
