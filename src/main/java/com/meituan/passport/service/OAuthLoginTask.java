/*
 * Logs in with a third-party OAuth result. execute copies type, token and openid from the
 * request's OAuthResult into a map, adding the app plugin's id when present. OAuthConnectFunc
 * turns that map and any captcha into a connect API call. RequestBuilder runs the call with a
 * login-then-bind resume chain, the base exception handler and an exception monitor, and the
 * resulting User goes to resultConverter.
 */
package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.handler.resume.ResumeBindHandler;
import com.meituan.passport.exception.monitor.ExceptionMonitor;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func2;

public final class OAuthLoginTask extends BaseRequestService<OAuthRequest<OAuthResult>, User> {
    public static ChangeQuickRedirect redirect;

    @Override
    public final void execute() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1c20bab04954f69fcb3e1a3ece4e935f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1c20bab04954f69fcb3e1a3ece4e935f");
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PluginManager.getInstance().getAppPlugin();
            BaseResumeHandler resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create().append(new LoginResumeHandler(activity, "")).append(new ResumeBindHandler(activity)).head;
            // The request must hold an OAuthRequest whose param value is an OAuthResult; a null
            // request throws here.
            OAuthResult result = (OAuthResult) ((OAuthRequest) this.request).param.getValue();
            HashMap hashMap = new HashMap();
            hashMap.put("type", result.type);
            hashMap.put("token", result.token);
            hashMap.put("openid", result.openid);
            String appId = PluginManager.getInstance().getAppPlugin().getAppId();
            // A null or empty app id leaves thirdAppId out of the map entirely.
            if (!TextUtils.isEmpty(appId)) {
                hashMap.put("thirdAppId", appId);
            }
            // The (byte) 0 given to the patch check is forceNew false, in the same byte form that
            // connect uses for its own dispatch.
            Func2 connectFunc = PatchProxy.isSupport(new Object[]{hashMap, (byte) 0}, null, OAuthConnectFunc.redirect, true, "87f67b19004c0a4b20f20b80d58bf6ec", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(new Object[]{hashMap, (byte) 0}, null, OAuthConnectFunc.redirect, true, "87f67b19004c0a4b20f20b80d58bf6ec") : new OAuthConnectFunc(hashMap, false);
            Observable observable = RxUtils.execute(connectFunc);
            RequestBuilder builder = RequestBuilder.create();
            builder.resumeHandler = resumeHandler;
            builder.exceptionHandler = getExceptionHandler(activity);
            RequestBuilder requestBuilder = builder.withFragmentManager(activity.getSupportFragmentManager());
            requestBuilder.observable = observable;
            requestBuilder.withConverter(this.resultConverter);
            // start runs last, so the monitor set here is already on the builder when the request
            // begins.
            requestBuilder.monitor = ExceptionMonitor.create(300);
            requestBuilder.start();
        }
    }

    /**
     * Issues the connect API call with the given map, forceNew flag, captcha and captcha id. The
     * flag is boxed as byte 1 or 0 only for the patch dispatch.
     */
    public static Observable connect(Map params, boolean forceNew, String captcha, String captchaId) {
        if (PatchProxy.isSupport(new Object[]{params, (byte) (forceNew ? 1 : 0), captcha, captchaId}, null, redirect, true, "f72452b6d89853e533cc3c6bda71f9db", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params, Byte.valueOf(forceNew ? (byte) 1 : (byte) 0), captcha, captchaId}, null, redirect, true, "f72452b6d89853e533cc3c6bda71f9db");
        }
        return ApiClient.getApi().connect(params, forceNew, captcha, captchaId);
    }
}
