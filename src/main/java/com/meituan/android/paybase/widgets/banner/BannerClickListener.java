/*
 * Forwards a click on one banner page to the listener held by the adapter, reporting the item and
 * its index in the item list, first as a tap and then as a click.
 */
package com.meituan.android.paybase.widgets.banner;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
    private final BannerViewPagerAdapter adapter;
    private final BannerView.BannerItem2 item;
    /**
     * Real index into the item list, already reduced modulo the item count by the adapter.
     */
    private final int position;

    private BannerClickListener(BannerViewPagerAdapter adapter, BannerView.BannerItem2 item, int
            position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    static View.OnClickListener create(BannerViewPagerAdapter adapter, BannerView.BannerItem2
            item, int position) {
        return new BannerClickListener(adapter, item, position);
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemTap(this.item, this.position);
        this.adapter.listener.onItemClick(this.item, this.position);
    }
}
