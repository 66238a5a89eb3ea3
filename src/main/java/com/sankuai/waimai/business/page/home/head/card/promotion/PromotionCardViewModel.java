package com.sankuai.waimai.business.page.home.head.card.promotion;

import com.sankuai.waimai.business.page.home.head.card.CardViewModel;
import com.sankuai.waimai.business.page.home.head.livetiles.model.CardModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.util.List;

/**
 * The promotion cards' state: built from the answer's promotion card list.
 */
public class PromotionCardViewModel extends CardViewModel {
    @Override
    public List<CardModel> buildCardList(HomeNewHeadResponse response) {
        return response.promotionCardList;
    }
}
