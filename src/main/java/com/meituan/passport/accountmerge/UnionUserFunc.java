/*
 * Func2 that joins two tokens with a token fixed at construction and returns the union request
 * Observable from the fragment's accountApi. UnionVerifyFunc builds a new one for each
 * verification token and hands it to RxUtils.execute.
 */
package com.meituan.passport.accountmerge;

import rx.Observable;
import rx.functions.Func2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UnionUserFunc implements Func2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    private final String token;

    public UnionUserFunc(AccountMergeFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public Object call(Object first, Object second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, "7c9a00109e2d97db89d0557c288107b7", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, "7c9a00109e2d97db89d0557c288107b7");
        }
        // The first argument is the source token and the second is the target token. Both are cast
        // to String, so non-String arguments throw ClassCastException.
        String sourceToken = (String) first;
        String targetToken = (String) second;
        if (PatchProxy.isSupport(new Object[]{token, sourceToken, targetToken}, fragment, AccountMergeFragment.changeQuickRedirect, false, "452f8df3e8acfc991ede7f639ace3ec5", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{token, sourceToken, targetToken}, fragment, AccountMergeFragment.changeQuickRedirect, false, "452f8df3e8acfc991ede7f639ace3ec5");
        }
        // The token passed first is the one captured at construction, not either argument; the
        // order is token, source, target.
        return fragment.accountApi.unionUser(token, sourceToken, targetToken);
    }
}
