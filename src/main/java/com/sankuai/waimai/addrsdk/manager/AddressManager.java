package com.sankuai.waimai.addrsdk.manager;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.addrsdk.base.LocationProvider;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressConfig;
import com.sankuai.waimai.addrsdk.retrofit.AddressRetrofit;
import com.sankuai.waimai.addrsdk.utils.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the address SDK: the host's location provider, the cached server config and the
 * parameters every request carries. The host app calls init once at start.
 */
public final class AddressManager {
    public static ChangeQuickRedirect redirector;
    private static final AddressManager INSTANCE = new AddressManager();
    public AddressConfig config;
    public String pageName = "";
    private LocationProvider locationProvider;
    private String requestExtra = "";

    public static AddressManager getInstance() {
        return INSTANCE;
    }

    /**
     * baseUrl is the address API's, ending in "/".
     */
    public void init(Context context, LocationProvider provider, String baseUrl) {
        AppContextHolder.appContext = context.getApplicationContext();
        AppContextHolder.context = AppContextHolder.appContext;
        this.locationProvider = provider;
        AddressRetrofit.init(baseUrl);
    }

    public boolean isInitialized() {
        return AppContextHolder.appContext != null && locationProvider != null;
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public String getRequestExtra() {
        return requestExtra;
    }

    public void setRequestExtra(String requestExtra) {
        this.requestExtra = requestExtra == null ? "" : requestExtra;
    }

    /**
     * Who is asking and from where, sent with the tag requests.
     */
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        if (locationProvider != null) {
            params.put("user_id", String.valueOf(locationProvider.getUserId()));
            params.put("uuid", String.valueOf(locationProvider.getUuid()));
            params.put("latitude", String.valueOf(locationProvider.getLatitude()));
            params.put("longitude", String.valueOf(locationProvider.getLongitude()));
        }
        return params;
    }

    /**
     * Drops the cached config before an address changes, so the next page asks the server again.
     */
    public void reset() {
        config = null;
    }
}
