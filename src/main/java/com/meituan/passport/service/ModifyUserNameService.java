/*
 * Renames the logged-in user. The new name is read from request.param and used twice: as the value
 * sent with the user's token through ApiClient's modifyUserName, and as the username given to the
 * LoginResumeHandler. The returned User goes through resultConverter, and errors go to the handler
 * from getExceptionHandler. A request is sent only when an activity exists and a user is logged
 * in.
 */
package com.meituan.passport.service;

import rx.Observable;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.ApiClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModifyUserNameService extends BaseRequestService<OAuthRequest<String>, User> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void performAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered patch replaces this body, and the method returns after it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ebe143bcb590fab5dd0af9b049e41455", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ebe143bcb590fab5dd0af9b049e41455");
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(activity);
        // Unlike the password service, this one also checks for a null UserCenter, which ends the
        // call quietly.
        if (userCenter == null || !userCenter.isLogin()) {
            return;
        }
        // The resume handler gets the requested new name, not the current one as in
        // ModifyPasswordService.
        BaseResumeHandler resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create()
                .append(new LoginResumeHandler(activity, request.param.getValue()))
                .head;
        Observable<User> observable =
                ApiClient.getApi().modifyUserName(userCenter.getUser().token, request.param.getValue());

        RequestBuilder builder = RequestBuilder.create();
        builder.resumeHandler = resumeHandler;
        builder.exceptionHandler = getExceptionHandler(activity);
        RequestBuilder requestBuilder = builder.withFragmentManager(activity.getSupportFragmentManager());
        requestBuilder.observable = observable;
        requestBuilder.withConverter(resultConverter).start();
    }
}
