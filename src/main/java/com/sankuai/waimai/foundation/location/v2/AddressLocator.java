/*
 * Runs one reverse-geocoding job per AddressLocator instance: a static entry point creates a fresh
 * instance, registers a callback and calls applyLocation, which fires two requests one after the
 * other. The regeo request fills the Maf city and street address, and the city-info request fills
 * the Meitaun city, both on the same WmAddress. Each request, whether it succeeds, fails or is
 * skipped because the data already exists, ends in completeRequest, which decrements a pending
 * counter that starts at 2. When the counter reaches zero the address is stamped with a creation
 * time and handed to the registered callbacks, and the set is then cleared.
 */
package com.sankuai.waimai.foundation.location.v2;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.location.geo.LocationMafApi;
import com.sankuai.waimai.foundation.location.geo.MtMobileApi;
import com.sankuai.waimai.foundation.location.model.CityResponse;
import com.sankuai.waimai.foundation.location.model.LocationBaseResponse;
import com.sankuai.waimai.foundation.location.model.WholeRegeoResponse;
import com.sankuai.waimai.foundation.location.net.LocationNetUtils;
import com.sankuai.waimai.foundation.location.utils.LocationLogUtils;
import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback2;
import com.sankuai.waimai.foundation.utils.ResourceUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 封装地址解析过程的API
 */
public class AddressLocator {
    private static final String TAG = "";

    /**
     * 根据传入的location信息执行一次反地址解析请求
     *
     * @param location instance of WMLocation
     * @param callback status callback when location apply and parse addresses
     */
    public static void locateByLocation(WMLocation location, AddressCallback2 callback) {
        // A null location or callback means nothing runs and no callback is ever invoked.
        if (location != null && callback != null) {
            AddressLocator taskInstance = new AddressLocator();
            taskInstance.callbacks.add(callback);
            taskInstance.applyLocation(location);
        }
    }

    /**
     * 根据传入的address信息执行反地址解析请求，已有的城市和地址信息会被沿用
     *
     * @param address instance of WmAddress
     * @param callback status callback when location apply and parse addresses
     */
    public static void locateByAddress(WmAddress address, AddressCallback2 callback) {
        // Copying the existing cities and address lets requestRegeo and requestCityInfo skip their
        // network calls when that data is already present.
        if (address != null && address.getWMLocation() != null) {
            AddressLocator taskInstance = new AddressLocator();
            taskInstance.address.setMafCity(address.getMafCity());

            taskInstance.address.setMeitaunCity(address.getMeitaunCity());
            taskInstance.address.setAddress(address.getAddress());
            taskInstance.address.setWMLocation(address.getWMLocation());
            taskInstance.callbacks.add(callback);
            taskInstance.applyLocation(address.getWMLocation());
        }
    }

    /**
     * 根据传入的经纬度信息执行一次反地址解析请求，经纬度为0时不处理
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param callback status callback when location apply and parse addresses
     */
    public static void locateByCoordinates(double latitude, double longitude, AddressCallback2 callback) {
        // A latitude or longitude of exactly 0 on either axis drops the request silently, and the
        // callback is never called.
        if (Double.compare(latitude, 0d) != 0 && Double.compare(longitude, 0d) != 0) {
            Location location = new Location("");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            if (callback != null) {
                locateByLocation(new WMLocation(location), callback);
            }
        }
    }

    /**
     * 设置解析成功后要保存的地址信息
     */
    private WmAddress address;
    /**
     * 反地址解析过程中，成功或者失败都要回调
     */
    private Set<AddressCallback2> callbacks;

    /**
     * 当前剩余任务数
     */
    private volatile int pendingCount = 0;

    /**
     * 记录反地址解析请求发起的时间
     */
    private long lastLocateTime;

    /**
     * @param location 设置要解析的location对象
     */
    private void applyLocation(WMLocation location) {
        // This start time is passed to every reportCat call in the regeo callbacks.
        lastLocateTime = SystemClock.elapsedRealtime();
        // The counter must be set before either request starts, because a skipped request calls
        // completeRequest at once. For example, if the regeo step is skipped the count drops to 1,
        // and the city request's completion then brings it to 0.
        pendingCount = 2;
        address.setWMLocation(location);
        requestRegeo(location.getLatitude(), location.getLongitude());
        requestCityInfo(location.getLatitude(), location.getLongitude());
    }

    private void requestRegeo(double latitude, double longitude) {
        // 已有城市和地址时直接使用，不再请求
        if (address.getMafCity() != null && !TextUtils.isEmpty(address.getAddress())) {
            // 1200 is the status code this class sets on success, so reused data is reported like
            // a fresh result.
            address.setStatusCode(1200);
            completeRequest();
            return;
        }
        // The coordinates are sent as "longitude,latitude" here, the reverse of the order used in
        // requestCityInfo.
        LocationNetUtils.execute(LocationNetUtils.createApi(LocationMafApi.class)
                .getWholeRegeoInfo(Debug.getInstance().getRegeoKey(), longitude + "," + latitude,
                        Debug.getInstance().getRegeoSource(), "GENERAL"),
                new LocationNetUtils.ResponseCallback<WholeRegeoResponse>() {
            @Override
            public void onNext(WholeRegeoResponse response) {
                int catRes = R.string.wm_cat_regeo_mt;
                // Any missing response, non-200 status or missing regeo body is reported with code
                // 13031. Only a 408 status changes the status code, to 1408; other failures leave
                // it as it was.
                if (response == null || response.status != 200 || response.regeo == null) {
                    String msg = ResourceUtils.getString(Debug.isWaimaiApp() ? R.string.wm_cat_regeo_wmapp : catRes);
                    Debug.getInstance().reportCat(13031, msg, lastLocateTime);
                    if (response != null && response.status == 408) {
                        address.setStatusCode(1408);
                    }
                    completeRequest();
                } else {
                    // If parsing throws, the error is logged and the finally block still completes
                    // the request. Fields set before the exception stay set, but the status code
                    // is not set to 1200.
                    try {
                        City city = new City();
                        city.setCityCode(response.getMafCityId());
                        city.setCityName(response.getCityName());
                        address.setMafCity(city);
                        address.setAddress(response.getAddress());

                        String msg = ResourceUtils.getString(Debug.isWaimaiApp() ? R.string.wm_cat_regeo_wmapp : catRes);
                        Debug.getInstance().reportCat(13020, msg, lastLocateTime);
                        address.setStatusCode(1200);

                    } catch (Exception e) {
                        LocationLogUtils.logError(TAG, e);
                    } finally {
                        completeRequest();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                int catRes = R.string.wm_cat_regeo_mt;
                String msg = ResourceUtils.getString(Debug.isWaimaiApp() ? R.string.wm_cat_regeo_wmapp : catRes);
                Debug.getInstance().reportCat(13031, msg, lastLocateTime);
                // 1201 marks a transport error, as opposed to the 1408 set for a 408 response.
                address.setStatusCode(1201);
                completeRequest();
            }
        }, LocationNetUtils.DEFAULT_OPTIONS);
    }

    private void requestCityInfo(double latitude, double longitude) {
        // An existing Meitaun city skips the request without touching the status code, which only
        // the regeo path sets.
        if (address.getMeitaunCity() != null) {
            completeRequest();
            return;
        }

        String locationParams = latitude + "," + longitude;
        LocationNetUtils.execute(LocationNetUtils.createApi(MtMobileApi.class)
                .getCityInfo(locationParams, "0"),
                new LocationNetUtils.ResponseCallback<LocationBaseResponse<CityResponse>>() {
            @Override
            public void onNext(LocationBaseResponse<CityResponse> response) {
                try {
                    if (response != null) {
                        // A null response or null data leaves the Meitaun city unset, but the
                        // request still counts as complete.
                        if (response.data != null) {
                            City city = new City();
                            city.setCityCode(String.valueOf(response.data.id));
                            city.setCityName(response.data.city);
                            address.setMeitaunCity(city);
                        }
                    }
                } catch (Exception e) {
                    LocationLogUtils.logError(TAG, e);
                } finally {
                    completeRequest();
                }
            }

            @Override
            public void onError(Throwable e) {
                completeRequest();
            }
        }, LocationNetUtils.DEFAULT_OPTIONS);
    }

    private void completeRequest() {
        pendingCount--;
        // The callbacks are delivered only once both requests have finished. The empty check,
        // together with the clear below, stops any later completeRequest call from delivering
        // again.
        if (pendingCount <= 0 && !callbacks.isEmpty()) {
            synchronized (callbacks) {
                address.setCreateTime(System.currentTimeMillis());
                for (AddressCallback2 addressCallback : callbacks) {
                    // Each callback is wrapped on its own, so an exception in one is logged and
                    // the rest are still called.
                    try {

                        addressCallback.onAddress(address);
                    } catch (Exception e) {
                        LocationLogUtils.logError(TAG, e);
                    }
                }
                callbacks.clear();
            }
        }
    }

    /**
     * Every instance starts with an empty WmAddress and an empty callback set. The static entry
     * points fill in what they need before calling applyLocation.
     */
    public AddressLocator() {
        address = new WmAddress();
        callbacks = new HashSet<>();
    }
}
