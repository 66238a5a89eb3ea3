package com.sankuai.waimai.restaurant.shopcart.ui;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the cart panel's listeners when its goods list opens or closes.
 */
public final class CartStateDispatcher {
    public static ChangeQuickRedirect quickRedirect;
    public final List<StateListener> listeners = new ArrayList<>();

    public final void dispatch(boolean expanded) {
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(expanded);
        }
    }
}
