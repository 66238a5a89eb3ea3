/*
 * Adapts Handler.Callback to NineDiagramDialogFragment.handleStartMessage by supplying the
 * fragment captured at creation. Unlike the error callbacks in this package, it carries no Error,
 * so the Message is the only per-call input.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramMessageHandler implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the only captured state, and it is shared by every message this callback handles.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramMessageHandler(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static Handler.Callback create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect supplies the callback from PatchProxy.accessDispatch, and no
        // instance is constructed.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "ca21b9410342b3a2e9cfc9edef2403f1", 4611686018427387904L)) {
            return (Handler.Callback) PatchProxy.accessDispatch(objArr, null, redirect, true, "ca21b9410342b3a2e9cfc9edef2403f1");
        }
        return new NineDiagramMessageHandler(nineDiagramDialogFragment);
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Object[] objArr = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The boolean from handleStartMessage is returned as is; true keeps the Handler from
        // running its own handleMessage for that message.
        return PatchProxy.isSupport(objArr, this, redirect, false, "0d662d530e2e9bb18878f69807d07aba", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "0d662d530e2e9bb18878f69807d07aba")).booleanValue() : NineDiagramDialogFragment.handleStartMessage(this.fragment, message);
    }
}
