/*
 * Runnable that shows the "cannot save picture" toast. It reads the host's context and activity
 * when it runs, not when it is built, so a run after either has been cleared shows nothing.
 */
package com.sankuai.meituan.android.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.ToastUtils;
import com.sankuai.meituan.flashbuy.R;

/**
 * 无法保存图片
 */
public final class ShowCannotSavePicToast implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final KnbWebHost host;

	public ShowCannotSavePicToast(KnbWebHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fe1d589b3bc27a1522bdaae92398477", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fe1d589b3bc27a1522bdaae92398477");
		} else if (host.context != null && host.activity != null) {
			ToastUtils.show(host.activity, host.context.getString(R.string.knb_can_not_save_pic));
		}

	}
}
