package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.ClickActionHelper;

/** A request with one parameter: a third-party result, a provider type or a new user name. */
public class OAuthRequest<T> extends RiskCheckRequest {
    public ClickActionHelper<T> param;

    public OAuthRequest(ClickActionHelper<T> param) {
        this.param = param;
    }

    @Override
    public boolean isValid() {
        return param != null && param.getValue() != null;
    }
}
