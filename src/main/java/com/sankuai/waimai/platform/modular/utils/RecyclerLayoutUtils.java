/*
 * Reads scroll and count values from a RecyclerView's layout manager, but only when that manager
 * is a LinearLayoutManager or one of its subclasses. Each public reader goes through
 * getLinearLayoutManager and falls back to 0 when it returns null. Most methods first ask
 * PatchProxy whether a patch is installed through changeQuickRedirect, and if so they return the
 * patched result instead of running their own body.
 */
package com.sankuai.waimai.platform.modular.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 容错处理：仅支持 LinearLayoutManager，其它 layoutManager 返回默认值
 */
public final class RecyclerLayoutUtils {
    /**
     * Hook read by PatchProxy.isSupport in the guarded methods; while it is null, the ordinary
     * method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getFirstVisibleItemPosition(RecyclerView recyclerview) {
        if (PatchProxy.isSupport(new Object[]{recyclerview}, null, changeQuickRedirect, true, "a8f2c07c9dc426827611c08f70271c93", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{recyclerview}, null, changeQuickRedirect, true, "a8f2c07c9dc426827611c08f70271c93");
        }
        LinearLayoutManager layoutManager = getLinearLayoutManager(recyclerview);
        // A LinearLayoutManager with no laid-out children returns RecyclerView.NO_POSITION (-1)
        // here, while an unsupported manager gives the fallback 0, which looks the same as a real
        // first position of 0.
        return layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
    }

    /** The last visible item's position; 0 for managers other than LinearLayoutManager. */
    public static int getLastVisibleItemPosition(RecyclerView recyclerview) {
        LinearLayoutManager layoutManager = getLinearLayoutManager(recyclerview);
        return layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;
    }

    public static int getChildCount(RecyclerView recyclerview) {
        if (PatchProxy.isSupport(new Object[]{recyclerview}, null, changeQuickRedirect, true, "d8a13b23bb1d9f6f2ecd2f9f33de1484", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{recyclerview}, null, changeQuickRedirect, true, "d8a13b23bb1d9f6f2ecd2f9f33de1484");
        }
        LinearLayoutManager layoutManager = getLinearLayoutManager(recyclerview);
        // Counts the child views currently attached to the layout manager, not adapter items;
        // getItemCount below gives the adapter total.
        return layoutManager != null ? layoutManager.getChildCount() : 0;
    }

    public static int getItemCount(RecyclerView recyclerview) {
        if (PatchProxy.isSupport(new Object[]{recyclerview}, null, changeQuickRedirect, true, "a025dcd558aebe91b8851edd5ce44840", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{recyclerview}, null, changeQuickRedirect, true, "a025dcd558aebe91b8851edd5ce44840");
        }
        LinearLayoutManager layoutManager = getLinearLayoutManager(recyclerview);
        return layoutManager != null ? layoutManager.getItemCount() : 0;
    }

    public static LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerview) {
        if (PatchProxy.isSupport(new Object[]{recyclerview}, null, changeQuickRedirect, true, "172a85c260c41e50dc51ad32b6b2f6a6", 4611686018427387904L)) {
            return (LinearLayoutManager) PatchProxy.accessDispatch(new Object[]{recyclerview}, null, changeQuickRedirect, true, "172a85c260c41e50dc51ad32b6b2f6a6");
        }
        // recyclerview must not be null; a view with no layout manager set gives null here, which
        // fails the instanceof test below.
        RecyclerView.LayoutManager layoutManager = recyclerview.getLayoutManager();
        // instanceof also accepts subclasses such as GridLayoutManager, so those are handled as
        // linear too.
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        }
        return null;
    }
}
