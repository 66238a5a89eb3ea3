/*
 * Builds a compact status string from the two home responses' codes for logging, with a static
 * patch redirect that can replace the method body.
 */
package com.sankuai.waimai.business.page.home.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public final class RequestCodeFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatResponseCodes(
            BaseResponse<HomePagePoiListResponse> poiResponse,
            BaseResponse<String> homeV10Response) {
        Object[] args = {poiResponse, homeV10Response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // 热修复补丁分发
        if (PatchProxy.isSupport(args, null, redirect, true, "2beb9a15d3578c342e0e7f2524b5f501", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "2beb9a15d3578c342e0e7f2524b5f501");
        }

        // The v10 code is tagged "A" and the POI code "B", in that order; for example, codes 0 and
        // 1 give "(A0B1)".
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        if (homeV10Response != null) {
            builder.append("A" + homeV10Response.code);
        }
        if (poiResponse != null) {
            builder.append("B" + poiResponse.code);
        }
        // Only "(" has been appended when both responses are null, so the length stays 1 and an
        // empty string is returned instead of "()".
        if (builder.length() > 1) {
            return builder.append(")").toString();
        }
        return "";
    }
}
