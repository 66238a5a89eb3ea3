/*
 * Receives the sort-list network response for a HomeSortManager. On success it serialises the list
 * with DensityUtil.toJson and stores it under "HOME_SORT_MANAGER_KEY", the key SortCacheReader
 * reads. The manager's lists in memory are left untouched until that reader runs again. On error
 * it runs the base handling and then sets the manager's needsRefresh flag.
 */
package com.sankuai.waimai.store.widgets.filterbar.home;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DensityUtil;
import com.sankuai.waimai.store.util.QuickBuyManager;
import com.sankuai.waimai.store.widgets.filterbar.home.model.SortItem;

import java.util.ArrayList;

public final class SortListApiCallback extends ApiCallback2<ArrayList<SortItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final HomeSortManager manager;

    public SortListApiCallback(HomeSortManager homeSortManager, Context context) {
        this.manager = homeSortManager;
        this.context = context;
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback2
    public final void onSuccess(ArrayList<SortItem> items) {
        Object[] args = {items};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ef210a5f73f02fece8c95029fadbb19e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ef210a5f73f02fece8c95029fadbb19e");
        } else {
            QuickBuyManager.getInstance().putString(this.context, "HOME_SORT_MANAGER_KEY", DensityUtil.toJson(items));
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback2
    public final void onError(SCApiException exception) {
        Object[] args = {exception};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1b33080f034a4c3912f2dcae3fa69c0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1b33080f034a4c3912f2dcae3fa69c0f");
            return;
        }
        // The base handling runs first, and only then is the refresh flag set, so a later check of
        // needsRefresh sees true after any failed request.
        super.onError(exception);
        HomeSortManager.markNeedsRefresh(this.manager, true);
    }
}
