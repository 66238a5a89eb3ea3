/*
 * Receives a verification result as an Object and passes it, cast to String, to
 * VoiceFragment.handleVerifyResult together with the owning fragment. Its constructor is public,
 * and onCallback defers to the patch hook first.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceStringCallback implements VerifyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceFragment owner;

    public VoiceStringCallback(VoiceFragment voiceFragment) {
        this.owner = voiceFragment;
    }

    @Override
    public final void onCallback(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = VoiceStringCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "56c04a6437da09d822117c88d02f8520", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "56c04a6437da09d822117c88d02f8520");
        } else {
            // The cast throws ClassCastException if a non-String arrives. A null passes the cast
            // and reaches handleVerifyResult as null.
            VoiceFragment.handleVerifyResult(this.owner, (String) obj);
        }
    }
}
