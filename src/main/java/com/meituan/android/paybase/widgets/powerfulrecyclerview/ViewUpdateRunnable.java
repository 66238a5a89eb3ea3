/*
 * Wraps a PowerfulRecyclerView in a Runnable whose run calls updateView on it, so a view update
 * can be handed to anything that takes a Runnable. The constructor is private, so instances come
 * only from create. Both create and run first let PatchProxy dispatch to a replacement registered
 * through changeQuickRedirect.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewUpdateRunnable implements Runnable {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PowerfulRecyclerView recyclerView;

    private ViewUpdateRunnable(PowerfulRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static Runnable create(PowerfulRecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, null, changeQuickRedirect, true, "7ee360486df56ee3b4f3d62ea4795daa", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{recyclerView}, null, changeQuickRedirect, true, "7ee360486df56ee3b4f3d62ea4795daa");
        }
        return new ViewUpdateRunnable(recyclerView);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2729a964afca2f34a06c990a2db87eab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2729a964afca2f34a06c990a2db87eab");
            // Returning here means updateView is skipped whenever the patched code ran in its
            // place.
            return;
        }
        recyclerView.updateView();
    }

}
