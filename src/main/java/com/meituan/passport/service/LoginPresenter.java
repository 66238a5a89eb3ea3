/*
 * Runs a login that needs an extra verification step. prepareYoda starts a verification controller
 * with the request's code, and the controller reports back to onResponse. onResponse then resets
 * the request params, adds the response code and starts a bind-mobile login through
 * RxUtils.execute, with a resume-handler chain, a progress prompt and a result consumer.
 * bindMobile and bindMobileWithCode both issue the bindmobilelogin call for the request's mobile,
 * and continueWith and confirmWithCode serve PhoneBindResumeHandler. The inherited request is
 * state shared by all these methods, and each step changes its params.
 */
package com.meituan.passport.service;

import com.sankuai.meituan.flashbuy.R;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.handler.resume.PhoneBindResumeHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.pojo.request.YodaRequest;
import com.meituan.passport.pojo.response.AuthResponse;
import com.meituan.passport.pojo.response.CodeResponse;
import com.meituan.passport.successcallback.LoginSuccessCallback;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;
import com.meituan.passport.yoda.YodaManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginPresenter extends BaseRequestService<LoginRequest, User> implements PhoneBindResumeHandler.Continuation, YodaManager.YodaCallback {
    public static ChangeQuickRedirect patchRedirectLogin;
    /**
     * Created on the first prepareYoda and reused after that; its callback is this presenter, so
     * verification results come back to onResponse.
     */
    private YodaManager.YodaHandler yodaController;

    @Override // com.meituan.passport.yoda.YodaManager.YodaCallback
    public final void prepareYoda() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirectLogin;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c083c1d16e0d2fa2de604a8acf4cae3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c083c1d16e0d2fa2de604a8acf4cae3");
            return;
        }
        // Only the first call builds the controller; later calls skip straight to start.
        if (this.yodaController == null) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirectLogin;
            // A patch registered here replaces only the creation step, not the start call below.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8da5e8e8574d6a0adffb387079740801", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8da5e8e8574d6a0adffb387079740801");
            } else {
                YodaRequest createYodaRequest = this.request.createYodaRequest();
                this.yodaController = (YodaManager.YodaHandler) YodaManager.createController(getActivity(), createYodaRequest, 2);
                YodaManager.YodaHandler yodaHandler = this.yodaController;
                // The callback is attached only when createController returned a controller.
                if (yodaHandler != null) {
                    yodaHandler.callback = this;
                }
            }
        }
        // Every call, the first included, starts verification with the request code's current
        // value.
        this.yodaController.start(this.request.requestCode.getValue());
    }

    @Override // com.meituan.passport.service.BaseRequestService
    public final boolean handleException(PassportException passportException) {
        Object[] objArr = {passportException};
        ChangeQuickRedirect changeQuickRedirect = patchRedirectLogin;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1080f042a727fce63d52db35c49ed9f9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1080f042a727fce63d52db35c49ed9f9")).booleanValue();
        }
        // With no exceptionHandler set, this returns true and the exception counts as handled;
        // otherwise the handler's answer, given false as its second argument, is returned.
        return this.exceptionHandler == null || this.exceptionHandler.handle(passportException, false);
    }

    @Override // com.meituan.passport.yoda.YodaManager.YodaCallback
    public final void onResponse(AuthResponse authResponse) {
        Object[] objArr = {authResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirectLogin;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b969eff02c25bffd10e4f6c0c2accc9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b969eff02c25bffd10e4f6c0c2accc9f");
            return;
        }
        ValueConsumer<User> valueConsumer = this.resultConverter;
        final FragmentActivity activity = getActivity();
        // A missing activity or a response that is not a CodeResponse ends the method with no
        // request sent.
        if (activity == null || !(authResponse instanceof CodeResponse)) {
            return;
        }
        // Falls back to LoginSuccessCallback when no callback was set.
        if (valueConsumer == null) {
            valueConsumer = new LoginSuccessCallback(activity);
        }
        // Params are cleared before responseCode is added, so values from an earlier attempt do
        // not reach this request.
        this.request.resetParams();
        this.request.addParam("responseCode", ClickActionHelper.wrap(((CodeResponse) authResponse).code));
        // LoginResumeHandler is appended before PhoneBindResumeHandler, which gets this presenter
        // as its Continuation; the chain's head is the handler set on the request below.
        BaseResumeHandler resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create()
                .append(new LoginResumeHandler(activity, this.request.getMobile()))
                .append(new PhoneBindResumeHandler(activity, this)).head;
        Object[] objArr2 = {this};
        ChangeQuickRedirect changeQuickRedirect2 = LoginPairMapper.patchRedirect;
        // The Func2 is normally a LoginPairMapper, which sends the two strings it is given into
        // bindMobile; a patch on LoginPairMapper can supply another function.
        Observable observable = RxUtils.execute(PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "b384cf775861a793b17c6f391b77d60d", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "b384cf775861a793b17c6f391b77d60d")
                : new LoginPairMapper(this));
        RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.resumeHandler = resumeHandler;
        // The passport_login_loading string is shown as the progress prompt while the request
        // runs.
        requestBuilder.progressPrompt = R.string.passport_login_loading;
        // The observable and converter are set on the builder returned by withFragmentManager, and
        // start() runs only after both are in place.
        RequestBuilder managedBuilder = requestBuilder.withFragmentManager(activity.getSupportFragmentManager());
        managedBuilder.observable = observable;
        managedBuilder.withConverter(valueConsumer).start();
    }

    public final Observable bindMobile(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirectLogin;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb410caf5350c69d85073fd40eba89bf", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb410caf5350c69d85073fd40eba89bf");
        }
        // Passes 0 as the second argument, where bindMobileWithCode passes its caller's number;
        // both take the mobile from the request.
        return ApiClient.getApi().bindmobilelogin(this.request.getMobile(), 0, str, str2);
    }

    @Override // com.meituan.passport.handler.resume.PhoneBindResumeHandler.Continuation
    public final Observable<User> continueWith(Observable<Integer> observable) {
        Object[] objArr = {observable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirectLogin;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "390961087767f01543c2ad72842c3b87", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "390961087767f01543c2ad72842c3b87");
        }
        Object[] objArr2 = {this};
        ChangeQuickRedirect changeQuickRedirect2 = ResultMapper.changeQuickRedirect;
        // Each integer from PhoneBindResumeHandler is flat-mapped through a ResultMapper built on
        // this presenter, unless a patch supplies the Func1.
        return observable.flatMap(PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "47e84ab1c185ee4e09cf391ebee18a93", 4611686018427387904L)
                ? (Func1) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "47e84ab1c185ee4e09cf391ebee18a93")
                : new ResultMapper(this));
    }

    public final Observable confirmWithCode(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect = patchRedirectLogin;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f27c67ff906d05ad5c7efe4d660540e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f27c67ff906d05ad5c7efe4d660540e");
        }
        // The number is stored as its decimal string, so 3 becomes "3" before wrapping; a null num
        // throws NullPointerException on intValue().
        this.request.addParam("confirm", ClickActionHelper.wrap(Integer.toString(num.intValue())));
        Object[] objArr2 = {this, num};
        ChangeQuickRedirect changeQuickRedirect2 = BindPairFunction.changeQuickRedirect;
        // BindPairFunction is given this presenter and num; a patch can supply another Func2.
        return RxUtils.execute(PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "fbe691abbc62497bf5c0b2036aaaca3e", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "fbe691abbc62497bf5c0b2036aaaca3e")
                : new BindPairFunction(this, num));
    }

    public final Observable bindMobileWithCode(Integer num, String str, String str2) {
        Object[] objArr = {num, str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirectLogin;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d79f771c6e7d63a18fabf2da127ddf66", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d79f771c6e7d63a18fabf2da127ddf66");
        }
        return ApiClient.getApi().bindmobilelogin(this.request.getMobile(), num, str, str2);
    }

    /** Binds the request's mobile once its verification passed, the response code added to the request. */
    public final Observable requestBind(AuthResponse authResponse, String uuid, String fingerprint) {
        // Only a CodeResponse adds responseCode, yet any other response still goes on to
        // bindMobile; unlike onResponse, params are not reset first.
        if (authResponse instanceof CodeResponse) {
            this.request.addParam("responseCode", ClickActionHelper.wrap(((CodeResponse) authResponse).code));
        }
        // uuid and fingerprint become bindMobile's two strings, in that order.
        return bindMobile(uuid, fingerprint);
    }
}
