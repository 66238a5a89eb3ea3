/*
 * Wraps a PowerfulRecyclerView in a Runnable whose run calls PowerfulRecyclerView.refreshLayout on
 * it, so a layout refresh can be handed to anything that takes a Runnable. The constructor is
 * private, so instances come only from create. Both create and run first let PatchProxy dispatch
 * to a replacement registered through changeQuickRedirect.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LayoutRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PowerfulRecyclerView recyclerView;

    private LayoutRefreshRunnable(PowerfulRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static Runnable create(PowerfulRecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, null, changeQuickRedirect, true, "db22bc86f89d1bd15205673067c9cf1a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{recyclerView}, null, changeQuickRedirect, true, "db22bc86f89d1bd15205673067c9cf1a");
        }
        return new LayoutRefreshRunnable(recyclerView);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e7cbbd0f8ddd858caaa8bdbcd6c2385", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e7cbbd0f8ddd858caaa8bdbcd6c2385");
        } else {
            // Passes the view captured in create to the static refresh method, so each task
            // refreshes exactly one list.
            PowerfulRecyclerView.refreshLayout(recyclerView);
        }
    }

}
