package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.ApiClient;

/** Unbinds the third-party account of the type given (weixin, tencent) from the user. */
public final class UnbindService extends BaseRequestService<OAuthRequest<String>, Result> {

    @Override
    protected void performAction() {
        FragmentActivity activity = getActivity();
        if (activity == null || !UserCenter.getInstance(activity).isLogin()) {
            return;
        }
        RequestBuilder builder = RequestBuilder.create();
        builder.exceptionHandler = getExceptionHandler(activity);
        builder.observable = ApiClient.getApi().unbind(UserCenter.getInstance(activity).getUser().token, request.param.getValue());
        builder.withFragmentManager(activity.getSupportFragmentManager()).withConverter(resultConverter).start();
    }
}
