/*
 * Listens for the result of loading a direct card's icon. Success needs no action. On failure, it
 * sets a ColorDrawable on the holder's iconView in place of the failed image.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;

final class DirectCardImageCallback implements ImageConfig.LoadListener {
    /**
     * Set when DirectCardDelegate binds, so an error writes to the iconView of the holder that
     * started the load.
     */
    private final DirectCardDelegate.DirectCardHolder holder;
    private final DirectCardDelegate delegate;

    DirectCardImageCallback(DirectCardDelegate delegate, DirectCardDelegate.DirectCardHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int error, Exception reason) {
        ColorDrawable drawable = new ColorDrawable(Color.parseColor(""));
        holder.iconView.setImageDrawable(drawable);
    }
}
