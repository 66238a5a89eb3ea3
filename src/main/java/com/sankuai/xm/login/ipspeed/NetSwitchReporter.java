/*
 * Sends one "net_switch_frequency" event through DataReportMagicWrapper, carrying host, limit, IP
 * address, network type and app state. The map is built fresh on each call, and nothing is kept
 * between reports. When PatchProxy reports support, the event is not sent from here.
 */
package com.sankuai.xm.login.ipspeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extendwrapper.DataReportMagicWrapper;

import java.util.HashMap;

/**
 * 网络切换频率上报
 */
public final class NetSwitchReporter {
    public static ChangeQuickRedirect patchRedirect;

    /*
    {
        "limit":3,
        "net":4,
        "appstate":0
    }
    */
    public static void report(String host, int limit, String address, int net, boolean background) {

        if (PatchProxy.isSupport(new Object[]{host, new Integer(limit), address, new Integer(net), new Byte(
                background ? (byte) 1 : (byte) 0)}, null, patchRedirect, true,
                "b654fdf934f0ee6d42d47ab9b10959e2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{host, new Integer(limit), address, new Integer(net), new Byte(
                    background ? (byte) 1 : (byte) 0)}, null, patchRedirect, true,
                    "b654fdf934f0ee6d42d47ab9b10959e2");
            return;
        }
        HashMap<String, Object> elements = new HashMap<>();
        elements.put("host", host);
        elements.put("limit", limit);
        elements.put("ip", address);
        elements.put("net", net);
        // The flag is inverted: a background app reports appstate 0 and a foreground app reports
        // 1, matching the "appstate":0 sample above.
        elements.put("appstate", background ? 0 : 1);
        DataReportMagicWrapper.getInstance().logEvent("net_switch_frequency", elements);
    }
}
