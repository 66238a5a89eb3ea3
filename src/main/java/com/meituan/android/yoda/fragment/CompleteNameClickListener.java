/*
 * Connects a view's clicks to CompleteNameFragment.submitName, passing the fragment fixed at
 * creation and the clicked view. create is the only way to get an instance. Both create and
 * onClick hand control to the patch hook first when one is reported.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompleteNameClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompleteNameFragment fragment;

    private CompleteNameClickListener(CompleteNameFragment completeNameFragment) {
        fragment = completeNameFragment;
    }

    public static View.OnClickListener create(CompleteNameFragment completeNameFragment) {
        ChangeQuickRedirect changeQuickRedirect = CompleteNameClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{completeNameFragment}, null, changeQuickRedirect, true, "2a5c10fd05d46dd7c8434c68ed618021", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{completeNameFragment}, null, changeQuickRedirect, true, "2a5c10fd05d46dd7c8434c68ed618021");
        }
        return new CompleteNameClickListener(completeNameFragment);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = CompleteNameClickListener.changeQuickRedirect;
        // When patched, the dispatched body runs in place of submitName, so the two are never both
        // called for one click.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c0d59def4e58163e73b3ecccd7a7eab2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c0d59def4e58163e73b3ecccd7a7eab2");
        } else {
            CompleteNameFragment.submitName(fragment, view);
        }
    }
}
