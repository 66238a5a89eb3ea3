package com.sankuai.waimai.store.poi.list.newp.block;

import com.sankuai.waimai.store.poi.list.newp.block.rxevent.EmptyEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.KingkongChangeEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.RefreshEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.ScrollPositionEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.ScrollStateEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.TabChangeEvent;

/**
 * The events that the channel page's blocks post (BaseBlock.postEvent) to the page.
 */
public interface PoiVerticalityChannelRootBlockEventHelper {
    void onScrollToTopEventReceive(EmptyEvent event);

    void onScrollEventReceive(ScrollPositionEvent event);

    void onScrollStateEventReceive(ScrollStateEvent event);

    void onForbidScrollEventReceive(RefreshEvent event);

    void onTabChangeEventReceive(TabChangeEvent event);

    void onKingkongChangeEventReceive(KingkongChangeEvent event);
}
