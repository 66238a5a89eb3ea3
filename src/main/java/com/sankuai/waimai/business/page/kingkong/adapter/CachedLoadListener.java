/*
 * Receives the outcome of loading one position and passes it on as a posted runnable: a result
 * becomes a LoadResultRunnable and an empty outcome a LoadFailRunnable. The fields carry
 * everything those runnables need: the adapter, the results and states arrays shared across
 * positions, the position key and the downstream callback. The work then runs through
 * BlockUtils.post instead of inside this callback.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.utils.BlockUtils;

public final class CachedLoadListener extends KingKongPoiListAdapter.ResultCallback {

    /**
     * Auto generated
     */
    public static ChangeQuickRedirect redirect;

    public final KingKongPoiListAdapter adapter;
    public final SparseArray<KingKongPoiListAdapter.MachHolder> results;
    public final int position;
    public final SparseIntArray states;
    public final KingKongPoiListAdapter.ResultCallback callback;

    /**
     * The results array arrives untyped and is stored as the typed field, so the entries placed in
     * it must be MachHolder objects.
     */
    public CachedLoadListener(KingKongPoiListAdapter adapter, SparseArray results,
                       int position, SparseIntArray states,
                       KingKongPoiListAdapter.ResultCallback callback) {
        this.adapter = adapter;
        this.results = results;
        this.position = position;
        this.states = states;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        // The result is cast before anything else, so a result of any other type throws here.
        KingKongPoiListAdapter.MachHolder holder = (KingKongPoiListAdapter.MachHolder) result;
        if (redirect != null && PatchProxy.isSupport(new Object[]{holder}, this, redirect, false,
                "fd632cb9219e39a0beac90bd500c580d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, redirect, false,
                    "fd632cb9219e39a0beac90bd500c580d");
            return;
        }
        BlockUtils.post(new LoadResultRunnable(this, holder), null);
    }

    @Override
    public final void onEmpty() {
        if (redirect != null
                && PatchProxy.isSupport(new Object[0], this, redirect, false, "2396c1503a6efa3990136775df61fed5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "2396c1503a6efa3990136775df61fed5");
            return;
        }
        // No state is written here; the posted runnable records the failure.
        BlockUtils.post(new LoadFailRunnable(this), null);
    }


}
