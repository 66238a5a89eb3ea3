/*
 * Turns the two-method listener into a single refresh hook. Subclasses implement only
 * onRefreshing, since both interface methods are final here.
 */
package com.sankuai.waimai.store.newwidgets.pullrefresh;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PullRefreshListenerAdapter implements PullRefreshListener {
    public static ChangeQuickRedirect redirect;

    @Override
    public final void onStateChanged(@NonNull PullRefreshController controller, int action, int with) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If PatchProxy reports that the static redirect supports this call, accessDispatch
        // handles it and the state check below is skipped.
        if (PatchProxy.isSupport(new Object[]{controller, Integer.valueOf(action), Integer.valueOf(with)}, this, changeQuickRedirect, false, "5645e52074facbfea76f38795898c829", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{controller, Integer.valueOf(action), Integer.valueOf(with)}, this, changeQuickRedirect, false, "5645e52074facbfea76f38795898c829");
            return;
        }
        // State 3 triggers the refresh callback
        if (action == 3) {
            onRefreshing(controller);
        }
    }

    /**
     * Final and empty, so subclasses of this adapter can never observe scroll offsets.
     */
    @Override
    public final void onScrollChanged(@NonNull PullRefreshController controller, int l, int t, int oldl) {
    }

    public abstract void onRefreshing(PullRefreshController controller);
}
