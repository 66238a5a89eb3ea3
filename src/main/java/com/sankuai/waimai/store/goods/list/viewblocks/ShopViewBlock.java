/*
 * Shop-page variant of ScrollContainerBlock2 that supplies its own parts and lifecycle reactions.
 * Its factory methods provide a ShopTempletFactory as the category template and a ShopHeaderBlock2
 * as the header, while menu handling stays with the parent. On load it tells the content template
 * its view is ready. On unload it asks the callback to scroll the header back to its default
 * position.
 */
package com.sankuai.waimai.store.goods.list.viewblocks;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.goods.list.base.GoodsListCounts;
import com.sankuai.waimai.store.goods.list.base.GoodsSpuActionListener;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.templet.v66.GoodsCategoryTemplet;
import com.sankuai.waimai.store.goods.list.viewblocks.header.ShopHeaderBlock2;
import com.sankuai.waimai.store.goods.list.viewblocks.header.ShopHeaderBlock;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks;
import com.sankuai.waimai.store.poi.list.newp.shop.ShopTempletFactory;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

public final class ShopViewBlock extends ScrollContainerBlock2 {

    public ShopViewBlock(@NonNull GoodsListContext listContext, String growthThemeId,
                         @NonNull GoodsSpuActionListener spuActionListener,
                         @NonNull GoodsListCounts.GoodsListEvents events) {
        super(listContext, growthThemeId, spuActionListener, events);
    }

    @Override
    public final GoodsCategoryTemplet createTempletDelegate(GoodsListContext listContext, ShopCallbacks.ShopCallback callback) {
        return new ShopTempletFactory(listContext, callback);
    }

    @Override
    public final ShopHeaderBlock createHeaderBlock(GoodsListContext listContext, GoodsCallback callback) {
        return new ShopHeaderBlock2(listContext, callback);
    }

    @Override
    public final void onMenuLoaded(RestMenuResponse menuList) {
        super.onMenuLoaded(menuList);
    }

    @Override
    public final void onLoad() {
        // Skipped while contentBlock is null, so no template is notified then.
        if (contentBlock != null) contentBlock.templet.onViewReady();
    }

    @Override
    public final void onUnload() {
        callback.scrollHeaderToDefault(false);
    }
}
