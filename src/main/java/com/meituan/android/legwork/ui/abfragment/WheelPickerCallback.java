/*
 * Receives the three-wheel time picker's result for the send preview fragment. A selection clears
 * submitting, stores the day, hour and minute wheel indices, and refreshes the pickup time. A
 * cancel requests a preview only if no submit is in progress.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.ui.component.pickerview.PickerController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WheelPickerCallback implements PickerController.WheelPickerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SendPreviewFragment fragment;

    public WheelPickerCallback(SendPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOptionsSelect(int option1, int option2, int option3, View view) {
        Object[] args = new Object[]{option1, option2, option3, view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            this.fragment.submitting = false;
            // All three indices are assigned before updatePickupTime is called, in the order day,
            // hour, minute from option1 to option3.
            this.fragment.dayIndex = option1;
            this.fragment.hourIndex = option2;
            this.fragment.minuteIndex = option3;
            this.fragment.updatePickupTime();
        }
    }

    @Override
    public final void onCancel() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            // The submitting flag gates the refresh, so a cancel during a submit changes nothing.
            if (!this.fragment.submitting) {
                this.fragment.requestPreview();
            }

        }
    }
}
