package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.api.OpenApi;
import com.meituan.passport.api.OpenApiFactory;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.pojo.RiskResult;
import com.meituan.passport.pojo.request.JoinKeyRequest;

import rx.Observable;

public final class RiskParamsService extends BaseRequestService<JoinKeyRequest, RiskResult> {

    @Override
    public void execute() {
        FragmentActivity activity = getActivity();
        // requestParams is dereferenced below, so a missing request or activity ends silently
        // without any callback.
        if (activity == null || requestParams == null) {
            return;
        }
        // joinKey and packageName must both be set; their values are sent in that order.
        Observable<RiskResult> observable = ((OpenApi) OpenApiFactory.getInstance().create()).requestRiskParams(requestParams.joinKey.getValue(), requestParams.packageName.getValue());

        RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.observable = observable;
        RequestBuilder callbackBuilder = requestBuilder.setFragmentManager(activity.getSupportFragmentManager())
                .setSuccessCallback(successCallback);
        callbackBuilder.exceptionHandler = createExceptionHandler(activity);
        callbackBuilder.execute();
    }
}
