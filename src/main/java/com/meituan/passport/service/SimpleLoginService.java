package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.successcallback.LoginSuccessCallback;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;
import com.sankuai.meituan.flashbuy.R;

import rx.Observable;

/** Logs in with a mobile and the SMS code sent to it; a locked account is taken up again. */
public final class SimpleLoginService extends BaseRequestService<LoginRequest, User> {

    @Override
    protected void performAction() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        RequestBuilder builder = RequestBuilder.create();
        builder.resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create()
                .append(new LoginResumeHandler(activity, request.getMobile())).head;
        builder.exceptionHandler = getExceptionHandler(activity);
        builder.observable = RxUtils.execute(new SimpleLoginFunc(this));
        builder.progressPrompt = R.string.passport_login_loading;
        builder.withFragmentManager(activity.getSupportFragmentManager())
                .withConverter(resultConverter != null ? resultConverter : new LoginSuccessCallback(activity)).start();
    }

    public Observable login(String uuid, String fingerprint) {
        return ApiClient.getApi().mobileLogin(request.toMap(), uuid, fingerprint);
    }
}
