package com.sankuai.waimai.foundation.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.meituan.android.singleton.AppContextHolder;

/**
 * The last location and what was looked up for it (city, address, area code), kept in the app's
 * preferences so that a later start has them at once.
 */
public final class LocationStore {
    /** A fix farther than this from the kept one asks for its city again. */
    private static final float REFRESH_DISTANCE_METERS = 1000f;
    private static final String PREFS = "wm_location_store";

    private LocationStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** {latitude, longitude} of the kept fix, or null when none was kept. */
    public static double[] getCachedLatLng() {
        SharedPreferences prefs = prefs();
        if (!prefs.contains("lat")) {
            return null;
        }
        return new double[]{Double.longBitsToDouble(prefs.getLong("lat", 0)), Double.longBitsToDouble(prefs.getLong("lng", 0))};
    }

    public static void setLatLng(double latitude, double longitude) {
        prefs().edit().putLong("lat", Double.doubleToRawLongBits(latitude))
                .putLong("lng", Double.doubleToRawLongBits(longitude)).apply();
    }

    public static void setAccuracy(float accuracy) {
        prefs().edit().putFloat("accuracy", accuracy).apply();
    }

    /** Whether the fix is far enough from the kept one that its city may differ. */
    public static boolean shouldRefreshCity(Location location) {
        double[] cached = getCachedLatLng();
        if (cached == null) {
            return true;
        }
        float[] distance = new float[1];
        Location.distanceBetween(cached[0], cached[1], location.getLatitude(), location.getLongitude(), distance);
        return distance[0] > REFRESH_DISTANCE_METERS;
    }

    /** The kept city's id, 0 when none. */
    public static long getCityId() {
        return prefs().getLong("city_id", 0);
    }

    public static void setCityId(long cityId) {
        prefs().edit().putLong("city_id", cityId).apply();
    }

    public static void setCityName(String cityName) {
        prefs().edit().putString("city_name", cityName).apply();
    }

    public static void setAdcode(String adcode) {
        prefs().edit().putString("adcode", adcode).apply();
    }

    public static void setAddress(String address) {
        prefs().edit().putString("address", address).apply();
    }

    public static void setLastAdcode(String adcode) {
        prefs().edit().putString("last_adcode", adcode).apply();
    }

    public static void setLastAddress(String address) {
        prefs().edit().putString("last_address", address).apply();
    }
}
