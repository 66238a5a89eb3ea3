/*
 * Builds request URLs by joining the current network environment's host with a fixed path chosen
 * by an integer request type.
 */
package com.sankuai.xm.imui.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.network.setting.NetworkSetting;

import java.util.HashMap;

public final class ApiUrls {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps request type codes to path suffixes; only 1, 2, 21 and 22 are defined.
     */
    private static final HashMap<Integer, String> pathMap = new HashMap<Integer, String>() {{
        put(1, "/pubinfo/menu/get");
        put(2, "/pubinfo/menu/click");
        put(21, "/ginfo/api/v2/occupant/members");
        put(22, "/mtinfo/api/v1/groupAnnouncement/getIndex");
    }};

    public static String buildUrl(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, "2f6edeaa86e67ed8fcf3080cb48cb14a", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, "2f6edeaa86e67ed8fcf3080cb48cb14a");
        }
        // An unknown type makes get return null, so the URL ends in the text null.
        return NetworkSetting.getInstance().getEnvironment().getHost(false) + pathMap.get(type);
    }
}
