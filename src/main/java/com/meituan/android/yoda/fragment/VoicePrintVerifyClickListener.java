/*
 * Routes clicks to VoicePrintVerifyFragment.handleVerifyClick, passing the clicked view and the
 * fragment fixed when create built the listener. The constructor is private, so create is the only
 * way in. Both create and onClick give the patch hook the first chance to run.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoicePrintVerifyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and set once, so a listener keeps targeting the same fragment. A different fragment
     * needs a new listener from create.
     */
    private final VoicePrintVerifyFragment fragment;

    private VoicePrintVerifyClickListener(VoicePrintVerifyFragment voicePrintVerifyFragment) {
        fragment = voicePrintVerifyFragment;
    }

    public static View.OnClickListener create(VoicePrintVerifyFragment voicePrintVerifyFragment) {
        ChangeQuickRedirect changeQuickRedirect = VoicePrintVerifyClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{voicePrintVerifyFragment}, null, changeQuickRedirect, true, "e8abf10a16dceca8fea5a08e799aee2b", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{voicePrintVerifyFragment}, null, changeQuickRedirect, true, "e8abf10a16dceca8fea5a08e799aee2b");
        }
        return new VoicePrintVerifyClickListener(voicePrintVerifyFragment);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = VoicePrintVerifyClickListener.changeQuickRedirect;
        // A reported patch runs in place of handleVerifyClick rather than alongside it.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "60f8d79f68256cc65dcaaf6f7ca8bed9", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "60f8d79f68256cc65dcaaf6f7ca8bed9");
        } else {
            VoicePrintVerifyFragment.handleVerifyClick(fragment, view);
        }
    }
}
