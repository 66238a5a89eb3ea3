/*
 * Defers hiding a TextView: running the Runnable passes its view to VerifySMSFragment.hideView.
 * Instances are made only through create, since the constructor is private. Both create and run
 * first let a Robust patch replace their body.
 */
package com.meituan.android.pay.sms;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FocusRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured at creation and read only when run executes, which may be later than creation.
     */
    private final TextView textView;

    private FocusRunnable(TextView textView) {
        this.textView = textView;
    }

    /**
     * Static factory; isSupport gets a null target and the static flag true because there is no
     * instance yet, and a patch may return any Runnable in place of a FocusRunnable.
     */
    public static Runnable create(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect = FocusRunnable.changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9c7195e054e14a07d7d9e3bae02f3702", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9c7195e054e14a07d7d9e3bae02f3702");
        }
        return new FocusRunnable(textView);
    }

    @Override
    public final void run() {
        // run takes no arguments, so an empty array is given to the patch check.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FocusRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e4aa3e20e241b47207169212fe320e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e4aa3e20e241b47207169212fe320e7");
        } else {
            VerifySMSFragment.hideView(textView);
        }
    }
}
