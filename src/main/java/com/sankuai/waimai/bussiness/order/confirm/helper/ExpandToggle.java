/*
 * Declares a contract for something that can be expanded or collapsed, reporting whether it is
 * expanded and enabled.
 */
package com.sankuai.waimai.bussiness.order.confirm.helper;

public interface ExpandToggle {

    boolean isExpanded();

    boolean isEnabled();

    void setExpanded(boolean expanded);

    void collapse();
}
