/*
 * Binds a third-party OAuth login to the signed-in account. performAction reads the OAuthResult
 * held in request.param and builds the bind parameters from it and from the current user's token,
 * then sends them through ApiClient's bind call. A RequestBuilder carries that Observable together
 * with a BindResumeHandler, the exception handler from getExceptionHandler and resultConverter,
 * and start launches the request. Nothing is sent when there is no activity or no logged-in user.
 */
package com.meituan.passport.service;

import rx.Observable;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.BindResumeHandler;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.ApiClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class BindAccountService extends BaseRequestService<OAuthRequest<OAuthResult>, BindStatus> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void performAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this method, the patched body runs and the code below is
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e2f07078bc52c2253f37795d5518b9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e2f07078bc52c2253f37795d5518b9e");
            return;
        }
        BaseResumeHandler resumeHandler;
        Observable<BindStatus> observable;
        FragmentActivity activity = getActivity();
        // Both early returns end silently, so no request starts and resultConverter is never
        // called.
        if (activity == null) {
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(activity);
        if (!userCenter.isLogin()) {
            return;
        }
        // The resume handler gets the same OAuthResult that supplies the bind parameters below.
        resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create().append(new BindResumeHandler(activity, request.param.getValue())).head;
        OAuthResult result = request.param.getValue();
        Map<String, String> params = new HashMap<>();
        params.put("token", userCenter.getUser().token);
        params.put("type", result.type);
        params.put("accesstoken", result.token);
        // openid is sent only with weixin; for any other type the map holds four entries: token,
        // type, accesstoken and confirm.
        if ("weixin".equals(result.type)) {
            params.put("openid", result.openid);
        }
        params.put("confirm", "0");
        observable = ApiClient.getApi().bind(params);
        RequestBuilder builder = RequestBuilder.create();
        builder.exceptionHandler = getExceptionHandler(activity);
        builder.resumeHandler = resumeHandler;
        RequestBuilder requestBuilder = builder.withFragmentManager(activity.getSupportFragmentManager());
        requestBuilder.observable = observable;
        requestBuilder.withConverter(resultConverter).start();
    }
}
