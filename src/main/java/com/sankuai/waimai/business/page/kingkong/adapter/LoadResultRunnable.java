/*
 * Runnable posted by CachedLoadListener with a loaded holder. It stores a valid holder under the
 * listener's position, records the outcome in the shared states array, then calls
 * KingKongPoiListAdapter.dispatchResult.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadResultRunnable implements Runnable {

    /**
     * Auto generated
     */
    public static ChangeQuickRedirect redirect;

    public final CachedLoadListener listener;
    public final KingKongPoiListAdapter.MachHolder holder;

    public LoadResultRunnable(CachedLoadListener listener,
                       KingKongPoiListAdapter.MachHolder result) {
        this.listener = listener;
        this.holder = result;
    }

    @Override
    public final void run() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false,
                "143843912a12d87fa04c383e2279d080", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false,
                    "143843912a12d87fa04c383e2279d080");
            return;
        }
        // State 2 marks a loaded position, 3 a failed one
        if (holder != null && holder.isValid()) {
            // The holder is stored before its state is set, so both are in place by the time
            // dispatchResult runs.
            listener.results.put(listener.position, holder);
            listener.states.put(listener.position, 2);
            KingKongPoiListAdapter.dispatchResult(listener.adapter,
                    listener.states, listener.callback, listener.results);
        } else {
            // A null holder, or one whose isValid returns false, is not stored. Only the failure
            // state is written, and dispatch still runs so the outcome is reported.
            listener.states.put(listener.position, 3);
            KingKongPoiListAdapter.dispatchResult(listener.adapter,
                    listener.states, listener.callback, listener.results);
        }
    }
}
