package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import com.sankuai.waimai.business.page.home.poi.foodreunion.model.FoodReunionResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public interface FoodReunionDataCallback {
    /**
     * The whole response wrapper is passed in, so status and null data checks are left to the
     * implementation.
     */
    void onDataLoaded(BaseResponse<FoodReunionResponse> baseResponse);

    /** The request ended without data: it failed, or the wait for it timed out. */
    void onRequestEnd();
}
