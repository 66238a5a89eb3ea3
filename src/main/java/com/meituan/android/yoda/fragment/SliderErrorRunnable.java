/*
 * Runs SliderDialogFragment.showSliderError with the fragment and Error captured by create, so
 * showing the error can be posted or scheduled as a Runnable. Both create and run first check
 * PatchProxy. When a replacement is reported, accessDispatch runs in place of the normal body.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SliderErrorRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final SliderDialogFragment fragment;
    /**
     * Captured at creation; the Error seen by showSliderError is the one given to create, however
     * late run happens.
     */
    private final Error error;

    private SliderErrorRunnable(final SliderDialogFragment fragment, final Error error) {
        this.fragment = fragment;
        this.error = error;
    }

    public static Runnable create(final SliderDialogFragment fragment, final Error error) {
        Object[] objArr = {fragment, error};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7a626e1eab2c375132f1b4b5789bfac5", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7a626e1eab2c375132f1b4b5789bfac5");
        }
        return new SliderErrorRunnable(fragment, error);
    }

    @Override
    public final void run() {
        // run has no arguments, so the patch check gets an empty array.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b0d5f151d7f4246c24d5bde3bdc50b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b0d5f151d7f4246c24d5bde3bdc50b6");
            return;
        }
        SliderDialogFragment.showSliderError(fragment, error);
    }
}
