/*
 * Turns events from Mach-rendered ad templates into analytics and ad-billing reports. onEvent
 * routes by event name: "lx" events go to onlog, which sends a Judas click or view event built
 * from the event's "bid" and "lab" data, and "sh" events go to ontouch, which hands charge info to
 * DpwmadLogger or MtwmadLogger depending on the ad type. In both paths tag 1 is treated as a click
 * and tag 2 as a view, and any other tag sends nothing. Callers may set slideInfo before a view
 * arrives so that its slide fields are added to the view event's labs. Each method first asks
 * PatchProxy whether a replacement is registered on changeQuickRedirect, and if so returns through
 * accessDispatch without running its own body.
 */
package com.sankuai.waimai.business.user.api.ad.Mach;

import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.platform.capacity.ad.DpwmadLogger;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.ad.PoolEntry;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public final class MachAdReporter implements EventListener {
    /**
     * Read by every PatchProxy.isSupport check in this class; when a check succeeds, the call goes
     * to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String pageId;
    /**
     * Set false in the constructor and gates all debug and error logging here, so exceptions
     * caught in onlog and ontouch leave no trace unless it is true.
     */
    private boolean debugEnabled;

    /**
     * Weak so the reporter does not keep the host alive; onlog passes the host, or null once it
     * has been collected, to generatePageInfoKey for click events.
     */
    protected WeakReference<Object> hostRef;
    /**
     * Optional; when non-null its slideType, slideDirection and stayTime are copied into the labs
     * of every tag-2 view event in onlog, and it is not read for clicks or for "sh" events.
     */
    public SlideInfo slideInfo;

    public MachAdReporter(Object host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b293a3860e9563de6abe63aa0066365", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b293a3860e9563de6abe63aa0066365");
            return;
        }
        pageId = "c_m84bv26";
        debugEnabled = false;
        hostRef = new WeakReference<>(host);
    }

    @Override
    public final void onEvent(String id, String ev, int tag, Map<String, Object> extraInfo, Node node) {
        Object[] objArr = {id, ev, Integer.valueOf(tag), extraInfo, node};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8857a7a2d86297ec0fffeafdb33de82c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8857a7a2d86297ec0fffeafdb33de82c");
            return;
        }
        if (debugEnabled) {
            LogUtils2.debug("MachAdBanner", "report() onEvent == " + ev);
        }

        if ("lx".equals(ev)) {
            onlog(id, ev, tag, extraInfo, node);
        } else if ("sh".equals(ev)) {
            ontouch(id, ev, tag, extraInfo, node);
        }
    }

    /**
     * Nothing is sent unless extraInfo has a non-empty "bid" and a "lab" object; any exception on
     * the way is caught below and only logged when debugEnabled is true.
     */
    private void onlog(String id, String ev, int tag, Map<String, Object> extraInfo, Node node) {
        Object[] objArr = {id, ev, Integer.valueOf(tag), extraInfo, node};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed5ed34ce0a9db3145695d8e45589f4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed5ed34ce0a9db3145695d8e45589f4a");
            return;
        }
        try {
            JSONObject adLog = new JSONObject(extraInfo);
            String bid = adLog.optString("bid");
            JSONObject source = adLog.optJSONObject("lab");
            if (source != null && !StringUtils2.isEmpty(bid)) {
                int index = source.optInt("index");
                // Joins listener id, bid and lab index with underscores, for example id "banner",
                // bid "b_1" and index 2 give "banner_b_1_2"; a lab without "index" gives 0.
                String adLogIdentifier = id + '_' + bid + '_' + index;

                // The lab object's fields go out as labs next to adlog_identifier; the view case
                // adds the slide fields to this same map before sending.
                Map<String, Object> labMap = JsonUtil.jsonObjectToMap(source);

                switch (tag) {
                    case 1: {
                        // Click: the page info key comes from the host in hostRef, or from null if
                        // the host has been collected.
                        JudasLogger.JudasEventBuilder builder = JudasLogger.clickEvent(bid).setPageId("c_m84bv26");
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        builder.pageInfoKey = AppUtil.generatePageInfoKey(PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "349a3aba62ca5c87d78cb95049cf5134", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "349a3aba62ca5c87d78cb95049cf5134") : hostRef.get() != null ? hostRef.get() : null);
                        builder.putLab("adlog_identifier", adLogIdentifier).putLabs(labMap);
                        builder.send();

                        if (debugEnabled) {
                            LogUtils2.debug("MachAdBanner", "report view source == " + ev + "\tbid == " + bid + "\tindex == " + index);
                        }
                        break;
                    }
                    case 2: {
                        // View: unlike the click, it carries the slide fields and sets no page
                        // info key.
                        JudasLogger.JudasEventBuilder builder = JudasLogger.viewEvent(bid).setPageId("c_m84bv26");
                        if (slideInfo != null) {
                            labMap.put("slide_type", slideInfo.slideType);
                            labMap.put("slide_direction", slideInfo.slideDirection);
                            labMap.put("stay_time", slideInfo.stayTime);
                        }
                        builder.putLab("adlog_identifier", adLogIdentifier).putLabs(labMap);
                        builder.send();

                        // After the view is sent, a Mach monitor show event is reported for the
                        // node's template when it has a non-empty id; node must be non-null here,
                        // otherwise the exception lands in the catch below after the view has
                        // already gone out.
                        String templateId = node.template.getTemplateId();
                        if (!TextUtils.isEmpty(templateId)) {
                            MonitorEvent.Builder monitorEventBuilder = new MonitorEvent.Builder();
                            monitorEventBuilder.templateId = templateId;
                            monitorEventBuilder.type = "ad_type_2";
                            monitorEventBuilder.scene = "\u9996\u9875_0";
                            MonitorEvent monitorEvent = monitorEventBuilder.build();
                            MachMonitor.getInstance().reportShow(monitorEvent, extraInfo);
                        }

                        if (debugEnabled) {
                            LogUtils2.debug("MachAdBanner", "report view source == " + ev + "\tbid == " + bid + "\tindex == " + index);
                        }
                        break;
                    }
                    // Tags other than 1 and 2 send nothing.
                    default:

                        break;
                }
            }
        } catch (Exception e) {
            // JSON conversion and logging errors are swallowed; they show only in debug logs.
            if (debugEnabled) {
                LogUtils2.e("MachAdBanner", e.toString());
            }
        }

    }

    /**
     * The bid comes from "eventId", and a pooled PoolEntry pairs "adChargeInfo" as key with
     * "monitorURL" as value. adType 3 goes to DpwmadLogger, any other positive adType to
     * MtwmadLogger, and 0 or a negative or missing adType reports nothing.
     */
    private void ontouch(String id, String ev, int tag, Map<String, Object> data, Node node) {
        Object[] objArr = {id, ev, Integer.valueOf(tag), data, node};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f80de436670b830820ffaeb5331004c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f80de436670b830820ffaeb5331004c4");
            return;
        }
        try {
            JSONObject adInfo = new JSONObject(data);
            String bid = adInfo.optString("eventId");
            int index = adInfo.optInt("index");
            // Same id_bid_index shape as in onlog, but here index is read from the top level of
            // data rather than from a lab object.
            String adLogIdentifier = id + '_' + bid + '_' + index;
            String mtAdChargeInfo = adInfo.optString("adChargeInfo");
            String dpAdChargeInfo = adInfo.optString("monitorURL");
            long adType = adInfo.optLong("adType");
            // Taken from a pool; its key and value are overwritten here before it is handed to a
            // logger.
            PoolEntry entry = PoolEntry.obtain();//adChargeInfo data
            entry.key = mtAdChargeInfo;
            entry.value = dpAdChargeInfo;
            switch (tag) {
                // Click: both loggers get the fixed "b_Fjxks" value instead of the event's bid,
                // together with the entry and the identifier.
                case 1:
                    if (adType == 3) {
                        DpwmadLogger.getInstance().reportDataAndClear("b_Fjxks", entry, adLogIdentifier);
                    } else if (adType > 0) {
                        MtwmadLogger.getInstance().reportDataAndClear("b_Fjxks", entry, adLogIdentifier);
                    }

                    if (debugEnabled) {
                        LogUtils2.debug("MachAdBanner", "report click source == " + ev + "\tbid == " + bid + "\tindex == " + index);
                    }
                    break;
                // View: the event's bid, the fixed "p_homepage-b_banner" value, the whole data map
                // and the number 4 are passed; only the Mtwmad path also receives adLogIdentifier.
                case 2:
                    if (adType == 3) {
                        DpwmadLogger.getInstance().reportAndClear(bid, "p_homepage-b_banner", data, entry, 4);
                    } else if (adType > 0) {
                        MtwmadLogger.getInstance().reportAndClearWithExtra(bid, "p_homepage-b_banner", data, entry, 4, adLogIdentifier);
                    }
                    if (debugEnabled) {
                        LogUtils2.debug("MachAdBanner", "report view source == " + ev + "\tbid == " + bid + "\tindex == " + index);
                    }
                    break;
            }
        } catch (Exception e) {
            if (debugEnabled) {
                LogUtils2.e("MachAdBanner", e.toString());
            }
        }
    }
}
