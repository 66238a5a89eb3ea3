/*
 * Forwards each OtherTypeListener event to VoiceFragment.handleFirstCallback for the fragment
 * passed to its public constructor, unless the patch hook handles onEvent. VoiceSecondCallback has
 * the same shape but calls handleSecondCallback.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceFirstCallback implements OtherTypeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceFragment owner;

    public VoiceFirstCallback(VoiceFragment voiceFragment) {
        this.owner = voiceFragment;
    }

    @Override
    public final void onEvent() {
        ChangeQuickRedirect changeQuickRedirect = VoiceFirstCallback.changeQuickRedirect;
        // A reported patch replaces the forward entirely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e30d916a50a30113b93641388433a07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e30d916a50a30113b93641388433a07");
        } else {
            VoiceFragment.handleFirstCallback(this.owner);
        }
    }
}
