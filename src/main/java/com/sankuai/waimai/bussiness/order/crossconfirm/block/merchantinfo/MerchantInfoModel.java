/*
 * Mutable holder of the merchant header's shop name, tags, delivery icon URL and a city-delivery
 * flag, which the view checks before the URL.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantinfo;

import android.support.annotation.Nullable;

import com.sankuai.waimai.business.order.submit.model.PoiTag;

import java.util.List;

public final class MerchantInfoModel {
    @Nullable
    public String poiName;
    @Nullable
    public String deliveryIconUrl;
    @Nullable
    public List<PoiTag> poiTags;
    public boolean cityDelivery;
    
    public MerchantInfoModel() {
        this.cityDelivery = false;
    }
}
