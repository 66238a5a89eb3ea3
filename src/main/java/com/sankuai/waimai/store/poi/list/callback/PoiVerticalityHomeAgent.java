package com.sankuai.waimai.store.poi.list.callback;

/**
 * The app's home page as its action bar sees it.
 */
public interface PoiVerticalityHomeAgent extends ActionBarCallback {
}
