/*
 * Turns address search results into tracking events: each POI in a list becomes a parameter map,
 * sent through the shared AddressLogger as an exposure or click event under one template id. The
 * exposure path offsets each item's index by startIndex, so a later page keeps counting from where
 * the earlier ones stopped, whereas the click path numbers items from zero. Events reach the
 * delegate only when AddressLogger's pageName check passes.
 */
package com.sankuai.waimai.addrsdk.log;

import com.meituan.robust.ChangeQuickRedirect;

import android.text.TextUtils;

import com.sankuai.waimai.addrsdk.mvp.bean.AddressSearchResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.PoiAddressBean;
import com.sankuai.waimai.addrsdk.mvp.model.SearchRequest;
import com.sankuai.waimai.addrsdk.mvp.model.SearchResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressSearchLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    private static final String ADDRESS_TEMPLATE_ID = "c_th4yrr8";
    private static final String LABEL_ADDRESS_EXPOSE = "b_f8egX";
    private static final String LABEL_ADDRESS_CLICK = "b_cP0di";

    public static void logPoiExposureWithOffset(SearchResult result, List<PoiAddressBean> addressBeans, int startIndex) {
        if (addressBeans == null) {
            return;
        }
        for (int i = 0; i < addressBeans.size(); ++i) {
            // Example: startIndex 20 with three beans logs indices 20, 21 and 22.
            int exposureIndex = startIndex + i;
            logPoiExposure(result, addressBeans.get(i), exposureIndex);
        }
    }

    public static void logPoiClick(SearchResult result, List<PoiAddressBean> addressBeans) {
        if (addressBeans == null) {
            return;
        }
        for (int i = 0; i < addressBeans.size(); ++i) {
            // Each bean is logged as a click with its list position, so passing a one-item list
            // logs index 0.
            logPoiClick(result, addressBeans.get(i), i);
        }
    }

    private static void logPoiExposure(SearchResult result, PoiAddressBean bean, int index) {
        Map<String, Object> logArgs = buildLogParams(result, bean, index);
        AddressLogger.getInstance().logEvent(ADDRESS_TEMPLATE_ID, LABEL_ADDRESS_EXPOSE, logArgs);
    }

    private static void logPoiClick(SearchResult result, PoiAddressBean bean, int index) {
        Map<String, Object> logArgs = buildLogParams(result, bean, index);
        AddressLogger.getInstance().logEvent(ADDRESS_TEMPLATE_ID, LABEL_ADDRESS_CLICK, logArgs);
    }

    /**
     * Builds the map from index, request, response and bean. Index is always present, while
     * request and bean fields are added only when those objects are non-null. Any exception inside
     * stops further fields being added, but the map collected so far is still returned.
     */
    public static Map<String, Object> buildLogParams(SearchResult result, PoiAddressBean bean, int index) {
        Map<String, Object> logArgs = new HashMap<>();
        logArgs.put("index", index);
        try {
            if (result != null) {
                SearchRequest curRequest = result.request;
                if (curRequest != null) {
                    logArgs.put("city", curRequest.city);
                    logArgs.put("address_services", curRequest.addressServices);
                    logArgs.put("keyword", curRequest.keyword);
                    // cityType is compared as the text "true"; null or any other value counts as a
                    // nearby search, which also records radius.
                    if ("true".equals(curRequest.cityType)) {
                        logArgs.put("search_type", "城市搜索");
                    } else {
                        logArgs.put("search_type", "附近搜索");
                        logArgs.put("radius", curRequest.radius);
                    }
                    String pageType = curRequest.pageType;
                    if (!TextUtils.isEmpty(pageType)) {
                        logArgs.put("pageType", pageType);
                    }
                }
                AddressSearchResponse curResponse = result.response;
                if (curResponse != null && curResponse.source != null) {
                    logArgs.put("source", curResponse.source);
                } else {
                    // source is written as an empty string whenever a result exists but carries no
                    // response or no response source.
                    logArgs.put("source", "");
                }
            }

            if (bean != null) {
                logArgs.put("address_name", bean.name);
                logArgs.put("address_address", bean.address);
                logArgs.put("address_type", bean.type);
                logArgs.put("address_id", bean.id);
                double[] latlng = bean.getLat();
                // Only a two-element array is used; element 0 goes to longitude and element 1 to
                // latitude, each as a string.
                if (latlng != null && latlng.length == 2) {
                    logArgs.put("address_longitude", String.valueOf(latlng[0]));
                    logArgs.put("address_latitude", String.valueOf(latlng[1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logArgs;
    }
}
