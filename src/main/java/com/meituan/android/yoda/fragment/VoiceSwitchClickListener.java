/*
 * Sends each click from its view to VoiceFragment.handleSwitchClick, with the VoiceFragment passed
 * to create and the clicked view. create is the only way to construct one. Like onClick, create
 * may be replaced by a patched body through the hook on this class's static field.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceSwitchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceFragment fragment;

    private VoiceSwitchClickListener(VoiceFragment voiceFragment) {
        fragment = voiceFragment;
    }

    public static View.OnClickListener create(VoiceFragment voiceFragment) {
        ChangeQuickRedirect changeQuickRedirect = VoiceSwitchClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{voiceFragment}, null, changeQuickRedirect, true, "e339a3cc8336504f8bed315332298ab7", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{voiceFragment}, null, changeQuickRedirect, true, "e339a3cc8336504f8bed315332298ab7");
        }
        return new VoiceSwitchClickListener(voiceFragment);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = VoiceSwitchClickListener.changeQuickRedirect;
        // A patched onClick replaces the handleSwitchClick call, and the view reaches the patch in
        // the argument array.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d31b9fcf375e1624361a75f4e7640a9d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d31b9fcf375e1624361a75f4e7640a9d");
        } else {
            VoiceFragment.handleSwitchClick(fragment, view);
        }
    }
}
