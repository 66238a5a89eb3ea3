/*
 * Detaches the popup's root view from the content frame and resets its showing and hiding flags,
 * ending the dismissal so that isShowing turns false and show can attach the popup again.
 */
package com.meituan.android.legwork.ui.component.homesend;

public final class RemoveViewRunnable implements java.lang.Runnable {
    private final DeliverFeeDetailPopup popup;

    private RemoveViewRunnable(DeliverFeeDetailPopup popup) {
        this.popup = popup;
    }

    public static Runnable create(DeliverFeeDetailPopup popup) {
        return new RemoveViewRunnable(popup);
    }

    @Override
    public void run() {
        this.popup.contentView.removeView(this.popup.rootView);
        this.popup.showing = false;
        this.popup.hiding = false;
    }
}
