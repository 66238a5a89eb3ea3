/*
 * Wraps SliderDialogFragment.dismissSlider for one fragment as a Runnable built through create.
 * create and run each check PatchProxy first. When a replacement is reported, accessDispatch's
 * result is returned or run in place of the normal body.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SliderDismissRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final SliderDialogFragment fragment;

    /**
     * Private, so create is the only way to obtain an instance.
     */
    private SliderDismissRunnable(final SliderDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final SliderDialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8ba65c42be8227b662a349bb117d5966", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8ba65c42be8227b662a349bb117d5966");
        }
        return new SliderDismissRunnable(fragment);
    }

    @Override
    public final void run() {
        // run has no parameters, so the patch check is given an empty argument array.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0024b2daf98e17b67a2f07340a51b396", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0024b2daf98e17b67a2f07340a51b396");
            return;
        }
        SliderDialogFragment.dismissSlider(fragment);
    }
}
