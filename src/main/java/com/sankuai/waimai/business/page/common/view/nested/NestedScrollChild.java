package com.sankuai.waimai.business.page.common.view.nested;

/**
 * The inner part of a nested scroll (the home feed's pager): the outer list asks it whether its
 * list shows its first row and where its top edge stands before it passes a scroll on.
 */
public interface NestedScrollChild {
    boolean isFirstChildVisible();

    int getViewTop();
}
