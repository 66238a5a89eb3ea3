package com.sankuai.waimai.store.poi.list.newp.contract;

/**
 * The presenter of a channel page with categories.
 */
public interface PoiCategoryContract extends ChannelPresenter {
}
