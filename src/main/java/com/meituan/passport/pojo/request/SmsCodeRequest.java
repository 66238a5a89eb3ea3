/*
 * Risk-check request for SMS code verification carrying a mobile number, its mobileInterCode, a
 * request code and the SMS code, each as a ClickActionHelper. isValid() requires all four wrappers
 * to exist, since addParams() and clear() dereference every one of them without checks.
 * addParams() sends the unwrapped values under mobile, mobileInterCode, request_code and smscode.
 */
package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SmsCodeRequest extends RiskCheckRequest {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClickActionHelper<String> mobile;
    public ClickActionHelper<String> mobileInterCode;
    public ClickActionHelper<String> requestCode;
    public ClickActionHelper<String> smsCode;

    @Override
    public final boolean isValid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SmsCodeRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4b6fcc880e727553fc50baacccafba75",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "4b6fcc880e727553fc50baacccafba75");
        }
        // Unlike PasswordRequest, this does not consult super.isValid(), so only the four wrapper
        // fields decide the result.
        return mobile != null && mobileInterCode != null && requestCode != null && smsCode != null;
    }

    @Override
    public final void addParams(Map<String, Object> params) {
        Object[] args = {params};
        ChangeQuickRedirect changeQuickRedirect = SmsCodeRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "07fdc970b29e35cecb773fb42fa15093",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "07fdc970b29e35cecb773fb42fa15093");
            return;
        }
        // Values are unwrapped with getValue() before being added; the keys mix styles, with
        // request_code using an underscore and smscode all in lower case.
        addParam(params, "mobile", mobile.getValue());
        addParam(params, "mobileInterCode", mobileInterCode.getValue());
        addParam(params, "request_code", requestCode.getValue());
        addParam(params, "smscode", smsCode.getValue());
    }

    @Override
    public final void clear() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SmsCodeRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "51e74d95b6256566bf3bd5424a5dea80",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "51e74d95b6256566bf3bd5424a5dea80");
            return;
        }
        // Unlike PasswordRequest.clear(), the parent's clear() is not called here, so only these
        // four wrappers are reset.
        mobile.clear();
        mobileInterCode.clear();
        requestCode.clear();
        smsCode.clear();
    }
}
