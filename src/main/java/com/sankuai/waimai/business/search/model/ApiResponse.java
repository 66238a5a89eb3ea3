/*
 * Base model for server replies: Gson fills the numeric code, and the two checks sort it into
 * success or the special code, so every subclass inherits the same status handling.
 */
package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("code")
    public int statusCode;

    /**
     * Unpatched construction sets statusCode to -1, so a reply whose JSON has no code key reports
     * neither success nor the special code.
     */
    public ApiResponse() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // hot-patch hook: a patched constructor replaces the default initialization
        if (PatchProxy.isSupport(args, this, redirect, false, "c200aa180052a5e2995a154e05852372", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c200aa180052a5e2995a154e05852372");
            return;
        }
        statusCode = -1;
    }

    /**
     * Zero is the only code counted as success.
     */
    public final boolean isSuccess() {
        return statusCode == 0;
    }

    public final boolean isSpecialCode() {
        return statusCode == 100;
    }
}
