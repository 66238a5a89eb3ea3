/*
 * Turns ad events from a Mach template into analytics reports. onEvent reads the bid and the "lab"
 * object from the event arguments and builds one ad JSON from them. Mode 1 sends a click event and
 * mode 2 sends a view event, and both go through JudasLogger. Ad types 7 and 4 also get a cost
 * report through MtwmadLogger and extra fields such as poi, ad id, index, exposure timing and
 * video data. setExposeParams must supply the cid before events arrive. The page object passed to
 * the constructor is held weakly and only used to derive the click's page-info key.
 */
package com.sankuai.waimai.business.page.home.head.mach;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.util.UrlQueryJsonUtil;
import com.sankuai.waimai.business.page.kingkong.expose.KingKongExposeConstants;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.platform.capacity.ad.AdReporter;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;
import com.sankuai.waimai.platform.mach.BaseMachContainer;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告埋点上报类
 */
public final class AdExposeReporter implements EventListener {
    /**
     * Shared by all instances; each method first asks PatchProxy whether a redirect is registered
     * and, if so, dispatches there instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Passed as the tag of the MonitorEvent reported on a view whose node has a template id.
     */
    public String monitorTag;
    /**
     * Must be set before onEvent handles mode 1 or 2, because both read its cid; a null here
     * throws inside the try, and the event is silently dropped.
     */
    protected ExposeParams exposeParams;
    /**
     * Held weakly so the page can still be collected; once it is, the click's page-info key is
     * generated from null.
     */
    protected WeakReference<Object> pageRef;
    //停留
    long exposeStartTime;//曝光开始
    long exposeEndTime;//曝光结束
    long exposeDuration;//停留时长
    /**
     * Only its emptiness is read: the three timing fields are attached to events only when this
     * map is non-null and holds at least one entry.
     */
    ArrayMap<String, Long> exposeTimeMap;
    /**
     * Optional; when present and it reports a video, clicks carry the video id and time, and views
     * carry only the id.
     */
    private BaseMachContainer.VideoInfoProvider videoHelper;

    public final void setExposeParams(ExposeParams exposeParams) {
        this.exposeParams = exposeParams;
    }

    /**
     * True only for a non-null, non-empty exposeTimeMap; a null map and an empty map both give
     * false.
     */
    boolean hasExposeTimes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8656a2cc2f51cc943976ffca6964a298", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8656a2cc2f51cc943976ffca6964a298")).booleanValue() : (exposeTimeMap == null || exposeTimeMap.isEmpty()) ? false : true;
    }

    /**
     * The first argument is any page object; it is wrapped in a WeakReference rather than kept
     * strongly.
     */
    public AdExposeReporter(Object obj, BaseMachContainer.VideoInfoProvider videoHelper) {
        Object[] objArr = new Object[]{obj, videoHelper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6cfa895c56b285f765aa942998ae6ae3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6cfa895c56b285f765aa942998ae6ae3");
            return;
        }
        this.pageRef = new WeakReference<>(obj);
        this.videoHelper = videoHelper;
    }

    /**
     * Handles one Mach event; a null argsMap or any exception while building or sending ends the
     * call without reporting anything.
     */
    @Override // com.sankuai.waimai.mach.EventListener
    public final void onEvent(String id, String source, int mode, Map<String, Object> argsMap, Node node) {
        Object[] objArr = {id, source, Integer.valueOf(mode), argsMap, node};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1779cb107011732ee0dc09800ad65d1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1779cb107011732ee0dc09800ad65d1a");
        } else if (argsMap == null) {
        } else {
            try {
                LogUtils2.debug("DLReporter", "source = " + source + ",mode = " + mode + ",map= " + JsonUtils.createGson().toJson(argsMap));
                // The args map becomes a JSONObject so optional keys fall back to defaults ("" for
                // strings, 0 for numbers) instead of throwing.
                JSONObject args = new JSONObject(argsMap);
                String bid = args.optString("bid");
                JSONObject lab = args.optJSONObject("lab");
                String indexStr = lab.optString("index");
                // optInt returns 0 both for a missing index and for a real 0, so the raw string
                // decides whether "index" is sent at all.
                boolean hasIndex = !TextUtils.isEmpty(indexStr);
                int index = lab.optInt("index");
                // The unique key pairs bid with index, e.g. a missing index gives the key for
                // (bid, 0); it becomes the adlog_identifier and the MtwmadLogger request id.
                String requestId = AdReporter.buildUniqueKey(bid, index);
                // Events without a bid produce no report of any kind.
                if (lab == null || StringUtils2.isEmpty(bid)) {
                    return;
                }
                JSONObject extra = lab.optJSONObject("extra");
                int adType = lab.optInt("adType");
                String chargeInfo = lab.optString("chargeInfo");
                Long adId = Long.valueOf(lab.optLong("adId"));
                Long poiId = Long.valueOf(lab.optLong("poiId"));
                // chargeInfo is a URL-style query string; it is parsed into JSON for the ad
                // payload, while the raw string is what MtwmadLogger receives.
                JSONObject chargeInfoJson = UrlQueryJsonUtil.parseQuery(chargeInfo);
                JSONObject adInfo = new JSONObject();
                adInfo.putOpt("adType", Integer.valueOf(adType));
                adInfo.putOpt("adChargeInfo", chargeInfoJson);
                if (extra != null) {
                    // The current user id is written into the extra object as a string before
                    // extra is nested under "extra" in the ad JSON.
                    extra.putOpt("userId", String.valueOf(UserManager.getInstance().getUserId()));
                    adInfo.putOpt("extra", extra);
                }
                String adJson = adInfo.toString();
                // A missing ad_pick_status reads as 0.
                int pickStatus = args.optInt("ad_pick_status");
                // Only modes 1 (click) and 2 (view) report; every other mode falls through to
                // default and does nothing.
                switch (mode) {
                    case 1:
                        // The cost click report is skipped when pickStatus is 1, although the
                        // analytics click below is still sent.
                        if (isTargetAdType(adType) && pickStatus != 1) {
                            MtwmadLogger.getInstance().reportEventWithExtra(bid, chargeInfo, requestId);
                            LogUtils2.error("DLReporter", "DLReport CPC REPORT_MODE_CLICK " + bid);
                        }
                        LogUtils2.error("DLReporter", "DLReport JUDAS REPORT_MODE_CLICK " + bid);
                        JudasLogger.JudasEventBuilder clickBuilder = JudasLogger.clickEvent(bid).setCid(this.exposeParams.getCid());
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        // An inline PatchProxy check can replace the page lookup; otherwise the
                        // weakly held page, or null, is turned into the page-info key.
                        clickBuilder.pageInfoKey = AppUtil.generatePageInfoKey(PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "db11ef7c1523ef0e1687a439a29c1f30", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "db11ef7c1523ef0e1687a439a29c1f30") : this.pageRef.get() != null ? this.pageRef.get() : null);
                        // Same test as isTargetAdType; other ad types send a bare click with only
                        // bid, cid and page-info key.
                        if (adType == 7 || adType == 4) {
                            clickBuilder.put("poi_id", poiId.longValue()).put("ad", adJson).put("adlog_identifier", requestId).put("ad_id", adId.longValue());
                            if (hasIndex) {
                                clickBuilder.put("index", index);
                            }
                            if (hasExposeTimes()) {
                                clickBuilder.put(KingKongExposeConstants.KEY_MAIN_ID, this.exposeStartTime).put(KingKongExposeConstants.KEY_SUB_ID, this.exposeEndTime).put(KingKongExposeConstants.KEY_EXTRA_ID, this.exposeDuration);
                            }
                            if (this.videoHelper != null && this.videoHelper.hasVideo()) {
                                clickBuilder.put("ad_video_id", this.videoHelper.getVideoId()).put("ad_video_time", this.videoHelper.getVideoTime());
                            }
                            // Only non-zero pick statuses are attached, so an absent field and an
                            // explicit 0 look the same downstream.
                            if (pickStatus != 0) {
                                clickBuilder.put("ad_pick_status", pickStatus);
                            }
                        }
                        clickBuilder.send();
                        return;
                    case 2:
                        if (isTargetAdType(adType)) {
                            LogUtils2.error("DLReporter", "DLReport CPC REPORT_MODE_SEE " + bid);
                            // For types 7 and 4 the view is also reported to MtwmadLogger with the
                            // ad JSON, raw charge info and the unique key.
                            MtwmadLogger.getInstance().reportDefaultWithExtra(bid, "p_homepage-b_platinum_banner", adJson, chargeInfo, 4, requestId);
                        }
                        LogUtils2.error("DLReporter", "DLReport JUDAS REPORT_MODE_SEE " + bid);
                        JudasLogger.JudasEventBuilder viewBuilder = JudasLogger.viewEvent(bid).setCid(this.exposeParams.getCid());
                        if (adType == 7 || adType == 4) {
                            viewBuilder.put("poi_id", poiId.longValue()).put("ad", adJson).put("adlog_identifier", requestId).put("ad_id", adId.longValue());
                            if (hasIndex) {
                                viewBuilder.put("index", index);
                            }
                            if (hasExposeTimes()) {
                                viewBuilder.put(KingKongExposeConstants.KEY_MAIN_ID, this.exposeStartTime).put(KingKongExposeConstants.KEY_SUB_ID, this.exposeEndTime).put(KingKongExposeConstants.KEY_EXTRA_ID, this.exposeDuration);
                            }
                            if (this.videoHelper != null && this.videoHelper.hasVideo()) {
                                // Unlike the click path, a view carries only the video id and not
                                // the playback time.
                                viewBuilder.put("ad_video_id", this.videoHelper.getVideoId());
                            }
                        }
                        viewBuilder.send();
                        // A second view event under natureBid is sent for every mode-2 event,
                        // whatever the ad type, with timing attached under the same rule.
                        JudasLogger.JudasEventBuilder natureBuilder = JudasLogger.viewEvent(this.exposeParams.natureBid).setCid(this.exposeParams.cid);
                        if (hasExposeTimes()) {
                            natureBuilder.put(KingKongExposeConstants.KEY_MAIN_ID, this.exposeStartTime).put(KingKongExposeConstants.KEY_SUB_ID, this.exposeEndTime).put(KingKongExposeConstants.KEY_EXTRA_ID, this.exposeDuration);
                        }
                        natureBuilder.send();
                        // The monitor show report needs a template id; when it is empty, the
                        // analytics events above have already been sent and only monitoring is
                        // skipped.
                        String templateId = node.template.getTemplateId();
                        if (TextUtils.isEmpty(templateId)) {
                            return;
                        }
                        MonitorEvent.Builder monitorEventBuilder = new MonitorEvent.Builder();
                        monitorEventBuilder.type = "ad_type_1";
                        monitorEventBuilder.templateId = templateId;
                        monitorEventBuilder.tag = this.monitorTag;
                        MonitorEvent monitorEvent = monitorEventBuilder.build();
                        MachMonitor.getInstance().reportShow(monitorEvent, argsMap);
                        return;
                    default:
                        return;
                }
            } catch (JSONException ignored) {
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Matches ad types 7 and 4, the same pair tested inline in both switch branches.
     */
    private static boolean isTargetAdType(int adType) {
        return adType == 7 || adType == 4;
    }
}
