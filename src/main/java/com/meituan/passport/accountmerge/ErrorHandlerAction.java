/*
 * Action1 bound to one AccountMergeFragment that, when it receives a Throwable, tells the fragment
 * to mark its union step done. Instances come only from create. Each call runs two PatchProxy
 * checks in turn, one on this class's patchRedirect and one on the fragment's changeQuickRedirect.
 */
package com.meituan.passport.accountmerge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorHandlerAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final AccountMergeFragment fragment;

    private ErrorHandlerAction(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(AccountMergeFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "e3d91682fd983688abe1292a222d730d", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "e3d91682fd983688abe1292a222d730d");
        }
        return new ErrorHandlerAction(fragment);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "169823db46fc96d4a56556ed91e05af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "169823db46fc96d4a56556ed91e05af1");
            return;
        }
        // Input must be a Throwable, or this cast throws ClassCastException.
        Throwable throwable = (Throwable) o;
        // The throwable is forwarded only to a fragment-side patch. Without that patch its content
        // is ignored, and markUnionDone runs for any error.
        if (PatchProxy.isSupport(new Object[]{throwable}, fragment, AccountMergeFragment.changeQuickRedirect, false, "0709b62ff9d59c102b803fe416902a01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, fragment, AccountMergeFragment.changeQuickRedirect, false, "0709b62ff9d59c102b803fe416902a01");
            return;
        }
        fragment.markUnionDone();
    }
}
