package com.sankuai.waimai.store.poi.list.newp.block.rxevent;

/**
 * Another category of the channel page's category grid was chosen.
 */
public class KingkongChangeEvent {
}
