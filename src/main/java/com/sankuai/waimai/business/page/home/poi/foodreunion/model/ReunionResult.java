/*
 * Carries the outcome of one page load: a status code, the page number it belongs to and, when one
 * arrived, the wrapped response. The three-argument constructor is for a received response. The
 * two-argument one leaves response null, so readers must check it before use.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public final class ReunionResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;
    private int page;
    public BaseResponse<FoodReunionResponse> response;

    public ReunionResult(final int status, final int page, final BaseResponse<FoodReunionResponse> response) {
        // The patch check is passed 1 in place of status, the same value the body stores.
        if (PatchProxy.isSupport(new Object[]{1, page, response}, this, changeQuickRedirect, false, "187906f315dd6355ce93bfe2659e5c63", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{1, page, response}, this, changeQuickRedirect, false, "187906f315dd6355ce93bfe2659e5c63");
            return;
        }
        // the status argument is ignored; a result with a response always has status 1
        this.status = 1;
        this.page = page;
        this.response = response;
    }

    public ReunionResult(final int status, final int page) {
        if (PatchProxy.isSupport(new Object[]{status, page}, this, changeQuickRedirect, false, "b7f799cc8e57314411d99c579ec850ad", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{status, page}, this, changeQuickRedirect, false, "b7f799cc8e57314411d99c579ec850ad");
            return;
        }
        // Both values come straight from the arguments, so this constructor can record any status.
        this.status = status;
        this.page = page;
        this.response = null;
    }
}
