/*
 * Receives a session key from an error callback and resumes the interrupted request with it. An
 * empty or null key ends the handler's subscriber at once. Otherwise a PageDataFunc bound to the
 * handler and key runs through RxUtils, and its result is fed into the handler's subject, so
 * listeners on that subject get the re-fetched page data. Instances are made only through create,
 * which wraps one ResumeHandler.
 */
package com.meituan.passport.handler.resume;

import android.text.TextUtils;

import com.meituan.passport.handler.exception.ErrorHandler;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func2;

/**
 * 检测出是继续请求的错误时，转发给这里
 */
public final class ResumeErrorHandler implements ErrorHandler.ErrorCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the subscriber to finish and the subject to feed; each PageDataFunc built here shares
     * it.
     */
    private final ResumeHandler resumeHandler;

    @Override
    public final void onError(String sessionKey) {
        Object[] objArr = {sessionKey};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e50160acbfffcd92d9e5f1af2e934adc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e50160acbfffcd92d9e5f1af2e934adc");
            return;
        }
        ResumeHandler handler = this.resumeHandler;
        Object[] handlerArgs = {sessionKey};
        ChangeQuickRedirect handlerRedirect = ResumeHandler.patchRedirect;
        if (PatchProxy.isSupport(handlerArgs, handler, handlerRedirect, false, "36fcf9208b9877cb5274b4e586815d2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(handlerArgs, handler, handlerRedirect, false, "36fcf9208b9877cb5274b4e586815d2f");
            return;
        }
        // 没有会话标识时直接结束
        if (TextUtils.isEmpty(sessionKey)) {
            // Completing rather than erroring means the subscriber sees a normal end with no page
            // data.
            handler.subscriber.onCompleted();
            return;
        }
        Object[] funcArgs = {handler, sessionKey};
        ChangeQuickRedirect funcRedirect = PageDataFunc.patchRedirect;
        // A static patch on the factory may supply its own Func2; otherwise a new PageDataFunc is
        // built for this key.
        Func2 pageDataFunc = PatchProxy.isSupport(funcArgs, null, funcRedirect, true, "22e3620eea0cd531a63e858cf4a111db", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(funcArgs, null, funcRedirect, true, "22e3620eea0cd531a63e858cf4a111db")
                : new PageDataFunc(handler, sessionKey);
        // Any items, error or completion from the Observable that RxUtils.execute returns are
        // forwarded to the subject and so to its subscribers.
        RxUtils.execute(pageDataFunc).subscribe(handler.subject);
    }

    private ResumeErrorHandler(ResumeHandler resumeHandler) {
        this.resumeHandler = resumeHandler;
    }

    /**
     * Static factory; the constructor is private, so callers only see the callback type.
     */
    public static ErrorHandler.ErrorCallback create(ResumeHandler resumeHandler) {
        Object[] objArr = {resumeHandler};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "97274d27737565d74b5e8271d2cfe391", 4611686018427387904L)) {
            return (ErrorHandler.ErrorCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "97274d27737565d74b5e8271d2cfe391");
        }
        return new ResumeErrorHandler(resumeHandler);
    }
}
