package com.sankuai.waimai.store.manager.judas;

/**
 * Reports that a page was seen, under its cid.
 */
public final class PageViewReporter {

    private PageViewReporter() {
    }

    public static void reportPageView(Object page, String cid) {
        JudasTracker.setPageCid(page, cid);
        JudasTracker.view(page, "").setCid(cid).send();
    }
}
