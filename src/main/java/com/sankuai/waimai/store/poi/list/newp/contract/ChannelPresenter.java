package com.sankuai.waimai.store.poi.list.newp.contract;

/**
 * Loads the channel page.
 */
public interface ChannelPresenter {
    boolean isCategoryEmpty();

    void loadCategory(int type);
}
