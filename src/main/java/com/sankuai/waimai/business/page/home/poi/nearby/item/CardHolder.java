/*
 * RecyclerView holder whose item view is built by a SearchKeywordCardItem; the same item is kept
 * in blockPresenter, so the owner of the holder can reach it.
 */
package com.sankuai.waimai.business.page.home.poi.nearby.item;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchKeywordCardItem blockPresenter;

    public CardHolder(SearchKeywordCardItem searchKeywordCardItem, ViewGroup viewGroup) {
        // super has to come first, so obtainView always builds the view for this parent, even when
        // the dispatch below returns early.
        super(searchKeywordCardItem.obtainView(viewGroup));
        Object[] objArr = {searchKeywordCardItem, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy dispatches the call, the body is skipped and blockPresenter stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.blockPresenter = searchKeywordCardItem;
    }
}
