package com.sankuai.waimai.platform.widget.filterbar.domain.model;

/**
 * A range chosen in the filter bar (its lower and upper bound), which the home keeps with its
 * filter.
 */
public class FilterRange {
    public long start;
    public long end;

    public FilterRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
