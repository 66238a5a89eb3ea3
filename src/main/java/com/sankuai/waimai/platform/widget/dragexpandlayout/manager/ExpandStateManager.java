package com.sankuai.waimai.platform.widget.dragexpandlayout.manager;

public final class ExpandStateManager {
    private ExpandStateManager() {
    }

    /** Normal: collapsed; Dragging: between; Expanded: fully expanded. */
    public enum State {
        Normal, Dragging, Expanded
    }
}
