/*
 * Turns Mach click and exposure events into ad billing and analytics reports. onEvent reads the ad
 * ID from the payload's "bid" key and the ad details from its "lab" object. It then builds a
 * charge string and an ad-log identifier from the current position. For type 1 it sends a click to
 * MtwmadLogger and JudasLogger; for type 2 it sends an exposure to both and adds a Mach monitor
 * show report. sessionId, traceId, position and timeType are read when each event arrives, so
 * callers must set them first; the rank list ID is fixed at construction.
 */
package com.sankuai.waimai.business.page.home.head.optimization.ad;

import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.utils.HomePageConstants;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.platform.capacity.ad.AdLogIdentifierUtil;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class AdReporter implements EventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "c";
    public String sessionId;
    public String traceId;
    public int position;
    public int timeType;
    private String rankListId;
    /**
     * Held weakly so the reporter does not keep the object alive; once it has been collected, the
     * click path passes null for the page info key.
     */
    private WeakReference<Object> pageRef;

    public AdReporter(Object page) {
        Object[] objArr = {page};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d9b8c9c171efd9bd76b7cfd7045a909", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d9b8c9c171efd9bd76b7cfd7045a909");
            return;
        }
        // Looked up once, so every event from this reporter carries the list ID that was current
        // at construction time.
        this.rankListId = ListIDHelper.Holder.INSTANCE.getListId("page", HomePageConstants.PAGE_KEY);
        this.pageRef = new WeakReference<>(page);
    }

    @Override
    public final void onEvent(String templateId, String businessId, int type, Map<String, Object> payload, Node node) {
        Object[] objArr = {templateId, businessId, Integer.valueOf(type), payload, node};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "145d57fd9b56c6006d8d587803515507", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "145d57fd9b56c6006d8d587803515507");
            return;
        }
        try {
            // Any exception from here on, including one from a "lab" object that has no "ad"
            // entry, is caught below and only logged, and the event sends nothing.
            JSONObject jSONObject = new JSONObject(payload);
            String adID = jSONObject.optString("bid");
            JSONObject idMgr = jSONObject.optJSONObject("lab");
            // Computed from the ad ID and position before the checks below, so an empty ad ID
            // still reaches the generator even though it is never reported.
            String adPos = AdLogIdentifierUtil.generate(adID, this.position);
            // Events with no "lab" object or with an empty ad ID send nothing.
            if (idMgr != null && !StringUtils2.isEmpty(adID)) {
                JSONObject adObj = idMgr.optJSONObject("ad");
                String adChargeInfo = adObj.optString("adChargeInfo");
                String admInfo = adObj.toString();
                Map<String, Object> adObjMap = JsonUtil.jsonObjectToMap(idMgr);
                String tag = TAG;
                LogUtils2.debug(tag, "report() adObj == " + adObj.toString());
                StringBuilder sb = new StringBuilder();
                // The position suffix is always appended. Example: adChargeInfo "k=v" with
                // position 2 gives "k=v&api_pos=P0_2", and an empty charge info gives
                // "&api_pos=P0_2".
                if (!TextUtils.isEmpty(adChargeInfo)) {
                    sb.append(adChargeInfo);
                }
                sb.append("&api_pos=P0_");
                sb.append(this.position);
                String chargeInfo = sb.toString();
                // Type 1 reports a click and type 2 an exposure; any other type is parsed but
                // sends nothing.
                switch (type) {
                    case 1:
                        MtwmadLogger.getInstance().reportClick(adID, chargeInfo, adPos);
                        LogUtils2.debug(TAG, "report() CPC REPORT_MODE_CLICK " + adID);
                        JudasLogger.JudasEventBuilder clickEvent = JudasLogger.click(adID).setCid("c_m84bv26");
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        // The page object kept for this reporter, unless a patch supplies it
                        clickEvent.pageInfoKey = AppUtil.generatePageInfoKey(PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f6fe76670f2370e9450087dc9b04f9f0", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f6fe76670f2370e9450087dc9b04f9f0") : this.pageRef.get() != null ? this.pageRef.get() : null);
                        // The fixed labs are added first, and then the whole "lab" object from the
                        // payload is merged in through addLabs.
                        clickEvent.addLab("index", this.position).addLab("adlog_identifier", adPos).addLab("rec_trace_id", this.traceId).addLab("stid", this.sessionId).addLab("time_type", this.timeType).addLab("rank_list_id", this.rankListId).addLab("ref_list_id", "").addLabs(adObjMap);
                        LogUtils2.debug(TAG, "report() JUDAS REPORT_MODE_CLICK " + adID);
                        clickEvent.send();
                        return;
                    case 2:
                        // Unlike the click report, the exposure report also carries the full "ad"
                        // object as JSON text.
                        MtwmadLogger.getInstance().reportExpose(adID, "p_homepage-b_optimization_channel", admInfo, chargeInfo, 4, adPos);
                        JudasLogger.JudasEventBuilder viewEvent = JudasLogger.view(adID).setCid("c_m84bv26");
                        viewEvent.addLab("index", this.position).addLab("adlog_identifier", adPos).addLab("rec_trace_id", this.traceId).addLab("stid", this.sessionId).addLab("time_type", this.timeType).addLab("rank_list_id", this.rankListId).addLab("ref_list_id", "").addLabs(adObjMap);
                        viewEvent.send();
                        // The monitor show report is sent only when the node's template has a
                        // non-empty ID, and it reuses the raw payload map.
                        String nodeTemplateId = node.template.getTemplateId();
                        if (!TextUtils.isEmpty(nodeTemplateId)) {
                            MonitorEvent.Builder builder = new MonitorEvent.Builder();
                            builder.type = "ad_type_5";
                            builder.templateId = nodeTemplateId;
                            builder.pageName = "首页_0";
                            MonitorEvent event = builder.build();
                            MachMonitor.getInstance().reportShow(event, payload);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
    }
}
