package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.mtui.login.LoginHelper;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.LoginResponse;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;

import rx.Observable;

/**
 * Asks for an SMS code to the mobile: for a log-in (type 2), or for binding the mobile to an
 * account (type 3). The mobile is kept for the next log-in page.
 */
public final class LoginService extends BaseRequestService<MobileParams, LoginResponse> {
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_BIND = 3;
    private final int type;

    public LoginService(int type) {
        this.type = type;
    }

    @Override
    protected void performAction() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        RequestBuilder builder = RequestBuilder.create();
        builder.exceptionHandler = getExceptionHandler(activity);
        builder.observable = RxUtils.execute(new LoginCallFunc(this, type, 1));
        builder.withFragmentManager(activity.getSupportFragmentManager())
                .withConverter(new LoginResponseConsumer(this)).start();
    }

    public Observable login(int type, int scene, String uuid, String fingerprint) {
        return ApiClient.getApi().requestCode(request.toMap(), type, scene, uuid, fingerprint);
    }

    public static void handleResponse(LoginService service, LoginResponse response) {
        FragmentActivity activity = service.getActivity();
        Mobile mobile = service.request.mobile.getValue();
        if (activity != null && mobile != null) {
            LoginHelper.from(activity).savePhone(mobile.number, mobile.countryCode);
        }
        if (service.resultConverter != null) {
            service.resultConverter.accept(response);
        }
    }
}
