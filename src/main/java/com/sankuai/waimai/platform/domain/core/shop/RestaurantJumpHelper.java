/*
 * Reads one boolean extra from an Intent, which callers use to decide whether to open a restaurant
 * page. A Robust patch hook can replace the lookup.
 */
package com.sankuai.waimai.platform.domain.core.shop;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.utils.IntentUtils;

public final class RestaurantJumpHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the restaurant jump flag from the intent, defaulting to false.
     */
    public static boolean tryJumpRestaurant(Intent per) {
        // When a hot patch is active, its result is returned and the normal extra lookup below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{per}, null, changeQuickRedirect, true, "f3a34e35000645e58b766e620c70c10d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{per}, null, changeQuickRedirect, true, "f3a34e35000645e58b766e620c70c10d");
        }
        // The extra key is a fixed class-name-style string, so whoever sets this extra must use
        // exactly the same text.
        return IntentUtils.getBooleanExtra(per,
                "com.sankuai.meituan.takeoutnew.ui.poi.shop.helper.RestaurantJumpUtils",
                false);
    }
}
