package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.handler.resume.ResumeHandler;
import com.meituan.passport.mtui.login.LoginHelper;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.LoginResponse;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;

import java.util.Map;

import rx.Observable;

/**
 * Asks for an SMS code to the mobile: for a log-in (type 2), or for binding the mobile to an
 * account (type 3). The mobile is kept for the next log-in page. A request that the server answers
 * with a risk check goes on with the page data of that check.
 */
public final class LoginService extends BaseRequestService<MobileParams, LoginResponse> implements ResumeHandler.Config {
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
        builder.resumeHandler = new ResumeHandler(activity, this);
        builder.exceptionHandler = getExceptionHandler(activity);
        builder.observable = RxUtils.execute(new LoginCallFunc(this, type, 1));
        builder.withFragmentManager(activity.getSupportFragmentManager())
                .withConverter(new LoginResponseConsumer(this)).start();
    }

    public Observable login(int type, int scene, String uuid, String fingerprint) {
        return ApiClient.getApi().requestCode(request.toMap(), type, scene, uuid, fingerprint);
    }

    /** The page a risk check of the request is made for. */
    @Override
    public String getPageType() {
        return request.getPageParam();
    }

    /** The same request with the page's remember flag. */
    public Observable login(int type, int scene, boolean remember, String uuid, String fingerprint) {
        Map<String, Object> params = request.toMap();
        params.put("remember", remember ? 1 : 0);
        return ApiClient.getApi().requestCode(params, type, scene, uuid, fingerprint);
    }

    /** The request of this service's type from the log-in page. */
    public Observable login(String uuid, String fingerprint) {
        return login(type, 1, uuid, fingerprint);
    }

    /** A verification's page data passes unless the server answered an error. */
    public static Boolean checkResult(YodaResult result) {
        return result != null && result.error == null;
    }

    /** The request code that a verification's page data carries, as an SMS code answer. */
    public static LoginResponse convertResult(YodaResult result) {
        LoginResponse response = new LoginResponse();
        Object requestCode = result.data == null ? null : result.data.get("requestCode");
        response.requestCode = requestCode == null ? null : requestCode.toString();
        response.status = result.status;
        return response;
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
