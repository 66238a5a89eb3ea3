/*
 * Runnable that shows the save-failed toast, using the same string resource as
 * ShowSaveFailedToast. It reads the host's context and activity when it runs and skips the toast
 * if either is null.
 */
package com.sankuai.meituan.android.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.ToastUtils;
import com.sankuai.meituan.flashbuy.R;

public final class ShowSaveFailedAltToast implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final KnbWebHost host;

	public ShowSaveFailedAltToast(KnbWebHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85f7e008ed09d27dabd4fdee3f3aaa9c", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85f7e008ed09d27dabd4fdee3f3aaa9c");
		} else if (host.context != null && host.activity != null) {
			ToastUtils.show(host.activity, host.context.getString(R.string.knb_save_failed));
		}

	}
}
