/*
 * A delayed task that closes the host activity of an InputNewPassportFragment. The fragment's
 * reset-success callback posts it one second after showing the success toast. It holds the
 * fragment, not the activity, and looks the activity up only when it runs. A patch can replace
 * either the runnable's body or the fragment-side finish step.
 */
package com.meituan.passport.mtui.retrieve.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishActivityRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held strongly until the runnable runs or is removed from the handler queue.
     */
    private final InputNewPassportFragment callback;

    private FinishActivityRunnable(InputNewPassportFragment inputNewPassportFragment) {
        this.callback = inputNewPassportFragment;
    }

    public static Runnable create(InputNewPassportFragment inputNewPassportFragment) {
        Object[] args = {inputNewPassportFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch may return its own Runnable here instead of a new instance.
        if (PatchProxy.isSupport(args, null, redirect, true, "cb80cf4703a9ac7dab52d15419aa6d3e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "cb80cf4703a9ac7dab52d15419aa6d3e");
        }
        return new FinishActivityRunnable(inputNewPassportFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "20a905a9d531f39cc33909319bf53952", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "20a905a9d531f39cc33909319bf53952");
            return;
        }
        InputNewPassportFragment inputNewPassportFragment = this.callback;
        Object[] finishArgs = new Object[0];
        ChangeQuickRedirect finishRedirect = InputNewPassportFragment.changeQuickRedirect;
        // If the fragment's patch takes over, the local finish is skipped entirely.
        if (PatchProxy.isSupport(finishArgs, inputNewPassportFragment, finishRedirect, false, "f8fdae76d789a24906494f05b28b954f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(finishArgs, inputNewPassportFragment, finishRedirect, false, "f8fdae76d789a24906494f05b28b954f");
        } else if (inputNewPassportFragment.getActivity() != null) {
            // The fragment may have been detached during the delay.
            inputNewPassportFragment.getActivity().finish();
        }
    }
}
