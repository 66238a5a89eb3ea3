/*
 * Pauses the banner's auto-scroll while a finger drags the pager and restarts it when the gesture
 * ends or is cancelled.
 */
package com.meituan.android.paybase.widgets.banner;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
    private final BannerView banner;

    private BannerTouchListener(BannerView banner) {
        this.banner = banner;
    }

    static View.OnTouchListener create(BannerView banner) {
        return new BannerTouchListener(banner);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // 手指滑动时暂停轮播，抬起后恢复
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            this.banner.stopAutoScroll();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            this.banner.startAutoScroll();
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
