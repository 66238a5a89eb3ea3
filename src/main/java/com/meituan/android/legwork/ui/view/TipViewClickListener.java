/*
 * Opens the link of the tip a TipView currently shows. On a click it reads skipUrl from the entry
 * at tips[currentIndex] and hands it to the view's tipClickListener. The index is shared with the
 * rotation code that advances currentIndex, so the link follows whichever tip the index points at
 * when the click arrives.
 */
package com.meituan.android.legwork.ui.view;

import android.view.View;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipViewClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final TipView tipView;

    private TipViewClickListener(TipView view) {
        tipView = view;
    }

    public static View.OnClickListener create(TipView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "327208298a99baec09776152101ebf5c", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "327208298a99baec09776152101ebf5c") : new TipViewClickListener(view);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "148088dc214b215baa74d3265b8ebc29", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "148088dc214b215baa74d3265b8ebc29");
            return;
        }
        TipView tip = this.tipView;
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect3 = TipView.patchRedirect;
        if (PatchProxy.isSupport(objArr2, (Object) tip, changeQuickRedirect3, false, "c58ccb332e80c10f8ee9590486697073", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, (Object) tip, changeQuickRedirect3, false, "c58ccb332e80c10f8ee9590486697073");
            return;
        }
        // Any Exception thrown while reading the tip or inside onTipClick is caught and logged
        // under the TipView tag, so a bad entry or a listener failure ends the click quietly.
        try {
            // Open the link of the tip currently shown
            if (tip.tips.size() > tip.currentIndex && tip.tips.get(tip.currentIndex) != null) {
                String skipUrl = tip.tips.get(tip.currentIndex).skipUrl;
                // Without a listener the click does nothing.
                if (tip.tipClickListener != null) {
                    tip.tipClickListener.onTipClick(skipUrl);
                }
            }
        } catch (Exception e) {
            LogUtils3.error("TipView", "open tip url error :" + e.toString());
        }
    }
}
