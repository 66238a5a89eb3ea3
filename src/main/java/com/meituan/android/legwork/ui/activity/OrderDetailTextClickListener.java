/*
 * Click listener that hands the string fixed at creation, together with the clicked view, to the
 * order detail activity's copyToClipboard. Every click passes the same string, so each distinct
 * text needs its own instance from create.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailTextClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;
    /**
     * Set once in the constructor; whatever create received, including null, is passed on
     * unchanged on every click.
     */
    private final String text;

    private OrderDetailTextClickListener(OrderDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static View.OnClickListener create(OrderDetailActivity activity, String text) {
        if (PatchProxy.isSupport(new Object[]{activity, text}, null, quickRedirect, true, "811be1848927fe9c312ab4696537ec11", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, text}, null, quickRedirect, true, "811be1848927fe9c312ab4696537ec11");
        } else {
            return new OrderDetailTextClickListener(activity, text);
        }
    }

    @Override
    public final void onClick(View view) {
        // When a patch is registered for this method, the patch handles the click and
        // copyToClipboard is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "af5d8144fbd5cbf38692b16e03e793c1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "af5d8144fbd5cbf38692b16e03e793c1");
        } else {
            this.activity.copyToClipboard(this.text, view);
        }
    }
}
