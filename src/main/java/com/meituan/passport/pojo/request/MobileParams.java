package com.meituan.passport.pojo.request;

import android.text.TextUtils;

import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.pojo.Mobile;

import java.util.Map;

/** A mobile number, and the SMS code and confirmation that some requests send with it. */
public class MobileParams extends RiskCheckRequest {
    public ClickActionHelper<Mobile> mobile;
    public ClickActionHelper<String> smsCode;
    public ClickActionHelper<Boolean> confirmed;

    @Override
    public boolean isValid() {
        Mobile value = mobile == null ? null : mobile.getValue();
        return value != null && !TextUtils.isEmpty(value.number);
    }

    @Override
    public void freeze() {
        super.freeze();
        if (mobile != null) {
            mobile.freeze();
        }
    }

    public String getMobile() {
        Mobile value = mobile == null ? null : mobile.getValue();
        return value == null ? null : value.number;
    }

    /** The page the request is made from, when the page gave it as the "page" parameter. */
    public String getPageParam() {
        ClickActionHelper<?> page = getParam("page");
        Object value = page == null ? null : page.getValue();
        return value == null ? null : value.toString();
    }

    @Override
    public void addParams(Map<String, Object> params) {
        Mobile value = mobile == null ? null : mobile.getValue();
        if (value != null) {
            addParam(params, "mobile", value.number);
            addParam(params, "countrycode", value.countryCode);
        }
        addParam(params, "smscode", smsCode);
        if (confirmed != null && Boolean.TRUE.equals(confirmed.getValue())) {
            addParam(params, "confirm", "1");
        }
    }

    @Override
    public void clear() {
        super.clear();
        if (smsCode != null) {
            smsCode.clear();
        }
    }
}
