/*
 * Action1 bound to one AccountMergeFragment that, when fed a View, starts the fragment's point
 * animation by calling animatePoints(true). Each call first checks this class's patchRedirect and
 * then the fragment's changeQuickRedirect.
 */
package com.meituan.passport.accountmerge;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoadingToggleAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final AccountMergeFragment fragment;

    public LoadingToggleAction(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "6179e8bf3378f4456ffe8b0014e9d951", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "6179e8bf3378f4456ffe8b0014e9d951");
            return;
        }
        View button = (View) o;
        // The View is forwarded only to a patch registered on the fragment's redirect. Without
        // that patch the view itself is ignored, and animatePoints always receives true.
        if (PatchProxy.isSupport(new Object[]{button}, fragment, AccountMergeFragment.changeQuickRedirect, false, "b01e6744a97e70ace7eedb874ad24f15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{button}, fragment, AccountMergeFragment.changeQuickRedirect, false, "b01e6744a97e70ace7eedb874ad24f15");
            return;
        }
        fragment.animatePoints(true);
    }
}
