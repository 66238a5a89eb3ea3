package com.sankuai.waimai.store.poi.list.newp.block.rxevent;

/**
 * The channel page reloads for another category of its category grid.
 */
public class KingkongRefreshEvent {
}
