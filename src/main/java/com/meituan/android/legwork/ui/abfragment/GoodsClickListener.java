package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.ui.dialog.EstimatePriceDialogFragment;

/**
 * The buy preview's goods cell: asks for the estimated goods price (up to the preview's budget)
 * and previews the order again with it.
 */
public final class GoodsClickListener implements View.OnClickListener {
    private final BuyPreviewFragment fragment;

    private GoodsClickListener(BuyPreviewFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BuyPreviewFragment fragment) {
        return new GoodsClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        EstimatePriceDialogFragment.newInstance(fragment.getFragmentManager(), new EstimatePriceDialogFragment.PriceCallback() {
            @Override
            public void onDismissed() {
            }

            @Override
            public void onPriceConfirmed(long price) {
                fragment.goodsPrice = price;
                fragment.goodsView.setPrice(price);
                fragment.refreshPreview();
            }
        }, fragment.budgetMax, (long) fragment.goodsPrice);
    }
}
