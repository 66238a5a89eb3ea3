package com.sankuai.waimai.business.page.home.head.card;

import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.page.home.head.livetiles.model.CardModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.util.List;

/**
 * The fragment's card state: the head answer last bound and the cards built from it.
 */
public class CardViewModel extends ViewModel {
    public static ChangeQuickRedirect patchRedirect;

    public List<CardModel> cardList;

    public HomeNewHeadResponse response;

    public List<CardModel> buildCardList(HomeNewHeadResponse response) {
        return response.cardList;
    }
}
