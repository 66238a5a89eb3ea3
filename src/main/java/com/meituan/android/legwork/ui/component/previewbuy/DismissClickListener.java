/*
 * Adapts a RecipientAddressView to View.OnClickListener by forwarding every click to its
 * onCloseClick. RecipientAddressView.setAddress attaches one of these to the close button of its
 * recommendation popup. The constructor is private, so instances come only from create.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose onCloseClick receives each click. It is fixed at construction.
     */
    private final RecipientAddressView recipientView;

    private DismissClickListener(RecipientAddressView view) {
        this.recipientView = view;
    }

    /**
     * Returns a new wrapper on each call. When a redirect is registered, the result may be
     * whatever PatchProxy supplies instead.
     */
    public static View.OnClickListener create(RecipientAddressView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "a4ced4b49faf9fd467df05dcf1a4930d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "a4ced4b49faf9fd467df05dcf1a4930d");
        }
        return new DismissClickListener(view);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "aa23397c713cf7d26d19bfd791e9ea31", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "aa23397c713cf7d26d19bfd791e9ea31");
        } else {
            // The clicked view is passed along unchanged. onCloseClick ignores it and hides the
            // popup.
            this.recipientView.onCloseClick(v);
        }
    }
}
