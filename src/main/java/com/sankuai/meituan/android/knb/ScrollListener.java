/*
 * Forwards the vertical scroll position to the page. When the host's scrollEventEnabled flag is
 * set, each scroll runs a JavaScript call to window.DPApp.onScroll. The && guards make the call a
 * no-op on pages that do not define that function.
 */
package com.sankuai.meituan.android.knb;

import com.dianping.titans.widget.TitansWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollListener implements TitansWebView.OnScrollListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final KnbWebHost host;

	public ScrollListener(KnbWebHost host) {
		this.host = host;
	}

	@Override
	public final void onScroll(int l, int t, int oldl, int oldt) {
		Object[] objArr = {Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		// A patch installed for this method runs instead of the script below.
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f367e97e00f5dabc8e5505403546a6e", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f367e97e00f5dabc8e5505403546a6e");
			return;
		}
		if (host.scrollEventEnabled) {
			StringBuilder sb = new StringBuilder();
			// Only the top offset is sent. For example, t = 120 loads
			// "...window.DPApp.onScroll({offset:120});", and the horizontal and old offsets are
			// dropped.
			sb.append("javascript:window.DPApp && window.DPApp.onScroll && window.DPApp.onScroll({offset:");
			sb.append(t);
			sb.append("});");
			host.loadJs(sb.toString());
		}
	}
}
