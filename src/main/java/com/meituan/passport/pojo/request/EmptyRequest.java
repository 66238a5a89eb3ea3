/*
 * Request with no fields of its own: it is always valid, adds no parameters and has nothing to
 * clear.
 */
package com.meituan.passport.pojo.request;

import java.util.Map;

public final class EmptyRequest extends RiskCheckRequest {
    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final void addParams(Map<String, Object> params) {
    }

    @Override
    public final void clear() {
    }
}
