package com.sankuai.waimai.business.page.common.model;

import com.sankuai.waimai.business.page.home.actinfo.model.SearchKeywordCard;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * A row of a shop list that shows a card of search keywords instead of a shop.
 */
public class SearchKeywordCardPoi extends Poi {
    public SearchKeywordCard card;
}
