package com.sankuai.waimai.business.restaurant.base.share;

import android.content.DialogInterface;

/**
 * The buttons of a restaurant page's share dialog: the share button tells the page's Callback
 * to share (true), the other button that it was declined (false).
 */
public final class ShareListener implements DialogInterface.OnClickListener {
    private final Callback callback;

    public ShareListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        callback.onShare(which == DialogInterface.BUTTON_POSITIVE);
    }

    /** The page's answer to its share dialog. */
    public interface Callback {
        void onShare(boolean shared);
    }
}
