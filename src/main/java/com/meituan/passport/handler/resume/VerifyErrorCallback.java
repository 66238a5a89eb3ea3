/*
 * Receives the outcome of the verify step that VerifyExceptionHandler runs for a
 * VerifyResumeHandler, and starts Yoda confirmation with it. An empty request code completes the
 * handler's subject. Otherwise the exception is reported and YodaConfirm starts for the request
 * code, with a VerifyResultListener that carries the extra value. A failure to start reaches the
 * subject as an error. The callback holds the handler, the triggering exception and the activity.
 */
package com.meituan.passport.handler.resume;

import com.meituan.android.yoda.YodaConfirm;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.exception.PassportException;
import com.meituan.passport.exception.monitor.CrashMonitor;
import com.meituan.passport.handler.exception.VerifyExceptionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyErrorCallback implements VerifyExceptionHandler.VerifyCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final FragmentActivity activity;
    /**
     * The exception that set off verification; it is reported only once confirmation is about to
     * start.
     */
    private final PassportException exception;
    private final VerifyResumeHandler owner;

    @Override
    public final void onVerifyResult(String requestCode, String extra) {
        Object[] objArr = {requestCode, extra};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "399cd7a15ecdce9eb4360efb7893215e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "399cd7a15ecdce9eb4360efb7893215e");
            return;
        }
        VerifyResumeHandler handler = this.owner;
        PassportException exception = this.exception;
        FragmentActivity activity = this.activity;
        Object[] handlerArgs = {exception, activity, requestCode, extra};
        ChangeQuickRedirect handlerRedirect = VerifyResumeHandler.patchRedirect;
        if (PatchProxy.isSupport(handlerArgs, handler, handlerRedirect, false, "a8114ab9ea8915cd23efac8d3b4121d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(handlerArgs, handler, handlerRedirect, false, "a8114ab9ea8915cd23efac8d3b4121d8");
            return;
        }
        // Without a request code there is nothing to confirm, so the stream ends normally with no
        // value.
        if (TextUtils.isEmpty(requestCode)) {
            handler.subject.onCompleted();
            return;
        }
        // Reporting happens only on this path, never when the request code is empty.
        CrashMonitor.getInstance().report(exception);
        try {
            // The extra value travels in the listener so that the retry after a successful
            // confirmation can pass it back to VerifyAction.
            YodaConfirm.getInstance(activity, new VerifyResumeHandler.VerifyResultListener(handler, extra)).startConfirm(requestCode);
        } catch (Exception e) {
            // 验证组件启动失败时将异常交给 subject
            handler.subject.onError(e);
        }
    }

    public VerifyErrorCallback(VerifyResumeHandler verifyResumeHandler, PassportException passportException, FragmentActivity fragmentActivity) {
        this.owner = verifyResumeHandler;
        this.exception = passportException;
        this.activity = fragmentActivity;
    }
}
