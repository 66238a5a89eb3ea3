/*
 * Wraps a HomeNewHeadResponse and exposes its cardList: getRawData hands out that same list, and
 * hasMultipleBlocks reports whether any card holds more than one tile of either kind. Both read
 * the list through getCardList, so both depend on getData() being set.
 */
package com.sankuai.waimai.business.page.home.head.card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.livetiles.model.CardModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;

import java.util.List;

public class CardViewModel2 extends com.meituan.android.cube.pga.viewmodel.BaseViewModel<HomeNewHeadResponse> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object getRawData() {
        return getCardList();
    }

    @Override
    public final Boolean hasMultipleBlocks() {
        // Each PatchProxy check that finds a patch returns the patch's result in place of the code
        // below; two such checks run before the per-card loop.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d7af007de500e83a54d85383b705db5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d7af007de500e83a54d85383b705db5");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "abc8d4bf5774052799f4c0eed12cb337", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "abc8d4bf5774052799f4c0eed12cb337");
        }
        List<CardModel> cards = getCardList();
        // Cards are scanned in order and the scan stops at the first one that qualifies; for
        // example, a card with one text tile and two brand tiles returns TRUE at once, while a
        // list whose cards each hold at most one of each kind returns FALSE. Null cards never
        // qualify, and an empty list falls straight through to FALSE.
        if (!ListUtils.isEmpty(cards)) {
            for (CardModel model : cards) {
                Object[] objArr3 = {model};
                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                boolean multiple = PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "bd10d55f95a434a5063d510b25b1d2f6", 4611686018427387904L)
                    ? ((Boolean) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "bd10d55f95a434a5063d510b25b1d2f6")).booleanValue()
                    : model != null && (CollectionUtils.size(model.blockList) > 1 || CollectionUtils.size(model.blockBrandList) > 1);
                if (multiple) {
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }

    public List<CardModel> getCardList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Reads the field straight off getData() with no null check, so the response must be bound
        // before this is called.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5520efb6f030e595364761df15bb232a", 4611686018427387904L)
            ? (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5520efb6f030e595364761df15bb232a")
            : getData().cardList;
    }
}
