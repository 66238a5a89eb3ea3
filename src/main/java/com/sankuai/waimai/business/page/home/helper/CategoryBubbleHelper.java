package com.sankuai.waimai.business.page.home.helper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The category grid's bubbles: how many may show is kept as "category_bubble_max_num" (the view
 * model saves it with each new category list).
 */
public final class CategoryBubbleHelper {
    public static ChangeQuickRedirect patchRedirect;

    private CategoryBubbleHelper() {
    }
}
