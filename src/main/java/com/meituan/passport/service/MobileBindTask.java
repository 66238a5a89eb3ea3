/*
 * Binds a new mobile number to the logged-in account. execute builds two request Observables: one
 * from CheckNewMobileFunc, which calls checkNewMobileConfirm, and one from
 * RiskCheckFuncForService. It also builds a resume chain and an exception chain, then starts a
 * RequestBuilder with one of the two Observables. The resume handler gets the new-mobile
 * Observable through ObservableSupplier, and the first exception handler forwards errors through
 * ErrorForwarder into resultConverter. Both funcs keep a reference to this task and read
 * this.request when they run, so the request must stay set.
 */
package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ErrorHandler;
import com.meituan.passport.handler.exception.ExceptionCodeHandler;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.TipsResumeHandler;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

public final class MobileBindTask extends BaseRequestService<MobileParams, String> {
    public static ChangeQuickRedirect redirect;

    @Override
    public final void execute() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "498bd3a53f6916c4fc2ac90a5f47c535", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "498bd3a53f6916c4fc2ac90a5f47c535");
            return;
        }
        FragmentActivity activity = getActivity();
        // A missing activity or request, or a user who is not logged in, ends the call with no
        // request and no callback.
        if (activity != null && this.request != null) {
            UserCenter userCenter = UserCenter.getInstance(activity);
            if (userCenter == null || !userCenter.isLogin()) {
                return;
            }
            // Only presence counts: any value under "confirm", even an empty one, makes this true.
            boolean confirm = this.request.getParam("confirm") != null;
            Func2 newMobileFunc = PatchProxy.isSupport(new Object[]{this, userCenter}, null, CheckNewMobileFunc.redirect, true, "38ad454e7a905c3a04fbcde99af9a619", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(new Object[]{this, userCenter}, null, CheckNewMobileFunc.redirect, true, "38ad454e7a905c3a04fbcde99af9a619") : new CheckNewMobileFunc(this, userCenter);
            Observable newMobileObservable = RxUtils.execute(newMobileFunc);
            TipsResumeHandler.Supplier supplier = PatchProxy.isSupport(new Object[]{newMobileObservable}, null, ObservableSupplier.redirect, true, "a9b0910b2cc4f427e139752032854c99", 4611686018427387904L) ? (TipsResumeHandler.Supplier) PatchProxy.accessDispatch(new Object[]{newMobileObservable}, null, ObservableSupplier.redirect, true, "a9b0910b2cc4f427e139752032854c99") : new ObservableSupplier(newMobileObservable);
            // TipsResumeHandler receives the new-mobile Observable through the supplier, whichever
            // Observable is started below.
            BaseResumeHandler resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create().append(new TipsResumeHandler(activity, supplier)).head;
            ErrorHandler.ErrorCallback responseConverter = PatchProxy.isSupport(new Object[]{this}, null, ErrorForwarder.redirect, true, "f21559efff2ba55fd6322bc6a46b6c98", 4611686018427387904L) ? (ErrorHandler.ErrorCallback) PatchProxy.accessDispatch(new Object[]{this}, null, ErrorForwarder.redirect, true, "f21559efff2ba55fd6322bc6a46b6c98") : new ErrorForwarder(this);
            // Handlers are appended in this order and the chain's head is installed. ErrorHandler
            // takes the local ErrorForwarder, while the code, login and toast handlers take this
            // task's responseConverter field instead.
            ExceptionHandler exceptionHandler = (ExceptionHandler) HandlerChain.Builder.create().append(new ErrorHandler(activity, responseConverter)).append(new ExceptionCodeHandler(activity, this.responseConverter, 101012, 101089, 101090, 101039, 101040)).append(new LoginExceptionHandler(activity, this.responseConverter)).append(new ExceptionToastHandler(activity, this.responseConverter)).head;
            Func2 riskCheckFunc = PatchProxy.isSupport(new Object[]{this, userCenter}, null, RiskCheckFuncForService.redirect, true, "333d028f7007a068e5f44140ffc2563b", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(new Object[]{this, userCenter}, null, RiskCheckFuncForService.redirect, true, "333d028f7007a068e5f44140ffc2563b") : new RiskCheckFuncForService(this, userCenter);
            Observable riskCheckObservable = RxUtils.execute(riskCheckFunc);
            RequestBuilder builder = RequestBuilder.create();
            builder.resumeHandler = resumeHandler;
            builder.exceptionHandler = exceptionHandler;
            RequestBuilder requestBuilder = builder.withFragmentManager(activity.getSupportFragmentManager());
            // a "confirm" parameter selects the second request
            requestBuilder.observable = !confirm ? newMobileObservable : riskCheckObservable;
            // Example: a request without "confirm" starts checkNewMobile with flag "1", while one
            // with "confirm" starts the RiskCheckFuncForService Observable. Either way,
            // resultConverter receives the outcome.
            requestBuilder.withConverter(resultConverter).start();
        }
    }

    /**
     * Sends the captcha and its id to checkNewMobile with the current user's token, the request's
     * mobile number and the flag "1". It relies on a logged-in user and a set request, which
     * execute checks before building the func that calls this.
     */
    public final Observable checkNewMobileConfirm(UserCenter userCenter, String captcha, String captchaId) {
        if (PatchProxy.isSupport(new Object[]{userCenter, captcha, captchaId}, this, redirect, false, "7df4516dc350c25beccea3ac15c9d5e0", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{userCenter, captcha, captchaId}, this, redirect, false, "7df4516dc350c25beccea3ac15c9d5e0");
        }
        return ApiClient.getApi().checkNewMobile(userCenter.getUser().token, this.request.getMobile(), "1", captcha, captchaId);
    }

    /**
     * Same call as checkNewMobileConfirm, except that the flag is "0".
     */
    public final Observable checkNewMobile2(UserCenter userCenter, String captcha, String captchaId) {
        if (PatchProxy.isSupport(new Object[]{userCenter, captcha, captchaId}, this, redirect, false, "136b968827261a61236708c3be4d3292", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{userCenter, captcha, captchaId}, this, redirect, false, "136b968827261a61236708c3be4d3292");
        }
        return ApiClient.getApi().checkNewMobile(userCenter.getUser().token, this.request.getMobile(), "0", captcha, captchaId);
    }

    /**
     * Returns its argument unchanged unless a patch takes over, which gives a hook between
     * ObservableSupplier and the Observable it hands out.
     */
    public static Observable passThrough(Observable observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, null, redirect, true, "7e56f551a5dcc6163759d37343ee41d0", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{observable}, null, redirect, true, "7e56f551a5dcc6163759d37343ee41d0");
        }
        return observable;
    }
}
