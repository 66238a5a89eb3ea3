/*
 * Requests risk parameters for a join key and package name and hands the RiskResult to the
 * service's result converter. execute reads both values from the request, builds the API
 * observable, and runs it through a RequestBuilder bound to the activity's fragment manager, using
 * the activity-specific exception handler.
 */
package com.meituan.passport.service;

import com.meituan.passport.utils.ApiClient;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.pojo.RiskResult;
import com.meituan.passport.pojo.request.JoinKeyRequest;

import rx.Observable;

public final class RiskParamsService extends BaseRequestService<JoinKeyRequest, RiskResult> {

    @Override
    public void execute() {
        FragmentActivity activity = getActivity();
        // request is dereferenced below, so a missing request or activity ends silently
        // without any callback.
        if (activity == null || request == null) {
            return;
        }
        Observable<RiskResult> observable = ApiClient.getApi().requestRiskParams(request.joinKey.getValue(), request.packageName.getValue());

        // The observable is set on the first builder; the builder returned by withFragmentManager
        // and withConverter then receives the exception handler and starts the request.
        RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.observable = observable;
        RequestBuilder callbackBuilder = requestBuilder.withFragmentManager(activity.getSupportFragmentManager()).withConverter(resultConverter);
        callbackBuilder.exceptionHandler = getExceptionHandler(activity);
        callbackBuilder.start();
    }
}
