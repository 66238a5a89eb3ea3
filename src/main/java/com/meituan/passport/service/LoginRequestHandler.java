/*
 * Runs a login request for the host activity by building handler chains and a RequestBuilder
 * around an observable made from this handler. performAction appends a verify handler and a bind
 * handler into a resume chain. It appends a login-specific handler and a toast handler into an
 * exception chain. It passes a LoginResultAction built from this object through RxUtils.execute to
 * get the observable the builder starts. The two chinaMobileLogin methods make the same API call
 * with different fields filled, and both read the password from the inherited request.
 */
package com.meituan.passport.service;

import android.support.annotation.RestrictTo;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.ResumeBindHandler;
import com.meituan.passport.handler.resume.VerifyResumeHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.successcallback.LoginSuccessCallback;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import rx.Observable;
import rx.functions.Func2;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class LoginRequestHandler extends BaseRequestService<LoginRequest, User> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void performAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With a supported redirect, the dispatched call replaces the whole action and nothing
        // below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ccdf2d980e1f082fff7a3dcd88141590", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ccdf2d980e1f082fff7a3dcd88141590");
            return;
        }
        FragmentActivity activity = getActivity();
        // Without a host activity or a request, nothing is built or started and the method returns
        // silently.
        if (activity != null && this.request != null) {
            Object[] verifyArgs = new Object[]{this};
            ChangeQuickRedirect verifyRedirect = LoginVerifyAction.changeQuickRedirect;
            // The verify callback is normally a new LoginVerifyAction bound to this handler. A
            // supported static redirect on that class supplies the instance instead.
            VerifyResumeHandler.VerifyAction verifyCallback = PatchProxy.isSupport(verifyArgs, null, verifyRedirect, true,
                    "dece9b684121b3f7e0303243f75dadbd", 4611686018427387904L)
                    ? (VerifyResumeHandler.VerifyAction) PatchProxy.accessDispatch(verifyArgs, null, verifyRedirect, true,
                    "dece9b684121b3f7e0303243f75dadbd") : new LoginVerifyAction(this);
            // Handlers are appended verify first, then bind, and the builder's head is cast to
            // BaseResumeHandler and stored on the request builder below.
            BaseResumeHandler resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create()
                    .append(new VerifyResumeHandler(activity, verifyCallback))
                    .append(new ResumeBindHandler(activity))
                    .head;
            // Both exception handlers report through the same responseConverter, which may be null if
            // none was set.
            ExceptionHandler exceptionHandler = (ExceptionHandler) HandlerChain.Builder.create()
                    .append(new LoginExceptionHandler(activity, this.responseConverter))
                    .append(new ExceptionToastHandler(activity, this.responseConverter))
                    .head;
            // A resultConverter that was already set is kept. Only when it is null does an
            // activity-bound LoginSuccessCallback get stored in the field, and later calls reuse
            // it.
            if (this.resultConverter == null) {
                this.resultConverter = new LoginSuccessCallback(activity);
            }
            Object[] resultArgs = new Object[]{this};
            ChangeQuickRedirect resultRedirect = LoginResultAction.changeQuickRedirect;
            // The Func2 comes either from a static redirect on LoginResultAction or from a new
            // LoginResultAction over this handler. RxUtils.execute turns it into the Observable
            // the request runs.
            Observable resultAction = RxUtils.execute(PatchProxy.isSupport(resultArgs, null, resultRedirect, true,
                    "13ef45286e2a3ee4acf20ca244fa1cfc", 4611686018427387904L)
                    ? (Func2) PatchProxy.accessDispatch(resultArgs, null, resultRedirect, true,
                    "13ef45286e2a3ee4acf20ca244fa1cfc") : new LoginResultAction(this));
            RequestBuilder requestBuilder = RequestBuilder.create();
            requestBuilder.resumeHandler = resumeHandler;
            requestBuilder.exceptionHandler = exceptionHandler;
            // Later settings go on the builder returned by fragmentManager and resultConverter,
            // not on the original reference.
            RequestBuilder managedBuilder = requestBuilder.withFragmentManager(activity.getSupportFragmentManager());
            managedBuilder.observable = resultAction;
            RequestBuilder callbackBuilder = managedBuilder.withConverter(this.resultConverter);
            // The loading prompt is set on the same builder that start is called on.
            callbackBuilder.progressPrompt = R.string.passport_login_loading;
            callbackBuilder.start();
        }
    }

    public Observable chinaMobileLogin(String mobileToken, String mobileAuthCode, String mobileExtra, String requestCode, String responseCode) {
        Object[] objArr = new Object[]{mobileToken, mobileAuthCode, mobileExtra, requestCode, responseCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9016883c2de2fab5958e93814345b45", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9016883c2de2fab5958e93814345b45");
        }
        // The mobile number is passed as an empty string while the three token arguments are
        // filled. The password is read from request.password, so request must be non-null when
        // this is called.
        return ApiClient.getApi().chinamobileLogin("", responseCode, requestCode, this.request.password.getValue(), mobileToken, mobileAuthCode, mobileExtra);
    }

    public Observable chinaMobileLoginWithAccount(String requestCode, String responseCode) {
        Object[] objArr = new Object[]{requestCode, responseCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "793f2c3a7b5b80f5e87a08dfd8ed955e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "793f2c3a7b5b80f5e87a08dfd8ed955e");
        }
        // Mirrors the call above: the request's mobile fills the first argument and the three
        // token arguments are empty strings. It needs a non-null request for both getMobile and
        // the password.
        return ApiClient.getApi().chinamobileLogin(this.request.getMobile(), responseCode, requestCode, this.request.password.getValue(), "", "", "");
    }
}
