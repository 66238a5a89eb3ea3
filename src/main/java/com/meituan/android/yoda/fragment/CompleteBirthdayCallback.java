/*
 * Forwards an OtherTypeListener event to CompleteBirthdayFragment.handleBirthdayCallback for the
 * fragment given at construction, unless the patch hook takes over onEvent. Its constructor is
 * public, unlike the click listeners in this package, so callers build it directly.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompleteBirthdayCallback implements OtherTypeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompleteBirthdayFragment owner;

    public CompleteBirthdayCallback(CompleteBirthdayFragment completeBirthdayFragment) {
        this.owner = completeBirthdayFragment;
    }

    @Override
    public final void onEvent() {
        ChangeQuickRedirect changeQuickRedirect = CompleteBirthdayCallback.changeQuickRedirect;
        // A reported patch replaces the forward entirely, and the fragment handler is not called.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f31373f3d29674002f164ba0ce223b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f31373f3d29674002f164ba0ce223b7");
        } else {
            CompleteBirthdayFragment.handleBirthdayCallback(this.owner);
        }
    }
}
