package com.sankuai.waimai.business.page.citydelivery.block;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.business.page.citydelivery.adapter.block.BlockAdapter;
import com.sankuai.waimai.business.page.citydelivery.block.model.BlockItem;
import com.sankuai.waimai.business.page.citydelivery.controller.OrientationLayoutManager;
import com.sankuai.waimai.business.page.citydelivery.controller.PageScrollListener;
import com.sankuai.waimai.business.page.citydelivery.controller.ScalePageTransformer;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;

import java.util.ArrayList;

/**
 * The city-delivery header's shopping areas (商圈): a paged horizontal row of cards that snaps to
 * the start (OrientationLayoutManager, ScalePageTransformer); PageScrollListener reports the cards
 * seen and opens the first area when the row is swiped on past its end. Hidden when the channel
 * has no shopping area.
 */
public final class ShoppingMallBlock {
    private final Context context;
    private ViewGroup container;
    private RecyclerView recyclerView;
    private BlockAdapter adapter;
    private PageScrollListener scrollListener;

    public ShoppingMallBlock(Context context) {
        this.context = context;
    }

    public void onCreateView(View root, int containerId) {
        container = (ViewGroup) root.findViewById(containerId);
        recyclerView = new RecyclerView(context);
        container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        OrientationLayoutManager layoutManager = new OrientationLayoutManager(context, LinearLayoutManager.HORIZONTAL);
        layoutManager.pageTransformer = new ScalePageTransformer();
        layoutManager.attachToRecyclerView(recyclerView);
        adapter = new BlockAdapter(context);
        recyclerView.setAdapter(adapter);
        scrollListener = new PageScrollListener();
        scrollListener.recyclerView = recyclerView;
        scrollListener.blockAdapter = adapter;
        scrollListener.blocks = new ArrayList<>();
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(scrollListener.touchListener);
        container.setVisibility(View.GONE);
    }

    public void bindView(ChannelInfoResponse response, KingkongInfo kingkongInfo) {
        ArrayList<BlockItem> areas = response == null ? null : response.tradeArea;
        if (areas == null || areas.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        scrollListener.blocks = areas;
        scrollListener.loggedPositions.clear();
        adapter.setBlocks(areas);
        container.setVisibility(View.VISIBLE);
    }
}
