package com.sankuai.waimai.foundation.location.v2;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.waimai.foundation.location.Debug;

/**
 * 本地保存最近一次的位置、地址与历史地址
 */
public final class HistoryAddressStore {
    private static final String SP_NAME = "wm_location_history";
    private static WMLocation lastLocation;

    private HistoryAddressStore() {
    }

    private static SharedPreferences sp() {
        Context context = Debug.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void save(WmHistoryAddressList list) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putString("history_address_list", GsonHolder.getGson().toJson(list)).apply();
        }
    }

    /**
     * 保存成功的定位结果
     */
    public static void saveLocation(WMLocation location) {
        SharedPreferences sp = sp();
        if (sp == null || location == null || location.getLocationResultCode().code != 1200) {
            return;
        }
        sp.edit().putString("location", location.getLatitude() + "," + location.getLongitude() + "," + location.getAccuracy()).apply();
    }

    public static void setLocation(WMLocation location) {
        saveLocation(location);
        notifyLocation(location);
    }

    /**
     * 记住最新的位置（不论成功与否），供 getLocation 读取
     */
    public static void notifyLocation(WMLocation location) {
        lastLocation = location;
    }

    public static WMLocation getLocation() {
        if (lastLocation != null && lastLocation.getLocationResultCode().code == 1200) {
            return lastLocation;
        }
        SharedPreferences sp = sp();
        String value = sp == null ? null : sp.getString("location", null);
        if (value == null) {
            return null;
        }
        try {
            String[] parts = value.split(",");
            WMLocation location = new WMLocation("history");
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
            location.setAccuracy(Float.parseFloat(parts[2]));
            location.setLocationResultCode(new LocationResultCode(1200, ""));
            location.setCache(true);
            return location;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 保存地址；其位置另存为最近位置
     */
    public static void setAddress(WmAddress address) {
        SharedPreferences sp = sp();
        if (sp == null || address == null) {
            return;
        }
        sp.edit().putString("address", GsonHolder.getGson().toJson(address)).apply();
        if (address.getWMLocation() != null) {
            saveLocation(address.getWMLocation());
        }
    }

    public static WmAddress getAddress() {
        SharedPreferences sp = sp();
        String value = sp == null ? null : sp.getString("address", null);
        if (value == null) {
            return null;
        }
        WmAddress address = GsonHolder.getGson().fromJson(value, WmAddress.class);
        if (address != null) {
            address.setWMLocation(getLocation());
        }
        return address;
    }
}
