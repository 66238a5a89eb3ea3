/*
 * Reconciles locally held per-store carts with fresher data, matching stores through
 * GlobalCartManager.isSamePoi. mergeSamePoiCart copies check states and clearing info from one
 * updated cart into the matching cart of a list, has the manager recompute check status, and logs
 * an event. filterCartsByResponse applies a check response to every cart: carts marked invalid, or
 * left with no products of their own delivery kind, go into a caller-supplied removal list, and
 * the rest take the new products and clearing info while keeping each product's earlier
 * productStatus. Neither method shrinks the input list.
 */
package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.response.GlobalCartCheckResponse;
import com.sankuai.waimai.log.judas.JudasLogger2;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 跨店聚合购物车合并/过滤
 *
 */
public final class GlobalCartMerger {
    /**
     * Checked at the start of each method; when PatchProxy.isSupport accepts it, the call goes
     * through accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Handles only the first cart whose store matches globalCart.poiId, then returns; if none
     * matches, nothing is changed or logged. list must be non-null, and logger is used only on a
     * match.
     */
    public final void mergeSamePoiCart(List<GlobalCart> list, GlobalCart globalCart, JudasLogger2 logger) {
        if (PatchProxy.isSupport(new Object[]{list, globalCart, logger}, this, patchRedirect, false, "98b230e083b82d16a72ea7ded890fdd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, globalCart, logger}, this, patchRedirect, false, "98b230e083b82d16a72ea7ded890fdd0");
            return;
        }
        for (GlobalCart cart : list) {
            if (GlobalCartManager.getInstance().isSamePoi(cart.poiId, globalCart.poiId)) {
                // A null productList counts as empty, so the cart still gets the clearing info,
                // the status sync and the log event.
                for (GlobalCart.Product product : cart.productList != null ? cart.productList : new ArrayList<GlobalCart.Product>()) {
                    // Matching relies on Product equality through contains and indexOf, so the
                    // status comes from the first equal incoming product; products absent there
                    // keep their own status.
                    if (product != null && globalCart.productList != null && globalCart.productList.contains(product)) {
                        product.checkStatus = globalCart.productList.get(globalCart.productList.indexOf(product)).checkStatus;
                    }
                }
                cart.clearingInfo = globalCart.clearingInfo;
                syncCartCheckStatus(cart);
                logger.logEvent("b_ivzhP", cart.poiId + "");
                return;
            }
        }
    }

    private void syncCartCheckStatus(GlobalCart globalCart) {
        if (PatchProxy.isSupport(new Object[]{globalCart}, this, patchRedirect, false, "ea511b060204f88cf8aae33178645bc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{globalCart}, this, patchRedirect, false, "ea511b060204f88cf8aae33178645bc1");
        } else if (globalCart == null) {
        } else {
            GlobalCartManager.getInstance().changeFoodCheckStatus(globalCart);
        }
    }

    /**
     * Copies productStatus onto each new product from the first equal product in oldProducts;
     * unmatched new products keep theirs. A null oldProducts changes nothing, and newProducts must
     * be non-null, which both callers meet with a non-empty list.
     */
    private void syncProductStatus(List<GlobalCart.Product> oldProducts, List<GlobalCart.Product> newProducts) {
        if (PatchProxy.isSupport(new Object[]{oldProducts, newProducts}, this, patchRedirect, false, "923c9640b7a2e633bcb0295bd6c4b182", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oldProducts, newProducts}, this, patchRedirect, false, "923c9640b7a2e633bcb0295bd6c4b182");
            return;
        }
        if (oldProducts == null) {
            return;
        }
        for (GlobalCart.Product product : newProducts) {
            if (oldProducts.contains(product)) {
                product.productStatus = oldProducts.get(oldProducts.indexOf(product)).productStatus;
            }
        }
    }

    /**
     * Does nothing when list or results is null or empty. Every non-null cart is checked against
     * every non-null result, and each result for the same store is applied in turn, not only the
     * first.
     */
    public final void filterCartsByResponse(List<GlobalCart> list, List<GlobalCartCheckResponse.PoiCartResult> results, List<GlobalCart> removedCarts) {
        if (PatchProxy.isSupport(new Object[]{list, results, removedCarts}, this, patchRedirect, false, "c4c714618c310dad9a757ab740ad59cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, results, removedCarts}, this, patchRedirect, false, "c4c714618c310dad9a757ab740ad59cf");
        } else if (!ListUtils.isEmpty(list) && results != null && !results.isEmpty()) {
            for (GlobalCart globalCart : list) {
                if (globalCart != null) {
                    for (GlobalCartCheckResponse.PoiCartResult result : results) {
                        if (result != null && GlobalCartManager.getInstance().isSamePoi(globalCart.poiId, result.poiId)) {
                            // An invalid result drops the cart without looking at result.cart.
                            if (result.invalid) {
                                removedCarts.add(globalCart);
                            } else if (result.cart != null) {
                                GlobalCart newCart = result.cart;
                                if (PatchProxy.isSupport(new Object[]{globalCart, newCart, removedCarts}, this, patchRedirect, false, "447f462c715038c9fa940c6b3e0fdf94", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{globalCart, newCart, removedCarts}, this, patchRedirect, false, "447f462c715038c9fa940c6b3e0fdf94");
                                } else {
                                    List<GlobalCart.Product> deliveryProducts = new ArrayList<>();
                                    List<GlobalCart.Product> nonDeliveryProducts = new ArrayList<>();
                                    if (!ListUtils.isEmpty(newCart.productList)) {
                                        for (GlobalCart.Product product : newCart.productList) {
                                            // deliveryType 0 goes to deliveryProducts and any
                                            // other value to nonDeliveryProducts; types 0, 1, 0
                                            // split into [first, third] and [second].
                                            if (product.deliveryType == 0) {
                                                deliveryProducts.add(product);
                                            } else {
                                                nonDeliveryProducts.add(product);
                                            }
                                        }
                                    }
                                    // 购物车没有剩余对应类型的商品时整体移除
                                    if (globalCart.isNonDelivery) {
                                        // A non-delivery cart keeps only the non-delivery
                                        // products, so with the split above it becomes [second].
                                        if (!ListUtils.isEmpty(nonDeliveryProducts)) {
                                            // Runs before productList is replaced, because the old
                                            // list can no longer be reached from the cart
                                            // afterwards.
                                            syncProductStatus(globalCart.productList, nonDeliveryProducts);
                                            globalCart.productList = nonDeliveryProducts;
                                            globalCart.clearingInfo = newCart.clearingInfo;
                                        } else {
                                            // The cart is queued for removal but keeps its old
                                            // products and clearing info.
                                            removedCarts.add(globalCart);
                                        }
                                    } else if (!ListUtils.isEmpty(deliveryProducts)) {
                                        syncProductStatus(globalCart.productList, deliveryProducts);
                                        globalCart.productList = deliveryProducts;
                                        globalCart.clearingInfo = newCart.clearingInfo;
                                    } else {
                                        removedCarts.add(globalCart);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
