/*
 * Declares one click callback carrying a new selection state, a code, a flag, a value and bubble
 * info.
 */
package com.sankuai.waimai.store.widgets.filterbar.home.quickfilter;

import com.sankuai.waimai.store.widgets.filterbar.home.model.BubbleInfoBean;

public interface QuickFilterListener {
    void onFilterClick(boolean selected, String code, boolean flag, String value, BubbleInfoBean bubbleInfoBean);
}
