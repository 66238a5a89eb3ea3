package com.sankuai.waimai.store.poi.list.newp.block.rxevent;

/**
 * A list's scroll state (RecyclerView.SCROLL_STATE_*) changed.
 */
public class ScrollStateEvent {
    public int state;

    public ScrollStateEvent(int state) {
        this.state = state;
    }
}
