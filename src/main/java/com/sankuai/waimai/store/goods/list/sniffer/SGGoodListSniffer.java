package com.sankuai.waimai.store.goods.list.sniffer;

import com.google.gson.Gson;
import com.meituan.android.common.sniffer.Sniffer;

/**
 * Reports a store goods list that went wrong (an error answer, no goods, nothing to show) to the
 * sniffer, with the report's model as its details.
 */
public final class SGGoodListSniffer {
    private static final String BUSINESS = "supermarket";
    private static final String MODULE = "goodList";
    private static final Gson GSON = new Gson();

    private SGGoodListSniffer() {
    }

    public static void report(String type, Object model) {
        Sniffer.smell(BUSINESS, MODULE, type, "", GSON.toJson(model));
    }

    /**
     * The list had nothing to show for its store and category.
     */
    public static void report(SGGoodListSnifferRenderModel model) {
        report("goodsListRenderEmpty", model);
    }
}
