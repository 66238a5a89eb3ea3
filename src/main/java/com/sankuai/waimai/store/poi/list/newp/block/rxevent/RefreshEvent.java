package com.sankuai.waimai.store.poi.list.newp.block.rxevent;

/**
 * A list's filter bar opened (the page must not scroll) or closed.
 */
public class RefreshEvent {
    public boolean forbid;

    public RefreshEvent(boolean forbid) {
        this.forbid = forbid;
    }
}
