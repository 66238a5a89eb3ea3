/*
 * Callback pair reporting a banner item's click and its display, each with its position.
 */
package com.meituan.android.dynamiclayout.callback;

import com.meituan.android.paybase.widgets.banner.BannerItem;

public interface BannerItemCallback {
    void onBannerClick(BannerItem item, int position);

    void onBannerShow(BannerItem item, int position);
}
