/*
 * Moves focus to the activity's nameEdit and then asks KeyboardUtils to show the soft keyboard for
 * it. Instances come only from create, for example to be posted to run later. Two PatchProxy
 * checks come first, one for this Runnable and one keyed on the activity, and either can end run
 * before focus changes.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FocusFirstFieldRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    private FocusFirstFieldRunnable(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public static Runnable create(AddAddressActivity addAddressActivity) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, quickRedirect, true, "4557895c09b087a0d227b3f349acd5d3", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, quickRedirect, true, "4557895c09b087a0d227b3f349acd5d3");
        }
        return new FocusFirstFieldRunnable(addAddressActivity);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ec94198ca25fef46d1f4bbe15aa0ce33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ec94198ca25fef46d1f4bbe15aa0ce33");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        if (PatchProxy.isSupport(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "e88877ccee48e52443bc3e9cdfb65e8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "e88877ccee48e52443bc3e9cdfb65e8c");
            return;
        }
        // Focus is requested before the keyboard is shown, so the keyboard request targets a field
        // that already holds focus. FocusSecondFieldRunnable does these two steps in the opposite
        // order.
        addAddressActivity.nameEdit.requestFocus();
        KeyboardUtils.showSoftKeyboard(addAddressActivity.nameEdit);
    }
}
