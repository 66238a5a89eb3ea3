/*
 * Delivers a choice from the user-lock dialog to the fragment's result stream. Each listener
 * carries a fixed int chosen when it is created. After the patch checks for this listener and for
 * the fragment's handler, a click emits that int on the fragment's resultSubject and then
 * completes the subject.
 */
package com.meituan.passport.dialogs;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserLockClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserLockDialogFragment fragment;
    /**
     * Result code emitted on click; the button index that onClick receives plays no part in what
     * is emitted.
     */
    private final int value;

    private UserLockClickListener(UserLockDialogFragment fragment2, int value2) {
        this.fragment = fragment2;
        this.value = value2;
    }

    /**
     * Called once per button, each time with that button's own value; a patch may replace the
     * factory's result.
     */
    public static DialogInterface.OnClickListener create(UserLockDialogFragment fragment2, int value2) {
        if (PatchProxy.isSupport(new Object[]{fragment2, value2}, null, changeQuickRedirect, true, "632d282096575b6a3b16c1452a2d4cf8", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment2, value2}, null, changeQuickRedirect, true, "632d282096575b6a3b16c1452a2d4cf8");
        }
        return new UserLockClickListener(fragment2, value2);
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        if (PatchProxy.isSupport(new Object[]{dialog, i}, this, changeQuickRedirect, false, "adc85ca0816c5cef0cd77350b37b7b9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, i}, this, changeQuickRedirect, false, "adc85ca0816c5cef0cd77350b37b7b9e");
            return;
        }
        // Patch hook of the fragment's own click handler
        if (PatchProxy.isSupport(new Object[]{this.value, dialog, i}, this.fragment, UserLockDialogFragment.changeQuickRedirect, false, "6fca6437608d1662cae32b6627b77f5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this.value, dialog, i}, this.fragment, UserLockDialogFragment.changeQuickRedirect, false, "6fca6437608d1662cae32b6627b77f5a");
            return;
        }
        // onNext comes before onCompleted so subscribers get the value before the stream ends.
        this.fragment.resultSubject.onNext(this.value);
        this.fragment.resultSubject.onCompleted();
    }
}
