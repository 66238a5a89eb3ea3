/*
 * Func1 used in LoginResumeHandler's flatMap. It takes each String the lock step emits and returns
 * whatever RxUtils.execute gives for a ShareLoginCombiner holding the account API and that String.
 */
package com.meituan.passport.handler.resume;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareLoginMapper implements Func1 {
    public static ChangeQuickRedirect redirectPatch;
    private final AccountApi api;

    public ShareLoginMapper(AccountApi accountApi) {
        this.api = accountApi;
    }

    /**
     * The incoming item is cast to String and becomes the combiner's username, so a non-String
     * item throws ClassCastException. shareLogin itself runs only when the combiner is called with
     * two values.
     */
    @Override // Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85e6afafbcd9c7bd2fae5496f9b4b5d7", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85e6afafbcd9c7bd2fae5496f9b4b5d7");
        }
        AccountApi accountApi = this.api;
        String str = (String) obj;
        Object[] handlerArgs = {accountApi, str};
        // Patch checks run in order: this mapper's redirect, then LoginResumeHandler's, then
        // ShareLoginCombiner's. The first two can supply the whole result, and the third only the
        // Func2 handed to RxUtils.execute.
        ChangeQuickRedirect handlerRedirect = LoginResumeHandler.quickRedirect;
        if (PatchProxy.isSupport(handlerArgs, null, handlerRedirect, true, "4cb342112ccd881e662c0a4084de3ea9", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(handlerArgs, null, handlerRedirect, true, "4cb342112ccd881e662c0a4084de3ea9");
        }
        Object[] combinerArgs = {accountApi, str};
        ChangeQuickRedirect combinerRedirect = ShareLoginCombiner.redirectPatch;
        return RxUtils.execute(PatchProxy.isSupport(combinerArgs, null, combinerRedirect, true,
                "0a5173d1ff9b5e76e064393dc095318e", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(combinerArgs, null, combinerRedirect, true, "0a5173d1ff9b5e76e064393dc095318e")
                : new ShareLoginCombiner(accountApi, str));
    }
}
