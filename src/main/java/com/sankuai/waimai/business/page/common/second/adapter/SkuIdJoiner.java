/*
 * Builds one comma-separated string of the sku ids of a list of spus; empty input gives an empty
 * string, and entries without a sku are skipped.
 */
package com.sankuai.waimai.business.page.common.second.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

public final class SkuIdJoiner {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Joins the sku ids of the given spus with commas. */
    public static String joinSkuIds(List<GoodsSpu> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, "9d2345805cd45aa74173520a98782e28", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, "9d2345805cd45aa74173520a98782e28");
        } else if (ListUtils.isEmpty(list)) {
            // Also the result when every entry is skipped below, because the builder then stays
            // empty.
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (GoodsSpu goodsSpu : list) {
                // Skips a null spu and a spu whose getSku() returns null, so gaps never produce
                // empty fields such as ",,".
                if (!(goodsSpu == null || goodsSpu.getSku() == null)) {
                    stringBuilder.append(goodsSpu.getSku().id);
                    stringBuilder.append(",");
                }
            }
            // Removes the trailing comma: ids 5 and 7 build "5,7," and this step returns "5,7".
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        }
    }
}
