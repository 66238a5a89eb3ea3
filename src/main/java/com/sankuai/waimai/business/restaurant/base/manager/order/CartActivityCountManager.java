/*
 * Keeps, for each poi id, how many food units in the shop cart fall under each activity or
 * physical tag. refreshPoiCounts rebuilds one poi's tally by walking the cart's items through
 * ButtonEvents.ButtonClickEvent.forEachItem and adding up getFoodCount for each chosen tag.
 * getPoiCounts reads that tally and clearPoi drops it. All three share countsByPoi, so a read
 * returns whatever the latest refresh or clear for that poi left behind. Each public method first
 * offers its call to PatchProxy and skips its own body when the patch redirect reports support.
 */
package com.sankuai.waimai.business.restaurant.base.manager.order;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.globalcart.poimix.PoiMixMap;

import java.util.HashMap;

public final class CartActivityCountManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a poi id to a map of tag to summed food count; refreshPoiCounts fills it lazily, so a
     * poi has no entry until one of its items is counted.
     */
    @SuppressLint({"UseSparseArrays", "UseSparseArrays_JDK7"})
    PoiMixMap<Long, HashMap<String, Integer>> countsByPoi;

    public CartActivityCountManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "21977a5dcfd6f9eb13f6344aeb62619c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "21977a5dcfd6f9eb13f6344aeb62619c");
            return;
        }
        // The map is built on GlobalCartManager's poi id tab, which is read once here at
        // construction.
        this.countsByPoi = new PoiMixMap<>(GlobalCartManager.getInstance().getPoiIdTab());
    }

    public final void refreshPoiCounts(final long poiId, final ShopCartData shopCart) {
        Object[] args = {Long.valueOf(poiId), shopCart};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d1c37ef2c803fa5bd4964a5a0193a43d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d1c37ef2c803fa5bd4964a5a0193a43d");
        } else if (shopCart != null) {
            HashMap<String, Integer> counts = this.countsByPoi.get(Long.valueOf(poiId));
            // The existing map is emptied in place rather than replaced; if the cart then yields
            // no usable item, getPoiCounts returns an empty map rather than null.
            if (counts != null) {
                counts.clear();
            }
            // Each item reaching the callback is counted into the poi's map by the tag picked for
            // its activity type.
            ButtonEvents.ButtonClickEvent.forEachItem(shopCart, new ButtonEvents.ButtonClickEvent.ItemCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onItem(ShopCartItem shopCartItem, int i, int j, int k, int m) {
                    String tag;
                    Object[] args = {shopCartItem, Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(k), Integer.valueOf(m)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "f9fcc57360092ee607431c2bd9641d06", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "f9fcc57360092ee607431c2bd9641d06")).booleanValue();
                    } else if (shopCartItem == null || shopCartItem.food == null || shopCartItem.food.spu == null) {
                        return false;
                    } else {
                        // Looked up again for every item, because an earlier item in the same walk
                        // may have just created and stored the map.
                        HashMap<String, Integer> counts = CartActivityCountManager.this.countsByPoi.get(Long.valueOf(poiId));
                        String activityTag = shopCartItem.food.spu.getActivityTag();
                        String physicalTag = shopCartItem.food.spu.getPhysicalTag();
                        // Type 6 always groups by the physical tag; type 9 prefers the SKU's activity tag.
                        switch (shopCartItem.food.spu.activityType) {
                            case 6:
                                tag = physicalTag;
                                break;
                            case 9:
                                if (shopCartItem.food.sku != null) {
                                    // When a SKU is present, its activity tag wins, and an empty
                                    // one falls back to the physical tag, never to the spu
                                    // activity tag.
                                    tag = TextUtils.isEmpty(shopCartItem.food.sku.getActivityTag()) ? physicalTag : shopCartItem.food.sku.getActivityTag();
                                    break;
                                } else {
                                    tag = TextUtils.isEmpty(activityTag) ? physicalTag : activityTag;
                                    break;
                                }
                            // Other activity types use the spu activity tag and fall back to the
                            // physical tag when it is empty.
                            default:
                                if (!TextUtils.isEmpty(activityTag)) {
                                    tag = activityTag;
                                    break;
                                } else {
                                    tag = physicalTag;
                                    break;
                                }
                        }
                        // Counts are summed per tag: two items tagged "A" with counts 2 and 3 plus
                        // one tagged "B" with count 1 give {"A"=5, "B"=1}.
                        if (counts == null) {
                            HashMap<String, Integer> newCounts = new HashMap<>();
                            newCounts.put(tag, Integer.valueOf(shopCartItem.getFoodCount()));
                            CartActivityCountManager.this.countsByPoi.put(Long.valueOf(poiId), newCounts);
                        } else if (counts.get(tag) == null) {
                            counts.put(tag, Integer.valueOf(shopCartItem.getFoodCount()));
                        } else {
                            counts.put(tag, Integer.valueOf(counts.get(tag).intValue() + shopCartItem.getFoodCount()));
                        }
                        return true;
                    }
                }
            });
        }
    }

    public final HashMap<String, Integer> getPoiCounts(long poiId) {
        Object[] args = {Long.valueOf(poiId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d98d1cb954dc8d88e1aef53022983243", 4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(args, this, redirect, false, "d98d1cb954dc8d88e1aef53022983243");
        }
        // Callers must allow for null, which comes back when no map has been stored for the poi,
        // including after clearPoi.
        return this.countsByPoi.get(Long.valueOf(poiId));
    }

    public final void clearPoi(long poiId) {
        Object[] args = {Long.valueOf(poiId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "86a79f2be9034776d971bc1d8c9eccce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "86a79f2be9034776d971bc1d8c9eccce");
            return;
        }
        // After removal, the next refresh with a usable item starts a fresh map for the poi.
        this.countsByPoi.remove(Long.valueOf(poiId));
    }
}
