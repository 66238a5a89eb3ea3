package com.sankuai.waimai.platform.widget.filterbar.domain.model;

import java.io.Serializable;

/**
 * A chosen value of one filter of the bar: its code, and for a slider (a price or distance range)
 * the chosen bounds.
 */
public class FilterOption implements Serializable {
    public String code;
    public String name;
    public boolean slider;
    public long min;
    public long max;
}
