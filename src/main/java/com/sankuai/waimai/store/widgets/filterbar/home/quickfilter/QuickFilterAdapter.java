/*
 * Adapts a list of quick-filter items for the base list adapter, giving every row a
 * QuickFilterViewHolder that works with the same host. The adapter only creates holders; binding,
 * styling and click handling live in the holder. Each method first asks PatchProxy whether a
 * redirect is registered and, if so, passes the call to accessDispatch instead of running its own
 * body.
 */
package com.sankuai.waimai.store.widgets.filterbar.home.quickfilter;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.widgets.filterbar.home.model.FilterConditionResponse;

public final class QuickFilterAdapter extends BaseListAdapter2<FilterConditionResponse.FilterGroup.FilterItem, QuickFilterHost> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * super(callback) runs before the redirect check, so the base adapter receives the host on
     * either path.
     */
    public QuickFilterAdapter(@NonNull QuickFilterHost callback) {
        super(callback);
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29bd6c6dacfcc48d2a34fcd6475c60df", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29bd6c6dacfcc48d2a34fcd6475c60df");
        }
    }

    @NonNull
    @Override
    public final BaseListHolder createViewHolder(int viewType) {
        Object[] objArr = {Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b67c4cd507462df0cbd3391553c6e0b4", 4611686018427387904L)) {
            return (BaseListHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b67c4cd507462df0cbd3391553c6e0b4");
        }
        // viewType is ignored, so every row gets a fresh holder built around the base adapter's
        // callback.
        return new QuickFilterViewHolder(callback);
    }
}
