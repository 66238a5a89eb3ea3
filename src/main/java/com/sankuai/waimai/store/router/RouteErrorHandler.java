/*
 * Reports failed route requests to StoreErrorReporter with the error code as text, the request's
 * d_3 value as a string and the error message stored on the request. The success callback does
 * nothing. Robust's PatchProxy can take over both the handler and the message read in place of the
 * local code.
 */
package com.sankuai.waimai.store.router;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.router.core.j;
import com.sankuai.waimai.store.util.StoreErrorReporter;

public final class RouteErrorHandler implements com.sankuai.waimai.router.core.e {
    /**
     * Robust patch hook that is checked before the method body runs; when PatchProxy claims a
     * call, accessDispatch runs instead.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.sankuai.waimai.router.core.e
    public final void a(@NonNull j request, int errorCode) {
        Object[] args = {request, Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ec02dee8d3a48114b6913191394188d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ec02dee8d3a48114b6913191394188d0");
        } else {
            // The message read takes no arguments, so the patch check gets an empty array.
            Object[] messageArgs = new Object[0];
            // The message read belongs to j, so its patch hook is j's static field, not this
            // class's.
            ChangeQuickRedirect requestRedirect = j.b;
            // The error message is read from the request's extras, unless a patch supplies it
            StoreErrorReporter.reportRouterError(String.valueOf(errorCode), request.d_3.toString(),
                    PatchProxy.isSupport(messageArgs, request, requestRedirect, false, "1cd6876cf6b811cb1343e79984ff17fe", 4611686018427387904L)
                    ? (String) PatchProxy.accessDispatch(messageArgs, request, requestRedirect, false, "1cd6876cf6b811cb1343e79984ff17fe")
                    : request.a("com.sankuai.waimai.router.core.error.msg", ""));
        }
    }

    /**
     * The success callback reports nothing, so only requests that reach the error callback are
     * logged.
     */
    @Override // com.sankuai.waimai.router.core.e
    public final void a(@NonNull j request) {
    }
}
