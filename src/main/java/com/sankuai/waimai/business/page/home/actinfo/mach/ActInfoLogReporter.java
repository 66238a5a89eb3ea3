/*
 * Turns events from a Mach view into analytics logs. Each event map carries a bid and a lab
 * object, and onEvent adds ad charge info, the list index and extra parameters to lab before
 * sending a JudasLogger click or view event. For ads it first sends a matching MtwmadLogger click
 * or expose report. Extras arrive through putExtra and trackingParams. exposeParams must be set
 * before the first click or view event, because its cid is read for each log. The first view event
 * also sends one monitor show event for the node's template, guarded by the reported flag.
 */
package com.sankuai.waimai.business.page.home.actinfo.mach;

import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.util.UrlQueryJsonUtil;
import com.sankuai.waimai.business.page.home.head.mach.ExposeParams;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.platform.capacity.ad.AdReporter;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.mach.BaseMachContainer;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActInfoLogReporter implements EventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by ActInfoMach.setExposeParams and supplies the cid for every JudasLogger event.
     */
    ExposeParams exposeParams;
    /**
     * Filled by putExtra. onEvent handles index and poi_index specially and copies every other
     * entry into lab only when lab lacks that key.
     */
    private Map<String, Object> extraParams;
    /**
     * Passed to AppUtil.generatePageInfoKey, and only for click events.
     */
    private Object pageContext;
    /**
     * Turns true on the first view event and is never reset in this class, so the monitor show
     * report is attempted once per reporter.
     */
    private boolean reported;
    /**
     * Public and mutable. For ad events, each entry with a non-empty value is appended to the
     * charge info as &key=value.
     */
    public Map<String, String> trackingParams;
    private BaseMachContainer.VideoInfoProvider videoProvider;

    public ActInfoLogReporter(Object obj, BaseMachContainer.VideoInfoProvider videoInfoProvider) {
        Object[] objArr = {obj, videoInfoProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d60c5ac2d2a0c3c05c0ed733ca3953c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d60c5ac2d2a0c3c05c0ed733ca3953c");
            return;
        }
        this.pageContext = obj;
        this.videoProvider = videoInfoProvider;
        this.extraParams = new HashMap<>();
        this.trackingParams = new HashMap<>();
    }

    /**
     * Mode 1 is a click and mode 2 is a view. Any other mode still runs the lab enrichment but
     * sends nothing. A null map or an empty bid sends nothing, and a JSONException is caught and
     * logged.
     */
    @Override
    public final void onEvent(String str, String str2, int i, Map<String, Object> map, Node node) {
        Object[] objArr = {str, str2, Integer.valueOf(i), map, node};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51da9a8a34d6b1003967cc3fb06f6a71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "51da9a8a34d6b1003967cc3fb06f6a71");
        } else if (map != null) {
            try {
                JSONObject jSONObject = new JSONObject(map);
                String optString = jSONObject.optString("bid");
                JSONObject optJSONObject = jSONObject.optJSONObject("lab");
                // A missing lab becomes an empty object, so the puts below always have a target.
                if (optJSONObject == null) {
                    optJSONObject = new JSONObject();
                }
                if (!StringUtils2.isEmpty(optString)) {
                    String chargeInfo = "";
                    int adType = 0;
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("ad");
                    // Only a positive adType marks an ad. In that case lab's ad entry is rebuilt
                    // with adChargeInfo parsed from a query string into JSON, while the raw string
                    // is kept for the ad reports. A zero or negative adType leaves lab's ad entry
                    // as it was.
                    if (optJSONObject2 != null) {
                        int optInt = optJSONObject2.optInt("adType");
                        if (optInt > 0) {
                            String optString2 = optJSONObject2.optString("adChargeInfo");
                            JSONObject parseQuery = UrlQueryJsonUtil.parseQuery(optString2);
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.putOpt("adType", Integer.valueOf(optInt));
                            jSONObject2.putOpt("adChargeInfo", parseQuery);
                            optJSONObject.put("ad", jSONObject2);
                            chargeInfo = optString2;
                        }
                        // adType is recorded even when it is not positive, but every later ad
                        // branch requires adType > 0.
                        adType = optInt;
                    }
                    StringBuilder sb = new StringBuilder(chargeInfo);
                    int index = 0;
                    if (this.extraParams != null) {
                        Object extraIndex = this.extraParams.get("index");
                        Object extraPoiIndex = this.extraParams.get("poi_index");
                        // An index already in lab wins and brings in the extra poi_index.
                        // Otherwise the extra index, if there is one, is used and written to lab
                        // without poi_index. Example: lab index 3 with extras index 7 and
                        // poi_index 2 keeps index 3 and adds poi_index 2. With no index in lab,
                        // index becomes 7 and poi_index is not added.
                        if (optJSONObject.opt("index") != null) {
                            index = optJSONObject.optInt("index");
                            if (extraPoiIndex != null) {
                                optJSONObject.put("poi_index", extraPoiIndex);
                            }
                        } else if (extraIndex != null) {
                            // The cast requires that the extra index was stored as an Integer.
                            index = ((Integer) extraIndex).intValue();
                            optJSONObject.put("index", extraIndex);
                        }
                        // The remaining extras only fill keys absent from lab, so values sent by
                        // the template are never overwritten.
                        for (Map.Entry<String, Object> next : this.extraParams.entrySet()) {
                            String key = next.getKey();
                            if (next.getValue() != null && optJSONObject.opt(key) == null && !key.equals("index") && !key.equals("poi_index")) {
                                optJSONObject.put(next.getKey(), next.getValue());
                            }
                        }
                    }
                    // Built from the bid and the resolved index. For ads it is written into lab as
                    // adlog_identifier and passed to the ad report.
                    String createRequestId = AdReporter.buildUniqueKey(optString, index);
                    if (adType > 0) {
                        optJSONObject.put("adlog_identifier", createRequestId);
                        if (this.trackingParams != null) {
                            // Example: charge info a=1 with trackingParams {k: v} becomes a=1&k=v,
                            // and entries with empty values are skipped. HashMap iteration sets
                            // the order of the appended pairs, so that order is not fixed.
                            for (Map.Entry<String, String> next2 : this.trackingParams.entrySet()) {
                                if (!StringUtils2.isEmpty(next2.getValue())) {
                                    sb.append("&");
                                    sb.append(next2.getKey());
                                    sb.append("=");
                                    sb.append(next2.getValue());
                                }
                            }
                        }
                    }
                    switch (i) {
                        case 1:
                            // For a click, the ad click report goes first for ads, then the
                            // JudasLogger click event carrying the page info key and the lab
                            // values.
                            if (adType > 0) {
                                MtwmadLogger.getInstance().reportClick(optString, sb.toString(), createRequestId);
                                LogUtils2.e("SkyFallMachLogReporter", "AD REPORT_MODE_CLICK " + optString);
                            }
                            LogUtils2.e("SkyFallMachLogReporter", "LX REPORT_MODE_CLICK " + optString);
                            JudasLogger.EventBuilder clickEvent = JudasLogger.click(optString).setCid(this.exposeParams.getCid());
                            clickEvent.pageInfoKey = AppUtil.generatePageInfoKey(this.pageContext);
                            fillLabParams(clickEvent, optJSONObject, adType);
                            clickEvent.send();
                            return;
                        case 2:
                            // For a view, the ad expose report goes first for ads, then the
                            // JudasLogger view event, which gets no page info key, unlike clicks.
                            if (adType > 0) {
                                MtwmadLogger.getInstance().reportExpose(optString, null, null, sb.toString(), 4, createRequestId);
                                LogUtils2.e("SkyFallMachLogReporter", "AD ACTION_BANNER_SHOW " + optString);
                            }
                            JudasLogger.EventBuilder viewEvent = JudasLogger.view(optString).setCid(this.exposeParams.getCid());
                            fillLabParams(viewEvent, optJSONObject, adType);
                            viewEvent.send();
                            // The monitor event is reported only for the first exposure.
                            if (!this.reported) {
                                this.reported = true;
                                String templateId = node.template.getTemplateId();
                                // An empty template id still uses up the one-time flag, so no
                                // later view event retries the monitor report.
                                if (!TextUtils.isEmpty(templateId)) {
                                    MonitorEvent.Builder monitorEventBuilder = new MonitorEvent.Builder();
                                    monitorEventBuilder.type = "ad_type_3";
                                    monitorEventBuilder.templateId = templateId;
                                    monitorEventBuilder.pageName = "首页_0";
                                    MachMonitor.getInstance().reportShow(monitorEventBuilder.build(), map);
                                    return;
                                }
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            } catch (JSONException e) {
                // A JSONException from a put drops the rest of this event, leaving only this log
                // line.
                LogUtils2.e("SkyFallMachLogReporter", e.toString());
            }
        }
    }

    /**
     * For ads with a video, the video id and time are added first. Then every lab key whose value
     * is non-null and non-empty as text is copied, so nested objects such as ad are sent as their
     * JSON string.
     */
    private void fillLabParams(JudasLogger.EventBuilder judasEventBuilder, JSONObject jSONObject, int i) {
        Object[] objArr = {judasEventBuilder, jSONObject, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c8a5f4e745f2443ede68735de516c46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c8a5f4e745f2443ede68735de516c46");
            return;
        }
        if (i > 0 && this.videoProvider != null && this.videoProvider.hasVideo()) {
            judasEventBuilder.putLab("ad_video_id", this.videoProvider.getVideoId()).putLab("ad_video_time", this.videoProvider.getVideoTime());
        }
        if (jSONObject != null) {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object opt = jSONObject.opt(key);
                if (opt != null && !StringUtils2.isEmpty(opt.toString())) {
                    judasEventBuilder.putLab(key, opt.toString());
                }
            }
        }
    }

    /**
     * Ignores empty keys and null values, so an extra cannot be cleared by storing null. A
     * repeated key replaces the earlier value.
     */
    public final void putExtra(String str, Object obj) {
        Object[] objArr = {str, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a3e926faff95beea8a58ab816a86ee9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a3e926faff95beea8a58ab816a86ee9");
        } else if (!StringUtils2.isEmpty(str) && obj != null) {
            this.extraParams.put(str, obj);
        }
    }
}
