/*
 * Supplies this shop page's concrete parts to the NewMarketTemplet base: the SPU goods list, the
 * primary category list and the back-to-top view. ShopTempletFactory creates it through
 * createTemplet and passes along its own poiManager. Each create method builds a new instance from
 * the given context and callback on every call, with nothing cached. These three overrides are the
 * only behaviour added to the base.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketTemplet;
import com.sankuai.waimai.store.goods.list.templet.newmarket.SuperMarketBackTopView;
import com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory.PrimaryCategoryListView;
import com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.SpuListBaseTemplet;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks.ShopCallback;

/**
 * Templet新工厂类
 */
public final class NewMarketTempletFactory extends NewMarketTemplet {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The name, shop callback and poiManager all go straight to the NewMarketTemplet constructor.
     */
    public NewMarketTempletFactory(String str, ShopCallback shopCallback, PoiManager poiManager) {
        super(str, shopCallback, poiManager);
        // The patch dispatch runs after super, so the base constructor always runs first.
        if (PatchProxy.isSupport(new Object[]{str, shopCallback, poiManager}, this, changeQuickRedirect, false, "427ca184e98479fc6f15bc2069ac2a90", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{str, shopCallback, poiManager}, this, changeQuickRedirect, false, "427ca184e98479fc6f15bc2069ac2a90");
        }
    }

    /**
     * Returns this package's SpuListTemplet, whose bottom spacing, cart callback and footer
     * setting differ from the base list.
     */
    @Override // com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketTemplet
    public final SpuListBaseTemplet createSpuListView(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        if (PatchProxy.isSupport(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "70f35e168a95fbc82bfc0a09a7505deb", 4611686018427387904L)) {
            return (SpuListBaseTemplet) PatchProxy.accessDispatch(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "70f35e168a95fbc82bfc0a09a7505deb");
        }
        return new SpuListTemplet(context, newMarketCallback);
    }

    /**
     * Returns PrimaryCategoryTemplet, which changes only the bottom margin of the category list.
     */
    @Override // com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketTemplet
    public final PrimaryCategoryListView createCategoryContainer(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        if (PatchProxy.isSupport(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "e245822a451e08f4aea5624602f9d115", 4611686018427387904L)) {
            return (PrimaryCategoryListView) PatchProxy.accessDispatch(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "e245822a451e08f4aea5624602f9d115");
        }
        return new PrimaryCategoryTemplet(context, newMarketCallback);
    }

    @Override // com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketTemplet
    public final SuperMarketBackTopView createBackTopView(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        if (PatchProxy.isSupport(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "5d341f6774c74a0f1ae284bbc06cfb38", 4611686018427387904L)) {
            return (SuperMarketBackTopView) PatchProxy.accessDispatch(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "5d341f6774c74a0f1ae284bbc06cfb38");
        }
        // The back-to-top slot is filled by a VegetableHeaderDelegate, so that class must be
        // usable as a SuperMarketBackTopView.
        return new VegetableHeaderDelegate(context, newMarketCallback);
    }
}
