/*
 * Builds and sends analytics events for the order list page through JudasLogger, each tagged with
 * the page type from getPageType. The report methods build an event and send it at once, while the
 * three create methods return a builder without calling send on it. Order-based builders carry the
 * ad payload produced by hasExtensionInfo, and the recent-eat shop events carry the shop id, its
 * list index and a fixed "0" activity flag. Every method first lets the static patch redirect take
 * over the call.
 */
package com.sankuai.waimai.bussiness.order.list.helper;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.PlatformInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderListTracker extends OrderLogHelper {
    // Robust hot-fix redirect; every method first checks it for a patched implementation
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only passes the context on to OrderLogHelper; super runs before the patch check, so even a
     * patched constructor cannot skip the base setup.
     */
    public OrderListTracker(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
    }

    /**
     * Adds nothing but the patch check; unpatched it returns the base class value, which every
     * event in this class uses as its page type.
     */
    @Override
    public final String getPageType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "") : super.getPageType();
    }

    /**
     * Sends a page event with the current position and, when the inherited isMtFlavor flag is
     * false, the push id; obj is passed to pageEvent unchanged.
     */
    public final void reportLocation(Object obj) {
        long latitude;
        Object[] args = {obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        double[] location = com.sankuai.waimai.foundation.location.LocationUtils.getLatLng();
        // When getLatLng gives no location, latitude and longitude both stay 0 and are sent as
        // "0".
        long longitude = 0;
        if (location != null) {
            // coordinates are reported in millionths of a degree
            Double latitudeValue = Double.valueOf(location[0]);
            // The long cast truncates toward zero: 39.9042123 becomes 39904212.3 and is sent as
            // 39904212, and -0.0000005 becomes 0.
            latitude = (long) (latitudeValue.doubleValue() * 1000000.0d);
            Double longitudeValue = Double.valueOf(location[1]);
            longitude = (long) (longitudeValue.doubleValue() * 1000000.0d);
        } else {
            latitude = 0;
        }
        // Both coordinates are put as decimal strings, not as numbers.
        JudasLogger.EventRequest request = JudasLogger.pageEvent(getPageType(), obj).put("latitude", String.valueOf(latitude)).put("longitude", String.valueOf(longitude));
        if (!this.isMtFlavor) {
            request.put("pushid", PlatformInfo.getInstance().getPushId());
        }
        // The event is sent only after the optional pushid field has been added.
        request.send();
    }

    public final void reportPageView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        String eventId = "";
        JudasLogger.clickEvent(eventId).pageType(getPageType()).send();
    }

    /**
     * recentEatPoi must not be null, because its poiId is read without a check; i is sent as
     * index.
     */
    public final void reportRecentEatPoiClick(int i, OrderListResponse.RecentEatPoi recentEatPoi) {
        Object[] args = {Integer.valueOf(i), recentEatPoi};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        String eventId = "";
        JudasLogger.clickEvent(eventId).pageType(getPageType()).put("", recentEatPoi.poiId).put("index", i).put("is_order_activity", "0").send();
    }

    /**
     * Carries the same fields as the click event, but is built as an exposure event whose cid is
     * set to the inherited pageName before it is sent.
     */
    public final void reportRecentEatPoiExposure(int i, OrderListResponse.RecentEatPoi recentEatPoi) {
        Object[] args = {Integer.valueOf(i), recentEatPoi};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        String eventId = "";
        JudasLogger.JudasEventBuilder builder = JudasLogger.exposureEvent(eventId);
        builder.cid = this.pageName;
        builder.pageType(getPageType()).put("", recentEatPoi.poiId).put("index", i).put("is_order_activity", "0").send();
    }

    /**
     * Sends an exposure event, not a click event, carrying only the page type.
     */
    public final void reportPageClick() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            JudasLogger.exposureEvent("").pageType(getPageType()).send();
        }
    }

    /**
     * position is not put here; only index is sent, and the builder is returned unsent.
     */
    @Override
    public final JudasLogger.JudasEventBuilder createExposureLog(Order order, int position, int index, String eventId) {
        Object[] args = {order, Integer.valueOf(position), Integer.valueOf(index), eventId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L) ? (JudasLogger.JudasEventBuilder) PatchProxy.accessDispatch(args, this, redirect, false, "") : JudasLogger.exposureEvent(eventId).pageType(getPageType()).put("", hasExtensionInfo(order)).put("index", index);
    }

    /**
     * Unlike the other two builders, this one puts position under both "index" and "order_index",
     * and index goes into neither.
     */
    @Override
    public final JudasLogger.JudasEventBuilder createClickLog(Order order, int position, int index, String eventId) {
        Object[] args = {order, Integer.valueOf(position), Integer.valueOf(index), eventId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L) ? (JudasLogger.JudasEventBuilder) PatchProxy.accessDispatch(args, this, redirect, false, "") : JudasLogger.clickEvent(eventId).pageType(getPageType()).put("", hasExtensionInfo(order)).put("index", position).put("order_index", position);
    }

    /**
     * Builds exactly the same fields as createExposureLog, also returned unsent.
     */
    @Override
    public final JudasLogger.JudasEventBuilder createStatusLog(Order order, int position, int index, String eventId) {
        Object[] args = {order, Integer.valueOf(position), Integer.valueOf(index), eventId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L) ? (JudasLogger.JudasEventBuilder) PatchProxy.accessDispatch(args, this, redirect, false, "") : JudasLogger.exposureEvent(eventId).pageType(getPageType()).put("", hasExtensionInfo(order)).put("index", index);
    }

    // Ad info of the order as JSON, or "" when the order is no ad
    private static String hasExtensionInfo(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Static, so null stands in for this in the patch check and dispatch.
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "");
        } else if (order.getAdType() == 0) {
            return "";
        } else {
            JSONObject jSONObject = new JSONObject();
            try {
                // Both fields are stored as strings: the type as its decimal text and the charge
                // info as the JSON text from JsonUtils, so it is nested as a string, not an
                // object.
                jSONObject.put("adType", String.valueOf(order.getAdType())).put("adChargeInfo", JsonUtils.toJson(order.getChargeInfo()));
            } catch (JSONException e) {
                LogUtils2.log(e);
            }
            return jSONObject.toString();
        }
    }
}
