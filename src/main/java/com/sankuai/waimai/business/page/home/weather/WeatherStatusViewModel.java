/*
 * Loads the weather status into LiveData for observers, skipping requests for a city already
 * requested unless forced. Each result is posted as a pair: true with the response on success, or
 * false with null on error.
 */
package com.sankuai.waimai.business.page.home.weather;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.util.Pair;

import com.sankuai.waimai.business.page.common.arch.PageViewModel;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public class WeatherStatusViewModel extends PageViewModel {

    public String requestTag;

    MutableLiveData<Pair<Boolean,BaseResponse<WeatherStatus>>> weatherLiveData;

    public WeatherStatusViewModel() {
        weatherLiveData = new MutableLiveData<>();
    }

    private String lastCityId;

    public final void refreshWeather(String cityId, boolean force) {
        // For example, calling refreshWeather("1", false) twice sends only one request, while
        // passing force=true always sends one.
        if (!force && TextUtils.equals(cityId, lastCityId)) {
            return;
        }
        // Recorded before the request finishes, so if it fails, the same city is not retried
        // without force.
        lastCityId = cityId;
        RetrofitHelper.subscribe(RetrofitHelper.create(WeatherAPI.class).getWeatherStatus(), new RetrofitHelper.ResponseSubscriber<BaseResponse<WeatherStatus>>() {
            @Override
            public void onNext(BaseResponse<WeatherStatus> weatherStatusBaseResponse) {
                // postValue is used because the result can arrive off the main thread, and
                // LiveData delivers it on the main thread.
                weatherLiveData.postValue(new Pair<>(true, weatherStatusBaseResponse));
            }

            @Override
            public void onError(Throwable e) {
                weatherLiveData.postValue(new Pair<>(false, null));
            }
        }, requestTag);
    }

}
