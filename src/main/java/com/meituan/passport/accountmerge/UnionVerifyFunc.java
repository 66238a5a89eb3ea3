/*
 * Func1 that turns a verification token into the union request, delivered as a stream of
 * Notification items. For each token it builds a UnionUserFunc bound to the fragment and that
 * token, and runs it through RxUtils.execute. It then materializes the result, so that an error
 * from the request arrives as an item instead of ending the stream. Either step can be replaced by
 * a patch on the fragment or on UnionUserFunc.
 */
package com.meituan.passport.accountmerge;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UnionVerifyFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    private UnionVerifyFunc(
            AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private; this returns a new instance on every call.
     */
    public static Func1 create(AccountMergeFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "28fb8820b2ddf889a7a3f72bbe839faa", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "28fb8820b2ddf889a7a3f72bbe839faa");
        }
        return new UnionVerifyFunc(fragment);
    }

    @Override
    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "b66c0f9066cdeb0ed90ab81369aa7a14", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "b66c0f9066cdeb0ed90ab81369aa7a14");
        }
        // The item is cast to String before any patch check on the fragment, so a non-String item
        // throws ClassCastException.
        String token = (String) value;
        if (PatchProxy.isSupport(new Object[]{token}, fragment, AccountMergeFragment.changeQuickRedirect, false, "8bcccb8771f4412c6e2a9e98eb8007c3", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{token}, fragment, AccountMergeFragment.changeQuickRedirect, false, "8bcccb8771f4412c6e2a9e98eb8007c3");
        }
        // A new UnionUserFunc is built for each token because the token is captured at
        // construction; a patch can supply its own Func2 instead.
        Func2 unionUserFunc = PatchProxy.isSupport(new Object[]{fragment, token}, null, UnionUserFunc.changeQuickRedirect, true, "7f322bbb765f2ce0fe3ef207c10126e7", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(new Object[]{fragment, token}, null, UnionUserFunc.changeQuickRedirect, true, "7f322bbb765f2ce0fe3ef207c10126e7")
                : new UnionUserFunc(fragment, token);
        // materialize turns onNext, onError and onCompleted into Notification items. A failed
        // request therefore reaches subscribers as a value, followed by a completion.
        return RxUtils.execute(unionUserFunc).materialize();
    }
}
