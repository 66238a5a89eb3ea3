/*
 * Exposes the promotion card list of the home head response as this card model's data. getRawData
 * and getCardList return the same list, so both see null when the response has none.
 */
package com.sankuai.waimai.business.page.home.head.card.promotion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.card.CardViewModel2;
import com.sankuai.waimai.business.page.home.head.livetiles.model.CardModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.util.List;

public final class PromotionCardData extends CardViewModel2 {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object getRawData() {
        // This has no PatchProxy check of its own and relies on the one in getCardList.
        return getCardList();
    }

    @Override
    public final List<CardModel> getCardList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8a2eede5e6f1aa72c09a14abe754188a", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8a2eede5e6f1aa72c09a14abe754188a");
        }
        // getData() must be a non-null HomeNewHeadResponse, otherwise this throws. The list is
        // returned as stored, including null.
        return getData().promotionCardList;
    }
}
