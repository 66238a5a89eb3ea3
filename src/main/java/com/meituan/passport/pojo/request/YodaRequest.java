package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.pojo.Mobile;

import java.util.Map;

/**
 * An SMS verification: the mobile the code goes to (its parameters), the request code of the verification, whether
 * a voice call may be asked for instead, and its type (1: a new mobile, 2: a log-in).
 */
public class YodaRequest extends RiskCheckRequest {
    public ClickActionHelper<Mobile> mobile;
    public ClickActionHelper<String> paramProvider;
    public ClickActionHelper<Boolean> enabled;
    public int type;
    /** Whether too many codes asked for offers a call to customer service. */
    public ClickActionHelper<Boolean> kfSwitch = ClickActionHelper.wrap(Boolean.TRUE);
    /** The account and app the verification's info is asked for. */
    public String userId;
    public String appKey;

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        Mobile value = mobile == null ? null : mobile.getValue();
        if (value != null) {
            addParam(params, "mobile", value.number);
            addParam(params, "countrycode", value.countryCode);
        }
    }
}
