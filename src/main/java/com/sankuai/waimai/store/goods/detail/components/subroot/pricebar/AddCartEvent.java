package com.sankuai.waimai.store.goods.detail.components.subroot.pricebar;

import android.view.View;

/**
 * The goods went into the cart from the price bar; the view is the button that was tapped, where
 * the page's add animation starts.
 */
public final class AddCartEvent {
    public final View view;

    public AddCartEvent(View view) {
        this.view = view;
    }
}
