/*
 * Writes one JSON log entry per locate outcome to Holmes, under a tag read from string resources.
 * reportFailure and reportSuccess each start from buildLogObject, which stamps tag, level and
 * time. They then add the network state from NetworkUtils and their own outcome fields.
 * GdLocateChain calls them with the elapsed uptime as loadTime and "GD" as the SDK name.
 */
package com.sankuai.waimai.platform.domain.manager.location.locatesdk;

import android.content.Context;
import android.text.format.DateFormat;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.ResourceUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocateLogReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportFailure(Context context, String tag, String errorCode, String message, long loadTime, String locateSdk) {
        Object[] objArr = {context, tag, errorCode, message, new Long(loadTime), locateSdk};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cd5f7c4cb850d5a4ec4c997985552696", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cd5f7c4cb850d5a4ec4c997985552696");
            return;
        }
        JSONObject buildLogObject = buildLogObject(tag);
        String networkType = NetworkUtils.getNetworkType(context);
        try {
            // A network type of "invalid" is logged as networkStatus 0 with no type. Any other
            // value is logged as 1 plus the type string.
            if ("invalid".equals(networkType)) {
                buildLogObject.put("networkStatus", 0);
            } else {
                buildLogObject.put("networkStatus", 1);
                buildLogObject.put("networkType", networkType);
            }
            buildLogObject.put("load_time", loadTime);
            buildLogObject.put("error_code", errorCode);
            buildLogObject.put("locate_sdk:", locateSdk);
            // Holmes.log is inside the try, so a JSONException from any put drops the whole entry
            // silently.
            Holmes.log(ResourceUtils.getString(context, R.string.holmes_log_tag), buildLogObject.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * Logs a successful locate. location arrives already formatted by the caller, which in
     * GdLocateChain is "latitude,longitude".
     */
    public static void reportSuccess(Context context, String tag, String location, long loadTime, float accuracy, String locateSdk) {
        Object[] objArr = {context, tag, location, new Long(loadTime), accuracy, locateSdk};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "386591ad1188f524e847d3dfeb89fc29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "386591ad1188f524e847d3dfeb89fc29");
            return;
        }
        JSONObject buildLogObject = buildLogObject(tag);
        String networkType = NetworkUtils.getNetworkType(context);
        try {
            // Same network rule as reportFailure: "invalid" gives status 0; anything else gives 1
            // plus the type.
            if ("invalid".equals(networkType)) {
                buildLogObject.put("networkStatus", 0);
            } else {
                buildLogObject.put("networkStatus", 1);
                buildLogObject.put("networkType", networkType);
            }
            buildLogObject.put("location", location);
            buildLogObject.put("load_time", loadTime);
            buildLogObject.put("accuracy", accuracy);
            buildLogObject.put("locate_sdk:", locateSdk);
            Holmes.log(ResourceUtils.getString(context, R.string.holmes_log_tag), buildLogObject.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * Exceptions are swallowed, so the caller always gets a non-null object, though it may lack
     * keys that were not yet added.
     */
    private static JSONObject buildLogObject(String tag) {
        Object[] objArr = {tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "69386ec64f86d021a4bcf8c113a366e5", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "69386ec64f86d021a4bcf8c113a366e5");
        }
        JSONObject logObject = new JSONObject();
        try {
            // hh is the 12-hour hour, and a appends the AM/PM marker after a comma, so the marker
            // is needed to tell morning from evening.
            CharSequence datetime = DateFormat.format("yyyy-MM-dd hh:mm:ss,a", new Date());
            logObject.put("tag", tag);
            logObject.put("level", "info");
            logObject.put("datetime", datetime.toString());
        } catch (Exception e) {
        }
        return logObject;
    }
}
