/*
 * Builds the request that re-fetches page data once an interrupted flow has a session key. An
 * instance binds a ResumeHandler and a session key. When it is called with a request code and a
 * response code, it asks ApiClient for the page data of the handler's configured page type and
 * returns that Observable. ResumeErrorHandler creates it, passes it to RxUtils.execute, and
 * subscribes the handler's subject to the result.
 */
package com.meituan.passport.handler.resume;

import com.meituan.passport.utils.ApiClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

/**
 * 携带会话标识重新获取页面数据
 */
public final class PageDataFunc implements Func2 {
    public static ChangeQuickRedirect patchRedirect;
    private final ResumeHandler handler;
    private final String sessionKey;

    @Override
    public final Object call(Object requestCode, Object responseCode) {
        Object[] objArr = {requestCode, responseCode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is registered for this method, the call goes to it and its result is
        // returned instead of running the code below; each check of this kind in these files works
        // the same way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6573719b5db030489e1868a832a5c8d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6573719b5db030489e1868a832a5c8d");
        }
        ResumeHandler handler = this.handler;
        String sessionKey = this.sessionKey;
        // Both codes must be Strings; any other type fails here with a ClassCastException.
        String requestCodeText = (String) requestCode;
        String responseCodeText = (String) responseCode;
        Object[] handlerArgs = {sessionKey, requestCodeText, responseCodeText};
        ChangeQuickRedirect handlerRedirect = ResumeHandler.patchRedirect;
        // This second check is keyed to the handler's redirect, not this class's, so a patch on
        // the handler side can take over building the request.
        if (PatchProxy.isSupport(handlerArgs, handler, handlerRedirect, false, "7fc8e540a240d6f06665c46d96fb61a7", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(handlerArgs, handler, handlerRedirect, false, "7fc8e540a240d6f06665c46d96fb61a7");
        }
        // The page type comes from the handler's config, so the same function serves whatever page
        // the handler was set up for.
        return ApiClient.getApi().getPageData(handler.config.getPageType(), sessionKey, requestCodeText, responseCodeText);
    }

    public PageDataFunc(ResumeHandler resumeHandler, String sessionKey) {
        this.handler = resumeHandler;
        this.sessionKey = sessionKey;
    }
}
