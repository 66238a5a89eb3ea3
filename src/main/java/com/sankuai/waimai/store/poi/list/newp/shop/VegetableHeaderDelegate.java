/*
 * Back-to-top view that never shows its own button. showBackToTop posts the requested state on
 * MessageBus as a FlagHolder and then keeps backToTopView hidden, so reacting to the flag is left
 * to whoever subscribes to it.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.android.bus.MessageBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.SuperMarketBackTopView;
import com.sankuai.waimai.store.poi.list.model.FlagHolder;

public final class VegetableHeaderDelegate extends SuperMarketBackTopView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VegetableHeaderDelegate(@NonNull Context context, @NonNull NewMarketCallback callback) {
        super(context, callback);
        Object[] params = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "eab3c5bda706c7917c8d72383a89611d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "eab3c5bda706c7917c8d72383a89611d");
        }
    }

    @Override
    public final void showBackToTop(boolean show) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the PatchProxy check.
        Object[] params = {Byte.valueOf(show ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f4aaacd4989405b0d203e0d5b09981ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "f4aaacd4989405b0d203e0d5b09981ef");
            return;
        }
        // Posted before the visibility check, so the flag goes out whether show is true or false.
        MessageBus.getInstance().post(new FlagHolder(show));
        // Visibility is set only when it is not already GONE, which avoids a
        // redundant update.
        if (this.backToTopView != null && View.GONE != this.backToTopView.getVisibility()) {
            this.backToTopView.setVisibility(View.GONE);
        }
    }
}
