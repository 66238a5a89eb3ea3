/*
 * Binds a NineDiagramDialogFragment and an Error so a later Message can be handed to
 * NineDiagramDialogFragment.handleRelaunchFallbackMessage. The boolean it returns is the
 * Handler.Callback result. If it is true, the Handler treats the message as consumed and does not
 * run its own handleMessage.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramErrorHandler implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NineDiagramDialogFragment fragment;
    /**
     * Every message this callback receives is paired with this same Error, captured when the
     * callback was created.
     */
    private final Error error;

    private NineDiagramErrorHandler(NineDiagramDialogFragment nineDiagramDialogFragment, Error error) {
        this.fragment = nineDiagramDialogFragment;
        this.error = error;
    }

    public static Handler.Callback create(NineDiagramDialogFragment nineDiagramDialogFragment, Error error) {
        Object[] objArr = {nineDiagramDialogFragment, error};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // objArr carries both factory arguments, so a redirect sees the same inputs the default
        // path would use.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "4f5e0fb24b275274d0d29a3ac04ac967", 4611686018427387904L)) {
            return (Handler.Callback) PatchProxy.accessDispatch(objArr, null, redirect, true, "4f5e0fb24b275274d0d29a3ac04ac967");
        }
        return new NineDiagramErrorHandler(nineDiagramDialogFragment, error);
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Object[] objArr = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On redirect, the dispatched Object is unboxed with booleanValue. Otherwise the return
        // value of handleRelaunchFallbackMessage is passed straight back to the Handler.
        return PatchProxy.isSupport(objArr, this, redirect, false, "0f9c6f70b2b8badf242f2cbd7f9aca7b", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "0f9c6f70b2b8badf242f2cbd7f9aca7b")).booleanValue() : NineDiagramDialogFragment.handleRelaunchFallbackMessage(this.fragment, this.error, message);
    }
}
