/*
 * Checks menu responses for the goods list and reports anomalies to SGGoodListSniffer, reading the
 * store from the response data rather than from the request. A response is treated as normal when
 * code is 0 or when it is the queuing case. A normal response without data or without a Poi is
 * still reported as a code exception. One with a Poi but no goods categories is reported as empty
 * data, using the drug key when the buz type is 9.
 */
package com.sankuai.waimai.store.goods.list.sniffer.collect;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.net.BaseResponse;
import com.sankuai.waimai.store.base.sniffer.ResponseCollector;
import com.sankuai.waimai.store.goods.list.sniffer.SGGoodListSniffer;
import com.sankuai.waimai.store.goods.list.sniffer.SGGoodListSnifferFoodModel;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

public final class FoodSnifferCollector implements ResponseCollector<RestMenuResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.waimai.store.base.sniffer.ResponseCollector
    public final void collect(String requestUrl, String requestBody, String tag, @NonNull BaseResponse<RestMenuResponse> result) {
        Object[] objArr = {requestUrl, requestBody, tag, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "606d047e3e9c1f00e9ef67098aaf5ca9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "606d047e3e9c1f00e9ef67098aaf5ca9");
            return;
        }
        // Code 1 with a "come back later" message is a busy response, not a code error
        boolean queuing = result.code == 1 && !TextUtils.isEmpty(result.msg) && result.msg.toString().contains("稍后再来");
        if (result.code == 0 || queuing) {
            // Missing data or a missing Poi falls to the else branch and is reported as a code
            // exception, even when code is 0 or the response is queuing.
            if (result.data != null && result.data.getPoi() != null) {
                // A non-empty category list means nothing is reported.
                if (CollectionUtils2.isEmpty(result.data.getGoodsPoiCategories())) {
                    SGGoodListSniffer.report(result.data.getPoi().getBuzType() == 9 ? "foodNetworkReturnDrugEmptyData" : "foodNetworkReturnEmptyData", new SGGoodListSnifferFoodModel(requestUrl, requestBody, tag, result.data));
                }
            } else {
                SGGoodListSniffer.report("foodReturnCodeException", new SGGoodListSnifferFoodModel(requestUrl, requestBody, tag, result.data));
            }
        } else {
            // result.data may be null here and is handed to the model as it is.
            SGGoodListSniffer.report("foodReturnCodeException", new SGGoodListSnifferFoodModel(requestUrl, requestBody, tag, result.data));
        }
    }
}
