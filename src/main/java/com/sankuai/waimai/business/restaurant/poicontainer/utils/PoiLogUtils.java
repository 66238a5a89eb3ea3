/*
 * Sends one Judas log event carrying the template type, the bid, the stid string and the container
 * type.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class PoiLogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void report(int tmplType, long bid, int type, String stid) {
        Object[] args = {tmplType, new Long(bid), type, stid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "");
            return;
        }
        // The put calls chain on one builder and send() dispatches it, so each call builds a fresh
        // event and keeps nothing between calls.
        JudasLogger.create("").put("template_type", tmplType).put("", bid).put("stid", stid).put("container_type", type).put("", type).send();
    }
}
