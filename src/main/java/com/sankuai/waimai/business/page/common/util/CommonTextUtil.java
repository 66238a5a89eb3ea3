package com.sankuai.waimai.business.page.common.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sankuai.waimai.log.node.LogNode;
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

    /** Sets the node's visible range to the rows its list shows now (linear or grid layouts). */
    public static void updateVisibleRange(LogNode node, RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            node.setFirstVisible(manager.findFirstVisibleItemPosition());
            node.setLastVisible(manager.findLastVisibleItemPosition());
        }
    }
}
