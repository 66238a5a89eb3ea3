/*
 * Wraps one BankCardListFragment in a Runnable that sets its bindCardMode field to true when run,
 * so whoever runs it decides when the flag changes.
 */
package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindCardFlagSetter implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held strongly, so a queued instance keeps the fragment alive until the Runnable is dropped.
     */
    private final BankCardListFragment fragment;

    private BindCardFlagSetter(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BankCardListFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "0fa90e3c94e22aeabf725b15e2755438", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "0fa90e3c94e22aeabf725b15e2755438");
        }
        return new BindCardFlagSetter(fragment);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e81777f574469a6c35f9c6eb8fdd39b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e81777f574469a6c35f9c6eb8fdd39b0");
        } else {
            BankCardListFragment target = fragment;
            // The fragment's own patch redirect is checked as well, so a patch on the fragment
            // side can replace the field write even when run itself is not patched.
            if (PatchProxy.isSupport(new Object[0], target, BankCardListFragment.changeQuickRedirect, false, "0a3de489d1939572c1e351cd4acad83b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], target, BankCardListFragment.changeQuickRedirect, false, "0a3de489d1939572c1e351cd4acad83b");
                return;
            }
            target.bindCardMode = true;
        }
    }

}
