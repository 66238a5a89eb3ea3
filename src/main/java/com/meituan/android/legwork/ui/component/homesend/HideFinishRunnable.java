/*
 * Runs 300 ms after dismiss starts the collapse: it queues RemoveViewRunnable on the content frame
 * to detach the popup, then calls the popup's DismissCallback when one is set.
 */
package com.meituan.android.legwork.ui.component.homesend;

/**
 * 定义Popup消失动画执行完毕后，清除视图中的popup并执行相关回调的方式
 */
public final class HideFinishRunnable implements Runnable {
    private final DeliverFeeDetailPopup popup;

    private HideFinishRunnable(DeliverFeeDetailPopup popup) {
        this.popup = popup;
    }

    public static Runnable create(DeliverFeeDetailPopup popup) {
        return new HideFinishRunnable(popup);
    }

    @Override
    public void run() {
        // Posting defers the detach, so onDismiss below runs before the view leaves the hierarchy.
        this.popup.contentView.post(RemoveViewRunnable.create(popup));
        if (this.popup.callback != null) {
            this.popup.callback.onDismiss();
        }
    }
}
