package com.sankuai.waimai.business.page.home.weather;

import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

/**
 * The weather at the user's place for the home's weather card.
 */
public interface WeatherAPI {
    @POST("v6/home/weather")
    Observable<BaseResponse<WeatherStatus>> getWeatherStatus();
}
