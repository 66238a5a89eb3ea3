/*
 * Click listener that sends each click on its view to VoiceFragment.handleBackClick, together with
 * the VoiceFragment captured by create. The constructor is private, so create is the entry point.
 * create may return a patched listener in place of a new one.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceBackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceFragment fragment;

    private VoiceBackClickListener(VoiceFragment voiceFragment) {
        fragment = voiceFragment;
    }

    public static View.OnClickListener create(VoiceFragment voiceFragment) {
        ChangeQuickRedirect changeQuickRedirect = VoiceBackClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{voiceFragment}, null, changeQuickRedirect, true, "22e5fda525c79f636e1c2d3c165a58f0", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{voiceFragment}, null, changeQuickRedirect, true, "22e5fda525c79f636e1c2d3c165a58f0");
        }
        return new VoiceBackClickListener(voiceFragment);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = VoiceBackClickListener.changeQuickRedirect;
        // Uses the same hook pattern as create, but with this as the receiver. A patched onClick
        // fully replaces the handleBackClick call.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2a62fd92a81e02080b2c32e48c8c6171", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2a62fd92a81e02080b2c32e48c8c6171");
        } else {
            VoiceFragment.handleBackClick(fragment, view);
        }
    }
}
