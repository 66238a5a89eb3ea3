/*
 * Click listener that tells the main fragment to show its entry when the bound view is tapped. It
 * holds no state beyond the fragment. A patch registered through PatchProxy on either this class
 * or the fragment takes over the click. Instances are built only by create, because the
 * constructor is private.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LegworkMainFragmentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LegworkMainFragment fragment;

    private LegworkMainFragmentClickListener(LegworkMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = new Object[]{view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            LegworkMainFragment mainFragment = this.fragment;
            Object[] fragmentArgs = new Object[]{view};
            ChangeQuickRedirect fragmentRedirect = LegworkMainFragment.changeQuickRedirect;
            // This check uses the fragment's redirect; showEntry runs only when neither layer is
            // patched.
            if (PatchProxy.isSupport(fragmentArgs, mainFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, mainFragment, fragmentRedirect, false, "");
            } else {
                mainFragment.showEntry();
            }
        }
    }

    public static View.OnClickListener create(LegworkMainFragment fragment) {
        Object[] args = new Object[]{fragment};
        // Returns the patch's listener when one is registered, otherwise a new one for the given
        // fragment.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "") : new LegworkMainFragmentClickListener(fragment);
    }
}
