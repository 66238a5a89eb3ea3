/*
 * Changes the logged-in user's password. performAction flattens the PasswordRequest with toMap,
 * sends it with the current user's token through ApiClient's modifyPassword, and passes the
 * resulting User through resultConverter. A LoginResumeHandler built for the current username is
 * attached as the resume handler, alongside the exception handler from getExceptionHandler. With
 * no activity or no logged-in user, it returns without sending anything.
 */
package com.meituan.passport.service;

import rx.Observable;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.PasswordRequest;
import com.meituan.passport.utils.ApiClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModifyPasswordService extends BaseRequestService<PasswordRequest, User> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void performAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch is registered, it runs in place of this method.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9dbc6ebf4c27d4c3f12c12383701477d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9dbc6ebf4c27d4c3f12c12383701477d");
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(activity);
        if (!userCenter.isLogin()) {
            return;
        }
        // The resume handler receives the username as it is before the change, and the token read
        // on the next line comes from the same stored user.
        BaseResumeHandler resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create().append(new LoginResumeHandler(activity, userCenter.getUser().username)).head;
        // request must be set before performAction runs, or this line throws
        // NullPointerException.
        Observable<User> observable = ApiClient.getApi().modifyPassword(userCenter.getUser().token, request.toMap());

        RequestBuilder builder = RequestBuilder.create();
        builder.resumeHandler = resumeHandler;
        builder.exceptionHandler = getExceptionHandler(activity);
        RequestBuilder requestBuilder = builder.withFragmentManager(activity.getSupportFragmentManager());
        requestBuilder.observable = observable;
        // start is called last, after the observable, both handlers and the converter are all set
        // on the builder.
        requestBuilder.withConverter(resultConverter).start();
    }
}
