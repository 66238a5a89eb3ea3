package com.sankuai.waimai.store.widgets.filterbar.home.model;

import com.meituan.robust.ChangeQuickRedirect;

public class BubbleStore {
    public static ChangeQuickRedirect changeQuickRedirect;
}
