/*
 * Forwards each TouchView touch action code to NineDiagramDialogFragment.handleTouchAction
 * together with the fragment given at construction. A public constructor creates it directly.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.widget.view.TouchView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramTouchListener implements TouchView.TouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NineDiagramDialogFragment fragment;

    public NineDiagramTouchListener(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    @Override // com.meituan.android.yoda.widget.view.TouchView.TouchListener
    public final void onTouchAction(int i) {
        // The int action is boxed with Integer.valueOf so it can travel in the Object[] given to
        // PatchProxy.
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "034e1af70eaa76181a8cfc2121294ca7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "034e1af70eaa76181a8cfc2121294ca7");
        } else {
            // The action code is passed through unchanged, so the fragment sees the same value
            // TouchView reported.
            NineDiagramDialogFragment.handleTouchAction(this.fragment, i);
        }
    }
}
