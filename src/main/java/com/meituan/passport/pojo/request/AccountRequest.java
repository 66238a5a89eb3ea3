/*
 * Risk-check request built from an area code and a mobile number, each wrapped in a
 * ClickActionHelper; it is valid only once both wrappers exist, and clear() empties both.
 */
package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountRequest extends RiskCheckRequest {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClickActionHelper<String> firstValue;
    public ClickActionHelper<String> secondValue;

    /**
     * Leaves both wrappers null, so isValid() returns false until they are assigned.
     */
    public AccountRequest() {
    }

    public AccountRequest(String areaCode, String mobile) {
        Object[] args = {areaCode, mobile};
        ChangeQuickRedirect changeQuickRedirect = AccountRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ba10e014134d93ff43ccdce78639637f",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ba10e014134d93ff43ccdce78639637f");
            return;
        }
        // The area code goes in firstValue and the number in secondValue; the rest of the class
        // reads them only through these generic names.
        this.firstValue = ClickActionHelper.wrap(areaCode);
        this.secondValue = ClickActionHelper.wrap(mobile);
    }

    @Override
    public final boolean isValid() {
        return secondValue != null && firstValue != null;
    }

    @Override
    public final void clear() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7954fbf98580005b32631eef8b83cd69",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7954fbf98580005b32631eef8b83cd69");
            return;
        }
        // Assumes both wrappers are set, as the two-argument constructor ensures; the no-argument
        // constructor leaves them null.
        secondValue.clear();
        firstValue.clear();
    }
}
