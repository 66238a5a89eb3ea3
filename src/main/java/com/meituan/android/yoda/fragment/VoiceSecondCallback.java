/*
 * Forwards each OtherTypeListener event to VoiceFragment.handleSecondCallback for the fragment
 * given to its public constructor, unless the patch hook handles onEvent instead.
 * VoiceFirstCallback differs only in calling handleFirstCallback.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceSecondCallback implements OtherTypeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceFragment owner;

    public VoiceSecondCallback(VoiceFragment voiceFragment) {
        this.owner = voiceFragment;
    }

    @Override
    public final void onEvent() {
        ChangeQuickRedirect changeQuickRedirect = VoiceSecondCallback.changeQuickRedirect;
        // Patched or not, each event takes exactly one of the two paths.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4391011eb278ed77767679e27e67b04d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4391011eb278ed77767679e27e67b04d");
        } else {
            VoiceFragment.handleSecondCallback(this.owner);
        }
    }
}
