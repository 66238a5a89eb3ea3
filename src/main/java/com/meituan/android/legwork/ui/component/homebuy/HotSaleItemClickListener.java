/*
 * Click listener for one hot-sale item view, bound to a fixed position; it logs the click and
 * forwards that position to the HotSaleView's item listener.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.view.View;

import com.meituan.android.legwork.utils.LogUtils2;

public final class HotSaleItemClickListener implements View.OnClickListener {

    private final HotSaleView hotSaleView;
    private final int position;

    private HotSaleItemClickListener(HotSaleView target, int position) {
        this.hotSaleView = target;
        this.position = position;
    }

    public static View.OnClickListener create(HotSaleView target, int position) {

        return new HotSaleItemClickListener(target, position);
    }

    @Override
    public void onClick(View v) {
        LogUtils2.log("HotSaleView", "item onclick:" + position);
        // The field is read at click time, so a listener set after this object was created still
        // receives the click.
        if (hotSaleView.onItemClickListener != null) {
            hotSaleView.onItemClickListener.onItemClick(position);
        }
    }
}
