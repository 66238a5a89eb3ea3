package com.sankuai.waimai.platform.widget.filterbar.domain.model;

/**
 * The value of one slider filter of the bar (a price or distance range): its bounds, and whether
 * it is switched on.
 */
public class SliderValue {
    public int min;
    public int max;
    public boolean selected;

    public SliderValue(int min, int max, boolean selected) {
        this.min = min;
        this.max = max;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
