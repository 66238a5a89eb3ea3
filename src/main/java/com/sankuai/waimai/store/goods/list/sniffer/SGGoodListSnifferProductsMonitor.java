/*
 * Checks each products-list network response and reports anomalies to SGGoodListSniffer. collect
 * reports a code-exception event when code is nonzero, or an empty-data event when code is 0 but
 * data or its productSpuList is null or empty; otherwise it reports nothing. In both reporting
 * cases getPoi finds the store by parsing wm_poi_id from the request config and looking it up
 * through OrderManager, and getBuzType picks the drug-specific event key when the store's buz type
 * is 9. convertBean builds the SpuProductsResponse from raw JSON.
 */
package com.sankuai.waimai.store.goods.list.sniffer;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.waimai.store.base.net.BaseResponse;
import com.sankuai.waimai.store.base.sniffer.AbstractSnifferNetMonitor;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.util.ChargeInfoParser;
import com.sankuai.waimai.store.util.DensityUtil;

import org.json.JSONObject;

public class SGGoodListSnifferProductsMonitor extends AbstractSnifferNetMonitor<SpuProductsResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void collect(String requestUrl, String requestConfig, String tag, @NonNull BaseResponse<SpuProductsResponse> responseBean) {
        Object[] objArr = {requestUrl, requestConfig, tag, responseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this method, PatchProxy runs it in place of the body
        // below; every method here starts with this same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bae27d8cf1ff88166df56ec0d75be60c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bae27d8cf1ff88166df56ec0d75be60c");
        } else if (responseBean.code != 0) {
            // The store lookup runs only in the two reporting branches, so a good response costs
            // no parsing or manager lookup.
            Poi poi = getPoi(requestConfig);
            SGGoodListSniffer.report(getBuzType(poi) == 9 ? "productsReturnDrugCodeException" : "productsReturnCodeException", new SGGoodListSnifferProductsModel(requestUrl, requestConfig, tag, poi));
        } else if (responseBean.data == null || CollectionUtils2.isEmpty(responseBean.data.productSpuList)) {
            Poi poi = getPoi(requestConfig);
            SGGoodListSniffer.report(getBuzType(poi) == 9 ? "productsNetworkReturnDrugEmptyData" : "productsNetworkReturnEmptyData", new SGGoodListSnifferProductsModel(requestUrl, requestConfig, tag, poi));
        }
    }

    /**
     * Returns 0 for a null poi, so a store that cannot be resolved always gets the non-drug event
     * key.
     */
    private int getBuzType(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7283127167c7207e984c347ef764b806", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7283127167c7207e984c347ef764b806")).intValue();
        }
        if (poi != null) {
            return poi.getBuzType();
        }
        return 0;
    }

    /**
     * Returns null at the first failed step: empty config, missing or empty wm_poi_id, an id that
     * does not parse or is negative, or no PoiManager for that id.
     */
    private Poi getPoi(String requestConfig) {
        Object[] objArr = {requestConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a022b4569dd0be4cc31f0424eada88e", 4611686018427387904L)) {
            return (Poi) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a022b4569dd0be4cc31f0424eada88e");
        } else if (TextUtils.isEmpty(requestConfig)) {
            return null;
        } else {
            String poiId = ChargeInfoParser.parseParams(requestConfig).get("wm_poi_id");
            if (TextUtils.isEmpty(poiId)) {
                return null;
            }
            // The -1 fallback makes an unparsable id fail the check below; for example "abc"
            // becomes -1 and returns null, while "0" parses to 0 and still goes to the lookup.
            long longValue = NumberUtils2.parseLong(poiId, -1L);
            if (longValue < 0) {
                return null;
            }
            // Only stores that OrderManager already holds a PoiManager for resolve here, so the
            // report may carry a null poi.
            PoiManager poiManager = OrderManager.getInstance().getPoiManager(longValue);
            if (poiManager == null) {
                return null;
            }
            return poiManager.poi;
        }
    }

    @Override // com.sankuai.waimai.store.base.sniffer.AbstractSnifferNetMonitor
    public SpuProductsResponse convertBean(@NonNull JSONObject json) {
        Object[] objArr = {json};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad6f2dff868a9c9d26a41ac2a9498d98", 4611686018427387904L)) {
            return (SpuProductsResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad6f2dff868a9c9d26a41ac2a9498d98");
        } else {
            // The JSONObject is written back to a string because fromJson parses text into the
            // SpuProductsResponse type.
            return DensityUtil.fromJson(json.toString(), SpuProductsResponse.class);
        }
    }
}
