/*
 * RecyclerView holder whose item view is built by a TodayRecommendCard; the card is stored in
 * recommendItem, so its bindData can be reached later.
 */
package com.sankuai.waimai.business.page.home.poi.nearby.item;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecommendViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TodayRecommendCard recommendItem;

    public RecommendViewHolder(TodayRecommendCard todayRecommendCard, ViewGroup viewGroup) {
        // obtainView runs before anything else because super must be the first statement, so the
        // view exists even when the dispatch returns early.
        super(todayRecommendCard.obtainView(viewGroup));
        Object[] objArr = {todayRecommendCard, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy dispatches the call, recommendItem is left null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.recommendItem = todayRecommendCard;
    }
}
