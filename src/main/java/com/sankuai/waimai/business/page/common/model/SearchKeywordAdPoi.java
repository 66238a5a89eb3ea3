package com.sankuai.waimai.business.page.common.model;

import com.sankuai.waimai.business.page.citydelivery.block.poilist.model.CityDeliveryPoi;
import com.sankuai.waimai.business.page.home.actinfo.model.SearchKeywordCard;

/**
 * A search-keyword ad card that a channel's shop list inserts among its shops, at the card's
 * index.
 */
public class SearchKeywordAdPoi extends CityDeliveryPoi {
    public SearchKeywordCard card;
}
