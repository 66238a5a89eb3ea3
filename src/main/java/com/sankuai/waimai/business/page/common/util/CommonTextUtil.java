package com.sankuai.waimai.business.page.common.util;

import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.List;

/**
 * Text helpers shared by the channel and home lists.
 */
public class CommonTextUtil {

    /**
     * Hands a list answer's bolding marks on to one of its shops.
     */
    public static void applyBolding(Poi poi, List<Integer> boldingList) {
        if (poi != null) {
            poi.boldingList = boldingList;
        }
    }
}
