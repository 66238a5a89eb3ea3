package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Passes the label text fixed at creation, plus the clicked view, to onCopyTextClick (which opens it as a link). Each label
 * needs its own instance.
 */
public final class OrderDetailLabelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;
    private final String text;

    private OrderDetailLabelClickListener(OrderDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static View.OnClickListener create(OrderDetailActivity activity, String text) {
        if (PatchProxy.isSupport(new Object[]{activity, text}, null, quickRedirect, true, "d9c3428e36fbe8c0a0c278340a9ef7dd", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, text}, null, quickRedirect, true, "d9c3428e36fbe8c0a0c278340a9ef7dd");
        } else {
            return new OrderDetailLabelClickListener(activity, text);
        }
    }

    @Override
    public final void onClick(View view) {
        // When a patch is registered for this method, the patch handles the click and onCopyTextClick
        // is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "9bcf45ef5c669732b129d1472209b713", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "9bcf45ef5c669732b129d1472209b713");
        } else {
            this.activity.onCopyTextClick(this.text, view);
        }
    }
}
