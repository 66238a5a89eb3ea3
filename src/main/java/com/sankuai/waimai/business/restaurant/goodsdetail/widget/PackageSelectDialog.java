package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.app.Activity;
import android.content.DialogInterface;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-tap order of a recommended package: lists the package's goods with their prices; on
 * confirming, each goods goes into the shop's cart once, and with the order action 1 the cart's
 * list opens.
 */
public final class PackageSelectDialog {
    private final OrderManager orderManager;
    private final Activity activity;
    private final ShopCartPanel shopCartPanel;
    public CustomDialog dialog;

    public PackageSelectDialog(OrderManager orderManager, Activity activity, ShopCartPanel shopCartPanel) {
        this.orderManager = orderManager;
        this.activity = activity;
        this.shopCartPanel = shopCartPanel;
    }

    public void show(final List<RecommendPackage.RecommendDish> dishes, final int orderAction) {
        if (dishes == null || dishes.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }
        StringBuilder goods = new StringBuilder();
        for (RecommendPackage.RecommendDish dish : dishes) {
            if (goods.length() > 0) {
                goods.append('\n');
            }
            goods.append(dish.name).append("  ")
                    .append(activity.getString(R.string.wm_restaurant_price_with_yuan_symbol, NumberUtils.format(dish.price)));
        }
        dialog = new CustomDialog.Builder(activity)
                .setTitle(R.string.wm_restaurant_package_select_title)
                .setMessage(goods.toString())
                .setPositiveButton(R.string.wm_restaurant_package_select_add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        addToCart(dishes, orderAction);
                    }
                })
                .setNegativeButton(R.string.wm_restaurant_package_select_cancel, null)
                .show();
    }

    void addToCart(List<RecommendPackage.RecommendDish> dishes, int orderAction) {
        try {
            for (RecommendPackage.RecommendDish dish : dishes) {
                GoodsSku sku = new GoodsSku();
                sku.id = dish.skuId;
                sku.price = dish.price;
                GoodsSpu spu = new GoodsSpu();
                spu.id = dish.id;
                spu.setName(dish.name);
                spu.setPicture(dish.imageUrl);
                ArrayList<GoodsSku> skus = new ArrayList<>();
                skus.add(sku);
                spu.setSkuList(skus);
                OrderCartManager.getInstance().addGoods(activity, orderManager.getPoiId(), spu, sku, null, 1);
            }
        } catch (ShopCartException e) {
            ToastUtils.show(activity, e.getMessage());
            return;
        }
        if (orderAction == 1 && shopCartPanel != null) {
            shopCartPanel.setListVisible(true);
        }
    }
}
