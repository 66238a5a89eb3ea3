/*
 * Runnable that FilterBarCallback.onFilterReset posts onto the layer's nested scroll view; it
 * reaches the layer through the callback it holds.
 */
package com.sankuai.waimai.business.page.citydelivery.block.root;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollToTopTask implements Runnable {

	public final FilterBarCallback callback;

	public ScrollToTopTask(FilterBarCallback callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unused")
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public final void run() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
			return;
		}
		// Smoothly scrolls to y equal to the header block's height, not to 0, unless PatchProxy
		// took the call above.
		callback.layer.nestedScrollView.smoothScrollTo(0, callback.layer.headerBlock.getHeaderHeight());
	}
}
