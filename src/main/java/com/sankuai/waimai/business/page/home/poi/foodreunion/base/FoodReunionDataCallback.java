package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import com.sankuai.waimai.business.page.home.poi.foodreunion.model.FoodReunionResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public interface FoodReunionDataCallback {
    void onStart();

    /**
     * The whole response wrapper is passed in, so status and null data checks are left to the
     * implementation.
     */
    void onResponse(BaseResponse<FoodReunionResponse> baseResponse);
}
