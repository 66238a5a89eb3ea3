/*
 * Risk-check request carrying a join key and a package name as ClickActionHelper wrappers, which
 * callers assign directly because no constructor takes them. isValid() only checks that both
 * wrappers exist, and addParams() then writes them under the keys joinkey and packageName.
 */
package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class JoinKeyRequest extends RiskCheckRequest {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClickActionHelper<String> joinKey;
    public ClickActionHelper<String> packageName;

    @Override
    public final boolean isValid() {
        return joinKey != null && packageName != null;
    }

    @Override
    public final void clear() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = JoinKeyRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "790498fd1b985abad6b35aa444c88203",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "790498fd1b985abad6b35aa444c88203");
            return;
        }
        // Expects both wrappers to be assigned first, the same condition isValid() checks.
        joinKey.clear();
        packageName.clear();
    }

    @Override
    public final void addParams(Map<String, Object> params) {
        Object[] args = {params};
        ChangeQuickRedirect changeQuickRedirect = JoinKeyRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "60148c845f7276120fcbe3635f180b0c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "60148c845f7276120fcbe3635f180b0c");
            return;
        }
        // The wrappers themselves are passed here, not their getValue() results as in
        // SmsCodeRequest; the key is spelled joinkey, all in lower case.
        addParam(params, "joinkey", joinKey);
        addParam(params, "packageName", packageName);
    }
}
