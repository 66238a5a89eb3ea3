package com.meituan.android.cashier.widget;

import android.view.View;

/** The "more ways to pay" row: a tap shows the folded payments. */
public abstract class ShowMoreListener implements View.OnClickListener {

    public abstract void onShowMore();

    @Override
    public void onClick(View view) {
        onShowMore();
    }
}
