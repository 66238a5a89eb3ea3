/*
 * Asks KeyboardUtils to show the soft keyboard for the activity's phoneEdit and then moves focus
 * to that field. Instances come only from create. Two PatchProxy checks come first, one for this
 * Runnable and one keyed on the activity, and either can end run before the keyboard or focus is
 * touched.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FocusSecondFieldRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    private FocusSecondFieldRunnable(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public static Runnable create(AddAddressActivity addAddressActivity) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, quickRedirect, true, "59b70be7047c5cda5c6ae90a8c570b9e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, quickRedirect, true, "59b70be7047c5cda5c6ae90a8c570b9e");
        }
        return new FocusSecondFieldRunnable(addAddressActivity);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0b26a246091dca8750ea4943100df73d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0b26a246091dca8750ea4943100df73d");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        if (PatchProxy.isSupport(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "5081dd8e3225ba1db5916663dd1ba0fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "5081dd8e3225ba1db5916663dd1ba0fc");
            return;
        }
        // Here the keyboard is requested before phoneEdit takes focus, which is the reverse of the
        // order in FocusFirstFieldRunnable. Any change to one Runnable should take that difference
        // into account.
        KeyboardUtils.showSoftKeyboard(addAddressActivity.phoneEdit);
        addAddressActivity.phoneEdit.requestFocus();
    }
}
