/*
 * Splices recommendation cards into a search result list in place. A first pass copies from
 * sourceCards into validCards the cards that carry the data their kind needs. A second pass
 * inserts each valid card right after the list item whose index is one less than the card's index,
 * and sets the card's gray divider flag from where that item sits.
 */
package com.sankuai.waimai.business.search.ui.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.datatype.RecommendCard;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.foundation.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

public final class RecommendCardMerger {
    public static ChangeQuickRedirect patchRedirect;

    public static void mergeRecommendCards(List<Serializable> items, List<RecommendCard> validCards, List<RecommendCard> sourceCards, boolean showDivider) {
        Object[] objArr = {items, validCards, sourceCards, Byte.valueOf(showDivider ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
            return;
        }
        // Query cards need a non-empty queries list, dish and normal poi cards a recommendCardVo,
        // rank label cards a rankLabelCardVo; any other kind is dropped. Cards are appended, so
        // entries already in validCards stay and are placed too.
        if (!ListUtils.isEmpty(sourceCards)) {
            for (RecommendCard recommendCard : sourceCards) {
                if (recommendCard.isQueryCard()) {
                    if (!ListUtils.isEmpty(recommendCard.queries)) {
                        validCards.add(recommendCard);
                    }
                } else if (recommendCard.isDishCard() || recommendCard.isPoiNormalCard()) {
                    if (recommendCard.recommendCardVo != null) {
                        validCards.add(recommendCard);
                    }
                } else if (recommendCard.isRankLabelCard() && recommendCard.rankLabelCardVo != null) {
                    validCards.add(recommendCard);
                }
            }
        }
        if (!ListUtils.isEmpty(validCards) && !ListUtils.isEmpty(items)) {
            for (RecommendCard card : validCards) {
                if (card != null) {
                    // An anchor can be a card inserted for an earlier entry of validCards, since
                    // inserted cards join items with their own index.
                    int targetIndex = card.index;
                    // position of the first item after a poi whose next item is a recommendation
                    int recommendStart = -1;
                    for (int position = 0; position < items.size(); position++) {
                        Serializable serializable = items.get(position);
                        if (serializable != null) {
                            PoiBaseInfo poiBaseInfo = null;
                            RecommendCard existingCard = null;
                            if (serializable instanceof PoiBaseInfo) {
                                poiBaseInfo = (PoiBaseInfo) serializable;
                                if ((serializable instanceof PoiEntity) && recommendStart == -1 && ((PoiEntity) serializable).nextItemIsRecommend) {
                                    recommendStart = position + 1;
                                }
                            } else if (serializable instanceof RecommendCard) {
                                existingCard = (RecommendCard) serializable;
                            }
                            // Items that are neither a PoiBaseInfo nor a RecommendCard get -1 and
                            // are skipped, so a card whose index is 0 never finds an anchor.
                            int itemIndex = poiBaseInfo == null ? existingCard == null ? -1 : existingCard.index : poiBaseInfo.index;
                            if (itemIndex != -1) {
                                int nextIndex = itemIndex + 1;
                                // Example: items with index 0, 1 and 2 and a card of type 2 with
                                // index 2 put the card at position 2, after the item with index 1;
                                // other types, or cards with no matching item, stay out of items.
                                if (nextIndex == targetIndex && (card.cardType == 3 || card.cardType == 2 || card.cardType == 1 || card.cardType == 5)) {
                                    // The scan stops at the anchor, so the divider is dropped only
                                    // when the anchor comes after the first poi marked
                                    // nextItemIsRecommend.
                                    card.showGrayDivider = showDivider && (recommendStart == -1 || position < recommendStart);
                                    items.add(position + 1, card);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
