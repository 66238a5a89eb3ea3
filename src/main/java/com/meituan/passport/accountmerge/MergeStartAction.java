/*
 * Action1 bound to one AccountMergeFragment that, on receiving a PassportException, writes the
 * fragment's returnedFromUnion and updateSuccess fields directly. create is the only way to build
 * one, and each call passes two PatchProxy checks before the fields are touched.
 */
package com.meituan.passport.accountmerge;

import com.meituan.passport.exception.PassportException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MergeStartAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final AccountMergeFragment fragment;

    private MergeStartAction(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(AccountMergeFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "bfbee297ef8a78c089bee7e21601183e", 4611686018427387904L)) {
           return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "bfbee297ef8a78c089bee7e21601183e");
        }
        return new MergeStartAction(fragment);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "d422f0ddf569ead41a520ac6cd94907a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "d422f0ddf569ead41a520ac6cd94907a");
            return;
        }
        PassportException ignore = (PassportException) o;
        // The exception reaches only a fragment-side patch; in the unpatched path its content does
        // not matter, only that the cast succeeded.
        if (PatchProxy.isSupport(new Object[]{ignore}, fragment, AccountMergeFragment.changeQuickRedirect, false, "fe68cce83045421385703fb1989ff254", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ignore}, fragment, AccountMergeFragment.changeQuickRedirect, false, "fe68cce83045421385703fb1989ff254");
            return;
        }
        // Both flags are set in this order on every unpatched call, whatever the exception holds.
        fragment.returnedFromUnion = true;
        fragment.updateSuccess = false;
    }
}
