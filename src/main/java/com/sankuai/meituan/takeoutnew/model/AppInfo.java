package com.sankuai.meituan.takeoutnew.model;

import android.app.Service;

import com.sankuai.waimai.foundation.location.v2.City;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

/**
 * What the app is doing, for the logs: the selected city, the services created or destroyed and
 * the broadcasts sent.
 */
public final class AppInfo {

    private static final String TAG = "AppInfo";

    private AppInfo() {
    }

    /** The selected city's id, -1 while no city is selected or its code is not a number. */
    public static long getCityID() {
        City city = LocationManager2.getInstance().getSelectedCity();
        if (city == null) {
            return -1L;
        }
        try {
            return Long.parseLong(city.getCityCode());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public static void addCreatedService(Service service) {
        LogUtils2.d(TAG, "service created " + service.getClass().getName());
    }

    public static void addDestroyedService(Service service) {
        LogUtils2.d(TAG, "service destroyed " + service.getClass().getName());
    }

    public static void onSendBroadcast(String action) {
        LogUtils2.d(TAG, "broadcast sent " + action);
    }
}
