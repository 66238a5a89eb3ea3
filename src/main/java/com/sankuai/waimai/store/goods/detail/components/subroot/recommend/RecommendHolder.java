/*
 * Wraps a View that the recommend block posts after a successful cart add.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.recommend;

import android.view.View;

public final class RecommendHolder {

    public View view;

    public RecommendHolder(View view) {
        this.view = view;
    }
}
