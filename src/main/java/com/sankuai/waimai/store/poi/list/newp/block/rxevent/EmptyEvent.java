package com.sankuai.waimai.store.poi.list.newp.block.rxevent;

/**
 * A list asks the channel page to scroll: to the top, else down to the list.
 */
public class EmptyEvent {
    public boolean toTop;
}
