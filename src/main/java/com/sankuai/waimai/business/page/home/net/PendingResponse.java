/*
 * Mutable record pairing a request id with its response and a retry counter that starts at zero.
 * The constructor sets only the id, so response stays null until something assigns it.
 */
package com.sankuai.waimai.business.page.home.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public final class PendingResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Integer requestId;
    public BaseResponse response;
    public int retryCount = 0;

    public PendingResponse(Integer requestId) {
        if (PatchProxy.isSupport(new Object[]{requestId}, this, changeQuickRedirect, false, "b0695fdf32472982a254cc9d83d4227d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{requestId}, this, changeQuickRedirect, false, "b0695fdf32472982a254cc9d83d4227d");
        } else {
            this.requestId = requestId;
        }
    }
}
