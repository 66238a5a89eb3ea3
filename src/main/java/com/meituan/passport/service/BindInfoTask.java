/*
 * Fetches the logged-in user's bind information. execute puts the current session token into a
 * request map and asks the API for an Observable of BindInfo. It hands that Observable to a
 * RequestBuilder, together with the base class's exception handler and the activity's fragment
 * manager, then starts it. The result reaches this task's resultConverter.
 */
package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.pojo.BindInfo;
import com.meituan.passport.pojo.request.RiskCheckRequest;
import com.meituan.passport.utils.ApiClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;

public final class BindInfoTask extends BaseRequestService<RiskCheckRequest, BindInfo> {
    public static ChangeQuickRedirect redirect;

    @Override
    public final void execute() {
        // When a patch is registered for this method, PatchProxy runs the patch instead and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "5bee69198c8d309649806c93d470b1c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "5bee69198c8d309649806c93d470b1c3");
            return;
        }
        FragmentActivity activity = getActivity();
        // With no activity or no logged-in user, nothing is requested and no converter is called.
        if (activity != null) {
            UserCenter userCenter = UserCenter.getInstance(activity);
            if (userCenter.isLogin()) {
                HashMap hashMap = new HashMap();
                hashMap.put("token", userCenter.getUser().token);
                Observable<BindInfo> bindInfo = ApiClient.getApi().getBindInfo(hashMap);
                RequestBuilder builder = RequestBuilder.create();
                builder.exceptionHandler = getExceptionHandler(activity);
                RequestBuilder requestBuilder = builder.withFragmentManager(activity.getSupportFragmentManager());
                requestBuilder.observable = bindInfo;
                requestBuilder.withConverter(this.resultConverter).start();
            }
        }
    }
}
