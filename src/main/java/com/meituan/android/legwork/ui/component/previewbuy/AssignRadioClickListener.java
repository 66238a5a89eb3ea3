/*
 * Wraps a caller's click listener for the assign-to-buy option of BuyModeSenderView so that it
 * fires only while that option is not selected. Repeat taps on the active choice therefore do
 * nothing. It reads the view's package-visible assignRadioView field, so it must share that
 * package.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AssignRadioClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Used by setAssignRadioListener. The listener may be null, and then clicks do nothing.
     */
    public static View .OnClickListener create(BuyModeSenderView view, View .OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{view, listener}, null, quickRedirect, true, "176ee75bcd46539858939bd1c954037f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{view, listener}, null, quickRedirect, true, "176ee75bcd46539858939bd1c954037f");
        }
        return new AssignRadioClickListener(view, listener);
    }

    private final BuyModeSenderView view;
    private final View.OnClickListener listener;

    private AssignRadioClickListener(BuyModeSenderView view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "5b34efe69a625e135edbbb3324395cf5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "5b34efe69a625e135edbbb3324395cf5");
            return;
        }
        // Keyed on the BuyModeSenderView instance, so a patch on that view can replace the click
        // handling.
        if (PatchProxy.isSupport(new Object[]{listener, v}, view, BuyModeSenderView.quickRedirect, false, "f0960a2dfafc97d839df8cac6bc04ac1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener, v}, view, BuyModeSenderView.quickRedirect, false, "f0960a2dfafc97d839df8cac6bc04ac1");
            return;
        }
        // Only forwards the click; the selected state itself is switched by
        // BuyModeSenderView.applyBuyMode, not here.
        if (!view.assignRadioView.isSelected() && listener != null) {
            listener.onClick(v);
        }
    }
}
