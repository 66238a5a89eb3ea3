/*
 * Runnable posted by CachedLoadListener when a position's load comes back empty. It records the
 * failure in the shared states array, then calls KingKongPoiListAdapter.dispatchResult with the
 * shared arrays and the callback.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadFailRunnable implements Runnable {

    /**
     * Auto generated
     */
    public static ChangeQuickRedirect redirect;

    public final CachedLoadListener listener;

    public LoadFailRunnable(CachedLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (redirect != null
                && PatchProxy.isSupport(new Object[0], this, redirect, false, "bf299080cb7a0c13869bded80c5c9f3f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false,
                    "bf299080cb7a0c13869bded80c5c9f3f");
            return;
        }
        // State 3 marks a failed position
        listener.states.put(listener.position, 3);
        // The results array is not touched, so this path leaves no stored holder for the failed
        // position.
        KingKongPoiListAdapter.dispatchResult(listener.adapter,
                listener.states, listener.callback, listener.results);
    }
}
