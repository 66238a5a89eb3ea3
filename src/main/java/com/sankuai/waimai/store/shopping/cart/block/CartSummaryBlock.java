/*
 * Supplies fixed layout metrics for a cart block. CartBlock's padding, line-height, icon-size and
 * text-size getters are overridden with constants, and the constructor only forwards its arguments
 * to CartBlock. Every getter is final, so no subclass can change these values.
 */
package com.sankuai.waimai.store.shopping.cart.block;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;

/**
 * Cart block that only supplies its own paddings and sizes.
 */

public final class CartSummaryBlock extends CartBlock {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public CartSummaryBlock(@NonNull Activity activity, PoiManager poiManager, SCPageConfig pageConfig, String parentRoot,
                            CartBlock.CartBlockCallback callback) {
        super(activity, poiManager, pageConfig, parentRoot, callback);

        // The patch dispatch runs after super and has no else branch, because the constructor has
        // no body of its own to skip.
        if (PatchProxy.isSupport(new Object[]{activity, poiManager, pageConfig, parentRoot, callback}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, poiManager, pageConfig, parentRoot, callback}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final int getTopPadding() {
        return 12;
    }

    @Override
    public final int getBottomPadding() {
        return 14;
    }

    @Override
    public final int getLineHeight() {
        return 24;
    }

    @Override
    public final float getIconSize() {
        return 30;
    }

    @Override
    public final float getTitleTextSize() {
        return 16;
    }

    /**
     * Same value as the title size, so the title and subtitle render alike.
     */
    @Override
    public final float getSubtitleTextSize() {
        return 16;
    }

}
