package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.ClickActionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a passport request. Subclasses add their own fields in addParams; further
 * parameters (risk parameters, tickets, confirmations) are added by name.
 */
public class RiskCheckRequest {
    private final Map<String, ClickActionHelper<?>> extraParams = new HashMap<>();

    public boolean isValid() {
        return true;
    }

    public void clear() {
        for (ClickActionHelper<?> param : extraParams.values()) {
            if (param != null) {
                param.clear();
            }
        }
    }

    /** Puts a parameter by name; null takes it away again. */
    public void addParam(String key, ClickActionHelper<?> value) {
        if (value == null) {
            extraParams.remove(key);
        } else {
            extraParams.put(key, value);
        }
    }

    public ClickActionHelper<?> getParam(String key) {
        return extraParams.get(key);
    }

    public void resetParams() {
        extraParams.clear();
    }

    /** Reads every parameter given by a provider once and keeps that value. */
    public void freeze() {
        for (ClickActionHelper<?> param : extraParams.values()) {
            param.freeze();
        }
    }

    public void addParams(Map<String, Object> params) {
    }

    /** All parameters by their names in the request, empty values left out. */
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        for (Map.Entry<String, ClickActionHelper<?>> entry : extraParams.entrySet()) {
            addParam(params, entry.getKey(), entry.getValue());
        }
        addParams(params);
        return params;
    }

    protected static void addParam(Map<String, Object> params, String key, Object value) {
        if (value instanceof ClickActionHelper) {
            value = ((ClickActionHelper<?>) value).getValue();
        }
        if (value != null && !"".equals(value)) {
            params.put(key, value);
        }
    }
}
