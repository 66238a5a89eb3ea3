/*
 * Shared stateless Action1 that casts its input to a View and passes it to
 * AccountMergeFragment.unbindClickListener; the single instance exists from class load.
 */
package com.meituan.passport.accountmerge;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ViewClickAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;

    public static Action1 getInstance() {
        return instance;
    }

    private static final ViewClickAction instance = new ViewClickAction();

    @Override
    public void call(Object button) {
        if (PatchProxy.isSupport(new Object[]{button}, this, patchRedirect, false, "8c6b13f34cc9657b15410e318dc0d5c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{button}, this, patchRedirect, false, "8c6b13f34cc9657b15410e318dc0d5c7");
            return;
        }
        // A non-View input throws ClassCastException before the fragment method runs, and a patch
        // on patchRedirect skips this call entirely.
        AccountMergeFragment.unbindClickListener((View) button);
    }
}
