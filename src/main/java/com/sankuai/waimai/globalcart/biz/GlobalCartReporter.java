package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The page whose events the cross-shop cart's rows report (the page info key of their logs).
 */
public final class GlobalCartReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Object page;

    public GlobalCartReporter(Object page) {
        this.page = page;
    }
}
