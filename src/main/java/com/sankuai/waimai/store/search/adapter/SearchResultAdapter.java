/*
 * Lists GoodsSpu search results and lets an optional ViewState choose both the view type and the
 * holder. Without one, every item uses a SearchResultSpuHolder with view type 0.
 */
package com.sankuai.waimai.store.search.adapter;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.search.block.viewstate.ViewState;

public final class SearchResultAdapter extends BaseListAdapter2<GoodsSpu, SearchResultCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and set from outside; it may be null, and both methods below check it on each call,
     * so it can be assigned after construction.
     */
    public ViewState viewStateProvider;

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        } else if (this.viewStateProvider == null) {
            return 0;
        } else {
            // The position is ignored, so all items share one view type, which is taken from the
            // provider's line count.
            return this.viewStateProvider.getLineCount();
        }
    }

    public SearchResultAdapter(SearchResultCallback searchResultCallback) {
        super(searchResultCallback);
        Object[] objArr = {searchResultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override // com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2
    @NonNull
    public final BaseListHolder createHolder(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (BaseListHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.viewStateProvider == null) {
            return new SearchResultSpuHolder();
        } else {
            // The requested view type is not consulted; the provider alone decides which holder is
            // built.
            return this.viewStateProvider.createAdapter();
        }
    }
}
