package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.ClickActionHelper;

import java.util.Map;

/**
 * A log-in: a mobile (or an account name) with a password or an SMS code, and the request code of
 * the SMS verification it goes through.
 */
public class LoginRequest extends MobileParams {
    public ClickActionHelper<String> account;
    public ClickActionHelper<String> password;
    public ClickActionHelper<String> requestCode;

    /** The SMS verification of this log-in's mobile. */
    public YodaRequest createYodaRequest() {
        YodaRequest request = new YodaRequest();
        request.mobile = mobile;
        request.paramProvider = requestCode;
        request.enabled = ClickActionHelper.wrap(Boolean.TRUE);
        request.type = 2;
        return request;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        super.addParams(params);
        addParam(params, "login", account);
        addParam(params, "password", password);
        addParam(params, "requestCode", requestCode);
    }
}
