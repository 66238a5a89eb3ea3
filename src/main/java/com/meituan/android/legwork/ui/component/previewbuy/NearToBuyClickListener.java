/*
 * Wraps a caller's click listener for the near-to-buy option of BuyModeSenderView so that it fires
 * only while that option is not selected. Repeat taps on the active choice therefore do nothing.
 * It reads the view's package-visible nearToBuyView field, so it must share that package.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NearToBuyClickListener implements View .OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Used by setNearToBuyListener. The listener may be null, and then clicks do nothing.
     */
    public static View .OnClickListener create(BuyModeSenderView view, View .OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{view, listener}, null, quickRedirect, true, "4f96c9b73a18db40bd7475f81504361d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{view, listener}, null, quickRedirect, true, "4f96c9b73a18db40bd7475f81504361d");
        }
        return new NearToBuyClickListener(view, listener);
    }

    private final BuyModeSenderView view;
    private final View .OnClickListener listener;

    private NearToBuyClickListener(BuyModeSenderView view, View .OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "d6e130dc1bcdf7868fa1e8b7fc3f7dc0", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "d6e130dc1bcdf7868fa1e8b7fc3f7dc0");
            return;
        }
        // Keyed on the BuyModeSenderView instance, so a patch on that view can replace the click
        // handling.
        if (PatchProxy.isSupport(new Object[]{listener, v}, view, BuyModeSenderView.quickRedirect, false, "0b9e81175e32688bd8eff386cb1366ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener, v}, view, BuyModeSenderView.quickRedirect, false, "0b9e81175e32688bd8eff386cb1366ea");
            return;
        }
        // Only forwards the click; the selection itself is switched by
        // BuyModeSenderView.applyBuyMode.
        if (!view.nearToBuyView.isSelected() && listener != null) {
            listener.onClick(v);
        }
    }
}
