package com.sankuai.waimai.platform.widget.dragexpandlayout.manager;

/**
 * The scrolling content of a drag-expand layout: the layout drags only while it is at its top.
 */
public interface ScrollViewManager {
    boolean isAtTop();
}
