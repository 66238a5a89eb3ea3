/*
 * Runnable carrying both a VoiceFragment and a View, which hands the pair to
 * VoiceFragment.handlePostedView when run. It is the only runnable in this package that stores a
 * view as well as an owner. The view to act on is therefore fixed when create is called rather
 * than looked up when run executes.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final View view;
    private final VoiceFragment owner;

    private VoiceViewRunnable(VoiceFragment voiceFragment, View view) {
        this.owner = voiceFragment;
        this.view = view;
    }

    public static Runnable create(VoiceFragment voiceFragment, View view) {
        ChangeQuickRedirect changeQuickRedirect = VoiceViewRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{voiceFragment, view}, null, changeQuickRedirect, true, "4b3ffe258576cb5c42cfd8be119e2dbe", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{voiceFragment, view}, null, changeQuickRedirect, true, "4b3ffe258576cb5c42cfd8be119e2dbe");
        }
        return new VoiceViewRunnable(voiceFragment, view);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = VoiceViewRunnable.changeQuickRedirect;
        // A patched run replaces handlePostedView. Neither field is passed to the patch, which
        // gets an empty argument array.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbe858a70a882c34672c12f5e5b38e8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbe858a70a882c34672c12f5e5b38e8f");
        } else {
            VoiceFragment.handlePostedView(this.owner, this.view);
        }
    }
}
