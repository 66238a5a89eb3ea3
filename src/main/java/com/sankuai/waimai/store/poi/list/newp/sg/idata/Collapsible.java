/*
 * Declares an expanded or collapsed flag that implementers store and report back.
 */
package com.sankuai.waimai.store.poi.list.newp.sg.idata;

public interface Collapsible {
    void setExpanded(boolean expanded);

    boolean isExpanded();
}
