package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffSpu;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttrList;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 满减助手推荐的一组商品：整组加入购物车（从 anchorView 飞入购物车），或加入后直接去结算
 */
public final class CouponStatsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ShopCartPanel shopCart;
    public View anchorView;
    public int strategy;
    public long poiId;

    public CouponStatsReporter(ShopCartPanel shopCart) {
        this.shopCart = shopCart;
    }

    /** 整组加入购物车；有一件加不进去就提示，后面的不再加 */
    public boolean addToCart(Activity activity, List<MoneyOffSpu> spus) {
        for (MoneyOffSpu item : spus) {
            GoodsSpu spu = item.goodsSpu;
            if (spu == null || spu.getSkuList() == null || spu.getSkuList().isEmpty()) {
                continue;
            }
            GoodsSku sku = spu.getSkuList().get(0);
            for (GoodsSku candidate : spu.getSkuList()) {
                if (candidate != null && candidate.getSkuId() == item.skuId) {
                    sku = candidate;
                }
            }
            try {
                OrderCartManager.getInstance().addGoods(activity, poiId, spu, sku, firstAttrs(spu), Math.max(item.count, 1));
            } catch (ShopCartException e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.show(activity, e.getMessage());
                }
                return false;
            }
        }
        if (anchorView != null) {
            shopCart.isCartHit(anchorView);
        }
        return true;
    }

    /** 整组加入购物车后去结算 */
    public void placeOrder(Activity activity, List<MoneyOffSpu> spus) {
        if (addToCart(activity, spus)) {
            shopCart.controller.submit();
        }
    }

    /** 每种属性取第一个，同助手里显示的属性 */
    private static GoodsAttr[] firstAttrs(GoodsSpu spu) {
        List<GoodsAttr> attrs = new ArrayList<>();
        if (spu.attrs != null) {
            for (GoodsAttrList list : spu.attrs) {
                if (list != null && list.values != null && !list.values.isEmpty()) {
                    attrs.add(list.values.get(0));
                }
            }
        }
        return attrs.toArray(new GoodsAttr[0]);
    }

    public interface CouponActionListener {
        int STRATEGY_A = 0;
        int STRATEGY_B = 1;
    }
}
