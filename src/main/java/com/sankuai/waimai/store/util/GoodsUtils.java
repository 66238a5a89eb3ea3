/*
 * Helpers for goods display and stock: one cuts a product name at its first opening bracket, and
 * the other caps the ordered count of a single-SKU product at that SKU's stock. Both first hand
 * their arguments to PatchProxy through quickRedirect and return its dispatched result when
 * isSupport accepts them. getSpuStock reads its starting count from the OrderManager singleton, so
 * its result follows that shared order state.
 */
package com.sankuai.waimai.store.util;

import android.text.TextUtils;

import com.meituan.android.cube.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GoodsUtils {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the half-width and full-width opening parentheses; trimAfterBracket turns each
     * character into a one-character string and looks it up here.
     */
    private static Set<String> openBrackets = new HashSet<>();

    static {
        openBrackets.add("(");
        openBrackets.add("（");
    }

    public static String trimAfterBracket(String originName) {
        Object[] params = {originName};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "32cd92a794f68a5970cd81b2fe515653", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "32cd92a794f68a5970cd81b2fe515653");
        }
        // Null or empty names are returned unchanged.
        if (TextUtils.isEmpty(originName)) {
            return originName;
        }

        char[] chars = originName.toCharArray();

        String after;

        for (int i = 0; i < chars.length; i++) {
            //字符比较
            if (openBrackets.contains(Character.toString(chars[i]))) {
                // A name that starts with a bracket is kept whole, since cutting it would leave
                // nothing; "Apple (red)" instead becomes "Apple " with the trailing space kept.
                if (i == 0) {
                    return originName;
                } else {
                    after = originName.substring(0, i);
                    return TextUtils.isEmpty(after) ? originName : after;
                }
            }
        }
        // When no bracket is found, the whole name is returned.
        return originName;
    }

    /**
     * 单品时库存不超过唯一sku的库存
     */
    public static int getSpuStock(GoodsSpu spu, long spuId) {
        Object[] params = {spu, Long.valueOf(spuId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "f873cd213e6bbcab3da7e78c0361dc14", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "f873cd213e6bbcab3da7e78c0361dc14");
        }
        if (spu != null) {
            // Starts from the count OrderManager holds for this spuId and the spu's own id.
            int heStock = OrderManager.getInstance().getSpuCount(spuId, spu.getId());
            List<GoodsSku> skus = spu.getSkuList();
            // Only single-SKU products are capped; with a null list, zero SKUs or several SKUs,
            // the order count is returned as is.
            if (skus   !=   null && skus.size() == 1) {   //单品
                Object firstSku = null;
                // The first element is fetched through ListUtils' own redirect check first,
                // falling back to skus.get(0).
                Object[] listParams = {skus, 0};
                ChangeQuickRedirect listRedirect = ListUtils.quickRedirect;
                if (PatchProxy.isSupport(listParams, null, listRedirect, true, "4226ab06a896794cdb8391d675954d39", 4611686018427387904L)) {
                    firstSku = PatchProxy.accessDispatch(listParams, null, listRedirect, true, "4226ab06a896794cdb8391d675954d39");
                } else if (skus != null && skus.size() > 0) {
                    firstSku = skus.get(0);
                }
                GoodsSku goodsSku = (GoodsSku) firstSku;
                // The count drops to the SKU stock only when the status is positive, the stock
                // isn't -1 and the count already reaches it: count 5 with stock 3 gives 3, count 2
                // with stock 3 stays 2, and stock -1 never caps.
                if (goodsSku != null && goodsSku.getStatus() > 0 && heStock >= goodsSku.getStock() && goodsSku.getStock() != -1) {
                    heStock = goodsSku.getStock();
                }
            }
            return heStock;
        }
        // A null spu gives 0.
        return 0;
    }
}
