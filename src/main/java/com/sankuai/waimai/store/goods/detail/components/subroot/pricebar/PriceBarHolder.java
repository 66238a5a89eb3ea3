/*
 * Wraps a single View in a public, reassignable field.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.pricebar;

import android.view.View;

public final class PriceBarHolder {

    public View view;

    public PriceBarHolder(View view) {
        this.view = view;
    }
}
