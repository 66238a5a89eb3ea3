/*
 * Forwards a data string to reportPv3 on the bridge of the RequestManager singleton, passing zero
 * for every numeric argument and null for the last. A patch redirect may handle the call instead.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import com.meituan.android.quickpass.manage.lib.request.interfaces.RequestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestDispatcher {
	public static ChangeQuickRedirect __redirect;

	public static void sendRequest(String data) {
		Object[] params = {data};
		ChangeQuickRedirect redirect = RequestDispatcher.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "4e07c0dd161821d21ab0a9815a640f54",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(params, null, redirect, true, "4e07c0dd161821d21ab0a9815a640f54");
			return;
		}
		RequestManager.getInstance().bridge.reportPv3(0L, data, 0, 0,
				0, 0, 0, 0, null);
	}
}
