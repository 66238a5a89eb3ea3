/*
 * Action1 that takes a fetched User and hands it to AccountMergeUtils.mergeAndFinish, together
 * with the activity and request code captured at construction. Before that, a patch registered on
 * AccountMergeUtils.changeQuickRedirect can take over using the same three values.
 */
package com.meituan.passport.accountmerge;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MergeUserAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final FragmentActivity activity;
    private final int requestCode;

    /**
     * Both values are stored unchanged and passed through on every call.
     */
    public MergeUserAction(FragmentActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "683c1f6481694068a56479e0cc0cf6da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "683c1f6481694068a56479e0cc0cf6da");
            return;
        }
        // A non-User input fails this cast with ClassCastException before either patch check or
        // the merge runs.
        User fetchedUser = (User) o;
        if (PatchProxy.isSupport(new Object[]{activity, requestCode, fetchedUser}, null, AccountMergeUtils.changeQuickRedirect, true, "1acb7f74dffc516c0e351786643d79e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, requestCode, fetchedUser}, null, AccountMergeUtils.changeQuickRedirect, true, "1acb7f74dffc516c0e351786643d79e4");
            return;
        }
        AccountMergeUtils.mergeAndFinish(fetchedUser, activity, requestCode);
    }
}
