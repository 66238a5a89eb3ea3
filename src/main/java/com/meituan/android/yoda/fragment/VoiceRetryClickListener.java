/*
 * Wraps a VoiceFragment in a View.OnClickListener whose onClick calls
 * VoiceFragment.handleRetryClick with that fragment and the clicked view. Several listeners in
 * this package wrap VoiceFragment the same way and differ only in the static handler they call.
 * The handler is what separates retry from back or switch clicks.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceFragment fragment;

    private VoiceRetryClickListener(VoiceFragment voiceFragment) {
        fragment = voiceFragment;
    }

    public static View.OnClickListener create(VoiceFragment voiceFragment) {
        ChangeQuickRedirect changeQuickRedirect = VoiceRetryClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{voiceFragment}, null, changeQuickRedirect, true, "e8c6e267c9aef4a4bb82d04d60a63b67", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{voiceFragment}, null, changeQuickRedirect, true, "e8c6e267c9aef4a4bb82d04d60a63b67");
        }
        return new VoiceRetryClickListener(voiceFragment);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = VoiceRetryClickListener.changeQuickRedirect;
        // A reported patch takes the whole click, and handleRetryClick is then skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bd478c90e86486003f310c866c1a83e3", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bd478c90e86486003f310c866c1a83e3");
        } else {
            VoiceFragment.handleRetryClick(fragment, view);
        }
    }
}
