package com.sankuai.waimai.store.widget.filterbar.domain.model;

public final class FilterState {
    public int position;
    public boolean selected;
    public boolean visible;

    public FilterState() {
    }

    /**
     * Copies all fields. A null source leaves position 0 and selected false.
     */
    public FilterState(FilterState other) {
        if (other != null) {
            this.selected = other.selected;
            this.position = other.position;
            this.visible = other.visible;
        }
    }
}
