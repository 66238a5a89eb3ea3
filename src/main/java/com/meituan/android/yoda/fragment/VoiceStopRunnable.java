/*
 * Runnable that, when run, calls VoiceFragment.handleStop for the fragment captured by create.
 * Unlike the keyboard runnables in this package, it does no view work itself; all of it lives in
 * the fragment's handler. Both create and run check the patch hook first.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceStopRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceFragment fragment;

    private VoiceStopRunnable(VoiceFragment voiceFragment) {
        fragment = voiceFragment;
    }

    public static Runnable create(VoiceFragment voiceFragment) {
        ChangeQuickRedirect changeQuickRedirect = VoiceStopRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{voiceFragment}, null, changeQuickRedirect, true, "e2668c03384851038240b2f0eb8f0a41", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{voiceFragment}, null, changeQuickRedirect, true, "e2668c03384851038240b2f0eb8f0a41");
        }
        return new VoiceStopRunnable(voiceFragment);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = VoiceStopRunnable.changeQuickRedirect;
        // When patched, handleStop is not called for this run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ed18c96f6b375c0968eac617ed8e627", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ed18c96f6b375c0968eac617ed8e627");
        } else {
            VoiceFragment.handleStop(fragment);
        }
    }
}
