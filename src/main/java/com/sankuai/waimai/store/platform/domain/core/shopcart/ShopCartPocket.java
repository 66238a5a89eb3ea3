/*
 * Holds one group of cart items with its activity data, which Gson fills from the annotated JSON
 * keys, together with a price and a tip state, and answers quantity questions about that group.
 * The count methods walk `items`, skip items whose `food` is null, and add up `food.getCount()`
 * for the items that match the given spu, sku or attributes. `getDiscountCount` adds up only
 * special-price goods. For those it falls back to `countDiscountNum` when the bought count is
 * above a non-negative restriction or activity stock. Each method first asks `PatchProxy` whether
 * a dispatch is registered on `changeQuickRedirect`; if one is, it returns that result and skips
 * its own body.
 */
package com.sankuai.waimai.store.platform.domain.core.shopcart;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ShopCartPocket implements Serializable {
    /**
     * Static hook that is handed to every `PatchProxy` check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * pocket的id
     */
    @SerializedName("id")
    public int pocketId;

    /**
     * 活动名称
     */
    @SerializedName("activity_name")
    public String activityName;

    /**
     * 活动辅助描述
     */
    @SerializedName("activity_desc")
    public String activityDesc;

    /**
     * 原始字段
     */
    @SerializedName("activity_title")
    public String activityTitle;

    @SerializedName("activity_type")
    public int activityType;

    /**
     * 营销活动ID
     */
    @SerializedName("actUuid")
    public String actUuid;

    public int pocketType;

    public double price;

    /**
     * The constructor sets this to an empty list. The class has no no-argument constructor, so
     * Gson can create instances without running it, and the list may then be null unless the JSON
     * supplies it. The count methods therefore check for null.
     */
    public List<ShopCartItem> items;

    /**
     * The pocket's price with box fees, and which tip it shows (0 none, 1 shown, 2 shown before).
     */
    public double totalBoxPrice;
    public int tipState;

    /**
     * Starts with an empty, mutable list, so `ShopCartCalculator.buildPocket` can append items to
     * it right away.
     */
    public ShopCartPocket(int pocketId) {
        if (PatchProxy.isSupport(new Object[]{pocketId}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{pocketId}, this, changeQuickRedirect, false, "");
            return;
        }
        this.pocketId = pocketId;
        this.items = new ArrayList<>();
    }

    public final int getTotalCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // Counts every item whatever its spu or sku. For example, items with counts 2 and 3 give
        // 5, and a null or empty list gives 0.
        int count = 0;
        for (int i = 0; this.items != null && i < this.items.size(); i++) {
            ShopCartItem cartItem = this.items.get(i);
            if (cartItem.food != null) {
                count += cartItem.food.getCount();
            }
        }
        return count;
    }

    public final int getCountBySpuId(long spuId) {
        if (PatchProxy.isSupport(new Object[]{spuId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{spuId}, this, changeQuickRedirect, false, "");
        }
        // Adds up every sku and attribute variant of one spu. For example, two items of the same
        // spu with counts 1 and 4 give 5.
        int count = 0;
        if (this.items != null && this.items.size() > 0) {
            for (ShopCartItem shopCartItem : items) {
                if (shopCartItem != null && shopCartItem.food != null && shopCartItem.food.getSpuId()
                        == spuId) {
                    count += shopCartItem.food.getCount();
                }
            }
        }
        return count;
    }

    public final int getCountBySpuAndSku(long spuId, long skuId) {
        if (PatchProxy.isSupport(new Object[]{spuId, skuId}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{spuId, skuId}, this, changeQuickRedirect, false,
                    "");
        }
        // Narrower than the spu-only count: both the spu id and the sku id must match.
        int count = 0;
        if (this.items != null && this.items.size() > 0) {
            for (ShopCartItem shopCartItem : items) {
                if (shopCartItem != null && shopCartItem.food != null && shopCartItem.food.getSpuId()
                        == spuId
                        && shopCartItem.food.getSkuId() == skuId) {
                    count += shopCartItem.food.getCount();
                }
            }
        }
        return count;
    }

    public final int getCountBySpuSkuAndAttrs(long spuId, long skuId, GoodsAttr[] attrs) {
        if (PatchProxy.isSupport(new Object[]{spuId, skuId, attrs}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{spuId, skuId, attrs}, this, changeQuickRedirect, false,
                    "");
        }
        // The narrowest match: spu and sku must match, and then `food.isSameAttrs(attrs)` must
        // also agree.
        int count = 0;
        if (this.items != null && this.items.size() > 0) {
            for (ShopCartItem shopCartItem : this.items) {
                if (shopCartItem != null && shopCartItem.food != null && shopCartItem.food.getSpuId()
                        == spuId
                        && shopCartItem.food.getSkuId() == skuId) {
                    if (shopCartItem.food.isSameAttrs(attrs)) {
                        count += shopCartItem.food.getCount();
                    }
                }
            }
        }
        return count;
    }

    // 特价购买数量
    public final int getDiscountCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        int result = 0;
        if (this.items != null) {
            for (ShopCartItem cartItem : items) {
                if (cartItem != null && cartItem.food != null && cartItem.food.spu != null && cartItem.food.sku
                        != null
                        && cartItem.food.spu.isDiscountGood()) {
                    int discountCnt = cartItem.food.getCount();
                    // A negative restriction or stock fails its `>= 0` guard, so it never triggers
                    // the fallback. Example: restriction 3 and count 5 means 5 is too many, so
                    // `countDiscountNum` is added instead of 5. With count 2, the count 2 is added
                    // as it is.
                    if ((cartItem.food.sku.getRestrictNum() >= 0
                            && discountCnt > cartItem.food.sku.getRestrictNum())
                            || (cartItem.food.sku.getActivityStock() >= 0 && discountCnt
                                    > cartItem.food.sku.getActivityStock())) {
                        discountCnt = cartItem.food.countDiscountNum;
                    }
                    result += discountCnt;
                }
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // Delegates to the list, so the text is the items' own `toString` output.
        return items.toString();
    }
}
