/*
 * Captures a fragment, an Error and a text string so NineDiagramDialogFragment.handleNotifyFailure
 * can be called later from code that accepts only a Runnable, such as a Handler post. The three
 * values are frozen at creation, so every run reports the same error and text. Creation goes
 * through create, because the constructor is private.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramErrorRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NineDiagramDialogFragment fragment;
    private final Error error;
    /**
     * The text is passed unchanged as the third argument to handleNotifyFailure.
     */
    private final String text;

    private NineDiagramErrorRunnable(NineDiagramDialogFragment nineDiagramDialogFragment, Error error, String text) {
        this.fragment = nineDiagramDialogFragment;
        this.error = error;
        this.text = text;
    }

    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment, Error error, String text) {
        // All three values are packed in creation order so a redirect gets the same inputs as the
        // constructor.
        Object[] objArr = {nineDiagramDialogFragment, error, text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "8f19f36bafee1d22735dbd2e8ad3a90c", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "8f19f36bafee1d22735dbd2e8ad3a90c");
        }
        return new NineDiagramErrorRunnable(nineDiagramDialogFragment, error, text);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The empty objArr reflects that run takes no parameters; the captured values travel only
        // through this.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e81d91b345f338023577d4422d5f4db8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e81d91b345f338023577d4422d5f4db8");
        } else {
            // This runs on whatever thread executes the runnable.
            NineDiagramDialogFragment.handleNotifyFailure(this.fragment, this.error, this.text);
        }
    }
}
