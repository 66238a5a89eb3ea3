/*
 * Turns a view click into a back request on the retrieve flow's step listener. create builds the
 * wrapper, and onClick passes the clicked view on to onBackClick. Both methods first offer the
 * call to a registered Robust patch through changeQuickRedirect, and they skip their own body when
 * the patch handles it.
 */
package com.meituan.passport.mtui.retrieve;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every click, and is fixed at construction.
     */
    private final RetrievePassportActivity.StepListener listener;
    
    /**
     * Static factory and the only way to build an instance, because the constructor is private.
     * When a patch claims the call, the patch's result is returned instead.
     */
    public static View.OnClickListener create(final RetrievePassportActivity.StepListener stepListener) {
        final Object[] array = {stepListener};
        final ChangeQuickRedirect changeQuickRedirect = BackClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "236e96e797f0141f9732426e45f14928", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "236e96e797f0141f9732426e45f14928");
        }
        return new BackClickListener(stepListener);
    }
    
    private BackClickListener(final RetrievePassportActivity.StepListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onClick(final View view) {
        final Object[] array = {view};
        final ChangeQuickRedirect changeQuickRedirect = BackClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "c8e505263ad1c436a6a22a118ac7bc26", 4611686018427387906L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "c8e505263ad1c436a6a22a118ac7bc26");
            return;
        }
        this.listener.onBackClick(view);
    }
}
