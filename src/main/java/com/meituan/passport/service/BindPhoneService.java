package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.utils.ApiClient;

/** Binds a mobile, checked by its SMS code, to the account of a third-party log-in. */
public final class BindPhoneService extends BaseRequestService<MobileParams, User> {

    @Override
    protected void performAction() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        RequestBuilder builder = RequestBuilder.create();
        builder.exceptionHandler = getExceptionHandler(activity);
        builder.observable = ApiClient.getApi().bindMobile(request.toMap());
        builder.withFragmentManager(activity.getSupportFragmentManager()).withConverter(resultConverter).start();
    }
}
