/*
 * Entry templet for the shop goods list: it keeps GoodsCategoryTemplet's behaviour and only swaps
 * in NewMarketTempletFactory as the templet that createTemplet builds. That factory in turn
 * supplies the list, category and back-to-top views.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.templet.GoodsListTemplet;
import com.sankuai.waimai.store.goods.list.templet.v66.GoodsCategoryTemplet;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks.ShopCallback;

/**
 * Templet工厂类
 */
public final class ShopTempletFactory extends GoodsCategoryTemplet {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both arguments go unchanged to GoodsCategoryTemplet.
     */
    public ShopTempletFactory(GoodsListContext goodsListContext, ShopCallback shopCallback) {
        super(goodsListContext, shopCallback);
        if (PatchProxy.isSupport(new Object[]{goodsListContext, shopCallback}, this, changeQuickRedirect, false, "4453715af9dfeb11a9d949d53933f38a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{goodsListContext, shopCallback}, this, changeQuickRedirect, false, "4453715af9dfeb11a9d949d53933f38a");
        }
    }

    @Override
    public final GoodsListTemplet createTemplet(String str, ShopCallback shopCallback) {
        if (PatchProxy.isSupport(new Object[]{str, shopCallback}, this, changeQuickRedirect, false, "705d6f2bfaa31684004ec1f2ddf2a808", 4611686018427387904L)) {
            return (GoodsListTemplet) PatchProxy.accessDispatch(new Object[]{str, shopCallback}, this, changeQuickRedirect, false, "705d6f2bfaa31684004ec1f2ddf2a808");
        }
        // Each call builds a new templet; str and shopCallback are passed through unchanged, and
        // poiManager is the field inherited from the base class.
        return new NewMarketTempletFactory(str, shopCallback, this.poiManager);
    }
}
