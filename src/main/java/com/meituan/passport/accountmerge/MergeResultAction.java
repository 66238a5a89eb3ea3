/*
 * Rx action for the merge request's result. Each item is cast to Result, and unless a patch takes
 * over, the fragment's markUnionDone is called. The unpatched path never reads the contents of the
 * Result; what triggers markUnionDone is that an item arrived. The constructor is private, so
 * instances come from create.
 */
package com.meituan.passport.accountmerge;

import rx.functions.Action1;

import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MergeResultAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    private MergeResultAction(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new action for the given fragment on every call.
     */
    public static Action1 create(AccountMergeFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "a95ab556b3ec19b6098b6045fcac23d9", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "a95ab556b3ec19b6098b6045fcac23d9");
        }
        return new MergeResultAction(fragment);
    }

    @Override
    public void call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "7cdf9acd352228b85191ba118672aa61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "7cdf9acd352228b85191ba118672aa61");
        } else if (PatchProxy.isSupport(new Object[]{(Result) result}, fragment, AccountMergeFragment.changeQuickRedirect, false, "261e19d77457d4c91a8b8b0d66c68874", 4611686018427387904L)) {
            // Hotfix hook of the fragment's own handler
            PatchProxy.accessDispatch(new Object[]{(Result) result}, fragment, AccountMergeFragment.changeQuickRedirect, false, "261e19d77457d4c91a8b8b0d66c68874");
        } else {
            // Every item that arrives calls markUnionDone again, whatever the Result holds.
            fragment.markUnionDone();
        }
    }
}
