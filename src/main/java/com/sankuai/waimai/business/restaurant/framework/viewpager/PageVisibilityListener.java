package com.sankuai.waimai.business.restaurant.framework.viewpager;

/**
 * A block shown as a page of a pager, told when its page comes into or out of view.
 */
public interface PageVisibilityListener {
    void onVisibleChanged(boolean visible);
}
