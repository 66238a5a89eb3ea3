package com.sankuai.waimai.store.poi.list.callback;

/**
 * A channel page as its blocks see it.
 */
public interface PoiListCallback extends ActionBarCallback {
    String getPageId();
}
