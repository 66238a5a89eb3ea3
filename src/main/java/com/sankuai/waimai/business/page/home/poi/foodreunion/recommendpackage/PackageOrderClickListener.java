/*
 * Handles the package card's one-tap order button. A click first logs a tracking event built from
 * the card's current package. Then, if the card has an activity and its params give a non-negative
 * poi id and non-empty venus info, it converts the captured group's products into OrderedFood
 * entries. When that list is non-empty, it calls clearOrder on the global cart for the poi, opens
 * the restaurant page with the foods and the cart flag, and closes the container through
 * PackageDismissHandler.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductGroup;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PackageOrderClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * position and group are captured when bindData creates the listener, and group is what gets
     * ordered. Tracking instead reads card.recommendPackage at click time.
     */
    private final PackageCard card;
    private final int position;
    private final ProductGroup group;

    public PackageOrderClickListener(PackageCard card, int itemPosition, ProductGroup group) {
        this.card = card;
        this.position = itemPosition;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        // Tracking runs whether or not an order follows, and is skipped only when the card holds
        // no package.
        if (PatchProxy.isSupport(new Object[]{position}, card, PackageCard.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, card, PackageCard.changeQuickRedirect, false, "");
        } else if (card.recommendPackage != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("index", position);
            params.put("rank_list_id", "");
            params.put("group_id", card.recommendPackage.groupId);
            params.put("", card.recommendPackage.getProductIds());
            params.put("", card.getData(""));
            params.put("price", card.recommendPackage.price);
            // rec_reason carries the title only while the tip is visible, which is decided by
            // PackageTipVisibilityTask. A hidden tip or a null title sends an empty string.
            params.put("rec_reason", card.packageTipView.getVisibility() == View.VISIBLE
                    ? (card.recommendPackage.title == null ? "" : card.recommendPackage.title) : "");
            if (PatchProxy.isSupport(new Object[]{params}, null, JudasTracker.changeQuickRedirect, true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params}, null, JudasTracker.changeQuickRedirect, true, "");
            } else {
                JudasLogger.with("").event("").params(params).send();
            }
        }
        if (card.getActivity() == null) {
            return;
        }
        final long poiId = card.getParam("", Long.valueOf(-1L)).longValue();
        final String venusInfo = card.getParam("", null);
        // With the default poi id of -1, or with no venus info, nothing is ordered or opened and
        // the container stays open.
        if (poiId < 0 || StringUtils2.isEmpty(venusInfo)) {
            return;
        }
        ArrayList<OrderedFood> orderedFoods = PackageCard.buildOrderedFoods(card, group.productList);
        // A null or empty list, for example when the first product lacks a sku, leaves the cart
        // untouched and the container open.
        if (CollectionUtils2.isNotEmpty(orderedFoods)) {
            // The order of steps is fixed: clear the cart for this poi, open the page with the new
            // food list, then close.
            GlobalCartManager.getInstance().clearOrder(poiId, OrderSourceHolder.OrderSourceType.FROM_COMPOSE_ORDER);
            Object[] orderArgs = {Long.valueOf(poiId), venusInfo, orderedFoods};
            if (PatchProxy.isSupport(orderArgs, card, PackageCard.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(orderArgs, card, PackageCard.changeQuickRedirect, false, "");
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("", poiId);
                bundle.putString("", venusInfo);
                bundle.putString("from", "");
                bundle.putBoolean("isopenshopcart", true);
                bundle.putSerializable("food_list", orderedFoods);
                ShopHelper.startShopPage(card.getActivity(), PageUris.restaurant, bundle);
            }
            // Reached on both the patched and the direct path, but only after a non-empty order
            // list.
            card.getInterface(PackageDismissHandler.class).close();
        }
    }
}
