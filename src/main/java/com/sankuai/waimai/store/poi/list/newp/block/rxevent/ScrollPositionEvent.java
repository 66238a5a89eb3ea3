package com.sankuai.waimai.store.poi.list.newp.block.rxevent;

/**
 * A list scrolled: its first, last and first wholly shown positions.
 */
public class ScrollPositionEvent {
    public int position;
    public int lastPosition;
    public int firstCompletePosition;

    public ScrollPositionEvent(int position, int lastPosition, int firstCompletePosition) {
        this.position = position;
        this.lastPosition = lastPosition;
        this.firstCompletePosition = firstCompletePosition;
    }
}
