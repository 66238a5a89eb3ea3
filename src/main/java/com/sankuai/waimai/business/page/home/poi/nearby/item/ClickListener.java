/*
 * Handles a tap on the recommend card's title row. It logs the tap with the bound model's index
 * and trace ids, then opens the recommend page through TodayRecommendCard.openRecommend.
 */
package com.sankuai.waimai.business.page.home.poi.nearby.item;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class ClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TodayRecommendCard card;

    public ClickListener(TodayRecommendCard todayRecommendCard) {
        this.card = todayRecommendCard;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // dataOf returns null until the card has been bound, so each field falls back to -1 or an
        // empty string instead of throwing.
        JudasLogger.click("").put("index", TodayRecommendCard.dataOf(this.card) != null ? TodayRecommendCard.dataOf(this.card).index : -1).put("rank_trace_id", TodayRecommendCard.dataOf(this.card) != null ? TodayRecommendCard.dataOf(this.card).rankTraceId : "").put("rec_trace_id", TodayRecommendCard.dataOf(this.card) != null ? TodayRecommendCard.dataOf(this.card).traceId : "").send();
        // A title tap has no item id of its own, so 0 is sent as recmd_id, unlike adapter taps
        // that pass an item's id.
        this.card.openRecommend(0);
    }
}
