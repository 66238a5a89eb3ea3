/*
 * Runnable that shows the save-success toast on the host activity. It reads the host's context and
 * activity at run time and skips the toast when either is null.
 */
package com.sankuai.meituan.android.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.ToastUtils;
import com.sankuai.meituan.flashbuy.R;

public final class ShowSaveSuccessToast implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final KnbWebHost host;

	public ShowSaveSuccessToast(KnbWebHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07b958eac08049fbe8adab89ae3cd28e", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07b958eac08049fbe8adab89ae3cd28e");
		} else if (host.context != null && host.activity != null) {
			ToastUtils.show(host.activity, host.context.getString(R.string.knb_save_success));
		}

	}
}
