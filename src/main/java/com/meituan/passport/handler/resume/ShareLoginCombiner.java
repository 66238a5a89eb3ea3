/*
 * Func2 that turns two String values into an AccountApi.shareLogin call for a fixed username;
 * ShareLoginMapper builds it with the account API and the String from the lock step.
 */
package com.meituan.passport.handler.resume;

import rx.Observable;
import rx.functions.Func2;

import com.meituan.passport.api.AccountApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareLoginCombiner implements Func2 {
    public static ChangeQuickRedirect redirectPatch;
    private final AccountApi api;
    private final String username;

    public ShareLoginCombiner(AccountApi accountApi, String str) {
        this.api = accountApi;
        this.username = str;
    }

    /**
     * Both arguments are cast to String, so a non-String value throws ClassCastException. The
     * username and the two values go to shareLogin in that order, and its Observable is returned
     * unsubscribed.
     */
    @Override // Func2
    public final Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "613b2a3879c9a8024fa38cbc778f129c", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "613b2a3879c9a8024fa38cbc778f129c");
        }
        AccountApi accountApi = this.api;
        String name = this.username;
        String first = (String) obj;
        String second = (String) obj2;
        Object[] handlerArgs = {accountApi, name, first, second};
        // A second patch check, on LoginResumeHandler's redirect, can replace the shareLogin call
        // with a patched Observable.
        ChangeQuickRedirect handlerRedirect = LoginResumeHandler.quickRedirect;
        if (PatchProxy.isSupport(handlerArgs, null, handlerRedirect, true, "3d4fc8a9069627c08f58dce0e7ccaef8", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(handlerArgs, null, handlerRedirect, true, "3d4fc8a9069627c08f58dce0e7ccaef8");
        }
        return accountApi.shareLogin(name, first, second);
    }
}
