/*
 * Pickup time picker callback for SendMapFragment. Choosing a time clears the submitting flag and
 * stores the time on the fragment's previewRequest without reloading anything. Cancelling reloads
 * the preview through the presenter unless the flag is set.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.mvp.presenter.SendMapPresenter;
import com.meituan.android.legwork.ui.component.homesend.SendTimeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendMapFragment$8 implements SendTimeView.TimePickerCallback {
    public static ChangeQuickRedirect quickRedirect;
    public final SendMapFragment fragment;

    public SendMapFragment$8(SendMapFragment sendMapFragment) {
        this.fragment = sendMapFragment;
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.SendTimeView.TimePickerCallback
    public final void onTimeSelected(int time) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(time)}, this, quickRedirect, false, "8fe956a3529c4a3ac9752a8be29278f8", 4611686018427387904L)) {
            // With submitting cleared, a cancel that follows reloads the preview.
            this.fragment.submitting = false;
            // The time is stored as the int given; unlike the tip fee callback, no total is
            // recomputed.
            this.fragment.previewRequest.pickupTime = time;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(time)}, this, quickRedirect, false, "8fe956a3529c4a3ac9752a8be29278f8");
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.SendTimeView.TimePickerCallback
    public final void onCancel() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7cd9f40f14bde9e8f0a5f3c03c8e2564", 4611686018427387904L)) {
            // Skipped while submitting, as in the insurance and tip fee callbacks.
            if (!this.fragment.submitting) {
                ((SendMapPresenter) this.fragment.presenter).loadPreview();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7cd9f40f14bde9e8f0a5f3c03c8e2564");
    }
}
