/*
 * Checks a mobile number and turns the server's answer into a Ticket through resultConverter.
 * performAction makes the first attempt: a MobileCheckFunction run through RxUtils.execute becomes
 * the request Observable, and a ResumeRetryHandler2 with a MobileRetryCallback plus a
 * login-then-toast exception chain are attached to the RequestBuilder. When the retry handler asks
 * for another attempt, retryCheckMobile wraps the same Mobile with the new token and captcha in a
 * MobileCheckWithTokenFunction, which reaches checkMobileWithToken. checkMobile and
 * checkMobileWithToken both end in ApiClient's checkUserName and differ only in what they put in
 * its last four slots.
 */
package com.meituan.passport.service;

import rx.Observable;
import rx.functions.Func2;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.ResumeRetryHandler2;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.Ticket;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileTicketService extends BaseRequestService<MobileParams, Ticket> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void performAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered patch takes over the whole method, and nothing below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a679097697197f60f78e25d2edc818ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a679097697197f60f78e25d2edc818ed");
            return;
        }
        FragmentActivity activity = getActivity();
        // Without an activity, no handlers or request are built and the caller gets no result.
        if (activity == null) {
            return;
        }
        // The retry callback and the first check function share this same Mobile instance, so both
        // attempts query the same number.
        final Mobile mobile = request.mobile.getValue();
        // a hotfix patch may supply the callback instance instead
        Object[] callbackArgs = {mobile};
        ChangeQuickRedirect callbackRedirect = MobileRetryCallback.changeQuickRedirect;
        // Unlike the gate above, this one passes a null target and a true flag, and when it fires
        // its return value is used as the callback.
        ResumeRetryHandler2.RetryCallback callback = PatchProxy.isSupport(callbackArgs, null, callbackRedirect, true,
                "7cfda104a01d05a2f2402575fd438a23", 4611686018427387904L)
                ? (ResumeRetryHandler2.RetryCallback) PatchProxy.accessDispatch(callbackArgs, null, callbackRedirect, true,
                "7cfda104a01d05a2f2402575fd438a23")
                : new MobileRetryCallback(mobile);
        BaseResumeHandler resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create()
                .append(new ResumeRetryHandler2(activity, callback))
                .head;
        // The handlers are appended in this order, LoginExceptionHandler before
        // ExceptionToastHandler, and the chain's head is what the request builder receives.
        ExceptionHandler exceptionHandler = (ExceptionHandler) HandlerChain.Builder.create()
                .append(new LoginExceptionHandler(activity, null))
                .append(new ExceptionToastHandler(activity, null))
                .head;
        // a hotfix patch may supply the check function instead
        Object[] functionArgs = {mobile};
        ChangeQuickRedirect functionRedirect = MobileCheckFunction.changeQuickRedirect;
        Observable first = RxUtils.execute(PatchProxy.isSupport(functionArgs, null, functionRedirect, true,
                "c4677d3faa6beddaa536bb3cb4174848", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(functionArgs, null, functionRedirect, true, "c4677d3faa6beddaa536bb3cb4174848")
                : new MobileCheckFunction(mobile));
        // Unlike the other services, this one uses its own exception chain rather than
        // getExceptionHandler, and it needs no logged-in user.
        RequestBuilder builder = RequestBuilder.create();
        builder.exceptionHandler = exceptionHandler;
        builder.resumeHandler = resumeHandler;
        RequestBuilder requestBuilder = builder.withFragmentManager(activity.getSupportFragmentManager());
        requestBuilder.observable = first;
        requestBuilder.withConverter(resultConverter).start();
    }

    public static Observable checkMobileWithToken(Mobile mobile, String pageToken, String pageName, String captcha, String random) {
        Object[] objArr = {mobile, pageToken, pageName, captcha, random};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static gates pass a null target and a true flag, since there is no instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ab737383a2854eef816d716364cb7e78", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ab737383a2854eef816d716364cb7e78");
        }
        // Sends the number and country code, then the four strings in the order received.
        return ApiClient.getApi().checkUserName(mobile.number,
                mobile.countryCode,
                pageToken,
                pageName,
                captcha,
                random);
    }

    public static Observable retryCheckMobile(Mobile mobile, String token, String captcha) {
        Object[] objArr = {mobile, token, captcha};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f16d5a2c8bdb9bca3c92a7bbe47f1282", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f16d5a2c8bdb9bca3c92a7bbe47f1282");
        }
        Object[] functionArgs = {mobile, token, captcha};
        ChangeQuickRedirect functionRedirect = MobileCheckWithTokenFunction.changeQuickRedirect;
        // Returns the Observable that RxUtils.execute builds from the function, or from a
        // patch-supplied function when one is registered.
        return RxUtils.execute(PatchProxy.isSupport(functionArgs, null, functionRedirect, true,
                "60e2b772e96aff001e9b22d588306418", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(functionArgs, null, functionRedirect, true, "60e2b772e96aff001e9b22d588306418")
                : new MobileCheckWithTokenFunction(mobile, token, captcha));
    }

    public static Observable checkMobile(Mobile mobile, String pageToken, String pageName) {
        Object[] objArr = {mobile, pageToken, pageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c3eeaf5de45e4995ba3675a512cd2c7c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c3eeaf5de45e4995ba3675a512cd2c7c");
        }
        // Two blank strings fill the third and fourth slots, and the two arguments move to the
        // fifth and sixth, whereas checkMobileWithToken fills all four.
        return ApiClient.getApi().checkUserName(mobile.number,
                mobile.countryCode,
                "",
                "",
                pageToken,
                pageName);
    }

}
