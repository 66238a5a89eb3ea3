/*
 * Builds a flash-buy home page URL and opens it through Router.navigate. open calls openWithScheme
 * with fixed arguments, openWithScheme packs its arguments into a map for openWithParams, and
 * buildUrl merges that map over default query parameters before appending them to the base URL.
 * Each method first asks PatchProxy whether a patch replaces it; if so, the patch runs instead of
 * the method body. The only shared state is the static changeQuickRedirect field.
 */
package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.app.Activity;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.UriUtils;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.store.router.HighlightUtils;
import com.sankuai.waimai.store.router.Router;

import java.util.HashMap;
import java.util.Map;

public final class FlashBuyLauncher {

    /**
     * Static patch redirect handed to every PatchProxy check in this class; nothing here assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void open(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "90c52bbb9376c39fd9adf1484988bb64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "90c52bbb9376c39fd9adf1484988bb64");
        } else {
            // Passes an empty scheme and -1, so the map sent on still holds dispatch_scheme as ""
            // and launch_type_for_metrics as "-1".
            openWithScheme(activity, "", -1);
        }
    }

    public static void openWithScheme(Activity activity, String str, int i) {
        Object[] objArr = {activity, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7b9676e7e5201568eee397de21a9d975", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7b9676e7e5201568eee397de21a9d975");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("dispatch_scheme", str);
        params.put("launch_type_for_metrics", String.valueOf(i));
        openWithParams(activity, params);
    }

    public static void openWithParams(Activity activity, Map<String, String> map) {
        Object[] objArr = {activity, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e2e5655b669249d65ccf457669b24b3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e2e5655b669249d65ccf457669b24b3e");
        } else {
            // The URL is rebuilt on every call, so the city-tier check in resolveCategoryType uses
            // the NetConstants state at that moment.
            Router.navigate(activity, buildUrl(map));
        }
    }

    private static String buildUrl(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ebee7e2555805b0a6754644ffd3f00a5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ebee7e2555805b0a6754644ffd3f00a5");
        }
        Map<String, String> params = new HashMap<>();
        // Computed once and stored under two keys, so navigate_type and categorytype match unless
        // the caller's map replaces one of them.
        String categoryType = resolveCategoryType();
        params.put("navigate_type", categoryType);
        params.put("categorytype", categoryType);
        params.put("needlocate", "1");
        params.put("search_category_type", "102130");
        // Caller-supplied params override the defaults above
        if (map != null) {
            // A null map leaves only the defaults. A caller entry with a null value still replaces
            // the default, because HashMap keeps null values.
            params.putAll(map);
        }
        // The path is joined to baseUrl by plain string concatenation, and buildUpon then adds the
        // merged parameters as the query.
        Uri.Builder builder = Uri.parse(HighlightUtils.baseUrl + "/supermarket/flashbuy/home").buildUpon();
        UriUtils.appendParams(builder, params);
        return builder.toString();
    }

    private static String resolveCategoryType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7ca2ba27aec77032f687fa6f9d4bc686", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7ca2ba27aec77032f687fa6f9d4bc686");
        } else if (NetConstants.getInstance().isPrimaryCity()) {
            return "102620";
        } else {
            if (NetConstants.getInstance().isSecondaryCity()) {
                return "222659";
            }
            return "102620";
        }
    }
}
