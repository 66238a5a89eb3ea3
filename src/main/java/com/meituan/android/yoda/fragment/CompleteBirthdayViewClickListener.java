/*
 * Click listener for a CompleteBirthdayFragment that hands each click, with its view, to the
 * fragment's static handleBirthdayViewClick. It is a separate type from
 * CompleteBirthdayClickListener, which routes to handleBirthdayClick, so a view must be given the
 * listener matching the handler it needs. Construction goes through create only.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompleteBirthdayViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompleteBirthdayFragment fragment;

    private CompleteBirthdayViewClickListener(CompleteBirthdayFragment completeBirthdayFragment) {
        fragment = completeBirthdayFragment;
    }

    public static View.OnClickListener create(CompleteBirthdayFragment completeBirthdayFragment) {
        ChangeQuickRedirect changeQuickRedirect = CompleteBirthdayViewClickListener.changeQuickRedirect;
        // No instance exists yet, so the hook receives null as the receiver. A patched result is
        // cast to View.OnClickListener and returned instead of a new object.
        if (PatchProxy.isSupport(new Object[]{completeBirthdayFragment}, null, changeQuickRedirect, true, "2db1a3a60c8aca37e920a9c6e9431251", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{completeBirthdayFragment}, null, changeQuickRedirect, true, "2db1a3a60c8aca37e920a9c6e9431251");
        }
        return new CompleteBirthdayViewClickListener(completeBirthdayFragment);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = CompleteBirthdayViewClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4ad2845246616cfdc7b9d0245e9fc681", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4ad2845246616cfdc7b9d0245e9fc681");
        } else {
            CompleteBirthdayFragment.handleBirthdayViewClick(fragment, view);
        }
    }
}
