/*
 * Sends store-module errors and timing values to Sniffer, always under the business name "store".
 * Each public method fixes a type key and places its arguments into the remaining three slots.
 * Before doing its own work, each method asks PatchProxy whether a Robust patch should take the
 * call. reportJudasException, reportVesselPathError and reportInitError go through sendStoreError,
 * which calls sendSmell with a null final value. reportJudasExceptionWithTag calls sendSmell
 * directly with all four values.
 */
package com.sankuai.waimai.store.util;

import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.config.AppStateChecker;

public final class StoreErrorReporter {

    // Robust hot-patch redirect; when a patch is installed, calls are dispatched to it.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Only read in this class, by reportInitError, which writes it into the message text. Nothing
     * here assigns it, so it keeps Java's default of 0 unless other code sets it.
     */
    public static int initCount;

    public static void reportOrderListException(String tag, String errMsg, String errCodeName) {
        if (PatchProxy.isSupport(new Object[]{tag, errMsg, errCodeName}, null, patchRedirect, true, "07ffc0db427e01e15fdb66eaeda0751d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, errMsg, errCodeName}, null, patchRedirect, true, "07ffc0db427e01e15fdb66eaeda0751d");
        } else {
            // Arguments are passed in the order received: tag, then errMsg, then errCodeName.
            Sniffer.smell("store", "sm_order_list_exception_module", tag, errMsg, errCodeName);
        }
    }

    public static void reportRouterError(String tag, String url, String errStackMessage) {
        if (PatchProxy.isSupport(new Object[]{tag, url, errStackMessage}, null, patchRedirect, true, "5641a74966d9ea7b01fd8302a77efafe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, url, errStackMessage}, null, patchRedirect, true, "5641a74966d9ea7b01fd8302a77efafe");
            // The explicit return replaces an else branch. Without it, a patched call would also
            // build and send the default report.
            return;
        }
        String method = "router_" + tag;
        // Example: tag "deeplink" becomes "router_deeplink", and becomes "debug_router_deeplink"
        // when AppStateChecker.isNotReady() returns true, so the two cases are reported under
        // different names.
        if (AppStateChecker.isNotReady()) {
            method = "debug_" + method;
        }
        // Because of string concatenation, a null url is sent as the text "url=null" rather than
        // as null.
        Sniffer.smell("store", "store_error", method, "url=" + url, errStackMessage);
    }

    public static void reportGsonError(String clazz, String component, String srcJsonStr) {
        if (PatchProxy.isSupport(new Object[]{clazz, component, srcJsonStr}, null, patchRedirect, true, "e0890afd4a9f0b37457c9bbc673b162a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clazz, component, srcJsonStr}, null, patchRedirect, true, "e0890afd4a9f0b37457c9bbc673b162a");
            return;
        }
        // Example: clazz "Poi" is reported as "gson_Poi", with the component and the raw JSON text
        // in the next two slots.
        Sniffer.smell("store", "store_error", "gson_" + clazz, component, srcJsonStr);
    }

    public static void reportWhiteScreenRestaurant(String tabStatus, String requestId, String errCodeName) {
        if (PatchProxy.isSupport(new Object[]{tabStatus, requestId, errCodeName}, null, patchRedirect, true, "51c28705f08adb6912006d2497acaca6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabStatus, requestId, errCodeName}, null, patchRedirect, true, "51c28705f08adb6912006d2497acaca6");
        } else {
            Sniffer.smell("store", "sm_white_screen_restaurant_page", tabStatus, requestId, errCodeName);
        }
    }

    public static void reportActivityContentViewException(String errMsg, String errCodeName, String header) {
        if (PatchProxy.isSupport(new Object[]{errMsg, errCodeName, header}, null, patchRedirect, true, "71ab926f3779445bbfd843c57d962371", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errMsg, errCodeName, header}, null, patchRedirect, true, "71ab926f3779445bbfd843c57d962371");
        } else {
            Sniffer.smell("store", "activity_contentview_exception", errMsg, errCodeName, header);
        }
    }

    /**
     * Unlike reportOrderListException, the error code goes before the message here, so callers
     * must keep this argument order.
     */
    public static void reportAdReportException(String tag, String errCodeName, String errMsg) {
        if (PatchProxy.isSupport(new Object[]{tag, errCodeName, errMsg}, null, patchRedirect, true, "39069b2dff9f8e0f2570c1c8cd2f7317", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, errCodeName, errMsg}, null, patchRedirect, true, "39069b2dff9f8e0f2570c1c8cd2f7317");
        } else {
            Sniffer.smell("store", "sm_ad_report_module", tag, errCodeName, errMsg);
        }
    }

    public static void reportFlexboxFailed(String tag, int errorCode, String errMsg) {
        // The int is boxed because PatchProxy receives its arguments as an Object array.
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(errorCode), errMsg}, null, patchRedirect, true, "1a88b2b3eef020573b9268fa4217dbed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, new Integer(errorCode), errMsg}, null, patchRedirect, true, "1a88b2b3eef020573b9268fa4217dbed");
        } else {
            // Example: errorCode 404 is sent as "ErrorCode_404" in the middle slot.
            Sniffer.smell("store", "sm_flexbox_failed", tag, "ErrorCode_" + errorCode, errMsg);
        }
    }

    public static void reportRestaurantAnchorException(String clazzName, String retureType, String errMag) {
        if (PatchProxy.isSupport(new Object[]{clazzName, retureType, errMag}, null, patchRedirect, true, "7663a0378bf185dc21e419091fb728ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clazzName, retureType, errMag}, null, patchRedirect, true, "7663a0378bf185dc21e419091fb728ac");
        } else {
            Sniffer.smell("store", "sm_restaurant_anchor_module", clazzName, retureType, errMag);
        }
    }

    public static void reportRestaurantSmoothRender(String statusOne, String statusTwo, String deltaTime) {
        if (PatchProxy.isSupport(new Object[]{statusOne, statusTwo, deltaTime}, null, patchRedirect, true, "d014d36770060966c641a7a1078defa7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{statusOne, statusTwo, deltaTime}, null, patchRedirect, true, "d014d36770060966c641a7a1078defa7");
        } else {
            // All three values, including deltaTime, are passed as strings. Any formatting of the
            // time is left to the caller.
            Sniffer.smell("store", "sm_restaurant_smooth_render", statusOne, statusTwo, deltaTime);
        }
    }

    public static void reportPoiHomeUnreadNumException(String method, String apiType, String otherInfo) {
        if (PatchProxy.isSupport(new Object[]{method, apiType, otherInfo}, null, patchRedirect, true, "f4a6a65c7f8ade2e35b1f3484c5f1747", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{method, apiType, otherInfo}, null, patchRedirect, true, "f4a6a65c7f8ade2e35b1f3484c5f1747");
        } else {
            Sniffer.smell("store", "sm_poi_home_get_unread_num_api_exception_module", method, apiType, otherInfo);
        }
    }

    public static void reportJudasException(String method, String error) {
        if (PatchProxy.isSupport(new Object[]{method, error}, null, patchRedirect, true, "73d6000f0127bf58d00acfb2b09fe249", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{method, error}, null, patchRedirect, true, "73d6000f0127bf58d00acfb2b09fe249");
        } else {
            // Going through sendStoreError shifts the values: method fills the third Sniffer slot,
            // error the fourth, and the last slot is null.
            sendStoreError("sm_judas_exception_module", method, error);
        }
    }

    public static void reportJudasExceptionWithTag(String method, String tag, String error) {
        if (PatchProxy.isSupport(new Object[]{method, tag, error}, null, patchRedirect, true, "4feca2819ec964006e3f37514b891ad2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{method, tag, error}, null, patchRedirect, true, "4feca2819ec964006e3f37514b891ad2");
        } else {
            // Uses the same key as reportJudasException but fills every slot: method, tag, error.
            sendSmell("sm_judas_exception_module", method, tag, error);
        }
    }

    public static void reportVesselPathError(String errorPath) {
        if (PatchProxy.isSupport(new Object[]{errorPath}, null, patchRedirect, true, "b00447e09e29c4e6422e9931f8a420db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorPath}, null, patchRedirect, true, "b00447e09e29c4e6422e9931f8a420db");
        } else {
            // Example: errorPath "/a/b" results in Sniffer.smell("store", "store_error",
            // "vessel_PathError", "ErrorPath=/a/b", null).
            sendStoreError("store_error", "vessel_PathError", "ErrorPath=" + errorPath);
        }
    }

    public static void reportInitError(String clazz, String msg) {
        if (PatchProxy.isSupport(new Object[]{clazz, msg}, null, patchRedirect, true, "192782b4e5b2620a6f1407274533e109", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clazz, msg}, null, patchRedirect, true, "192782b4e5b2620a6f1407274533e109");
            return;
        }
        // The field is read once into a local. Example: initCount 2 and msg "timeout" give
        // "initCount = 2 msg = timeout", reported under the clazz name.
        int i = initCount;
        sendStoreError("store_error", clazz, "initCount = " + i + " msg = " + msg);
    }

    public static void reportMrnBridgeError(String paramsStr) {
        if (PatchProxy.isSupport(new Object[]{paramsStr}, null, patchRedirect, true, "802ae9fb444e6961319eccd1e4e40e61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paramsStr}, null, patchRedirect, true, "802ae9fb444e6961319eccd1e4e40e61");
        } else {
            // Only paramsStr varies. The type, name and description are fixed, so every bridge
            // failure shares one Sniffer entry.
            Sniffer.smell("store", "store_error", "mrn", "get mrn bridge module error", paramsStr);
        }
    }

    private static void sendStoreError(@NonNull String key, String name, String value) {
        if (PatchProxy.isSupport(new Object[]{key, name, value}, null, patchRedirect, true, "3e96000642557c41ee901783e9ce5ff7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, name, value}, null, patchRedirect, true, "3e96000642557c41ee901783e9ce5ff7");
        } else {
            sendSmell(key, name, value, null);
        }
    }

    /**
     * Every argument is passed straight through after the fixed "store" business name. The value
     * named spaceId fills the third Sniffer slot.
     */
    private static void sendSmell(@NonNull String key, String spaceId, String name, String value) {
        if (PatchProxy.isSupport(new Object[]{key, spaceId, name, value}, null, patchRedirect, true, "5cb7353a7e3a728fbff83d9d5d6d029e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, spaceId, name, value}, null, patchRedirect, true, "5cb7353a7e3a728fbff83d9d5d6d029e");
        } else {
            Sniffer.smell("store", key, spaceId, name, value);
        }
    }
}
