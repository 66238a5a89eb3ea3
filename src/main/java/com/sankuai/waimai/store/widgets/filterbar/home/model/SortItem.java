package com.sankuai.waimai.store.widgets.filterbar.home.model;

import java.io.Serializable;

/**
 * One way to sort a channel list: its code for the server and its name.
 */
public class SortItem implements Serializable {
    public int code;
    public String name;

    public SortItem() {
    }

    public SortItem(SortItem other) {
        this.code = other.code;
        this.name = other.name;
    }
}
